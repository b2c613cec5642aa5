/*
 * Short-lived dispatcher for students. It parses a BeanResource from the JSON intent extra, picks
 * a viewer from the resource category, and forwards the open-class and course-open ids. It then
 * finishes itself on every path. Audio and video go to VideoActivity. Documents, ppt and images go
 * to the H5 viewer or to an office fragment container, depending on isH5. "ziph" and link
 * resources go to the web route, and graphic-text resources go to a fragment container. Any other
 * category only shows a toast.
 */
package com.rallevel.resourcecenter.app.zjy;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.rallevel.resourcecenter.app.zjy.graphic.GraphicFragment;
import com.rallevel.resourcecenter.app.zjy.video.VideoActivity;
import com.rallevel.resourcecenter.app.zjy.word.StuH5PPTActivity;
import com.rallevel.resourcecenter.app.zjy.word.StuOfficeFragment;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.base.BaseActivity;

@Route(path = "/resource_center/ZjyStudentResourceActivity")
public class ZjyStudentResourceActivity extends BaseActivity {

    /**
     * Null when the extra is absent, since Gson returns null for null JSON input.
     */
    private BeanResource resource;

    @Override
    public void initView() {
        // Without a resource there is nothing to route, so the activity closes silently.
        if (resource == null){
            finish();
            return;
        }
        // Categories are matched as exact strings. Only "ppt" ignores case, so "PPT" matches,
        // while the other labels must match exactly.
        if ("音频".equals(resource.getCategory()) || "视频".equals(resource.getCategory())){
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra(BeanResource.TAG, resource);
            intent.putExtra("ykt_top_fragment_id", "MoocVideoFragment");
            intent.putExtra("ykt_bottom_fragment_id", "ZjyCourseWareDiscussFragment");
            intent.putExtra("ykt_open_class_id", getIntent().getStringExtra("ykt_open_class_id"));
            intent.putExtra("ykt_course_open_id", getIntent().getStringExtra("ykt_course_open_id"));
            startActivity(intent);
        }else if ("文档".equals(resource.getCategory()) || "ppt".equalsIgnoreCase(resource.getCategory()) || "图片".equals(resource.getCategory())){
            // Only isH5 == 1 selects the H5 viewer; 0 or any other value falls to the office
            // fragment.
            if (resource.getIsH5() == 1){
                Intent intent = new Intent(this, StuH5PPTActivity.class);
                intent.putExtra(BeanResource.TAG, resource);
                intent.putExtra("ykt_video_show_answer_layout", true);
                intent.putExtra("ykt_open_class_id", getIntent().getStringExtra("ykt_open_class_id"));
                intent.putExtra("ykt_course_open_id", getIntent().getStringExtra("ykt_course_open_id"));
                startActivity(intent);
            }else {
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanResource.TAG, resource);
                bundle.putBoolean("ykt_video_show_answer_layout", true);
                bundle.putString("ykt_open_class_id", getIntent().getStringExtra("ykt_open_class_id"));
                bundle.putString("ykt_course_open_id", getIntent().getStringExtra("ykt_course_open_id"));
                // The fragment is named by its canonical class name and receives this bundle as
                // its arguments.
                startContainerActivity(StuOfficeFragment.class.getCanonicalName(), bundle);
            }
        }else if ("ziph".equals(resource.getCategory())){
            // The page URL is the preview base plus "/index.html"; for example, a base ending
            // "/abc" gives ".../abc/index.html". The original JSON string is forwarded rather than
            // re-serialized.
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
        }else if ("链接".equals(resource.getCategory())){
            // Re-serializes the parsed resource with Gson and passes no URL extra, unlike the
            // "ziph" branch above.
            ARouter.getInstance().build("/web_center/WebActivity")
                    .withString("ykt_open_class_id", getIntent().getStringExtra("ykt_open_class_id"))
                    .withString("ykt_course_open_id", getIntent().getStringExtra("ykt_course_open_id"))
                    .withString(BeanResource.TAG, new Gson().toJson(resource))
                    .navigation();
        }else {
            showToast("暂不支持该资源类型，请从网页端查看");
        }
        // Reached after every branch, including the toast, so this screen never stays on the back
        // stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which reads resource.
        resource = new Gson().fromJson(getIntent().getStringExtra(BeanResource.TAG), BeanResource.class);
        fullScreen(this);
        initView();
    }
}
