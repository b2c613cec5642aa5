/*
 * Builds a full-screen popup menu with five entries. Tapping an entry reports its type constant to
 * the IOnClickListener given to the constructor and then dismisses the popup, while tapping the
 * backdrop only dismisses it. The constructor inflates the layout and wires the listeners. show()
 * starts the slide-in animation and only then sets the content view and size, so the caller must
 * call show() before displaying the window with a PopupWindow show method.
 */
package com.rallevel.resourcecenter.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.rallevel.resourcecenter.R;

public class PpwSelectMoreFaceActive extends PopupWindow implements View.OnClickListener {

    private View mView;

    private Context mContext;

    /**
     * Each menu entry passes one of these values to onPpwItemClick, and handlers switch on them,
     * so changing a value breaks existing callers.
     */
    public static final int WHITEBOARD = 1;
    public static final int PHOTO = 2;
    public static final int CAMERA = 3;
    public static final int PERFORMANCE = 4;
    public static final int SAVE = 5;

    private IOnClickListener mClickListener;

    public interface IOnClickListener {
        void onPpwItemClick(int type);
    }

    /**
     * These getters return entries from the inflated layout so callers can adjust them, for
     * example hiding one, before showing the popup.
     */
    public View getLlStuPerformance() {
        return mView.findViewById(R.id.ll_stu_performance);
    }

    public View getSaveLayout() {
        return mView.findViewById(R.id.ll_save);
    }

    public PpwSelectMoreFaceActive(Context context, IOnClickListener clickListener) {
        super();
        mContext = context;
        mClickListener = clickListener;
        mView = View.inflate(mContext, R.layout.res_ppw_select_more_face_active_tea, null);
        // The root fills the window, so a tap that no entry consumes lands here and closes the
        // popup without reporting anything.
        mView.findViewById(R.id.root_view).setOnClickListener(view -> close());
        initClickBtn();
    }

    private void close(){
        dismiss();
    }

    private void initClickBtn() {
        LinearLayout llWhiteBoard = mView.findViewById(R.id.ll_whiteboard);
        LinearLayout llPhoto = mView.findViewById(R.id.ll_photo);
        LinearLayout llCamera = mView.findViewById(R.id.ll_camera);
        LinearLayout llStuPerformance = mView.findViewById(R.id.ll_stu_performance);
        LinearLayout llSave = mView.findViewById(R.id.ll_save);
        // Each handler reports first and closes second. The listener is called without a null
        // check, so it must be non-null.
        llWhiteBoard.setOnClickListener(view -> {
            mClickListener.onPpwItemClick(WHITEBOARD);
            close();
        });
        llPhoto.setOnClickListener(view -> {
            mClickListener.onPpwItemClick(PHOTO);
            close();
        });
        llCamera.setOnClickListener(view -> {
            mClickListener.onPpwItemClick(CAMERA);
            close();
        });
        llStuPerformance.setOnClickListener(view -> {
            mClickListener.onPpwItemClick(PERFORMANCE);
        close();
        });
        llSave.setOnClickListener(view -> {
            mClickListener.onPpwItemClick(SAVE);
            close();
        });
    }

    private void initView() {
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The window takes no focus, so key input stays with the activity underneath.
        setFocusable(false);
        setOutsideTouchable(true);
    }


    @Override
    public void onClick(View v) {
        close();
    }


    /**
     * 启动弹出动画并初始化 PopupWindow 内容
     */
    public PpwSelectMoreFaceActive show() {
        LinearLayout layout = (LinearLayout) mView.findViewById(R.id.ppw_li_mark);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
        // setFillAfter keeps the menu at the animation's end position instead of snapping back
        // when the animation finishes.
        animation.setFillAfter(true);
        layout.startAnimation(animation);

        initView();

        return this;
    }

}
