package com.a.a.d;

import android.view.View;

import java.util.Date;

/**
 * Replacement for the time-picker library's listener (shrunk name): told the picked date.
 */
public interface g {

    void a(Date date, View v);
}
