/*
 * Turns x-axis values of a bar chart into option labels for questionnaire or test statistics. type
 * picks the questionnaire or test branch, and selectionMode picks the label set. Mode 1 indexes
 * the custom letter list, mode 0 gives unanswered/right/wrong, and any other mode gives
 * unanswered/agree/disagree. In both non-custom modes value 0 maps to "未答".
 */
package com.rallevel.faceteach.app.teacher.questionnaire;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * 坐标轴文字格式器
 */

public class SelectionAxisValueFormatter implements IAxisValueFormatter {

    /**
     * Values for the type constructor argument.
     */
    public static final int QUESTIONNAIRE = 1;
    public static final int TEST = 2;

    /**
     * 自定义测验选项
     */
    protected String[] mCustomSelections = new String[]{
            "未答", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
    };

    /**
     * 默认问卷选项
     */
    protected String[] mQuestionnaireSelections = new String[]{
            "未答", "正确", "错误", "赞成", "反对"
    };

    /**
     * 默认测验选项
     */
    protected String[] mTestSelections = new String[]{
            "未答", "错误", "正确"
    };

    protected int selectionMode;
    protected int type;
    private BarLineChartBase<?> chart;

    public SelectionAxisValueFormatter(BarLineChartBase<?> chart, int selectionMode, int type) {
        this.chart = chart;
        this.selectionMode = selectionMode;
        this.type = type;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        /**
         * 选项样式
         *      1 - 问卷参与统计
         *      2 - 测验参与统计
         * */
        if (type == QUESTIONNAIRE) {
            //自定义选项
            if (selectionMode == 1) {
                // The value is truncated to an index, so 0 gives "未答", 1 gives "A" and 3 gives
                // "C"; it must lie in 0–18.
                return mCustomSelections[(int) value];
            }
            //默认选项 - 正确/错误
            else if (selectionMode == 0) {
                // Exact float comparison: any value other than 0 or 1 falls through to the last
                // label, so 2 gives "错误".
                if (value == 0f) {
                    return mQuestionnaireSelections[0];
                } else if (value == 1f) {
                    return mQuestionnaireSelections[1];
                } else {
                    return mQuestionnaireSelections[2];
                }
            } else {
                //默认选项 - 赞成/反对
                if (value == 0f) {
                    return mQuestionnaireSelections[0];
                } else if (value == 1f) {
                    // Non-custom, non-zero modes map 1 to "赞成" and anything else to "反对".
                    return mQuestionnaireSelections[3];
                } else {
                    return mQuestionnaireSelections[4];
                }
            }
        } else {
            if (selectionMode == 1) {
                return mCustomSelections[(int) value];
            }
            //默认选项 - 正确/错误
            else if (selectionMode == 0) {
                // The test labels run in the reverse order of the questionnaire ones: 1 gives "错误"
                // and 2 gives "正确".
                if (value == 0f) {
                    return mTestSelections[0];
                } else if (value == 1f) {
                    return mTestSelections[1];
                } else {
                    return mTestSelections[2];
                }
            } else {
                // For tests in the other mode, the agree/disagree labels are taken from the
                // questionnaire array.
                if (value == 0f) {
                    return mTestSelections[0];
                } else if (value == 1f) {
                    return mQuestionnaireSelections[3];
                } else {
                    return mQuestionnaireSelections[4];
                }
            }
        }
    }
}
