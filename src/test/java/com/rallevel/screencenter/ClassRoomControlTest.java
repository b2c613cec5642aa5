/*
 * Runs the classroom pages under Robolectric against a ClassroomBox started anew for each test,
 * signing in as teacher or student and tapping the box's row through Scr. The box keeps each
 * command it receives as text and each RTSP request line, which the tests match by substring; it
 * also sends control commands back as JSON. State outlives a single test in NsConnectHelper,
 * LockScreenManager, the default EventBus and Scr's list of opened activities, so tearDown
 * destroys the activities and drops the connection. Waits that need the main looper's timers use
 * Scr.waitTicking; the others use StandIn.waitFor.
 */
package com.rallevel.screencenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brasavia.classroom.ClassRoomActivity;
import com.brasavia.classroom.QuickInputActivity;
import com.brasavia.classroom.TeaConnectFragment;
import com.brasavia.classroom.connect.NsConnectHelper;
import com.brasavia.classroom.StuInClassFragment;
import com.brasavia.classroom.dialog.LockScreenDialog;
import com.brasavia.classroom.manager.LockScreenManager;
import com.brasavia.classroom.view.PaintView;
import com.brasavia.classroom.view.PenConstant;
import com.brasavia.classroom.view.TouchView;
import com.brasavia.classroom.view.WBPath;
import com.brasavia.lib_websocket.WebsocketControl;
import com.brasavia.rtsp.PlayerActivity;
import com.brasavia.rtsp.RealCastService;
import com.brasavia.rtsp.event.MessageEvent;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.ykt.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import de.greenrobot.event.EventBus;
import standin.box.ClassroomBox;

/**
 * Classroom commands once connected to the box: the teacher's function panel and quick input (the box keeps what it
 * gets), and on the student's side the box's lock, class and broadcast commands, the whiteboard pen, and casting the
 * screen to the box's RTSP peer.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomControlTest {
    /**
     * studentInClass passes this as the StuFaceTeach extra; its className matches the box's name
     * 软件1班, and both Title and title are set.
     */
    private static final String FACE_TEACH = "{\"Title\":\"课堂一\",\"title\":\"课堂一\",\"openClassId\":\"oc1\",\"className\":\"软件1班\"}";
    private ClassroomBox box;

    @Before
    public void setUp() throws Exception {
        // Tests that assert box.received is empty depend on getting a new box for each test.
        box = new ClassroomBox("软件1班", "box-1", "stream-1").start();
    }

    @After
    public void tearDown() throws Exception {
        // The activities go first so their fragments leave the static event bus;
        // leftClassNoLongerListensForLocks checks the same for LockScreenManager. The
        // NsConnectHelper singleton is then reset so the next test connects anew.
        Scr.closeAll();
        NsConnectHelper.getInstance().destroyConnect();
        box.stop();
    }

    /**
     * The teacher passes no StuFaceTeach extra, and the connect page finishes after the row is
     * tapped, so isFinishing marks that connecting is done.
     */
    private void teacherConnected() {
        Scr.signIn(Scr.store(), "teacher");
        Activity room = Scr.connectToBox(box, "软件1班", null);
        StandIn.waitFor(room::isFinishing);
    }

    private ClassRoomActivity studentInClass() {
        Scr.signIn(Scr.store(), "student");
        ClassRoomActivity room = Scr.connectToBox(box, "软件1班", FACE_TEACH);
        StandIn.waitFor(() -> room.findViewById(R.id.tv_exit_class) != null);
        return room;
    }

    /**
     * Plain substring match over the raw commands, so a fragment such as "sortid":"end" is found
     * whatever the key order or other fields.
     */
    private boolean boxGot(String part) {
        return box.received.stream().anyMatch(c -> c.contains(part));
    }

    /**
     * Counts commands, not occurrences: a command holding the fragment twice still counts once.
     */
    private long boxCount(String part) {
        return box.received.stream().filter(c -> c.contains(part)).count();
    }

    @Test
    public void teacherFunctionPanelOpensInputAndDisconnects() {
        teacherConnected();
        // the panel sits in the teacher's connect page, shown once the cast has started
        ClassRoomActivity room = Scr.build(ClassRoomActivity.class, null);
        room.loadRootFragment(R.id.fl_content, TeaConnectFragment.newInstance());
        StandIn.waitFor(() -> true);
        // The fragment receives StartCast over the default bus; without this post rl_func_input
        // never appears and the next wait fails.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.StartCast, ""));
        StandIn.waitFor(() -> room.findViewById(R.id.rl_func_input) != null);
        room.findViewById(R.id.rl_func_booth).performClick();
        // No booth device exists in this setup, so the tap only raises the 暂无设备 toast.
        assertEquals("暂无设备", ShadowToast.getTextOfLatestToast());
        Scr.tap(room.findViewById(R.id.rl_func_input), "快捷输入");
        // nextStarted drains started intents until it finds a QuickInputActivity one, and fails if
        // none was started.
        Scr.nextStarted(QuickInputActivity.class);
        Scr.tap(room.findViewById(R.id.iv_back), "返回"); // 返回 leaves the panel, the box still connected
        // Back finishes the page without sending end; only tv_disconnect sends it, as the next
        // steps check.
        assertTrue(room.isFinishing() && !boxGot("\"sortid\":\"end\""));
        room.findViewById(R.id.tv_disconnect).performClick();
        StandIn.waitFor(() -> boxGot("\"sortid\":\"end\""));
        assertTrue(room.isFinishing());
    }

    @Test
    public void quickInputTextReachesTheBox() {
        teacherConnected();
        // Started through its ARouter path; the intent is then taken from the started list and
        // built so the activity really runs.
        ARouter.getInstance().build("/screen_center/QuickInputActivity").navigation();
        QuickInputActivity input = Scr.build(QuickInputActivity.class, Scr.nextStarted(QuickInputActivity.class));
        // waitTicking lets the main looper's clock run, which the command queue needs before
        // inputstart and cmd 1 go out.
        Scr.waitTicking(() -> boxGot("\"sortid\":\"inputstart\"") && boxGot("\"cmd\":\"1\""));
        ((EditText) input.findViewById(R.id.edt_Input)).setText("ab");
        Scr.waitTicking(() -> boxGot("\"content\":\"ab\""));
        input.findViewById(R.id.btn_Delete).performClick();
        Scr.waitTicking(() -> boxGot("\"sortid\":\"del\""));
        input.findViewById(R.id.btn_Enter).performClick();
        StandIn.waitFor(() -> boxGot("\"sortid\":\"enter\"")); // 确定 ends the line; the field's text is not sent again
        // After 确定, the a left from ab must not go out again as an inputstr command.
        assertFalse(box.received.stream().anyMatch(c -> c.contains("\"sortid\":\"inputstr\"") && c.contains("\"content\":\"a\"")));
        // a field of several characters cleared at once takes all of them off the box
        EditText field = input.findViewById(R.id.edt_Input);
        field.setText("xyz");
        Scr.waitTicking(() -> boxGot("\"content\":\"xyz\""));
        long deletes = boxCount("\"sortid\":\"del\"");
        // Clearing xyz in one step removes three characters, so three del commands are expected.
        field.setText("");
        Scr.waitTicking(() -> boxCount("\"sortid\":\"del\"") > deletes);
        field.setText("q");
        Scr.waitTicking(() -> boxGot("\"content\":\"q\""));
        // Worked through: if deletes was 1 after the earlier delete, the count must now be 4.
        // Waiting for q first lets every del from the clearing arrive before counting.
        assertEquals("deletes for the cleared field", deletes + 3, boxCount("\"sortid\":\"del\""));
    }

    @Test
    public void quickInputWithoutBoxAsksToConnect() {
        Scr.signIn(Scr.store(), "teacher");
        QuickInputActivity input = Scr.build(QuickInputActivity.class, null);
        // With no box connected, the field's hint asks for a connection and nothing reaches the
        // box.
        assertEquals("请先连接大屏", ((EditText) input.findViewById(R.id.edt_Input)).getHint().toString());
        assertTrue(box.received.isEmpty());
        Scr.tap(input.findViewById(R.id.iv_back), "返回");
        assertTrue(input.isFinishing());
    }

    @Test
    public void boxLocksAndUnlocksTheStudentScreen() {
        studentInClass();
        // Box commands are JSON with type ps and sortid control, and the action named in questype.
        box.send("{\"type\":\"ps\",\"sortid\":\"control\",\"questype\":\"lockscreen\"}");
        // lockDialog gives null until a LockScreenDialog is showing, so this waits for the lock to
        // appear.
        Scr.waitTicking(() -> lockDialog() == LockScreenDialog.LockType.LOCK);
        // the lock darkens the whole screen and shows its mark in the middle
        Dialog lock = ShadowDialog.getLatestDialog();
        View backdrop = lock.findViewById(R.id.view_background);
        View mark = lock.findViewById(R.id.iv_lock_icon);
        // Waits for layout so the sizes and positions checked below are real.
        Scr.waitTicking(() -> mark.getWidth() > 0);
        // The backdrop spans the decor view's full height, and a mark top above zero keeps it off
        // the top edge.
        assertTrue(backdrop.getBackground() != null && backdrop.getHeight() == lock.getWindow().getDecorView().getHeight()
                && Scr.pictured(mark) && mark.getTop() > 0);
        box.send("{\"type\":\"ps\",\"sortid\":\"control\",\"questype\":\"unlockscreen\"}");
        Scr.waitTicking(() -> lockDialog() == LockScreenDialog.LockType.UNLOCK);
    }

    @Test
    public void leftClassNoLongerListensForLocks() throws Exception {
        studentInClass();
        Scr.closeAll();
        // Reads the manager's private listener list by name; renaming the field makes this throw
        // NoSuchFieldException.
        Field f = LockScreenManager.class.getDeclaredField("mLockScreenChangeLinkedList");
        f.setAccessible(true);
        // After closeAll destroyed the class page, no StuInClassFragment may still be registered.
        assertTrue(((List<?>) f.get(LockScreenManager.getInstance())).stream().noneMatch(l -> l instanceof StuInClassFragment));
    }

    @Test
    public void fileNameTakesTheGivenType() {
        // The suffix is added even to a name that already has one: 讲义.doc with .pdf becomes
        // 讲义.doc.pdf.
        assertEquals("讲义.doc.pdf", new WebsocketControl(RuntimeEnvironment.getApplication()).getFileName("讲义.doc", ".pdf"));
    }

    @Test
    public void subSendBeforeConnectIsDropped() {
        // Neither unconnected instance may throw or reach the box.
        new WebsocketControl(RuntimeEnvironment.getApplication()).sendSubsendCommand("{}", false, "1");
        new WebsocketControl(RuntimeEnvironment.getApplication()).sendBinaryMessage(new byte[1]);
        assertTrue(box.received.isEmpty());
    }

    private static LockScreenDialog.LockType lockDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing LockScreenDialog counts; any other dialog, or a dismissed one, gives
        // null.
        return d instanceof LockScreenDialog && d.isShowing() ? ((LockScreenDialog) d).getLockType() : null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chosen size's ring is read off its drawn picture
    public void whiteboardDrawsWithTheChosenPen() throws Exception {
        ClassRoomActivity room = studentInClass();
        View root = room.getWindow().getDecorView();
        // Measures and lays out at 480 by 800 so views get sizes and the visible-rect check in
        // Scr.shown can pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // the pen bar: the indicator inside its toggle, the pens, eraser and undo inside the panel it hides and shows
        View indicator = room.findViewById(R.id.indicator);
        View panel = room.findViewById(R.id.rl_pen_function);
        int[] tools = {R.id.pen_red, R.id.pen_blue, R.id.pen_yellow, R.id.eraserImg, R.id.undoImg};
        assertTrue(Scr.shown(indicator) && indicator.getWidth() > 0 && Scr.pictured(indicator)
                && indicator.getParent() == room.findViewById(R.id.ll_indicator));
        for (int tool : tools) {
            View v = room.findViewById(tool);
            // Each tool must be the panel's child or grandchild.
            assertTrue(Scr.shown(v) && v.getWidth() > 0 && Scr.pictured(v) && (v.getParent() == panel || v.getParent().getParent() == panel));
        }
        // Compares the top-left pixel of each bitmap; a drawable that is not a BitmapDrawable
        // makes colour throw ClassCastException.
        assertTrue(colour(room.findViewById(R.id.eraserImg)) != colour(room.findViewById(R.id.undoImg))); // eraser and undo look apart
        // The first tap on 工具 hides every tool; the second shows them again.
        StandIn.tapLabelled(room.findViewById(R.id.ll_indicator), "工具");
        for (int tool : tools) {
            assertTrue(!Scr.shown(room.findViewById(tool)));
        }
        StandIn.tapLabelled(room.findViewById(R.id.ll_indicator), "工具");
        for (int tool : tools) {
            assertTrue(Scr.shown(room.findViewById(tool)));
        }
        room.findViewById(R.id.pen_blue).performClick();
        // the chosen pen sits on its selected look, the others not
        assertTrue(room.findViewById(R.id.pen_blue).getBackground().getCurrent() != null
                && room.findViewById(R.id.pen_red).getBackground().getCurrent() == null);
        // The latest popup window holds the small, middle and large views.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // the three sizes draw at three sizes, each in a finger-sized target that a finger's tap picks (large last)
        float drawnBefore = 0;
        // Each size's drawable bounds, mapped through its image matrix, must be wider than the
        // previous size's, and the view at least 24 dp high (24 px at density 1, 48 px at density
        // 2). Tapping them in order leaves large selected.
        for (int id : new int[]{R.id.small, R.id.middle, R.id.large}) {
            ImageView size = popup.getContentView().findViewById(id);
            Scr.waitTicking(() -> Scr.shown(size) && size.getWidth() > 0);
            RectF drawn = new RectF(size.getDrawable().getBounds());
            size.getImageMatrix().mapRect(drawn);
            assertTrue(drawn.width() > drawnBefore && size.getHeight() >= 24 * size.getResources().getDisplayMetrics().density);
            drawnBefore = drawn.width();
            StandIn.tapMiddle(size);
            Scr.waitTicking(size::isSelected);
        }
        // the chosen size is ringed in a dark colour, which shows on the white board
        Drawable chosen = ((ImageView) popup.getContentView().findViewById(R.id.large)).getDrawable().getCurrent();
        // Draws the large view's current drawable at its intrinsic size; a zero intrinsic width or
        // height would make createBitmap throw.
        Bitmap ring = Bitmap.createBitmap(chosen.getIntrinsicWidth(), chosen.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        chosen.setBounds(0, 0, ring.getWidth(), ring.getHeight());
        chosen.draw(new Canvas(ring));
        // The pixel at the middle of row 1 must have a red channel below 0x80, half of 255, so the
        // ring is dark.
        assertTrue(Color.red(ring.getPixel(ring.getWidth() / 2, 1)) < 0x80);

        TouchView board = room.findViewById(R.id.tv_draw);
        long t = SystemClock.uptimeMillis();
        // Down, two moves and up, with event times 20 ms apart: t, t+20, t+40, t+60.
        float[][] points = {{20, 20}, {40, 40}, {60, 60}, {60, 60}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < points.length; i++) {
            // Events go to the PaintView directly rather than through the TouchView.
            board.getPaintView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], points[i][0], points[i][1], 0));
        }
        List<WBPath> strokes = strokes(board.getPaintView());
        assertEquals(1, strokes.size());
        // The single stroke carries the blue and the LARGE width picked above.
        assertEquals(Color.parseColor(PenConstant.BLUE), strokes.get(0).color);
        assertEquals(PenConstant.LARGE, strokes.get(0).penWidth);

        StandIn.tapLabelled(room.findViewById(R.id.undo), "撤销");
        // Undo clears the stroke's bShow flag instead of removing it, so the same object shows the
        // change.
        assertTrue(!strokes.get(0).bShow);
        StandIn.tapLabelled(room.findViewById(R.id.eraser), "橡皮");
        assertTrue(room.findViewById(R.id.eraser).isSelected());
    }

    /**
     * Reads only pixel (0, 0) of the view's bitmap.
     */
    private static int colour(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getPixel(0, 0);
    }

    @SuppressWarnings("unchecked")
    private static List<WBPath> strokes(PaintView paint) throws Exception {
        Field f = PaintView.class.getDeclaredField("mPathList");
        f.setAccessible(true);
        return (List<WBPath>) f.get(paint);
    }

    @Test
    public void boxClassAndBroadcastCommands() throws Exception {
        ClassRoomActivity room = studentInClass();
        box.send("{\"type\":\"ps\",\"sortid\":\"control\",\"questype\":\"startclass\",\"teaname\":\"王老师\"}");
        // startclass puts the teacher's name into the title after the prefix 授课教师：.
        Scr.waitTicking(() -> "授课教师：王老师".equals(((TextView) room.findViewById(R.id.tv_title)).getText().toString()));

        // data is itself a JSON string escaped inside the command: open 1, port 8554, stream b1,
        // type tcp.
        box.send("{\"type\":\"ps\",\"sortid\":\"control\",\"questype\":\"screenbroad\","
                + "\"data\":\"{\\\"open\\\":\\\"1\\\",\\\"port\\\":\\\"8554\\\",\\\"streamid\\\":\\\"b1\\\",\\\"type\\\":\\\"tcp\\\"}\"}");
        Scr.waitTicking(() -> room.findViewById(R.id.tv_play_broad).getVisibility() == View.VISIBLE);
        Intent play = Scr.nextStarted(PlayerActivity.class);
        // The player's data names the box's own address as its ip.
        assertTrue(play.getStringExtra(PlayerActivity.DATA_KEY).contains("\"ip\":\"" + box.address() + "\""));

        // the player: a box outside the phone's Wi-Fi section is refused; inside it, playing goes on to the
        // native RTSP client, which is not on this host
        PlayerActivity player = Scr.build(PlayerActivity.class, play);
        TextureView surface = player.findViewById(R.id.rfb_surface);
        Scr.wifiAddress("10.0.0.5");
        // Calls the player's own listener with a fresh texture and the 480 by 800 size, as a
        // surface becoming ready would; the address check happens here, so the Wi-Fi address is
        // set first.
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 800);
        assertEquals("未找到正确的ip地址", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
        Scr.wifiAddress("127.0.0.5");
        // The refused player has finished, so a new one is built from the same intent.
        PlayerActivity again = Scr.build(PlayerActivity.class, play);
        try {
            ((TextureView) again.findViewById(R.id.rfb_surface)).getSurfaceTextureListener()
                    .onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 800);
            // Reaching this line means no native call was made, so the test fails.
            fail("the native RTSP client is not here");
        } catch (UnsatisfiedLinkError expected) {
            // stops at the native library
        }
        // before any key frame the back button is on the screen (the loading view only covers the picture) and closes the player
        Scr.tap(again.findViewById(R.id.iv_back), "返回");
        assertTrue(again.isFinishing());

        // classover finishes the class page.
        box.send("{\"type\":\"ps\",\"sortid\":\"control\",\"questype\":\"classover\"}");
        Scr.waitTicking(room::isFinishing);
    }

    @Test
    public void studentCastsScreenToTheBox() throws Exception {
        studentInClass();
        // Signs in again without resetting the store, only to get the student's user id that the
        // cast command and RTSP header carry.
        UserEntity stu = Scr.signIn(StandIn.server().store(), "student");
        int port = ClassroomBox.RTSP_PORT;
        // the box asks the student to cast: the cast service starts and the screen-capture consent is granted
        Scr.wifiAddress("127.0.0.5");
        // stu_on_screen names the user, the box's RTSP_PORT and stream stu-1, with an empty
        // imgurl.
        box.send("{\"type\":\"ps\",\"sortid\":\"control\",\"questype\":\"stu_on_screen\",\"data\":\"{\\\"userid\\\":\\\""
                + stu.getUserId() + "\\\",\\\"port\\\":\\\"" + port + "\\\",\\\"streamid\\\":\\\"stu-1\\\",\\\"imgurl\\\":\\\"\\\"}\"}");
        // castServiceStart picks the RealCastService intent from the started services;
        // castWithConsent runs the service and answers its capture consent.
        ServiceController<RealCastService> cast = Scr.castWithConsent(Scr.castServiceStart());

        // The box must see at least two requests: ANNOUNCE, then RECORD.
        StandIn.waitFor(() -> box.rtspRequests.size() >= 2);
        // ANNOUNCE targets the box's address and port with the path stu-1.sdp; the request text is
        // the failure message.
        assertTrue(box.rtspRequests.get(0), box.rtspRequests.get(0).startsWith("ANNOUNCE rtsp://" + box.address() + ":" + port + "/stu-1.sdp RTSP/1.0"));
        assertTrue(box.rtspRequests.get(0).contains("X-User-Id: " + stu.getUserId()));
        assertTrue(box.rtspRequests.get(1).startsWith("RECORD "));
        // The box is also told over the command channel that stu-1.sdp is on screen.
        StandIn.waitFor(() -> boxGot("\"sortid\":\"stuonscreen\"") && boxGot("stu-1.sdp"));
        // Stops the static push before the service is destroyed.
        RealCastService.closePush();
        cast.destroy();
    }
}
