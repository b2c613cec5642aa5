/*
 * Shows a course's introduction sections. The course bean arrives through fragment arguments, and
 * the loading page state asks the presenter for the course detail. The success callback fills four
 * views from HTML fields and posts the course's pass flag on the default EventBus. newInstance
 * must be used so that onCreate finds the bean; the loading request reads the course open id from
 * it.
 */
package com.rallevel.app_mooc.app.course.introduction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
import com.rallevel.app_mooc.bean.BeanMoocCourseDetail;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import de.greenrobot.event.EventBus;

/**
 *
 * 课程介绍
 */
public class IntroductionFragment extends BaseMvpFragment<IntroductionPresenter> implements IntroductionContract.View{

    /**
     * Reference materials use HtmlView, while the other three sections use plain TextViews. All
     * four fields are assigned by IntroductionFragment_ViewBinding.
     */
    @BindView(R.id.tv_reference_materials)
    HtmlView mTvReferenceMaterials;
    @BindView(R.id.tv_preliminary_knowledge)
    TextView mTvPreliminaryKnowledge;
    @BindView(R.id.tv_certificate)
    TextView mTvCertificate;
    @BindView(R.id.tv_results_rules)
    TextView mTvResultsRules;

    /**
     * The course passed in by newInstance; its open id keys the detail request.
     */
    private BeanCourse mBeanCourse;

    public static IntroductionFragment newInstance(BeanCourse bean){
        IntroductionFragment fragment = new IntroductionFragment();
        Bundle bundle = new Bundle();
        // Stored under BeanCourse.TAG, the same key onCreate reads it back from.
        bundle.putParcelable(BeanCourse.TAG,bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_mooc.R.layout.mooc_fragment_introduction;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new IntroductionPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            mBeanCourse = bundle.getParcelable(BeanCourse.TAG);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType){
            case loading:
                // Only the loading state starts a request; every other page state falls to the
                // default branch and does nothing.
                mPresenter.getMoocCourseDetail(mBeanCourse.getCourseOpenId());
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void getMoocCourseDetailSuccess(BeanMoocCourseDetail bean) {
        // Each server field holds HTML, and Html.fromHtml turns the markup into styled text before
        // it is set on the view.
        mTvCertificate.setText(Html.fromHtml(bean.getCertificateRequire()));
        mTvPreliminaryKnowledge.setText(Html.fromHtml(bean.getPreparatoryKnowledge()));
        mTvReferenceMaterials.setText(Html.fromHtml(bean.getReferenceMaterial()));
        mTvResultsRules.setText(Html.fromHtml(bean.getGradingStandard()));
        // After all four sections are filled, subscribers listening for the key "ykt_mooc_share"
        // receive bean.isPass() as the event object.
        MessageEvent event = new MessageEvent();
        event.setKey("ykt_mooc_share");
        event.setObj(bean.isPass());
        EventBus.getDefault().post(event);
    }
}
