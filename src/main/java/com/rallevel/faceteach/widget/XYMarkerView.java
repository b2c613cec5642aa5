/*
 * Chart marker that draws a text bubble above a highlighted entry. One constructor takes an x-axis
 * formatter, the other a fixed content string; whether that string is empty decides which text
 * refreshContent writes.
 */
package com.rallevel.faceteach.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.rallevel.faceteach.R;

import java.text.DecimalFormat;

public class XYMarkerView extends MarkerView {

    private TextView tvContent;
    private IAxisValueFormatter xAxisValueFormatter;
    private DecimalFormat format;
    private String mContent;

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view_tea);

        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = (TextView) findViewById(R.id.tvContent);
        // The pattern prints no fraction digits, so a value of 12.6 is shown as "13".
        format = new DecimalFormat("###0");
    }

    public XYMarkerView(Context context, String content) {
        super(context, R.layout.custom_marker_view_tea);
        mContent = content;
        tvContent = (TextView) findViewById(R.id.tvContent);
        format = new DecimalFormat("###0");
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the bubble left by half its width and up by its full height, so a 100 by 40
        // marker gets offset (-50, -40) and sits centred just above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        if (TextUtils.isEmpty(mContent)){
            // With no content string, the text shows the formatted x label followed by the y value
            // as a whole-number count.
            tvContent.setText("分布: " + xAxisValueFormatter.getFormattedValue(e.getX(), null) + ", 数量: " + format.format(e.getY())+  "人");
        }else {
            tvContent.setText("选项："+(xAxisValueFormatter != null ? xAxisValueFormatter.getFormattedValue(e.getX(),null) : format.format(e.getX())));
        }

    }
}
