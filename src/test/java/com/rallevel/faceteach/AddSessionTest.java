package com.rallevel.faceteach;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallevel.app_zjy.app.classes.addclsses.BeanZjyClassBase;
import com.rallevel.app_zjy.app.classes.detail.TeacherClassDetailFragment;
import com.rallevel.app_zjy.app.main.today.FaceTeachToDayActivity;
import com.rallevel.faceteach.app.teacher.addfaceteach.AddFaceTeachActivity;
import com.rallevel.faceteach.app.teacher.addfaceteach.ClassFaceTeachActivity;
import com.rallevel.faceteach.app.teacher.BeforeLessonFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Adding in-class sessions (for a class, for a course and its classes) and adding an activity to one. */
public class AddSessionTest extends FtTestBase {

    /** The sessions the class's in-class activity list shows the teacher. */
    private static JsonArray listed() {
        return post("newmobileapi/faceTeach/newGetFaceActivityList", "userId", "tea1").getAsJsonArray("dataList");
    }

    private static boolean listed(String title) {
        for (int i = 0; i < listed().size(); i++) {
            if (title.equals(listed().get(i).getAsJsonObject().get("Title").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sessionAddedForAClassIsListed() {
        login("tea1", 0);
        BeanZjyClassBase.BeanZjyClass cls = new BeanZjyClassBase.BeanZjyClass();
        cls.setOpenClassId("class1");
        cls.setCourseOpenId("course1");
        Bundle args = new Bundle();
        args.putParcelable(BeanZjyClassBase.BeanZjyClass.TAG, cls);
        // the class's lessons (课堂教学), its 新建 tapped
        Activity detail = container(TeacherClassDetailFragment.class, args);
        ((ViewPager) detail.findViewById(R.id.main_viewpager)).setCurrentItem(1, false); // its page 课堂教学, at once: Robolectric draws no frames for a smooth scroll
        Intent intent = StandIn.tapOpens(detail.findViewById(R.id.float_button), "新建");
        assertEquals(ClassFaceTeachActivity.class.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(ClassFaceTeachActivity.class, intent).setup().get();
        waitText(root(a), "新建课堂教学");
        ((EditText) a.findViewById(R.id.et_face_title)).setText("Lab session");
        ((EditText) a.findViewById(R.id.et_face_address)).setText("Lab 2");
        ((TextView) a.findViewById(R.id.tv_start_date)).setText("2024-09-20 10:00");
        StandIn.assertReadsInOrder(a.findViewById(R.id.tv_start_date), a.findViewById(R.id.et_face_title),
                a.findViewById(R.id.et_face_address), a.findViewById(R.id.et_face_class_section), a.findViewById(R.id.ll_release));
        click(a, R.id.ll_release);
        StandIn.waitFor(() -> listed("Lab session"));
        JsonObject row = store.first("zjyFaceTeaches", "Title", "Lab session");
        assertEquals("class1", row.get("openClassId").getAsString());
        assertEquals("2024-09-20", row.get("teachDate").getAsString());
    }

    @Test
    public void sessionAddedForACourseCoversTheChosenClasses() {
        Activity add = newLessonForm(false);
        // the form reads course, classes, start date (beside its label), title, place, section, then its buttons
        StandIn.assertReadsInOrder(add.findViewById(R.id.tv_course_name), add.findViewById(R.id.tv_class),
                add.findViewById(R.id.tv_start_date), add.findViewById(R.id.et_face_title), add.findViewById(R.id.et_face_address),
                add.findViewById(R.id.et_face_class_section), add.findViewById(R.id.ll_release), add.findViewById(R.id.tv_save));
        // the start date from the picker names the session
        click(add, R.id.ll_face_start_date);
        AlertDialog date = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        String title = ((EditText) add.findViewById(R.id.et_face_title)).getText().toString();
        assertTrue(title, title.endsWith("的课堂 "));
        // a class cannot be chosen before the course
        click(add, R.id.tv_class);
        assertEquals("请先选择课程", ShadowToast.getTextOfLatestToast());
        StandIn.waitFor(() -> true);
        pickCourseAndClass(add);
        click(add, R.id.ll_release);
        StandIn.waitFor(() -> listed(title));
        assertEquals("class1", store.first("zjyFaceTeaches", "Title", title).get("openClassId").getAsString());
    }

    /** tea1's new-lesson form, opened with no class by its 新建 on his today's lessons, or on all his lessons (their 全部). */
    private Activity newLessonForm(boolean all) {
        login("tea1", 0);
        Activity list = Robolectric.buildActivity(FaceTeachToDayActivity.class).setup().get();
        if (all) {
            StandIn.tapLabelled(list.findViewById(R.id.toolbar_right), "全部");
            list = next(list);
        }
        Intent form = StandIn.tapOpens(list.findViewById(R.id.float_button), "新建");
        assertEquals(AddFaceTeachActivity.class.getName(), form.getComponent().getClassName());
        Activity add = Robolectric.buildActivity(AddFaceTeachActivity.class, form).setup().get();
        waitText(root(add), "新建课堂教学");
        return add;
    }

    /** Picks the form's course, then its class Networks Class 1 on the class screen. */
    private static void pickCourseAndClass(Activity add) {
        click(add, R.id.tv_course_name);
        AlertDialog courses = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Shadows.shadowOf(courses).clickOnItem(0);
        assertEquals("Computer Networks", ((TextView) add.findViewById(R.id.tv_course_name)).getText().toString());
        // the class row, cleared for the new course, still reads 选择班级
        TextView cls = add.findViewById(R.id.tv_class);
        assertEquals("选择班级", String.valueOf(cls.getText().length() > 0 ? cls.getText() : cls.getHint()));
        click(add, R.id.tv_class);
        Intent forResult = Shadows.shadowOf(add).peekNextStartedActivityForResult().intent;
        Activity select = next(add);
        RecyclerView classes = select.findViewById(R.id.rv_class_list);
        assertEquals(select.findViewById(R.id.select_all).getBottom(), classes.getTop()); // the list right under 全选, no blank box between
        waitText(classes, "Networks Class 1");
        assertFalse("全选 checked with no class chosen", ((android.widget.CheckBox) select.findViewById(R.id.cb_select_all)).isChecked());
        click(waitText(classes, "Networks Class 1"));
        click(select, R.id.tv_confirm);
        Shadows.shadowOf(add).receiveResult(forResult, 4096, Shadows.shadowOf(select).getResultIntent());
        assertEquals("Networks Class 1", ((TextView) add.findViewById(R.id.tv_class)).getText().toString());
    }

    @Test
    public void sessionSavedIsListedUnstarted() {
        Activity add = newLessonForm(true);
        // a new lesson has nothing to edit: 修改 is not offered
        assertNull(findText(root(add), "修改"));
        ((EditText) add.findViewById(R.id.et_face_title)).setText("Saved session");
        pickCourseAndClass(add);
        View save = waitText(root(add), "保存");
        assertTrue(save.getId() == R.id.tv_save && save.getWidth() > 0 && save.getHeight() > 0);
        click(save);
        waitText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存成功");
        confirmDialog();
        assertTrue(add.isFinishing());
        // listed, and it opens before the lesson (课前), as a lesson not yet started
        StandIn.waitFor(() -> listed("Saved session"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceTeachActivity.class)
                .putExtra("ykt_bundle_data", session("tea1", store.first("zjyFaceTeaches", "Title", "Saved session").get("Id").getAsString()));
        Activity lesson = Robolectric.buildActivity(FaceTeachActivity.class, intent).setup().get();
        waitText(root(lesson), "Saved session");
        ViewPager pager = lesson.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        // each tab, tapped, shows its page under the lesson's one bar: the page has no bar of its own
        String[] words = {"课前", "课中", "课后"};
        for (int i = 0; i < words.length; i++) {
            tapTab(lesson, words[i]);
            assertEquals(i, pager.getCurrentItem());
            assertNull(pagerPage(lesson, i).findViewById(R.id.toolbar));
        }
    }

    @Test
    public void sessionWithoutATitleIsRefused() {
        Activity add = newLessonForm(false);
        click(add, R.id.ll_release);
        assertEquals("请添加标题！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.table("zjyFaceTeaches").size());
    }

    @Test
    public void beforeLessonRequirementIsAddedAndListed() {
        login("tea1", 0);
        Bundle args = new Bundle();
        BeanZjyFaceTeachBase.BeanZjyFaceTeach session = sessionBean("tea1", "face1");
        args.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, session);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceTeachActivity.class)
                .putExtra("ykt_bundle_data", session("tea1", "face1"));
        Activity screen = Robolectric.buildActivity(FaceTeachActivity.class, intent).setup().get();
        StandIn.waitFor(() -> true);
        // no requirement yet: the add-activity form opens
        click(screen, R.id.ll_face_require);
        Activity form = next(screen);
        ((EditText) form.findViewById(R.id.ed_title)).setText("Read chapter 1");
        ((EditText) form.findViewById(R.id.et_content)).setText("Chapter 1 before the lesson");
        // its one submit: the 确定 the user sees
        click((View) waitText(root(form), "确定").getParent());
        confirmDialog();
        StandIn.waitFor(() -> store.first("ftRequires", "activityId", "face1") != null);
        // now the requirement opens, with its text, and the student sees it among the session's activities
        userPause();
        click(screen, R.id.ll_face_require);
        Activity require = next(screen);
        waitText(root(require), "Chapter 1 before the lesson");
        // its 更多 popup (on a background of its own) leads to the detail: once stu1 replied, 已看 lists him, 未看 the others
        click(require, R.id.toolbar_right);
        View detail = waitText(latestWindow(), "详情");
        assertNotNull(((View) detail.getParent()).getBackground());
        post("newmobileapi/faceTeach/addRequireReply", "data", "{\"RequireId\":\""
                + store.first("ftRequires", "activityId", "face1").get("Id").getAsString() + "\",\"StuId\":\"stu1\",\"Content\":\"Read\"}");
        click(detail);
        Activity students = next(require);
        FixPagerAdapter tabs = (FixPagerAdapter) ((ViewPager) students.findViewById(R.id.view_pager)).getAdapter();
        waitText(tabs.getItem(0).getView(), "Student Li");
        View seen = (View) findText(tabs.getItem(0).getView(), "Student Li").getParent();
        StandIn.assertReadsInOrder(seen.findViewById(R.id.img_teacher_avator), seen.findViewById(R.id.tv_sign_member_name), seen.findViewById(R.id.tv_sign_member_id));
        waitText(tabs.getItem(1).getView(), "Student Zhao");
        assertNull(findText(tabs.getItem(1).getView(), "Student Li"));
        // opened again, his reply has its 评分, which opens the score pad
        userPause();
        click(screen, R.id.ll_face_require);
        Activity replied = next(screen);
        waitText(root(replied), "Read");
        assertShows(waitText(root(replied), "评分"));
        // the student's lesson lists it before the lesson, not after it
        Activity lesson = stuLesson("stu1");
        waitText(lessonTab(lesson, 0), "Chapter 1 before the lesson");
        RecyclerView after = lessonTab(lesson, 2);
        waitText(after, "自我总结");
        assertNull(findText(after, "Chapter 1 before the lesson"));
    }
}
