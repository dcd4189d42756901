/*
 * Shows discount records in a RecyclerView, one row per Discount_Result. Each row gives the
 * discount name, the amount, the employee name and the manager name. onCreateViewHolder inflates
 * the row and lets VHItem bind its views through ButterKnife. onBindViewHolder copies one record
 * into them. The list is kept by reference, so its current size is the row count.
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
import com.tornelix.data.DiscountData;
import com.tornelix.utility.constant.CommonObject;

import java.util.ArrayList;
import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    public List<DiscountData.Discount_Result> discountArrayList;

    public DiscountAdapter(ArrayList<DiscountData.Discount_Result> discountArrayList, Context mContext) {
        this.mContext = mContext;
        this.discountArrayList = discountArrayList;
    }

    @Override
    public int getItemCount() {
        return discountArrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DiscountData.Discount_Result result = discountArrayList.get(position);
        // The cast holds because only VHItem instances are created by this adapter.
        VHItem viewholder = (VHItem) holder;
        viewholder.mDiscountText.setText(result.getDiscountName());
        // The amount is shown as "$" plus CommonObject.df's formatting of the discount value.
        viewholder.mAmountTxt.setText(String.valueOf("$" + CommonObject.df.format(result.getDiscount())));
        viewholder.mEmployeeText.setText(result.getEmployeeName());
        // The approve column shows the manager's name.
        viewholder.mApproveText.setText(result.getManagerName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached here; RecyclerView attaches it when laying out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflator_discount_list, parent, false);
        return new VHItem(view);

    }

    static final class VHItem extends RecyclerView.ViewHolder {
        TextView mDiscountText;
        TextView mAmountTxt;
        TextView mEmployeeText;
        TextView mApproveText;

        public VHItem(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }
}
