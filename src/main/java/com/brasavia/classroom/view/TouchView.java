/*
 * Hosts a full-size ImageView showing a background picture with a PaintView drawing layer on top,
 * and draws both through one zoom-and-pan transform (mBaseMatrix followed by mSuppMatrix) applied
 * to the canvas in dispatchDraw. Each touch event first goes through handleClickAndMoveAction,
 * which derives tap, long-press and horizontal page-swipe callbacks, and is then passed on to the
 * children. Pictures are loaded by URL through Glide; when one arrives it is stored in mBitmap and
 * its fit-centered rectangle mBitmapRect is recomputed, which center, revertView and
 * getCurrentBitmapRect then map through the transform. The overridden invalidate hands the current
 * matrix to the PaintView so strokes stay aligned with the picture.
 */
package com.brasavia.classroom.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brasavia.classroom.utils.LogUtils;
import com.rallevel.screencenter.R;

public class    TouchView extends RelativeLayout {

    private static final String            TAG              = "TouchView";

    private static final float             ZoomMaxCorrection  = 0.3f;
    private static final float             MinFinishZoom      = 1f;
    private static final float             MinZoom          = 0.5f;
    private static final int               MaxZoom          = 3;


    /**
     * X of the initial ACTION_DOWN, kept for the whole gesture; the swipe test on ACTION_UP
     * compares the final X against it.
     */
    private float                   firstDownX;
    /**
     * Compared on ACTION_UP against a horizontal distance in pixels from firstDownX, not against a
     * time.
     */
    private static final int               SHAKE_TIME       = 40;
    /**
     * Reused output of getImageViewMatrix; every call overwrites and returns this same instance,
     * so a caller that needs the value later must copy it.
     */
    private final Matrix                   mDisplayMatrix   = new Matrix();
    private final float[]                  mMatrixValues    = new float[9];
    private Context                        mContext           = null;
    private float                           mLastMotionX;
    private float                           mLastMotionY;
    private float                           oldDist;
    private boolean                         isPan              = false;
    private boolean                         isZoom             = false;
    private PointF                          midPoint         = new PointF();
    /**
     * Fixed part of the display transform, applied before mSuppMatrix.
     */
    private Matrix                         mBaseMatrix = new Matrix();

    /**
     * User zoom and pan, applied after mBaseMatrix; zoomTo, center, panBy and revertView change
     * it, and setImagePath resets it to mBaseMatrix.
     */
    private Matrix                         mSuppMatrix = new Matrix();
    private OnPageNavListener              onPageNavListener;
    /**
     * Reference point for the 10 px move threshold; it also feeds the tap position on ACTION_UP.
     */
    private float                          downX;
    private float                          downY;
    /**
     * 点击事件监听器
     */
    private OnClickListener onClickListener;
    private OnLongClickListener onLongClickListener;

    /**
     * 是否移动，用于区分点击和滑动
     */
    private boolean                         isMove;
    /**
     * Set by longClickRunnable when the long-press listener ran, so the following ACTION_UP does
     * not also report a tap.
     */
    private boolean                         longClickFired;
    /**
     * Maps bitmap pixel coordinates onto view coordinates for the current fit-center placement;
     * rebuilt by getBitmapRect.
     */
    private Matrix                         mBitmapOriginMatrix       = new Matrix();

    public interface OnClickListener {
        /**
         * 点击事件
         */
        public void onClick(View v, float x, float y);
    }

    public interface OnLongClickListener {
        /**
         * 长按事件
         */
        public boolean onLongClick(View v);
    }

    Bitmap mBitmap = null;
    /**
     * Fit-centered rectangle of the picture in unzoomed view coordinates; getCurrentBitmapRect
     * maps it through the display matrix.
     */
    private RectF                          mBitmapRect              = null; // 底图位置
    ImageView                               mImageView         = null;

    private PaintView                       mPaintView = null;
    private boolean                         bSendZoom = false;

    private long point_up_time = 0;
    private PointF tempMidPoint = new PointF();

    public PaintView getPaintView() {
        if (null != mPaintView) {
            return mPaintView;
        } else {
            return null;
        }
    }

    public TouchView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context);
    }

    /**
     * Both children fill this layout and are added picture first, so the PaintView is drawn on top
     * of it.
     */
    private void init(Context context) {
        mBitmapRect = new RectF();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, params);

        mImageView.setWillNotCacheDrawing(false);
        mImageView.setDrawingCacheBackgroundColor(0);
        mImageView.setDrawingCacheEnabled(false);

        // 画板相关
        mPaintView = new PaintView(context);
        addView(mPaintView, params);
    }

    /**
     * Recomputes mBitmapRect after every layout, preferring the loaded bitmap's size, then the
     * ImageView drawable's intrinsic size, then the view's own size; the raw layout bounds are
     * used only when the view has no size yet.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (null != mBitmap) {
            getBitmapRect(mBitmap.getWidth(), mBitmap.getHeight());
        } else if (mImageView.getDrawable() != null) {
            getBitmapRect(mImageView.getDrawable().getIntrinsicWidth(), mImageView.getDrawable().getIntrinsicHeight());
        } else if (getHeight() > 0 && getWidth() > 0) {
            getBitmapRect(getWidth(), getHeight());
        } else {
            // These bounds are in parent coordinates, not 0-based view coordinates.
            mBitmapRect = new RectF(left, top, right, bottom);
        }
    }

    /**
     * Fits a bw x bh picture inside the view keeping its aspect ratio, centered along the other
     * axis. Example: an 800x800 picture in a 1000x500 view has ratio 1 against 2, so the else
     * branch gives height 500, width 500, left (1000-500)/2 = 250, rect (250,0,750,500).
     */
    public void getBitmapRect(int bw, int bh) {
        // A zero size would divide by zero in the ratio, so the previous rectangle is kept.
        if (bw == 0 || bh == 0) {
        	return;
        }
        float w = getWidth();
        float h = getHeight();
        // 按等比居中（类似 fitCenter）计算底图在控件中的位置
        float bRatio = (float)bw / bh;	// 底图长宽比
        float cRatio = w / h;	// 窗口长宽比
        float l = 0, t = 0, b = 0, r = 0;
        // Picture wider than the view: full width, centered vertically; e.g. 1600x800 in 1000x1000
        // gives height 500 and top 250.
        if (bRatio > cRatio) {
            l = 0;
            r = w;
            b = w / bRatio;
            t = Math.abs(h - b) / 2;
            b = t + b;
        } else {
            t = 0;
            b = h;
            r = h * bRatio;
            l = (w - r) / 2;
            r = l + r;
        }
        mBitmapRect = new RectF(l, t, r, b);

        // View pixels per bitmap pixel, equal on both axes because the aspect ratio is kept;
        // 500/800 = 0.625 in the example above.
        float scale = (r - l) / bw;
        mBitmapOriginMatrix.set(mBaseMatrix);
        mBitmapOriginMatrix.postScale(scale, scale, 0, 0);
        // 修正画面视图位置
        mBitmapOriginMatrix.postTranslate(l, t);
    }

    /**
     * True once the view has a non-zero size; loadBitmap needs this, since Bitmap.createBitmap
     * rejects a zero width or height.
     */
    public boolean isAvailView() {
        return (this.getWidth() != 0 && this.getHeight() != 0);
    }

    /**
     * Runs the gesture tracking before any child sees the event, so taps and swipes are detected
     * even when the PaintView consumes the touch; the tracking does not change the returned
     * result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        event.getX();
        event.getY();
        event.getAction();
        //先处理onclick或者move，再delivery给子view
        handleClickAndMoveAction(event); //判断move和click
        return super.dispatchTouchEvent(event);
    }

    /**
     * Tracks one gesture from ACTION_DOWN to ACTION_UP: a 500 ms long-press timer, a 10 px move
     * threshold, a tap when nothing moved and no long press fired, and a horizontal swipe when
     * isPaint is false.
     */
    private void handleClickAndMoveAction(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(longClickRunnable);
                // Any earlier timer is removed first so only one long-press callback can be
                // pending.
                postDelayed(longClickRunnable, 500);
                isMove = false;
                longClickFired = false;
                downX = x;
                downY = y;
                firstDownX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // downX/downY are reset only once a 10 px step is reached, so slow moves add up
                // until they pass the threshold. firstDownX keeps the origin for swipe
                // detection.
                if (Math.abs(downX - x) >= 10 || Math.abs(downY - y) >= 10) {
                    removeCallbacks(longClickRunnable);
                    // Only single-finger moves count as movement; a pinch cancels the long press
                    // but can still end as a tap.
                    if(event.getPointerCount()==1){
                        isMove = true;
                    }
                    downX = x;
                    downY = y;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:// 多指按下
                // A second finger rules out a long press.
                removeCallbacks(longClickRunnable);
                break;
            case MotionEvent.ACTION_POINTER_UP:// 多指松开

                break;
            // A cancel ends the gesture without reporting a click or a page swipe.
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longClickRunnable);
                isMove = false;
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longClickRunnable);
                if (!isMove && !longClickFired && onClickListener != null) {
                    // With no move recorded, downX/downY is still the down position and the lift
                    // is within 10 px of it, so the midpoint is close to both.
                    onClickListener.onClick(this, (downX + x) / 2, (downY + y) / 2);
                }
                // While isPaint is true, drags never turn the page.
                if (!isPaint() && isMove) {
                    // A rightward drag of at least 40 px goes to the previous page and a leftward
                    // one to the next; shorter drags do nothing. Example: down at 300, up at 250
                    // gives firstDownX - x = 50, so onNext.
                    if (x - firstDownX >= SHAKE_TIME) {
                        if (onPageNavListener != null) {
                            onPageNavListener.onPre();
                        }
                    } else if (firstDownX - x >= SHAKE_TIME) {
                        if (onPageNavListener != null) {
                            onPageNavListener.onNext();
                        }
                    }
                }
                isMove = false;
                break;
        }
    }



    /**
     * Horizontal scale of the combined display matrix, e.g. 2 when the picture is shown at double
     * size over an identity base.
     */
    private float getRatio() {
        Matrix m = getImageViewMatrix();
        RectF mRect = new RectF(0, 0, getWidth(), getHeight());
        m.mapRect(mRect);
        return getScale(m);
    }

    /**
     * whichValue is one of the Matrix index constants such as Matrix.MSCALE_X; the values pass
     * through the shared mMatrixValues buffer.
     */
    public float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[whichValue];
    }

    private float getScale(Matrix matrix) {
        return getValue(matrix, Matrix.MSCALE_X);
    }

    public Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /**
     * Pulls the zoomed content back inside the view: it maps the view's own bounds through the
     * display matrix, then centers an axis where the content is smaller than the view, or else
     * closes a gap at the top/left or bottom/right edge. Example: a mapped height of 250 at top 0
     * in a 500 px view gives deltaY = (500-250)/2 - 0 = 125. The shift goes into mSuppMatrix
     * without a redraw.
     */
    public void center(boolean horizontal, boolean vertical) {
        Matrix m = getImageViewMatrix();
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        m.mapRect(rect);
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0, deltaY = 0;
        if (vertical) {
            float viewHeight = getHeight();
            if (height < viewHeight) {
                deltaY = (viewHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = getHeight() - rect.bottom;
            }
        }
        if (horizontal) {
            float viewWidth = getWidth();
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / 2 - rect.left;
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

    /** 两点间的距离 */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 手势两点间的距离
    private float spacing(MotionEvent event, float oldDist) {
        // With fewer than two pointers there is no second pointer to read, so the previous
        // distance is returned.
        if (event.getPointerCount() < 2) {
            return oldDist;
        }
        return spacing(event);
    }

    // 手势两点间的中点
    private void midPoint(PointF point, MotionEvent event) {
        // Leaves point unchanged when only one pointer is down.
        if (event.getPointerCount() < 2) {
        	return;
        }
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
    
    /**
     * Shifts the content by dx, dy view pixels; invalidate then passes the new matrix to the
     * PaintView.
     */
    public void panBy(float dx, float dy) {
		postTranslate(dx, dy);
		invalidate();
	}

    /**
     * Concatenates the display matrix before drawing the children, so the picture and the
     * PaintView are zoomed and panned together; any exception while drawing is caught and dropped.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            canvas.concat(getImageViewMatrix());
            super.dispatchDraw(canvas);
        } catch (Exception e) {
        }
    }

    public void sendZoom(boolean isAction) {
        RectF br = getCurrentBitmapRect();
        if (br == null) {
        	return;
        }
        float left = mBitmapRect.left - br.left;
        float top = mBitmapRect.top - br.top;

        float x = -left;
        float y = -top;
        float r = getRatio();
        float pl = mBitmapRect.left;
        float pt = mBitmapRect.top;
    }
    /**
     * zoomScale is an absolute scale for mSuppMatrix, turned into a relative factor: with a
     * current scale of 2 and zoomScale 1 the factor is 0.5.
     */
    private void zoomTo(float zoomScale, float focalX, float focalY, boolean isAction) {
        float scale = zoomScale / getScale(mSuppMatrix);
        postScale(scale, scale, focalX, focalY, isAction);
        invalidate();
    }

    /**
     * Scales about the focus point, then calls center so the content cannot drift away from the
     * view edges.
     */
    private void postScale(float deltaScaleX, float deltaScaleY, float focusX, float focusY, boolean isAction) {
        mSuppMatrix.postScale(deltaScaleX, deltaScaleY, focusX, focusY);
        center(true, true);
    }

    /**
     * Returns a new rectangle, the fit-centered picture position mapped through the current zoom
     * and pan, or null when mBitmapRect is unset.
     */
    public RectF getCurrentBitmapRect() {
        if (mBitmapRect == null) {
        	return null;
        }
        RectF rect = new RectF();
        rect.set(mBitmapRect);
        Matrix m = getImageViewMatrix();
        if (m != null) {
        	m.mapRect(rect);
        }
        return rect;
    }

    /**
     * Asks the PaintView's pen toolbar for its mark state; without a toolbar the result is false,
     * so swipes turn pages.
     */
    private boolean isPaint(){
        PenToolBarView pTbv=getPaintView().getPenToolBarView();
        if(pTbv!=null){
            return pTbv.isMark();
        }else{
            return false;
        }
    }

    /**
     * Undoes zoom and pan: zooms back to scale 1 about the view center, then translates so the
     * picture's top-left lands on the fit-center offset from getCenterOffset, and finally calls
     * sendZoom and redraws.
     */
    public void revertView(boolean isTeacher) {

        zoomTo(1f, getWidth() / 2, getHeight() / 2,false);
        RectF br = getCurrentBitmapRect();
        if (br == null) {
        	return;
        }
        PointF offset = getCenterOffset(getBitmapWidth(), getBitmapHeight());
        if (offset != null) {
            // Moves the mapped picture corner onto the offset, e.g. from (300, 40) to (250, 0) by
            // a shift of (-50, -40).
            postTranslate(-br.left+ offset.x, -br.top + offset.y);
        }
        sendZoom(isTeacher);
        invalidate();
    }
    /**
     * Falls back to the view size when no bitmap has loaded, like the last size fallback in
     * onLayout.
     */
    private int getBitmapWidth(){
        return this.mBitmap!=null?this.mBitmap.getWidth():getWidth();
    }
    private int getBitmapHeight(){
        return this.mBitmap!=null?this.mBitmap.getHeight():getHeight();
    }

    /**
     * Same fit-center math as getBitmapRect but returns only the top-left offset, with 0 on the
     * axis the picture fills; null for a zero size. Example: 800x800 in a 1000x500 view gives
     * (250, 0).
     */
    public PointF getCenterOffset(int bw, int bh) {
        if (bw == 0 || bh == 0) {
        	return null;
        }
        isAvailView();
        float w = getWidth();
        float h = getHeight();
        // 按等比居中计算底图相对控件的偏移
        float bRatio = (float) bw / (float) bh;	// 底图长宽比
        float cRatio = w / h;	// 窗口长宽比
        float x = 0, y = 0;
        if (bRatio > cRatio) {
            y = Math.abs(h - w / bRatio) / 2;
        } else {
            x = (w - h * bRatio) / 2;
        }
        return new PointF(x, y);
    }

    /**
     * Posted 500 ms after ACTION_DOWN and removed on movement, a second finger, cancel or lift.
     * longClickFired is set only when a listener exists, so without one a still lift reports a
     * tap; the listener's return value is not used.
     */
    private Runnable longClickRunnable = new Runnable() {

        @Override
        public void run() {
            if (onLongClickListener != null) {
                longClickFired = true;
                onLongClickListener.onLongClick(TouchView.this);
            }
        }
    };


    /**
     * Hands the display matrix to the PaintView before redrawing both, so panBy, zoomTo and
     * revertView keep strokes aligned with the picture.
     */
    @Override
    public void invalidate() {
        mPaintView.parentSetMatrix(this.getImageViewMatrix());
        super.invalidate();
        mPaintView.invalidate();
    }

    /**
     * 设置底图地址，为空时清除图片
     */
    public void setBoardOrPic(String strUrl) {
        // Resets the retry budget and cancels a pending retry so a retry of the previous URL
        // cannot load over the new one.
        retryCounter = 0;
        removeCallbacks(retryRunnable);
        if (!TextUtils.isEmpty(strUrl)) {
            setImagePath(strUrl);
        } else {
            // An empty or null URL clears the picture; the zoom and pan are left as they are.
            mBitmap = null;
            mImageView.setImageBitmap(null);
        }
    }
    

    /**
     * 设置图片
     *
     */
	public void setImageBitmap(Bitmap bitmap) {
		// mBitmapRect is not recomputed here; onLayout derives it from mBitmap on the next layout
		// pass.
		if (bitmap == null) {
			this.mBitmap = null;
			mImageView.setImageDrawable(null);
		} else {
			this.mBitmap = bitmap;
			mImageView.setImageBitmap(bitmap);
		}
	}

    @TargetApi(17)
    final void setImagePath(final String url) {
        // Drops any user zoom and pan before the new picture is shown.
        mSuppMatrix.set(mBaseMatrix);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LogUtils.iTag(TAG, "setImagePath url=" + url);
  // Skips the load once the activity is destroyed, since Glide rejects requests for a destroyed
  // activity.
  if(mContext!=null&&!((Activity)mContext).isDestroyed()) {
    Glide.with(mContext).asBitmap().load(url).apply(new RequestOptions()
            .placeholder(R.mipmap.image_loading)
            .dontAnimate()
            .error(R.mipmap.img_failed)).listener(new RequestListener<Bitmap>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    Target<Bitmap> target, boolean isFirstResource) {
            // Shows the failure image, then schedules up to three retries 2 s apart: retryCounter
            // is tested before it is increased, so counts 0, 1 and 2 retry and 3 stops. Returning
            // false lets Glide also apply its error drawable.
            mImageView.setImageResource(R.mipmap.img_failed);
            if (retryCounter++ < 3) {
                // The retry calls setImagePath directly, so retryCounter carries over between
                // attempts.
                retryRunnable = () -> setImagePath(url);
                postDelayed(retryRunnable, 2000);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model,
                                       Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            // Recomputes mBitmapRect for the real picture size; returning false lets Glide still
            // set the bitmap into mImageView.
            mBitmap = resource;
            getBitmapRect(resource.getWidth(),
                    resource.getHeight());
            return false;
        }
    }).into(mImageView);
  }
    }

    int         retryCounter      = 0;
    private Runnable retryRunnable;


    /**
     * Same load as setImagePath but without placeholder, error image or retries, and without
     * resetting retryCounter or cancelling a pending retry.
     */
    @TargetApi(17)
    public void setImagePathNoLoading(final String url) {
        mSuppMatrix.set(mBaseMatrix);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LogUtils.iTag(TAG, "setImagePath url=" + url);
	  if(mContext!=null&&!((Activity)mContext).isDestroyed()) {
        Glide.with(mContext).asBitmap().load(url).listener(new RequestListener<Bitmap>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                mBitmap = resource;
                getBitmapRect(resource.getWidth(), resource.getHeight());

                return false;
            }

        }).into(mImageView);
	  }

    }
    public void setSendZoom(boolean i) {
        this.bSendZoom = i;
    }


    /**
     * 将当前视图绘制为Bitmap
     */
    public Bitmap loadBitmap() {
        // Renders the view at its current size, including zoom and pan through dispatchDraw, onto
        // a white RGB_565 bitmap, which has no alpha channel.
        int w = getWidth(), h = getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);

        Canvas c = new Canvas(bmp);

        c.drawColor(Color.WHITE);

        // Re-lays out at the current position and size so onLayout refreshes mBitmapRect before
        // drawing.
        layout(getLeft(), getTop(), getLeft() + w, getTop() + h);
        draw(c);

        return bmp;
    }

    public void setOnPageNavListener(OnPageNavListener onPageNavListener) {
        this.onPageNavListener = onPageNavListener;
    }

    /**
     * onPre is raised by a rightward swipe and onNext by a leftward one.
     */
    public interface OnPageNavListener {

        /**
         * 下一页
         */
        void onNext();

        /**
         * 上一页
         */
        void onPre();
    }

	/**
	 * Takes this class's own listener type, so it overloads rather than replaces
	 * View.setOnClickListener; the tap is raised from dispatchTouchEvent with its position.
	 */
	public void setOnClickListener(OnClickListener listener) {
		this.onClickListener = listener;
	}

	public void setOnLongClickListener(OnLongClickListener listener) {
		this.onLongClickListener = listener;
	}

    
}
