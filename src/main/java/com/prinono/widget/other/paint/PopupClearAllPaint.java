/*
 * Full-screen confirmation popup. Tapping the confirm text tells the IClearAllPaint listener to
 * clear all strokes and then closes, while tapping the surrounding root area only closes. Both
 * taps go to the single onClick, which tells them apart by view id.
 */
package com.prinono.widget.other.paint;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinono.widget.R;

/**
 * 清除全部画笔的popupWindow
 */
public class PopupClearAllPaint extends PopupWindow implements View.OnClickListener {

    private RelativeLayout mRlRoot;

    private Context mContext;
    private View mView;
    private IClearAllPaint mInterfaces;


    public PopupClearAllPaint(Context context, IClearAllPaint mInterfaces) {
        this.mContext = context;
        this.mInterfaces = mInterfaces;
        mView = (LayoutInflater.from(mContext).inflate(R.layout.ppw_clear_all, null));
        mRlRoot = (RelativeLayout) mView.findViewById(R.id.rl_select_photo_ppwRoot);
        mRlRoot.setOnClickListener(this);
        setContentView(mView);

        initView();

    }


    private void initView() {

        // Despite its id, this text is the confirm action, and onClick treats a tap on it as
        // clearing all strokes.
        TextView mTvCancel = (TextView) mView.findViewById(R.id.ppw_course_add_tvCancel);
        mTvCancel.setOnClickListener(this);

        // 设置ppw 菜单的属性
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);   //设置宽
        // Full-screen size plus a transparent background let the root layout fill the screen as
        // the dismiss area.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //设置高
        this.setOutsideTouchable(true); //外界区域可触摸
        this.setFocusable(true); //获取焦点
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ppw_course_add_tvCancel) { //清除全部画笔
            // The listener is called before dismiss, so it runs while the popup is still showing.
            mInterfaces.clearAllPaintList();
            dismiss();
        } else if (v.getId() == R.id.rl_select_photo_ppwRoot) { //空白区域
            //关闭popupWindow
            dismiss();
        }
    }


    public interface IClearAllPaint {

        /**
         * Called once for each tap on the confirm text.
         */
        public void clearAllPaintList();

    }


}
