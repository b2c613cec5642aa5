package com.rallevel.faceteach.student;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.student.brainstorm.reply.ReplyStormFragment;
import com.seltavex.compentservice.utils.GetPhotoBySys;
import com.seltavex.ykt.StandIn;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A student replies to a brainstorm with text and a picture uploaded to the object store. */
public class StuBrainStormTest extends StuTestBase {

    private static Fragment fragment(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof ReplyStormFragment) {
                return f;
            }
        }
        throw new AssertionError("no reply screen");
    }

    @Test
    public void replyIsStoredShownAgainAndRefusedOnceEnded() throws Exception {
        JsonObject storm = add("ftBrainStorms", "{\"Title\":\"Uses of a router\",\"Content\":\"Name as many as you can\"}");
        login("stu1", 1);
        Activity a = open(4, item(storm, "头脑风暴"));
        waitText(root(a), "Name as many as you can");
        assertEquals(android.content.Intent.ACTION_PICK, StandIn.tapOpens(a.findViewById(R.id.iv_add), "添加图片").getAction()); // a finger on its word opens the photo library
        StandIn.assertReadsInOrder(a.findViewById(R.id.tv_title), a.findViewById(R.id.tv_content), a.findViewById(R.id.et_content),
                a.findViewById(R.id.tv_submit));

        // empty reply is refused
        click(a, R.id.tv_submit);
        waitToast("请输入内容或上传图片");

        // a picture from the photo library goes to the object store first
        File pic = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "idea.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        fragment(a).onActivityResult(GetPhotoBySys.OPEN_PHOTO_LIB_SUCCESS, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pic)));
        RecyclerView uploads = a.findViewById(R.id.rv_upload);
        StandIn.waitFor(() -> uploads.getAdapter().getItemCount() == 1);

        ((EditText) a.findViewById(R.id.et_content)).setText("Connect networks");
        click(a, R.id.tv_submit);
        waitToast("提交成功");
        JsonObject reply = store.first("ftBrainStormStus", "StuId", "stu1");
        assertNotNull(reply);
        assertEquals("Connect networks", reply.get("Content").getAsString());
        String url = reply.getAsJsonArray("DocJson").get(0).getAsJsonObject().get("docUrl").getAsString();
        assertTrue(url, url.contains("idea.png"));

        // opened again, the reply is there to edit
        Activity again = open(4, item(storm, "头脑风暴"));
        EditText content = again.findViewById(R.id.et_content);
        StandIn.waitFor(() -> "Connect networks".equals(content.getText().toString()));

        // an ended brainstorm takes no more replies
        storm.addProperty("State", 3);
        click(again, R.id.tv_submit);
        waitToast("头脑风暴已结束");

        // ended, it opens from his lesson as its result: the class's replies
        Activity lesson = stuLesson("stu1");
        clickRow(lessonTab(lesson, 1), "Uses of a router");
        Activity result = next(lesson);
        waitText(root(result), "Connect networks");
        // the page the screen shows once loaded holds the brainstorm and the replies
        View page = result.findViewById(R.id.li_show_recyclerView);
        assertTrue(findText(page, "Uses of a router") != null && findText(page, "Connect networks") != null);
        // his card: his name on its name band, his reply on its reply band, which a finger taps to open the reply
        View card = ((RecyclerView) result.findViewById(R.id.rv_content)).getChildAt(0);
        View name = card.findViewById(R.id.ll_name_layout);
        assertTrue(name.getHeight() > 0 && findText(name, "Student Li") != null);
        // no 选择 box on it, and the cards follow the brainstorm with no blank band above them
        assertNull(findText(card, "选择"));
        assertEquals(result.findViewById(R.id.img_layout).getBottom(), result.findViewById(R.id.rv_content).getTop());
        touch(card.findViewById(R.id.rl_content_layout), "Connect networks");
        Activity show = next(result);
        waitText(root(show), "Connect networks");
        // the unscored mark shows its word 评分 (the page only shows it; its picture tells scored from not)
        assertNotNull(findText(show.findViewById(R.id.iv_mark_score), "评分"));
    }
}
