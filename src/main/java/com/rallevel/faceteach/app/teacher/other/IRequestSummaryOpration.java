/*
 * Callback contract for a summary list request, reporting either the parsed summaries or a failure
 * message.
 */
package com.rallevel.faceteach.app.teacher.other;

import com.rallevel.faceteach.bean.BeanSummary;

import java.util.List;

public interface IRequestSummaryOpration {

    void requestRequestSummarySuccess(List<BeanSummary> beanSummaryList);

    void requestRequestSummaryFailure(String msg);

}
