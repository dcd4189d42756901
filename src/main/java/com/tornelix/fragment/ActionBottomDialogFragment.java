/*
 * Shows a full-screen dialog with no title bar around a range-mode calendar. The calendar runs
 * from one year before today to one year after, with today preselected. When the Done button is
 * pressed, the chosen dates go to the parent fragment through ItemClickListener and the dialog
 * closes. The listener is taken from getParentFragment in onAttach and cleared in onDetach. The
 * dialog therefore has to be shown from a child fragment manager whose owning fragment implements
 * the interface.
 */
package com.tornelix.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tornelix.R;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActionBottomDialogFragment extends DialogFragment implements View.OnClickListener {

    CalendarPickerView calendar;
    Context mContext;
    List<Date> dateList;
    private ItemClickListener mListener;
    public static final String TAG = "ActionBottomDialog";

    public static ActionBottomDialogFragment newInstance() {
        return new ActionBottomDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {

        return inflater.inflate(R.layout.multi_picker_date_bottomsheet, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog gets its content. The dialog
        // returned here has none yet, so requesting no title works at this point.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Setting the layout on every start replaces the usual wrap-content dialog size, so
            // the calendar fills the screen. Before the dialog exists, getDialog returns null and
            // the step is skipped.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnDone).setOnClickListener(this);
        mContext = getActivity();

        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);

        //defining previous date range
        Calendar cal = Calendar.getInstance();
        // Moves the lower bound back one year from now. This mirrors how nextYear above moves the
        // upper bound forward.
        cal.add(Calendar.YEAR,-1);
        long previous=cal.getTimeInMillis();

        //earliest selectable date, one year back
        Date minDate = new Date(previous);

        calendar = view.findViewById(R.id.calendar_view);
        Date today = new Date();
        // In RANGE mode the user taps a start date and an end date. Today is marked on open, so
        // Done can be pressed without choosing anything.
        calendar.init(minDate, nextYear.getTime())
                .withSelectedDate(today)
                .inMode(CalendarPickerView.SelectionMode.RANGE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A parent that does not implement ItemClickListener makes this cast throw. The
            // exception is only logged, so the failure is silent here.
            mListener = (ItemClickListener)getParentFragment();
        } catch (Exception e) {
            Log.d("TAG", "" + e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface ItemClickListener {
        void onItemClick(List<Date> dateList);
    }

    @Override
    public void onClick(View v) {

        // Only btnDone is registered with this handler, so v is not checked.
        dateList = calendar.getSelectedDates();
        mListener.onItemClick(dateList);

        dismiss();
    }
}
