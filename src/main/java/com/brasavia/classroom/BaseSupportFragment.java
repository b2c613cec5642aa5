/*
 * Inflates the subclass's layout once and keeps the root view, so later onCreateView calls return
 * the same view. Subclasses supply the layout id and wire up their widgets in initView.
 */
package com.brasavia.classroom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseSupportFragment extends SupportFragment {

    protected Context mContext;

    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because of the null check, getLayoutId and initView run only on the first call, and
        // mContext is taken from the inflated view.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mContext = mRootView.getContext();
            initView();
        }
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
