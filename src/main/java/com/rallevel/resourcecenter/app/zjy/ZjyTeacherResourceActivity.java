/*
 * Teacher counterpart of the student dispatcher, with the same parse, route and finish flow. Audio
 * and video resources get stuCellViewTime set to Integer.MAX_VALUE before they are handed to
 * VideoActivity. Non-H5 documents open TeaOfficeActivity directly instead of a fragment container.
 * There is no branch for "链接", so link resources reach the unsupported-type toast.
 */
package com.rallevel.resourcecenter.app.zjy;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.rallevel.resourcecenter.app.zjy.graphic.GraphicFragment;
import com.rallevel.resourcecenter.app.zjy.video.VideoActivity;
import com.rallevel.resourcecenter.app.zjy.word.TeaH5PPTActivity;
import com.rallevel.resourcecenter.app.zjy.word.TeaOfficeActivity;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.base.BaseActivity;

@Route(path = "/resource_center/ZjyTeacherResourceActivity")
public class ZjyTeacherResourceActivity extends BaseActivity {

    private BeanResource resource;

    @Override
    public void initView() {
        // Covers a missing or null JSON extra, which leaves resource null.
        if (resource == null){
            finish();
            return;
        }
        if ("音频".equals(resource.getCategory()) || "视频".equals(resource.getCategory())){
            // Sets 2147483647 on the parsed object, so only the copy passed to VideoActivity
            // carries it; the original intent JSON is unchanged.
            resource.setStuCellViewTime(Integer.MAX_VALUE);
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra(BeanResource.TAG, resource);
            intent.putExtra("ykt_top_fragment_id", "MoocVideoFragment");
            intent.putExtra("ykt_bottom_fragment_id", "ZjyCourseWareDiscussFragment");
            intent.putExtra("ykt_open_class_id", getIntent().getStringExtra("ykt_open_class_id"));
            intent.putExtra("ykt_course_open_id", getIntent().getStringExtra("ykt_course_open_id"));
            startActivity(intent);
        }else if ("文档".equals(resource.getCategory()) || "ppt".equalsIgnoreCase(resource.getCategory()) || "图片".equals(resource.getCategory())){
            // As in the student screen, only the value 1 selects the H5 viewer.
            if (resource.getIsH5() == 1){
                Intent intent = new Intent(this, TeaH5PPTActivity.class);
                intent.putExtra(BeanResource.TAG, resource);
                intent.putExtra("ykt_video_show_answer_layout", true);
                intent.putExtra("ykt_open_class_id", getIntent().getStringExtra("ykt_open_class_id"));
                intent.putExtra("ykt_course_open_id", getIntent().getStringExtra("ykt_course_open_id"));
                startActivity(intent);
            }else {
                // Carries the same four extras as the H5 branch, only to a different activity.
                Intent intent = new Intent(this, TeaOfficeActivity.class);
                intent.putExtra(BeanResource.TAG, resource);
                intent.putExtra("ykt_video_show_answer_layout", true);
                intent.putExtra("ykt_open_class_id", getIntent().getStringExtra("ykt_open_class_id"));
                intent.putExtra("ykt_course_open_id", getIntent().getStringExtra("ykt_course_open_id"));
                startActivity(intent);
            }
        }else if ("ziph".equals(resource.getCategory())){
            // Builds ".../index.html" from the preview base and forwards the original JSON string
            // unchanged.
            ARouter.getInstance().build("/web_center/WebActivity")
                    .withString("ykt_url", resource.getUrls().getPreview_oss_gen() + "/index.html")
                    .withString(BeanResource.TAG, getIntent().getStringExtra(BeanResource.TAG))
                    .navigation();
        }else if ("图文".equals(resource.getCategory())){
            Bundle bundle = new Bundle();
            bundle.putString("ykt_open_class_id", getIntent().getStringExtra("ykt_open_class_id"));
            bundle.putString("ykt_course_open_id", getIntent().getStringExtra("ykt_course_open_id"));
            bundle.putParcelable(BeanResource.TAG, resource);
            bundle.putBoolean("ykt_video_show_answer_layout", true);
            startContainerActivity(GraphicFragment.class.getCanonicalName(), bundle);
        }else {
            // Besides unknown categories, this also catches "链接", which the student screen opens
            // in the web route.
            showToast("暂不支持该资源类型，请从网页端查看");
        }
        // Runs after every branch so that this dispatcher closes once routing is done.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed before initView; an absent extra yields null and an immediate finish.
        resource = new Gson().fromJson(getIntent().getStringExtra(BeanResource.TAG), BeanResource.class);
        fullScreen(this);
        initView();
    }
}
