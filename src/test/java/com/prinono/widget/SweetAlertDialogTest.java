/*
 * Drives a SweetAlertDialog inside a Robolectric activity: it builds the dialog with chained
 * setters, shows it, reads the title, content and button views by id, and clicks the buttons. One
 * test checks that a confirm listener that only records leaves the dialog open, while a cancel
 * listener that calls dismissWithAnimation closes it. The other test reads an edit field back
 * through the confirm listener. It also checks a progress dialog that, once switched to the error
 * type, closes on confirm with no listener set.
 */
package com.prinono.widget;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinono.widget.dialog.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** SweetAlertDialog shows its texts and calls the confirm / cancel listeners. */
@RunWith(RobolectricTestRunner.class)
public class SweetAlertDialogTest {

    /**
     * Each test instance builds its own activity through the full create, start and resume
     * lifecycle, so the dialogs have a window to attach to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsTextsAndCallsConfirmAndCancel() {
        // Both listeners append to this list, so one assertion checks which listeners ran and in
        // what order.
        final List<String> calls = new ArrayList<>();
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("确定删除吗？")
                .setCancelText("取消")
                .setConfirmText("删除")
                .setConfirmClickListener(d -> calls.add("confirm"))
                .setCancelClickListener(d -> {
                    calls.add("cancel");
                    d.dismissWithAnimation();
                });
        dialog.show();
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.widget_sweet_title)).getText().toString());
        assertEquals("确定删除吗？", ((TextView) dialog.findViewById(R.id.widget_sweet_content)).getText().toString());
        assertEquals("删除", ((TextView) dialog.findViewById(R.id.widget_sweet_confirm)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.widget_sweet_cancel).getVisibility());

        dialog.findViewById(R.id.widget_sweet_confirm).performClick();
        assertTrue(dialog.isShowing()); // the listener decides whether to close
        dialog.findViewById(R.id.widget_sweet_cancel).performClick();
        assertEquals(Arrays.asList("confirm", "cancel"), calls);
        // The cancel listener called dismissWithAnimation, and the dialog already reports not
        // showing by the time performClick returns.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutListenerConfirmClosesAndInputIsReadBack() {
        // A one-element array lets the lambda write the value back, because a captured local must
        // be effectively final.
        final String[] typed = {null};
        SweetAlertDialog input = new SweetAlertDialog(activity, 3).setTitleText("请输入分数")
                .showContentEditText(true).setContentEditHint("0~100")
                .setConfirmClickListener(d -> typed[0] = d.getContentEditText());
        input.show();
        ((EditText) input.findViewById(R.id.widget_sweet_edit)).setText("85");
        // The confirm listener reads the field through getContentEditText, so typed[0] ends up
        // holding the 85 that was set on the EditText.
        input.findViewById(R.id.widget_sweet_confirm).performClick();
        assertEquals("85", typed[0]);

        SweetAlertDialog progress = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE).setTitleText("请稍候");
        progress.show();
        // A progress dialog hides its confirm button.
        assertEquals(View.GONE, progress.findViewById(R.id.widget_sweet_confirm).getVisibility());
        // After changeAlertType to ERROR_TYPE, confirm is clicked with no confirm listener set,
        // and the test expects that click alone to close the dialog.
        progress.changeAlertType(SweetAlertDialog.ERROR_TYPE);
        progress.findViewById(R.id.widget_sweet_confirm).performClick();
        assertFalse(progress.isShowing());
    }
}
