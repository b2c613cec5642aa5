/*
 * Runs the teacher's homework-correction screen, which pairs native toolbar controls with a
 * bundled HTML page in an X5 web view. onCreate reads the homework and starting index from the
 * intent and builds the views, then setCurrentPage(loading) starts a chain: getReadStuList, then
 * getUnReadStuListSuccess fills the menu with one item per student, then getStuHomeworkPreview,
 * then getHomeworkPreviewSuccess stores the detail as JSON and loads the page. The page reads that
 * JSON and saves scores through the "stu" bridge, and it answers native requests with alerts that
 * parseHtmlMsg turns into HtmlBean messages. mPosition is both the index into mStuList and the id
 * of the matching menu item.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.webview.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanZjyHomeworkBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.info.BeanHomeworkStuBase;
import com.rallevel.webcenter.bean.HtmlBean;
import com.rallevel.webcenter.bean.StuHomework;
import com.rallevel.webcenter.utils.JSONUtils;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BaseMvpActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.List;

public class CorrectingHomeworkActivity extends BaseMvpActivity<CorrectingHomeworkPresenter> implements View.OnClickListener, CorrectingHomeworkContract.IView, ActionMenuView.OnMenuItemClickListener {

    private Toolbar mToolbar;

    /**
     * Holds one item per student, whose item id equals that student's index in mStuList, followed
     * by the entries of empty_menu.
     */
    private ActionMenuView mMenuView;

    /**
     * Loaded only after a preview arrives, so the page can read the current student's detail from
     * getHomeworkInfo when it starts.
     */
    private String url = "file:///android_asset/html/correctingHomework.html";
    public X5WebView mX5WebView;
    private FrameLayout mWebView;

    /**
     * A pending file-chooser callback set by openFileChooser. onActivityResult answers it and
     * clears it.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * The multi-file form of the pending callback, set by onShowFileChooser and answered and
     * cleared the same way as uploadFile.
     */
    private ValueCallback<Uri[]> uploadFiles;
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    /**
     * The last message parsed from a page alert. Input that fails to parse leaves the previous
     * value here.
     */
    private HtmlBean bean;
    /**
     * The current student's homework detail as JSON, returned to the page by getHomeworkInfo. It
     * stays null until the first preview succeeds.
     */
    private String data;

    private BeanZjyHomeworkBase.BeanHomework mHomework;

    private List<BeanHomeworkStuBase.BeanHomeworkStu> mStuList;//未批改学生列表
    /**
     * Starts from the "ykt_position" extra, defaulting to 0, and must be below mStuList's size.
     * For example, an extra of 2 with only two students makes mStuList.get(2) throw when the list
     * arrives.
     */
    private int mPosition;//当前下标
    /**
     * Taken from the "ykt_status" extra and passed unchanged to getReadStuList.
     */
    private int mStatus;

    private TextView tvReject;
    private TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_fragemnt_correcting_homework_tea);
        // Must be non-null: initTopView reads its title, and every presenter request takes its ids
        // from it.
        mHomework = getIntent().getParcelableExtra(BeanZjyHomeworkBase.BeanHomework.TAG);
        mPosition = getIntent().getIntExtra("ykt_position",0);
        mStatus = getIntent().getIntExtra("ykt_status",0);
        initTopView();
        initView();
        initWebView();
        // Starts the network chain. It comes after initWebView because the chain ends in
        // mX5WebView.loadUrl.
        setCurrentPage(PageType.loading);

    }

    @Override
    protected void initPresenter() {
        mPresenter = new CorrectingHomeworkPresenter();
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolbar = findViewById(R.id.toolbar);
        mMenuView = findViewById(R.id.action_menu);
        if (mToolbar != null) {
            mToolbar.setTitle(mHomework.getTitle());
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(view -> onBackPressed());
            // empty_menu is inflated into the action menu here and again after each student list
            // or removal, so its entries always follow the student items.
            getMenuInflater().inflate(R.menu.empty_menu, mMenuView.getMenu());
            mMenuView.setOnMenuItemClickListener(this);
        }
    }

    @Override
    protected boolean autoLoading() {
        return false;
    }

    @Override
    public void initView() {
        mWebView = (FrameLayout) findViewById(R.id.web_view);
        tvReject = findViewById(R.id.tv_reject);
        tvSubmit = findViewById(R.id.tv_submit);

        findViewById(R.id.tv_last).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        tvReject.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * Set to 1 when the submit button is tapped. The next parsed alert resets it to 0 and decides
     * whether the mark is sent.
     */
    private int flag = 0;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        if (mX5WebView == null) {
            mX5WebView = new X5WebView(this, null);

            // A size of -1 is MATCH_PARENT in both directions, so the web view fills the
            // container.
            mWebView.addView(mX5WebView,
                    new FrameLayout.LayoutParams(
                            -1, -1));
            WebSettings webSetting = mX5WebView.getSettings();
            webSetting.setAllowFileAccess(true);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setUseWideViewPort(true);
            webSetting.setSupportMultipleWindows(false);
            webSetting.setAppCacheEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setJavaScriptEnabled(true);
            webSetting.setGeolocationEnabled(true);
            webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

            webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
            webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
            webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                    .getPath());
            webSetting.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);
        }
        // Exposes JavaScriptInterface to the page under the name "stu". It is registered outside
        // the null check, so the method is meant to run once, from onCreate.
        mX5WebView.addJavascriptInterface(new JavaScriptInterface(), "stu");
        // Remote debugging of web contents is turned on only when the app is built as debuggable.
        if(Build.VERSION.SDK_INT >= 19) {
            if(0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        mX5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Hides the container until loading reaches 100, so a partly loaded page is never
                // shown.
                if (i != 100) {
                    mWebView.setVisibility(View.GONE);
                } else {
                    mWebView.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(webView, i);
            }

            //For Android  >= 4.1
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Kept until onActivityResult passes the chosen image back.
                uploadFile = valueCallback;
                openFileChooseProcess();
            }


            // For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                // Returning true takes ownership of filePathCallback, which onActivityResult later
                // answers.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                // Alerts are a message channel: the message text is parsed as JSON, and
                // jsResult.cancel() plus returning true mean no dialog ever appears.
                parseHtmlMsg(s1);
                jsResult.cancel();
                return true;
            }
        });

        if(Build.VERSION.SDK_INT >= 19) {
            if(0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                android.webkit.WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }


    /**
     * Parses a page message into bean. Types 1 and 2 toast only when flag is false; 3 and 4 always
     * toast. The first message after a submit tap submits unless it is type 4. Malformed input
     * throws and is ignored, leaving the previous bean in place.
     */
    private void parseHtmlMsg(String str){
        try {
            bean = JSONUtils.fromJson(str, HtmlBean.class);
            if (bean!=null) {
                switch (bean.getType()) {
                    case 1:
                        if (!bean.isFlag()){
                            ToastUtil.showShort(bean.getContent());
                        }
                        break;
                    case 2:
                        if (!bean.isFlag()){
                            ToastUtil.showShort(bean.getContent());
                        }
                        break;
                    case 3:
                        ToastUtil.showShort(bean.getContent());
                        break;
                    case 4:
                        ToastUtil.showShort(bean.getContent());
                        break;
                }
                // For example, a tap on submit sets flag to 1 and the page alerts {"type":3,...}:
                // the content is toasted, flag returns to 0 and submit() runs. A type 4 reply
                // would toast and skip the submit.
                if (flag == 1) {
                    flag = 0;
                    if (bean.getType() != 4)
                        submit();
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * 打开文件选择器
     */
    private void openFileChooseProcess() {
        // Limits the chooser to openable image content. FILE_CHOOSER_RESULT_CODE sends the result
        // to onActivityResult.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "请选择"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    public void requestFailure(String msg) {

    }

    @Override
    public void setCurrentPage(PageType type) {
        switch (type) {
            case loading:
                // Only the loading state triggers work, which is the request for the student list
                // with the intent's status.
                mPresenter.getReadStuList(mHomework,mStatus);
                break;
        }

    }

    @Override
    public void getHomeworkPreviewSuccess(StuHomework.HomeworkDetail homeworkDetail) {
        // Serialized before loadUrl, so the page finds this student's data when it calls
        // stu.getHomeworkInfo().
        data = new Gson().toJson(homeworkDetail);
        // A canRead of 0 hides both reject and submit. Any other value shows them.
        if (homeworkDetail.getCanRead() == 0) {
            tvReject.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvReject.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.VISIBLE);
        }
        // Reloads the bundled page for every student, so its script starts fresh with the new
        // data.
        mX5WebView.loadUrl(url);
    }

    @Override
    public void rejectHomeworkSuccess(BeanBase bean) {
        showMessage(bean.getMsg());
        //界面刷新
        mMenuView.getMenu().removeItem(mPosition);
        //重新添加
        getMenuInflater().inflate(R.menu.empty_menu, mMenuView.getMenu());
    }

    @Override
    public void markingScoreSuccess(BeanBase bean) {
        //界面刷新
        showMessage(bean.getMsg());
        // Same refresh as after a rejection: drop the current student's item and append empty_menu
        // again.
        mMenuView.getMenu().removeItem(mPosition);
        //重新添加
        getMenuInflater().inflate(R.menu.empty_menu, mMenuView.getMenu());
    }

    @Override
    public void reviewHomeworkSuccess(BeanBase bean) {
        showMessage(bean.getMsg());
        mMenuView.getMenu().removeItem(mPosition);
        getMenuInflater().inflate(R.menu.empty_menu, mMenuView.getMenu());
    }

    @Override
    public void getUnReadStuListSuccess(BeanHomeworkStuBase bean) {
        // Clears the menu first so that reloading the list never duplicates entries. Each item
        // gets group 17, and both its id and its order are its index i.
        mMenuView.getMenu().clear();
        mStuList = bean.getHomeworkStuList();
        for (int i = 0; i < bean.getHomeworkStuList().size(); i++) {
            mMenuView.getMenu().add(17, i, i, bean.getHomeworkStuList().get(i).getStuName());
        }
        getMenuInflater().inflate(R.menu.empty_menu, mMenuView.getMenu());
        // With an empty or null list, no preview is requested and the page is never loaded.
        if (mStuList != null && mStuList.size() > 0) {
            mPresenter.getStuHomeworkPreview(mHomework.getCourseOpenId(),
                    mHomework.getOpenClassId(),
                    mHomework.getHomeworkId(),
                    mStuList.get(mPosition).getHomeworkStuId(),
                    mStuList.get(mPosition).getStuId()
            );
        }
    }

    public void requestScoreSuccess() {
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The item id is the student's index, as assigned in getUnReadStuListSuccess.
        mPosition = item.getItemId();
        if (mStuList != null && mStuList.size() > 0) {
            mPresenter.getStuHomeworkPreview(mHomework.getCourseOpenId(),
                    mHomework.getOpenClassId(),
                    mHomework.getHomeworkId(),
                    mStuList.get(mPosition).getHomeworkStuId(),
                    mStuList.get(mPosition).getStuId());
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_next) {
            // A "javascript:" URL runs the page's own function to move between questions. The
            // native side keeps no question state.
            mX5WebView.loadUrl("javascript:nextQues()");
        } else if (id == R.id.tv_last) {
            mX5WebView.loadUrl("javascript:lastQues()");
        } else if (id == R.id.tv_submit) {
            flag = 1;
            // The page answers through an alert, and parseHtmlMsg submits unless that answer is a
            // type 4 message.
            mX5WebView.loadUrl("javascript:getAutoQuesScore()");
        } else if (id == R.id.tv_reject) {
            // Rejecting needs confirmation. Confirm sends the current student's homeworkStuId, and
            // cancel only closes the dialog.
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
            dialog.setTitleText("提示").setContentText("确定退回当前作业？").setCancelText("取消").
                    setCancelClickListener(SweetAlertDialog::dismiss)
                    .setConfirmClickListener(dialog1 -> {
                        if (mStuList != null && mStuList.size() > 0) {
                            mPresenter.rejectHomework(mStuList.get(mPosition).getHomeworkStuId());
                        }
                        dialog1.dismiss();
                    });
            dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
            dialog.show();
        }
    }

    /**
     * Sends the overall mark with a score of 0. Per-question scores reach the server separately,
     * through saveStuHomeworkScore.
     */
    private void submit(){
        if (mStuList != null && mStuList.size() > 0) {
            mPresenter.markingStuHomework(mHomework.getCourseOpenId(),
                    mHomework.getOpenClassId(),
                    mHomework.getHomeworkId(),
                    mHomework.getHomeworkTermTimeId(),
                    mStuList.get(mPosition).getHomeworkStuId(),
                    mStuList.get(mPosition).getStuId(),
                    0);
        }
    }




    final class JavaScriptInterface {

        @JavascriptInterface
        public String getHomeworkInfo() {
            // Returns null if no preview has arrived yet.
            return data;
        }

        @JavascriptInterface
        public void log(String str) {
            Log.d("###########", str);
        }

        @JavascriptInterface
        public void saveStuHomeworkScore(String userHomeworkQuesListString,float score, String homeworkStuId, String stuId) {
            // Any failure is reported through showMessage. A successful save produces no visible
            // response.
            mPresenter.saveStuHomeworkQuestionScore(userHomeworkQuesListString,score, homeworkStuId, stuId);
        }

        @JavascriptInterface
        public void showFile(String fileUrl){
            Log.e("showFile: ",fileUrl);
            // Opens the resource screen with fileUrl passed as "ykt_url". previewStatement below
            // does the same.
            ARouter.getInstance().build("/resource_center/ResActivity")
                    .withString("ykt_url", fileUrl).navigation();
        }

        @JavascriptInterface
        public void previewStatement(String fileUrl){
            Log.e("previewStatement: ",fileUrl);
            ARouter.getInstance().build("/resource_center/ResActivity")
                    .withString("ykt_url", fileUrl).navigation();

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's history and leaves the activity only when that
        // history is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK && mX5WebView.canGoBack()) {
            mX5WebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On success, whichever callback is pending receives the chosen URI. The array form gets a
        // one-element array, whose element is null when the intent is null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILE_CHOOSER_RESULT_CODE:
                    Uri result1 = null;
                    Uri result2 = null;
                    if (uploadFile != null) {
                        result1 = null == intent ? null : intent.getData();
                        uploadFile.onReceiveValue(result1);
                        uploadFile = null;
                    }
                    if (uploadFiles != null) {
                        result2 = null == intent ? null : intent.getData();
                        uploadFiles.onReceiveValue(new Uri[]{result2});
                        uploadFiles = null;
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled chooser must still answer with null, or the page's pending file input is
            // never released. Result codes other than OK and CANCELED leave the callbacks pending.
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
    protected void onDestroy() {
        super.onDestroy();
        mHomework = null;
        // Detaches the web view from its container before destroying it, and drops the reference
        // so later calls see null.
        if (mWebView != null) {
            mWebView.removeAllViews();
        }
        if (mX5WebView != null) {
            mX5WebView.destroyDrawingCache();
            mX5WebView.destroy();
            mX5WebView = null;
        }
    }
}
