/*
 * Walks a course's discussion tab as a teacher and as a student. forums opens mooc1 through
 * CourseDetailTest's helpers, takes page 2, and hands back both the forum list and the posting
 * control. openTopics then opens General discussion and waits for its seeded topic. The teacher
 * test adds a forum, attaches an uploaded file to a new topic and checks the stored topic. The
 * student test sorts, likes, replies, deletes and answers a reply, checking the Store after each
 * write.
 */
package com.rallevel.app_mooc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallevel.app_mooc.app.course.CourseDetailActivity;
import com.seltavex.ykt.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.server.Store;

import static com.rallevel.app_mooc.MoocTestSupport.*;
import static org.junit.Assert.*;

/** The course's discussion area: forums, topics, replies, likes and child replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DiscussionTest {

    @After
    public void settleClicks() {
        settle();
    }

    /** The discussion tab of a course the user studies (created: the teacher's own course). */
    private static RecyclerView forums(boolean created, View[] posted) {
        // mine is true in both tests; created decides whether the user opens the course as its own
        // teacher.
        CourseDetailActivity detail = CourseDetailTest.openCourse("mooc1", true, created);
        View tab = CourseDetailTest.page(detail, 2);
        // The posting control comes back through the one-slot array, since the method's return
        // value is the list.
        posted[0] = tab.findViewById(R.id.ll_posted);
        RecyclerView list = tab.findViewById(R.id.rv_list);
        waitFor(() -> texts(list).contains("General discussion"));
        return list;
    }

    /** The colour of the plain placeholder an image view shows. */
    private static int colour(View image) {
        // This expects the view to show a GradientDrawable; any other drawable fails the cast.
        return ((GradientDrawable) ((ImageView) image).getDrawable()).getColor().getDefaultColor();
    }

    private static Activity openTopics(RecyclerView forums) {
        click(rowWith(forums, "General discussion"));
        Activity topics = startNext();
        RecyclerView list = topics.findViewById(R.id.rv_topic_list);
        waitFor(() -> texts(list).contains("Which editor do you use?"));
        return topics;
    }

    @Test
    public void teacherAddsAForumAndPublishesATopic() {
        Store store = signIn("tea1", "Teacher Wang", 0);
        View[] posted = new View[1];
        RecyclerView forums = forums(true, posted);
        // The control is visible to the creator; the student test asserts the opposite.
        assertEquals(View.VISIBLE, posted[0].getVisibility());
        click(posted[0]);
        Activity addForum = startNext();
        ((EditText) addForum.findViewById(R.id.et_title)).setText("Homework help");
        ((EditText) addForum.findViewById(R.id.et_content)).setText("Ask about the exercises here");
        click(addForum.findViewById(R.id.tv_add_forum));
        waitFor(() -> store.first("moocForums", "title", "Homework help") != null);
        waitFor(() -> texts(forums).contains("Homework help"));

        Activity topics = openTopics(forums);
        View release = topics.findViewById(R.id.li_release);
        assertEquals(View.VISIBLE, topics.findViewById(R.id.fl_add_discuss_topic).getVisibility());
        click(release);
        Activity publish = startNext();
        click(publish.findViewById(R.id.li_release));
        // Publishing with nothing filled in reports the title check first.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_title)).setText("Share your first script");
        ((EditText) publish.findViewById(R.id.et_content)).setText("Paste it below.");

        // Attach a file: the chooser's pick is uploaded to the object store through the app's uploader.
        StandIn.tapLabelled(publish.findViewById(R.id.iv_add), "添加文件"); // a finger on its word opens the chooser
        ShadowActivity shadow = Shadows.shadowOf(publish);
        // The chooser was started for a result, so it is read from the activity's shadow, not the
        // application's.
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File file = new File(app().getCacheDir(), "hello.py");
        try {
            // The file gets real bytes so the upload has something to send.
            Files.write(file.toPath(), "print('hello')\n".getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Handing back the file's Uri as the chooser's result starts the upload; the tile appears
        // once the adapter has the file.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        RecyclerView uploads = publish.findViewById(R.id.rv_upload);
        waitFor(() -> uploads.getAdapter().getItemCount() == 1);
        com.rallevel.webcenter.TeaHomeworkTest.assertTileShows(uploads);
        // The object is stored under the key upload/ plus the file name.
        assertNotNull(store.first("uploads", "key", "upload/hello.py"));
        // the file's delete badge shows a picture of its own, apart from the add control
        View delete = uploads.getChildAt(0).findViewById(R.id.iv_delete);
        assertTrue(delete.getWidth() > 0 && delete.getHeight() > 0);
        // Different placeholder colours show that the badge draws its own picture.
        assertNotEquals(colour(publish.findViewById(R.id.iv_add)), colour(delete));

        click(publish.findViewById(R.id.li_release));
        waitFor(() -> store.first("moocDiscussTopics", "title", "Share your first script") != null);
        JsonObject topic = store.first("moocDiscussTopics", "title", "Share your first script");
        // mf1 is the forum the topics screen was opened from, so the new topic belongs to it.
        assertEquals("mf1", Store.str(topic, "categoryId"));
        // urlList holds the attached files. The first entry's Title is the file name, and its Url
        // ends with the stored key.
        JsonObject doc = topic.getAsJsonArray("urlList").get(0).getAsJsonObject();
        assertEquals("hello.py", Store.str(doc, "Title"));
        assertTrue(Store.str(doc, "Url").endsWith("/upload/hello.py"));
        RecyclerView list = topics.findViewById(R.id.rv_topic_list);
        waitFor(() -> texts(list).contains("Share your first script"));
    }

    @Test
    public void studentRepliesLikesAndAnswersAReply() {
        Store store = signIn("stu1", "Student Li", 1);
        View[] posted = new View[1];
        RecyclerView forums = forums(false, posted);
        // assertNotEquals lets the control be either GONE or INVISIBLE for a student.
        assertNotEquals(View.VISIBLE, posted[0].getVisibility());
        Activity topics = openTopics(forums);
        assertFalse(rowWith(topics.findViewById(R.id.rv_topic_list), "Which editor do you use?").findViewById(R.id.fl_like).isShown()); // no dead 赞
        StandIn.tapLabelled(topics.findViewById(R.id.iv_sort_order), "排序");
        // Opening the sort choices dims the window to alpha 0.5, which is how the test knows they
        // are up.
        assertEquals(0.5f, topics.getWindow().getAttributes().alpha, 0f); // the sort choices are up
        // a finger on the topic's title opens it
        StandIn.tapLabelled(rowWith(topics.findViewById(R.id.rv_topic_list), "Which editor do you use?").findViewById(R.id.tv_content),
                "Which editor do you use?");
        Activity replies = startNext();
        RecyclerView list = replies.findViewById(R.id.rv_list);
        waitFor(() -> texts(list).contains("VS Code works well."));

        StandIn.tapLabelled(rowWith(list, "VS Code works well.").findViewById(R.id.iv_like), "赞");
        // A like writes a moocVotes row for reply mr1 and this user. The count text then reads "
        // 1", with a leading space.
        waitFor(() -> store.first("moocVotes", "replyId", "mr1", "userId", "stu1") != null);
        waitFor(() -> " 1".equals(((TextView) rowWith(list, "VS Code works well.").findViewById(R.id.tv_like)).getText().toString()));

        click(replies.findViewById(R.id.iv_send));
        // An empty reply is refused with a toast.
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) replies.findViewById(R.id.et_content)).setText("I like PyCharm.");
        click(replies.findViewById(R.id.iv_send));
        waitFor(() -> texts(list).contains("I like PyCharm."));
        StandIn.tapLabelled(rowWith(list, "I like PyCharm.").findViewById(R.id.iv_trash), "删除");
        // The trash tap opens a popup, and its tv_delete confirms the deletion.
        click(Shadows.shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete));
        // The reply is removed from the store, not only hidden on screen.
        waitFor(() -> store.first("moocReplies", "content", "I like PyCharm.") == null);

        click(rowWith(list, "VS Code works well."));
        Activity child = startNext();
        RecyclerView childList = child.findViewById(R.id.rv_list);
        waitFor(() -> texts(childList).contains("VS Code works well."));
        ((EditText) child.findViewById(R.id.et_content)).setText("Thanks for the tip!");
        click(child.findViewById(R.id.iv_send));
        waitFor(() -> texts(childList).contains("Thanks for the tip!"));
        // The child reply's parentId is mr1, the reply liked above.
        assertEquals("mr1", Store.str(store.first("moocReplies", "content", "Thanks for the tip!"), "parentId"));
        StandIn.tapLabelled(rowWith(childList, "Thanks for the tip!").findViewById(R.id.iv_trash), "删除");
        // Here the trash tap alone removes the child reply, with no popup to confirm.
        waitFor(() -> store.first("moocReplies", "content", "Thanks for the tip!") == null);
    }
}
