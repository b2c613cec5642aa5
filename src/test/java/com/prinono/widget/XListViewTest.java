/*
 * Exercises XListView's pull-to-refresh and load-more by laying the list out at a fixed size
 * inside an activity and feeding it synthetic touch events. A GeneralAdapter subclass fills two
 * rows from a string list, and the list wraps them in a header and a footer. A listener records
 * each onRefresh and onLoadMore call. The test checks four things: a short drag records nothing, a
 * long drag records one refresh, repeated footer clicks record one load, and refreshComplete
 * together with setPullLoadEnable(false) gates any further calls.
 */
package com.prinono.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** XListView: pulling down calls onRefresh, the footer calls onLoadMore, refreshComplete ends both. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    /**
     * Builds a touch event at x 100 and the given y, using the current uptime as both the down
     * time and the event time; the final 0 is the meta state.
     */
    private static MotionEvent event(int action, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, 100, y, 0);
    }

    @Test
    public void pullToRefreshAndLoadMoreCallTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final XListView listView = new XListView(activity);
        // The list is given an explicit 480 by 800 size in the activity so that its layout below
        // has bounds to fill.
        activity.setContentView(listView, new ViewGroup.LayoutParams(480, 800));
        final List<String> calls = new ArrayList<>();
        List<String> rows = new ArrayList<>(Arrays.asList("a", "b"));
        // An anonymous GeneralAdapter supplies the platform's one-line row layout and binds each
        // string into text1 through the ViewHolder.
        GeneralAdapter<String> adapter = new GeneralAdapter<String>(activity, rows, android.R.layout.simple_list_item_1) {
            @Override
            public void initItemView(ViewHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, item);
            }
        };
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        // measure and layout are called by hand so the list creates its child views now;
        // getChildAt below reads those children.
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 800);
        // header + 2 rows + footer
        assertEquals(4, listView.getAdapter().getCount());
        // Child 2 is the second data row, because child 0 is the header and child 1 holds "a".
        assertEquals("b", ((TextView) listView.getChildAt(2).findViewById(android.R.id.text1)).getText().toString());

        // a short pull does nothing
        listView.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10));
        // This drag covers 30 pixels, from y 10 to 40, and is expected to stay short of triggering
        // a refresh.
        listView.onTouchEvent(event(MotionEvent.ACTION_MOVE, 40));
        listView.onTouchEvent(event(MotionEvent.ACTION_UP, 40));
        assertEquals(0, calls.size());

        // a long pull refreshes once; a second pull while refreshing does not
        listView.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10));
        // The drag reaches 390 pixels, from 10 to 400, over two MOVE events before the UP.
        listView.onTouchEvent(event(MotionEvent.ACTION_MOVE, 200));
        listView.onTouchEvent(event(MotionEvent.ACTION_MOVE, 400));
        listView.onTouchEvent(event(MotionEvent.ACTION_UP, 400));
        assertEquals(Arrays.asList("refresh"), calls);
        // isRefreshing stays true until refreshComplete is called; no second pull is made while it
        // is true.
        assertEquals(true, listView.isRefreshing());
        listView.refreshComplete();
        assertEquals(false, listView.isRefreshing());

        // the footer asks for the next page, once until refreshComplete
        View footer = listView.getChildAt(listView.getChildCount() - 1);
        footer.performClick();
        // This second click arrives while the first load is still pending, and it must not call
        // onLoadMore again.
        footer.performClick();
        assertEquals(Arrays.asList("refresh", "more"), calls);
        listView.refreshComplete();
        listView.setPullLoadEnable(false);
        // With load disabled, the footer click adds nothing, so the count stays at 2.
        footer.performClick();
        assertEquals(2, calls.size());
    }
}
