/*
 * Routed screen that turns an intent's BeanResource and IcveRecourseBase, both sent as JSON
 * strings, into the launch of a matching viewer, then closes. onCreate parses the extras and calls
 * initView, which fills the resource from the first list entry and chooses a path by category. No
 * category goes to VideoPlayerActivity with the best available resolution, and "mp3" goes there
 * with an audio link. office, ppt and img open IcvePPTActivity for H5 decks or IcveOfficeFragment
 * otherwise. Any other category shows a toast.
 */
package com.rallevel.resourcecenter.app.icve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.rallevel.resourcecenter.app.icve.video.VideoPlayerActivity;
import com.rallevel.resourcecenter.app.icve.word.IcveOfficeFragment;
import com.rallevel.resourcecenter.app.icve.word.IcvePPTActivity;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.bean.BeanResourceUrls;
import com.seltavex.libraryframework.base.BaseActivity;

@Route(path = "/resource_center/IcveResourceActivity")
public class IcveResourceActivity extends BaseActivity {
    private IcveRecourseBase mRecourseBase;
    private String mCourseOpenId;
    /**
     * Built from the BeanResource JSON extra; initView fills its urls, category and ids before
     * passing it on.
     */
    private BeanResource resource;

    @Override
    public void initView() {

        // A missing BeanResource extra parses to null and ends the screen at once.
        if (resource == null) {
            finish();
            return;
        }
        resource.setType(3);
        // The cell id and length come from the first list entry only.
        resource.setCellId(mRecourseBase.getList().get(0).getCellId());
        resource.setStuCellViewTime(mRecourseBase.getList().get(0).getLength());
        Gson gson = new Gson();
        // The entry's url text is parsed into UrlBean for the category, extension and H5 fields.
        IcveRecourseBase.IcveRecourseDetail.UrlBean urlInfo =
                gson.fromJson(mRecourseBase.getList().get(0).getUrl(), IcveRecourseBase.IcveRecourseDetail.UrlBean.class);
        BeanResourceUrls urls = new BeanResourceUrls();
        resource.setExtension(urlInfo.getExtension());
        resource.setCategory(urlInfo.getCategory());
        resource.setIsH5(urlInfo.getIsH5());
        resource.setH5PreviewUrl(urlInfo.getH5PreviewUrl());
        // An empty category marks a video. For example, with _720p empty and _480p set, the 480p
        // link is chosen; with all three empty, the preview stays an empty string.
        if (TextUtils.isEmpty(urlInfo.getCategory())) {
            String sr =  "";
            if (!(TextUtils.isEmpty(urlInfo.getUrls().get_720p()))) {
                sr = urlInfo.getUrls().get_720p();
            } else if (!(TextUtils.isEmpty(urlInfo.getUrls().get_480p()))){
                sr = urlInfo.getUrls().get_480p();
            } else if (!(TextUtils.isEmpty(urlInfo.getUrls().get_360p()))){
                sr = urlInfo.getUrls().get_360p();
            }
            urls.setPreview(sr);
            resource.setUrls(urls);

            Intent videoIntent = new Intent(IcveResourceActivity.this, VideoPlayerActivity.class);
            videoIntent.putExtra(BeanResource.TAG, resource);
            videoIntent.putExtra("ykt_course_open_id", mCourseOpenId);
            videoIntent.putExtra("ykt_video_show_answer_layout", false);
            startActivity(videoIntent);
            // Returning here keeps the category checks below from also running for a video.
            finish();
            return;
        }

        //mp3
        if ("mp3".equals(resource.getCategory())) {
            // The resource's category was copied from urlInfo above, so this checks the same
            // value. For example, ".../abc/[place].png" becomes ".../abc/file.mp3".
            String sr =  urlInfo.getUrls().getPreviewUrl();
            sr = sr.replaceAll("/\\[place].png", "/file.mp3");
            urls.setPreview(sr);
            resource.setUrls(urls);

            Intent videoIntent = new Intent(IcveResourceActivity.this, VideoPlayerActivity.class);
            videoIntent.putExtra(BeanResource.TAG, resource);
            videoIntent.putExtra("ykt_course_open_id", mCourseOpenId);
            videoIntent.putExtra("ykt_video_show_answer_layout", false);
            startActivity(videoIntent);
        } else if ("office".equals(resource.getCategory()) || "ppt".equalsIgnoreCase(resource.getCategory())
                || "img".equals(resource.getCategory())) {
            // The status link comes from the parsed sUrl object, not from the urlInfo parsed from
            // the url text.
            urls.setStatus(mRecourseBase.getList().get(0).getsUrl().getUrls().getStatusUrl());
            //判断是否是h5课件
            if (resource.getIsH5() == 1) {
                Intent videoIntent = new Intent(IcveResourceActivity.this, IcvePPTActivity.class);
                videoIntent.putExtra(BeanResource.TAG, resource);
                // The H5 viewer gets the answer-layout flag true; every other launch here passes
                // false.
                videoIntent.putExtra("ykt_video_show_answer_layout", true);
                startActivity(videoIntent);
            } else {
                String previewUrl = mRecourseBase.getList().get(0).getsUrl().getUrls().getPreviewUrl();
                // Removes the placeholder segment, so ".../doc/[place].png" becomes ".../doc".
                String sr =  previewUrl.replaceAll("/\\[place].png", "");
                urls.setPreview(sr);
                // A preview link without the placeholder is shown as an image, whatever category
                // was reported.
                if (!previewUrl.contains("[place]")){
                    resource.setCategory("img");
                }
                resource.setUrls(urls);
                Bundle bundle = new Bundle();
                bundle.putParcelable(BeanResource.TAG, resource);
                bundle.putBoolean("ykt_video_show_answer_layout", false);
                startContainerActivity(IcveOfficeFragment.class.getCanonicalName(), bundle);
            }
        } else {
            // Unsupported categories only show a toast, and nothing is launched before finish.
            showToast("暂不支持该资源类型，请从网页端查看");
        }
        // Every branch after the video check ends here, so the screen closes whether or not a
        // viewer was started.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras arrive as JSON strings rather than parcelables; the course open id is only
        // forwarded to the video player.
        resource = new Gson().fromJson(getIntent().getStringExtra(BeanResource.TAG), BeanResource.class);
        mRecourseBase = new Gson().fromJson(getIntent().getStringExtra(IcveRecourseBase.TAG), IcveRecourseBase.class);
        mCourseOpenId = getIntent().getStringExtra("ykt_course_open_id");
        // initView reads the three fields set above, so it must come after them.
        initView();
    }
}
