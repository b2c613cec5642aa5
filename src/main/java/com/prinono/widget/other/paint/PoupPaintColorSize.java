/*
 * Full-screen popup with two grids, one of ten palette colors and one of five brush widths, that
 * marks the current choice and reports a new one through IselectedPaintColorOrWidth. A tap on an
 * item dismisses the popup, calls the listener, stores the value through IniUtils under paintColor
 * or paintWidth, and updates mPaintColor or mPaintWidth. The static getLastColor reads those
 * stored values back so a caller can restore them. Both grids draw icon-font ring glyphs in the
 * typeface loaded by TextViewEx, and the size icons are tinted with the current paint color.
 */
package com.prinono.widget.other.paint;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinono.widget.R;
import com.seltavex.libraryframework.utils.IniUtils;

/*
 * 选择画笔颜色和画笔粗细
 * */
public class PoupPaintColorSize extends PopupWindow implements View.OnClickListener {


    private View mView;
    private Context mContext;
    /**
     * The current color is compared by exact int value with each palette entry to choose which
     * cell shows the filled ring, so a color outside the palette leaves no cell selected.
     */
    private int mPaintColor;
    private GridView gvPaintColor;
    private int[] mColorRes = new int[]{R.color.paint_01,
            R.color.paint_02, R.color.paint_03, R.color.paint_04,
            R.color.paint_05, R.color.paint_06, R.color.paint_07,
            R.color.paint_08, R.color.paint_09, R.color.paint_10};
    /**
     * Sized to match the ten entries in mColorRes; initView fills it with resolved color ints.
     */
    private int[] mPaintColorArr = new int[10];

    private PaintColorAdapter mColorAdapter;


    private GridView gvPaintSize;
    private PaintSizeAdapter mSizeAdapter;
    /**
     * Parallel to paintSizeFontIconArr, so index 3 means brush width 5, drawn with icon text size
     * 25 and labelled 05.
     */
    private int[] paintSize = new int[]{1, 2, 3, 5, 9};
    private int[] paintSizeFontIconArr = new int[]{8, 12, 18, 25, 30};
    /**
     * Like mPaintColor, this is matched by equality against paintSize, so a width such as 4
     * selects no cell.
     */
    private int mPaintWidth;
    private IselectedPaintColorOrWidth mOpration;
    private Resources mRes;


    /**
     * @param paintColor 画笔默认颜色
     * @param paintWidth 画笔粗细默认值
     */
    public PoupPaintColorSize(Context context, int paintColor, int paintWidth, IselectedPaintColorOrWidth operation) {
        this.mContext = context;
        this.mPaintColor = paintColor;
        this.mOpration = operation;
        this.mPaintWidth = paintWidth;
        mView = (LayoutInflater.from(mContext).inflate(R.layout.ppw_paint_color_size, null));

        setContentView(mView);
        RelativeLayout mRootView = (RelativeLayout) mView.findViewById(R.id.rl_select_photo_ppwRoot);
        mRootView.setOnClickListener(this);
        initView();
    }


    /**
     * Each stored value falls back to the value passed in, so with nothing stored both equal the
     * defaults and the listener is not called. Only values that differ are reported; for example,
     * a stored width of 9 against a default of 3 calls selectedPaintWidth(9) alone.
     */
    public static void getLastColor(int paintColor, int paintWidth, IselectedPaintColorOrWidth operation) {

        int lastPaintColor = IniUtils.getInt("paintColor", paintColor);
        int lastPaintWidth = IniUtils.getInt("paintWidth", paintWidth);
        if (lastPaintColor != paintColor) operation.selectedPaintColor(lastPaintColor);
        if (lastPaintWidth != paintWidth) operation.selectedPaintWidth(lastPaintWidth);

    }

    private void initView() {

        gvPaintColor = (GridView) mView.findViewById(R.id.gvPaintColor);
        gvPaintSize = (GridView) mView.findViewById(R.id.gvPaintSize);

        // 设置ppw 菜单的属性
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);   //设置宽
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //设置高
        this.setOutsideTouchable(true); //外界区域可触摸
        this.setFocusable(true); //获取焦点
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);


        mRes = mContext.getResources();
        // Resolves the color resources to ARGB ints once, because both adapters compare and apply
        // ints.
        for (int i = 0; i < mColorRes.length; i++) {
            mPaintColorArr[i] = mRes.getColor(mColorRes[i]);
        }

        //设置画笔的颜色，grid
        if (mColorAdapter == null) {
            mColorAdapter = new PaintColorAdapter(mPaintColorArr);
        }
        gvPaintColor.setAdapter(mColorAdapter);
        // 设置画笔的粗细
        if (mSizeAdapter == null) {
            mSizeAdapter = new PaintSizeAdapter();
        }
        gvPaintSize.setAdapter(mSizeAdapter);


    }


    private class PaintColorAdapter extends BaseAdapter {
        private int[] listColor;

        public PaintColorAdapter(int[] listColor) {
            this.listColor = listColor;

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
            if (convertView == null) {
                // A reused cell is rebound in full below, since every text, color, visibility and
                // listener is set each time.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ppw_paint_color, null);
            }
            final TextView tvOuter = (TextView) convertView.findViewById(R.id.itemPaintColorOut);
            final TextView tvSelected = (TextView) convertView.findViewById(R.id.itemPaintColorInner);

            // getItem boxes the int as an Integer, and this cast unboxes it back.
            final int color = (int) getItem(position);
            tvOuter.setTypeface(TextViewEx.font);
            tvSelected.setTypeface(TextViewEx.font);
            tvSelected.setTextColor(color);
            tvSelected.setText(mContext.getResources().getString(R.string.icon_inner_ring));
            tvOuter.setTextColor(color);
            tvOuter.setText(mContext.getResources().getString(R.string.icon_circle_ring));
            // The selected cell shows the inner ring glyph and hides the outer one, and every
            // other cell shows only the outer ring.
            if (mPaintColor == color) {
                tvSelected.setVisibility(View.VISIBLE);
                tvOuter.setVisibility(View.GONE);
            } else {
                tvSelected.setVisibility(View.GONE);
                tvOuter.setVisibility(View.VISIBLE);
            }
            // Only the outer ring takes clicks, so tapping the already selected color does
            // nothing.
            tvOuter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvSelected.setVisibility(View.VISIBLE);
                    tvOuter.setVisibility(View.GONE);
                    // The popup is dismissed first, then the listener is told, the color is stored
                    // and mPaintColor is updated.
                    dismiss();
                    mOpration.selectedPaintColor(color);
                    IniUtils.putInt("paintColor", color);
                    mPaintColor = color;
                    // The size grid is refreshed because its icons are tinted with mPaintColor.
                    if (mSizeAdapter != null) {
                        mSizeAdapter.notifyDataSetChanged();
                    }

                }
            });
            return convertView;
        }
    }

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

            final TextView tvWidth = (TextView) convertView.findViewById(R.id.item_ppw_paint_size_paintWidth);
            final TextView tvSelected = (TextView) convertView.findViewById(R.id.item_ppw_paint_size_selected);
            TextView wh = (TextView) convertView.findViewById(R.id.item_ppw_paint_size_paintWidthTv);
            // Prefixing a zero gives two-digit labels for the single-digit widths, so 9 shows as
            // 09.
            wh.setText("0" + paintSize[position]);
            tvWidth.setTypeface(TextViewEx.font);
            tvSelected.setTypeface(TextViewEx.font);
            tvWidth.setTextColor(mPaintColor);
            tvSelected.setTextColor(mPaintColor);
            //设置字体
            tvWidth.setText(mContext.getResources().getString(R.string.icon_circle_ring));
            tvSelected.setText(mContext.getResources().getString(R.string.icon_inner_ring));
            final int width = (int) getItem(position);
            // The icon text size comes from the cell position in paintSizeFontIconArr, not from
            // the width value itself.
            tvWidth.setTextSize(paintSizeFontIconArr[position]);
            if (mPaintWidth == width) {
                tvWidth.setVisibility(View.GONE);
                tvSelected.setVisibility(View.VISIBLE);
            } else {
                tvWidth.setVisibility(View.VISIBLE);
                tvSelected.setVisibility(View.GONE);
            }
            // Same pattern as the color grid: only the unselected ring is clickable, and a tap
            // dismisses the popup, reports and stores the width, then redraws this grid.
            tvWidth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvWidth.setVisibility(View.GONE);
                    tvSelected.setVisibility(View.VISIBLE);
                    dismiss();
                    mOpration.selectedPaintWidth(width);
                    IniUtils.putInt("paintWidth", width);
                    mPaintWidth = width;
                    if (mSizeAdapter != null) {
                        mSizeAdapter.notifyDataSetChanged();
                    }

                }
            });
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_select_photo_ppwRoot) { //空白区域
            //关闭popupWindow
            dismiss();
        }
    }


    /**
     * Each method is called from a cell tap, and also from getLastColor when a stored value
     * differs from the given default.
     */
    public interface IselectedPaintColorOrWidth {
        public void selectedPaintColor(int color);

        public void selectedPaintWidth(int width);

    }

}
