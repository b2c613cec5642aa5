/*
 * Checks two form rules through fragments that the container helper hosts in ContainerActivity.
 * The create-class form must refuse a class with no name, and then, once named with a mode picked,
 * one with no teacher name, saving no row. The join form must refuse an empty code, and also a
 * code for a class stu1 already belongs to, leaving exactly one membership row.
 */
package com.rallevel.app_zjy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.rallevel.app_zjy.app.classes.create.CreateClassFragment;
import com.rallevel.app_zjy.app.main.student.joinclass.StuJoinOpenClassFragment;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the class screens keep: a class needs its fields, a student joins a class once. */
public class ZjyRulesTest extends ZjyTestBase {

    @Test
    public void aClassWithoutNameOrTypeIsNotSaved() {
        login("tea1", 0);
        Bundle args = new Bundle();
        args.putString("ykt_course_open_id", "course1");
        // The create form gets the course id under ykt_course_open_id in the fragment's bundle.
        Activity form = container(CreateClassFragment.class.getCanonicalName(), args);

        click(form.findViewById(R.id.tv_confirm));
        assertEquals("班级名称不能为空！", ShadowToast.getTextOfLatestToast());

        // btn1 in the mode dialog picks a type, so the next refusal can only be about the teacher
        // name.
        click(form.findViewById(R.id.tv_class_mode));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn1));
        ((EditText) form.findViewById(R.id.tv_class_name)).setText("No teacher class");
        click(form.findViewById(R.id.tv_confirm));
        assertEquals("请填写教师姓名！", ShadowToast.getTextOfLatestToast());
        // store.first returning null proves the refused class was not saved.
        assertNull(store.first("classes", "openClassName", "No teacher class"));
    }

    @Test
    public void aStudentCannotJoinHisClassTwice() {
        login("stu1", 1);
        Activity join = container(StuJoinOpenClassFragment.class.getCanonicalName(), null);
        // The empty-code toast is asserted at once, while the already-joined toast below is waited
        // for.
        click(join.findViewById(R.id.tv_submit));
        assertEquals("班级邀请码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) join.findViewById(R.id.et_class_code)).setText("123456");
        click(join.findViewById(R.id.tv_submit));
        StandIn.waitFor(() -> "您已加入该班级".equals(ShadowToast.getTextOfLatestToast()));
        // A count of 1 proves the refused join added no second class1 row for stu1.
        assertEquals(1, store.find("classStudents", "openClassId", "class1", "stuId", "stu1").size());
    }

    private static Activity container(String fragment, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, fragment);
        // With null args the BUNDLE extra is left out entirely, as the join test does.
        if (args != null) {
            intent.putExtra(ContainerActivity.BUNDLE, args);
        }
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }
}
