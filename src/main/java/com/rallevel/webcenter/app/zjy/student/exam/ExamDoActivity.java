/*
 * Runs an exam screen. It parses the student exam from the intent, asks the presenter for the
 * paper, then loads a bundled HTML page in an X5 web view. The page reads the paper JSON and calls
 * back into Java through the "stu" bridge to save answers, request submission or preview material.
 * Two Rx streams live until DESTROY: a one-second counter accumulating useTime, and a countdown
 * from the paper's limit time that drives the toolbar clock, the warnings and forced submission.
 * Presenter results arrive through the IExamDoView callbacks. Most submission paths pass through
 * confirmation dialogs that share the dialog field and end in submitAllQuestion with useTime.
 */
package com.rallevel.webcenter.app.zjy.student.exam;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.webview.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.bean.HtmlBean;
import com.rallevel.webcenter.utils.JSONUtils;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.libraryframework.mvp.BaseMvpActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxCountDown;
import com.seltavex.libraryframework.utils.RxUtils;
import com.seltavex.libraryframework.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/web_center/ExamDoActivity")
public class ExamDoActivity extends BaseMvpActivity<ExamDoPresenter> implements ExamDoConstract.IExamDoView {

    /**
     * Passed to startActivityForResult by openFileChooseProcess and checked in onActivityResult,
     * so only this chooser's result reaches the page's pending callback.
     */
    public static final int REQUEST_CODE = 12579;

    @BindView(R2.id.web_view)
    FrameLayout mViewParent;
    /**
     * Built in code by initWebView rather than bound, and added as a full-size child of
     * mViewParent; onDestroy detaches it, destroys it and nulls it.
     */
    public X5WebView mX5WebView;

    @BindView(R2.id.tv_empty)
    TextView mTvEmpty;

    @BindView(R2.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * Paper detail set in requestSuccess and null until then, so the submit button handler and
     * getUndoFail return early before the paper has loaded.
     */
    private BeanExam.BeanExamDetail detailsInfo;
    /**
     * Incremented once per tick of the interval in initView and sent as the time spent on every
     * submitAllQuestion call.
     */
    private long useTime = 0;//用时
    /**
     * Snapshot of useTime taken in onStop; onResume copies it back into useTime when both values
     * are nonzero, then clears it.
     */
    private long stopTime = 0;
    /**
     * Shared by the confirmation, warning and result dialogs; each new dialog replaces the
     * reference, so dismiss() and submitAllSuccess act on the most recently created one.
     */
    private SweetAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_do_exam);
        ButterKnife.bind(this);
        // mBeanStuExam must be parsed before initTopView and initView run, because both read it.
        String json = getIntent().getStringExtra("ykt_bundle_data");
        mBeanStuExam = new Gson().fromJson(json,BeanStuExamBase.BeanStuExam.class);
        initTopView();
        // initWebView runs before initView because initView starts the paper request, and
        // requestSuccess loads the page into the web view created here.
        initWebView();
        initView();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ExamDoPresenter();
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("提交");
        mToolTitle.setText(mBeanStuExam.getTitle());
        // Calls the page's autoSubmitQues, then asks the presenter for the unanswered count. The
        // result arrives as getUnDoSuccess (submit confirmation) or getUndoFail
        // (unanswered-questions warning).
        mRightButton.setOnClickListener((view)->{
            if (detailsInfo == null) {
                return;
            }
            mX5WebView.loadUrl("javascript:autoSubmitQues()");
            mPresenter.getUnDoQuestionCount(detailsInfo.getUniqueId());
        });
    }

    @Override
    public void initView() {
        //刷新用时间
        Observable.interval(0,1, TimeUnit.SECONDS)
                .take(Integer.MAX_VALUE)
                .compose(RxUtils.schedulersTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        useTime++;
                    }
                });
        // Outcome arrives in requestSuccess or requestError.
        mPresenter.requestPreviewExam(mBeanStuExam.getCourseOpenId(), mBeanStuExam.getOpenClassId(), mBeanStuExam.getExamId());
    }

    private void initWebView(){
        // The settings block runs only when the view is first created; the bridge, clients and
        // listeners below are attached on every call.
        if (mX5WebView == null) {
            mX5WebView = new X5WebView(this, null);
            mViewParent.addView(mX5WebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            WebSettings settings = mX5WebView.getSettings();
            settings.setAllowFileAccess(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setUseWideViewPort(true);
            settings.setSupportMultipleWindows(false);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);
            // Needed both for the page functions invoked through loadUrl("javascript:...") and for
            // the stu bridge.
            settings.setJavaScriptEnabled(true);
            settings.setGeolocationEnabled(true);
            settings.setAppCacheMaxSize(Long.MAX_VALUE);

            // getDir with mode 0 returns app-private directories for the cache, database and
            // geolocation stores.
            settings.setAppCachePath(getDir("appcache", 0).getPath());
            settings.setDatabasePath(getDir("databases", 0).getPath());
            settings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());

            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        // Exposes JavaScriptInterface to the page under the name stu; only its
        // @JavascriptInterface methods are callable from script.
        mX5WebView.addJavascriptInterface(new JavaScriptInterface(), "stu");
        mX5WebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mX5WebView.setWebChromeClient(new WebChromeClient() {
            // Single-file chooser hook: stores the one-Uri callback, which onActivityResult
            // answers and then clears.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }


            // Multi-file chooser hook: stores the array callback; returning true tells the web
            // view the callback will be answered later, in onActivityResult.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                uploadFiles = uploadMsg;
                openFileChooseProcess();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Hides the container on every progress update and shows it again only at 100, so
                // partly loaded pages stay hidden.
                mViewParent.setVisibility(View.INVISIBLE);
                if (i >= 100) {
                    mViewParent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onJsAlert(WebView webview, String s, String s1, JsResult jsResult) {
                parseHtmlMsg(s1);
                jsResult.cancel();
                return true;
            }
        });
        // Consuming every long click stops the web view's default long-press handling.
        mX5WebView.setOnLongClickListener((view)->{
            return true;
        });
        mX5WebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Requests focus on press and on release so page inputs can take keyboard input;
                // returning false leaves the touch to the web view.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!view.hasFocus()) {
                            view.requestFocus();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }



    @Override
    public void onStop() {
        super.onStop();
        stopTime = useTime;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (useTime != 0 && stopTime != 0) {
            useTime = stopTime;
            stopTime = 0;
        }
    }

    /**
     * Previous and next buttons, wired by the generated binding, call the page's lastQues and
     * nextQues functions.
     */
    @OnClick({R2.id.tv_last, R2.id.tv_next})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_last) {
            mX5WebView.loadUrl("javascript:lastQues()");
        } else if (id == R.id.tv_next) {
            mX5WebView.loadUrl("javascript:nextQues()");
        }
    }

    /**
     * Types 1 and 2 both toast the content only when flag is false; flag true, any other type, a
     * null parse result and parse exceptions all end with no toast. For example, a type-2 message
     * with flag false shows its content.
     */
    private void parseHtmlMsg(String jsonStr) {
        try {
            HtmlBean htmlBean = JSONUtils.fromJson(jsonStr, HtmlBean.class);
            if (htmlBean == null) {
                return;
            }
            int type = htmlBean.getType();
            switch (type) {
                case 1:
                    if (!htmlBean.isFlag()) {
                        ToastUtil.showShort(htmlBean.getContent());
                    }
                    break;
                case 2:
                    if (!htmlBean.isFlag()) {
                        ToastUtil.showShort(htmlBean.getContent());
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pending chooser callbacks; onActivityResult answers whichever is set and nulls it so it is
     * not answered twice.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    /**
     * Restricts the chooser to openable image content.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "请选择"), REQUEST_CODE);
    }

    private ExamDoActivity getActivity() {
        return ExamDoActivity.this;
    }

    @Override
    public void setCurrentPage(PageType type) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * JSON of the paper detail returned to the page by getExamInfo; null until requestSuccess
     * runs.
     */
    private  String data;
    @Override
    public void requestSuccess(BeanExam.BeanExamDetail data) {
        // The paper is serialized before the page loads so getExamInfo has data when the page
        // asks. updateTitle then starts the countdown, and the bottom navigation bar appears.
        this.data = new Gson().toJson(data);
        this.detailsInfo = data;
        updateTitle(data);
        mX5WebView.loadUrl(url);
        mLlBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestError(String msg, int code) {
        // Any failure hides the web view and bottom bar and shows the empty text. Code 1 stops
        // there; any other code also shows a non-cancelable error dialog whose confirm finishes
        // the activity.
        mViewParent.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.VISIBLE);
        mLlBottom.setVisibility(View.GONE);
        if (code != 1) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText("提示")
                    .setContentText(msg)
                    .setConfirmClickListener((dialog1) -> {
                        getActivity().finish();
                        dialog1.dismiss();
                    });
            dialog.show();
            dialog.setCancelable(false);
        }
    }

    @Override
    public void submitOneSuccess(int questionType) {

    }

    @Override
    public void submitOneFailure(int code, String msg) {
        // Reports the ids saved by the latest submitQuestion to the page's isDo function; with a
        // sub-question the argument is joined by a comma, e.g. ids q1 and s2 give 'q1,s2'.
        if (TextUtils.isEmpty(subQuestionId)) {
            mX5WebView.loadUrl("javascript:isDo('" + paperStuQuestionId + "')");
        } else {
            mX5WebView.loadUrl("javascript:isDo('" + paperStuQuestionId + "," + subQuestionId + "')");
        }
    }

    @Override
    public void getUnDoSuccess() {
        // No unanswered questions, so it goes straight to the submit confirmation.
        submit();
    }

    @Override
    public void getUndoFail() {
        // The warning's confirm submits immediately, with no second dialog, and takes openClassId
        // from mBeanStuExam; submit and forceSubmit take it from detailsInfo. A
        // NullPointerException there is only printed.
        mRightButton.setEnabled(true);
        if (detailsInfo == null) {
            return;
        }
        dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("提示")
                .setContentText("当前有题目未作答，是否确定提交")
                .setConfirmText("确定")
                .setConfirmClickListener((dialog1)->{
                    dialog1.dismiss();
                    try {
                        getActivity().mPresenter.submitAllQuestion(detailsInfo.getStuExamId(),
                                detailsInfo.getExamId(),
                                mBeanStuExam.getOpenClassId(),
                                mBeanStuExam.getExamTermTimeId(),
                                detailsInfo.getUniqueId(),
                                detailsInfo.getPaperStructUnique(), useTime);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }).setCancelText("取消")
                .setCancelClickListener((dialog1)->{
                    getActivity().dismiss();
                }).show();
    }

    @Override
    public void submitAllSuccess(String msg) {
        // After submit or forceSubmit this reuses their progress dialog and turns it into a
        // success message; otherwise it builds a new one. Confirming dismisses it and finishes the
        // activity.
        if (dialog == null) {
            dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        }
        dialog.showContentText(false).setTitleText(msg)
                .setConfirmText("确定").showCancelButton(false)
                .setConfirmClickListener((dialog1)->{
                    getActivity().dismiss();;
                    getActivity().finish();
                }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        dialog.show();

    }

    /**
     * Together with subQuestionId, holds only the ids of the latest answer passed to
     * submitQuestion, which submitOneFailure reports back to the page.
     */
    private String paperStuQuestionId;//试题id
    private String subQuestionId;//子题id

    private void sendPaperStuQuestionId(String id, String subId) {
        paperStuQuestionId = id;
        subQuestionId = subId;
    }

    private BeanStuExamBase.BeanStuExam mBeanStuExam;


    /**页面接口*/
    private static final String url = "file:///android_asset/html/exam.html";

    /**
     * Bridge called from page script. isSubmit posts its dialog work to the main thread with
     * runOnUiThread.
     */
    class JavaScriptInterface {


        @JavascriptInterface
        public String getExamInfo() {
            // Returns the paper JSON set in requestSuccess, or null when called before it.
            return data;
        }

        /**
         * 打印日志信息
         */
        @JavascriptInterface
        public void log(String msg) {
            Log.d("###########", msg);
        }

        /**
         * 保存问题答案
         */
        @JavascriptInterface
        public void submitQuestion(String paperStuQuestionId,
                                   int questionType,
                                   String stuAnswer,
                                   String paperStuSubQuestionId,
                                   String subQuestionId,
                                   float subQuestionScore) {
            // The ids are recorded first so a failed save can be reported for this question. An
            // empty answer only triggers a toast; the payload is still built and sent.
            sendPaperStuQuestionId(paperStuQuestionId, subQuestionId);
            if (TextUtils.isEmpty(stuAnswer)) {
                ToastUtil.showShort("提交答案为空！");
            }
            JsonObject jsonObject = new JsonObject();
            try {
                jsonObject.addProperty("paperStuQuestionId", paperStuQuestionId);
                jsonObject.addProperty("questionType", questionType);
                jsonObject.addProperty("stuAnswer", stuAnswer);
                // Only question types 8, 9 and 11 carry sub-question fields. Every payload gets
                // examId, sourceType 2 and the student's userId.
                if (questionType == 8
                        || questionType == 9
                        || questionType == 11) {
                    jsonObject.addProperty("paperStuSubQuestionId", paperStuSubQuestionId);
                    jsonObject.addProperty("subQuestionId", subQuestionId);
                    jsonObject.addProperty("subQuestionScore", subQuestionScore);

                }
                jsonObject.addProperty("examId", mBeanStuExam.getExamId());
                jsonObject.addProperty("sourceType", 2);
                jsonObject.addProperty("userId", Constant.getUserId());
            }catch (Exception e){
                e.printStackTrace();
            }
            // The presenter reports the outcome through submitOneSuccess or submitOneFailure.
            getActivity().mPresenter.saveExamOneQuestion(jsonObject.toString());
        }

        /**
         * 是否提交考试<br>
         * 0:提示未做完题目
         * 1:无题未做，直接提交
         */
        @JavascriptInterface
        public void isSubmit(int why) {
            // Any value other than 0 or 1 does nothing. Confirming the why-0 dialog leads to the
            // second confirmation in submit rather than submitting at once.
            outerActivity().runOnUiThread(() -> {
            if (why == 0) {
                dialog = new SweetAlertDialog(getActivity());
                dialog.setTitleText("提示")
                        .setContentText("当前有题目未作答，是否确定提交")
                        .setConfirmText("确定")
                        .setConfirmClickListener((dialog1) ->{
                            outerActivity().dismiss();
                            outerActivity().submit();
                        }).setCancelText("取消")
                        .setCancelClickListener((dialog1 -> {
                            outerActivity().dismiss();
                        })).show();
            } else if (why == 1) {
                outerActivity().submit();
            }
            });
        }

        /**
         * 预览资料
         * @param url
         */
        @JavascriptInterface
        public void previewStatement(String url) {
            // A null or empty url is ignored; otherwise the resource screen opens through ARouter
            // with the url under "ykt_url".
            if (!TextUtils.isEmpty(url)) {
                ARouter.getInstance().build("/resource_center/ResActivity")
                        .withString("ykt_url", url)
                        .navigation();
            }
        }

        private ExamDoActivity outerActivity() {
            return ExamDoActivity.this;
        }
    }

    /*********************************************提交**************************************************/

    private void submit() {
        // Confirm turns this same dialog into a progress spinner and calls submitAllQuestion;
        // submitAllSuccess later reuses it. A NullPointerException, such as detailsInfo being
        // null, is printed and closes the dialog.
        dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("提示")
                .setContentText("是否确定提交考试")
                .setConfirmText("确定")
                .setConfirmClickListener((dialog1)->{
                    dialog1.showContentText(false).showCancelButton(false)
                            .setTitleText("请稍后……")
                            .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                    try {
                        getActivity().mPresenter.submitAllQuestion(detailsInfo.getStuExamId(),
                                detailsInfo.getExamId(),
                                detailsInfo.getOpenClassId(),
                                mBeanStuExam.getExamTermTimeId(),
                                detailsInfo.getUniqueId(),
                                detailsInfo.getPaperStructUnique(), useTime);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        getActivity().dialog.dismiss();
                    }
                }).setCancelText("取消")
                .setCancelClickListener((dialog1)->{
                    getActivity().dismiss();
                }).show();
    }

    private void forceSubmit() {
        // Same submission as submit, but with no cancel button and not cancelable, so confirming
        // is the only way to close it; updateTitle calls it when the countdown reaches 1.
        dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("提示")
                .setContentText("考试时间已到，请提交考试")
                .setConfirmText("确定")
                .showCancelButton(false)
                .setConfirmClickListener((dialog1) ->{
                    dialog1.showContentText(false).showCancelButton(false)
                            .setTitleText("请稍后……")
                            .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                    try {
                        getActivity().mPresenter.submitAllQuestion(detailsInfo.getStuExamId(),
                                detailsInfo.getExamId(),
                                detailsInfo.getOpenClassId(),
                                mBeanStuExam.getExamTermTimeId(),
                                detailsInfo.getUniqueId(),
                                detailsInfo.getPaperStructUnique(), useTime);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        getActivity().dialog.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void updateTitle(BeanExam.BeanExamDetail data){
        // Every countdown value is formatted into the toolbar title. Values 120 and 60 show the
        // two- and one-minute toasts, and value 1 opens forceSubmit.
        RxCountDown.countdown(data.getLimitTime())
                .compose(RxUtils.schedulersTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((integer) -> {
                    if (integer == 60) {
                        showMessage("离本次考试结束还有1分钟");
                    }
                    if (integer == 120) {
                        showMessage("离本次考试结束还有2分钟");
                    }
                    if (integer == 1) {
                        forceSubmit();
                    }
                    if (mToolTitle != null) {
                        mToolTitle.setText(DateTimeFormatUtil.formatFloatTimeLegth(integer));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly: it shows an exit warning whose confirm opens the submit
        // confirmation.
        close();
    }


    /**
     * 关闭做题界面
     */
    private void close() {
        showDialog();
    }

    private void showDialog() {
        dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("警告")
                .setContentText("你当前处于做题状态，退出后将会提交此次作答记录，请确认是否退出？")
                .setConfirmText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setConfirmClickListener((dialog1)->{
                    dialog1.dismiss();
                    submit();
                })
                .setCancelClickListener((dialog1)->{
                    dialog1.dismiss();
                }).show();
    }

    private void dismiss(){
        // Does nothing when the shared dialog is null or not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 选择照片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On OK with this request code, the picked Uri, or null when no intent came back, goes to
        // whichever callback is pending. On cancel both are answered with null regardless of
        // request code. Other result codes leave them pending.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if (null != uploadFile) {
                    Uri result = intent == null ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = intent == null ? null : intent.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }

        } else if (resultCode == RESULT_CANCELED) {
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the web view from its container before destroying it, then closes any dialog
        // still showing.
        if (mViewParent != null) {
            mViewParent.removeAllViews();
        }
        if (mX5WebView != null) {
            mX5WebView.destroyDrawingCache();
            mX5WebView.destroy();
            mX5WebView = null;
        }
        dismiss();
    }
}
