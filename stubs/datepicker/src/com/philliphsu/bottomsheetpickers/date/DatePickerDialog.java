/*
 * Stand-in for the bottom-sheet date picker library, which no reachable registry serves: only the
 * members that the app calls, written from those calls.
 */
package com.philliphsu.bottomsheetpickers.date;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A bottom sheet holding a date picker and an OK button. It opens on the date it was given; OK hands
 * the picked date, with this dialog, to the listener, unless the date is after the max date.
 */
public abstract class DatePickerDialog extends BottomSheetDialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    OnDateSetListener listener;
    int year, month, day;
    private Calendar maxDate;

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker picker = new DatePicker(getActivity());
        picker.init(year, month, day, null);
        if (maxDate != null) {
            picker.setMaxDate(maxDate.getTimeInMillis());
        }
        Button ok = new Button(getActivity());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                if (maxDate != null && picked.after(maxDate)) {
                    return;
                }
                dismiss();
                listener.onDateSet(DatePickerDialog.this, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        });
        layout.addView(picker);
        layout.addView(ok);
        return layout;
    }
}
