/*
 * Shows one notice in full. newInstance puts the BeanNotice into the arguments bundle, and
 * onCreate reads it back. initView writes the notice's title, content and date into the bound
 * views and hands the preview URLs of its attachments to the nine-grid image layout. initView
 * expects mBeanNotice to be set, so the fragment should be created through newInstance.
 */
package com.rallevel.app_zjy.app.classes.detail.more.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.bean.FaceTeachImage;
import com.seltavex.libraryframework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetailFragment extends BaseFragment {

    public static final String TAG  = NoticeDetailFragment.class.getSimpleName();

    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.tv_content)
    TextView mTvContent;
    @BindView(R2.id.image_layout)
    NineGridTestLayout mImageLayout;

    /**
     * Set only from the arguments in onCreate; stays null if the fragment is created without
     * newInstance.
     */
    private BeanNoticeBase.BeanNotice mBeanNotice;

    public static NoticeDetailFragment newInstance(BeanNoticeBase.BeanNotice item) {
        NoticeDetailFragment fragment = new NoticeDetailFragment();

        Bundle args = new Bundle();
        args.putParcelable(BeanNoticeBase.BeanNotice.TAG, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            mBeanNotice= bundle.getParcelable(BeanNoticeBase.BeanNotice.TAG);
        }
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("公告详情");
    }

    @Override
    protected int setLayout() {
        return R.layout.zjy_class_notice_detail;
    }

    @Override
    public void initView() {

        mTvTitle.setText(mBeanNotice.getTitle());
        mTvContent.setText(mBeanNotice.getContent());
        mTvTime.setText(mBeanNotice.getDateCreated());

        // Collects one preview URL per attachment, in list order. Any exception here, such as from
        // a null DocJson, is only printed, so the text fields still show and the grid gets no
        // URLs.
        try {
            List<String> urlList = new ArrayList<>();
            for (FaceTeachImage faceTeachImage : mBeanNotice.getDocJson()) {
                urlList.add(faceTeachImage.getDocOssPreview());
            }
            mImageLayout.setUrlList(urlList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
