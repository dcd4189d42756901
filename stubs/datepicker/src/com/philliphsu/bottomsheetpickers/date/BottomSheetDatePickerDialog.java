/*
 * Stand-in for the bottom-sheet date picker library, which no reachable registry serves: only the
 * members that the app calls, written from those calls.
 */
package com.philliphsu.bottomsheetpickers.date;

public class BottomSheetDatePickerDialog extends DatePickerDialog {

    public static BottomSheetDatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        BottomSheetDatePickerDialog dialog = new BottomSheetDatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }
}
