/*
 * Receives a resource as JSON in its launching Intent and either hosts a discussion fragment
 * itself or opens the screen that matches the resource's category. onCreate parses the extras and
 * inflates a plain frame layout before initView runs. This order matters because initView reads
 * those fields and may place a fragment into that layout. Every branch except the discussion one
 * finishes this activity, so it does not stay on the back stack after handing off.
 */
package com.rallevel.resourcecenter.app.mooc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.app.mooc.imgtext.ImageTextActivity;
import com.rallevel.resourcecenter.app.mooc.questionnaire.QuestionnaireFragment;
import com.rallevel.resourcecenter.app.mooc.word.MoocPPTActivity;
import com.rallevel.resourcecenter.app.mooc.word.MoocPPTFragment;
import com.rallevel.resourcecenter.app.zjy.video.VideoActivity;
import com.seltavex.compentservice.ServiceFactory;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.base.BaseActivity;

@Route(path = "/resource_center/MoocResourceActivity")
public class MoocResourceActivity extends BaseActivity {

    private BeanResource resource;
    private String mCourseOpenId;
    private String mCellId;

    @Override
    public boolean displayAdapter() {
        return false;
    }

    @Override
    public void initView() {
        // A non-empty cell id takes priority over the resource: the discussion fragment fills
        // fl_content and this activity stays open, even if a resource was also sent.
        if (!TextUtils.isEmpty(mCellId)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_content, ServiceFactory.getInstance().getMoocService().newMoocDiscussFragment(mCourseOpenId, mCellId));
            transaction.commit();
        } else if (resource == null) {
            finish();
        } else if ("mp3".equalsIgnoreCase(resource.getCategory())||"video".equalsIgnoreCase(resource.getCategory())) {
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra(BeanResource.TAG, resource);
            intent.putExtra("ykt_course_open_id", getIntent().getStringExtra("ykt_course_open_id"));
            intent.putExtra("ykt_top_fragment_id", "MOOCVideoFragment");
            // When ykt_status is false or missing, the player is also given the discussion
            // fragment id as its bottom fragment.
            if (!getIntent().getBooleanExtra("ykt_status",false)) {
                intent.putExtra("ykt_bottom_fragment_id", "MoocCourseWareDiscussFragment");
            }
            startActivity(intent);
            finish();
        } else if ("img".equalsIgnoreCase(resource.getCategory())||"ppt".equalsIgnoreCase(resource.getCategory())||"office".equalsIgnoreCase(resource.getCategory())) {
            // An isH5 value of 1 opens the PPT activity; any other value shows MoocPPTFragment
            // inside a container activity, with the same extras passed as a Bundle.
            if (resource.getIsH5() == 1) {
                Intent intent = new Intent(this, MoocPPTActivity.class);
                intent.putExtra(BeanResource.TAG, resource);
                intent.putExtra("ykt_course_open_id", getIntent().getStringExtra("ykt_course_open_id"));
                intent.putExtra("ykt_video_show_answer_layout",  getIntent().getBooleanExtra("ykt_status",false));
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanResource.TAG, resource);
                bundle.putBoolean("ykt_video_show_answer_layout", getIntent().getBooleanExtra("ykt_status",false));
                bundle.putString("ykt_course_open_id", getIntent().getStringExtra("ykt_course_open_id"));
                startContainerActivity(MoocPPTFragment.class.getCanonicalName(), bundle);
            }
            finish();
        } else if ("图文".equals(resource.getCategory())) {
            Intent intent = new Intent(this, ImageTextActivity.class);
            intent.putExtra("ykt_course_open_id", getIntent().getStringExtra("ykt_course_open_id"));
            // The image-text screen needs the detailed BeanMoocRes, read from a separate JSON
            // extra and cast to Parcelable. If that extra is missing, Gson yields null and
            // ImageTextActivity closes itself.
            intent.putExtra(BeanMoocRes.TAG, (Parcelable) new Gson().fromJson(getIntent().getStringExtra(BeanMoocRes.TAG), BeanMoocRes.class));
            startActivity(intent);
            finish();
        } else if ("调查".equals(resource.getCategory())) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanResource.TAG, resource);
                startContainerActivity(QuestionnaireFragment.class.getCanonicalName(), bundle);
            finish();
        } else {
            showToast("暂不支持该资源类型，请从网页端查看");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed before initView so the category dispatch has data to work with.
        resource = new Gson().fromJson(getIntent().getStringExtra(BeanResource.TAG),BeanResource.class);
        mCourseOpenId = getIntent().getStringExtra("ykt_course_open_id");
        mCellId = getIntent().getStringExtra("ykt_cell_id");
        setContentView(R.layout.common_framelayout);
        ButterKnife.bind(this);
        initView();
    }
}
