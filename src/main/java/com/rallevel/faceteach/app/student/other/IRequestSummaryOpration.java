/*
 * Callback contract through which PerforStuManager delivers parsed summaries and two scores, or a
 * failure message.
 */
package com.rallevel.faceteach.app.student.other;

import com.rallevel.faceteach.bean.BeanSummary;

import java.util.List;

public interface IRequestSummaryOpration {

    void requestRequestSummarySuccess(List<BeanSummary> listSummary, double totalScore, double teaEvaluateScore);

    void requestRequestSummaryFailure(String msg);
}
