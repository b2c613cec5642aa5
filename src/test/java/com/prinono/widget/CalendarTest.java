/*
 * Tests a MonthPager driven by a CalendarViewAdapter inside a Robolectric activity. The pager is
 * measured and laid out by hand, and the main looper is idled so that posted work runs. The page
 * at CURRENT_DAY_INDEX is checked against today's month, and the page after it against the next
 * month. Taps are sent as down/up pairs at cell centres, while the anonymous listener records each
 * selected date and each other-month offset. NumberDayView records the dates it draws as selected,
 * so the test can check drawing, and dateMaths checks the Utils and CalendarDate arithmetic on its
 * own.
 */
package com.prinono.widget;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinono.widget.calendar.Utils;
import com.prinono.widget.calendar.component.CalendarAttr;
import com.prinono.widget.calendar.component.CalendarViewAdapter;
import com.prinono.widget.calendar.component.State;
import com.prinono.widget.calendar.interf.IDayRenderer;
import com.prinono.widget.calendar.interf.OnSelectDateListener;
import com.prinono.widget.calendar.model.CalendarDate;
import com.prinono.widget.calendar.model.Day;
import com.prinono.widget.calendar.view.Calendar;
import com.prinono.widget.calendar.view.DayView;
import com.prinono.widget.calendar.view.MonthPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The month calendar: shows a month, pages to the next, reports a tapped date; and its date maths. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /** The day cell the app's screens give the calendar: the day number in a text view. */
    static class NumberDayView extends DayView {
        /**
         * One list is shared by this view and by every copy it makes, so the test can read dates
         * drawn selected by any copy through dayView.drawn.
         */
        final List<String> drawn;

        /**
         * simple_list_item_1 supplies the android.R.id.text1 view that refreshContent looks up.
         */
        NumberDayView(Context context, List<String> drawn) {
            super(context, android.R.layout.simple_list_item_1);
            this.drawn = drawn;
        }

        /**
         * Sets the day number, then records the date only when the day's state is SELECT, and only
         * then hands over to the base class.
         */
        @Override
        public void refreshContent() {
            TextView text = (TextView) findViewById(android.R.id.text1);
            text.setText(String.valueOf(day.getDate().getDay()));
            if (day.getState() == State.SELECT) {
                drawn.add(day.getDate().toString());
            }
            super.refreshContent();
        }

        /**
         * The copy gets the same drawn list; with a fresh list, dates drawn selected by the copy
         * would never reach the test.
         */
        @Override
        public IDayRenderer copy() {
            return new NumberDayView(context, drawn);
        }
    }

    /**
     * The width is fixed at 700 but the height is only capped at 2000, so the pager picks its own
     * height, which the test then checks against setViewHeight.
     */
    private static void layout(MonthPager pager) {
        pager.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        pager.layout(0, 0, 700, pager.getMeasuredHeight());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Both events share the down time t and the same point with no move between them, so the view
     * sees a single tap at (x, y) in its own coordinates.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void showsMonthPagesToNextAndReportsTheTappedDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Final so that the listener can page it from onSelectOtherMonth.
        final MonthPager pager = new MonthPager(activity);
        final List<String> selected = new ArrayList<>();
        final List<Integer> otherMonth = new ArrayList<>();
        NumberDayView dayView = new NumberDayView(activity, new ArrayList<String>());
        CalendarViewAdapter adapter = new CalendarViewAdapter(activity, new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                selected.add(date.toString());
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                otherMonth.add(offset);
                pager.selectOtherMonth(offset);
            }
        }, CalendarAttr.WeekArrayType.Monday, dayView);
        activity.setContentView(pager, new ViewGroup.LayoutParams(700, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With this set, the measured height comes out at 270dp even though the spec allows up to
        // 2000.
        pager.setViewHeight(Utils.dpi2px(activity, 270));
        pager.setAdapter(adapter);
        pager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        layout(pager);
        assertEquals(Utils.dpi2px(activity, 270), pager.getMeasuredHeight());

        CalendarDate today = new CalendarDate();
        // The adapter reuses a short list of Calendar pages in a cycle, so page i is at index i
        // mod the list size.
        Calendar current = adapter.getPagers().get(MonthPager.CURRENT_DAY_INDEX % adapter.getPagers().size());
        assertEquals(today.getMonth(), current.getSeedDate().getMonth());
        // today starts selected and is drawn as such
        current.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(700, 540, android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(dayView.drawn.contains(today.toString()));

        // false turns off the smooth scroll, so the switch is immediate and the new page can be
        // laid out at once.
        pager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX + 1, false);
        layout(pager);
        Calendar next = adapter.getPagers().get((MonthPager.CURRENT_DAY_INDEX + 1) % adapter.getPagers().size());
        // modifyMonth crosses year ends (December goes to January of the next year), which is why
        // the year is checked too.
        CalendarDate nextMonth = today.modifyMonth(1);
        assertEquals(nextMonth.getMonth(), next.getSeedDate().getMonth());
        assertEquals(nextMonth.getYear(), next.getSeedDate().getYear());

        // tap row 2 / column 0 of the next month's page: a day of that month
        int cellW = next.getWidth() / 7;
        // Six rows of seven cells, so the cell at row r and column c has its centre at ((c + 0.5)
        // * cellW, (r + 0.5) * cellH). With a width of 700, cellW is 100 and the x used here is
        // 50.
        int cellH = next.getHeight() / 6;
        // Days are indexed [row][column]. Row 2, column 0 always falls inside the month: if the
        // 1st sits at column p (0 to 6), that cell is day 15 - p. For example, p = 6 gives day 9.
        Day day = next.getDays()[2][0];
        tap(next, cellW / 2f, 2 * cellH + cellH / 2f);
        assertEquals(day.getDate().toString(), selected.get(0));
        assertEquals(day.getDate(), CalendarViewAdapter.loadSelectedDate());
        // A tap inside the month selects the day without asking to change page.
        assertTrue(otherMonth.isEmpty());

        // a day of the month before (row 0, column 0 when the month does not start on Monday) pages back
        Day first = next.getDays()[0][0];
        // When the month starts on a Monday, row 0, column 0 is its own 1st, so this check is
        // skipped.
        if (first.getState() == State.PAST_MONTH) {
            tap(next, cellW / 2f, cellH / 2f);
            // Lets the paging that selectOtherMonth queued run before the assertions.
            ShadowLooper.idleMainLooper();
            assertEquals(Integer.valueOf(-1), otherMonth.get(0));
            // Offset -1 from the page after CURRENT_DAY_INDEX lands back on CURRENT_DAY_INDEX.
            assertEquals(MonthPager.CURRENT_DAY_INDEX, pager.getCurrentItem());
        }
    }

    @Test
    public void dateMaths() {
        // Leap years: every fourth year has the 29th, except a year divisible by 100, unless it is
        // also divisible by 400.
        assertEquals(29, Utils.getMonthDays(2016, 2));
        assertEquals(28, Utils.getMonthDays(2100, 2));
        assertEquals(29, Utils.getMonthDays(2000, 2));
        assertEquals(31, Utils.getMonthDays(2019, 12));
        // 1 March 2020 was a Sunday
        assertEquals(0, Utils.getFirstDayWeekPosition(2020, 3, CalendarAttr.WeekArrayType.Sunday));
        // In a Monday-first week, Sunday is the last column, at position 6.
        assertEquals(6, Utils.getFirstDayWeekPosition(2020, 3, CalendarAttr.WeekArrayType.Monday));
        // Moving across the year end resets the day to 1.
        assertEquals("2020-1-1", new CalendarDate(2019, 12, 15).modifyMonth(1).toString());
        // Moving back a month from a 31st gives the 1st of the earlier month, not a clamped last
        // day.
        assertEquals("2018-12-1", new CalendarDate(2019, 1, 31).modifyMonth(-1).toString());
        // modifyDay rolls over month and year ends in both directions.
        assertEquals("2020-3-1", new CalendarDate(2020, 2, 29).modifyDay(1).toString());
        assertEquals("2019-12-31", new CalendarDate(2020, 1, 1).modifyDay(-1).toString());
    }
}
