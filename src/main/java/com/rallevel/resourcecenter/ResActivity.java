/*
 * Routed screen that turns a resource link into a viewer and never shows content of its own.
 * onCreate reads the link and a type from the intent and asks ResPresenter to look the link up.
 * The presenter answers through getUrlInfoSuccess, which picks a document or media viewer by
 * category, or through showMessage on failure. Apart from a null result, both callbacks close this
 * activity once they have handled the answer.
 */
package com.rallevel.resourcecenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallevel.resourcecenter.app.zjy.video.VideoActivity;
import com.rallevel.resourcecenter.app.zjy.word.StuOfficeFragment;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.mvp.BaseMvpActivity;
import com.seltavex.libraryframework.mvp.PageType;

@Route(path = "/resource_center/ResActivity")
public class ResActivity extends BaseMvpActivity<ResPresenter> implements ResContract.IView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        // ykt_type defaults to 0, so callers that send only ykt_url, such as UploadAdapter, take
        // the getData path.
        String mUrl = getIntent().getStringExtra("ykt_url");
        int type = getIntent().getIntExtra("ykt_type", 0);
        // A null or empty link closes the screen before any request is made.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }
        switch (type) {
            case 0:
                mPresenter.getData(mUrl);
                break;
            case 1:
                mPresenter.getMoocData(mUrl);
                break;
            // Any other type value sends no request and does not call finish.
            default:
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new ResPresenter();
    }

    @Override
    public void getUrlInfoSuccess(BeanResource bean) {
        Bundle bundle = new Bundle();
        // On a null result nothing is launched and finish is not reached.
        if (bean == null) return;
        // "img", "office" and "ppt" open StuOfficeFragment in a container with the answer layout
        // turned off. "video" and "mp3" open VideoActivity with MoocVideoFragment as its top
        // fragment.
        switch (bean.getCategory()) {
            case "img":
            case "office":
            case "ppt":
                bundle.putParcelable(BeanResource.TAG, bean);
                bundle.putBoolean("ykt_video_show_answer_layout", false);
                startContainerActivity(StuOfficeFragment.class.getCanonicalName(), bundle);
                break;
            case "video":
            case "mp3":
                Intent intent = new Intent(ResActivity.this, VideoActivity.class);
                intent.putExtra(BeanResource.TAG, bean);
                intent.putExtra("ykt_top_fragment_id", "MoocVideoFragment");
                startActivity(intent);
                break;
            // Other categories launch nothing but still reach finish below.
            default:

                break;
        }
        // Finishing after the launch takes this routing screen off the back stack, so Back returns
        // to the caller rather than here.
        finish();

    }

    @Override
    public void showMessage(String message) {
        // A failure closes the screen and shows the server message as a toast.
        finish();
        showToast(message);
    }

    @Override
    protected boolean autoLoading() {
        return false;
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }
}
