/*
 * Drives a slide presentation in an X5 WebView by loading "javascript:" URLs, each of which runs a
 * script in the current page. Commands call page functions such as jump2Anima and
 * Presentation.GotoSlide. Queries return nothing in Java: their scripts call the page's
 * window.H5Listenner bridge, so answers arrive asynchronously through it. The page must already
 * define presSettings and the called functions, and the bridge must be registered under that name.
 */
package com.rallevel.resourcecenter.widget;

import com.tencent.smtt.sdk.WebView;

public class WebViewControl {

    private WebView mWebView;
    private static final String JAVA_INTERFACE = "javascript:window.H5Listenner.";
    private static final String JS = "javascript:";

    public WebViewControl(WebView webView) {
        this.mWebView = webView;
    }


    public void executeJs(String js){
        mWebView.loadUrl(js);
    }


    public void toPage(int index){
        // The first script resets the slide that is current in the page, using its own index
        // variable rather than the parameter, before the second script jumps. For toPage(3), the
        // second call loads "javascript:jump2Anima(3)".
        executeJs(JS + "var index = presSettings.CurrentSlide;"
                +"if(Presentation.resetSlide) {"
                +"	Presentation.resetSlide(index)} else {"
                +"	finishAnima();"
                +"	jump2Anima(index, 0);"
                +"}");

        executeJs(JS+"jump2Anima("+index+")");
    }

    public void prevSlide(){
        executeJs(JS+"prevSlide()");
    }

    public void nextSlide(){
        executeJs(JS+"nextSlide();");
    }

    public void jump2Anim(int slideIndex, int animIndex) {
        executeJs(JS+"jump2Anima("+slideIndex+","+animIndex+")");
    }

    public void getCurrentSlide(){

        // Sends back both the current slide and its animation step in a single callback.
        executeJs(JS+"window.H5Listenner.getCurrentSlide(presSettings.CurrentSlide,getCurAnimateIndex(presSettings.CurrentSlide))");

    }

    public void getCurAnimateIndex(){
        executeJs(JS+"window.H5Listenner.getCurAnimateIndexJava(getCurAnimateIndex(presSettings.CurrentSlide))");

    }

    public void getTotalSlides(){

        executeJs(JS+"window.H5Listenner.getTotalSlides(presSettings.TotalSlides)");

    }

    public void loadPlayJs() {
        // Builds one style element of @font-face rules, pairing names[s] with srcs[s] by position,
        // so both arrays must keep the same length and order. Each face tries a locally installed
        // font first, then the file under the relative fonts path.
        String functionStr = "javascript:"
                +"(function() {"
                +"	var n = document.createElement(\"style\");"
                +"	var r = document.createElement(\"div\");"
                +"	n.setAttribute(\"type\", \"text/css\");"
                +"	n.setAttribute(\"id\", \"DopFontFamily\");"
                +"	var prePath = \"../../../fonts/\";"
                +"	var names = [\"隶书\", \"华文隶书\", \"宋体\", \"新宋体\", \"华文宋体\", \"楷体\", \"楷体_GB2312\", \"华文楷体\", \"Calibri\", \"Monotype Corsiva\", \"Gill Sans MT\", \"Comic Sans MS\", \"Berlin Sans FB\", \"微软雅黑\", \"方正兰亭超细黑简体\", \"华文云彩\", \"华文行楷\", \"华文琥珀\", \"华文隶书\", \"华文新魏\", \"幼圆\", \"Arial\"];"
                +"	var srcs = [\"lishu.woff\", \"lishu.woff\", \"simsun.woff\", \"simsun.woff\", \"simsun.woff\", \"simkai.woff\", \"simkai.woff\", \"simkai.woff\", \"calibri.woff\", \"MTCORSVA.woff\", \"GIL.woff\", \"comic.woff\", \"BRLNSR.woff\", \"wryh.woff\", \"FZLTCXHJW.woff\", \"STCAIYUN.woff\", \"STXINGKA.woff\", \"STHUPO.woff\", \"STLITI.woff\", \"STXINWEI.woff\", \"SIMYOU.woff\", \"arial.woff\"];"
                +"	for(var s = 0; s < names.length; s++) {"
                +"		n.innerHTML = n.innerHTML + '@font-face{font-family: \"' + names[s] + '\";src:local(\"' + srcs[s] + '\"),url(\"' + prePath + srcs[s] + '\");}';"
                +"	}"
                +"	var u = document.getElementsByTagName(\"head\")[0];"
                +"	u.appendChild(n);"
                +"})()";
        executeJs(functionStr);
    }


    public void getWidthAndHeight() {
        mWebView.loadUrl(JS+"(function() {window.H5Listenner.getWidthAndHeight(presSettings.Width, presSettings.Height);})();");

    }

    public void isLoaded() {
        // Passes the page's own isLoad variable to setLoaded on the bridge.
        mWebView.loadUrl(JAVA_INTERFACE+"setLoaded(isLoad)");
    }

    public void gotoSlide(int number) {
        mWebView.loadUrl(JS+"Presentation.GotoSlide("+number+")");
    }

}
