/*
 * Checks the shared RecyclerView adapters inside a Robolectric activity. setUp gives each test a
 * fresh activity holding a RecyclerView with a LinearLayoutManager at 480 by 2000. layout()
 * measures and lays it out at that exact size and idles the main looper so posted adapter work
 * runs, and textAt reads a bound row's text by adapter position. The tests cover binding, item and
 * child clicks, load-more paging, header and empty-view positions, multi-type and section layouts,
 * and expand and collapse on the data list. They also cover PopListWindow reporting a tapped
 * choice.
 */
package com.prinono.widget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinono.widget.other.pop.PopListEntity;
import com.prinono.widget.other.pop.PopListWindow;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.prinono.widget.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.prinono.widget.recyclerview.adapter.BaseSectionQuickAdapter;
import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;
import com.prinono.widget.recyclerview.entity.SectionEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The shared RecyclerView adapter: binding, clicks, load-more, multi-type, sections, expand. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {

    /**
     * Replaced in setUp before each test.
     */
    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 2000));
    }

    /**
     * The lists here are short enough to fit within 2000 px, so every row is laid out and has a
     * view holder. findViewHolderForAdapterPosition returns null for rows that are not laid out,
     * and textAt would then throw.
     */
    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Works only for a position that the last layout bound.
     */
    private String textAt(int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void bindsItemsReportsClicksAndAsksForMorePages() {
        final List<String> clicked = new ArrayList<>();
        final int[] pagesAsked = {0};
        final BaseAdapter<String, BaseViewHolder> adapter =
                new BaseAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, null) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        // addOnClickListener makes text1 a child-click source, so a tap on it
                        // reaches the OnItemChildClickListener with the row's position.
                        helper.setText(android.R.id.text1, item).addOnClickListener(android.R.id.text1);
                    }
                };
        list.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, v, position) -> clicked.add(adapter.getItem(position)));
        // Appends a page of two items, then calls loadMoreEnd, after which the footer shows the
        // end text and no further page is asked for.
        adapter.setOnLoadMoreListener(() -> {
            pagesAsked[0]++;
            adapter.addData(Arrays.asList("d", "e"));
            adapter.loadMoreEnd();
        }, list);
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b", "c")));
        layout();

        assertEquals("b", textAt(1, android.R.id.text1));
        // Position 2 maps through getItem to "c".
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(android.R.id.text1).performClick();
        assertEquals(Arrays.asList("c"), clicked);
        // the load-more row came into view: the next page was asked for once and appended
        assertEquals(1, pagesAsked[0]);
        // A second layout binds the appended rows and the footer.
        layout();
        assertEquals(5, adapter.getData().size());
        assertEquals("e", textAt(4, android.R.id.text1));
        // Positions 0 to 4 hold the five data rows, so position 5 is the load-more footer, showing
        // the end text.
        assertEquals(activity.getString(R.string.widget_load_more_end), textAt(5, R.id.widget_load_more_text));
        layout();
        // Another layout does not ask again after loadMoreEnd.
        assertEquals(1, pagesAsked[0]);
    }

    @Test
    public void headerShiftsPositionsAndEmptyViewShowsWithoutData() {
        final List<Integer> positions = new ArrayList<>();
        // Built with a layout only and no data.
        BaseAdapter<String, BaseViewHolder> adapter =
                new BaseAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(android.R.id.text1, item);
                    }
                };
        list.setAdapter(adapter);
        TextView empty = new TextView(activity);
        adapter.setEmptyView(empty);
        layout();
        // With no data and an empty view set, the single row is the empty view's.
        assertEquals(1, adapter.getItemCount());
        // The empty view sits inside a wrapping row view as its first child.
        assertEquals(empty, ((ViewGroup) list.getChildAt(0)).getChildAt(0));

        // The header takes position 0, so item count = 1 header + 2 data rows = 3.
        adapter.addHeaderView(new TextView(activity));
        adapter.setOnItemClickListener((a, v, position) -> positions.add(position));
        adapter.setNewData(new ArrayList<>(Arrays.asList("x", "y")));
        layout();
        assertEquals(3, adapter.getItemCount());
        // Adapter position 2 is "y". The listener gets 2 minus the 1 header, which is 1: the
        // position within the data.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Arrays.asList(1), positions);
        // A position past the data gives null, not an exception.
        assertNull(adapter.getItem(5));
    }

    /**
     * getItemType picks the layout registered for that type.
     */
    static class Row implements MultiItemEntity {
        final int type;
        final String text;

        Row(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    @Test
    public void multiItemAdapterPicksTheLayoutOfEachType() {
        BaseMultiItemQuickAdapter<Row, BaseViewHolder> adapter =
                new BaseMultiItemQuickAdapter<Row, BaseViewHolder>(new ArrayList<>(Arrays.asList(
                        new Row(0, "one"), new Row(1, "two")))) {
                    {
                        // Type 0 gets simple_list_item_1, which has only text1. Type 1 gets
                        // simple_list_item_2, which also has text2, and the two null checks below
                        // rely on this.
                        addItemType(0, android.R.layout.simple_list_item_1);
                        addItemType(1, android.R.layout.simple_list_item_2);
                    }

                    @Override
                    protected void convert(BaseViewHolder helper, Row item) {
                        helper.setText(android.R.id.text1, item.text);
                    }
                };
        list.setAdapter(adapter);
        layout();
        assertNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(android.R.id.text2));
        assertNotNull(list.findViewHolderForAdapterPosition(1).itemView.findViewById(android.R.id.text2));
        assertEquals("two", textAt(1, android.R.id.text1));
    }

    /**
     * super(true, header) marks a header row. The second constructor's unused boolean only keeps
     * it apart from the first, since both take one String.
     */
    static class Section extends SectionEntity<String> {
        Section(String header) {
            super(true, header);
        }

        Section(String item, boolean unused) {
            super(item);
        }
    }

    @Test
    public void sectionAdapterBindsHeadersWithTheHeadLayout() {
        // The first layout is for items and the second for headers.
        BaseSectionQuickAdapter<Section, BaseViewHolder> adapter =
                new BaseSectionQuickAdapter<Section, BaseViewHolder>(android.R.layout.simple_list_item_1,
                        android.R.layout.simple_list_item_2, new ArrayList<>(Arrays.asList(
                        new Section("Head"), new Section("item", false)))) {
                    @Override
                    protected void convert(BaseViewHolder helper, Section item) {
                        helper.setText(android.R.id.text1, item.t);
                    }

                    @Override
                    protected void convertHead(BaseViewHolder helper, Section item) {
                        helper.setText(android.R.id.text2, item.header);
                    }
                };
        list.setAdapter(adapter);
        layout();
        // The header row was bound by convertHead into text2.
        assertEquals("Head", textAt(0, android.R.id.text2));
        assertEquals("item", textAt(1, android.R.id.text1));
    }

    /**
     * Levels here: 0 is a module, 1 a topic, 2 a cell.
     */
    static class Node extends AbstractExpandableItem<Object> implements MultiItemEntity {
        final String name;
        final int level;

        Node(String name, int level) {
            this.name = name;
            this.level = level;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int getLevel() {
            return level;
        }

        /**
         * Makes the data list's toString read as names, which the assertions compare.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    @Test
    public void expandInsertsSubItemsAndCollapseRemovesAllDescendants() {
        Node module = new Node("m", 0);
        Node topic = new Node("t", 1);
        Node cell = new Node("c", 2);
        module.addSubItem(topic);
        topic.addSubItem(cell);
        // The topic is already expanded before its parent is.
        topic.setExpanded(true);
        List<Object> data = new ArrayList<>(Arrays.asList(module, new Node("other", 0)));
        // No RecyclerView is attached; expand and collapse are checked only through the data list.
        BaseAdapter<Object, BaseViewHolder> adapter = new BaseAdapter<Object, BaseViewHolder>(0, data) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
            }
        };
        // the already expanded topic brings its cell along
        assertEquals(2, adapter.expand(0, false, false));
        // Topic and cell are inserted right after the module, before the next top-level node.
        assertEquals("[m, t, c, other]", adapter.getData().toString());
        // Returns 2, the topic and its cell, even though only the topic is a direct child.
        assertEquals(2, adapter.collapse(0, false, false));
        assertEquals("[m, other]", adapter.getData().toString());
        // Collapse also clears the module's expanded flag.
        assertEquals(false, module.isExpanded());
    }

    @Test
    public void popListWindowReportsTheTappedChoiceAndCloses() {
        List<PopListEntity> choices = Arrays.asList(new PopListEntity.Builder().setId("1").setName("全部课程").build(),
                new PopListEntity.Builder().setId("c2").setName("Course 2").build());
        final List<String> picked = new ArrayList<>();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        // The callback receives the tapped entity, and the test records its id.
        PopListWindow window = new PopListWindow(activity, choices, item -> picked.add(item.getId()));
        window.showPopupWindow(anchor);
        // Runs the work posted while showing.
        ShadowLooper.idleMainLooper();
        RecyclerView rv = (RecyclerView) window.getContentView()
                .findViewById(R.id.recycler_view);
        // Laid out by hand so that its rows get view holders before they are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, 800);
        // Position 1 is the second choice, "Course 2".
        TextView second = (TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(android.R.id.text1);
        assertEquals("Course 2", second.getText().toString());
        second.performClick();
        assertEquals(Arrays.asList("c2"), picked);
        // Picking a choice also closes the window.
        assertEquals(false, window.isShowing());
    }
}
