/*
 * Tests the school picker screen opened through ARouter. One test shows that the bundled list
 * appears at once, that a refresh adds a school only the server has, and that filtering and
 * tapping return the chosen school's id as an OK result. The other writes "null" as the stored
 * list and checks that filtering then shows no bundled school.
 */
package com.rallevel.app_zjy;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.rallevel.app_zjy.widget.searchschool.SearchSchoolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;

/** Picking a school: the bundled list shows at once, the server's comes on refresh, the search narrows it, a tap returns it. */
public class SearchSchoolTest extends ZjyTestBase {

    @Test
    public void userSearchesAndPicksASchool() {
        // A school only the server has, so it can show up only after a refresh.
        JsonObject other = new JsonObject();
        other.addProperty("Id", "school2");
        other.addProperty("NM", "Example Polytechnic");
        other.addProperty("PY", "E");
        other.addProperty("PY2", "example");
        store.insert("schools", other);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // ARouter starts the screen for a result from a plain host activity; Robolectric records
        // that intent instead of launching it.
        ARouter.getInstance().build("/zjy/SearchSchoolActivity").navigation(host, 4099);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(host).getNextStartedActivityForResult();
        // The screen is built from the recorded intent, so it gets whatever extras the route
        // added.
        Activity search = Robolectric.buildActivity(SearchSchoolActivity.class, started.intent).setup().get();

        waitText(root(search), "Standin Vocational College"); // the bundled list, before any refresh
        // Before the refresh only bundled schools are listed.
        assertEquals(null, findText(root(search), "Example Polytechnic"));
        click(search.findViewById(R.id.toolbar_right)); // refresh from the server
        waitText(root(search), "Example Polytechnic");
        ((EditText) search.findViewById(R.id.filter_edit)).setText("stand"); // its pinyin
        tap(root(search), "Standin Vocational College");

        ShadowActivity shadow = Shadows.shadowOf(search);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries the tapped school's id under ykt_id.
        assertEquals("school1", shadow.getResultIntent().getStringExtra("ykt_id"));
        // The "stand" filter hides the server-only school.
        assertEquals(null, findText(root(search), "Example Polytechnic"));
    }

    @Test
    public void searchWorksWhenTheStoredListIsEmpty() throws Exception {
        // a refresh whose reply had no list stores "null"
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The file is written before the screen is built, so it is there when the screen reads its
        // stored list.
        java.nio.file.Files.write(new java.io.File(host.getFilesDir(), "school.json").toPath(), "null".getBytes());
        Activity search = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.filter_edit)).setText("stand");
        // With the stored list read as "null", the filter leaves the bundled school hidden.
        assertEquals(null, findText(root(search), "Standin Vocational College"));
    }
}
