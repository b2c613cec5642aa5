/*
 * Checks the whiteboard paint popups: each is shown at the root of a Robolectric activity, its
 * views are found through its content view, and its GridView is laid out by hand so that the item
 * views exist. A click is then made, and the test checks the strings the callback recorded and
 * whether the popup still shows. The colour and size popup is also checked for replaying the last
 * choices through its static getLastColor.
 */
package com.prinono.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.prinono.widget.other.paint.PopupAddWhiteBoard;
import com.prinono.widget.other.paint.PopupClearAllPaint;
import com.prinono.widget.other.paint.PoupPaintColorSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The whiteboard paint popups report the choice made and close. */
@RunWith(RobolectricTestRunner.class)
public class PaintPopupTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity and root.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout root = new FrameLayout(activity);

    {
        // Instance initialisers run after the field initialisers above them, so root already
        // exists here.
        activity.setContentView(root);
    }

    /**
     * A GridView creates its children only on layout. The index is also the adapter position here,
     * because the grid is laid out from its first item.
     */
    private static View layoutGrid(GridView grid, int index) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 480, grid.getMeasuredHeight());
        return grid.getChildAt(index);
    }

    @Test
    public void colourAndSizeChoicesAreReportedAndRemembered() {
        final List<String> calls = new ArrayList<>();
        PoupPaintColorSize.IselectedPaintColorOrWidth callback = new PoupPaintColorSize.IselectedPaintColorOrWidth() {
            @Override
            public void selectedPaintColor(int color) {
                calls.add("color " + Integer.toHexString(color));
            }

            @Override
            public void selectedPaintWidth(int width) {
                calls.add("width " + width);
            }
        };
        // The colour from paint_01 and width 3 are passed in as the current choices.
        int red = activity.getResources().getColor(R.color.paint_01);
        PoupPaintColorSize popup = new PoupPaintColorSize(activity, red, 3, callback);
        popup.showAtLocation(root, 0, 0, 0);
        View content = popup.getContentView();
        // Integer.toHexString of opaque black, 0xFF000000, is "ff000000", the string the assertion
        // expects from this cell.
        View black = layoutGrid((GridView) content.findViewById(R.id.gvPaintColor), 8);
        // the current colour has no tappable ring; black does
        black.findViewById(R.id.itemPaintColorOut).performClick();
        // The size grid's fifth item reports width 9.
        View widest = layoutGrid((GridView) content.findViewById(R.id.gvPaintSize), 4);
        widest.findViewById(R.id.item_ppw_paint_size_paintWidth).performClick();
        // Both reports arrive in tap order, colour first.
        assertEquals(Arrays.asList("color ff000000", "width 9"), calls);
        // After the size tap, the popup is no longer showing.
        assertFalse(popup.isShowing());

        // the next start restores the last choices
        calls.clear();
        // Reports the last colour and width chosen, not the defaults passed in, as the repeated
        // expectation shows.
        PoupPaintColorSize.getLastColor(red, 3, callback);
        assertEquals(Arrays.asList("color ff000000", "width 9"), calls);
    }

    @Test
    public void clearAllAndAddWhiteBoardReportTheChoice() {
        final List<String> calls = new ArrayList<>();
        PopupClearAllPaint clear = new PopupClearAllPaint(activity, () -> calls.add("clear"));
        clear.showAtLocation(root, 0, 0, 0);
        clear.getContentView().findViewById(R.id.rl_select_photo_ppwRoot).performClick();
        assertEquals(0, calls.size()); // a tap on the empty area only closes
        // Shown again, because the first tap closed it.
        clear.showAtLocation(root, 0, 0, 0);
        // This id, as it stands, is the view whose tap calls the clear callback.
        clear.getContentView().findViewById(R.id.ppw_course_add_tvCancel).performClick();
        assertEquals(Arrays.asList("clear"), calls);
        assertFalse(clear.isShowing());

        // Grid items follow this array, so position 2 is camera.
        PopupAddWhiteBoard.WhiteBoardType[] types = {PopupAddWhiteBoard.WhiteBoardType.blank,
                PopupAddWhiteBoard.WhiteBoardType.image, PopupAddWhiteBoard.WhiteBoardType.camera};
        PopupAddWhiteBoard add = new PopupAddWhiteBoard(activity, type -> calls.add(type.name()), types);
        add.showAtLocation(root, 0, 0, 0);
        GridView grid = (GridView) add.getContentView().findViewById(R.id.gvAddBoard);
        layoutGrid(grid, 0);
        // View, position and id are all item 2.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(Arrays.asList("clear", "camera"), calls);
        // The close is checked only after 600 ms of main-looper time have passed.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(add.isShowing());

        // every board type the popup offers has its own item
        add = new PopupAddWhiteBoard(activity, type -> calls.add(type.name()), PopupAddWhiteBoard.WhiteBoardType.values());
        add.showAtLocation(root, 0, 0, 0);
        grid = (GridView) add.getContentView().findViewById(R.id.gvAddBoard);
        layoutGrid(grid, 0);
        assertEquals(6, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals(Arrays.asList("clear", "camera", "video"), calls);
    }
}
