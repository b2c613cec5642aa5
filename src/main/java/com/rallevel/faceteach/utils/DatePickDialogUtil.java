/*
 * The constructor parses a start value into a Calendar field; each dialog seeds its date picker,
 * and for a non-zero type also a time picker, from that calendar. On confirm the picked values are
 * written back into the same calendar and formatted into the text view. Because the calendar is
 * kept, a second dialog from the same instance opens at the last confirmed value.
 */
package com.rallevel.faceteach.utils;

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
 * Date (and time) picker dialog that writes the picked value into a text view. It opens at the
 * given start value ("yyyy年MM月dd日 HH:mm"); type 0 picks a date ("yyyy-MM-dd"), any other type a
 * date and time ("yyyy-MM-dd HH:mm").
 */
public class DatePickDialogUtil {
    private final Activity activity;
    private final Calendar calendar = Calendar.getInstance();

    /**
     * The start pattern differs from both output patterns, so text this dialog writes does not
     * parse back as a start value.
     */
    public DatePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        try {
            Date date = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).parse(initDateTime);
            calendar.setTime(date);
        } catch (Exception e) {
            // keeps the current time
        }
    }

    public AlertDialog dateTimePicKDialog(final TextView inputDate, final int type) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(activity);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        layout.addView(datePicker);
        // The time picker is built even for type 0, because the confirm handler always reads its
        // hour and minute; for a date-only pick it just carries the start time into the calendar.
        final TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        if (type != 0) {
            layout.addView(timePicker);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(layout)
                .setPositiveButton("确定", (d, which) -> {
                    // DatePicker months are 0-based like Calendar's, so they pass through without
                    // adjustment.
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getHour(), timePicker.getMinute());
                    String pattern = type == 0 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
                    inputDate.setText(new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime()));
                })
                .setNegativeButton("取消", null)
                .show();
        return dialog;
    }
}
