package com.rallevel.usercenter.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialog: opens at the given date ("yyyy年MM月dd日 HH:mm") and writes the picked date
 * into the given TextView as "yyyy-MM-dd".
 */
public class SpannerDatePickDialogUtil {
    private final Activity mActivity;
    private final Calendar mCalendar = Calendar.getInstance();

    public SpannerDatePickDialogUtil(Activity activity, String initDateTime) {
        mActivity = activity;
        try {
            mCalendar.setTime(new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).parse(initDateTime));
        } catch (ParseException | NullPointerException e) {
            // An unreadable start date opens the picker at today.
        }
    }

    /**
     * Shows the picker; "确定" writes the date into textView. type 0 is a plain date.
     */
    public AlertDialog dateTimePicKDialog(final TextView textView, int type) {
        final DatePicker datePicker = new DatePicker(mActivity);
        datePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH), null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle("选择日期")
                .setView(datePicker)
                .setPositiveButton("确定", (d, which) -> textView.setText(String.format(Locale.CHINA,
                        "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth())))
                .setNegativeButton("取消", (d, which) -> d.dismiss())
                .create();
        dialog.show();
        return dialog;
    }
}
