/*
 * A collapsible drawing toolbar with red, blue and yellow pens, an eraser and an undo button,
 * which turns taps into calls on one PenToolBarListener. It keeps the current color, size and pen
 * mode. A pen tap stores the color, highlights that pen and opens a PenColorSelectorView popup
 * above it, and size taps there flow back into the stored size and out to the listener. One
 * highlight is shared by the pens and the eraser, the indicator row hides or shows the tool panel,
 * and setValidate enables or dims the tools.
 */
package com.brasavia.classroom.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.rallevel.screencenter.R;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PenToolBarView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private ImageView mImgIndicator;
    private LinearLayout ll_indicator;
    private RelativeLayout mRlPenFunction;
    /**
     * Only the three pens and the eraser are listed; undo stays out, so clearing highlights never
     * touches it.
     */
    private List<View> views;
    private View undoView;
    private View eraserView;
    private PenToolBarListener penToolBarListener;
    private PenColorSelectorView penColorSelectorView;
    private String mCurrentColorMode;
    private int mCurrentSizeMode;
    private String mCurrentPenMode;
    private PopupWindow popupWindow;

    private boolean isMark = false;

    public PenToolBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.pen_tool_bar, this);
        mImgIndicator = (ImageView) findViewById(R.id.indicator);
        ll_indicator = findViewById(R.id.ll_indicator);
        mRlPenFunction = findViewById(R.id.rl_pen_function);
        ll_indicator.setOnClickListener(this);

        views = new ArrayList<>();
        views.add(findViewById(R.id.pen_red));
        views.add(findViewById(R.id.pen_blue));
        views.add(findViewById(R.id.pen_yellow));
        views.add(findViewById(R.id.eraser));
        undoView = findViewById(R.id.undo);
        eraserView = findViewById(R.id.eraser);

        for (View view : views) {
            view.setOnClickListener(this);
        }
        undoView.setOnClickListener(this);
        // A long press asks the listener to clear all strokes, and returning true consumes the
        // gesture so no undo click follows it.
        undoView.setOnLongClickListener(v -> {
            if (penToolBarListener != null) {
                penToolBarListener.onClearClick();
            }
            return true;
        });
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // On a double tap of undo, this toast hints that a long press on undo clears
                // strokes.
                ToastUtil.showShort("长按撤销键可以清除笔迹哦~");
                return super.onDoubleTap(e);
            }
        });
        // 双击事件监听
        undoView.setOnTouchListener((v, event) -> {
            // Returning false lets the view's own click and long-click handling run after the
            // detector sees the event, so each tap of a double tap still reaches onClick as an
            // undo.
            gestureDetector.onTouchEvent(event);
            return false;
        });
        views.get(0).setSelected(true);
        penColorSelectorView = new PenColorSelectorView(getContext());
        // Size taps in the popup replace the stored size and are reported with the current color,
        // which the popup cannot change.
        penColorSelectorView.setPenColorSelectorListener(sizeMode -> {
            mCurrentSizeMode = sizeMode;
            if (penToolBarListener != null) {
                penToolBarListener.onPenClick(mCurrentColorMode, mCurrentSizeMode);
            }
        });
        // The starting color and size are read from the new selector, so they are red and 8 until
        // changed.
        mCurrentColorMode = penColorSelectorView.getColorMode();
        mCurrentSizeMode = penColorSelectorView.getSizeMode();
        mCurrentPenMode = PenConstant.PEN;
        // The popup is built once and reused. A transparent background plus outside touch lets a
        // tap outside close it, and focus is turned back off after the focusable constructor
        // argument.
        popupWindow = new PopupWindow(penColorSelectorView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        // On close, the pen for the current color becomes clickable again, undoing the
        // setClickable(false) from onClick so that pen can reopen the popup.
        popupWindow.setOnDismissListener(() -> {
            switch (mCurrentColorMode) {
                case PenConstant.RED:
                    findViewById(R.id.pen_red).setClickable(true);
                    break;
                case PenConstant.BLUE:
                    findViewById(R.id.pen_blue).setClickable(true);
                    break;
                case PenConstant.YELLOW:
                    findViewById(R.id.pen_yellow).setClickable(true);
                default:
                    break;
            }
        });
    }


    public int getCurrentSizeMode() {
        return mCurrentSizeMode;
    }

    public void setCurrentSizeMode(int mCurrentSizeMode) {
        this.mCurrentSizeMode = mCurrentSizeMode;
    }

    public String getCurrentColorMode() {
        return mCurrentColorMode;
    }

    /**
     * Only moves the highlight to the given pen; pen mode, size and clickability are untouched. A
     * color outside the three leaves every tool unhighlighted, and a null color throws from the
     * string switch.
     */
    public void setCurrentColorMode(String mCurrentColorMode) {
        this.mCurrentColorMode = mCurrentColorMode;
        clearViewSelectedState();
        switch (mCurrentColorMode) {
            case PenConstant.RED:
                findViewById(R.id.pen_red).setSelected(true);
                break;
            case PenConstant.BLUE:
                findViewById(R.id.pen_blue).setSelected(true);
                break;
            case PenConstant.YELLOW:
                findViewById(R.id.pen_yellow).setSelected(true);
            default:
                break;
        }
    }

    public String getCurrentPenMode() {
        return mCurrentPenMode;
    }

    /**
     * PEN highlights the pen of the stored color and ERASER highlights the eraser. Any other
     * value, such as NONE, is stored but leaves the highlights as they were. The argument must not
     * be null.
     */
    public void setCurrentPenMode(String mCurrentPenMode) {
        this.mCurrentPenMode = mCurrentPenMode;
        if (mCurrentPenMode.equals(PenConstant.PEN)) {
            clearViewSelectedState();
            switch (mCurrentColorMode) {
                case PenConstant.RED:
                    findViewById(R.id.pen_red).setSelected(true);
                    break;
                case PenConstant.BLUE:
                    findViewById(R.id.pen_blue).setSelected(true);
                    break;
                case PenConstant.YELLOW:
                    findViewById(R.id.pen_yellow).setSelected(true);
                default:
                    break;
            }
        } else if (mCurrentPenMode.equals(PenConstant.ERASER)) {
            clearViewSelectedState();
            findViewById(R.id.eraser).setSelected(true);
        }
    }

    public boolean isMark() {
        return isMark;
    }

    public void setMark(boolean mark) {
        isMark = mark;
    }

    /**
     * Both angles are read before the visibility flip. A visible panel rotates the arrow from 0 to
     * 180 degrees and is hidden with GONE; a hidden one rotates back from 180 to 0 and is shown.
     */
    public void toggleIndicator() {
        float startRotation = mRlPenFunction.getVisibility() == View.VISIBLE ? 0f : 180f;
        float endRotation = mRlPenFunction.getVisibility() == View.VISIBLE ? 180f : 0f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mImgIndicator, "rotation", startRotation, endRotation);
        animator.setDuration(200);
        animator.start();
        mRlPenFunction.setVisibility(mRlPenFunction.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * With true, the three pens, undo and eraser get full opacity and their normal icons. With
     * false, they are disabled, dropped to 0.3 alpha and given the alternate icons. The indicator
     * row works either way.
     */
    public void setValidate(boolean value) {
        setMark(value);
        ImageView imgRedPen = findViewById(R.id.pen_red);
        imgRedPen.setEnabled(value);
        imgRedPen.setAlpha(value ? 1.0f : 0.3f);
        ImageView imgBluePen = findViewById(R.id.pen_blue);
        imgBluePen.setEnabled(value);
        imgBluePen.setAlpha(value ? 1.0f : 0.3f);
        ImageView imgYellowPen = findViewById(R.id.pen_yellow);
        imgYellowPen.setEnabled(value);
        imgYellowPen.setAlpha(value ? 1.0f : 0.3f);
        if (undoView != null)
            undoView.setEnabled(value);
        ImageView undoImg = findViewById(R.id.undoImg);
        undoImg.setImageResource(value ? R.mipmap.icon_revoke : R.mipmap.icon_revoke_n);
        undoView.setAlpha(value ? 1f : 0.3f);
        ImageView eraserImg = findViewById(R.id.eraserImg);
        findViewById(R.id.eraser).setEnabled(value);
        eraserImg.setImageResource(value ? R.mipmap.icon_erasure : R.mipmap.icon_erasure_n);
        findViewById(R.id.eraser).setAlpha(value ? 1f : 0.3f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each pen branch clears the highlights, selects itself and blocks further taps until the
        // dismiss listener re-enables it. It then sets the color and PEN mode, shows the popup and
        // reports the color with the unchanged size; tapping red at size 8 reports red and 8.
        if (id == R.id.pen_red) {
            clearViewSelectedState();
            v.setSelected(true);
            v.setClickable(false);
            mCurrentColorMode = PenConstant.RED;
            mCurrentPenMode = PenConstant.PEN;
            showPopupWindow(v);
            if (penToolBarListener != null) {
                penToolBarListener.onPenClick(mCurrentColorMode, mCurrentSizeMode);
            }
        } else if (id == R.id.pen_blue) {
            clearViewSelectedState();
            v.setSelected(true);
            v.setClickable(false);
            mCurrentColorMode = PenConstant.BLUE;
            mCurrentPenMode = PenConstant.PEN;
            showPopupWindow(v);
            if (penToolBarListener != null) {
                penToolBarListener.onPenClick(mCurrentColorMode, mCurrentSizeMode);
            }
        } else if (id == R.id.pen_yellow) {
            clearViewSelectedState();
            v.setSelected(true);
            v.setClickable(false);
            mCurrentColorMode = PenConstant.YELLOW;
            mCurrentPenMode = PenConstant.PEN;
            showPopupWindow(v);
            if (penToolBarListener != null) {
                penToolBarListener.onPenClick(mCurrentColorMode, mCurrentSizeMode);
            }
        } else if (id == R.id.eraser) {
            clearViewSelectedState();
            v.setSelected(true);
            mCurrentPenMode = PenConstant.ERASER;
            if (penToolBarListener != null) {
                penToolBarListener.onEraserClick();
            }
        } else if (id == R.id.undo) {
            if (penToolBarListener != null) {
                penToolBarListener.onUndoClick();
            }
        } else if (id == R.id.ll_indicator) {
            toggleIndicator();
        }
    }

    private void showPopupWindow(View view) {
        // The selector is synced first, so its images and highlight match the tapped color and the
        // stored size. The popup's top-left goes at the pen's window x and 130 dp above the pen's
        // top; at density 2 that is 260 px, so a pen at y 900 puts it at y 640.
        penColorSelectorView.setColorAndSizeMode(mCurrentColorMode, mCurrentSizeMode);
        int[] pos = new int[2];
        view.getLocationInWindow(pos);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, pos[0], pos[1] - dp2px(mContext,130));
    }

    private void clearViewSelectedState() {
        for (View view : views) {
            view.setSelected(false);
        }
    }

    public interface PenToolBarListener {
        void onPenClick(String color, int size);

        void onEraserClick();

        void onUndoClick();

        void onClearClick();
    }

    public static int dp2px(Context context, float dpValue) {// 将dp转化为像素
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, (context.getResources().getDisplayMetrics()));
    }

    public void setPenToolBarListener(PenToolBarListener penToolBarListener) {
        this.penToolBarListener = penToolBarListener;
    }
}
