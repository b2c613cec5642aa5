/*
 * Walks a teacher through creating a class for a course and checks both the stored class row and
 * the reloaded class list. The test adds a second teacher to the store, logs in as tea1, and
 * follows the screens from the course card to the create form and the teacher picker. Each new
 * screen is taken from the previous one's started intent. The form is filled in an order that
 * shows that picking the class type again clears the term and that confirming without a term is
 * refused.
 */
package com.rallevel.app_zjy;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** A teacher creates a class of his course (type, name, term, class teacher) and finds it in the class list. */
public class CreateClassTest extends ZjyTestBase {

    @Test
    public void teacherCreatesAClassAndSeesItListed() throws Exception {
        // Copies tea1's user row and gives it new ids and names, so the school has a second
        // teacher to pick as the class teacher; deepCopy leaves tea1's stored row unchanged.
        JsonObject tea2 = store.first("users", "userId", "tea1").deepCopy();
        tea2.addProperty("userId", "tea2");
        tea2.addProperty("userName", "teacher2");
        tea2.addProperty("displayName", "Teacher Chen");
        tea2.addProperty("employeeNumber", "T0002");
        store.insert("users", tea2);
        login("tea1", 0);
        GlobalVariables.setFlip(true);

        // teacher space -> the course card -> all classes
        Activity zjy = Robolectric.buildActivity(ZjyActivity.class).setup().get();
        View card = waitText(root(zjy), "Computer Networks");
        // Climbs from the text to the first ancestor that carries a tag, which is taken as the
        // card to click.
        while (card.getTag() == null) {
            card = (View) card.getParent();
        }
        click(card);
        // The controller is kept rather than the activity so the test can later drive its pause
        // and resume.
        ActivityController<? extends Activity> course = nextController(zjy);
        View courseRoot = root(course.get());
        waitText(courseRoot, "Networks Class 1");
        // The right header button brings up the create-class entry; the wait below covers it
        // becoming visible.
        click(courseRoot.findViewById(R.id.button_right));
        View create = courseRoot.findViewById(R.id.tv_create_class);
        StandIn.waitFor(() -> create.getVisibility() == View.VISIBLE);
        click(create);
        Activity form = next(course.get());

        // class type, name, term
        click(form.findViewById(R.id.tv_class_mode));
        // btn1 chooses the first class type in the dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn1));
        ((EditText) form.findViewById(R.id.tv_class_name)).setText("Networks Weekend Class");
        // the term picker exists once the page's term list has arrived
        android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentActivity) form)
                .getSupportFragmentManager().getFragments().get(0);
        // No visible view signals that the term list has arrived, so reflection waits for the
        // private picker field to be set.
        java.lang.reflect.Field picker = page.getClass().getDeclaredField("mTermPickDialogUtil");
        picker.setAccessible(true);
        StandIn.waitFor(() -> {
            try {
                return picker.get(page) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        TextView term = form.findViewById(R.id.tv_term_type); // the class type cleared it: it still reads 选择学期
        // An empty text falls back to the hint, so the assertion passes both when the hint shows
        // and when the text holds the same words.
        assertEquals("选择学期", String.valueOf(term.getText().length() > 0 ? term.getText() : term.getHint()));
        pickTerm(form, term);
        // the class type picked again clears the term: confirming asks for it
        click(form.findViewById(R.id.tv_class_mode));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn1));
        ((EditText) form.findViewById(R.id.tv_class_name)).setText("Networks Weekend Class");

        // the class teacher, picked from the school's teachers
        click(form.findViewById(R.id.tv_class_teacher));
        // Choosing a class teacher opens a separate picker screen.
        Activity pick = next(form);
        View name = waitText(root(pick), "Teacher Chen");
        RecyclerView teachers = pick.findViewById(R.id.rv_list);
        View row = name;
        // Climbs until the parent is the RecyclerView itself, so row is the whole list item that
        // holds the checkbox.
        while (row.getParent() != teachers) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.cb_check));
        // Checking a teacher closes the picker and fills the form's teacher row.
        StandIn.waitFor(pick::isFinishing);
        waitText(root(form), "Teacher Chen");

        click(form.findViewById(R.id.tv_confirm));
        // Picking the class type again cleared the term, so the first confirm is refused with a
        // toast.
        assertEquals("请选择学期", ShadowToast.getTextOfLatestToast());
        pickTerm(form, term);
        click(form.findViewById(R.id.tv_confirm));
        StandIn.waitFor(form::isFinishing);
        JsonObject created = store.first("classes", "openClassName", "Networks Weekend Class");
        // The term picked at index 1 is stored as term2, and the chosen class teacher goes into
        // assistTeacherId.
        assertEquals("term2", created.get("TermId").getAsString());
        assertEquals("tea2", created.get("assistTeacherId").getAsString());

        // back on the class list, which reloads when shown again
        course.pause().resume();
        waitText(courseRoot, "Networks Weekend Class");
        waitText(courseRoot, "授课: Teacher Chen");
        // Leaves through the header's back button and waits for the course screen to finish.
        StandIn.tapLabelled(courseRoot.findViewById(R.id.iv_includeHeaderLeft), "返回");
        StandIn.waitFor(course.get()::isFinishing);
    }

    /** Picks the second term, 2024-2025-2, from the term row's picker. */
    private static void pickTerm(Activity form, TextView term) {
        // Opens the term dialog and waits until its list view exists before using it.
        click(term);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_course) != null);
        ListView termList = ShadowDialog.getLatestDialog().findViewById(R.id.lv_course);
        // Builds the row view for position 1 from the adapter and clicks it with id 1, which picks
        // the second term.
        termList.performItemClick(termList.getAdapter().getView(1, null, termList), 1, 1);
        waitText(root(form), "2024-2025-2");
    }
}
