/*
 * Links the profile screen's view and presenter: the presenter loads, edits and changes the
 * avatar, and results come back through the view's two success callbacks.
 */
package com.rallevel.usercenter.app.personal

import com.seltavex.compentservice.bean.BeanBase
import com.seltavex.compentservice.bean.UserEntity
import com.seltavex.libraryframework.mvp.BasePresenter
import com.seltavex.libraryframework.mvp.BaseView

interface PersonalInfoContract {
    interface IView : BaseView {
        fun editUserInfoSuccess(beanBase: BeanBase)
        fun getUserInfoSuccess(userEntity: UserEntity)
    }

    interface Presenter : BasePresenter<IView> {
        fun getUserInfo()
        /**
         * data is the JSON text built by the activity's submit.
         */
        fun editUserInfo(data: String)
        /**
         * Gets the url returned by the avatar upload; no view callback reports its result.
         */
        fun updateAvator(avator: String)
    }
}
