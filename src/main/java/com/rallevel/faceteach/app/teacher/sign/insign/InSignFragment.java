/*
 * Shows a teacher's sign-in while it is running: it polls the server every five seconds for
 * checked and unchecked student counts, draws the checked share on a pointer gauge, and sends each
 * newly seen signed student's name to a barrage. For gesture sign-in it loads a local HTML page
 * into a WebView and passes it the gesture data once the page finishes loading. onCreate reads the
 * arguments from newInstance before initView uses mSignType and mGestures. Polling starts when the
 * page state turns to loading and is disposed in onDestroyView. Ending the sign-in after
 * confirmation opens the final-sign screen and leaves this one.
 */
package com.rallevel.faceteach.app.teacher.sign.insign;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.app.teacher.sign.bean.BeanStuSignInfoBase;
import com.rallevel.faceteach.app.teacher.sign.finalsign.FinalSignFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.widget.BarrageView;
import com.rallevel.faceteach.widget.PointerView;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 签到中
 */

public class InSignFragment extends BaseMvpFragment<InSignPresenter> implements InSignContract.View {

    public static final String TAG = "InSignFragment";

    @BindView(R2.id.web_view)
    WebView mWebView;

    @BindView(R2.id.pointView)
    PointerView mPointView;

    @BindView(R2.id.activity_signed_student)
    TextView mActivitySignedStudent;
    @BindView(R2.id.activity_signing_total)
    TextView mActivitySigningTotal;
    @BindView(R2.id.barrageView_sign)
    BarrageView mBarrageView;




    /**
     * Local asset page for gesture sign-in; onPageFinished calls its onloadGesture function.
     */
    private String url = "file:///android_asset/index.html";
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach;
    /**
     * Set after the first successful status response, so ScreenManager.startActivities runs only
     * once per fragment instance.
     */
    private boolean init = false;
    private String mGestures;
    private String mSignId;
    private int mSignType;
    private WebSettings settings;
    /**
     * Names already sent to the barrage. The comparison is by student name, so two students with
     * the same name show only once.
     */
    public List<String> mStuList;
    /**
     * Most recent polling subscription, disposed in onDestroyView.
     */
    protected Disposable mDisposable;

    /**
     * @param signType 1：隐藏手势页面 2：手势签到
     * @param info 手势数据
     */
    public static InSignFragment newInstance(BeanZjyFaceTeachBase.BeanZjyFaceTeach beanZjyFaceTeach, String signId, int signType, String info){
        // The argument keys here must match the ones read back in onCreate.
        InSignFragment inSignFragment = new InSignFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG,beanZjyFaceTeach);
        bundle.putString("SignId",signId);
        bundle.putInt("SignType",signType);
        bundle.putString("gestures",info);
        inSignFragment.setArguments(bundle);
        return inSignFragment;
    }


    /**
     * Confirming dismisses the dialog and asks the presenter to close the sign-in for mSignId.
     * Cancelling only dismisses, so no request is sent.
     */
    private void showDialog() {
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("结束签到")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    mPresenter.closeSign(mSignId);
                })
                .setCancelClickListener(sDialog -> sDialog.dismiss())
                .show();
    }

    @Override
    public void closeSignSuccess(BeanBase beanBase) {
        // Releases ScreenManager resources, opens FinalSignFragment in a container activity with
        // the same sign id and course bean, then backs out of this screen.
        ScreenManager.closeResource();
        Bundle bundle = new Bundle();
        bundle.putString("SignId",mSignId);
        bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG,mBeanZjyFaceTeach);
        startContainerActivity(FinalSignFragment.class.getCanonicalName(),bundle);
        getActivity().onBackPressed();
    }

    @Override
    public void getCheckStuInfoSuccess(BeanStuSignInfoBase beanStuSignInfoBase) {

        mPointView.setPath();

        if (!init){
            // The first response chooses the mode string passed to startActivities: "gesture" for
            // sign type 2 and "none" otherwise. The checked count and the total are passed with
            // it.
            int total = beanStuSignInfoBase.getCheckedCount()+beanStuSignInfoBase.getUnCheckedCount();
            if (mSignType == 2){//手势签到
                ScreenManager.startActivities(1,"gesture",beanStuSignInfoBase.getCheckedCount(),total,mGestures,mSignId,false,mBeanZjyFaceTeach.getId());
            }else {
                ScreenManager.startActivities(1,"none",beanStuSignInfoBase.getCheckedCount(),total,mGestures,mSignId,false,mBeanZjyFaceTeach.getId());
            }
            init = true;
        }

        mActivitySigningTotal.setText((beanStuSignInfoBase.getUnCheckedCount()+beanStuSignInfoBase.getCheckedCount())+"");
        mActivitySignedStudent.setText(beanStuSignInfoBase.getCheckedCount()+"");
        int signTotal = beanStuSignInfoBase.getUnCheckedCount()+beanStuSignInfoBase.getCheckedCount();
        // Percent of students checked in, or 0 when the total is zero, which avoids dividing by
        // zero. For example, 12 checked and 18 unchecked gives 12/30 = 0.4, shown as 40.0.
        mPointView.setPercent(signTotal == 0 ? 0F : (float)(1.0*beanStuSignInfoBase.getCheckedCount()/signTotal)*100.0F);



        // Each response carries the whole signed list, so only names not yet in mStuList reach the
        // barrage. ScreenManager.signed is still called for every entry on every response.
        for (BeanStuSignInfoBase.SignedListBean data : beanStuSignInfoBase.getSignedList()){
            if (!mStuList.contains(data.getStuName())){
                mStuList.add(data.getStuName());
                mBarrageView.setMessage(data.getStuName());
            }
            ScreenManager.signed(data.getStuName(),mSignId,mSignType,data.getStuId(),1);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new InSignPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("签到中");
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("刷新");
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual refresh sends the same request as a polling tick, and its response
                // updates the counts the same way.
                mPresenter.getCheckStuInfo(mSignId,mBeanZjyFaceTeach.getId());
            }
        });
    }

    @Override
    public void initView() {
        // Reset each time the view is created, so after the view is recreated every signed name
        // reaches the barrage again.
        mStuList = new ArrayList<>();
        // Type 1 hides the gesture page and type 2 shows it. Any other value, including 0 when no
        // arguments were given, leaves the WebView as laid out.
        if (mSignType == 1){
            mWebView.setVisibility(View.GONE);
        }else if (mSignType ==2){
            mWebView.setVisibility(View.VISIBLE);
            // JavaScript, the alert handler, the page client and the JS bridge are set up only
            // when gesture data exists. Without it the page still loads, but the onPageFinished
            // below never runs because MyWebViewClient is not installed.
            if (!TextUtils.isEmpty(mGestures)){
                settings = mWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setSupportZoom(false);
                settings.setBuiltInZoomControls(false);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setDomStorageEnabled(true);
                // Network images stay blocked until onPageFinished unblocks them.
                mWebView.getSettings().setBlockNetworkImage(true);

                mWebView.setWebChromeClient(new MyWebChromeClient());
                mWebView.setWebViewClient(new MyWebViewClient());
                mWebView.addJavascriptInterface(new JavaScriptInterface(), "66Tea");
            }
            mWebView.loadUrl(url);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is switched on only for debuggable builds on KitKat or
            // later.
            if (0 != (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    protected void interval(long initialDelay, long period,TimeUnit unit,int repeatCount){
        // Ticks start after initialDelay and repeat every period, at most repeatCount times. Each
        // tick requests the current status. The chain is bound to the context's lifecycle and runs
        // on the RxUtils schedulers.
        mDisposable = Observable.interval(initialDelay,period, unit).take(repeatCount)
                .compose(RxUtils.bindToLifecycle(mContext))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(aLong -> {
                    mPresenter.getCheckStuInfo(mSignId,mBeanZjyFaceTeach.getId());
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: null ids and sign type 0.
        if (bundle !=null){
            mBeanZjyFaceTeach = bundle.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
            mSignId = bundle.getString("SignId");
            mSignType = bundle.getInt("SignType");
            mGestures = bundle.getString("gestures");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisposable!=null){
            mDisposable.dispose();
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        if ("ykt_active_info".equals(event.getKey())){

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // ScreenManager resources are released whenever the fragment pauses, not only when the
        // sign-in ends.
        ScreenManager.closeResource();
    }

    @Override
    public void setCurrentPage(PageType currentPage) {
        switch (currentPage){
            case loading:
                // Polling starts at once and repeats every five seconds with no practical end,
                // since the count is Integer.MAX_VALUE.
                interval(0,5, TimeUnit.SECONDS,Integer.MAX_VALUE);
                break;
        }
    }

    @Override
    public int setLayout() {
        return com.rallevel.faceteach.R.layout.faceteach_fragment_in_sign;
    }

    @Override
    public void showMessage(String info) {
        showToast(info);
    }

    final class JavaScriptInterface {
        @JavascriptInterface
        public void log(String data){
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts from the page go to parseHtmlMsg. Cancelling the result and returning true
            // keeps the WebView from showing its own dialog.
            parseHtmlMsg(message);
            result.cancel();
            return true;
        }

        private void parseHtmlMsg(String msg) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    private class MyWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Once the page has loaded, images are unblocked, the view is shown and the gesture
            // data is handed to the page.
            mWebView.getSettings().setBlockNetworkImage(false);
            mWebView.setVisibility(View.VISIBLE);
            // 转义后作为 JS 字符串参数传入
            String gestures = mGestures.replace("\\", "\\\\").replace("'", "\\'");
            mWebView.loadUrl("javascript:onloadGesture('"+gestures+"')");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error hides the WebView so a failed page does not stay on screen.
            mWebView.setVisibility(View.GONE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @OnClick(R2.id.activity_sign_end)
    public void onViewClicked(View view) {
        // Only the end-sign-in button is bound to this handler, and its click opens the
        // confirmation dialog.
        if (view.getId() == com.rallevel.faceteach.R.id.activity_sign_end){
            showDialog();
        }
    }
}
