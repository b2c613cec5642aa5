/*
 * A drawing surface that shows a background picture fitted inside the view. One finger draws
 * strokes over it, two fingers pinch to zoom and pan, and the view turns in 90-degree steps.
 * Strokes are recorded in unzoomed, unrotated coordinates through getRealPoint and kept in a
 * shared list. redraw replays them onto a transparent overlay bitmap whose canvas matrix repeats
 * the zoom, pan and rotation that onDraw applies to the picture. initPaintView must run after
 * layout and before any touch or redraw, because it sizes the overlay from the view and sets the
 * stroke list. A pen color of 0 erases overlay pixels, and zoom, rotation, finished strokes and
 * image loading are reported through the callback interfaces.
 */
package com.seltavex.compentservice.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.seltavex.compentservice.utils.BitmapUtils;
import com.seltavex.compentservice.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePaintView extends View {
    /**
     * 声明变量
     */

    private PointFo middlePoint;
    /**
     * Told on every touch event, before the event is handled.
     */
    private onDrawListener mDrawListener;
    /**
     * When null, zoom, rotation and stroke-end events are not reported, and rotateHandler keeps
     * the landscape fit taken from the picture.
     */
    private IPaintViewOperate mPageInterface;
    private ImageCallback mImageCallback;
    /**
     * Offset and scale applied first to stored strokes in redraw; setImagesBitmap sets them only
     * when a record screen size is given, otherwise they keep earlier values, starting at 0, 0 and
     * 1.
     */
    private float moreLeft;
    private float moreTop;
    private float moreScale = 1.0f;

    /**
     * mBitmapPaint already exists here because field initializers run before a constructor body;
     * it gets the default white pen settings.
     */
    public ImagePaintView(Context context) {
        super(context);
        initPaint(mBitmapPaint);
    }

    public ImagePaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(mBitmapPaint);
    }

    public void initSavePaintPathCallback(IPaintViewOperate callback) {
        this.mPageInterface = callback;
    }

    /**
     * Live stroke in screen coordinates, previewed by onDraw; redraw also reuses it to rebuild
     * each stored stroke.
     */
    private Path mPath = new Path();
    /**
     * Live stroke in stored coordinates, committed to the overlay on finger lift, or cleared from
     * it frame by frame when erasing.
     */
    private Path mRealPath = new Path();
    /**
     * Pen for the overlay canvas; redraw changes its color, width and clear mode for each stored
     * stroke.
     */
    private Paint mPaint = new Paint(Paint.DITHER_FLAG);
    /**
     * Pen for the on-screen preview; in eraser mode it fills a white circle that marks the finger.
     */
    private Paint mTempPaint = new Paint(Paint.DITHER_FLAG);
    //绘图的Paint
    private Paint mBitmapPaint = new Paint();
    //画布的画笔
    private int mPaintColor = Color.WHITE;
    //画笔颜色，为了显示明显，初始设置为白色
    private float mPaintWidth = 0;
    //画笔大小
    private int canvasWidth = 1920;
    //画布的宽数据
    private int canvasHeight = 1920;
    //画布的高数据
    private int rotateAngle = 0;
    /**
     * View size captured by initPaintView or screenChange; the picture is fitted into this box.
     */
    private int imageWidth;
    private int imageHeight;


    /**
     * Returns canvasWidth, the overlay width, which is 1920 until initPaintView or screenChange
     * sets it to the view width; it is not the pen width.
     */
    public int getPaintWidth() {
        return canvasWidth;
    }

    /**
     * Starts a new session: drops old bitmaps, takes the pen settings and the stroke list by
     * reference, so later strokes and removals change the caller's list, and builds a view-sized
     * overlay. A zero width or height before layout makes Bitmap.createBitmap throw.
     */
    public void initPaintView(float paintWidth, int paintColor, List<PaintPoints> paints,
                              String url, ImageCallback callback) {
        close();
        mImageCallback = callback;
        mPaintColor = paintColor;
        //涂鸦时使用
        mPaintWidth = paintWidth;
        //涂鸦时使用
        if (paints == null) {
            paints = new ArrayList<>();
        }
        initPaint(mPaint);
        initPaint(mTempPaint);
        this.paints = paints;
        // The view size becomes both the fitting box and the overlay size, so firstScale below is
        // 1 for any nonzero size.
        imageWidth = getWidth();
        imageHeight = getHeight();
        //图片的宽 高 ，也是canvas的宽高
        canvasWidth = imageWidth;
        canvasHeight = imageHeight;

        firstScale = (imageWidth + 0.0f) / canvasWidth;
        scaleTemp = scaleTempReal = scale = firstScale;
        left = lastLeft = firstLeft = firstTop = lastTop = top = 0;
        currentAngle = 0;
        rotateAngle = 0;
        // Float division: a portrait view such as 1080x1920 takes the first branch, with
        // landscapeScale 0.5625.
        if (canvasHeight * 1.0f / canvasWidth > 1) {
            landscapeScale = canvasWidth * 1.0f / canvasHeight;
        } else {
            landscapeScale = canvasHeight * 1.0f / canvasWidth;
        }
        // Centers a view-sized box shrunk by landscapeScale: for a width of 1080 and 0.5625 the
        // left edge is (1080 - 607.5) / 2 = 236.25. setImagesBitmap replaces these values once a
        // picture arrives.
        landscapeLeft = landscapeImageLeft = (imageWidth - imageWidth * landscapeScale) / 2.0f;
        landscapeTop = landscapeImageTop = (imageHeight - imageHeight * landscapeScale) / 2.0f;
        // With no picture, onDraw paints neither the picture nor its black background.
        mImageBitmap = null;
        mPaintsBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        mPaintsCanvas = new Canvas(mPaintsBitmap);
        // The filter turns on anti-aliasing and bitmap filtering for every draw on the overlay
        // canvas.
        mPaintsCanvas.setDrawFilter(
                new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        //创建一个画布
        if (!StringUtils.isEmpty(url)) {
            // Addresses starting with http are fetched by Picasso with no memory or disk caching;
            // the result arrives later in mTarget, which also sends the callbacks.
            if (url.startsWith("http")) {
                Log.e("initPaintView: ", url);
                Picasso.with(getContext())
                        .load(url)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                        .into(mTarget);
            } else {
                // Any other value is taken as a file path, decoded by BitmapUtils.compressBitmap
                // with the view width and height, then fitted, and the strokes are replayed over
                // it.
                File fileImage = new File(url);
                if (fileImage.exists()) {
                    Bitmap image;
                    image = BitmapUtils.compressBitmap(url, imageWidth, imageHeight);
                    Log.e("initPaintView: ", image.toString());
                    setImagesBitmap(image);
                    redraw();
                }
                // onSuccess is sent even when the file is missing; then nothing is fitted or
                // redrawn.
                if (mImageCallback != null) {
                    mImageCallback.onSuccess();
                }
            }

        } else {
            // With no address there is no picture; the callback comes first, then strokes are
            // replayed over a transparent background.
            if (mImageCallback != null) {
                mImageCallback.onSuccess();
            }
            redraw();
        }
    }

    /**
     * Sets the current pen width and color as a round-capped, anti-aliased stroke; used on
     * mBitmapPaint at construction and on both pens when settings are reset.
     */
    private void initPaint(Paint paint) {
        paint.setStrokeWidth(mPaintWidth);
        //画笔的宽度，数值越大，画笔的笔触越浓
        paint.setStrokeCap(Paint.Cap.ROUND);
        //画笔的笔触，BUTT为平的，ROUND为圆弧
        paint.setFilterBitmap(true);
        paint.setColor(mPaintColor);
        //画笔的颜色
        paint.setStyle(Paint.Style.STROKE);
        //画笔的模式：FILL填充，STROKE画线
        paint.setAntiAlias(true);
        //抗锯齿
        paint.setDither(true);
        //抗抖动
    }

    /**
     * Fits the picture inside the view keeping its aspect, setting portraitScale and the centering
     * offsets used at 0 and 180 degrees. It then works out the scale and offsets that fit the
     * picture again after a quarter turn, and optionally the record-screen mapping.
     */
    private void setImagesBitmap(Bitmap bitmap) {
        float bW = bitmap.getWidth();
        //拿到实际画布背景图片的宽度
        float bH = bitmap.getHeight();
        //拿到实际画布背景图片的高度
        float ratio = (bW * 1.0f / bH);
        float imageWidth2 = (imageWidth * 1.0f / imageHeight);
        // Wider than the view: fit to width and center vertically. For a 1080x1920 view and a
        // 2000x1000 picture, portraitScale is 0.54, the height 540 and imageTop (1920 - 540) / 2 =
        // 690.
        if (ratio > imageWidth2) {
            portraitScale = imageWidth / (bW + 0.0f);
            bH = bH * portraitScale;
            bW = imageWidth;
            firstImageLeft = imageLeft = 0;
            firstImageTop = lastImageTop = imageTop = (imageHeight - bH) * firstScale / 2.0f;
        } else {
            // Taller or equal aspect: fit to height and center horizontally.
            portraitScale = imageHeight / (bH + 0.0f);
            bW = bW * portraitScale;
            bH = imageHeight;
            firstImageTop = imageTop = 0;
            firstImageLeft = lastImageLeft = imageLeft = (imageWidth - bW) * firstScale / 2.0f;
        }
        // With a record screen size set, the screen is scaled to match the fitted picture along
        // one side and half the leftover on the other side is padding. For a 1920x1080 screen and
        // a 1080x540 picture, padTop is (607.5 - 540) / 2 = 33.75 and moreScale 0.5625.
        if (recordScreenWidth > 0 && recordScreenHeight > 0) {
            float recordImageWidth = bW;
            float recordImageHeight = bH;
            float recordPadLeft = 0;
            float recordPadTop = 0;
            if ((recordImageWidth / recordImageHeight) > (recordScreenWidth / recordScreenHeight)) {
                recordPadTop = ((recordScreenHeight / recordScreenWidth * recordImageWidth) - recordImageHeight) / 2;
                moreScale = recordImageWidth / recordScreenWidth;
            } else {
                recordPadLeft = ((recordScreenWidth / recordScreenHeight) * recordImageHeight - recordImageWidth) / 2;
                moreScale = recordImageHeight / recordScreenHeight;
            }
            moreTop = imageTop - recordPadTop;
            moreLeft = imageLeft - recordPadLeft;
        }
        // After a quarter turn the fitted picture is bH wide and bW tall, so its flipped aspect
        // picks the side to fit. With a 1080x1920 view and a 1080x540 fit, 0.5 < 0.5625 gives
        // landscapeScale 1920 / 1080, about 1.78, and the turned picture spans the full height.
        ratio = (bH / bW);
        if (ratio > imageWidth2) {
            landscapeScale = imageWidth / bH;
        } else {
            landscapeScale = imageHeight / bW;
        }
        // Offsets are in the unrotated frame and center the scaled picture on the view center
        // before onDraw rotates it; landscapeLeft and landscapeTop do the same for the view-sized
        // stroke box.
        landscapeImageLeft = (imageWidth - bW * landscapeScale) / 2.0f;
        landscapeImageTop = (imageHeight - bH * landscapeScale) / 2.0f;
        landscapeLeft = (imageWidth - imageWidth * landscapeScale) / 2.0f;
        landscapeTop = (imageHeight - imageHeight * landscapeScale) / 2.0f;
        mImageBitmap = bitmap;
        // matrixBitmap holds only the fit scale here; resetData adds landscapeScale on odd
        // rotation steps.
        matrixBitmap.reset();
        matrixBitmap.postScale(portraitScale, portraitScale);
    }

    /**
     * Fit offsets for rotation 0 or 180, restored by resetData; firstLeft and firstTop are only
     * ever set to 0 in the code shown.
     */
    float firstImageLeft;
    float firstImageTop;
    float firstLeft;
    float firstTop;
    /**
     * Picture offsets for odd rotation steps, from setImagesBitmap or from the aspect returned to
     * rotateHandler.
     */
    float landscapeImageLeft;
    float landscapeImageTop;

    /**
     * Kept in a field because Picasso holds Targets only weakly. A load that finishes after close
     * has nulled the overlay canvas is ignored, and no callback is sent.
     */
    protected Target mTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            if (mPaintsCanvas != null) {
                // A failure while fitting or redrawing is printed, and onSuccess is still sent.
                try {
                    setImagesBitmap(bitmap);
                    redraw();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mImageCallback != null) {
                    mImageCallback.onSuccess();
                }
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            if (mImageCallback != null) {
                mImageCallback.onError();
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            if (mImageCallback != null) {
                mImageCallback.onPrepare();
            }
        }
    };

    /**
     * Scratch matrix, rebuilt from scratch in onDraw and redraw.
     */
    Matrix matrix = new Matrix();
    /**
     * Maps bitmap pixels to the fitted size; onDraw applies it before zoom, pan and rotation.
     */
    Matrix matrixBitmap = new Matrix();

    /**
     * Zoom level at which the picture fits: view width over canvasWidth, so 1 after initPaintView.
     * Pinching below it snaps back.
     */
    float firstScale = 1.0f;
    float landscapeScale = 1.0f;
    float portraitScale = 1.0f;
    /**
     * Zoom at the start of the current gesture; scaleTempReal below is the live zoom, and
     * scaleTemp is the factor since the gesture began.
     */
    float scale = 1.0f;
    /**
     * Pan of the strokes in the unrotated frame; imageLeft and imageTop are the matching pan of
     * the picture, which also carries its centering offset. The last* copies hold the values at
     * gesture start.
     */
    float left;
    float top;
    float imageLeft;
    float imageTop;
    float lastLeft;
    float lastTop;
    float lastImageLeft;
    float lastImageTop;
    float landscapeLeft;
    float landscapeTop;
    float scaleTempReal = 1.0f;
    float scaleTemp = 1.0f;

    /**
     * Indexed by currentAngle; odd indexes are quarter turns, which switch to the landscape
     * values.
     */
    private int[] angles = {0, 90, 180, 270};
    private int currentAngle = 0;
    /**
     * Last value returned by IPaintViewOperate.rotate; it starts at 0, so the first nonzero answer
     * triggers a refit in rotateHandler.
     */
    private float pptScale = 0;
    /**
     * When false, onDraw returns at once, so neither the picture nor the strokes are painted.
     */
    private boolean canDraw = true;

    /**
     * Paints the picture through its fit, zoom, pan and rotation, then the overlay bitmap with no
     * transform, because redraw already put those transforms into it, then the live stroke.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //为点大小比例计算
        if (!canDraw) {
            return;
        }
        matrix.reset();
        matrix.postConcat(matrixBitmap);
        matrix.postScale(scaleTempReal, scaleTempReal);
        matrix.postTranslate(imageLeft, imageTop);
        // The rotation pivots on the center of the zoomed canvas, the same pivot used by redraw
        // and getRealPoint, so the picture and the strokes stay aligned.
        matrix.postRotate(rotateAngle, canvasWidth * scaleTempReal / 2, canvasHeight * scaleTempReal / 2);
        if (mImageBitmap != null) {
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(mImageBitmap, matrix, mBitmapPaint);
        }
        matrix.reset();
        if (mPaintsBitmap != null) {
            canvas.drawBitmap(mPaintsBitmap, matrix, mBitmapPaint);
        }
        // In eraser mode the live path is cleared straight from the overlay on each frame, and a
        // filled circle of the zoomed pen width marks the finger. Otherwise only the screen path
        // is previewed, and the overlay changes on finger lift.
        if (isDraw) {
            if (mPaintColor == 0) {
                if (onePaint != null) {
                    canvas.drawCircle(onePaint.lastPoint.x, onePaint.lastPoint.y, mPaintWidth * scaleTempReal / 2, mTempPaint);
                    mPaintsCanvas.drawPath(mRealPath, mPaint);
                }
            } else {
                canvas.drawPath(mPath, mTempPaint);
            }
        }
    }

    public void setOnDrawListener(onDrawListener drawListener) {
        mDrawListener = drawListener;
    }

    /**
     * Goes back to 0 degrees and the fit zoom without telling IPaintViewOperate, unlike
     * rotateHandler.
     */
    public void recover() {
        currentAngle = 0;
        rotateAngle = angles[currentAngle];
        resetData();
        redraw();
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    /**
     * Steps currentAngle through 0, 1, 2, 3; one step past 3 wraps to 0, back to 0 degrees.
     */
    public void rotateRight90() {
        currentAngle++;
        currentAngle %= 4;
        rotateHandler(true);
    }

    /**
     * Applies currentAngle, resets zoom and pan, and tells the interface, passing emit on
     * unchanged. The float it returns is read as content height over width.
     */
    public void rotateHandler(boolean emit) {
        rotateAngle = angles[currentAngle];
        resetData();
        // This local scale shadows the field, so the zoom report always says 1, with the freshly
        // reset pan.
        float scale = 1;
        if (mPageInterface != null) {
            mPageInterface.zoomIng(scale, left, top);
        }
        if (mPageInterface != null) {
            float tempScale;
            tempScale = currentAngle % 2 == 1 ? landscapeScale : 1;
            float newScale = mPageInterface.rotate(rotateAngle, tempScale, left, top, emit);
            // A changed answer replaces the landscape fit taken from the picture with one for a
            // box of that aspect.
            if (pptScale != newScale) {
                pptScale = newScale;
                float tempWidth;
                float tempHeight;
                // The box is height-limited when it is taller than the view. For a 1080x1920 view
                // and 0.5625, the box is 1080 by 607.5 and landscapeScale becomes 1920 / 1080,
                // about 1.78.
                if (pptScale > imageHeight * 1.0f / imageWidth) {
                    tempWidth = imageHeight / pptScale;
                    tempHeight = imageHeight;
                } else {
                    tempWidth = imageWidth;
                    tempHeight = pptScale * imageWidth;
                }
                if (pptScale > imageWidth * 1.0f / imageHeight) {
                    landscapeScale = imageWidth / tempHeight;
                } else {
                    landscapeScale = imageHeight / tempWidth;
                }
                landscapeImageLeft = (imageWidth - tempWidth * landscapeScale) / 2.0f;
                landscapeImageTop = (imageHeight - tempHeight * landscapeScale) / 2.0f;
                landscapeLeft = (imageWidth - imageWidth * landscapeScale) / 2.0f;
                landscapeTop = (imageHeight - imageHeight * landscapeScale) / 2.0f;
                // Zoom and pan are reset again with the new landscape offsets, and the interface
                // gets the corrected scale; its second answer is not read.
                resetData();
                if (currentAngle % 2 == 1) {
                    tempScale = landscapeScale;
                }
                mPageInterface.rotate(rotateAngle, tempScale, left, top, emit);
            }
        }
        redraw();
    }

    /**
     * 涂鸦时使用 设置画笔颜色，颜色为0时作为橡皮擦
     */
    public void setPaintColor(int paintColor) {
        mPaintColor = paintColor;
        mPaint.setColor(paintColor);
        mTempPaint.setColor(paintColor);
        // The eraser pen clears the overlay pixels it covers; the preview pen becomes a white fill
        // for the circle drawn in onDraw.
        if (mPaintColor == 0) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mTempPaint.setColor(Color.WHITE);
            mTempPaint.setStyle(Paint.Style.FILL);
        } else {
            // Any other color drops the clear mode and gives the preview pen back its stroke
            // style.
            mPaint.setXfermode(null);
            mTempPaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * 涂鸦时使用  擦写笔画笔宽改变
     */
    public void setPaintWidth(float paintWidth) {
        // The preview pen's width is not set here; handleDown sets it for each stroke from
        // mPaintWidth and the zoom.
        mPaintWidth = paintWidth;
        mPaint.setStrokeWidth(paintWidth);
    }

    /********************************
     * ***********成员变量****
     *******************************/
    boolean isDraw = true;
    /**
     * Stored strokes in drawing order; the same list object the caller passed to initPaintView or
     * reload.
     */
    private List<PaintPoints> paints;
    // 当前这一笔，用于给对应的画笔添加点
    private PaintPoints onePaint;
    /**
     * Draws into mPaintsBitmap; its matrix, set in redraw, maps stored coordinates to the screen,
     * so handleUp and onDraw can draw mRealPath directly.
     */
    private Canvas mPaintsCanvas;
    //涂鸦图片以及画布背景
    private Bitmap mPaintsBitmap;
    private Bitmap mImageBitmap;

    /************************************
     * ************内部接口************
     ***********************************/
    public interface IPaintViewOperate {
        /**
         * Sent during a pinch with the zoom relative to the fit and the stroke pan, and with a
         * zoom of 1 after a rotation.
         */
        void zoomIng(float scale, float x, float y);

        /**
         * Sent when a pinch drops to one finger; x and y are the pan divided by the zoom.
         */
        void zoomEnd(float scale, float x, float y);

        /**
         * Sent with each stroke that is kept, followed by saveAllPath with the whole list.
         */
        void onePaintEnd(PaintPoints paint);

        void saveAllPath(List<PaintPoints> paints);

        /**
         * rotateHandler reads the return value as content height over width.
         */
        float rotate(int angle, float scale, float x, float y, boolean emit);
    }

    public interface ImageCallback {
        void onPrepare();

        void onSuccess();

        void onError();
    }

    public interface onDrawListener {
        void onDrawing();
    }

    /**
     * 清楚最后一笔画笔
     */
    public void clearLastPaint() {
        // Removes the newest stroke and rebuilds the overlay from the rest; nothing happens on an
        // empty list.
        if (paints != null) {
            if (paints.size() > 0) {
                paints.remove(paints.size() - 1);
                redraw();
            }
        }
    }

    /**
     * 清除所有画笔
     */
    public void clearAllPaints() {
        // Empties the caller's list as well, since the list is shared.
        if (paints != null) {
            paints.clear();
            redraw();
        }
    }

    /**
     * Only drops references. With the overlay canvas null, mTarget ignores late loads, and redraw
     * must not run until initPaintView builds a new canvas.
     */
    private void close() {
        if (mImageBitmap != null) {
            mImageBitmap = null;
        }
        if (mPaintsBitmap != null) {
            mPaintsCanvas = null;
            mPaintsBitmap = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }

    /**
     * Size of the screen the strokes were recorded on; 0 turns off the mapping in setImagesBitmap.
     */
    private float recordScreenWidth;
    private float recordScreenHeight;

    /**
     * Takes effect at the next setImagesBitmap, which happens when a picture is loaded or on
     * screenChange.
     */
    public void setRecordScreen(int width, int height) {
        this.recordScreenWidth = width;
        this.recordScreenHeight = height;
    }

    /**
     * Rebuilds everything tied to the view size: a new overlay, a refitted picture, then
     * rotateHandler keeps the rotation step, resets the zoom, reports without emit and replays the
     * strokes. Without a picture nothing changes.
     */
    protected void screenChange() {
        if (mImageBitmap != null) {
            imageWidth = getWidth();
            imageHeight = getHeight();
            canvasWidth = imageWidth;
            canvasHeight = imageHeight;

            firstScale = (imageWidth + 0.0f) / canvasWidth;
            scaleTemp = scaleTempReal = scale = firstScale;
            if (canvasHeight * 1.0f / canvasWidth > 1) {
                landscapeScale = canvasWidth * 1.0f / canvasHeight;
            } else {
                landscapeScale = canvasHeight * 1.0f / canvasWidth;
            }
            landscapeLeft = landscapeImageLeft = (imageWidth - imageWidth * landscapeScale) / 2.0f;
            landscapeTop = landscapeImageTop = (imageHeight - imageHeight * landscapeScale) / 2.0f;
            mPaintsBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            mPaintsCanvas = new Canvas(mPaintsBitmap);
            mPaintsCanvas.setDrawFilter(
                    new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            setImagesBitmap(mImageBitmap);
            rotateHandler(false);
        }
    }

    /**
     * Returns to 0 degrees and swaps in a new stroke list. rotateHandler already redraws once with
     * the old list, and the second redraw shows the new one.
     */
    public void reload(List<PaintPoints> paintPoints) {
        if (paintPoints == null) {
            paintPoints = new ArrayList<>();
        }
        currentAngle = 0;
        rotateHandler(false);
        paints = paintPoints;
        redraw();
    }

    /**
     * Rebuilds the overlay from the stored strokes. The matrix takes stored coordinates through
     * the record-screen mapping, the quarter-turn scale, the zoom and pan, and the picture's
     * rotation, and it stays on the canvas for later live erasing and commits.
     */
    private void redraw() {
        mPaintsCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        matrix.reset();
        matrix.postTranslate(moreLeft, moreTop);
        matrix.postScale(moreScale, moreScale);
        if (currentAngle % 2 == 1) {
            matrix.postScale(landscapeScale, landscapeScale);
        }
        matrix.postScale(scaleTempReal / firstScale, scaleTempReal / firstScale);
        matrix.postTranslate(left / firstScale, top / firstScale);
        matrix.postRotate(rotateAngle, canvasWidth * scaleTempReal / 2, canvasHeight * scaleTempReal / 2);
        mPaintsCanvas.setMatrix(matrix);
        // Each draw() reshapes the shared mPath and sets mPaint for that stroke before it is
        // drawn.
        for (PaintPoints paint : paints) {
            paint.draw();
            mPaintsCanvas.drawPath(mPath, mPaint);
        }
        invalidate();
        // The shared path and pen are put back to the current color, width and erase mode after
        // the replay, because draw() left them set for the last stored stroke.
        mPath.reset();
        initPaint(mPaint);
        setPaintColor(mPaintColor);
    }

    /********************************
     * ***********运行方法****
     *******************************/
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed. One finger draws; a second finger down switches to pinching for
        // the rest of the gesture.
        if (mDrawListener != null) {
            mDrawListener.onDrawing();
        }
        int pointerCount = event.getPointerCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                handleUp(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with exactly two pointers pinches; with one pointer it draws only if no
                // pinch has happened since the last ACTION_DOWN.
                if (pointerCount == 2) {
                    zoomImage(event);
                } else {
                    if (isDraw) {
                        drawLine(event.getX(), event.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (pointerCount == 2) {
                    handlePointerDown(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer count still includes the finger being lifted. Going from three
                // fingers to two re-anchors the pinch on the two that remain, so the zoom does not
                // jump; going from two to one ends the pinch, which is reported.
                if (pointerCount == 3) {
                    scale = scaleTempReal;
                    List<PointFo> points = new ArrayList<>();

                    int index = event.getActionIndex();
                    for (int i = 0; i < 3; i++) {
                        if (index != i) {
                            points.add(new PointFo(event.getX(i), event.getY(i)));
                        }
                    }
                    lastLeft = left;
                    lastTop = top;
                    lastImageLeft = imageLeft;
                    lastImageTop = imageTop;
                    point1 = points.get(0);
                    point2 = points.get(1);
                    middlePoint = getMiddlePoint(point1, point2);
                } else if (pointerCount == 2) {
                    if (mPageInterface != null) {
                        mPageInterface.zoomEnd(scaleTempReal, left / scaleTempReal, top / scaleTempReal);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 双指触碰
     */
    private void handlePointerDown(float x1, float y1, float x2, float y2) {
        // Snapshots zoom and pan as the base that zoomImage scales from, and turns drawing off, so
        // the stroke begun by the first finger is dropped on lift.
        scale = scaleTempReal;
        lastLeft = left;
        lastTop = top;
        lastImageLeft = imageLeft;
        lastImageTop = imageTop;
        point1 = new PointFo(x1, y1);
        point2 = new PointFo(x2, y2);
        middlePoint = getMiddlePoint(point1, point2);
        isDraw = false;
    }

    /**
     * 抬起时结束并保存当前这一笔
     */
    private void handleUp(float x, float y) {
        // Ends the stroke at the lift point. That point extends both paths but is not stored, so a
        // tap with no accepted move fails canSave and is not kept.
        scale = scaleTempReal;
        // handle draw end to save draw

        if (isDraw) {
            if (onePaint != null) {
                PointFo newPoint = new PointFo(x, y);
                PointFo newRealPoint = getRealPoint(newPoint);
                mPath.lineTo(newPoint.x, newPoint.y);
                mRealPath.lineTo(newRealPoint.x, newRealPoint.y);
                if (onePaint.canSave()) {
                    paints.add(onePaint);
                    // mRealPath goes through the overlay canvas matrix and lands where redraw
                    // would put this stroke.
                    mPaintsCanvas.drawPath(mRealPath, mPaint);
                    if (mPageInterface != null) {
                        mPageInterface.onePaintEnd(onePaint);
                        mPageInterface.saveAllPath(paints);
                    }
                }
            }
        }

        // reset all value used by draw
        onePaint = null;
        // With point1 null, zoomImage ignores moves until a new pinch anchor is set; mRealPath is
        // reset at the next finger down.
        point1 = null;
        mPath.reset();
        invalidate();
    }

    private void handleDown(float x, float y) {
        scale = scaleTempReal;
        point1 = new PointFo(x, y);
        // The paths are reset before PaintPoints is built, because its constructor moves both
        // paths to the first point.
        mPath.reset();
        mRealPath.reset();
        onePaint = new PaintPoints(mPaintWidth, mPaintColor, point1);
        isDraw = true;
        float temp1, temp2;
        // The preview width matches what the overlay shows: pen width times zoom, and times
        // landscapeScale on a quarter turn. Width 10 at zoom 2 with 0.5625 gives 11.25.
        temp1 = mPaintWidth * scale;
        temp2 = currentAngle % 2 == 1 ? temp1 * landscapeScale : temp1;
        mTempPaint.setStrokeWidth(temp2);
    }

    private void drawLine(float x, float y) {
        // Moves are ignored once the stroke has ended; setPath decides whether a move is far
        // enough to add.
        if (onePaint == null) {
            return;
        }
        PointFo newPoint = new PointFo(x, y);
        if (onePaint.setPath(newPoint)) {
            invalidate();
        }
    }

    /**
     * Finger positions at the pinch anchor; point1 also holds the first touch of a stroke.
     */
    private PointFo point1, point2;

    /**
     * Scales by the ratio of the finger spread to the anchor spread and pans so the anchor
     * midpoint follows the new midpoint. With an anchor spread of 200, a new spread of 300 and a
     * base zoom of 1, scaleTemp and the zoom are both 1.5.
     */
    private void zoomImage(MotionEvent event) {
        if (point1 == null || point2 == null) {
            return;
        }
        float x3 = event.getX(0);
        float y3 = event.getY(0);
        float x4 = event.getX(1);
        float y4 = event.getY(1);
        PointFo point3 = new PointFo(x3, y3);
        PointFo point4 = new PointFo(x4, y4);
        PointFo middlePointNew = getMiddlePoint(point3, point4);
        // Moves of at most one pixel on every coordinate are ignored.
        if (Math.abs(point1.x - x3) > 1 || Math.abs(point1.y - y3) > 1 || Math.abs(point2.x - x4) > 1 || Math.abs(point2.y - y4) > 1) {
            float dis12 = getPointsDistance(point1, point2);
            float dis34 = getPointsDistance(point3, point4);
            scaleTemp = dis34 / dis12;
            scaleTempReal = scale * scaleTemp;
            if (scaleTempReal > firstScale) {
                float imageLeftNew = middlePointNew.x - middlePoint.x * scaleTemp;
                float imageTopNew = middlePointNew.y - middlePoint.y * scaleTemp;
                // The screen shift is rotated back by rotateAngle into the unrotated frame,
                // because left, top, imageLeft and imageTop are applied before the rotation in
                // redraw and onDraw.
                left = (float) (imageLeftNew * (Math.cos(rotateAngle * Math.PI / 180)) + imageTopNew * (Math.sin(rotateAngle * Math.PI / 180)));
                top = (float) (-imageLeftNew * (Math.sin(rotateAngle * Math.PI / 180)) + imageTopNew * (Math.cos(rotateAngle * Math.PI / 180)));
                left = lastLeft * scaleTemp + left;
                top = lastTop * scaleTemp + top;
                imageLeft = lastImageLeft * scaleTemp + (float) (imageLeftNew * (Math.cos(rotateAngle * Math.PI / 180)) + imageTopNew * (Math.sin(rotateAngle * Math.PI / 180)));
                imageTop = lastImageTop * scaleTemp + (float) (-imageLeftNew * (Math.sin(rotateAngle * Math.PI / 180)) + imageTopNew * (Math.cos(rotateAngle * Math.PI / 180)));
            } else {
                // At or below the fit zoom, the view snaps back to its fitted state instead of
                // shrinking further.
                resetData();
            }
            if (mPageInterface != null) {
                mPageInterface.zoomIng(scaleTempReal / firstScale, left, top);
            }
            redraw();
        }
    }

    /**
     * Returns to the fit zoom and the stored fit offsets for the current rotation step; on quarter
     * turns the picture also gets landscapeScale on top of its fit scale.
     */
    private void resetData() {
        scaleTempReal = scaleTemp = scale = firstScale;
        matrixBitmap.reset();
        matrixBitmap.postScale(portraitScale, portraitScale);
        if (currentAngle % 2 == 0) {
            top = lastTop = firstTop;
            left = lastLeft = firstLeft;
            imageLeft = lastImageLeft = firstImageLeft;
            imageTop = lastImageTop = firstImageTop;
        } else {
            top = lastTop = landscapeTop;
            left = lastLeft = landscapeLeft;
            imageLeft = lastImageLeft = landscapeImageLeft;
            imageTop = lastImageTop = landscapeImageTop;
            matrixBitmap.postScale(landscapeScale, landscapeScale);
        }
    }

    /**
     * 获得实际意义上的点
     */
    private PointFo getRealPoint(PointFo originPoint) {
        // Inverts the display transform for a touch point: undoes the rotation about the zoomed
        // canvas center, then the pan, then the zoom. At 0 degrees, zoom 2 and pan (-100, -50), a
        // touch at (300, 200) becomes (200, 125).
        PointFo realPoint = new PointFo();
        float centerX = canvasWidth * scaleTempReal / 2.0f;
        float centerY = canvasHeight * scaleTempReal / 2.0f;
        PointFo centerPoint = new PointFo(centerX, centerY);
        float pointLeft = originPoint.x - centerPoint.x;
        float pointTop = originPoint.y - centerPoint.y;
        float newX = (float) (centerPoint.x + pointLeft * (Math.cos(rotateAngle * Math.PI / 180)) + pointTop * (Math.sin(rotateAngle * Math.PI / 180)));
        float newY = (float) (centerPoint.y + pointTop * (Math.cos(rotateAngle * Math.PI / 180)) - pointLeft * (Math.sin(rotateAngle * Math.PI / 180)));
        // Divides by scale, which handleDown sets equal to the live zoom, times landscapeScale on
        // quarter turns.
        float scaleTemp = scale;
        scaleTemp = currentAngle % 2 == 1 ? scaleTemp * landscapeScale : scaleTemp;
        realPoint.x = (newX - left) / scaleTemp;
        realPoint.y = (newY - top) / scaleTemp;
        return realPoint;
    }

    /**
     * 获得两个点的中心
     */
    private PointFo getMiddlePoint(PointFo point1, PointFo point2) {
        return new PointFo((point1.x + point2.x) / 2.0f, (point1.y + point2.y) / 2.0f);
    }

    /**
     * 获得两个点之间的距离
     */
    private float getPointsDistance(PointFo point1, PointFo point2) {
        double dx = point1.x - point2.x;
        double dy = point1.y - point2.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /************************************
     * ** 保存画笔点的实体类定义
     *****************************/
    public class PointFo {
        public PointFo() {
        }

        public PointFo(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public PointFo(double x, double y) {
            this.x = (float) x;
            this.y = (float) y;
        }

        /**
         * Holds screen pixels or stored coordinates, depending on which path produced the point.
         */
        public float x;
        public float y;
        public long time;
    }

    /**
     * One stroke: its pen width and color at finger down, and its points in stored coordinates. As
     * an inner class, it shapes the view's shared mPath and mRealPath, so only one stroke is
     * shaped at a time.
     */
    public class PaintPoints {
        public List<PointFo> points = new ArrayList<>();
        public float paintWidth;
        public int paintColor;
        /**
         * Last accepted point on screen, also where onDraw centers the eraser circle;
         * lastRealPoint is the same point in stored coordinates.
         */
        public PointFo lastPoint;
        public PointFo lastRealPoint;
        public long time;

        /**
         * Records the first point and starts both shared paths there, so callers reset the paths
         * first.
         */
        public PaintPoints(float paintWidth, int paintColor, PointFo point) {
            this.paintWidth = paintWidth;
            this.paintColor = paintColor;
            PointFo realPoint = getRealPoint(point);
            lastPoint = point;
            lastRealPoint = realPoint;
            addPoint(realPoint);
            mPath.moveTo(point.x, point.y);
            mRealPath.moveTo(realPoint.x, realPoint.y);
        }

        public void addPoint(PointFo point) {
            if (point != null) {
                points.add(point);
            }
        }

        /**
         * A stroke needs its start point and at least one accepted move.
         */
        public boolean canSave() {
            return points.size() > 1;
        }

        /**
         * Rebuilds mPath as a smoothed curve: each point is a control point and the curve joins
         * the midpoints between neighbours. For A, B, C: move to A, quad through A to mid(A,B),
         * quad through B to mid(B,C), line to C. With fewer than two points, mPath and mPaint are
         * left alone and it returns false.
         */
        public boolean draw() {
            if (points != null) {
                if (points.size() >= 2) {
                    mPaint.setColor(paintColor);
                    mPaint.setStrokeWidth(paintWidth);
                    // A stroke stored with color 0 is replayed as an eraser.
                    if (paintColor == 0) {
                        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    } else {
                        mPaint.setXfermode(null);
                    }

                    mPath.reset();
                    PointFo midPoint = points.get(0);
                    mPath.moveTo(midPoint.x, midPoint.y);
                    for (int i = 1; i < points.size(); i++) {
                        PointFo point = points.get(i);
                        float endX = (point.x + midPoint.x) / 2.0f;
                        float endY = (point.y + midPoint.y) / 2.0f;
                        mPath.quadTo(midPoint.x, midPoint.y, endX, endY);
                        midPoint = point;
                    }
                    mPath.lineTo(midPoint.x, midPoint.y);
                    return true;
                }
            }
            return false;
        }

        //筆畫粒子優化
        public boolean setPath(PointFo newPoint) {
            // Adds a move only when it is at least 3 pixels from the last accepted screen point on
            // either axis: from (100, 100), (102, 101) is skipped and (103, 100) is kept. A kept
            // move extends both paths with the same midpoint smoothing as draw and stores the
            // point in stored coordinates.
            float flatX = 3;
            float offsetX = Math.abs(newPoint.x - lastPoint.x);
            float offsetY = Math.abs(newPoint.y - lastPoint.y);
            boolean log = offsetX >= flatX || offsetY >= flatX;
            if (log) {
                float endX = (newPoint.x + lastPoint.x) / 2.0f;
                float endY = (newPoint.y + lastPoint.y) / 2.0f;
                mPath.quadTo(lastPoint.x, lastPoint.y, endX, endY);
                PointFo newRealPoint = getRealPoint(newPoint);
                endX = (newRealPoint.x + lastRealPoint.x) / 2.0f;
                endY = (newRealPoint.y + lastRealPoint.y) / 2.0f;
                mRealPath.quadTo(lastRealPoint.x, lastRealPoint.y, endX, endY);
                addPoint(newRealPoint);
                lastPoint = newPoint;
                lastRealPoint = newRealPoint;
                return true;
            }
            return false;
        }
    }
}
