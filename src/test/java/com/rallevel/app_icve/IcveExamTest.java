/*
 * Takes the unit quiz from the Java course directory, reusing openJavaCourse, directory and join
 * from the detail tests. It then checks the stored answer record and the preview that the same
 * directory cell opens afterwards. Each question page shows a WebView, and answer sends it the
 * prompt the page sends when an option is chosen, by calling the WebChromeClient's onJsPrompt
 * directly. Pages 0 to 2 are answered with a next tap between them. The final next tap and its
 * confirm dialog submit the answers, after which the exam activity finishes and the Store holds
 * the count of correct answers.
 */
package com.rallevel.app_icve;

import static com.rallevel.app_icve.IcveCourseDetailTest.directory;
import static com.rallevel.app_icve.IcveCourseDetailTest.join;
import static com.rallevel.app_icve.IcveCourseDetailTest.openJavaCourse;
import static com.rallevel.app_icve.IcveTestSupport.rowWith;
import static com.rallevel.app_icve.IcveTestSupport.signIn;
import static com.rallevel.app_icve.IcveTestSupport.startNext;
import static com.rallevel.app_icve.IcveTestSupport.texts;
import static com.rallevel.app_icve.IcveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

/** A course's exam from its directory: answer and submit, then the preview of the answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class IcveExamTest {

    /** What the question page does when an option is chosen: its prompt to the app. */
    private static void answer(ViewPager pager, int page, String answer, String questionType) {
        // The pager's FixPagerAdapter returns the fragment for the page, and that fragment's view
        // tree holds the page's WebView.
        WebView web = webView(((FixPagerAdapter) pager.getAdapter()).getItem(page).getView());
        // The chosen option indexes and the question type travel as query parameters of the
        // prompt; several indexes are separated by commas, as in 0,2.
        String prompt = "js://webView?answer=" + answer + "&questionType=" + questionType;
        // The JsPromptResult gets a no-op callback, because nothing here reads the result.
        Shadows.shadowOf(web).getWebChromeClient().onJsPrompt(web, "file:///android_asset/html/", prompt, "",
                new JsPromptResult(result -> { }));
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null if the tree contains
     * none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void answerSubmitThenPreviewShowsTheResult() {
        Store store = signIn("stu1", "Student Li");
        FragmentActivity detail = openJavaCourse();
        join(detail);
        rowWith(directory(detail), "测验    单元测验").findViewById(R.id.fl_module).performClick();

        FragmentActivity exam = startNext();
        TextView title = exam.findViewById(R.id.toolbar_title);
        waitFor(() -> "1/3".equals(title.getText().toString()));
        ViewPager pager = exam.findViewById(R.id.view_pager);
        TextView next = exam.findViewById(R.id.tv_next);

        answer(pager, 0, "1", "单选题");              // B: right
        next.performClick();
        answer(pager, 1, "2", "多选题");              // C only: first choice
        answer(pager, 1, "0,2", "多选题");            // A and C replace it: right
        next.performClick();
        answer(pager, 2, "1", "判断题");              // 正确: wrong
        // Idling the main looper lets the move to the third question reach the title before the
        // title is checked.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("3/3", title.getText().toString());
        next.performClick();
        // The last next tap shows a confirmation dialog, and its SweetAlertDialog confirm button
        // submits the exam.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.prinono.widget.R.id.widget_sweet_confirm).performClick();
        waitFor(() -> exam.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = store.first("icveAnswers", "userId", "stu1", "cellId", "im3");
        assertNotNull(stored);
        // correct is 2: the single-choice answer and the replaced multiple-choice answer were
        // right, and the true/false answer was wrong.
        assertEquals(2, stored.get("correct").getAsInt());

        // The submitted exam now opens as its preview: 2 right of 3, one circle each.
        waitFor(() -> texts(directory(detail)).contains("测验    单元测验"));
        rowWith(directory(detail), "测验    单元测验").findViewById(R.id.fl_module).performClick();
        FragmentActivity preview = startNext();
        TextView right = preview.findViewById(R.id.mTvRightNum);
        // The preview loads asynchronously, so the test waits for the count of right answers.
        waitFor(() -> "2".equals(right.getText().toString()));
        assertEquals("共：3 题", ((TextView) preview.findViewById(R.id.mTvToatlNum)).getText().toString());
        assertTrue(((TextView) preview.findViewById(R.id.mTvSubmitTime)).getText().toString().startsWith("提交时间："));
        // The first child of mLine is a row holding one circle per question, three here.
        LinearLayout circles = (LinearLayout) ((LinearLayout) preview.findViewById(R.id.mLine)).getChildAt(0);
        assertEquals(3, circles.getChildCount());

        // 查看解析 opens the answers with the analysis.
        preview.findViewById(R.id.mTvAnlys).performClick();
        FragmentActivity analysis = startNext();
        // The analysis screen opens at question 1 of 3.
        waitFor(() -> "1/3".equals(((TextView) analysis.findViewById(R.id.toolbar_title)).getText().toString()));
    }
}
