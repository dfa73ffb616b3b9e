package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Replacement for the time-picker library's picker view: the framework's DatePicker
 * in a dialog. Confirm tells the listener the picked day; cancel closes the dialog.
 */
public class TimePickerView {

    private final AlertDialog dialog;

    public TimePickerView(Context context, String title, String cancelText, String submitText,
                          Calendar startDate, Calendar endDate, Calendar date,
                          final OnTimeSelectListener listener) {
        final DatePicker picker = new DatePicker(context);
        if (startDate != null) {
            picker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            picker.setMaxDate(endDate.getTimeInMillis());
        }
        Calendar shown = date != null ? date : Calendar.getInstance();
        picker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH),
                shown.get(Calendar.DAY_OF_MONTH));

        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        // Here the view passed on is the DatePicker, whereas the library passes
                        // the view that was given to show, or null when there was none.
                        listener.onTimeSelect(picked.getTime(), picker);
                    }
                })
                .create();
    }

    /** Shows the picker. */
    public void show() {
        dialog.show();
    }
}
