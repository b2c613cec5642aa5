package com.seltavex.libraryframework.mvp;

/**
 * A presenter is attached to its view when the view is created and detached when it goes.
 */
public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}
