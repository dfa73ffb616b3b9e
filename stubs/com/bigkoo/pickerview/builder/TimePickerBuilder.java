package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Replacement for the time-picker library's builder, built on the framework's DatePicker. It
 * applies the title, the button texts, the range and the preset date; the framework's picker draws
 * its own year, month and day columns, so the column, size, colour, switch and label settings are
 * taken and left to it.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;

    private String cancelText;
    private String submitText;
    private String title;
    private Calendar startDate;
    private Calendar endDate;
    private Calendar date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Shown columns: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        title = text;
        return this;
    }

    public TimePickerBuilder setTitleSize(int size) {
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        return this;
    }

    /**
     * The flag is dropped, so the picker is always an AlertDialog, whereas in the library false
     * attaches it as a panel at the bottom of the activity window.
     */
    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        return this;
    }

    /** Labels of the six columns. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hour,
                                      String minute, String second) {
        return this;
    }

    /** Selectable range. */
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        startDate = start;
        endDate = end;
        return this;
    }

    /** Preset date. */
    public TimePickerBuilder setDate(Calendar preset) {
        date = preset;
        return this;
    }

    /** Builds the picker with the current settings. */
    public TimePickerView build() {
        return new TimePickerView(context, title, cancelText, submitText, startDate, endDate, date,
                listener);
    }
}
