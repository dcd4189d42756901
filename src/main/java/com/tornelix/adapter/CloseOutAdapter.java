/*
 * Feeds a RecyclerView with one row per close-out result, each showing a reformatted date and four
 * dollar amounts. onCreateViewHolder inflates the row layout and wraps it in VHItem, whose
 * constructor fills its view fields through ButterKnife. onBindViewHolder then copies one
 * CloseResult into those fields. The list is held by reference, so the row count is whatever the
 * list holds when RecyclerView asks.
 */
package com.tornelix.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tornelix.R;
import com.tornelix.data.CloseOutData;
import com.tornelix.utility.constant.CommonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CloseOutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    public ArrayList<CloseOutData.CloseResult> closeArrayList;
    /**
     * Reads incoming dates in year/month/day form. sdf1 re-renders them as an unpadded day of
     * month followed by an abbreviated month name. The US locale fixes the month names whatever
     * the device language is.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
    private SimpleDateFormat sdf1 = new SimpleDateFormat("d MMM", Locale.US);

    public CloseOutAdapter(ArrayList<CloseOutData.CloseResult> closeArrayList, Context mContext) {
        this.mContext = mContext;
        this.closeArrayList = closeArrayList;
    }

    @Override
    public int getItemCount() {
        return closeArrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CloseOutData.CloseResult result = closeArrayList.get(position);
        // The cast holds because onCreateViewHolder in this class creates only VHItem.
        VHItem viewholder = (VHItem) holder;
        try {
            // Parses and then reformats the date. A string that does not match yyyy/MM/dd jumps to
            // the catch, so for that row neither the text nor the bold typeface is set.
            viewholder.mItemView.setText(sdf1.format(sdf.parse(result.getDate())));
            viewholder.mItemView.setTypeface(Typeface.DEFAULT_BOLD);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Net sales, refunds, discounts and voids go to the price, reason, employee and approve
        // views, in that order. Each is shown as "$" followed by CommonObject.df's formatting of
        // the value.
        viewholder.mPriceView.setText(String.valueOf("$" + CommonObject.df.format(result.getNetSales())));
        viewholder.mReasonView.setText(String.valueOf("$" + CommonObject.df.format(result.getRefunds())));
        viewholder.mEmployeeView.setText(String.valueOf("$" + CommonObject.df.format(result.getDiscounts())));
        viewholder.mApproveView.setText(String.valueOf("$" + CommonObject.df.format(result.getVoids())));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout root's parameters are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflator_for_close, parent, false);
        return new VHItem(view);

    }

    /**
     * Holds the row's text views. The fields are package-visible so the binding class can assign
     * them.
     */
    static final class VHItem extends RecyclerView.ViewHolder {
        TextView mItemView;
        TextView mPriceView;
        TextView mReasonView;
        TextView mEmployeeView;
        TextView mApproveView;

        public VHItem(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }
}
