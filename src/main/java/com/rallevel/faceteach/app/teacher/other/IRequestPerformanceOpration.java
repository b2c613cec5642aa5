/*
 * Callback contract for the student performance list and score save, adding success hooks to the
 * failure reporting inherited from IBase.
 */
package com.rallevel.faceteach.app.teacher.other;

import com.rallevel.faceteach.app.teacher.other.bean.BeanStuPerformance;
import com.rallevel.faceteach.http.IBase;

import java.util.List;

public interface IRequestPerformanceOpration extends IBase{
    void requestPerformanceSuccess(List<BeanStuPerformance> beanPerformanceList);

    void saveStuScore(String msg);
}
