/*
 * A TextView that renders an HTML string and fills its img tags with images loaded in the
 * background. setText(String) keeps the raw HTML in mText and parses it with NetWorkImageGetter.
 * For a source already in the cache the getter returns the cached drawable; otherwise it queues a
 * thread pool task that builds a bitmap through getBitmap and bitmapThumbnail, caches it in imgs
 * and sends message 0x1003. The handler then calls setText(mText) again, so the HTML is parsed
 * anew and the cached image is found.
 */
package com.seltavex.compentservice.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.Base64;

import com.squareup.picasso.Picasso;
import com.seltavex.compentservice.R;
import com.seltavex.compentservice.utils.ThreadPoolProxyFactory;

import java.io.IOException;
import java.util.HashMap;

public class RichTextView extends AppCompatTextView {
    private static final String TAG = "RichTextView";
    private String mText;
    //图文混排的处理类
    private NetWorkImageGetter mNetWorkImageGetter;
    private Context mContext;
    /**
     * Keyed by the img source string and guarded by synchronizing on the map itself, because
     * worker threads write it while the parsing thread reads it; entries are never removed.
     */
    private HashMap<String, Drawable> imgs = new HashMap<>();
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the
     * re-render below runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x1003) {
                // This resolves to setText(String) because mText is a String, so the whole HTML is
                // parsed again; each finished image triggers one full reparse.
                setText(mText);
            }
        }
    };

    public RichTextView(Context context) {
        super(context);
        mNetWorkImageGetter = new NetWorkImageGetter();
        init(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNetWorkImageGetter = new NetWorkImageGetter();
        init(context);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNetWorkImageGetter = new NetWorkImageGetter();
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    public void setText(String text) {
        mText = text;
        // Html.fromHtml calls the getter synchronously for each img tag while parsing.
        setText(Html.fromHtml(mText, mNetWorkImageGetter, null));
    }


    class NetWorkImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(final String source) {
            synchronized (imgs) {
            // Bounds are set on every lookup because Html draws the drawable within its bounds,
            // and a fresh BitmapDrawable starts with empty bounds.
            if (imgs.containsKey(source)) {
                imgs.get(source).setBounds(0, 0, imgs.get(source).getIntrinsicWidth(), imgs.get(source).getIntrinsicHeight());
            } else {
                ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(() -> {
                    Drawable drawable = new BitmapDrawable(getBitmap(source));
                    synchronized (imgs) {
                        imgs.put(source, drawable);
                    }
                    mHandler.sendEmptyMessage(0x1003);
                });
            }
            // For a source seen for the first time this returns null on this pass; the image
            // appears after the worker sends 0x1003 and the text is parsed again.
            return imgs.get(source);
            }
        }

    }


    private Bitmap getBitmap(String source) {
        // Starts as a bundled drawable, which is returned unscaled for sources that are neither
        // URLs nor data URIs.
        Bitmap bitmap =BitmapFactory.decodeResource(getResources(),R.drawable.ic_svg_arrow_left);
        if (source.contains("http") || source.contains("data:image/")) {
            try {
                byte[] bytes;
                // When a data URI splits on commas into exactly two parts, only the payload after
                // the comma is decoded.
                if (source.contains("data:image/")) {
                    String[] split = source.split(",");
                    if(split.length==2){
                         bytes = Base64.decode(split[1], Base64.DEFAULT);
                    }else{
                        // Otherwise the listed header prefixes are stripped and the remainder is
                        // decoded whole.
                        source = source.replaceAll("data:image/png;base64,", "");
                        source = source.replaceAll("data:image/jpg;base64,", "");
                        source = source.replaceAll("data:image/gif;base64,", "");
                        source = source.replaceAll("data:image/jpeg;base64,", "");
                        source = source.replaceAll("data:image/x-icon;base64,", "");
                        bytes = Base64.decode(source, Base64.DEFAULT);
                    }

                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                } else {
                    // Picasso's get() is a blocking load, so this must run off the main thread, as
                    // it does inside the thread pool task.
                    bitmap = Picasso.with(mContext)
                            .load(source)
                            .get();
                }

            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            // 非网络或base64图片，直接返回默认图，不缩放
            return bitmap;
        }
        // bitmap is null when decoding fails, or still the default image after an IOException or
        // invalid base64, which is then scaled like a loaded one.
        if (bitmap != null) {
            return bitmapThumbnail(bitmap);

        }
        return null;
    }

    /**
     * Chooses one uniform scale from the source size: exactly 30x30 scales by 4 to 120x120; when
     * both sides exceed 200, the scale is 2 if width is below 1500 and otherwise stays 1; anything
     * else, such as 100x300, scales by 7.
     */
    public Bitmap bitmapThumbnail(Bitmap bitmap) {
        float scaleWidth = 1;
        float scaleHeight = 1;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == 30 && height == 30) { //表情
            scaleWidth = (float) 4;
            scaleHeight = (float) 4;
        } else if (width > 200 && height > 200) {
            if (200 < width && width < 1500) { // 图片放大两倍
                scaleWidth = (float) 2;
                scaleHeight = (float) 2;
            }
        } else {
            scaleWidth = (float) 7;
            scaleHeight = (float) 7;
        }
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // createBitmap with filtering applies the matrix to the whole bitmap; a 200x200 image
        // falls into the last branch and becomes 1400x1400.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    @Override
    protected MovementMethod getDefaultMovementMethod() {
        return super.getDefaultMovementMethod();
    }

    @Override
    protected boolean getDefaultEditable() {
        // Returning false keeps the view non-editable, so TextView does not build an editable text
        // buffer.
        return false;
    }
}
