package com.a.a.b;

import android.content.Context;

import com.a.a.d.g;
import com.a.a.f.c_2;

import java.util.Calendar;

/**
 * Replacement for the time-picker library's builder (shrunk names), built on the framework's
 * DatePicker. It applies the title, the button texts, the range and the preset date; the
 * framework's picker draws its own year, month and day columns, so the column, size, colour,
 * switch and label settings are taken and left to it.
 */
public class b_2 {

    private final Context context;
    private final g listener;

    private String cancelText;
    private String confirmText;
    private String title;
    private Calendar startDate;
    private Calendar endDate;
    private Calendar date;

    public b_2(Context context, g listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Shown columns: year, month, day, hour, minute, second. */
    public b_2 a(boolean[] columns) {
        return this;
    }

    /** Cancel button text. */
    public b_2 b(String text) {
        cancelText = text;
        return this;
    }

    /** Confirm button text. */
    public b_2 a(String text) {
        confirmText = text;
        return this;
    }

    /** Title. */
    public b_2 c(String text) {
        title = text;
        return this;
    }

    public b_2 h(int size) {
        return this;
    }

    public b_2 i(int size) {
        return this;
    }

    public b_2 a(boolean on) {
        return this;
    }

    public b_2 b(boolean on) {
        return this;
    }

    public b_2 c(boolean on) {
        return this;
    }

    public b_2 e(boolean on) {
        return this;
    }

    public b_2 b(int color) {
        return this;
    }

    public b_2 c(int color) {
        return this;
    }

    public b_2 d(int color) {
        return this;
    }

    public b_2 e(int color) {
        return this;
    }

    public b_2 f(int color) {
        return this;
    }

    public b_2 j(int color) {
        return this;
    }

    public b_2 l(int color) {
        return this;
    }

    public b_2 m(int color) {
        return this;
    }

    /** Labels of the six columns. */
    public b_2 a(String year, String month, String day, String hour, String minute, String second) {
        return this;
    }

    /** Selectable range. */
    public b_2 a(Calendar start, Calendar end) {
        startDate = start;
        endDate = end;
        return this;
    }

    /** Preset date. */
    public b_2 a(Calendar preset) {
        date = preset;
        return this;
    }

    /** Builds the picker with the current settings. */
    public c_2 a() {
        return new c_2(context, title, cancelText, confirmText, startDate, endDate, date, listener);
    }
}
