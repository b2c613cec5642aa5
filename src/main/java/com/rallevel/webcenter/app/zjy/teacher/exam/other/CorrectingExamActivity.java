/*
 * Shows one student's exam at a time in an X5 web page, where the user can move between questions,
 * reject the exam or submit the marking. Loading runs as a chain: onCreate asks the presenter for
 * the student list, that callback fills the toolbar menu and requests the preview at mPosition,
 * and the preview callback stores the exam as JSON in data before loading the page, which reads it
 * back through the "stu" bridge. The page answers through bridge calls and alert() messages parsed
 * as JSON, and a submit tap sets flag so the next parsed alert sends the marking.
 */
package com.rallevel.webcenter.app.zjy.teacher.exam.other;

import android.content.Context;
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
import android.view.ViewGroup;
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
import com.rallevel.webcenter.app.zjy.teacher.exam.BeanExamBase;
import com.rallevel.webcenter.app.zjy.teacher.exam.info.BeanExamStuBase;
import com.rallevel.webcenter.bean.HtmlBean;
import com.rallevel.webcenter.utils.JSONUtils;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.libraryframework.mvp.BaseMvpActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.List;

public class CorrectingExamActivity extends BaseMvpActivity<CorrectingExamPresenter> implements View.OnClickListener, ActionMenuView.OnMenuItemClickListener, CorrectingExamContract.IView {

    /**
     * Toolbar menu of students; each item's id is that student's index in mStuList, so a tapped id
     * can be used as mPosition directly.
     */
    private ActionMenuView mMenuView;
    private TextView tvSubmit, tvReject;
    private FrameLayout mWebView;
    /**
     * Read from the launching intent; its title names the toolbar and its ids go into every
     * presenter request.
     */
    private BeanExamBase.BeanExam examInfo;
    /**
     * JSON of the current student's exam preview, handed to the page by getExamInfo; it is null
     * until the first preview arrives.
     */
    private String data;
    private List<BeanExamStuBase.BeanExamStu> mStuList;
    /**
     * Index into mStuList of the student being shown; it starts at the "ykt_position" extra
     * (default 0) and is then replaced by the id of each tapped menu item.
     */
    private int mPosition;
    private int mStatus;
    public X5WebView mX5WebView;
    /**
     * Asset page reloaded after every preview, so it always starts from the current data.
     */
    private String url = "file:///android_asset/html/correctingExam.html";
    /**
     * Set to 1 by a submit tap and back to 0 when the next alert parses, which is when the marking
     * request goes out.
     */
    private int flag = 0;
    //单文件选择回调
    private ValueCallback<Uri> uploadFile;
    //多文件选择回调
    private ValueCallback<Uri[]> uploadFiles;
    private static final int FILE_CHOOSER_RESULT_CODE = 1;

    /**
     * The extras are read before initTopView because it sets the toolbar title from examInfo, and
     * setCurrentPage comes last because it starts the request chain that ends in loading the web
     * view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_correcting_tea);
        examInfo = getIntent().getParcelableExtra(BeanExamBase.BeanExam.TAG);
        mPosition = getIntent().getIntExtra("ykt_position", 0);
        mStatus = getIntent().getIntExtra("ykt_status", 0);
        initTopView();
        initView();
        initWebView();
        setCurrentPage(PageType.loading);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CorrectingExamPresenter();
    }

    @Override
    protected boolean autoLoading() {
        return false;
    }

    /**
     * Makes this activity the listener for student taps in the action menu; empty_menu is inflated
     * here and again after every change to the student items.
     */
    @Override
    public void initTopView() {
        super.initTopView();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mMenuView = (ActionMenuView) findViewById(R.id.action_menu);
        toolbar.setTitle(examInfo.getTitle());
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((v) -> onBackPressed());
        getMenuInflater().inflate(R.menu.empty_menu, mMenuView.getMenu());
        mMenuView.setOnMenuItemClickListener(this);
    }

    @Override
    public void initView() {
        mWebView = (FrameLayout) findViewById(R.id.web_view);
        tvReject = (TextView) findViewById(R.id.tv_reject);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        TextView tvLast = (TextView) findViewById(R.id.tv_last);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        tvLast.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        tvReject.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * Creates and configures the X5 view only once, letting it fill the container, with
     * JavaScript, DOM storage and file access on and its cache, database and geolocation storage
     * in private app directories. The chrome client then hides the container while loading, sends
     * file choosers to openFileChooseProcess and treats alert() text as messages for parseHtmlMsg.
     */
    private void initWebView() {
        if (mX5WebView == null) {
            mX5WebView = new X5WebView(this, null);
            mWebView.addView(mX5WebView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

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
            String dir = this.getDir("appcache", Context.MODE_PRIVATE).getPath();
            webSetting.setAppCachePath(dir);
            webSetting.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
            webSetting.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE)
                    .getPath());
            webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        mX5WebView.addJavascriptInterface(new JavaScriptInterface(), "stu");

        // On debuggable builds only, this enables remote debugging for the X5 WebView class; the
        // matching block at the end does the same for the platform WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        mX5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The container stays hidden until progress reaches 100, so a half-loaded page is
                // not shown.
                if (newProgress != 100) {
                    mWebView.setVisibility(View.GONE);
                } else {
                    mWebView.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                CorrectingExamActivity.this.uploadFile = uploadFile;
                openFileChooseProcess();
            }

            // Returning true tells the web view the app will answer filePathCallback itself, which
            // onActivityResult does.
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }

            // Cancelling the result and returning true ends the alert without showing a dialog, so
            // alert() serves only as a message channel.
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                parseHtmlMsg(message);
                result.cancel();
                return true;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                android.webkit.WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    private HtmlBean bean;

    /**
     * Types 1 and 2 toast only when flag is false, and types 3 and 4 always toast. Other types,
     * and JSON that fails to parse, are ignored. The last parsed bean is kept; the first reply
     * parsed after a submit tap sends the marking request.
     */
    private void parseHtmlMsg(String message) {
        try {
            // A parse error lands in the catch below and a null result skips the block; either way
            // flag stays 1, so a pending submit waits for the next alert that parses.
            bean = JSONUtils.fromJson(message, HtmlBean.class);
            if (bean != null) {
                switch (bean.getType()) {
                    case 1:
                        if (!bean.isFlag()) {
                            ToastUtil.showShort(bean.getContent());
                        }
                        break;
                    case 2:
                        if (!bean.isFlag()) {
                            ToastUtil.showShort(bean.getContent());
                        }
                        break;
                    case 3:
                        ToastUtil.showShort(bean.getContent());
                        break;
                    case 4:
                        ToastUtil.showShort(bean.getContent());
                        break;
                    default:
                        break;
                }
                // Any reply type triggers the marking, including types 3, 4 and unknown ones; flag
                // is cleared first so later alerts do not resend it.
                if (flag == 1) {
                    flag = 0;
                    if (mStuList != null && mStuList.size() > 0) {
                        // The arguments go in the order examStuId, then stuId, which is the
                        // reverse of the parameter names they fill.
                        mPresenter.markingStuExam(examInfo.getOpenClassId(), examInfo.getExamId(), examInfo.getExamTermTimeId(), mStuList.get(mPosition).getExamStuId(), mStuList.get(mPosition).getStuId(), 0.0d);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system picker for one openable image; both chooser callbacks share
     * FILE_CHOOSER_RESULT_CODE, so only which callback is stored tells onActivityResult what kind
     * of answer is waiting.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "请选择"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Only the loading state does work here: it requests the exam's students with mStatus as
     * isRead, and other page types do nothing.
     */
    @Override
    public void setCurrentPage(PageType type) {
        switch (type) {
            case loading:
                mPresenter.getExamReadStuList(examInfo.getCourseOpenId(), examInfo.getOpenClassId(), examInfo.getExamId(), examInfo.getExamTermTimeId(), mStatus);
                break;
        }
    }

    final class JavaScriptInterface {

        /**
         * 打印到控制台
         *
         * @param string
         */
        @JavascriptInterface
        public void log(String string) {
            Log.d("###########", string);
        }

        /**
         * Because data is set before the page is loaded, a freshly loaded page finds the current
         * student's exam here.
         */
        @JavascriptInterface
        public String getExamInfo() {
            return data;
        }

        /**
         * Saves one question's score at once, with content forwarded as the presenter's fourth
         * argument; only a failure is reported back.
         */
        @JavascriptInterface
        public void saveStuExamScore(String questionId, float fenshu, String type, String content) {
            mPresenter.saveStuExamQuestionScore(questionId, fenshu, type, content);
        }

        /**
         * Routes to /resource_center/ResActivity with the page-supplied URL as "ykt_url";
         * previewStatement below does the same.
         */
        @JavascriptInterface
        public void showFile(String url) {
            ARouter.getInstance()
                    .build("/resource_center/ResActivity")
                    .withString("ykt_url", url)
                    .navigation();
        }

        @JavascriptInterface

        public void previewStatement(String url) {
            ARouter.getInstance()
                    .build("/resource_center/ResActivity")
                    .withString("ykt_url", url)
                    .navigation();
        }

    }

    /**
     * Item ids were set to list indices when the menu was built. For example, tapping the third
     * student (id 2) sets mPosition to 2 and requests mStuList.get(2)'s preview.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        mPosition = item.getItemId();
        if (mStuList != null && mStuList.size() > 0) {
            mPresenter.getStuExamPreview(mStuList.get(mPosition).getExamStuId(), examInfo.getOpenClassId(), examInfo.getCourseOpenId(), examInfo.getExamId(), mStuList.get(mPosition).getStuId());
        }
        return true;
    }


    /**
     * Stores the exam as JSON for getExamInfo and shows reject and submit only when canRead is
     * nonzero. It then reloads the asset page so the page picks up the new JSON.
     */
    @Override
    public void getStuExamPreviewSuccess(BeanExamTea.BeanExam exam) {
        data = new Gson().toJson(exam);

        if (exam.getCanRead() == 0) {
            tvReject.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvReject.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.VISIBLE);
        }
        mX5WebView.loadUrl(url);
    }

    /**
     * Rebuilds the menu so student i becomes an item in group 17 with id and order i, titled with
     * the name; with three students the ids are 0, 1 and 2, followed by empty_menu's items. It
     * then requests the preview at mPosition, so the first screen shows the student chosen by the
     * intent.
     */
    @Override
    public void getExamReadStuListSuccess(BeanExamStuBase data) {
        mMenuView.getMenu().clear();
        mStuList = data.getExamStuList();
        for (int i = 0; i < data.getExamStuList().size(); i++) {
            mMenuView.getMenu().add(17, i, i, data.getExamStuList().get(i).getStuName());
        }
        getMenuInflater().inflate(R.menu.empty_menu, mMenuView.getMenu());

        if (mStuList != null && mStuList.size() > 0) {
            mPresenter.getStuExamPreview(mStuList.get(mPosition).getExamStuId(), examInfo.getOpenClassId(), examInfo.getCourseOpenId(), examInfo.getExamId(), mStuList.get(mPosition).getStuId());
        }
    }

    /**
     * Removes the item whose id is mPosition while mStuList keeps every entry, so the ids left in
     * the menu still match their list indices. The page keeps showing the same student.
     */
    @Override
    public void rejectExamSuccess(BeanBase data) {
        showMessage(data.getMsg());
        mMenuView.getMenu().removeItem(mPosition);
        getMenuInflater().inflate(R.menu.empty_menu, mMenuView.getMenu());
    }

    /**
     * Handled like a reject: the marked student's item leaves the menu and mStuList stays whole.
     */
    @Override
    public void markingStuExamSuccess(BeanBase data) {
        showMessage(data.getMsg());
        mMenuView.getMenu().removeItem(mPosition);
        getMenuInflater().inflate(R.menu.empty_menu, mMenuView.getMenu());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            flag = 1;
            // Asks the page to compute the auto-scored questions. The marking request is sent
            // once the page's reply has been parsed into bean, and it sends a score of 0.
            mX5WebView.loadUrl("javascript:getAutoQuesScore()");
        } else if (id == R.id.tv_last) {
            //上题
            mX5WebView.loadUrl("javascript:lastQues()");
        } else if (id == R.id.tv_next) {
            //下一题
            mX5WebView.loadUrl("javascript:nextQues()");
        } else if (id == R.id.tv_reject) {
            // Only the confirm button sends rejectExam for the student at mPosition, and an empty
            // list sends nothing.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("确定退回此次考试")
                    .setCancelText("取消")
                    .setCancelClickListener(SweetAlertDialog::dismiss)
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        if (mStuList != null && mStuList.size() > 0) {
                            mPresenter.rejectExam(mStuList.get(mPosition).getExamStuId());
                        }
                    })
                    .show();
        }
    }

    /**
     * Answers whichever file callback the page left waiting, then drops it because each callback
     * is answered once. On RESULT_OK a missing intent gives null, and the multi-file callback then
     * gets a one-element array holding null. A cancel gives null, and any other result code
     * answers neither callback and leaves both stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == FILE_CHOOSER_RESULT_CODE) {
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

    /**
     * Back first walks the page's own history; the key reaches the activity only when there is
     * none.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mX5WebView.canGoBack()) {
            mX5WebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * The bridge is removed and the view detached from its container before the X5 view is
     * destroyed, and all of this runs before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (mX5WebView != null) {
            mX5WebView.removeJavascriptInterface("stu");
            mWebView.removeView(mX5WebView);
            mX5WebView.destroy();
        }
        super.onDestroy();
    }
}
