/*
 * Declares the evaluation view and presenter pair: the presenter loads statistics for a course and
 * activity and saves a student score, and the view receives each success.
 */
package com.rallevel.faceteach.app.teacher.evaluation

import com.seltavex.libraryframework.mvp.BasePresenter
import com.seltavex.libraryframework.mvp.BaseView

interface EvaluationContract {
    interface IView : BaseView {
        fun getEvaluationStatisticsSuccess(evaluationBase: BeanEvaluationBase)
        fun saveEvaluationStuScoreSuccess()
    }

    interface IPresenter : BasePresenter<IView> {
        fun getEvaluationStatistics(courseOpenId: String, activityId: String)
        fun saveEvaluationStuScore(evaluationStuData: String, activityId: String, score: Int, dataType: Int)
    }
}
