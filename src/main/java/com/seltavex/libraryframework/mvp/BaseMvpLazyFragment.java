package com.seltavex.libraryframework.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A presenter fragment that starts loading only when it is first shown to the user (a page of a
 * ViewPager), not when its view is created.
 */
public abstract class BaseMvpLazyFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
    private boolean mViewCreated;
    private boolean mLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        mLoaded = false;
        lazyLoad();
    }

    @Override
    boolean loadsWithView() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        mViewCreated = false;
        super.onDestroyView();
    }

    private void lazyLoad() {
        if (mViewCreated && !mLoaded && getUserVisibleHint() && autoLoading()) {
            mLoaded = true;
            fetchData();
        }
    }

    /**
     * The first load, once the page is shown: the loading state, unless a page loads otherwise.
     */
    public void fetchData() {
        setCurrentPage(PageType.loading);
    }
}
