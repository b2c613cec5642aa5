/*
 * Full-screen popup that shows a grid of whiteboard kinds to add and reports the chosen one
 * through ISelectWhiteBoard. The caller's types array decides which entries appear and in what
 * order. Each entry's label, icon and background color are looked up by that type's index in
 * typeList. Opening scales the grid up over 500 ms, and picking an item or tapping the backdrop
 * scales it down and dismisses the window after the same delay.
 */
package com.prinono.widget.other.paint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.prinono.widget.R;
import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.adapter.GeneralAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopupAddWhiteBoard extends PopupWindow implements View.OnClickListener {

    /**
     * icon, color_2 and iconName are parallel arrays indexed in typeList order, not enum
     * declaration order; for example, courseware is index 4 in typeList, so it gets the courseware
     * drawable, active_color6 and 课件.
     */
    private int[] icon = {R.drawable.whiteboard, R.drawable.image, R.drawable.camera, R.drawable.video,
            R.drawable.courseware, R.drawable.connect};
    private int[] color_2 = {
            R.color.active_color1,
            R.color.active_color2,
            R.color.active_color3,
            R.color.active_color4,
            R.color.active_color6,
            R.color.active_color5
    };
    private String[] iconName = {"空白板", "照片", "拍照", "视频", "课件", "连接"};
    private int numColumns = 4;

    private Context mContext;
    private View mView;
    private View mLlRoot;
    private GridView gview;
    private WhiteBoardType[] types;
    private ISelectWhiteBoard mInterfaces;
    /**
     * Maps each type to its index in the three parallel arrays, and holds all six enum constants.
     */
    private List<WhiteBoardType> typeList = Arrays.asList(WhiteBoardType.blank, WhiteBoardType.image, WhiteBoardType.camera, WhiteBoardType.video,
            WhiteBoardType.courseware, WhiteBoardType.connect);

    public PopupAddWhiteBoard(Context context, ISelectWhiteBoard mInterfaces, WhiteBoardType[] types) {

        this.mContext = context;
        this.types = types;
        this.mInterfaces = mInterfaces;
        mView = (LayoutInflater.from(mContext).inflate(R.layout.ppw_add_white_board, null));

        mLlRoot = mView.findViewById(R.id.rl_select_board_ppwRoot);
        mLlRoot.setOnClickListener(this);

        setContentView(mView);
        initView();

    }

    /**
     * Grid positions follow the types array one to one, so pos is used directly as an index into
     * types, and the popup closes whether or not a type was reported.
     */
    private void boardSelect(int pos) {
        if (pos < types.length)
            mInterfaces.selectBoardType(types[pos]);

        close();
    }

    private void close() {
        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        gview.startAnimation(scaleAnimation);
        // The delay equals the 500 ms animation, so the window is dismissed once the grid has
        // shrunk to its center.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                dismiss();
            }
        }, 500);
    }

    private void initGridView() {
        // 设置属性
        gview.setNumColumns(numColumns);

        List<ActiveItem> list = new ArrayList<>();
        // Example: types {video, blank} puts video at grid position 0, using typeList index 3, and
        // blank at position 1, using index 0.
        for (int i = 0; i < types.length; i++) {
            int cur = typeList.indexOf(types[i]);
            int c = mContext.getResources().getColor(color_2[cur]);
            list.add(new ActiveItem(iconName[cur], icon[cur], c));
        }
        sim_adapter = new GeneralAdapter<ActiveItem>(mContext, list, R.layout.item_board_select) {
            @Override
            @SuppressLint("NewApi")
            public void initItemView(ViewHolder hold, ActiveItem obj, int position) {
                hold.setText(R.id.text, obj.name);
                hold.setImageResource(R.id.image, obj.icon);
                // Each item gets its own oval background filled with the type's color; corner
                // radius only affects rectangle shapes, so it has no visible effect here.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(obj.color);
                drawable.setCornerRadius(10);
                drawable.setShape(GradientDrawable.OVAL); //圆形
                hold.getView(R.id.image).setBackground(drawable);
            }
        };
        gview.setAdapter(sim_adapter);

        // The entrance animation mirrors close(), scaling from 0 to 1 around the grid center in
        // 500 ms.
        Animation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        gview.startAnimation(scaleAnimation);

        gview.setOnItemClickListener(new GridViewItemListener());
    }

    private class GridViewItemListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            boardSelect(position);
        }
    }

    private void initView() {
        // 设置ppw 菜单的属性
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);   //设置宽
        // With a full-screen size and a transparent background, the inflated root covers the
        // screen and acts as the tap-to-close backdrop.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //设置高
        this.setOutsideTouchable(true); //外界区域可触摸
        this.setFocusable(true); //获取焦点
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        gview = (GridView) mView.findViewById(R.id.gvAddBoard);

        initGridView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_select_board_ppwRoot) {
            // Clearing the listener stops further backdrop taps from restarting the close
            // animation and posting another dismiss during the 500 ms delay.
            mLlRoot.setOnClickListener(null); //防止重复点击
            close();
        }
    }

    public interface ISelectWhiteBoard {

        public void selectBoardType(WhiteBoardType type);

    }

    private class ActiveItem {
        public String name;
        public int icon;
        public int color;

        public ActiveItem(String name, int icon, int mColor) {
            this.name = name;
            this.icon = icon;
            this.color = mColor;
        }
    }

    private GeneralAdapter<ActiveItem> sim_adapter;

    /**
     * Declaration order differs from typeList, so ordinal values must not be used to index the
     * parallel arrays.
     */
    public enum WhiteBoardType {
        blank, image, camera, video, connect, courseware
    }
}
