package com.seltavex.libraryframework.mvp;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Holds the attached view. getLifeCycle gives the view's Context, an activity that is a
 * LifecycleProvider, so requests are bound to its lifecycle.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public Context getLifeCycle() {
        if (mView instanceof Fragment) {
            return ((Fragment) mView).getActivity();
        }
        return (Context) mView;
    }
}
