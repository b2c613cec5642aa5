package com.rallevel.app_zjy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rallevel.app_zjy.bean.QrCode;
import com.rallevel.screencenter.ScreenMainActivity;
import com.rallevel.screencenter.app.scan.NewScanFragment;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The student joins a class by scanning its QR code: the tab's scan button opens the scan screen,
 * whose camera hands the code it read (the text the class's QR code holds) to the screen.
 */
public class StuScanJoinTest extends ZjyTestBase {

    @Test
    public void studentJoinsAClassByItsQrCode() {
        JsonObject c = new JsonObject();
        c.addProperty("openClassId", "class2");
        c.addProperty("courseOpenId", "course1");
        c.addProperty("openClassName", "Networks Evening Class");
        c.addProperty("InviteCode", "654321");
        c.addProperty("openClassState", 1);
        store.insert("classes", c);
        login("stu1", 1);
        GlobalVariables.setIsOpenZjy(true); // what the main screen sets for a zjy user

        Activity zjy = Robolectric.buildActivity(ZjyActivity.class).setup().get();
        waitText(root(zjy), "班级：Networks Class 1");
        tap(root(zjy), "扫一扫");
        Intent asked = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScreenMainActivity.class.getName(), asked.getComponent().getClassName());
        Activity scan = Robolectric.buildActivity(ScreenMainActivity.class, asked).setup().get();
        NewScanFragment scanner = (NewScanFragment) ((FragmentActivity) scan).getSupportFragmentManager().getFragments().get(0);

        // the text of the class's QR code as the class page draws it
        scanner.onQRCodeRead(new Gson().toJson(new QrCode("654321", "class2")), null);
        StandIn.waitFor(() -> store.first("classStudents", "openClassId", "class2", "stuId", "stu1") != null);
        StandIn.waitFor(() -> "加入班级成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity again = Robolectric.buildActivity(ZjyActivity.class).setup().get();
        waitText(root(again), "班级：Networks Evening Class");
        assertEquals(1, store.find("classStudents", "openClassId", "class2").size());
    }
}
