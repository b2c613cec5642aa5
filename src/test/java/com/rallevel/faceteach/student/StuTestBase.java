package com.rallevel.faceteach.student;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallevel.faceteach.FtTestBase;
import com.rallevel.faceteach.StuFaceTeachActivity;
import com.seltavex.ykt.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the student-side tests share: activity rows the teacher has added, opened as the student's class screen does. */
public abstract class StuTestBase extends FtTestBase {

    /** A row of the session face1 (class1, course1), as the teacher's add screens store it. */
    protected JsonObject add(String table, String json) {
        JsonObject row = new JsonParser().parse(json).getAsJsonObject();
        row.addProperty("Id", store.nextId());
        row.addProperty("activityId", "face1");
        row.addProperty("creatorId", "tea1");
        if (!row.has("State")) {
            row.addProperty("State", 2);
        }
        return store.insert(table, row);
    }

    /** The session list's item for an activity, as getStuFaceActivityList gives it. */
    protected static String item(JsonObject row, String dataType) {
        JsonObject x = new JsonObject();
        x.addProperty("Id", row.get("Id").getAsString());
        x.addProperty("Title", row.get("Title").getAsString());
        x.addProperty("DataType", dataType);
        x.addProperty("State", row.get("State").getAsInt());
        x.addProperty("activityId", "face1");
        x.addProperty("courseOpenId", "course1");
        x.addProperty("openClassId", "class1");
        x.addProperty("CreatorId", "tea1");
        return x.toString();
    }

    /** The screen the student's class screen dispatches to for the given type (StuFaceTeachActivity). */
    protected static Activity open(int type, String itemJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StuFaceTeachActivity.class)
                .putExtra("ykt_data_type", type)
                .putExtra("ykt_bundle_data", itemJson);
        Activity dispatch = Robolectric.buildActivity(StuFaceTeachActivity.class, intent).setup().get();
        return next(dispatch);
    }

    protected static JsonArray arr(String json) {
        return new JsonParser().parse(json).getAsJsonArray();
    }

    /** Clicks the list's row at the position once the list shows it. */
    protected static void clickAt(RecyclerView list, int position) {
        StandIn.waitFor(() -> list.getAdapter() != null && list.getChildCount() > position);
        click(list.getChildAt(position));
    }
}
