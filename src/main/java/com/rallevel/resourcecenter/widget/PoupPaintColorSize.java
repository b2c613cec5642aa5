/*
 * Popup with two grids for choosing paint color and width. The color grid shows ten colors
 * resolved from resources, and the width grid shows five widths drawn in the current color. In
 * each grid the current choice shows an inner-ring glyph and the others a plain ring. Tapping a
 * plain ring dismisses the popup, reports the choice through IselectedPaintColorOrWidth, saves it
 * with IniUtils under "paintColor" or "paintWidth", and updates the instance's current value. The
 * static getLastColor reads those saved values back so a caller can restore the last choice
 * without opening the popup.
 */
package com.rallevel.resourcecenter.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinono.widget.other.paint.TextViewEx;
import com.rallevel.resourcecenter.R;
import com.seltavex.libraryframework.utils.IniUtils;

public class PoupPaintColorSize extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View mView;
    private GridView gvPaintColor, gvPaintSize;
    private IselectedPaintColorOrWidth mOpration;
    /**
     * Must stay the same length as mPaintColorArr, which initView fills index by index; an
     * eleventh resource would overflow the ten-slot array.
     */
    private int[] mColorRes = new int[]{
            R.color.paint_01, R.color.paint_02,
            R.color.paint_03, R.color.paint_04, R.color.paint_05,
            R.color.paint_06, R.color.paint_07, R.color.paint_08, R.color.paint_09,
            R.color.paint_10
    };
    private Resources mRes;
    private int[] mPaintColorArr = new int[10];
    private PaintColorAdapter mColorAdapter;
    private PaintSizeAdapter mSizeAdapter;
    /**
     * Parallel to paintSizeFontIconArr by index: width 5 is at index 3, so its ring is drawn at
     * text size 25.
     */
    private int[] paintSize = new int[]{
            1, 2, 3, 5, 9
    };
    //各画笔粗细的图标大小
    private int[] paintSizeFontIconArr = new int[]{
            8, 12, 18, 25, 30
    };
    /**
     * mPaintColor is compared with the ints returned by getColor, so the constructor needs an
     * actual color value, not a resource id; mPaintWidth marks a cell only when it equals one of
     * the paintSize values.
     */
    private int mPaintColor, mPaintWidth;

    public PoupPaintColorSize(Context context,
                              int paintColor, int defaultWidth, IselectedPaintColorOrWidth operation) {
        this.mContext = context;
        this.mPaintColor = paintColor;
        this.mOpration = operation;
        mPaintWidth = defaultWidth;

        mView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ppw_paint_color_size, null);

        this.setContentView(mView);

        RelativeLayout mRlRoot = (RelativeLayout) mView
                .findViewById(R.id.rl_select_photo_ppwRoot);
        mRlRoot.setOnClickListener(this);
        initView();
    }

    /**
     * Each callback fires only when the saved value differs from the default passed in, so a saved
     * value equal to the default, or nothing saved, produces no call; with defaultWidth 3 and a
     * saved width of 5, selectedPaintWidth(5) runs.
     */
    public static void getLastColor(int defaultColor, int defaultWidth, IselectedPaintColorOrWidth mOpration) {

        /**
         * 获取上次选择颜色或者宽度
         */
        int paintColor = IniUtils.getInt("paintColor", defaultColor);
        int paintWidth = IniUtils.getInt("paintWidth", defaultWidth);
        if (paintColor != defaultColor) {
            mOpration.selectedPaintColor(paintColor);
        }

        if (paintWidth != defaultWidth) {
            mOpration.selectedPaintWidth(paintWidth);
        }
    }

    private void initView() {

        gvPaintColor = (GridView) mView.findViewById(R.id.gvPaintColor);
        gvPaintSize = (GridView) mView.findViewById(R.id.gvPaintSize);


        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        mRes = mContext.getResources();
        // Resolves each color resource to its color value once, so the adapters compare and paint
        // with plain ints.
        for (int i = 0; i < mColorRes.length; i++) {
            mPaintColorArr[i] = mRes.getColor(mColorRes[i]);
        }

        //画笔颜色显示适配器
        if (mColorAdapter == null) {
            mColorAdapter = new PaintColorAdapter(mPaintColorArr);
        }
        gvPaintColor.setAdapter(mColorAdapter);

        //画笔粗细显示适配器
        if (mSizeAdapter == null) {
            mSizeAdapter = new PaintSizeAdapter();
        }
        gvPaintSize.setAdapter(mSizeAdapter);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rl_select_photo_ppwRoot) {
            dismiss();
        }

    }

    public interface IselectedPaintColorOrWidth {

        /**
         * 选中画笔的颜色
         */
        void selectedPaintColor(int color);

        /**
         * 选中画笔的宽度
         */
        void selectedPaintWidth(int width);

    }

    /**
     * 绘制颜色显示
     */
    private class PaintColorAdapter extends BaseAdapter {

        private int[] listColor;

        public PaintColorAdapter(int[] list) {
            this.listColor = list;
        }

        @Override
        public int getCount() {
            return listColor.length;
        }

        @Override
        public Object getItem(int position) {
            return listColor[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled cell when given one; because the views and click listener are set
            // again on every call, a reused cell shows the color of its new position.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ppw_paint_color, null);
            }
            final TextView tvOuter = (TextView) convertView
                    .findViewById(R.id.itemPaintColorOut);
            final TextView tvSelected = (TextView) convertView
                    .findViewById(R.id.itemPaintColorInner);
            final int color = (int) getItem(position);

            tvOuter.setTypeface(TextViewEx.font);
            tvSelected.setTypeface(TextViewEx.font);

            tvSelected.setTextColor(color);
            tvSelected.setText(mContext.getResources().getString(R.string.icon_inner_ring));


            tvOuter.setTextColor(color);
            tvOuter.setText(mContext.getResources().getString(R.string.icon_circle_ring));

            //有颜色选择，则选中，其余颜色文字填充的圆环
            if (mPaintColor == color) {
                tvSelected.setVisibility(View.VISIBLE);
                tvOuter.setVisibility(View.GONE);
            } else {
                tvSelected.setVisibility(View.GONE);
                tvOuter.setVisibility(View.VISIBLE);
            }

            // Only the plain ring listens for clicks, and in the selected cell it is hidden, so
            // tapping the current color does nothing.
            tvOuter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tvSelected.setVisibility(View.VISIBLE);
                    tvOuter.setVisibility(View.GONE);
                    // The popup closes before the callback and the save; the stored color then
                    // changes, and the width grid, which draws its rings in mPaintColor, is
                    // redrawn in the new color.
                    dismiss();
                    mOpration.selectedPaintColor(color);
                    //记录下保存的颜色
                    IniUtils.putInt("paintColor", color);
                    mPaintColor = color;
                    if (mSizeAdapter != null) {
                        mSizeAdapter.notifyDataSetChanged();
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * 画笔粗细显示
     */
    private class PaintSizeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paintSize.length;
        }

        @Override
        public Object getItem(int position) {
            return paintSize[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ppw_paint_size, null);
            }

            final TextView tvWidth = (TextView) convertView
                    .findViewById(R.id.item_ppw_paint_size_paintWidth);
            final TextView tvSelected = (TextView) convertView
                    .findViewById(R.id.item_ppw_paint_size_selected);

            final TextView tvPaintWidth = (TextView) convertView
                    .findViewById(R.id.item_ppw_paint_size_paintWidthTv);
            // Labels are the width with a leading zero: 1 shows "01" and 9 shows "09".
            tvPaintWidth.setText("0"+paintSize[position]);


            tvWidth.setTypeface(TextViewEx.font);
            tvSelected.setTypeface(TextViewEx.font);

            tvWidth.setTextColor(mPaintColor);
            tvSelected.setTextColor(mPaintColor);

            tvWidth.setText(mContext.getResources().getString(R.string.icon_circle_ring));
            tvSelected.setText(mContext.getResources().getString(R.string.icon_inner_ring));


            final int width = (int) getItem(position);
            // setTextSize with a plain number uses scaled pixels, so the ring grows with the
            // width, from 8 for width 1 up to 30 for width 9.
            tvWidth.setTextSize(paintSizeFontIconArr[position]);
            //有粗细选择，则选中，其余粗细文字填充的圆环
            if (mPaintWidth == width) {
                tvWidth.setVisibility(View.GONE);
                tvSelected.setVisibility(View.VISIBLE);
            } else {
                tvWidth.setVisibility(View.VISIBLE);
                tvSelected.setVisibility(View.GONE);
            }

            // As in the color grid, only the plain ring is clickable, so the current width cannot
            // be picked again.
            tvWidth.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tvWidth.setVisibility(View.GONE);
                    tvSelected.setVisibility(View.VISIBLE);
                    dismiss();
                    mOpration.selectedPaintWidth(width);
                    IniUtils.putInt("paintWidth", width);
                    mPaintWidth = width;
                    // Refreshing this grid redraws every cell, so the previously selected width
                    // goes back to a plain ring and the new one shows the inner ring.
                    if (mSizeAdapter != null) {
                        mSizeAdapter.notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
    }

}
