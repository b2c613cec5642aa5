/*
 * Shows one exam question in an X5 web view backed by a bundled HTML page, and passes the answer
 * picked in that page back to the host through onClickListener. newInstance packs the question and
 * a status string into the arguments, and onCreate unpacks them. initView then attaches the web
 * view and loads either the doing page or the preview page, depending on status. When the page
 * finishes loading, initData pushes the question as JSON into the page's initContent function. The
 * page reports answers through a JavaScript prompt URL that onJsPrompt turns into a BeanAnswer.
 */
package com.rallevel.app_icve.app.maindetail.exam.doing

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.google.gson.Gson
import com.prinono.widget.webview.X5WebView
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.rallevel.app_icve.R
import com.rallevel.app_icve.app.maindetail.exam.BeanAnswer
import com.rallevel.app_icve.app.maindetail.exam.BeanIcveExam
import com.seltavex.compentservice.constant.Constant
import com.seltavex.libraryframework.base.BaseFragment

class DoQuestionFragment : BaseFragment() {

    internal var mX5WebView: X5WebView? = null
    var mDoBaseUrl = "file:///android_asset/html/IcveDoingfExamQuestionDetail.html"
    var mPreviewBaseUrl = "file:///android_asset/html/IcvePreviewExamQuestionDetail.html"
    /**
     * "0" loads the doing page and any other value loads the preview page; only "1" also stops
     * answer callbacks and rebuilds the answers string in initData.
     */
    private var status: String = "0"
    /**
     * Must be assigned by the host before the page sends its first answer prompt, or reading this
     * lateinit field throws.
     */
    lateinit var onClick: onClickListener

    internal lateinit var mViewParent: FrameLayout
    /**
     * Set in onCreate from the arguments and read by initData and onJsPrompt, so it must be set
     * before the page finishes loading.
     */
    internal lateinit var mIcveExam: BeanIcveExam.IcveExamDetail


    override fun initView() {
        mViewParent = mRootView.findViewById(R.id.web_view)
        initWebView()
    }

    interface onClickListener {
        fun onClick(answer: BeanAnswer)
    }

    private fun initWebView() {
        // The web view and its settings are created only once; the clients and the page load below
        // run again on every call.
        if (mX5WebView == null) {
            mX5WebView = X5WebView(mContext, null)
            mViewParent.addView(
                mX5WebView, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            val webSetting = mX5WebView!!.settings
            webSetting.allowFileAccess = true
            webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            webSetting.setSupportZoom(true)
            webSetting.builtInZoomControls = true
            webSetting.useWideViewPort = true
            webSetting.setSupportMultipleWindows(false)
            webSetting.setAppCacheEnabled(true)
            webSetting.domStorageEnabled = true
            webSetting.javaScriptEnabled = true
            webSetting.setGeolocationEnabled(true)
            webSetting.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
            val appCachePath = mContext.getDir("appcache", 0)
            webSetting.setAppCachePath(appCachePath.path)
            webSetting.databasePath = mContext.getDir("databases", 0).path
            webSetting.setGeolocationDatabasePath(mContext.getDir("geolocation", 0).path)
            webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND)
        }

        mX5WebView!!.view.overScrollMode = View.OVER_SCROLL_ALWAYS

        mX5WebView!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url!!.contains("ssykt")
                return true
            }

            override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, s, bitmap)
                // Shows the pb progress layout in the fragment's view while the page loads;
                // onPageFinished hides it again.
                view!!.findViewById<LinearLayout>(R.id.pb).visibility = View.VISIBLE
            }

            override fun onPageFinished(webView: WebView?, s: String?) {
                super.onPageFinished(webView, s)
                // The question is pushed only after the page has loaded, so the page's initContent
                // function is defined when it is called.
                initData()
                view!!.findViewById<LinearLayout>(R.id.pb).visibility = View.INVISIBLE
            }
        }

        mX5WebView!!.webChromeClient = object : WebChromeClient() {
            // The page reports the chosen answer through a prompt of the form js://webView?answer=...&questionType=...
            override fun onJsPrompt(
                webView: WebView?,
                s: String?,
                s1: String?,
                s2: String?,
                jsPromptResult: JsPromptResult?
            ): Boolean {
                // s1 is the prompt message; prompts whose scheme is not js fall through to the
                // default handling.
                val ss = Uri.parse(s1)
                if ("js" == ss.scheme) {
                    if ("webView" == ss.authority) {
                        val answer = ss.getQueryParameter("answer")
                        val questionType = ss.getQueryParameter("questionType")
                        // In status "1" the prompt is still confirmed, but no answer is reported.
                        if (status != "1") {
                            // Question types other than the two labels below pass the raw answer
                            // text through unchanged.
                            when (questionType) {
                                "单选题" -> if (answer == "") {
                                    onClick.onClick(BeanAnswer(mIcveExam.id, null))
                                } else {
                                    // The page sends an option index, so answer "1" becomes
                                    // Constant.OPTIONS[1], while an empty answer clears the choice
                                    // with null.
                                    onClick.onClick(BeanAnswer(mIcveExam.id, Constant.OPTIONS[answer.toInt()]))
                                }
                                "多选题" -> if (answer == "") {
                                    onClick.onClick(BeanAnswer(mIcveExam.id, null))
                                } else {
                                    // Answer "0,2" yields OPTIONS[0] + "；" + OPTIONS[2] + "；",
                                    // with each option followed by a full-width semicolon.
                                    val answers = answer.split(",")
                                    var sb: StringBuffer = StringBuffer()
                                    for (i in answers.indices) {
                                        sb.append(Constant.OPTIONS[answers[i].toInt()] + "；")
                                    }
                                    onClick.onClick(BeanAnswer(mIcveExam.id, sb.toString()))

                                }
                                else -> onClick.onClick(BeanAnswer(mIcveExam.id, answer))


                            }
                        }
                        // Resolves the page's prompt() call with "true".
                        jsPromptResult!!.confirm("true")
                    }
                    // Any js: URL is consumed here, even when the authority is not webView.
                    return true
                }
                return super.onJsPrompt(webView, s, s1, s2, jsPromptResult)
            }
        }

        if (status == "0") {
            mX5WebView!!.loadUrl(mDoBaseUrl)
        } else {
            mX5WebView!!.loadUrl(mPreviewBaseUrl)
        }
    }

    fun initData() {
        if ("1" == status) {
            // In status "1" the answers string is rebuilt from empty as OPTIONS[0] through
            // OPTIONS[size-1], each followed by a comma. With three entries in answer it becomes
            // OPTIONS[0], OPTIONS[1] and OPTIONS[2], each comma-terminated, before serialization.
            mIcveExam.status = 1
            mIcveExam.setAnswers("")
            var i = 0
            val size = mIcveExam.answer.size
            while (i < size) {
                mIcveExam.setAnswers(mIcveExam.answers  + Constant.OPTIONS[i] + ",")
                ++i
            }
        }
        val convererDataString = Gson().toJson(mIcveExam)
        Log.e("initData: ", convererDataString)
        // The JSON is spliced in as a JavaScript object literal, so initContent receives an object
        // rather than a string.
        mX5WebView!!.loadUrl("javascript:initContent($convererDataString)")
    }

    override fun setLayout(): Int {
        return R.layout.icve_common_webview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // When arguments exist, both keys must be present, or these !! reads throw.
            status = bundle.getString("ykt_status")!!
            mIcveExam = bundle.getParcelable<BeanIcveExam.IcveExamDetail>(BeanIcveExam.IcveExamDetail.TAG)!!
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(question: BeanIcveExam.IcveExamDetail, status: String): DoQuestionFragment {
            val fragment = DoQuestionFragment()
            val bundle = Bundle()
            // These keys must match the ones read back in onCreate.
            bundle.putString("ykt_status", status)
            bundle.putParcelable(BeanIcveExam.IcveExamDetail.TAG, question)
            fragment.arguments = bundle
            return fragment
        }
    }
}
