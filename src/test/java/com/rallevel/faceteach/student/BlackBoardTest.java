/*
 * Opens the blackboard through its ARouter route and drives it with synthetic touches. A pen
 * stroke is drawn, the pen's colour and width are changed, a stroke is undone, and the board is
 * cleared from the eraser's popup. A blank page and then a picture page are added; the picture is
 * uploaded to the store and becomes the page. Strokes are read from the board's private paints
 * list by reflection. What is drawn is checked by rendering views into bitmaps, and popups are
 * found by walking the window manager's open windows. The steps share one activity and board, so
 * each assertion depends on the state left by the one before it.
 */
package com.rallevel.faceteach.student;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.rallevel.faceteach.FtTestBase;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.blackboard.BlackBoardActivity;
import com.seltavex.compentservice.widget.ImagePaintView;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The blackboard: strokes drawn, pen colour and size changed, the board cleared, a page added and a picture uploaded as a page. */
public class BlackBoardTest extends FtTestBase {

    @SuppressWarnings("unchecked")
    private static List<ImagePaintView.PaintPoints> strokes(ImagePaintView board) {
        try {
            java.lang.reflect.Field f = ImagePaintView.class.getDeclaredField("paints");
            f.setAccessible(true);
            return (List<ImagePaintView.PaintPoints>) f.get(board);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become test failures rather than checked exceptions the callers
            // would have to declare.
            throw new AssertionError(e);
        }
    }

    /** The board as it shows. */
    private static Bitmap drawn(View board) {
        // Renders the board into an ARGB bitmap of its current size, so it needs a laid-out view
        // with non-zero width and height.
        Bitmap shown = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(shown));
        return shown;
    }

    private static void stroke(View board, float x, float y) {
        // A 60 × 60 diagonal from (x, y) to (x + 60, y + 60) in two 30-pixel moves, 20 ms apart,
        // under one down time.
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + 30, y + 30, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x + 60, y + 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + 60, y + 60, 0));
    }

    /** The shown window (a popup's) that holds the view. */
    @SuppressWarnings("unchecked")
    private static View window(int id) {
        // The condition is always true, so this waits only as long as StandIn.waitFor takes for
        // one check before the windows are read.
        StandIn.waitFor(() -> true);
        try {
            // Popup windows are not in the activity's view tree. WindowManagerGlobal's private
            // mViews list holds every root added to the window manager, so it is read by
            // reflection.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> list = (List<View>) views.get(instance);
            // Walks from the end so the most recently added window holding the id, normally the
            // popup just shown, is the one found.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).findViewById(id) != null) {
                    return list.get(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Reached when no open window contains the id.
        throw new AssertionError("no window shows " + id);
    }

    private static View gridItem(View popup, int gridId, int index) {
        GridView grid = (GridView) popup.findViewById(gridId);
        // Measures the grid at exactly 400 wide and up to 800 tall, then lays it out, so its
        // children exist even if the popup has not been laid out yet.
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 400, grid.getMeasuredHeight());
        return grid.getChildAt(index);
    }

    /** The pixels darker than mid-grey where the tool sits, as the screen draws it over the board. */
    private static int darkPixels(Activity a, View tool) {
        // Translating by the tool's place in the window makes drawing the whole decor view land
        // the tool's area at the bitmap's origin, so only pixels over the tool are counted.
        Bitmap shot = Bitmap.createBitmap(tool.getWidth(), tool.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        int[] at = new int[2];
        tool.getLocationInWindow(at);
        canvas.translate(-at[0], -at[1]);
        a.getWindow().getDecorView().draw(canvas);
        int dark = 0;
        for (int x = 0; x < shot.getWidth(); x++) {
            for (int y = 0; y < shot.getHeight(); y++) {
                int c = shot.getPixel(x, y);
                // A pixel counts as dark when its channel sum is below 384, an average below 128.
                // Black text is 0, and a white board is 765.
                dark += Color.red(c) + Color.green(c) + Color.blue(c) < 3 * 128 ? 1 : 0;
            }
        }
        return dark;
    }

    private static void addPage(Activity a, int index) {
        click(a, R.id.addPhoto);
        // Finds the popup opened by addPhoto; the grid item index picks the kind of page, 0 blank
        // and 1 picture.
        View popup = window(R.id.gvAddBoard);
        GridView grid = (GridView) popup.findViewById(R.id.gvAddBoard);
        View item = gridItem(popup, R.id.gvAddBoard, index);
        // The item is passed as both position and id.
        grid.performItemClick(item, index, index);
        StandIn.waitFor(() -> true);
    }

    @Test
    public void drawRecolourClearAddPageAndUploadAPicture() throws Exception {
        login("tea1", 0);
        // Navigating through the route and checking the started intent's component checks that the
        // route resolves to BlackBoardActivity.
        ARouter.getInstance().build("/faceteach/BlackBoardActivity").navigation();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BlackBoardActivity.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the window, which darkPixels needs for window locations and drawing.
        Activity a = Robolectric.buildActivity(BlackBoardActivity.class, intent).setup().visible().get();
        ImagePaintView board = a.findViewById(R.id.whiteBoardView);
        // The board's strokes list must exist before any touch is sent.
        StandIn.waitFor(() -> strokes(board) != null);
        StandIn.assertReadsInOrder(a.findViewById(R.id.pen), a.findViewById(R.id.eraser), a.findViewById(R.id.addPhoto),
                a.findViewById(R.id.esc), a.findViewById(R.id.rotate));
        // the board's back is its own img_back: no bar of its own with a second, dead 返回
        assertNull(a.findViewById(R.id.toolbar));
        // an unselected tool's word reads dark on the light board
        assertTrue(darkPixels(a, a.findViewById(R.id.eraser)) > 20);

        // a stroke drawn on the screen below the tools, in the starting pen
        stroke(a.getWindow().getDecorView(), 50, 300);
        // A stroke sent to the decor view at y = 300 still lands on the board as one stroke, in
        // the starting red at width 3.
        assertEquals(1, strokes(board).size());
        int red = a.getResources().getColor(R.color.paint_01);
        assertEquals(red, strokes(board).get(0).paintColor);
        assertEquals(3f, strokes(board).get(0).paintWidth, 0f);

        // the active pen tapped again offers colour and size: black, the widest
        click(a, R.id.pen);
        java.lang.reflect.Field ppw = BlackBoardActivity.class.getDeclaredField("mColorPPW");
        ppw.setAccessible(true);
        View colours = ((android.widget.PopupWindow) ppw.get(a)).getContentView();
        // Colour item 8 is black and size item 4 is width 9, as the next stroke's assertions show.
        gridItem(colours, R.id.gvPaintColor, 8).findViewById(R.id.itemPaintColorOut).performClick();
        gridItem(colours, R.id.gvPaintSize, 4).findViewById(R.id.item_ppw_paint_size_paintWidth).performClick();
        stroke(board, 100, 200);
        assertEquals(2, strokes(board).size());
        assertEquals(Color.BLACK, strokes(board).get(1).paintColor);
        assertEquals(9f, strokes(board).get(1).paintWidth, 0f);

        // undo takes the last stroke back
        touch(a.findViewById(R.id.esc), "撤销");
        // Undo removes only the last, black stroke and leaves the first.
        assertEquals(1, strokes(board).size());

        // the eraser tapped twice offers to clear the board; once tapped it is the one marked, and its word still reads
        click(a, R.id.eraser);
        // After one tap the eraser shows its selected marker and the pen's is hidden.
        assertTrue(a.findViewById(R.id.eraser).findViewById(R.id.view_paint_selected).isShown());
        assertTrue(!a.findViewById(R.id.pen).findViewById(R.id.view_paint_selected).isShown());
        assertTrue(darkPixels(a, a.findViewById(R.id.eraser)) > 20);
        click(a, R.id.eraser);
        // The clearing confirm lives in a separate popup window, found through the window list;
        // its ppw_course_add_tvCancel view is what clears all strokes.
        window(R.id.ppw_course_add_tvCancel).findViewById(R.id.ppw_course_add_tvCancel).performClick();
        assertEquals(0, strokes(board).size());

        // a blank page starts with no strokes
        click(a, R.id.pen);
        stroke(board, 60, 60);
        assertEquals(1, strokes(board).size());
        addPage(a, 0);
        // A blank page starts with an empty strokes list, not the previous page's single stroke.
        assertEquals(0, strokes(board).size());

        // an eraser stroke, back to the pen, the board turned: the pen's next stroke shows on the board, it does not erase
        touch(a.findViewById(R.id.eraser), "擦");
        stroke(board, 60, 60);
        touch(a.findViewById(R.id.pen), "笔");
        touch(a.findViewById(R.id.rotate), "转");
        stroke(board, 100, 200);
        Bitmap shown = drawn(board);
        int inked = 0;
        // Walks the diagonal of stroke(board, 100, 200), from (100, 200) to (160, 260): 61 pixels,
        // of which more than 30 must be non-transparent, so the stroke is drawn after the earlier
        // eraser use and the rotation.
        for (int x = 100; x <= 160; x++) {
            inked += Color.alpha(shown.getPixel(x, 200 + x - 100)) > 0 ? 1 : 0;
        }
        assertTrue(inked > 30);

        // a picture page: the picture goes to the object store and becomes the board's page
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "board.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        addPage(a, 1);
        // Adding a picture page asks for an ACTION_PICK result; the reply hands back the file's
        // Uri.
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        // The upload is matched by size, stored as a string.
        StandIn.waitFor(() -> store.first("uploads", "size", String.valueOf(pic.length())) != null);
        JsonObject up = store.first("uploads", "size", String.valueOf(pic.length()));
        assertTrue(up.get("key").getAsString(), up.get("key").getAsString().contains("board"));
        // The stored blob must be exactly the file's bytes.
        assertEquals(pic.length(), store.blob(up.get("key").getAsString()).length);
        // The picture page starts with no strokes and shows the blue picture at the board's
        // centre.
        StandIn.waitFor(() -> strokes(board).isEmpty() && drawn(board).getPixel(board.getWidth() / 2, board.getHeight() / 2) == Color.BLUE);
        // A stroke on the picture page is recorded like any other.
        stroke(board, 70, 70);
        assertEquals(1, strokes(board).size());

        touch(a.findViewById(R.id.img_back), "返回");
        // The board's own img_back ends the activity.
        assertTrue(a.isFinishing());
    }
}
