/*
 * Tracks the points a finger passes over in mChoose, redraws them as filled circles joined by
 * lines, and on lift passes a copy to onGestureFinished, which compares it with the answer and
 * tells the listener. A miss lowers the try count, which is shared across gestures; subclasses can
 * override onGestureFinished to use the points differently.
 */
package com.rallevel.faceteach.utils.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Nine-point gesture pad (3 x 3, points numbered 1 to 9 row by row). A finger drawn over the points
 * selects them in order; when the finger lifts, the drawn points (each less one, so 0 to 8) are
 * compared with the answer and the listener hears whether they matched. After four unmatched
 * tries the listener hears onUnmatchedExceedBoundary.
 */
public class GestureLockViewGroup extends View {

    public interface OnGestureLockViewListener {
        void onBlockSelected(int cId);

        void onGestureEvent(boolean matched);

        void onUnmatchedExceedBoundary();
    }

    /**
     * Point ids 1 to 9 in drawing order, each at most once; read by onDraw and cleared by
     * resetGestureView.
     */
    protected final List<Integer> mChoose = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] mAnswer;
    /**
     * Counts down on each unmatched gesture; neither resetGestureView nor setAnswer restores it.
     */
    private int mTryTimes = 4;
    private OnGestureLockViewListener mListener;

    public GestureLockViewGroup(Context context) {
        this(context, null);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(6);
    }

    public void setAnswer(int[] answer) {
        mAnswer = answer;
    }

    public void setOnGestureLockViewListener(OnGestureLockViewListener listener) {
        mListener = listener;
    }

    /**
     * Clears the drawn points.
     */
    public void resetGestureView() {
        mChoose.clear();
        invalidate();
    }

    /**
     * The point (1 to 9) under x, y, or -1 when the finger is not near one.
     */
    protected int pointAt(float x, float y) {
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) {
            return -1;
        }
        // Example on a 300 x 300 view: cells are 100 and the hit half-size is about 33, so a touch
        // at (160, 40) is column 1, row 0, centre (150, 50), and returns 2, while (190, 40) is 40
        // from the centre and returns -1.
        float cellW = w / 3f, cellH = h / 3f;
        // A touch just left of or above the view truncates to 0, but the distance check below
        // still rejects it.
        int col = (int) (x / cellW), row = (int) (y / cellH);
        if (col < 0 || col > 2 || row < 0 || row > 2) {
            return -1;
        }
        float cx = cellW * col + cellW / 2, cy = cellH * row + cellH / 2;
        float r = Math.min(cellW, cellH) / 3;
        if (Math.abs(x - cx) > r || Math.abs(y - cy) > r) {
            return -1;
        }
        return row * 3 + col + 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch starts a fresh gesture, then falls through so a point under the
                // first touch is selected.
                mChoose.clear();
                // fall through: the first point may be under the finger
            case MotionEvent.ACTION_MOVE:
                int id = pointAt(event.getX(), event.getY());
                // Skips -1 and points already chosen, so crossing back over a point does not add
                // it again.
                if (id > 0 && !mChoose.contains(id)) {
                    mChoose.add(id);
                    onPointSelected(id);
                }
                invalidate();
                // Returning true on down keeps the move and up events coming; a cancel takes the
                // default branch and leaves the points drawn with no result.
                return true;
            case MotionEvent.ACTION_UP:
                // A copy is passed because resetGestureView clears mChoose while the receiver may
                // still hold the list.
                onGestureFinished(new ArrayList<>(mChoose));
                return true;
            default:
                return true;
        }
    }

    protected void onPointSelected(int id) {
        if (mListener != null) {
            mListener.onBlockSelected(id);
        }
    }

    /**
     * Compares the drawn points with the answer.
     */
    protected void onGestureFinished(List<Integer> chosen) {
        // A lift that touched no point reports nothing and costs no try.
        if (chosen.isEmpty()) {
            return;
        }
        boolean matched = matches(chosen);
        if (!matched) {
            mTryTimes--;
        }
        if (mListener != null) {
            mListener.onGestureEvent(matched);
            // Fires after onGestureEvent on the fourth miss and on every miss after it, since the
            // count keeps dropping below zero.
            if (!matched && mTryTimes <= 0) {
                mListener.onUnmatchedExceedBoundary();
            }
        }
        // Clears only the drawing; the try count stays as it is.
        resetGestureView();
    }

    protected boolean matches(List<Integer> chosen) {
        // With no answer set, every gesture counts as a miss.
        if (mAnswer == null || mAnswer.length != chosen.size()) {
            return false;
        }
        for (int i = 0; i < mAnswer.length; i++) {
            // The answer holds 0 to 8 while chosen ids are 1 to 9; for example, an answer of {0,
            // 4, 8} matches the diagonal drawn as 1, 5, 9.
            if (mAnswer[i] != chosen.get(i) - 1) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / 3f, cellH = getHeight() / 3f;
        // Circles use a quarter of the smaller cell side, smaller than the third used by pointAt,
        // so the touch zone reaches past each drawn circle.
        float r = Math.min(cellW, cellH) / 4;
        for (int i = 1; i <= 9; i++) {
            mPaint.setColor(mChoose.contains(i) ? Color.rgb(0x1E, 0x88, 0xE5) : Color.LTGRAY);
            mPaint.setStyle(mChoose.contains(i) ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(centerX(i, cellW), centerY(i, cellH), r, mPaint);
        }
        mPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        // Joins each chosen point to the next in drawing order.
        for (int i = 1; i < mChoose.size(); i++) {
            int a = mChoose.get(i - 1), b = mChoose.get(i);
            canvas.drawLine(centerX(a, cellW), centerY(a, cellH), centerX(b, cellW), centerY(b, cellH), mPaint);
        }
    }

    private static float centerX(int id, float cellW) {
        // Id 6 gives column (5 % 3) = 2 and row (5 / 3) = 1, the right-hand point of the middle
        // row.
        return cellW * ((id - 1) % 3) + cellW / 2;
    }

    private static float centerY(int id, float cellH) {
        return cellH * ((id - 1) / 3) + cellH / 2;
    }
}
