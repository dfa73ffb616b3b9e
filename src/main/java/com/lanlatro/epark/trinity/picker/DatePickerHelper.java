/*
 * Shows a year/month/day picker limited to a date range and reports picks inside that range to a
 * DateSelectListener. showWithDate builds the picker builder once. On each call it recomputes
 * startDate and endDate around a reference day, which is the saved session time when that is
 * positive and the current time otherwise. It then sets the initial day, builds a new dialog,
 * dismisses any loading dialog and shows it. The selection callback reads the startDate and
 * endDate fields, so it always checks against the range of the latest call. Each accepted pick is
 * stored in selectedDate, and the show overloads reopen on that date.
 */
package com.lanlatro.epark.trinity.picker;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.synedex.ecarnetwork.data.SessionManager;
import com.lanlatro.epark.pub.yuanan.R;
import com.lanlatro.epark.util.LoadingDialogUtil;

import java.util.Calendar;
import java.util.Date;

public class DatePickerHelper {

    /**
     * Range modes. MODE_PAST moves the start one year back, MODE_FUTURE moves the end one year
     * forward, and MODE_ALL or any other value does both.
     */
    public static final int MODE_ALL = 0;
    public static final int MODE_PAST = 1;
    public static final int MODE_FUTURE = 2;

    private Activity activity;
    /**
     * Only the builder is kept. Every showWithDate builds a fresh TimePickerView from it.
     */
    private TimePickerBuilder picker;
    private DateSelectListener listener;

    /**
     * Set only when a pick falls inside the range and a listener exists.
     */
    private Date selectedDate;

    private Calendar startDate;
    private Calendar endDate;

    public DatePickerHelper(Activity activity, DateSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public void show() {
        show(MODE_ALL, null);
    }

    public void show(String title) {
        show(MODE_ALL, title);
    }

    public void show(int mode, String title) {
        // With nothing selected, 0 is passed. It lies outside any range built here, so the picker
        // opens on the reference day.
        showWithDate(mode, title, selectedDate != null ? selectedDate.getTime() : 0);
    }

    public void showWithDate(int mode, String title, long time) {
        // The builder and its callback are created once. Later calls change only the title, range
        // and initial date.
        if (picker == null) {
            picker = new TimePickerBuilder(getActivity(),
                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            if (listener != null) {
                                // Both bounds are inclusive. Out-of-range picks, and every pick
                                // when the listener is null, are ignored without notice.
                                if (date.getTime() <= endDate.getTimeInMillis()
                                        && date.getTime() >= startDate.getTimeInMillis()) {
                                    selectedDate = date;
                                    listener.onDateSelected(date);
                                }
                            }
                        }
                    }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentTextSize(18)
                    .setTitleSize(14)
                    .setTitleText("请选择")
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setTitleColor(getActivity().getResources().getColor(R.color.text_04))
                    .setSubmitColor(getActivity().getResources().getColor(R.color.text_02))
                    .setCancelColor(getActivity().getResources().getColor(R.color.text_02))
                    .setTitleBgColor(getActivity().getResources().getColor(R.color.background_01))
                    .setBgColor(getActivity().getResources().getColor(R.color.background_02))
                    .setTextColorCenter(getActivity().getResources().getColor(R.color.text_theme_01))
                    .setTextColorOut(getActivity().getResources().getColor(R.color.text_04))
                    .setDividerColor(getActivity().getResources().getColor(R.color.divider_01))
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(true)
                    .isDialog(false);
        }
        Calendar now = Calendar.getInstance();
        // readSavedTime returns 0 when nothing usable is saved, and the current time is then kept.
        long savedTime = readSavedTime();
        if (savedTime > 0) {
            now.setTimeInMillis(savedTime);
        }
        // Example with reference day D of month M in year Y and MODE_PAST: start becomes day 1 of
        // M in year Y-1 at 00:00:00.000, and end becomes day D of M in year Y at 23:59:59.999.
        startDate = startOfDay(now.getTimeInMillis());
        endDate = endOfDay(now.getTimeInMillis());
        if (mode == MODE_PAST) {
            startDate.set(Calendar.YEAR, now.get(Calendar.YEAR) - 1);
        } else if (mode == MODE_FUTURE) {
            endDate.set(Calendar.YEAR, now.get(Calendar.YEAR) + 1);
        } else {
            startDate.set(Calendar.YEAR, now.get(Calendar.YEAR) - 1);
            endDate.set(Calendar.YEAR, now.get(Calendar.YEAR) + 1);
        }

        // This runs after the mode branch for every mode: start moves to the 1st of its month.
        startDate.set(Calendar.DAY_OF_MONTH, 1);

        // A null or empty title falls back to the default prompt.
        picker.setTitleText(title == null || title.isEmpty() ? "请选择" : title);
        picker.setRangDate(startDate, endDate);
        // The requested time is used only when it lies inside the new range. Otherwise the initial
        // selection stays on the reference day.
        if (time <= endDate.getTimeInMillis() && time >= startDate.getTimeInMillis()) {
            now.setTimeInMillis(time);
        }
        picker.setDate(now);
        TimePickerView dialog = picker.build();

        // Any loading dialog is closed before the picker is shown.
        dismissDialog();
        dialog.show();
    }

    /**
     * Uses the default time zone and locale of Calendar.getInstance, so the bounds are local
     * midnight.
     */
    private Calendar startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The last millisecond of the local day, so any time on that day still passes the inclusive
     * end check.
     */
    private Calendar endOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    private long readSavedTime() {
        long savedTime = 0;
        try {
            // A missing or non-numeric saved value throws and is caught below, leaving 0.
            savedTime = Long.parseLong(SessionManager.getInstance(getActivity()).getSavedTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return savedTime;
    }

    private void dismissDialog() {
        LoadingDialogUtil.dismiss(getActivity());
    }

    /**
     * Called only with dates inside the range of the latest showWithDate.
     */
    public interface DateSelectListener {
        void onDateSelected(Date date);
    }
}
