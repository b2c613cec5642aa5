/*
 * Pairs a view that receives a success message with a presenter that accepts exam or homework
 * submissions identified by course, unique and work-exam ids.
 */
package com.rallevel.webcenter.app.mooc.exam.answersheet

import com.seltavex.libraryframework.mvp.BasePresenter
import com.seltavex.libraryframework.mvp.BaseView

interface AnswerSheetContract{
    interface IView:BaseView{
        fun submitSuccess(msg:String)
    }
    interface IPresenter:BasePresenter<IView>{
        fun submitExam(courseOpenId:String,uniqueId:String,workExamId:String,userTime:Long)
        /**
         * Unlike submitExam, this call also takes a workExamType.
         */
        fun submitHomework(courseOpenId:String,uniqueId:String,workExamId:String,workExamType:Int,userTime:Long)
    }
}
