/*
 * Hosts the personal-info screen as an MVP fragment: initPresenter creates the
 * PersonalInfoPresenter, and setCurrentPage starts the user-info request when the page type is
 * loading. Presenter messages are shown as toasts, and the presenter reports results back through
 * the view callbacks.
 */
package com.rallevel.usercenter.app.personal;

import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import org.jetbrains.annotations.NotNull;

/**
 * 描述  个人资料
 */
public class PersonalInfoFragment extends BaseMvpFragment<PersonalInfoPresenter> implements PersonalInfoContract.IView {


    @Override
    protected void initPresenter() {
        mPresenter = new PersonalInfoPresenter();
    }

    @Override
    protected int setLayout() {
        return super.setLayout();
    }

    @Override
    public void initView() {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Only the loading page type starts a request; every other page type falls through and
        // does nothing.
        switch (pageType) {
            case loading:
                mPresenter.getUserInfo();
                break;
        }
    }

    @Override
    public void getUserInfoSuccess(@NotNull UserEntity entity) {

    }

    @Override
    public void editUserInfoSuccess(@NotNull BeanBase base) {

    }
}
