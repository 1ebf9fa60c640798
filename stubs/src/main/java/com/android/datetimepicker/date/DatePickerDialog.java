// Stand-in for the AOSP datetimepicker's DatePickerDialog: a DialogFragment showing the platform
// date picker at the given date; OK hands the picked date (month zero-based) to the listener.
package com.android.datetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";

    private OnDateSetListener callBack;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_YEAR, year);
        args.putInt(KEY_MONTH, monthOfYear);
        args.putInt(KEY_DAY, dayOfMonth);
        dialog.setArguments(args);
        dialog.callBack = callBack;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After recreation the listener is gone; an activity that listens takes its place.
        if (callBack == null && getActivity() instanceof OnDateSetListener) {
            callBack = (OnDateSetListener) getActivity();
        }
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Calendar today = Calendar.getInstance();
        return new android.app.DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (callBack != null) {
                    callBack.onDateSet(DatePickerDialog.this, year, monthOfYear, dayOfMonth);
                }
            }
        }, args.getInt(KEY_YEAR, today.get(Calendar.YEAR)),
                args.getInt(KEY_MONTH, today.get(Calendar.MONTH)), args.getInt(KEY_DAY, today.get(Calendar.DAY_OF_MONTH)));
    }
}
