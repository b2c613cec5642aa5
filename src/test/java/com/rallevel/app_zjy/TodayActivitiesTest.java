/*
 * Inserts two lessons for tea1, one dated today and one on another day of the same month. It opens
 * the zjy screen and follows faceteach_all to the day's lessons. There it checks that only today's
 * lesson shows, under a header for this month. tapDay then touches the other day's cell on the
 * visible month page, and the list must switch to that day's lesson.
 */
package com.rallevel.app_zjy;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.prinono.widget.calendar.Utils;
import com.prinono.widget.calendar.component.CalendarAttr;
import com.prinono.widget.calendar.model.CalendarDate;
import com.prinono.widget.calendar.view.MonthPager;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Today's in-class activities, then another day's, picked on the calendar. */
public class TodayActivitiesTest extends ZjyTestBase {

    @Test
    public void teacherSeesTodayThenPicksAnotherDay() {
        CalendarDate today = new CalendarDate();
        // The other day is the 1st, or the 2nd when today is the 1st, so it always differs from
        // today and stays in this month.
        int otherDay = today.day == 1 ? 2 : 1;
        // Dates are written as zero-padded year-month-day, matching what the screen filters on.
        addLesson("faceToday", "Lesson today", String.format("%04d-%02d-%02d", today.year, today.month, today.day));
        addLesson("faceOther", "Lesson other day", String.format("%04d-%02d-%02d", today.year, today.month, otherDay));
        login("tea1", 0);

        Activity zjy = Robolectric.buildActivity(ZjyActivity.class).setup().get();
        waitText(root(zjy), "今日课堂教学(1)");
        click(zjy.findViewById(R.id.faceteach_all));
        Activity todayScreen = next(zjy);
        View root = root(todayScreen);
        waitText(root, "Lesson today");
        // calendarHeader joins the header's texts except 今天: the year, 年, the month, a space and
        // 月.
        assertEquals(today.year + "年" + today.month + " 月", calendarHeader(todayScreen));

        tapDay(todayScreen.findViewById(R.id.calendar_view), today.year, today.month, otherDay);
        waitText(root, "Lesson other day");
        assertNull(findText(root, "Lesson today"));
    }

    private void addLesson(String id, String title, String date) {
        JsonObject face = new JsonObject();
        face.addProperty("Id", id);
        face.addProperty("Title", title);
        face.addProperty("courseOpenId", "course1");
        face.addProperty("openClassId", "class1");
        face.addProperty("teacherId", "tea1");
        face.addProperty("teachDate", date);
        store.insert("zjyFaceTeaches", face);
    }

    /** Taps the day's cell on the month page that is on screen. */
    private static void tapDay(MonthPager pager, int year, int month, int day) {
        // The page on screen is the child whose left edge equals the pager's scrollX. If no child
        // lines up, page stays null.
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                page = child;
            }
        }
        // The cell index is the library's position for the month's first day in a Monday-first
        // grid, plus day − 1. For example, position 2 and day 9 give index 10.
        int index = Utils.getFirstDayWeekPosition(year, month, CalendarAttr.WeekArrayType.Monday) + day - 1;
        // The tap lands in the centre of the cell's column and row, on a 7-column, 6-row grid.
        // Index 10 gives x = 3.5 × width/7 and y = 1.5 × height/6.
        float x = (index % 7 + 0.5f) * page.getWidth() / 7;
        float y = (index / 7 + 0.5f) * page.getHeight() / 6;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap. The empty waitFor afterwards
        // lets the main thread handle it.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StandIn.waitFor(() -> true);
    }
}
