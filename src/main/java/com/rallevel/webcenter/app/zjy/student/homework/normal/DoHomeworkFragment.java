/*
 * Hosts a homework-taking screen in which a local HTML page inside an X5 web view renders the
 * questions, while this fragment supplies the data and relays answers and submissions to
 * DoHomeworkPresenter. When the page enters the loading state a preview is requested;
 * getHomeworkPreviewSuccess stores it in mHomework and only then loads the page, whose script
 * reads it and saves answers through the "stu" bridge. The bottom buttons drive page navigation
 * and open save or submit dialogs, and a one-second timer accumulates the study time sent with
 * each submission. Image picks for the page go through a system chooser and return in
 * onActivityResult.
 */
package com.rallevel.webcenter.app.zjy.student.homework.normal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.webview.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.app.zjy.student.homework.bean.BeanStuListHomeworkBase;
import com.rallevel.webcenter.bean.HtmlBean;
import com.rallevel.webcenter.bean.StuHomework;
import com.rallevel.webcenter.utils.JSONUtils;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class DoHomeworkFragment extends BaseMvpFragment<DoHomeworkPresenter> implements DoHomeworkContract.IView {
    public static final String TAG = "DoHomeworkFragment";
    /**
     * The page is loaded only after the preview arrives, so its script can read mHomework through
     * getHomeworkInfo.
     */
    public static final String URL = "file:///android_asset/html/homework.html";
    /**
     * Empty container from the layout; the X5 web view is created in code and added to it in
     * initWebView.
     */
    @BindView(R2.id.web_view)
    FrameLayout mWebView;
    public X5WebView mX5WebView;
    @BindView(R2.id.tv_last)
    TextView mTvLast;
    @BindView(R2.id.tv_save)
    TextView mTvSave;
    @BindView(R2.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R2.id.tv_next)
    TextView mTvNext;
    @BindView(R2.id.loading)
    ProgressBar mLoading;
    @BindView(R2.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * Pending file-chooser callbacks from the page, one for the single-Uri form and one for the
     * array form; each is answered once in onActivityResult and then cleared.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Identifies the chooser result in onActivityResult; results with other request codes leave
     * the callbacks pending.
     */
    public static final int REQUEST_CODE = 12579;
    private BeanStuListHomeworkBase.BeanStuListHomework mStuHomework;
    private StuHomework.HomeworkDetail mHomework;
    private String mHomeworkStuId;
    /**
     * Status sent with stuSubmitHomework: set to 1 by the save button and to 0 by the submit
     * button.
     */
    private int mIsDraft;
    /**
     * Seconds counted by the timer in initView; stopTime keeps the value seen at onStop so that
     * onResume can restore it.
     */
    private long mStudyTime = 0, stopTime = 0;
    /**
     * Last save or submit dialog, kept so that submitSuccess and submitError can reuse it.
     */
    private SweetAlertDialog mDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Keys match those written in newInstance; mStuHomework must arrive here, since
            // initTopView and the presenter calls read it without a null check.
            mStuHomework = bundle.getParcelable(BeanStuListHomeworkBase.BeanStuListHomework.TAG);
            mHomeworkStuId = bundle.getString("ykt_homework_stu_id");
        }
    }

    public static DoHomeworkFragment newInstance(String homeworkStuId, BeanStuListHomeworkBase.BeanStuListHomework stuHomework) {

        Bundle args = new Bundle();
        DoHomeworkFragment fragment = new DoHomeworkFragment();
        args.putString("ykt_homework_stu_id", homeworkStuId);
        args.putParcelable(BeanStuListHomeworkBase.BeanStuListHomework.TAG, stuHomework);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initPresenter() {
        mPresenter = new DoHomeworkPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.web_fragment_do_homework;
    }

    @Override
    public void initView() {
        mStudyTime = 0;
        // Ticks once per second after a one-second delay and adds one to mStudyTime on each tick;
        // the subscription ends at DESTROY_VIEW, so a recreated view starts again from zero.
        // Example: 90 ticks give mStudyTime 90, which is then sent as studyTime on save or submit.
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(Integer.MAX_VALUE)
                .compose(RxUtils.schedulersTransformer())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<Long>(this, new ObserverOnNext<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        mStudyTime += 1;
                    }
                }));
        initWebView();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText(mStuHomework.getTitle());
    }

    private void initWebView() {
        // Only the first call builds and configures the web view; onDestroyView nulls it so that a
        // new view gets a fresh one.
        if (mX5WebView == null) {
            mX5WebView = new X5WebView(mContext, null); // 创建X5WebView
            mWebView.addView(mX5WebView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            WebSettings webSetting = mX5WebView.getSettings();
            webSetting.setAllowFileAccess(true);
            //可以适应屏幕大小显示
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            //支持缩放，默认为true  是下面那个的前提
            webSetting.setSupportZoom(true);
            //设置内置的缩放控件  若上面是false，则该WebView不可缩放，这个不管设置什么都不能缩放
            webSetting.setBuiltInZoomControls(true);
            //扩大比例的缩放
            webSetting.setUseWideViewPort(true);
            //多窗口
            webSetting.setSupportMultipleWindows(false);
            //开启应用程序缓存
            webSetting.setAppCacheEnabled(true);
            //开启DOM-Storage 存储机制
            webSetting.setDomStorageEnabled(true);
            //这里很多开放js的api
            webSetting.setJavaScriptEnabled(true);
            webSetting.setGeolocationEnabled(true);
            webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
            // Cache, database and geolocation data go into app-private directories created by
            // getDir with mode 0.
            webSetting.setAppCachePath(mContext.getDir("appcache", 0).getPath());
            webSetting.setDatabasePath(mContext.getDir("databases", 0).getPath());
            webSetting.setGeolocationDatabasePath(mContext.getDir("geolocation", 0).getPath());
            webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);//支持插件
        }
        // Page script reaches JavaScriptInterface under the name stu; it is registered on every
        // call, including when the web view already existed.
        mX5WebView.addJavascriptInterface(new JavaScriptInterface(), "stu");
        mX5WebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        /**
         * 处理选择图片返回
         */
        mX5WebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Older chooser entry point: keep the single-Uri callback for onActivityResult.
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                // Returning true tells the web view that the chooser is handled here and that
                // filePathCallback will be answered later.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2,
                                     JsResult arg3) {
                // The page's alert text is treated as a JSON message; cancel closes the alert
                // without a native dialog, and returning true marks it handled.
                parseHtmlMsg(arg2);
                arg3.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mLoading.setProgress(newProgress);
                // Progress of 100 or more hides the bar, and nothing here shows it again.
                if (newProgress >= 100) {
                    mLoading.setVisibility(View.INVISIBLE);
                }
            }
        });
        mX5WebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming the long press keeps the default long-press handling from running.
                return true;
            }
        });
    }

    /**
     * Types 1 and 2 both toast the content when flag is false; other types, a null result and
     * parse exceptions show nothing.
     */
    private void parseHtmlMsg(String m) {
        try {
            HtmlBean htmlMsg = JSONUtils.fromJson(m, HtmlBean.class);
            if (htmlMsg != null) {
                switch (htmlMsg.getType()) {
                    case 1:
                        if (!htmlMsg.isFlag()) {
                            showMessage(htmlMsg.getContent());
                        }
                        break;
                    case 2:
                        if (!htmlMsg.isFlag()) {
                            showMessage(htmlMsg.getContent());
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system picker limited to openable images; the choice comes back to
     * onActivityResult under REQUEST_CODE.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "请选择"), REQUEST_CODE);
    }


    @Override
    public void getHomeworkPreviewSuccess(StuHomework stuHomework) {
        // mHomework must be set before loadUrl, because the page reads it through getHomeworkInfo
        // once loaded.
        mHomework = stuHomework.getData();
        mX5WebView.loadUrl(URL);
    }

    @Override
    public void submitSuccess(BeanBase baseBean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        showMessage(baseBean.getMsg());
        // Leaves the screen after a successful save or submit.
        getActivity().onBackPressed();
    }

    @Override
    public void submitError(String error) {
        // Only a dialog created by save or submit is reused; with none, the error is not shown.
        // Confirming here calls stuSubmitHomework directly and skips the unanswered-count step.
        if (mDialog != null) {
            mDialog.setTitleText("提示")
                    .setContentText(error + "确认提交吗？")
                    .setConfirmClickListener(dialog -> mPresenter.stuSubmitHomework(mHomeworkStuId, mStuHomework.getOpenClassId(), mHomework.getHomeworkId(), mStuHomework.getHomeworkTermTimeId(), mHomework.getUniqueId(), mHomework.getPaperStructUnique(), mStudyTime, mIsDraft))
                    .setCancelText("取消")
                    .setCancelClickListener(SweetAlertDialog::dismiss)
                    .changeAlertType(SweetAlertDialog.ERROR_TYPE);
            mDialog.show();
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // RESULT_OK answers the callbacks only for REQUEST_CODE, wrapping the picked Uri (possibly
        // null) in an array for the newer form. RESULT_CANCELED answers them with null, and other
        // result codes leave them pending.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if (this.uploadFile != null) {
                    Uri result = intent == null ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (this.uploadFiles != null) {
                    Uri result = intent == null ? null : intent.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }

    }

    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType) {
            case loading:
                // Resuming work uses the student's record id, while a fresh start passes a null
                // uniqueId.
                if (mStuHomework.isContinueDo()) {
                    mPresenter.getStuHomeworkPreview(mStuHomework.getCourseOpenId(), mStuHomework.getOpenClassId(), mStuHomework.getHomeworkId(), mHomeworkStuId);
                } else {
                    mPresenter.getHomeworkPreview(mStuHomework.getOpenClassId(), mStuHomework.getHomeworkId(), null);
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R2.id.tv_last, R2.id.tv_save, R2.id.tv_submit, R2.id.tv_next})
    public void onViewClicked(View view) {
        // The navigation buttons only call page functions. Save and submit first set mIsDraft and
        // ask the page to run autoSubmitQues, then open a confirm dialog.
        int id = view.getId();
        if (id == R.id.tv_last) {
            mX5WebView.loadUrl("javascript:lastQues()");
        } else if (id == R.id.tv_save) {
            mIsDraft = 1;
            mX5WebView.loadUrl("javascript:autoSubmitQues()");
            save();
        } else if (id == R.id.tv_submit) {
            mIsDraft = 0;
            mX5WebView.loadUrl("javascript:autoSubmitQues()");
            submit();
        } else if (id == R.id.tv_next) {
            mX5WebView.loadUrl("javascript:nextQues()");
        }
    }

    /**
     * 保存
     */
    private void save() {
        // Confirming turns the dialog into a progress state and saves with mIsDraft 1 and the
        // current mStudyTime; the outcome arrives in submitSuccess or submitError.
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        mDialog.setTitleText("提示")
                .setContentText("确认保存作业吗？")
                .setConfirmClickListener(dialog -> {
                    dialog.showCancelButton(false)
                            .showContentText(false)
                            .setTitleText("请稍候……")
                            .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                    mPresenter.stuSubmitHomework(mHomeworkStuId, mStuHomework.getOpenClassId(), mHomework.getHomeworkId(), mStuHomework.getHomeworkTermTimeId(), mHomework.getUniqueId(), mHomework.getPaperStructUnique(), mStudyTime, mIsDraft);
                })
                .setCancelText("取消")
                .setCancelClickListener(SweetAlertDialog::dismiss)
                .show();
    }

    /**
     * 提交
     */
    private void submit() {
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        mDialog.setTitleText("提示")
                .setContentText("确认提交作业吗？")
                .setConfirmClickListener(dialog -> {
                    // Confirming first asks for the unanswered-question count, using the same
                    // arguments a submit would use, and then shows the progress state.
                    mPresenter.getUnDoQuestionCount(mHomeworkStuId, mStuHomework.getOpenClassId(), mHomework.getHomeworkId(), mStuHomework.getHomeworkTermTimeId(), mHomework.getUniqueId(), mHomework.getPaperStructUnique(), mStudyTime, mIsDraft);
                    dialog.showCancelButton(false)
                            .showContentText(false)
                            .setTitleText("请稍候……")
                            .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                    dialog.show();
                })
                .setCancelText("取消")
                .setCancelClickListener(SweetAlertDialog::dismiss)
                .show();
    }

    /**
     * js调用
     */
    class JavaScriptInterface {

        @JavascriptInterface
        public String getHomeworkInfo() {
            // Serialises the preview stored by getHomeworkPreviewSuccess; before the preview
            // arrives, Gson writes null.
            return new Gson().toJson(mHomework);
        }

        @JavascriptInterface
        public void submitQuestion(final String questionId, final int orderId, final String answer, final String answerType, final String questionUnique, final float stuScore) {
            if (TextUtils.isEmpty(answer)) showMessage("提交答案为空");
            // Adds the homework id, ztWay and course open id to the page's values before saving
            // the single answer.
            mPresenter.stuSaveHomeworkQuestion(questionId, orderId, answer, answerType, questionUnique, stuScore, mHomework.getHomeworkId(), mStuHomework.getZtWay(), mStuHomework.getCourseOpenId());
        }

        /**
         * 预览
         */
        @JavascriptInterface
        public void previewStatement(String urls) {
            // An empty url string is ignored; any other opens the resource route with the string
            // under ykt_url.
            if (TextUtils.isEmpty(urls)) return;
            ARouter.getInstance()
                    .build("/resource_center/ResActivity")
                    .withString("ykt_url", urls)
                    .navigation();
        }

        @JavascriptInterface
        public void log(String message) {
            Log.d("###########", message);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Remembers the count at stop; the timer keeps ticking while stopped, because it ends only
        // at DESTROY_VIEW.
        stopTime = mStudyTime;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restoring stopTime drops the seconds counted while stopped. Example: stop at 120, resume
        // at 150, and mStudyTime goes back to 120. Nothing is restored when either value is 0.
        if (mStudyTime != 0 && stopTime != 0) {
            mStudyTime = stopTime;
            stopTime = 0;
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches and destroys the web view before super.onDestroyView, and nulls it so that
        // initWebView builds a new one next time.
        if (mWebView != null) {
            mWebView.removeAllViews();
        }
        if (mX5WebView != null) {

            mX5WebView.destroyDrawingCache();
            mX5WebView.destroy();
            mX5WebView = null;
        }
        super.onDestroyView();
    }
}
