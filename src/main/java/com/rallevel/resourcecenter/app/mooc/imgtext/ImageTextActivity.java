/*
 * Shows one image-and-text resource: its title in the toolbar, its HTML content, and a row per
 * attachment with a download button. onCreate reads the BeanMoocRes from the Intent and backs out
 * when it is missing, so initTopView and initView can assume it is set. Study time is reported
 * once on opening, and every stop posts a refresh event for the directory list.
 */
package com.rallevel.resourcecenter.app.mooc.imgtext;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.R2;
import com.rallevel.resourcecenter.app.mooc.BeanMoocRes;
import com.rallevel.resourcecenter.app.zjy.PushPresenter;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.bean.BeanResourceUrls;
import com.seltavex.compentservice.utils.download.DownloadUtils;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ImageTextActivity extends BaseActivity {

    @BindView(R2.id.tv_content)
    HtmlView mTvContent;
    @BindView(R2.id.lv_annex)
    LinearLayout mLvAnnex;

    private BeanMoocRes mResDetail;
    private String mCourseOpenId;

    /**
     * Old rows are cleared first, so adding each row at index i is the same as appending in list
     * order.
     */
    private void showAnnexFile(List<BeanMoocRes.RarListBean> resFiles) {
        mLvAnnex.removeAllViews();
        for (int i = 0; i < resFiles.size(); i++) {
            BeanMoocRes.RarListBean model = resFiles.get(i);
            View attachmentView = View.inflate(this, R.layout.res_item_img_text, null);
            TextView tvAnnexTitle = attachmentView.findViewById(R.id.tv_annex_title);
            ImageView ivAnnexDownload = attachmentView.findViewById(R.id.iv_annex_download);
            tvAnnexTitle.setText(model.getTitleX());
            // Each click builds a BeanResource from this row's attachment and hands it to
            // DownloadUtils; the attachment's url goes into the cell id, and its docType serves as
            // both category and extension.
            ivAnnexDownload.setOnClickListener(v -> {
                BeanResource resource = new BeanResource();
                resource.setTitle(model.getTitleX());
                resource.setCellId(model.getUrl());
                BeanResourceUrls urls = new BeanResourceUrls();
                urls.setDownload(model.getDownUrlX());
                resource.setUrls(urls);
                resource.setCategory(model.getDocType());
                resource.setExtension(model.getDocType());
                new DownloadUtils(this).download(resource);
            });

            mLvAnnex.addView(attachmentView, i);
        }
    }

    @Override
    protected void initTopView() {
        super.initTopView();
        mToolTitle.setText(mResDetail.getTitle());
    }

    @Override
    public void initView() {
        mTvContent.setText(mResDetail.getContent());
        if (mResDetail.getRarList() != null && mResDetail.getRarList().size() != 0) {
            showAnnexFile(mResDetail.getRarList());
        }
        // Called once each time this activity is created, with both time values at zero.
        PushPresenter.updateMoocStudyTime(mCourseOpenId, mResDetail.getCellId(), 0L, 0L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_activity_image_text);
        ButterKnife.bind(this);
        mCourseOpenId = getIntent().getStringExtra("ykt_course_open_id");
        mResDetail = getIntent().getParcelableExtra(BeanMoocRes.TAG);
        // Returning here skips initTopView and initView, which would dereference the missing
        // resource.
        if (mResDetail == null) {
            onBackPressed();
            return;
        }

        initTopView();
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted on every stop, not only when the screen finishes, so the refresh key is also sent
        // when the user merely leaves this screen.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("ykt_refresh_directory_list");
        EventBus.getDefault().post(messageEvent);
    }
}
