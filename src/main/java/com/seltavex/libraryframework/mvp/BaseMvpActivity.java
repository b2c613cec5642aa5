package com.seltavex.libraryframework.mvp;

import android.os.Bundle;

import com.seltavex.libraryframework.base.BaseActivity;

/**
 * An activity with a presenter: initPresenter creates it, it is attached here and detached on
 * destroy. Unless autoLoading says no, the page starts loading once onCreate is done.
 */
@SuppressWarnings("unchecked")
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {
    protected P mPresenter;

    protected abstract void initPresenter();

    protected boolean autoLoading() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (autoLoading() && !isFinishing()) {
            setCurrentPage(PageType.loading);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
