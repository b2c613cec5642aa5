/*
 * Shows a student's exam record in an X5 web view. The exam comes from the intent, first as a JSON
 * string and then as a Parcelable. PreviewExamManager is asked for its data, and on success the
 * activity keeps the data string and loads a local asset page. That page pulls the data through
 * the "stu" JavaScript interface. The page also sends JSON messages through alert(), which become
 * toasts, and its file-chooser requests go to a system image picker whose answer returns in
 * onActivityResult. The bottom buttons call the page's lastQues and nextQues functions. In
 * onCreate the exam must be parsed and the views bound before the web view, toolbar and request
 * are set up.
 */
package com.rallevel.faceteach.app.other.student;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.prinono.widget.webview.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.app.other.student.worngquestion.WrongQuesListActivity;
import com.rallevel.faceteach.app.other.teacher.HtmlBean;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.BeanWrongData;
import com.rallevel.faceteach.utils.JSONUtils;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

@Route(path = "/faceteach/ExamRecordActivity")
public class ExamRecordActivity extends BaseActivity implements IPreviewOpration{

   /**
    * The asset page is loaded only after the request succeeds, and it fetches the exam data itself
    * through getExamInfo rather than from the URL.
    */
   private static final String url = "file:///android_asset/html/previewExam.html";
   /**
    * Filled in onCreate from the "ykt_bundle_data" extra; the title, the request and the
    * wrong-question button all read it.
    */
   private BeanStuExamBase.BeanStuExam mBeanStuExam;
   @BindView(R2.id.web_view)
   FrameLayout mViewParent;
   /**
    * Created once in initWebView and set to null in onDestroy.
    */
   public X5WebView mX5WebView;

   /**
    * Pending chooser callbacks from the page, one for the single-Uri form and one for the array
    * form; each is cleared after one value is delivered in onActivityResult.
    */
   private ValueCallback<Uri> uploadFile;
   private ValueCallback<Uri[]> uploadFiles;

   @BindView(R2.id.tv_empty)
   TextView mTvEmpty;
   @BindView(R2.id.ll_bottom)
   LinearLayout mLlBottom;

   /**
    * Built with this activity as its IPreviewOpration, so the request result comes back through
    * requestSuccess or requestFailure below.
    */
   private PreviewExamManager mManager;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      //接收上个页面传递过来的数据
      mBeanStuExam = new Gson().fromJson(getIntent().getStringExtra("ykt_bundle_data"), BeanStuExamBase.BeanStuExam.class);
      if(mBeanStuExam==null)
         mBeanStuExam=getIntent().getParcelableExtra("ykt_bundle_data");

      setContentView(R.layout.faceteach_activity_preview_stu);
      // Binding must happen before initWebView, because that method adds the new web view into
      // mViewParent.
      ButterKnife.bind(this);
      initWebView();//初始化webview
      initTopView();
      initView();
   }

   @SuppressLint("SetJavaScriptEnabled")
   private void initWebView() {
      // Settings are applied only when the view is first created, while the JS interface, chrome
      // client and long-click listener below are attached on every call.
      if (mX5WebView == null) {
         mX5WebView = new X5WebView(this, null);
         mViewParent.addView(mX5WebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
         //支持访问文件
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
         // getDir with mode 0 (MODE_PRIVATE) gives app-private folders for the app cache,
         // databases and geolocation data.
         webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
         webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
         webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                 .getPath());
         webSetting.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);

      }

      //与js交互
      mX5WebView.addJavascriptInterface(new JavaScriptInterface(), "stu");
      // Sets the over-scroll mode on the underlying view returned by getView().
      mX5WebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);

      mX5WebView.setWebChromeClient(new WebChromeClient() {
         //处理javascript中的alert
         @Override
         public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            // s1 is the alert text, which the page uses to send JSON; cancelling the result and
            // returning true means no dialog is shown.
            String msg = s1;
            parseHtmlMsg(msg);
            jsResult.cancel();
            return true;
         }

         @Override
         public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            // The container is hidden on every progress update and shown again at 100, so a page
            // at 40 stays invisible until loading completes.
            mViewParent.setVisibility(View.INVISIBLE);
            if (progress >= 100) {
               mViewParent.setVisibility(View.VISIBLE);
            }
         }

         @Override
         public boolean onShowFileChooser(WebView webView,
                                          ValueCallback<Uri[]> valueCallback,
                                          FileChooserParams fileChooserParams) {
            // Keeps the callback for onActivityResult; returning true tells the web view the app
            // will answer it.
            uploadFiles = valueCallback;
            openFileChooseProcess();
            return true;
         }

         @Override
         public void openFileChooser(ValueCallback<Uri> uploadMsgs,
                                     String acceptType,
                                     String capture) {
            uploadFile = uploadMsgs;
            openFileChooseProcess();

         }

      });

      // Returning true consumes long clicks, so the web view's default long-press handling does
      // not run.
      mX5WebView.setOnLongClickListener(v -> true);
   }

   private void openFileChooseProcess() {
      // Opens a picker for openable images; request code 4369 is the one onActivityResult matches.
      Intent i = new Intent(Intent.ACTION_GET_CONTENT);
      i.addCategory(Intent.CATEGORY_OPENABLE);
      i.setType("image/*");
      startActivityForResult(Intent.createChooser(i, "请选择"), 4369);
   }

   /**
    * Types 1 and 2 behave the same way: the content is toasted only when flag is false. Other
    * types are ignored, and a parse error is printed and swallowed, so a non-JSON alert does
    * nothing.
    */
   private void parseHtmlMsg(final String msg) {
      HtmlBean bean = null;

      try {
         bean = JSONUtils.fromJson(msg, HtmlBean.class);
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
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void initTopView() {
      super.initTopView();
      mToolTitle.setText(mBeanStuExam.getTitle());

      mRightButton.setVisibility(View.VISIBLE);
      mRightButton.setText("错题分析");
      mRightButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Intent intent=new Intent(ExamRecordActivity.this, WrongQuesListActivity.class);
            // Passes the fixed value 2 together with the exam, course and class ids from the
            // current exam.
            BeanWrongData beanWrongData=new BeanWrongData(2,mBeanStuExam.getExamId(),
                    mBeanStuExam.getCourseOpenId(),mBeanStuExam.getOpenClassId());
            intent.putExtra("BeanWrongData",beanWrongData);
            startActivity(intent);
         }
      });
   }

   @Override
   public void initView() {
      mManager = new PreviewExamManager(this);
      mManager.requestPreviewExam(mBeanStuExam);
   }

   private String data;
   @Override
   public void requestSuccess(String data) {
      // Stored before loadUrl, so the data is ready when the page calls getExamInfo.
      this.data=data;
      mX5WebView.loadUrl(url);
      mLlBottom.setVisibility(View.VISIBLE);
   }

   @Override
   public void requestFailure(String msg) {
      // On failure the message replaces the content: the empty text is shown, while the bottom bar
      // and the web view are hidden.
      mTvEmpty.setVisibility(View.VISIBLE);
      mTvEmpty.setText(msg);
      mLlBottom.setVisibility(View.GONE);
      if(mX5WebView!=null)
         mX5WebView.setVisibility(View.GONE);
   }

   final class JavaScriptInterface {
      JavaScriptInterface() {
      }

      @JavascriptInterface
      public String getExamInfo(){
         // Returns null if the page asks before requestSuccess has stored the data.
         return data;
      }
      @JavascriptInterface
      public void showFile(String url) {
         // showFile and previewStatement both open the same resource route with the given URL.
         ARouter.getInstance().build("/resource_center/ResActivity")
                 .withString("ykt_url", url)
                 .navigation();
      }
      @JavascriptInterface
      public void previewStatement(String url) {
         ARouter.getInstance().build("/resource_center/ResActivity")
                 .withString("ykt_url", url)
                 .navigation();
      }

      @JavascriptInterface
      public void log(String str) {
         Log.d("###########", str);
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode,
                                   Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      // On RESULT_OK with code 4369, each pending callback gets the picked Uri, which is null if
      // no intent came back, so the array form then receives a one-element array holding null; any
      // other result code leaves the callbacks pending.
      if (resultCode == RESULT_OK) {
         if (requestCode == 4369) {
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
      // Detaches the web view from its parent before destroying it, and clears the field so later
      // code sees null.
      if (mViewParent != null) {
         mViewParent.removeAllViews();
      }
      if (mX5WebView != null) {
         mX5WebView.destroyDrawingCache();
         mX5WebView.destroy();
         mX5WebView = null;
      }
      super.onDestroy();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back first steps through the web view's history, and only leaves the activity when there
      // is no earlier page.
      if (keyCode == KeyEvent.KEYCODE_BACK && mX5WebView.canGoBack()) {
         mX5WebView.goBack(); //goBack()表示返回WebView的上一页面
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }

   @OnClick({R2.id.tv_last, R2.id.tv_next})
   public void onViewClicked(View view) {
      int id = view.getId();
      if (id == R.id.tv_last) {
         // Calls a global function in the loaded page; this does nothing useful until the asset
         // page has loaded.
         mX5WebView.loadUrl("javascript:lastQues()");
      } else if (id == R.id.tv_next) {
         mX5WebView.loadUrl("javascript:nextQues()");
      }
   }
}
