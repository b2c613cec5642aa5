/*
 * Fragment that only inflates scr_fragment_tea_class_select; initView adds no behaviour and
 * newInstance attaches an empty arguments bundle.
 */
package com.brasavia.classroom;

import android.os.Bundle;

import com.rallevel.screencenter.R;

public class TeaClassSelectFragment extends BaseSupportFragment{

    public static TeaClassSelectFragment newInstance() {
        Bundle args = new Bundle();
        TeaClassSelectFragment fragment = new TeaClassSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scr_fragment_tea_class_select;
    }

    @Override
    protected void initView() {

    }
}
