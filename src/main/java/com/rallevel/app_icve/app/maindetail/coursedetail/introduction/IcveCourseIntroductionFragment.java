/*
 * Shows a course's description in a single HtmlView built in code, without a layout file. The
 * course open id goes from newInstance through the fragment arguments into mCourseId in onCreate.
 * When the page is set to loading, the presenter fetches the course data with that id, and
 * getcourseChapterSuccess then writes either the description or a fallback text when the
 * description is empty.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.introduction;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.app_icve.app.maindetail.coursedetail.bean.BeanIcveCourseDetailBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class IcveCourseIntroductionFragment extends BaseMvpFragment<IcveCourseIntroductionPrenster> implements IcveCourseIntroductionContract.View {

    public static IcveCourseIntroductionFragment newInstance(String courseOpenId) {
        IcveCourseIntroductionFragment fragment = new IcveCourseIntroductionFragment();
        Bundle args = new Bundle();
        // This key must match the one read in onCreate; with a different key, mCourseId stays null
        // and the request is made with a null id.
        args.putString("ykt_course_open_id", courseOpenId);
        fragment.setArguments(args);
        return fragment;
    }

    HtmlView mComContent;
    private String mCourseId;

    @Override
    protected void initPresenter() {
        mPresenter = new IcveCourseIntroductionPrenster();
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCourseId = arguments.getString("ykt_course_open_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mComContent = new HtmlView(getActivity());
        mComContent.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        mComContent.setPadding(10, 10, 10, 10);
        return mComContent;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Only the loading state triggers a request, and it always passes 1 as the second
        // argument; every other page type is ignored.
        switch (pageType) {
            case loading:
                mPresenter.courseChapter(mCourseId,1);
                break;
        }
    }

    @Override
    public void getcourseChapterSuccess(BeanIcveCourseDetailBase beanBase) {
        // TextUtils.isEmpty is true for both a null and an empty description, so either case shows
        // the placeholder text instead of a blank view.
        if (TextUtils.isEmpty(beanBase.getCourse().getCourseDes())){
            mComContent.setText("暂无课程简介");
        } else {
            mComContent.setText(beanBase.getCourse().getCourseDes());
        }
    }


    @Override
    public void joinStudySuccess(BeanBase beanBase) {

    }
}
