/*
 * A drawing layer that turns touch gestures into WBPath strokes and draws them back.
 * dispatchTouchEvent copies the pen settings from the bound PenToolBarView into its PageModel and
 * passes each action to touch_smart_event. That method starts a stroke only after the finger moves
 * 5 px from the press, extends it on each move, closes it on up, and reports these steps to an
 * OnDrawListener as codes 1, 2 and 3. Touch points are mapped through the parent matrix before
 * they are stored, and drawing applies the base and supplementary matrices. Undo and redo hide or
 * show strokes instead of deleting them.
 */
package com.brasavia.classroom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PaintView extends View {
    private PenToolBarView penToolBarView;
    private Paint mPaint;
    /**
     * This is the same list object as the page model's strokes, taken in init, and its order
     * serves as the undo history.
     */
    private List<WBPath> mPathList;
    private final Matrix mDisplayMatrix = new Matrix();
    /**
     * Bounds supplied by the parent, passed to each new WBPath and to each update in
     * updateStrokes.
     */
    public RectF mParentRect = null;
    /**
     * The stroke being drawn, or null between strokes.
     */
    private WBPath mPath = null;
    private int DEFAULT_COLOR = 0XFFFF0000;
    /**
     * Copied into each new stroke; nothing in this class changes it from 1.
     */
    private float mZoomRatio = 1.0f;
    private boolean mIsTouchDown = false;

    /**
     * The view matrix is mBaseMatrix followed by mSuppMatrix, and center only edits mSuppMatrix.
     */
    private Matrix mBaseMatrix = new Matrix();
    private Matrix mSuppMatrix = new Matrix();
    /**
     * Set by the parent; when it is present, touch points are converted into the parent's unscaled
     * coordinates.
     */
    private Matrix mParentMatrix = null;
    private Matrix mParentOriginMatrix = new Matrix();

    /**
     * Becomes true once the finger has moved far enough for a stroke to begin.
     */
    private boolean mSartPath = false;
    /**
     * Counts the moves added to the current stroke. An up is ignored while it is zero, so a plain
     * tap draws nothing.
     */
    private int mTouchCount = 0;
    /**
     * The press position, kept so a stroke starts where the finger went down rather than at the
     * first move.
     */
    private float mLasterX = 0;
    private float mLasterY = 0;
    /**
     * The width used for eraser strokes, whatever size the toolbar shows.
     */
    private int eraserWidth = 60;
    /**
     * Set when a second finger presses and cleared on up; while it is set, moves are not drawn.
     */
    private boolean mIsZoom = false;
    /**
     * A static scratch buffer that getValue reuses for every instance.
     */
    private static final float[] mMatrixValues = new float[9];
    private PageModel pageModel = new PageModel();
    private OnDrawListener onDrawListener;

    /**
     * Receives 1 for the first point, 2 for each move and 3 for the end of a stroke, each with the
     * stroke's last coordinates.
     */
    public interface OnDrawListener {
        void onDraw(int lineType, float x, float y);
    }

    public PaintView(Context context) {
        super(context);
        init();
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * mPaint serves as a template: drawToCanvas copies it, and each stroke overrides its mode,
     * color and width. Below API 21 the view renders through a software layer instead of the
     * saveLayer that drawToCanvas opens on later versions.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true); //抗锯齿
        mPaint.setDither(false);// 防抖动
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setPathEffect(new CornerPathEffect(5));
        mPaint.setStrokeWidth(3);
        mPaint.setColor(DEFAULT_COLOR);
        // Field initializers run before init, so pageModel already exists here and the stroke list
        // is shared with it.
        mPathList = pageModel == null ? new ArrayList<>() : pageModel.getWBPath();

        if (Build.VERSION.SDK_INT < 21){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawToCanvas(canvas, false);
    }

    /**
     * With imageOnly true the parent matrix is applied as well. onDraw passes false, so on screen
     * only this view's own matrix applies.
     */
    public void drawToCanvas(Canvas canvas, boolean imageOnly) {
        int saveCount = canvas.save();
        if (mParentMatrix != null && imageOnly) {
            canvas.concat(mParentMatrix);
        }
        canvas.concat(getImageViewMatrix());
        // Drawing with a copy keeps the per-stroke settings from changing mPaint.
        Paint tempPaint = new Paint(mPaint);
        if (Build.VERSION.SDK_INT >= 21) {
            // Strokes are drawn into an offscreen layer, so the CLEAR mode of eraser strokes wipes
            // only earlier strokes and not what lies beneath this view.
            canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        }
        drawUserPath(canvas, tempPaint);
        // One restore undoes both the matrix changes and the layer.
        canvas.restoreToCount(saveCount);
    }

    private void drawUserPath(Canvas canvas, Paint paint) {
        if (mPathList == null || mPathList.size() == 0) {
            return;
        }
        for (WBPath path : mPathList) {
            // Removed and undone strokes are skipped. Each draw holds the stroke's lock, so points
            // that the touch code adds under the same lock are not read halfway through.
            if (!path.bRemove && path.bShow) {
                setPaintMode(paint, path.penMode);
                paint.setColor(path.color);
                paint.setStrokeWidth(path.penWidth);
                synchronized (path) {
                    canvas.drawPath(path.getPath(), paint);
                }
            }
        }
    }

    /**
     * Drops an unfinished stroke from the list; a new press or a second finger calls it to cancel
     * the stroke.
     */
    private void clearCurrentPen() {
        if (mPath != null) {
            Log.i("pointCount", "PaintView----count=" + mPath.getPointCount());
            synchronized (mPathList) {
                mPathList.remove(mPath);
            }
            mPath = null;
        }
        invalidate();
    }

    private void addFirstPoint(WBPath path) {
        if (onDrawListener != null && path != null) {
            onDrawListener.onDraw(1, path.getLastX(), path.getLastY());
        }
    }

    private void handleMoveActionForWs(WBPath path) {
        if (onDrawListener != null && path != null) {
            onDrawListener.onDraw(2, path.getLastX(), path.getLastY());
        }
    }

    private void handleUpActionForWs(WBPath path) {
        if (onDrawListener != null && path != null) {
            onDrawListener.onDraw(3, path.getLastX(), path.getLastY());
        }
    }

    /**
     * Without a model or toolbar, or while marking is off, every event is consumed and never
     * reaches super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(pageModel == null || penToolBarView == null || !penToolBarView.isMark()){
            return true ;
        }

        float eventX = event.getX();
        float eventY = event.getY();

        // 设置当前模式
        pageModel.setPenMode(penToolBarView.getCurrentPenMode());
        // The pen settings are read again on every event, but touch_start uses them only when it
        // creates a stroke, so a toolbar change applies from the next stroke.
        pageModel.setPenColor(penToolBarView.getCurrentColorMode());
        pageModel.setPenWidth(penToolBarView.getCurrentSizeMode());

        if (!pageModel.isNone()) {
            // The mask drops the pointer index, so a second finger arrives as ACTION_POINTER_DOWN.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            // Returns false only for a move during zoom, which is handed on to super.
            if (!touch_smart_event(action, eventX, eventY, false)) {
                return super.dispatchTouchEvent(event);
            }
            switch (action) {
                // A second finger cancels the current stroke and enters zoom mode until the next
                // up.
                case MotionEvent.ACTION_POINTER_DOWN:
                    clearCurrentPen();
                    mIsZoom = true;
                    return super.dispatchTouchEvent(event);
                case MotionEvent.ACTION_POINTER_UP:
                    return super.dispatchTouchEvent(event);
                default:
                    super.dispatchTouchEvent(event);
                    return true;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * bFromWs turns off the listener callbacks and the cancel on down; the one call in this class
     * passes false.
     */
    private boolean touch_smart_event(int action, float eventX, float eventY, boolean bFromWs) {
        // 按下
        switch (action) {
            // A press only records its position; no stroke exists yet.
            case MotionEvent.ACTION_DOWN:
                mLasterX = eventX;
                mLasterY = eventY;
                mTouchCount = 0;
                mSartPath = false;
                if(!bFromWs) {
                    this.clearCurrentPen();
                }
                break;
            case MotionEvent.ACTION_UP:
                mIsZoom = false;
                // A stroke that never passed the move threshold has nothing to finish. The path is
                // captured before touch_up clears mPath so that the listener still gets its last
                // point.
                if (mSartPath && mTouchCount > 0) {
                    WBPath path = mPath;
                    touch_up(new PointF(eventX, eventY));
                    invalidate();
                    mSartPath = false;
                    if(!bFromWs) {
                        handleUpActionForWs(path);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsZoom) {
                    return false;
                }
                if (!mSartPath && mTouchCount == 0) {// 防止手指触摸屏幕时手指和触摸笔同时触摸，只画第一点
                    // 手指触摸矩阵的偏移
                    if (Math.abs(eventX - mLasterX) >= 5 || Math.abs(eventY - mLasterY) >= 5) {
                        // The threshold is measured from the press point, because mLasterX and
                        // mLasterY are not updated on moves. For a press at (100,100), a move to
                        // (103,104) draws nothing, while a move to (106,100) starts the stroke at
                        // (100,100) and then adds (106,100).
                        mSartPath = true;
                        touch_start(new PointF(mLasterX, mLasterY));
                        if(!bFromWs) {
                            addFirstPoint(mPath);
                        }
                    }
                }
                if (mSartPath) {
                    touch_move(new PointF(eventX, eventY));
                    mTouchCount++;
                    if(!bFromWs) {
                        handleMoveActionForWs(mPath);
                    }
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Changes the point in place: it subtracts the left and top of this view's bounds after
     * mapping by the parent matrix, then divides by the matrix's x scale on both axes. For
     * example, with scale 2 and a mapped left of 50, x = 250 becomes 100.
     */
    public void convertParentRatio(PointF point) {
        if (mParentMatrix != null) {
            float p_ratio = 1 / getRatio(mParentMatrix);
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            mParentMatrix.mapRect(rect);
            point.x = (point.x - rect.left) * p_ratio;
            point.y = (point.y - rect.top) * p_ratio;
        }
    }

    /* 开始路径 */
    private void touch_start(PointF point) {
        mIsTouchDown = true;
        convertParentRatio(point);
        // A stroke is created once per gesture. The color string must be one that Color.parseColor
        // accepts, since that method throws on an unknown format, and index records the stroke's
        // position just after it is added.
        if (mPath == null && pageModel != null) {
            mPath = new WBPath(mParentRect);
            mPath.penMode = pageModel.getPenMode();
            mPath.color = Color.parseColor(pageModel.getPenColor());
            if (pageModel.isEraser()) {
                mPath.penWidth = eraserWidth;
            } else {
                mPath.penWidth = pageModel.getPenWidth();
            }
            mPath.zoomRatio = mZoomRatio;
            synchronized (mPathList) {
                mPathList.add(mPath);
            }
            mPath.index = mPathList.size() - 1;
            synchronized (mPath) {
                mPath.reset();
            }
        }

        synchronized (mPath) {
            mPath.addPoint(point, false);
        }
    }

    /* 改变路径 */
    private void touch_move(PointF point) {
        convertParentRatio(point);
        if (mPath != null) {
            synchronized (mPath) {
                mPath.addPoint(point, false);
            }
        }
    }

    /* 结束路径 */
    private void touch_up(PointF point) {
        mIsTouchDown = false;
        if (mPath == null) {
            return;
        }
        convertParentRatio(point);
        synchronized (mPath) {
            mPath.addPoint(point, true);
        }
        // Clearing mPath makes the next press start a new stroke instead of extending this one.
        if (!pageModel.isNone()) {
            mPath = null;
        }
    }

    /**
     * Every mode except eraser draws normally; mode must be non-null, because equals is called on
     * it.
     */
    public void setPaintMode(Paint paint, String mode) {
        if (mode.equals("eraser")) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setXfermode(null);
        }
    }

    /**
     * Empties the shared list, so the page model loses its strokes too, then redraws; release does
     * the same without redrawing.
     */
    public void clearCanvas() {
        synchronized (mPathList) {
            if (mPathList.size() > 0) {
                mPathList.clear();
            }
        }
        invalidate();
    }

    public void release() {
        synchronized (mPathList) {
            mPathList.clear();
        }
    }

    /**
     * RGB_565 has no alpha channel, so the white fill shows wherever no stroke lies. createBitmap
     * throws when the width or height is zero, for example before layout.
     */
    public Bitmap loadBitmap() {
        int w = this.getWidth();
        int h = this.getHeight();
        Bitmap bmp = null;

        bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);/* 注意背景 */
        // Forces the view bounds to w by h at its current position before drawing.
        this.layout(getLeft(), getTop(), getLeft() + w, getTop() + h);
        this.draw(c);

        return bmp;
    }

    /**
     * Reuses one Matrix field, so the returned object changes on the next call.
     */
    public android.graphics.Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /**
     * For example, a mapped height of 400 in a view 1000 high gives deltaY = 300 - top, which
     * centers it. Content taller than the view is shifted so no gap shows at its top or bottom.
     */
    public void center(boolean horizontal, boolean vertical) {
        Matrix m = getImageViewMatrix();

        float deltaX = 0, deltaY = 0;

        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        m.mapRect(rect);

        final float height = rect.height();
        final float width = rect.width();

        if (vertical) {
            final int towTimes = 2;
            int viewHeight = getHeight();
            if (height < viewHeight) {
                deltaY = (viewHeight - height) / towTimes - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = getHeight() - rect.bottom;
            }
        }

        if (horizontal) {
            int viewWidth = getWidth();
            final int towTimes = 2;
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / towTimes - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        postTranslate(deltaX, deltaY);
    }

    private void postTranslate(float deltaX, float deltaY) {
        mSuppMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Returns the x scale of m, or 1 when m is null.
     */
    private float getRatio(Matrix m) {
        if (m == null) {
            return 1;
        }
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        m.mapRect(rect);
        return getScale(m);
    }

    private static float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[whichValue];
    }

    /**
     * Reads only the x scale entry, so rotation or skew in the matrix would make it differ from
     * the visible scale.
     */
    public static float getScale(Matrix matrix) {
        return getValue(matrix, Matrix.MSCALE_X);
    }

    /**
     * Stored by reference, so later changes to this matrix object affect how points are mapped.
     */
    public void parentSetMatrix(Matrix matrix) {
        mParentMatrix = matrix;
    }

    /**
     * The rect is given to new strokes and to updateStrokes.
     */
    public void parentSetOriginMatrixAndRect(Matrix matrix, RectF rect) {
        mParentOriginMatrix = matrix;
        mParentRect = rect;
    }

    /**
     * Hides the newest visible stroke instead of deleting it, so redo can restore it. message[0]
     * is 1 when a stroke was hidden and 0 when none was, and message[1] stays 0.
     */
    public int[] undo() {
        int[] message = new int[2];
        WBPath path = getLastWBPath();
        if (path != null) {
            path.bShow = false;
            message[0] = 1;
        } else {
            message[0] = 0;
        }
        invalidate();
        return message;
    }

    private WBPath getLastWBPath() {
        for (int i = mPathList.size() - 1; i >= 0; i--) {
            if (!mPathList.get(i).bRemove
                    && (mPathList.get(i).bShow)) {
                return mPathList.get(i);
            }
        }
        return null;
    }

    /**
     * Copies the list under its lock and then updates each stroke under that stroke's own lock, so
     * the list lock is not held during the updates.
     */
    public void updateStrokes() {
        ArrayList<WBPath> r = new ArrayList<>();
        synchronized (mPathList) {
            r.addAll(mPathList);
        }
        for (WBPath path : r) {
            synchronized (path) {
                path.update(mParentRect);
            }
        }

        invalidate();
    }

    /**
     * Reveals the oldest hidden stroke and stops at the next hidden one. With strokes [shown,
     * hidden A, hidden B] only A is shown. Because undo hides from the newest end, this restores
     * the most recent undo first.
     */
    public void redo() {
        Message message = new Message();
        message.what = 101;
        message.arg1 = 3;

        boolean bCheck = false;
        for (int i = 0; i < mPathList.size(); i++) {
            WBPath path = mPathList.get(i);
            if (path.bRemove || path.bShow) {
                continue;
            }
            if (bCheck) {
                message.arg1 = 2;
                break;
            }
            path.bShow = true;
            bCheck = true;
        }
        invalidate();
    }

    public void bindPenBarView(PenToolBarView view) {
        this.penToolBarView = view;
    }

    public PenToolBarView getPenToolBarView() {
        return penToolBarView;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    /**
     * True from a second-finger press until the next up.
     */
    public boolean isZoom() {
        return mIsZoom;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setOnDrawListener(OnDrawListener listener) {
        this.onDrawListener = listener;
    }
}
