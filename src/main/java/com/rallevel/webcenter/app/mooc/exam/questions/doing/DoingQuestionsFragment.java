package com.rallevel.webcenter.app.mooc.exam.questions.doing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.webview.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.app.WebActivity;
import com.rallevel.webcenter.app.mooc.exam.answersheet.AnswerSheet;
import com.rallevel.webcenter.bean.homework.BeanExamWork;
import com.rallevel.webcenter.bean.homework.BeanInput;
import com.rallevel.webcenter.bean.homework.BigQuestionsBean;
import com.rallevel.webcenter.bean.homework.MatchSelectContentBean;
import com.rallevel.webcenter.bean.homework.QuestionsBean;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.OssUploadContract;
import com.seltavex.compentservice.upload.OssUploadPresenter;
import com.seltavex.compentservice.utils.FileUntil;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DoingQuestionsFragment extends BaseMvpFragment<DoingQuestionsPresenter> implements DoingQuestionsContract.View, OssUploadContract.IView {
    /**
     * Marks the file-picker request so onActivityResult can tell its result apart from others.
     */
    private static final int REQUEST_CODE = 12579;
    public X5WebView mX5WebView;
    /**
     * Local asset page; when it finishes loading, onPageFinished calls initData, which fills it
     * with the question.
     */
    private String mBaseUrl = "file:///android_asset/html/moocDoingfExamQuestionDetail.html";

    @BindView(R2.id.fl_content)
    FrameLayout mViewParent;

    private QuestionsBean mQuestionsBean;
    private int mWorkHomeType;

    /**
     * Fill-in-the-blank answers as BeanInput entries keyed by blank index; the whole list is
     * serialised and resent after every edit.
     */
    private List<BeanInput> mAnswerArray;
    /**
     * Matching answers: the key is the row position and the value is the chosen option index, or
     * -1 while the row is unanswered.
     */
    private SparseIntArray mPiPeiAnswer;

    private OssUploadPresenter mUploadPresenter;
    private BigQuestionsBean mBigQuestionsBean;
    /**
     * When true, onJsPrompt ignores page input except "查看附件" requests.
     */
    private boolean mIsOver = false;

    /**
     * Packs the question, the homework type, the parent section and the finished flag into
     * arguments, so they survive re-creation; onCreate reads them back under the same keys.
     */
    public static DoingQuestionsFragment newInstance(QuestionsBean data, int type, BigQuestionsBean bigQuestionsBean, boolean status) {
        DoingQuestionsFragment fragment = new DoingQuestionsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ykt_status", status);
        bundle.putParcelable(QuestionsBean.TAG, data);
        bundle.putInt("ykt_type", type);
        bundle.putParcelable(BigQuestionsBean.TAG, bigQuestionsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsOver = bundle.getBoolean("ykt_status");
            mQuestionsBean = bundle.getParcelable(QuestionsBean.TAG);
            mWorkHomeType = bundle.getInt("ykt_type");
            mBigQuestionsBean = bundle.getParcelable(BigQuestionsBean.TAG);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DoingQuestionsPresenter();
        mUploadPresenter = new OssUploadPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.common_framelayout;
    }

    @Override
    public void initView() {
        // onDestroyView nulls the upload presenter, so it is rebuilt here if needed before this
        // fragment is attached as its view.
        if (mUploadPresenter == null) mUploadPresenter = new OssUploadPresenter();
        mUploadPresenter.takeView(this);
        mUploadPresenter.setContext(getContext());
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // For choice questions, the attribute data-preview_url_ueditor is renamed to href inside
        // each option, so option links become ordinary links that shouldOverrideUrlLoading can
        // route.
        if (mQuestionsBean.getQuestionType() == QuestionsBean.SINGLE_CHOICE_QUESTION || mQuestionsBean.getQuestionType() == QuestionsBean.MULTIPLE_CHOICE_QUESTIONS) {
            if (mQuestionsBean.getAnswerList() != null) {
                for (QuestionsBean.AnswerListBean bean : mQuestionsBean.getAnswerList()) {
                    bean.setContent(bean.getContent().replaceAll("data-preview_url_ueditor", "href"));
                }
            }
        } else if (mQuestionsBean.getQuestionType() == QuestionsBean.FILL_IN_THE_BLANK_SUBJECTIVE || mQuestionsBean.getQuestionType() == QuestionsBean.FILL_IN_THE_BLANK_OBJECTIVE) {
            mAnswerArray = new ArrayList<>(4);
        } else if (mQuestionsBean.getQuestionType() == QuestionsBean.DOCUMENT_ANSWER || mQuestionsBean.getQuestionType() == QuestionsBean.QUESTIONS_AND_ANSWERS) {
            mAnswerArray = new ArrayList<>(4);
            ArrayList<QuestionsBean.QuestionDocBean> list = new ArrayList<>();
            // Guarantees a non-null document list, because uploadSuccess appends to it and
            // saveHomeworkAnswerSuccess reads its size.
            if (mQuestionsBean.getStuQuestionDocAnswer() == null) {
                mQuestionsBean.setStuQuestionDocAnswer(list);
            }

        } else if (mQuestionsBean.getQuestionType() == QuestionsBean.MATCHING_QUESTION) {
            mPiPeiAnswer = new SparseIntArray();
            // A saved matching answer is comma-separated option indices, one per row; for example,
            // "2,0,-1" gives row 0 → 2, row 1 → 0 and row 2 → -1.
            if (!TextUtils.isEmpty(mQuestionsBean.getStudentAnswer())) {
                String[] s = mQuestionsBean.getStudentAnswer().split(",");
                for (int i = 0; mQuestionsBean.getMatchSelectContentList() != null && i < mQuestionsBean.getMatchSelectContentList().size(); i++) {
                    mPiPeiAnswer.put(i, Integer.parseInt(s[i]));
                }
            } else {
                // With no saved answer, every row starts at -1, which lostBlur treats as nothing
                // to send.
                for (int i = 0; mQuestionsBean.getMatchSelectContentList() != null && i < mQuestionsBean.getMatchSelectContentList().size(); i++) {
                    mPiPeiAnswer.put(i, -1);
                }
            }
            if (mQuestionsBean.getMatchSelectContentList() != null &&
                    mQuestionsBean.getMatchSelectContentList().size() > 0) {
                for (MatchSelectContentBean.MatchAnswerContentBean bean : mQuestionsBean.getMatchSelectContentList()) {
                    bean.setOptionSelectContent(bean.getOptionSelectContent());
                    bean.setOptionAnswerContent(bean.getOptionAnswerContent());
                    bean.setOptionContent(bean.getOptionContent());
                }
            }
        }
        // Renames data-url to href in the title, for the same link routing as the options.
        if (mQuestionsBean.getTitle() != null) {
            String title = mQuestionsBean.getTitle()
                    .replaceAll("data-url", "href");
            mQuestionsBean.setTitle(title);
        }
        // The web view is set up last, so the data above is already normalised when initData
        // serialises it.
        initWebView();
    }


    private void initWebView() {
        // The view is created and configured only when absent; onDestroyView nulls it, so a
        // rebuilt view gets a new one, while the clients and the page load below are set on every
        // call.
        if (mX5WebView == null) {
            mX5WebView = new X5WebView(mContext, null);
            mViewParent.addView(mX5WebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            WebSettings webSetting1 = mX5WebView.getSettings();
            webSetting1.setAllowFileAccess(true);
            webSetting1.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSetting1.setSupportZoom(true);
            webSetting1.setBuiltInZoomControls(true);
            webSetting1.setUseWideViewPort(true);
            webSetting1.setSupportMultipleWindows(false);
            webSetting1.setAppCacheEnabled(true);
            webSetting1.setDomStorageEnabled(true);
            webSetting1.setJavaScriptEnabled(true);
            webSetting1.setGeolocationEnabled(true);
            webSetting1.setAppCacheMaxSize(Long.MAX_VALUE);
            String appCachePath = mContext.getDir("appcache", 0).getPath();
            webSetting1.setAppCachePath(appCachePath);
            webSetting1.setDatabasePath(mContext.getDir("databases",
                    0).getPath());
            webSetting1.setGeolocationDatabasePath(mContext.getDir("geolocation", 0).getPath());
            webSetting1.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        mX5WebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mX5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // initContent exists only once the page has loaded, so the data is pushed here
                // rather than right after loadUrl.
                initData();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (s.contains("/ssykt")) {
                    ARouter.getInstance().build("/resource_center/ResActivity").withString("ykt_url", "ssykt" + s.split("/ssykt", -1)[1]).withInt("ykt_type", 1).navigation();
                } else {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("ykt_url", s);
                    startActivity(intent);
                }
                return true;
            }
        });
        mX5WebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                        String capture) {
                // The supplied callback is not used; the picked file is uploaded by the presenter
                // and added to the question, not handed back to the page's input.
                openFileChooseProcess();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                openFileChooseProcess();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Uri uri = Uri.parse(message);
                if ("js".equals(uri.getScheme())) {
                    if ("webView".equals(uri.getAuthority())) {
                        String index = uri.getQueryParameter("index");
                        String answer = uri.getQueryParameter("answer");
                        String questionType = uri.getQueryParameter("questionType");
                        // After the exam is over, only attachment viewing is still honoured; a
                        // missing or empty questionType is dropped.
                        if ((!mIsOver || "查看附件".equals(questionType)) && !TextUtils.isEmpty(questionType)) {
                            // "阅读理解" answers belong to a sub-question chosen by index, so they
                            // take the cloze path.
                            if ("阅读理解".equals(questionType)) {
                                submitAnswerSS(answer, index);
                            } else {
                                submitAnswer(questionType, index, answer);
                            }
                        }
                        Log.e("onJsPrompt: ", message);
                        // Confirming makes the page's prompt call return "true".
                        result.confirm("true");
                    }
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        mX5WebView.loadUrl(mBaseUrl);
    }

    private void initData() {
        // The heading is rebuilt from the section's sort label and title; for example, "一" and
        // "Choice" give "一、Choice". It is set again on each page load.
        mQuestionsBean.setBigQuestionTitle(mBigQuestionsBean.getHzSort() + "、" + mBigQuestionsBean.getTitle());
        String json = new Gson()
                .toJson(mQuestionsBean);
        Log.e("initData: ", json);
        // The JSON text is a valid JavaScript literal, so it is passed straight as the argument to
        // initContent.
        mX5WebView.loadUrl("javascript:initContent(" + json + ")");
    }

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Accepts any MIME type, but only openable documents, so the file can be read; the choice
        // returns to onActivityResult under REQUEST_CODE.
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "请选择"), REQUEST_CODE);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other requests are ignored.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE == requestCode && data != null) {
            Uri uri = data.getData();
            String path = null;
            try {
                // If path resolution throws, a message is shown and path stays null, so the next
                // check returns.
                path = FileUntil.getPath(mContext, uri);
            } catch (Exception e) {
                e.printStackTrace();
                showMessage(getResources().getString(R.string.forbid_read));
            }
            if (StringUtils.isEmpty(path)) {
                return;
            }
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            // Size is measured in whole decimal megabytes with integer division: 100,999,999 bytes
            // gives 100 and passes, while 101,000,000 gives 101 and is rejected.
            if (file.length() / 1000 / 1000 > 100) {
                showMessage(getResources().getString(R.string.file_over_size));
                return;
            }
            // Progress is reported back through uploadStart, uploadSuccess or uploadError.
            mUploadPresenter.simpleUploadFile(file);

        }
    }

    private void submitAnswerSS(String answer, String index) {
        // index selects the sub-question; that sub-question's id and its score, as text, are sent
        // with the answer.
        mPresenter.submitClozeQuestion(mWorkHomeType, mQuestionsBean.getUniqueId(), answer, mQuestionsBean.getQuestionId(),
                mQuestionsBean.getSubQuestionBeans().get(Integer.parseInt(index)).getId(),
                mQuestionsBean.getSubQuestionBeans().get(Integer.parseInt(index)).getSubScore()+"");
    }

    /**
     * @param questionType 问题类型
     * @param index        问题index
     * @param answer       问题答案
     */
    private void submitAnswer(String questionType, String index, String answer) {
        // The cases are the labels the page sends; any label not listed does nothing.
        switch (questionType) {
            case "文件作答题":
            case "问答题上传":
                // Upload buttons only open the picker; the file is added to the answer after
                // uploadSuccess.
                openFileChooseProcess();
                break;
            case "删除附件-文件作答题":
            case "删除附件-问答题":
                try {
                    QuestionsBean.QuestionDocBean bean = mQuestionsBean.getStuQuestionDocAnswer().get(Integer.parseInt(index));
                    // The last flag is true only for "删除附件-问答题". The index comes back through
                    // delFileAnswerSuccess so the same entry is removed. A missing list or a bad
                    // index is only logged.
                    mPresenter.delFileAnswer(Integer.parseInt(index), bean.getId(), mQuestionsBean.getQuestionId(), mQuestionsBean.getUniqueId(), "删除附件-问答题".equals(questionType));
                } catch (IndexOutOfBoundsException | NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case "问答题":
                // Stored on the bean so that later file saves in uploadSuccess carry the current
                // text.
                mQuestionsBean.setStudentAnswer(answer);
                mPresenter.saveHomeworkAnswer(mWorkHomeType, mQuestionsBean.getUniqueId(), answer, null, null, null,
                        null, null, null, mQuestionsBean.getQuestionId());
                break;
            case "匹配题":
                // Only updates the local map; lostBlur does the sending.
                mPiPeiAnswer.put(Integer.parseInt(index), Integer.parseInt(answer));
                break;
            case "客观填空题":
            case "主观填空题":
                BeanInput input = new BeanInput(index, answer);
                // An equal entry already present is removed and the new one appended, so each
                // blank keeps its latest value before the list is resent as JSON.
                if (!mAnswerArray.contains(input)) {
                    mAnswerArray.add(input);
                } else {
                    mAnswerArray.remove(input);
                    mAnswerArray.add(input);
                }
                String ans = new Gson()
                        .toJson(mAnswerArray);
                mPresenter.submitFillInTheBlanks(mWorkHomeType, mQuestionsBean.getUniqueId(), ans, mQuestionsBean.getQuestionId());
                break;
            case "多选题":
            case "判断题":
            case "单选题":
                mPresenter.saveHomeworkAnswer(mWorkHomeType, mQuestionsBean.getUniqueId(),
                        index, null, null, null, null, null, "1",
                        mQuestionsBean.getQuestionId());
                break;
            case "查看附件":
                // Here answer holds the attachment URL to open.
                ARouter.getInstance().build("/resource_center/ResActivity").withInt("ykt_type", 1).withString("ykt_url", answer).navigation();
                break;
        }
    }

    /**
     * Called from outside to flush pending input. For matching questions, rows are joined in
     * order, so {0:2, 1:-1, 2:0} becomes "2,-1,0", and they are sent only if at least one row is
     * not -1. For fill-in-the-blank and Q&A questions, the page's inputLostBlur is called instead.
     * Other types do nothing.
     */
    public void lostBlur() {
        switch (mQuestionsBean.getQuestionType()) {
            case QuestionsBean.MATCHING_QUESTION:
                StringBuilder builder = new StringBuilder();
                boolean isChange = false;
                // get(i) reads by key, which matches position because initView fills keys 0 to
                // n-1.
                for (int i = 0; i < mPiPeiAnswer.size(); i++) {
                    if (i == mPiPeiAnswer.size() - 1) {
                        builder.append(mPiPeiAnswer.get(i));
                    } else
                        builder.append(mPiPeiAnswer.get(i) + ",");
                    if (mPiPeiAnswer.get(i) != -1 && !isChange) {
                        isChange = true;
                    }
                }
                if (isChange) {
                    mPresenter.submitMatchingQuestion(mWorkHomeType, mQuestionsBean.getUniqueId(), builder.toString(), mQuestionsBean.getQuestionId());
                }
                break;
            case QuestionsBean.FILL_IN_THE_BLANK_SUBJECTIVE:
            case QuestionsBean.QUESTIONS_AND_ANSWERS:
            case QuestionsBean.FILL_IN_THE_BLANK_OBJECTIVE:
                mX5WebView.loadUrl("javascript:inputLostBlur()");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fields are nulled so that initView and initWebView rebuild the views and presenter
        // if the view is created again.
        if (mViewParent != null) {
            mViewParent.removeAllViews();
            mViewParent = null;
        }
        if (mX5WebView != null) {
            mX5WebView.destroyDrawingCache();
            mX5WebView.destroy();
            mX5WebView = null;
        }
        if (mUploadPresenter != null) {
            mUploadPresenter.dropView();
            mUploadPresenter = null;
        }
    }

    @Override
    public void saveHomeworkAnswerSuccess(BeanExamWork data) {
        // Only document and Q&A questions react: the last document in the list, taken as the one
        // just saved, receives the server id needed later for deletion, and then the page is
        // re-rendered.
        if (mQuestionsBean.getQuestionType() == QuestionsBean.DOCUMENT_ANSWER || mQuestionsBean.getQuestionType() == QuestionsBean.QUESTIONS_AND_ANSWERS) {
            int size = mQuestionsBean.getStuQuestionDocAnswer().size() - 1;
            if (size >= 0) {
                mQuestionsBean.getStuQuestionDocAnswer().get(size).setId(data.getId());
            }
            String json = new Gson()
                    .toJson(mQuestionsBean);
            mX5WebView.loadUrl("javascript:initContent(" + json + ")");
        }
    }

    @Override
    public void delFileAnswerSuccess(int index, BeanExamWork data, String answerSheetId) {
        try {
            // After removal, the page is re-rendered; when no documents remain, the answer-sheet
            // entry for this question is cleared as well.
            mQuestionsBean.getStuQuestionDocAnswer().remove(index);
            String json = new Gson()
                    .toJson(mQuestionsBean);
            mX5WebView.loadUrl("javascript:initContent(" + json + ")");
            if (mQuestionsBean.getStuQuestionDocAnswer() == null || mQuestionsBean.getStuQuestionDocAnswer().size() == 0) {
                AnswerSheet.removeAnswerSheets(answerSheetId);
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress dialog shared by the upload callbacks; it is nulled when the user confirms success
     * or failure, so the next upload creates a fresh one.
     */
    SweetAlertDialog dialog;

    @Override
    public void uploadStart() {
        if (dialog == null) {
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        }
        dialog.setTitleText("上传中请稍候……").changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        dialog.setContentText(null);
        dialog.showContentText(false);
        // Cancelling the dialog cancels the running upload task.
        dialog.setOnCancelListener(di -> mUploadPresenter.getTask().cancel());
        dialog.show();
    }

    @Override
    public void uploading(int progress) {

    }

    @Override
    public void uploadSuccess(BeanUploadedValue data) {
        // The new entry has no id yet; saveHomeworkAnswerSuccess fills it in. Q&A saves also send
        // the current text answer, while document answers send null text.
        QuestionsBean.QuestionDocBean bean = new QuestionsBean.QuestionDocBean(null, data.getTitle(),
                data.getDocType(), data.getOssOriUrl(), data.getUrl(), data.getMd5(), data.getOssOriUrl(), -1);
        if (mQuestionsBean.getStuQuestionDocAnswer() != null) {
            mQuestionsBean.getStuQuestionDocAnswer().add(bean);
            if (mQuestionsBean.getQuestionType() == QuestionsBean.QUESTIONS_AND_ANSWERS) {
                mPresenter.saveHomeworkAnswer(mWorkHomeType, mQuestionsBean.getUniqueId(), mQuestionsBean.getStudentAnswer(),
                        data.getUrl(), String.valueOf(data.getSize()),
                        data.getTitle(),
                        data.getDocType(), data.getMd5(), null, mQuestionsBean.getQuestionId());
            } else {
                mPresenter.saveHomeworkAnswer(mWorkHomeType, mQuestionsBean.getUniqueId(), null,
                        data.getUrl(), String.valueOf(data.getSize()),
                        data.getTitle(),
                        data.getDocType(), data.getMd5(), null, mQuestionsBean.getQuestionId());
            }

        }
        // The lambda parameter shadows the field, so this.dialog is what clears the shared
        // reference.
        dialog.setTitleText("上传成功！").setConfirmText("确定").showContentText(false).setConfirmClickListener(dialog -> {
            dialog.dismiss();
            this.dialog = null;
        }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
    }

    @Override
    public void uploadError(String msg) {
        // Same dialog, switched to the error state with the message from the upload presenter.
        dialog.setTitleText("上传失败！").setContentText(msg).setConfirmText("确定").setConfirmClickListener(dialog -> {
            dialog.dismiss();
            this.dialog = null;
        }).changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    @Override
    public void setCurrentPage(PageType pageType) {

    }
}
