/*
 * Shows a course guidance thumbnail and lets the user tap it to open a resource screen. onCreate
 * reads the course id from the arguments. setCurrentPage starts request when the page enters the
 * loading state. request fetches the navigation data, loads the thumbnail into mImg and stores a
 * derived id string in the image's tag. The click listener set in initView reads that tag, so
 * tapping does nothing until a successful response has set it.
 */
package com.rallevel.app_zjy.app.classes.detail.more.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.http.ZjyHttpService;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

public class GuidanceFragment extends BaseMvpFragment {

    @BindView(R2.id.img_img)
    ImageView mImg;

    /**
     * Course id read from the "ykt_course_open_id" argument; it stays null if no arguments were
     * supplied and is passed unchanged to the request.
     */
    private String mCourseOpenId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            mCourseOpenId = bundle.getString("ykt_course_open_id");
        }
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("课程导学");
    }

    @Override
    public void initView() {
        // The view tag is the hand-off from the network callback; a null tag means no successful
        // response has arrived yet, so the tap is ignored.
        mImg.setOnClickListener(v->{
            if (mImg.getTag() != null) {
                ARouter.getInstance()
                        .build("/resource_center/ResActivity")
                        .withString("ykt_url",(String)mImg.getTag())
                        .navigation();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.zjy_fragment_guidacek;
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Only the loading state starts a request; every other page type is ignored here.
        switch (pageType) {
            case loading:
                request();
                break;
        }
    }

    private void request() {
        // The request is bound to the hosting activity's lifecycle and runs through the shared
        // exception and scheduler transformers before the observer sees it.
        RetrofitClient.getInstance().create(ZjyHttpService.class).getCourseNavigation(mCourseOpenId)
                .compose(RxUtils.bindToLifecycle(getActivity()))
                .compose(RxUtils.exceptionTransformer())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver(this, new ObserverOnNext<JsonObject>() {
                    @Override
                    public void onNext(JsonObject bean) {
                        // Responses whose code is not 1 leave both the image and its tag
                        // untouched.
                        if (1 == bean.get("code").getAsInt()) {
                            Picasso.with(mContext)
                                    .load(bean.get("thumbnail").getAsString())
                                    .error(R.drawable.ic_load_error)
                                    .into(mImg);
                            // navigationUrl holds a JSON string of its own, so it is parsed a
                            // second time into BeanResource.
                            BeanResource s = new Gson().fromJson(bean.get("navigationUrl").getAsString(), BeanResource.class);
                            // Keeps the piece after the first "ssykt" in the status URL, removes
                            // "/status" and puts the prefix back; e.g. "a/ssykt42/status" splits
                            // into "a/" and "42/status", giving "ssykt42".
                            String crsOpenId = "ssykt"+s.getUrls().getStatus().split("ssykt")[1].replaceAll("/status", "");
                            mImg.setTag(crsOpenId);
                        }
                    }
                }));
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
