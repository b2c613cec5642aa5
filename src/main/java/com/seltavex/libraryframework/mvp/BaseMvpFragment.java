package com.seltavex.libraryframework.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seltavex.libraryframework.base.BaseFragment;

/**
 * A fragment with a presenter: initPresenter creates it, it is attached in onCreate and detached on
 * destroy. Unless autoLoading says no, the page starts loading once its view is created.
 */
@SuppressWarnings("unchecked")
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {
    protected P mPresenter;

    protected abstract void initPresenter();

    protected boolean autoLoading() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (loadsWithView() && autoLoading()) {
            setCurrentPage(PageType.loading);
        }
    }

    /**
     * Whether loading starts with the view; the lazy fragment waits for visibility instead.
     */
    boolean loadsWithView() {
        return true;
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
