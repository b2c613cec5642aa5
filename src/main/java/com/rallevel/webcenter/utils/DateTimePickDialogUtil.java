/*
 * The constructor parses the starting text into the calendar; a bad format or null text lands in
 * the catch and leaves the current moment. Each dialog shows a date picker stacked above a 24-hour
 * time picker, both set from that calendar. On 确定 the picked values are stored back into the same
 * calendar, so a second dialog from this object opens at the last choice.
 */
package com.rallevel.webcenter.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time picker dialog: opens at the given value ("yyyy年MM月dd日 HH:mm") and writes the
 * picked date and time into the text view as "yyyy-MM-dd HH:mm".
 */
public class DateTimePickDialogUtil {
    private final Activity activity;
    private final Calendar calendar = Calendar.getInstance();

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        try {
            Date date = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).parse(initDateTime);
            calendar.setTime(date);
        } catch (Exception e) {
            // keeps the current time
        }
    }

    public AlertDialog dateTimePicKDialog(final TextView inputDate) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(activity);
        // Calendar.MONTH is zero-based, the same as DatePicker expects, so no offset is needed
        // here.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        layout.addView(datePicker);
        final TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        // setHour and setMinute need API level 23 or higher.
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        layout.addView(timePicker);
        return new AlertDialog.Builder(activity)
                .setView(layout)
                .setPositiveButton("确定", (d, which) -> {
                    // set leaves seconds and milliseconds as they were, but the output pattern
                    // drops them anyway.
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getHour(), timePicker.getMinute());
                    // The formatter reads the calendar rather than the raw picker index, so month
                    // 2 from the picker prints as 03.
                    inputDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(calendar.getTime()));
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
