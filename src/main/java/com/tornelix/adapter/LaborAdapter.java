/*
 * Lists labor spending per department in a RecyclerView, one row per Labor_Result.
 * onCreateViewHolder inflates the row layout and VHItem binds its two text views through
 * ButterKnife. onBindViewHolder writes the department name and the dollars spent. The list is
 * referenced, not copied, so its size at call time is the row count.
 */
package com.tornelix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tornelix.R;
import com.tornelix.data.LaborData;
import com.tornelix.utility.constant.CommonObject;

import java.util.ArrayList;
import java.util.List;

public class LaborAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    public List<LaborData.Labor_Result> dollarArrayList;

    public LaborAdapter(ArrayList<LaborData.Labor_Result> dollarArrayList, Context mContext) {
        this.dollarArrayList = dollarArrayList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return dollarArrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LaborData.Labor_Result result = dollarArrayList.get(position);
        // VHItem is the only holder type onCreateViewHolder produces, so this cast holds.
        VHItem viewholder = (VHItem) holder;
        viewholder.mDepartmentView.setText(result.getDepartment());
        // Dollars spent is shown as "$" followed by CommonObject.df's formatting of the value.
        viewholder.mDollar.setText(String.valueOf("$" + CommonObject.df.format(result.getDollarsSpent())));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView adds the inflated row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflator_for_labor_dollar_list, parent, false);
        return new VHItem(view);

    }

    static final class VHItem extends RecyclerView.ViewHolder {
        TextView mDepartmentView;
        TextView mDollar;

        public VHItem(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }
}
