/*
 * TextView that renders HTML with images fetched off the UI thread and lets touches reach
 * clickable spans. setText(String) rewrites preview links for markup with ppt or mp4 content, then
 * calls Html.fromHtml with NetWorkImageGetter and MyTagHandler. The getter returns a cached
 * drawable from imgs or hands getBitmap to a pool thread, which stores the result and posts mText
 * to mHandler; mHandler calls setText again, so the render now finds the image cached. imgs is
 * shared between the UI thread and pool threads under its own lock, and onTouchEvent runs the span
 * under the finger or falls back to performClick.
 */
package com.prinono.widget.nineGrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.seltavex.compentservice.R;
import com.seltavex.compentservice.utils.HtmlTagUtil;
import com.seltavex.compentservice.utils.ThreadPoolProxyFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.XMLReader;

/**
 * @Description: 用于显示富文本（加载网络图片） <Bd/>
 * 功能：
 * 1）ppt、mp4的预览地址替换到链接中
 * 2）点击图片查看大图
 */

public class HtmlView extends AppCompatTextView {

    private static final String TAG = "HtmlView";
    /**
     * Last source passed in; pool tasks send it back so the re-render uses the newest text.
     */
    private String mText;
    private Context mContext;
    private NetWorkImageGetter mNetWorkImageGetter = new NetWorkImageGetter();
    /**
     * Image cache keyed by the img source string; it is filled on pool threads and read during
     * rendering, always under its own monitor.
     */
    private HashMap<String, Drawable> imgs = new HashMap<>();

    public HtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HtmlView(Context context) {
        super(context);
        init(context);
    }

    public HtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
    }

    /**
     * 设值
     */
    public void setText(final String source) {
        mText = source;
        // Links are rewritten only when the markup has data-mobileurlpreview and also mentions ppt
        // or mp4; anything else renders unchanged.
        boolean isHtmAndMob = source.contains("ppt") || source.contains("mp4");
        if (!(source.contains("data-mobileurlpreview") && isHtmAndMob)) {
            this.setText(Html.fromHtml(mText, mNetWorkImageGetter, new MyTagHandler()));
        } else {
            // The +2 skips the `="` after the attribute name, so
            // `data-mobileurlpreview="P?time=1"` yields P. If "?time" is absent or comes first,
            // substring throws and the catch strips the tags instead.
            String htmlStr;
            try {
                //截取 data-mobileurlpreview=" 之后到 ?time 之前的预览地址
                String afterStr = source.substring(source.indexOf("data-mobileurlpreview") + "data-mobileurlpreview".length() + 2,
                        source.indexOf("?time"));
                if (source.contains("ppt")) {
                    // Replaces every "javascript:void" in the markup; ppt targets also get
                    // "/html/html.html" appended.
                    htmlStr = source.replace("javascript:void", afterStr + "/html/html.html");
                } else {
                    htmlStr = source.replace("javascript:void", afterStr);
                }
            } catch (Exception e) {
                htmlStr = HtmlTagUtil.htmlRemoveTag(source);
            }
            this.setText(Html.fromHtml(htmlStr, mNetWorkImageGetter, new MyTagHandler()));
        }
    }

    private Bitmap getBitmap(String path) {

        // A resource bitmap is loaded as the default and returned as is for paths with neither
        // "http" nor "data:image/".
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_svg_arrow_left);
        //show local drawable
        WeakReference<Bitmap> mResourceBit = new WeakReference<>(bitmap);
        if (!path.contains("http") && !path.contains("data:image/")) {
            return mResourceBit.get();
        }
        try {
            // 是Base64编码
            if (path.contains("data:image/")) {
                byte[] bytes = null;
                String[] strings = path.split(",");
                //过滤base64
                if (strings.length == 2) {
                    bytes = Base64.decode(strings[1], Base64.DEFAULT);
                } else {
                    String temp = path.replaceAll("data:image/png;base64,", "");
                    temp = temp.replaceAll("data:image/jpg;base64,", "");
                    temp = temp.replaceAll("data:image/gif;base64,", "");
                    temp = temp.replaceAll("data:image/jpeg;base64,", "");
                    temp = temp.replaceAll("data:image/x-icon;base64,", "");

                    bytes = Base64.decode(temp, Base64.DEFAULT);
                }
                mResourceBit = new WeakReference<>(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            } else {
                // Picasso's get() loads synchronously and refuses the main thread; here it runs on
                // the pool thread started by NetWorkImageGetter.
                mResourceBit = new WeakReference<>(Picasso.with(mContext).load(path).get());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When decoding or loading throws, mResourceBit still holds the default bitmap, so that
        // bitmap is scaled and returned; a null decode result returns null.
        Bitmap result = mResourceBit.get();
        if (result != null) {
            Bitmap thumbnail = bitmapThumbnail(result);
            return thumbnail == null ? result : thumbnail;
        }
        return null;
    }


    @Override
    public boolean isClickable() {
        // Reports this view's own flag, which defaults to true and changes only through
        // setClickable.
        return clickable;
    }

    private boolean clickable = true;

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming DOWN is required to receive the matching UP. It is taken only for a
                // link or picture under the finger, or for a tap set on this view; any other touch
                // is left to the parent, so a finger on a row's words taps the row.
                return hasOnClickListeners() || getEditableText() != null && spansAt(event).length != 0;
            // Without editable text, any release counts as a tap on the view.
            case MotionEvent.ACTION_UP:
                if (getEditableText() == null) {
                    performClick();
                    return true;
                }
                ClickableSpan[] spans = spansAt(event);
                if (spans.length != 0) {
                    // Only the first span at the offset runs, such as an image's ImageClickSpan or
                    // a link.
                    spans[0].onClick(this);
                } else {
                    Selection.removeSelection(getEditableText());
                    performClick();
                }
                break;
        }
        // Moves and cancels are never consumed, and a handled UP over editable text also returns
        // false.
        return false;
    }

    /** The clickable spans at the touched offset. */
    private ClickableSpan[] spansAt(MotionEvent event) {
        // Moves the touch into layout coordinates: touch x 50 with left padding 10 and scrollX 0
        // gives layout x 40.
        int y = (int) event.getY();
        //以便获取到正确的点击的图片
        int x = (int) event.getX();
        x -= getTotalPaddingLeft();
        y -= getTotalPaddingTop();
        x += getScrollX();
        y += getScrollY();

        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        return getEditableText().getSpans(off, off, ClickableSpan.class);
    }

    @Override
    protected boolean getDefaultEditable() {
        // Keeps the text as an Editable, so getEditableText returns the spanned text that
        // onTouchEvent searches.
        return true;
    }

    @Override
    protected MovementMethod getDefaultMovementMethod() {
        return LinkMovementMethod.getInstance();
    }

    /**
     * 自定义TagHandler，增加实现ClickSpan的操作
     */
    class MyTagHandler implements Html.TagHandler {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // 监听<img> 标签
            if (tag.toLowerCase().equals("img")) {
                // For an img tag, on both the opening and closing call, this takes the ImageSpan
                // on the last character and covers that character with an ImageClickSpan for the
                // same source.
                int len = output.length();
                // images[0] requires an ImageSpan ending at the output's last character.
                ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
                String imgURL = images[0].getSource();
                output.setSpan(new ImageClickSpan(mContext, imgURL), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    //实现ClickableSpan,为图片添加点击事件
    class ImageClickSpan extends ClickableSpan {
        private String url;
        private Context context;

        public ImageClickSpan(Context context, String url) {
            super();
            this.url = url;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            // Opens the large-image viewer on this span's image source.
            skipTo(context, url);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that built the view; an empty text
     * message leads to no re-render.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String text = msg.getData().getString("text");
            if (!TextUtils.isEmpty(text)) {
                setText(text);
            } else {
                super.handleMessage(msg);
            }
        }
    };


    /**
     * 自定义ImageGetter
     */
    class NetWorkImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(final String source) {
            synchronized (imgs) {
            // On a hit, bounds are set to the drawable's intrinsic size so the span has a size; on
            // a miss, null is returned until the pool task fills the cache.
            if (imgs.containsKey(source)) {
                imgs.get(source).setBounds(0, 0, imgs.get(source).getIntrinsicWidth(), imgs.get(source).getIntrinsicHeight());
            } else {
                // Every miss submits a task, so one source requested twice before its load
                // finishes is fetched twice.
                ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
                    @Override
                    public void run() {
                        Drawable drawable = new BitmapDrawable(getBitmap(source));
                        synchronized (imgs) {
                            imgs.put(source, drawable);
                        }
                        //通知UI刷新数据
                        Bundle b = new Bundle();
                        // mText is read when the load finishes, so the re-render uses whatever
                        // text was set most recently.
                        b.putString("text", mText);
                        Message msg = new Message();
                        msg.setData(b);
                        mHandler.sendMessage(msg);
                    }
                });
            }
            return imgs.get(source);
            }
        }
    }

    /**
     * 跳转到图片放大页
     */
    private void skipTo(Context context, String imageurl) {
        String url = imageurl;
        // Drops everything from "/download" on: "A/download/x" becomes "A".
        if (url.contains("/download")) {
            String[] strings = url.split("/download");
            url = strings[0];
        }
        ArrayList<String> urlList = new ArrayList<String>(1);
        urlList.add(url);
        // Opens the viewer with a one-image list at index 0 and the rotate flag false.
        BigPictureActivity.skipTo(getContext(), urlList, 0, false);
    }

    //缩放
    public Bitmap bitmapThumbnail(Bitmap bitmap) {

        //获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //默认缩放比例
        float newWidth = 1.2f;
        float newHeight = 0.8f;
        //计算缩放比例
        if (width == 30 && height == 30) {
            newWidth = 4;
            newHeight = 4;
        } else if (width <= 200 || height <= 200) {
            newWidth = 5;
            newHeight = 5;
        } else if (width > 200 && width < 1600) {
            newWidth = 1.2f;
            newHeight = 1.2f;
        } else if (width > 1600 || height > 1600) {
            newWidth = 0.8f;
            newHeight = 0.8f;
        } else {
            newWidth = 1.0f;
            newHeight = 1.0f;
        }

        //取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(newWidth, newHeight);
        //得到新的图片
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }
}
