/*
 * Full-screen, swipeable viewer for a list of images, closed by tapping a photo. skipTo packs the
 * list and start index into the intent; onCreate sets up the window, then initView binds the views
 * and initData reads the extras, sizes the adapter and selects the starting page. Each page
 * decodes a data:image Base64 string in place or loads a URL through Picasso scaled to the screen,
 * hiding its spinner when done. A button flips the requested orientation between landscape and
 * portrait.
 */
package com.prinono.widget.nineGrid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.prinono.widget.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.seltavex.libraryframework.base.BaseActivity;

import java.util.ArrayList;

/**
 * @Description: 大图查看 <Bd/>
 * 单击退出，不支持保存
 */

public class BigPictureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys: skipTo writes them, and initData reads the image list and start index
     * back under the same names.
     */
    private static final String INTENT_IMAGE = "images";
    private static final String INTENT_CURRENT = "current";
    private static final String INTENT_ROTATE = "isNeedRotate";

    private TextView tvNumber;
    private ViewPager bpViewPager;
    private int currentPosition;
    /**
     * Stays 0 when no list extra arrives, so the pager then has no pages and the counter reads
     * "1/0".
     */
    private int sum = 0; //图片数

    private ArrayList<String> mUrlList;
    /**
     * Tracks which orientation onClick last requested; it starts as portrait whatever the screen's
     * real orientation is.
     */
    private boolean isPortrait = true;

    private ImageView tv_rotate;

    /**
     * Reads sum and mUrlList, so initData must set both before it calls setAdapter.
     */
    PagerAdapter adapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return sum;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is the inflated view that instantiateItem returned, so an identity
            // check matches them.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // The view must be added to the container and also returned, or isViewFromObject
            // cannot match it to its page.
            View item = initViewPagerItem(position);
            ((ViewPager) container).addView(item);
            return item;
        }

        private View initViewPagerItem(int position) {
            View view = LayoutInflater.from(BigPictureActivity.this).inflate(R.layout.big_pic_item, null);
            final ProgressBar pb = (ProgressBar) view.findViewById(R.id.pb_big_pic);
            final PhotoView image = (PhotoView) view.findViewById(R.id.zimg);
            String imgPath = mUrlList.get(position);
            // The screen size is the Picasso resize target, so remote images are decoded no larger
            // than the display.
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);//获取手机屏幕高宽
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();

            if (imgPath.contains("data:image/")) {
                // 是Base64编码
                byte[] bytes = null;
                // Splitting "data:image/png;base64,AAAA" on commas gives two parts with the
                // payload at index 1; any other count falls back to stripping the known prefixes
                // and decoding the rest.
                String[] strings = imgPath.split(",");
                //过滤base64
                if (strings.length == 2) {
                    bytes = Base64.decode(strings[1], Base64.DEFAULT);
                } else {
                    String temp = imgPath.replaceAll("data:image/png;base64,", "");
                    temp = temp.replaceAll("data:image/jpg;base64,", "");
                    temp = temp.replaceAll("data:image/gif;base64,", "");
                    temp = temp.replaceAll("data:image/jpeg;base64,", "");
                    temp = temp.replaceAll("data:image/x-icon;base64,", "");
                    bytes = Base64.decode(temp, Base64.DEFAULT);
                }
                // BitmapFactory returns null for bytes it cannot decode, leaving the page blank.
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                image.setImageBitmap(bitmap);
                pb.setVisibility(View.GONE);
            } else {
                // The spinner is hidden on both success and error, so a failed load shows an empty
                // page rather than endless progress.
                Picasso.with(BigPictureActivity.this).load(imgPath).resize(width, height).centerInside().into(image, new Callback() {
                    @Override
                    public void onSuccess() {
                        pb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        pb.setVisibility(View.GONE);
                    }
                });
            }
            image.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    finish();
                }
            });

            return view;
        }
    };


    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        bpViewPager = (ViewPager) findViewById(R.id.bp_viewpager);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tv_rotate = (ImageView) findViewById(R.id.tv_rotate);
        tv_rotate.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mUrlList = getIntent().getStringArrayListExtra(INTENT_IMAGE);
        if (mUrlList != null) {
            sum = mUrlList.size();
        }
        // The start index defaults to 0 and the counter is one-based: index 2 of 5 images shows
        // "3/5".
        int current = getIntent().getIntExtra(INTENT_CURRENT, 0);
        currentPosition = current;
        tvNumber.setText((current + 1) + "/" + sum);
        bpViewPager.setAdapter(adapter);
        // Called after setAdapter so the page exists; ViewPager clamps an index beyond the list to
        // the last page.
        bpViewPager.setCurrentItem(current);
        bpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                currentPosition = arg0;
                // Keeps currentPosition and the one-based counter in step with every swipe.
                tvNumber.setText((arg0 + 1) + "/" + sum);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // A limit equal to the image count creates and keeps every page, so swiping back never
        // reloads an image.
        bpViewPager.setOffscreenPageLimit(sum);
    }


    /**
     * 跳转到图片放大页
     */
    public static void skipTo(Context context, ArrayList<String> urlList, int current, boolean isRotate) {
        // The only way in that fills the extras initData expects; the list is stored as a
        // Serializable under INTENT_IMAGE.
        Bundle bundle = new Bundle();
        bundle.putSerializable(BigPictureActivity.INTENT_IMAGE, urlList);
        bundle.putInt(BigPictureActivity.INTENT_CURRENT, current);
        bundle.putBoolean(BigPictureActivity.INTENT_ROTATE, isRotate);
        context.startActivity(new Intent(context, BigPictureActivity.class).putExtras(bundle));
    }

    /**
     * 横竖屏切换
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The flag is flipped before the request, so each click requests the opposite of the last
        // one.
        if (view.getId() == R.id.tv_rotate) {
            if (isPortrait) {
                isPortrait = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
            } else {
                isPortrait = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        fullScreen(this);
        setContentView(R.layout.activity_big_picture);
        // initView must run first, because initData writes to tvNumber and bpViewPager.
        initView();
        initData();

    }
}
