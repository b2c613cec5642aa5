/*
 * Shows one exam question in a read-only preview inside an X5 WebView. The question and its parent
 * big question arrive as Parcelable arguments from newInstance and are read in onCreate. initView
 * then rewrites the question's answer fields into display text according to the question type, and
 * only after that builds the WebView. Once the bundled HTML page finishes loading, the whole
 * question is serialized to JSON and handed to the page's initContent function, so all rewriting
 * must be done before that callback. Links clicked in the page and js-scheme prompts from its
 * script open other screens, and a back event walks the WebView history before being passed on.
 */
package com.rallevel.webcenter.app.mooc.exam.questions.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinono.widget.webview.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.app.WebActivity;
import com.rallevel.webcenter.bean.homework.BeanInput;
import com.rallevel.webcenter.bean.homework.BigQuestionsBean;
import com.rallevel.webcenter.bean.homework.MatchSelectContentBean;
import com.rallevel.webcenter.bean.homework.QuestionsBean;
import com.rallevel.webcenter.bean.homework.SubQuestionsBean;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.base.BaseFragment;
import com.seltavex.libraryframework.bus.event.MessageEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试问题
 */
public class PreviewQuestionsFragment extends BaseFragment {
    /**
     * Bound by the generated view binding; it hosts the WebView and is cleared in onDestroyView.
     */
    @BindView(R2.id.fl_content)
    FrameLayout mViewParent;

    /**
     * Created lazily by initWebView, then destroyed and nulled in onDestroyView, so a recreated
     * view gets a fresh instance.
     */
    public X5WebView mX5WebView;

    private BigQuestionsBean mBigQuestionsBean;
    private QuestionsBean mQuestionsBean;
    /**
     * Local asset page loaded into the WebView; reading it depends on the file access enabled in
     * initWebView.
     */
    private String mBaseUrl = "file:///android_asset/html/moocPreviewfExamQuestionDetail.html";
    /**
     * Arguments key marking that the choice answer has already been converted from indices to
     * labels, so a later initView on the same fragment does not parse label text as numbers.
     */
    private static final String ANSWER_PARSED = "answerParsed";

    /**
     * Both beans travel as Parcelables in the arguments bundle, which later also carries the
     * ANSWER_PARSED flag.
     */
    public static PreviewQuestionsFragment newInstance(QuestionsBean questionsBean, BigQuestionsBean bigQuestionsBean) {
        PreviewQuestionsFragment fragment = new PreviewQuestionsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(QuestionsBean.TAG, questionsBean);
        bundle.putParcelable(BigQuestionsBean.TAG, bigQuestionsBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set, both beans stay null, and initView dereferences them without
        // a check.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mQuestionsBean = bundle.getParcelable(QuestionsBean.TAG);
            mBigQuestionsBean = bundle.getParcelable(BigQuestionsBean.TAG);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.common_framelayout;
    }

    /**
     * Rewrites mQuestionsBean in place, then sets up the WebView; the cast below requires mContext
     * to be an Activity.
     */
    @Override
    public void initView() {
        ((Activity) mContext).getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //是否显示答案由大题设置决定
        mQuestionsBean.setDisplay(mBigQuestionsBean.isDisplayAnswer());
        int type = mQuestionsBean.getQuestionType();
        switch (type) {
            case QuestionsBean.SINGLE_CHOICE_QUESTION:
            case QuestionsBean.MULTIPLE_CHOICE_QUESTIONS:
                // The converted answer is written back into the bean held in the arguments, which
                // outlives the view, so the flag is checked before converting.
                if (getArguments().getBoolean(ANSWER_PARSED)) {
                    break;
                }
                StringBuilder builder = new StringBuilder();
                try {
                    // The stored answer is comma-separated indices into Constant.OPTIONS, e.g.
                    // "0,2" becomes OPTIONS[0]、OPTIONS[2]、 with a separator after every entry,
                    // including the last.
                    String[] strings = mQuestionsBean.getAnswer().split(",");
                    for (String string : strings) {
                        builder.append(Constant.OPTIONS[Integer.parseInt(string)]).append("、");
                    }
                } catch (Exception e) {
                    // A non-numeric or out-of-range index ends the loop here; the labels appended
                    // before it are still stored and the flag is still set.
                    e.printStackTrace();
                }
                mQuestionsBean.setAnswer(builder.toString());
                getArguments().putBoolean(ANSWER_PARSED, true);
                break;
            case QuestionsBean.JUDGMENT:
                try {
                    // The judgment answer is a single index and is replaced by its OPTIONS entry;
                    // an empty student answer is turned into null.
                    mQuestionsBean.setAnswer(Constant.OPTIONS[Integer.parseInt(mQuestionsBean.getAnswer())]);
                    if (TextUtils.isEmpty(mQuestionsBean.getStudentAnswer())) {
                        mQuestionsBean.setStudentAnswer(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case QuestionsBean.FILL_IN_THE_BLANK_OBJECTIVE:
            case QuestionsBean.FILL_IN_THE_BLANK_SUBJECTIVE:
                // Rebuilds one entry per expected blank from the student's JSON inputs, matched by
                // sortOrder. For example, with three blanks and inputs for sortOrder "0" and "2",
                // blanks 0 and 2 get the student's content and blank 1 stays empty.
                if (!TextUtils.isEmpty(mQuestionsBean.getStudentAnswer())) {
                    List<QuestionsBean.AnswerListBean> answerBeans = new ArrayList<>(mQuestionsBean.getAnswerList().size());
                    List<BeanInput> inputs = new Gson().fromJson(mQuestionsBean.getStudentAnswer(), new TypeToken<ArrayList<BeanInput>>() {
                    }.getType());
                    for (int i = 0; i < mQuestionsBean.getAnswerList().size(); i++) {
                        QuestionsBean.AnswerListBean answerListBean = new QuestionsBean.AnswerListBean();
                        answerListBean.setContent("");
                        answerListBean.setSortOrder(i);
                        // sortOrder is compared as a string with the decimal index; if several
                        // inputs share one sortOrder, the last one wins.
                        for (BeanInput beanInput : inputs) {
                            if (beanInput.getSortOrder().equals("" + i)) {
                                answerListBean.setContent(beanInput.getContent());
                            }
                        }
                        answerBeans.add(answerListBean);
                    }
                    mQuestionsBean.setAnswerList(answerBeans);
                } else {
                    //如果 未提交答案添加一个默认的空内容
                    List<QuestionsBean.AnswerListBean> answerBeans = new ArrayList<>(mQuestionsBean.getAnswerList().size());
                    // With no submitted answer, each blank still gets an empty entry so the page
                    // has one slot per blank.
                    for (int i = 0; i < mQuestionsBean.getAnswerList().size(); i++) {
                        QuestionsBean.AnswerListBean answerListBean = new QuestionsBean.AnswerListBean();
                        answerListBean.setContent("");
                        answerListBean.setSortOrder(i);
                        answerBeans.add(answerListBean);
                    }
                    mQuestionsBean.setAnswerList(answerBeans);
                }
                break;
            case QuestionsBean.QUESTIONS_AND_ANSWERS:
            case QuestionsBean.DOCUMENT_ANSWER:
                ArrayList<QuestionsBean.QuestionDocBean> temDocBeanList = new ArrayList<>();
                // Ensures the attachment list is present, even if empty, so Gson, which skips null
                // fields by default, still writes an array into the JSON.
                if (mQuestionsBean.getStuQuestionDocAnswer() == null) {
                    mQuestionsBean.setStuQuestionDocAnswer(temDocBeanList);
                }
                break;
            case QuestionsBean.MATCHING_QUESTION: //连线题

                StringBuilder stringBuilder = new StringBuilder();
                // Each answer entry's optionSelectContent is an index, and the answer becomes one
                // OPTIONS entry per line. For example, indices 2 then 0 give OPTIONS[2], a
                // newline, OPTIONS[0], a newline.
                for (int j = 0; j < mQuestionsBean.getAnswerList().size(); j++) {
                    stringBuilder.append(Constant.OPTIONS[Integer.parseInt(mQuestionsBean.getAnswerList().get(j).getOptionSelectContent())]).append("\n");
                }
                mQuestionsBean.setAnswer(stringBuilder.toString());

                if (mQuestionsBean.getMatchSelectContentList() != null && mQuestionsBean.getMatchSelectContentList().size() > 0) {
                    for (MatchSelectContentBean.MatchAnswerContentBean questionsBean : mQuestionsBean.getMatchSelectContentList()) {
                        //学生答案
                        questionsBean.setOptionSelectContent(questionsBean.getOptionSelectContent());
                        //正确答案
                        questionsBean.setOptionAnswerContent(questionsBean.getOptionAnswerContent());
                        questionsBean.setOptionContent(questionsBean.getOptionContent());
                    }
                }
                break;
            case QuestionsBean.READING_UNDERSTANDING:
            case QuestionsBean.CLOZE:
            case QuestionsBean.AUDIOVISUAL_QUESTIONS:
                StringBuilder answerBuilder = new StringBuilder();

                // Builds one line per sub-question that has a student answer, shaped as 第n小题：
                // followed by the correct option. Unanswered sub-questions add nothing, but n
                // stays the position i+1, so numbers can skip.
                for (int i = 0; i < mQuestionsBean.getSubQuestionBeans().size(); i++) {
                    SubQuestionsBean.SubQuestionBean subQuestionBean = mQuestionsBean.getSubQuestionBeans().get(i);
                    switch (subQuestionBean.getSubQuestionType()) {
                        // Types "3" and "1" hold a single index. Only "3" catches a parse or index
                        // failure; under "1" such a failure propagates out of initView.
                        case "3":
                            try {
                                if (!TextUtils.isEmpty(subQuestionBean.getStudentAnswer())) {
                                    answerBuilder.append("第").append(i + 1).append("小题：").
                                            append(Constant.OPTIONS[Integer.parseInt(subQuestionBean.getQuestionAnswer())]).append("\n");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "1":
                            if (!TextUtils.isEmpty(subQuestionBean.getStudentAnswer())) {
                                answerBuilder.append("第").append(i + 1).append("小题：").
                                        append(Constant.OPTIONS[Integer.parseInt(subQuestionBean.getQuestionAnswer())]).append("\n");
                            }
                            break;
                        case "2":
                            if (!TextUtils.isEmpty(subQuestionBean.getStudentAnswer())) {
                                // Type "2" answers are comma-separated indices whose labels are
                                // joined with no separator, e.g. "1,3" gives OPTIONS[1] directly
                                // followed by OPTIONS[3].
                                builder = new StringBuilder();
                                for (String s : subQuestionBean.getQuestionAnswer().split(",")) {
                                    builder.append(Constant.OPTIONS[Integer.parseInt(s)]);
                                }
                                answerBuilder.append("第").append(i + 1).append("小题：").
                                        append(builder).append("\n");
                            }
                            break;
                    }

                    // Marks the options the student picked. A student answer of "0,2" sets click
                    // on sub-answers 0 and 2 and leaves the rest unchanged.
                    if (!TextUtils.isEmpty(subQuestionBean.getStudentAnswer())) {
                        String[] array = subQuestionBean.getStudentAnswer().split(",");
                        for (int j = 0; j < subQuestionBean.getSubAnswerList().size(); j++) {
                            QuestionsBean.AnswerListBean answerListBean = subQuestionBean.getSubAnswerList().get(j);
                            for (String s : array) {
                                if (s.equals(j + "")) {
                                    answerListBean.setClick(true);
                                }
                            }

                        }
                    }
                }
                mQuestionsBean.setAnswer(answerBuilder.toString());
                break;
        }
        //处理 答案和题目 data-url 问题
        if (!TextUtils.isEmpty(mQuestionsBean.getTitle())) {
            // replaceAll takes a regex, but "data-url" has no special characters, so every
            // occurrence is replaced as plain text; the resulting href links are then caught by
            // shouldOverrideUrlLoading.
            String title = mQuestionsBean.getTitle().replaceAll("data-url", "href");
            mQuestionsBean.setTitle(title);
        }
        if (!TextUtils.isEmpty(mQuestionsBean.getAnswer())) {
            String answer = mQuestionsBean.getAnswer().replaceAll("data-url", "href");
            mQuestionsBean.setAnswer(answer);
        }
        if (!TextUtils.isEmpty(mQuestionsBean.getResultAnalysis())) {
            String resultAnalysis = mQuestionsBean.getResultAnalysis().replaceAll("data-url", "href");
            mQuestionsBean.setResultAnalysis(resultAnalysis);
        }

        // Must run after all rewriting, because the page-load callback serializes mQuestionsBean
        // as it is at that moment.
        initWebView();
    }

    private void initWebView() {

        // The WebView and its settings are built once per view; the clients and the page load
        // below are set again on every call.
        if (mX5WebView == null) {
            mX5WebView = new X5WebView(mContext, null);
            mViewParent.addView(mX5WebView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            WebSettings webSetting = mX5WebView.getSettings();
            webSetting.setAllowFileAccess(true);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setUseWideViewPort(true);
            webSetting.setSupportMultipleWindows(false);
            webSetting.setAppCacheEnabled(true);
            webSetting.setDomStorageEnabled(true);
            // JavaScript is needed both for the page's initContent call and for the prompt channel
            // handled below.
            webSetting.setJavaScriptEnabled(true);
            webSetting.setGeolocationEnabled(true);
            webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
            webSetting.setAppCachePath(mContext.getDir("appcache", 0).getPath());
            webSetting.setDatabasePath(mContext.getDir("databases", 0).getPath());
            webSetting.setGeolocationDatabasePath(mContext.getDir("geolocation", 0).getPath());
            webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }


        mX5WebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mX5WebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Content is pushed only after the page has loaded, because initContent is defined
                // by that page.
                initData();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //拦截所有的请求
                if (url.contains("/ssykt")) {
                    // Passes the text after the first /ssykt, prefixed with "ssykt", to the
                    // resource screen, e.g. .../ssykt/a/b becomes ssykt/a/b. The -1 limit keeps a
                    // trailing empty part, so index 1 exists even when the URL ends in /ssykt.
                    ARouter.getInstance().build("/resource_center/ResActivity")
                            .withString("ykt_url", "ssykt"
                                    + url.split("/ssykt", -1)[1])
                            .withInt("ykt_type", 1)
                            .navigation();
                } else {
                    // Any other URL opens in a separate WebActivity.
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("ykt_url", url);
                    startActivity(intent);
                }
                // Returning true keeps this WebView on the question page whichever branch ran.
                return true;
            }
        });
        mX5WebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                Uri uri = Uri.parse(message);
                if ("js".equals(uri.getScheme())) {
                    if ("webView".equals(uri.getAuthority())) {
                        String index = uri.getQueryParameter("index");
                        String answer = uri.getQueryParameter("answer");
                        String questionType = uri.getQueryParameter("questionType");
                        submitAnswer(questionType, index, answer);
                        // Confirming resolves the page's prompt call with "true".
                        result.confirm("true");
                    }
                    Log.e("onJsPrompt: ", message);
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        mX5WebView.loadUrl(mBaseUrl);
    }

    private void initData() {
        // The big-question heading is set just before serialization, joining its sort label and
        // title with 、.
        mQuestionsBean.setBigQuestionTitle(mBigQuestionsBean.getHzSort() + "、" + mBigQuestionsBean.getTitle());
        String json = new Gson().toJson(mQuestionsBean);
        // The JSON text is inserted directly as the JavaScript argument, so the page receives it
        // as an object literal.
        mX5WebView.loadUrl("javascript:initContent(" + json + ")");
    }

    private void submitAnswer(String questionType, String index, String answer) {
        // Only the four "view attachment" and "view correct answer" labels act: they open the
        // answer value as a URL in the resource screen. Any other type is ignored.
        switch (questionType) {
            case "查看教师参考附件":
            case "查看教师附件":
            case "查看附件":
            case "查看正确答案":
                ARouter.getInstance().build("/resource_center/ResActivity")
                        .withString("ykt_url", answer)
                        .withInt("ykt_type", 1)
                        .navigation();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is detached from its parent before being destroyed. Nulling both lets
        // initWebView build a new WebView when the view is recreated.
        if (mViewParent != null) {
            mViewParent.removeAllViews();
            mViewParent = null;
        }
        if (mX5WebView != null) {
            mX5WebView.destroyDrawingCache();
            mX5WebView.destroy();
            mX5WebView = null;
        }
    }


    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        super.onEventMainThread(messageEvent);
        // onBack first steps back through pages opened inside the WebView. At the start of its
        // history, the same event is re-posted under the key BACK, which this switch does not
        // handle, so it does not loop back here.
        switch (messageEvent.getKey()) {
            case "onBack":
                //返回上一页
                if (mX5WebView.canGoBack()) {
                    mX5WebView.goBack();
                } else {
                    messageEvent.setKey("BACK");
                    EventBus.getDefault().post(messageEvent);
                }
                break;
        }
    }
}
