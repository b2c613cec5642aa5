/*
 * Shows the questionnaire layout inside the framework's base fragment. It supplies only the layout
 * resource, and initView and onCreate add nothing beyond the base behaviour.
 */
package com.rallevel.resourcecenter.app.mooc.questionnaire;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.rallevel.resourcecenter.R;
import com.seltavex.libraryframework.base.BaseFragment;

public class QuestionnaireFragment extends BaseFragment {
    @Override
    protected int setLayout() {
        return R.layout.res_fragment_questionnaire;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
