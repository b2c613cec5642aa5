/*
 * Page picker popup: lists page numbers 1 to total, marks the current page with an image, and on a
 * tap reports the zero-based position to ISelectedPageCallback and closes. The overridden
 * showAtLocation places the list by moving the list itself inside a full-screen transparent window
 * rather than moving the window. Tapping the root layout outside the list closes the popup without
 * a callback.
 */
package com.rallevel.resourcecenter.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rallevel.resourcecenter.R;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.prinono.widget.listview.ViewHolder;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PopupSelectPage extends PopupWindow implements View.OnClickListener {

    private ISelectedPageCallback callback;
    private int total;
    private int index;
    private String indexStr;
    private View mView;
    private ListView listView;
    private GeneralAdapter<String> mAdapter;
    private int windowWidth;
    private LinearLayout root;
    private Context mContext;

    public PopupSelectPage(Context context, int total, int index, ISelectedPageCallback callback) {
        this.mContext = context;
        this.total = total;
        // The one-based current page is kept as text so it can be compared with the item strings;
        // index 3 marks the item "3", which sits at position 2.
        this.indexStr = index + "";
        this.index = index;
        this.callback = callback;
        mView = LayoutInflater.from(context).inflate(R.layout.res_ppw_select_page, null);
        // Measuring with two zero specs (unspecified) before initView gives the list a measured
        // width, which initView stores as windowWidth for callers to place the popup.
        mView.measure(0, 0);
        this.setContentView(mView);
        root = (LinearLayout) mView.findViewById(R.id.select_page_ppwRoot);
        root.setOnClickListener(this);
        // initView must run first because it assigns listView, which initSelect uses.
        initView();
        initSelect();
    }

    private void initSelect() {
        final List<String> list_item = new ArrayList<>();

        // With total 0 or below the list is empty and nothing is marked.
        for (int i = 1; i <= total; i++) {
            list_item.add(i + "");
        }

        mAdapter = new GeneralAdapter<String>(mContext, list_item,
                R.layout.res_item_select_page_listview) {
            @Override
            public void initItemView(ViewHolder holder, String data, int responPosition) {
                holder.setText(R.id.select_page_number, data);
                ImageView ivSelected = (ImageView) holder.getView(R.id.select_page_selected_img);
                if (StringUtils.isEqual(data, indexStr)) {
                    ivSelected.setVisibility(View.VISIBLE);
                } else {
                    ivSelected.setVisibility(View.GONE);
                }
            }
        };

        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("selected", (String) parent.getItemAtPosition(position));
                if (null != callback) {
                    // position is zero-based, one less than the page number shown; with no
                    // callback the popup stays open.
                    callback.selectedPage(position);
                    dismiss();
                }
            }
        });

        mAdapter.setList(list_item);
        // Scrolls so the current one-based page is visible; index 1 selects position 0.
        listView.setSelection(index - 1);

    }

    private void initView() {
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        listView = (ListView) mView.findViewById(R.id.select_page_listview);
        windowWidth = listView.getMeasuredWidth();
    }

    public int getWindowWidth() {
        return windowWidth;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_page_ppwRoot) {
            dismiss();
        }

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The gravity passed in is ignored: the list is moved to (x, y), its bottom margin is set
        // to y + 10 (y 200 gives 210), and the window itself opens at the top-left with no
        // gravity.
        listView.setX(x);
        listView.setY(y);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView
                .getLayoutParams();
        params.setMargins(0, 0, 0, y + 10);
        super.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    public interface ISelectedPageCallback {
        void selectedPage(int page);
    }
}
