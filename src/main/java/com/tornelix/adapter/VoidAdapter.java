/*
 * Lists voided entries in a RecyclerView, one row per Void_Result. Each row shows the menu items,
 * the voided figure, the reason, the manager name, the person who voided and the amount.
 * onCreateViewHolder inflates the row and VHItem binds six text views through ButterKnife.
 * onBindViewHolder fills them from one record. The list is held by reference, so its size at call
 * time is the row count.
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
import com.tornelix.data.VoidedData;
import com.tornelix.utility.constant.CommonObject;

import java.util.ArrayList;
import java.util.List;

public class VoidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    public List<VoidedData.Void_Result> voidArrayList;

    public VoidAdapter(ArrayList<VoidedData.Void_Result> voidArrayList, Context mContext) {
        this.mContext = mContext;
        this.voidArrayList = voidArrayList;
    }

    @Override
    public int getItemCount() {
        return voidArrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VoidedData.Void_Result result = voidArrayList.get(position);
        // The cast holds since this adapter creates only VHItem holders.
        VHItem viewholder = (VHItem) holder;
        viewholder.mItemView.setText(result.getMenuItems());
        // The voided figure uses CommonObject.df1 with no currency sign, unlike the amount below.
        viewholder.mPriceView.setText(String.valueOf(CommonObject.df1.format(result.getVoided())));
        viewholder.mReasonView.setText(result.getVoidReason());
        // The employee view gets the manager's name, and the approve view gets the name from
        // getVoidedBy.
        viewholder.mEmployeeView.setText(result.getManagerName());
        viewholder.mApproveView.setText(result.getVoidedBy());
        // The amount is shown as "$" plus CommonObject.df's formatting.
        viewholder.mAmount.setText("$" + CommonObject.df.format(result.getVoidAmount()));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflator_for_voids, parent, false);
        return new VHItem(view);

    }

    static final class VHItem extends RecyclerView.ViewHolder {
        TextView mItemView;
        TextView mPriceView;
        TextView mReasonView;
        TextView mAmount;
        TextView mEmployeeView;
        TextView mApproveView;

        public VHItem(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }
}
