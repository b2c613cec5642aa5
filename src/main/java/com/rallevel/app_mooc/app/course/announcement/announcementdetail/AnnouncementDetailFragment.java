/*
 * Shows one course announcement. onCreate reads the announcement id from the arguments. When the
 * base class moves the fragment to the loading page, it asks AnnouncementDetailPresenter for that
 * id. The presenter answers through getDetailCourseNewsSuccess, which fills the bound views, or
 * through showMessage, which shows a toast.
 */
package com.rallevel.app_mooc.app.course.announcement.announcementdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.R2;
import com.rallevel.app_mooc.bean.BeanAnnouncementDetail;
import com.seltavex.compentservice.utils.HtmlTagUtil;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

public class AnnouncementDetailFragment extends BaseMvpFragment<AnnouncementDetailPresenter> implements AnnouncementDetailContract.View {
    public static final String TAG = AnnouncementDetailFragment.class.getSimpleName();
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_founder)
    TextView mTvFounder;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.tv_content)
    HtmlView mTvContent;
    @BindView(R2.id.tv_keyword)
    TextView mTvKeyword;
    @BindView(R2.id.tv_type)
    TextView mTvType;

    /**
     * Stays null when the fragment has no arguments; setCurrentPage still sends it to the
     * presenter as is.
     */
    private String mCourseNewsId;

    @Override
    public int setLayout() {
        return R.layout.mooc_fragment_announcement_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AnnouncementDetailPresenter();
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCourseNewsId = bundle.getString("courseNewsId");
        }
    }

    @Override
    public void initTopView(View v) {
        super.initTopView(v);
        mToolbarTitle.setText("公告详情");

    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Only the loading page starts a request; any other page type is ignored here.
        switch (pageType) {
            case loading:
                mPresenter.getDetailCourseNews(mCourseNewsId);
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void getDetailCourseNewsSuccess(BeanAnnouncementDetail bean) {
        mTvTitle.setText(bean.getTitle());
        mTvFounder.setText("创建人："+bean.getTeacherName());
        mTvTime.setText(bean.getDateCreated());
        // TextUtils.isEmpty treats null and "" alike, so either shows the no-keyword placeholder
        // instead of an empty label.
        mTvKeyword.setText(TextUtils.isEmpty(bean.getKeyWord())?"关键字: 暂无":"关键字: "+bean.getKeyWord());
        // Levels 0, 1 and 2 map to normal, medium and important; any other value, such as 5 or -1,
        // falls back to normal just like 0.
        switch (bean.getImportantLevel()){
            case 0:
                //general
                mTvType.setText("重要级别:普通");
                break;
            case 1:
                //secondary
                mTvType.setText("重要级别:中等");
                break;
            case 2:
                //of great importance
                mTvType.setText("重要级别:重要");
                break;
            default:
                mTvType.setText("重要级别:普通");
                break;
        }

        //content
        if (!HtmlTagUtil.containHtmlTag(bean.getContent())) {
            mTvContent.setText(bean.getContent());
        } else {
            mTvContent.setText((CharSequence) bean.getContent());
        }


    }
}
