/*
 * Declares the MVP contract for the exam screen: the presenter fetches a test or its error
 * analysis and submits answers for a cell id, then reports each outcome through the matching view
 * callback.
 */
package com.rallevel.app_icve.app.maindetail.exam.doing

import com.rallevel.app_icve.app.maindetail.exam.BeanIcveExam
import com.seltavex.libraryframework.mvp.BasePresenter
import com.seltavex.libraryframework.mvp.BaseView

interface IcveExamContract {

    interface IIcveExamView : BaseView {
        fun getTestSuccess( examBase: BeanIcveExam)
        fun getErrorAalysisSuccess( examBase: BeanIcveExam)
        fun submitTestSuccess()

    }

    interface IIcveExamPresenter : BasePresenter<IIcveExamView> {
        fun getTest(cellId:String?)
        fun getErrorAalysis(cellId:String?)
        fun submitTest(cellId:String?,value:String?)

    }

}
