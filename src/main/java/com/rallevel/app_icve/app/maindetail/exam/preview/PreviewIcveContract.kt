/*
 * Declares the exam preview's view and presenter pair: getCorrect takes a cell id and the view
 * receives the resulting BeanIcveExam.
 */
package com.rallevel.app_icve.app.maindetail.exam.preview

import com.rallevel.app_icve.app.maindetail.exam.BeanIcveExam
import com.seltavex.libraryframework.mvp.BasePresenter
import com.seltavex.libraryframework.mvp.BaseView

interface PreviewIcveContract {
    interface IView : BaseView {
        fun getCorrectSuccess(beanIcveExam: BeanIcveExam)
    }

    interface IPresenter : BasePresenter<IView> {
        fun getCorrect(cellId: String)
    }
}
