/*
 * Lists employee time entries in a RecyclerView, one row per EmployeeData. Each row shows the
 * employee name, department, time in, time out and hours worked. onBindViewHolder applies two
 * display rules: an empty time out is shown as "0:00", and a "-" in hours worked is shown as is.
 * Any other hours-worked value passes through convertTimeFormat, which uses the two shared
 * formatters below.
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
import com.tornelix.data.EmployeeData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    public List<EmployeeData> itemList;
    /**
     * Input pattern for hours worked: hours, minutes, seconds and milliseconds separated by
     * colons. sdf3 keeps only hours and minutes.
     */
    SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss:SSS", Locale.US);
    SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm", Locale.US);

    public DetailAdapter(ArrayList<EmployeeData> itemList, Context mContext) {
        this.mContext = mContext;
        this.itemList = itemList;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getTimeOut and getHoursWorked must not return null, because both are dereferenced below.
        EmployeeData result = itemList.get(position);
        VHItem viewholder = (VHItem) holder;
        viewholder.mItemView.setText(result.getEmployeeName());
        viewholder.mPriceView.setText(result.getDepartmentName());
        viewholder.mReasonView.setText(result.getTimeIn());

        // An empty time out is shown as "0:00"; any other value is shown unchanged.
        if (result.getTimeOut().equals("")) {
            viewholder.mEmployeeView.setText("0:00");
        } else {
            viewholder.mEmployeeView.setText(result.getTimeOut());
        }

        // A "-" (matched ignoring case) is shown as is. Any other value is reduced to hours and
        // minutes.
        if (result.getHoursWorked().equalsIgnoreCase("-")) {
            viewholder.mApproveView.setText(result.getHoursWorked());
        } else {
            viewholder.mApproveView.setText(convertTimeFormat(result.getHoursWorked()));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflator_for_detail, parent, false);
        return new VHItem(view);

    }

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

    /**
     * Trims a time to hours and minutes, for example "08:30:15:250" parses and comes back as
     * "08:30". If parsing fails, the stack trace is printed and the input is returned unchanged.
     */
    private String convertTimeFormat(String dateInput) {
        try {
            Date date = sdf2.parse(dateInput);
            dateInput = sdf3.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateInput;
    }
}
