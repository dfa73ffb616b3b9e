package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Replacement for the time-picker library's listener: told the picked date.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
