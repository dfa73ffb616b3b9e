/*
 * Drives DatePickerHelper through Robolectric. The helper shows an AlertDialog, and the test finds
 * its DatePicker by walking the dialog's view tree. The picker's min and max dates come from a
 * reference time: the session's saved time in SharedPreferences when it parses as epoch millis,
 * otherwise the clock. Pressing the positive button reports the picked day to the listener, and
 * the next show is preset to that day. A confirmed day that falls outside the latest range is not
 * reported.
 */
package com.lanlatro.epark.trinity.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.lanlatro.epark.util.LoadingDialogUtil;
import com.synedex.ecarnetwork.data.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatePickerHelperTest {

    private Activity activity;
    private DatePickerHelper helper;
    /**
     * Collects every date the listener receives, in order.
     */
    private final List<Date> picked = new ArrayList<Date>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        helper = new DatePickerHelper(activity, new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                picked.add(date);
            }
        });
    }

    private void saveTime(String time) {
        // commit() writes synchronously, so the value is stored before the next helper.show reads
        // it.
        activity.getSharedPreferences(SessionManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(SessionManager.KEY_SAVED_TIME, time).commit();
    }

    /**
     * Depth-first search of the view tree. It returns the first DatePicker it finds, or null when
     * there is none.
     */
    private static DatePicker pickerOf(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = pickerOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static DatePicker shownPicker() {
        // Always takes the newest alert dialog, so after a second show the asserts look at the new
        // picker.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return pickerOf(dialog.getWindow().getDecorView());
    }

    private static void confirm(AlertDialog dialog) {
        // AlertDialog delivers button clicks through a Handler, so the listener runs only once the
        // main looper is idled.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The helper's range: from the 1st of the reference month a year back to the end of the
     * reference day, moved the given number of years ahead.
     */
    private static void assertRangeAround(Calendar reference, int yearsAhead, DatePicker picker) {
        // Worked case: with a reference of 2020-03-15 10:30 and yearsAhead 1, the range is
        // 2019-03-01 00:00:00.000 to 2021-03-15 23:59:59.999. With yearsAhead 0 the end is
        // 2020-03-15 23:59:59.999.
        Calendar start = (Calendar) reference.clone();
        start.set(reference.get(Calendar.YEAR) - 1, reference.get(Calendar.MONTH), 1, 0, 0, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) reference.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        end.add(Calendar.YEAR, yearsAhead);
        assertEquals(start.getTimeInMillis(), picker.getMinDate());
        assertEquals(end.getTimeInMillis(), picker.getMaxDate());
    }

    @Test
    public void showClosesLoadingAndReportsPickedDay() {
        LoadingDialogUtil.show(activity);
        Dialog loading = ShadowDialog.getLatestDialog();
        helper.show("起始日期");
        // Showing the picker must close a loading dialog that is already open.
        assertFalse(loading.isShowing());

        DatePicker picker = shownPicker();
        // With nothing saved, the clock is the reference, and the default show extends one year
        // ahead.
        assertRangeAround(Calendar.getInstance(), 1, picker);
        Calendar day = Calendar.getInstance();
        // Twenty days back always lies inside a range that starts about a year back.
        day.add(Calendar.DAY_OF_MONTH, -20);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        confirm(ShadowAlertDialog.getLatestAlertDialog());

        assertEquals(1, picked.size());
        Calendar got = Calendar.getInstance();
        got.setTime(picked.get(0));
        // Only the day of the year is compared, because the time of day of the reported date is
        // not checked.
        assertEquals(day.get(Calendar.DAY_OF_YEAR), got.get(Calendar.DAY_OF_YEAR));

        helper.show();
        // shownPicker() is called twice, and both calls return the same latest dialog.
        assertEquals(day.get(Calendar.DAY_OF_MONTH), shownPicker().getDayOfMonth());
        assertEquals(day.get(Calendar.MONTH), shownPicker().getMonth());
    }

    @Test
    public void savedSessionTimeSetsRangeAndUnparsableFallsBackToClock() {
        Calendar saved = Calendar.getInstance();
        saved.set(2020, Calendar.MARCH, 15, 10, 30);
        // Stored as a decimal string of epoch millis, which is the form the helper parses.
        saveTime(String.valueOf(saved.getTimeInMillis()));
        helper.show();
        assertRangeAround(saved, 1, shownPicker());
        // MODE_PAST keeps the same start but ends the range on the reference day itself.
        helper.show(DatePickerHelper.MODE_PAST, null);
        assertRangeAround(saved, 0, shownPicker());

        // A string that does not parse as a number sends the helper back to the clock.
        saveTime("yesterday");
        helper.show();
        assertRangeAround(Calendar.getInstance(), 1, shownPicker());
    }

    @Test
    public void dayOutsideLatestRangeIsNotReported() {
        helper.show();
        AlertDialog today = ShadowAlertDialog.getLatestAlertDialog();
        Calendar saved = Calendar.getInstance();
        saved.add(Calendar.YEAR, -5);
        saveTime(String.valueOf(saved.getTimeInMillis()));
        // The second dialog's range now runs from about six years back to about four years back.
        helper.show();

        // The first dialog still shows a day near today, which lies after the latest range's end,
        // so it must not reach the listener.
        confirm(today);
        assertTrue(picked.isEmpty());
    }
}
