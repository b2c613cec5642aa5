/*
 * Shares one screen capture MediaProjection across callers under a reference count. request
 * returns the cached projection at once, or starts ScreenShotActivity, which asks the user for
 * capture permission and reports the outcome through the static PublishSubject sSubject.
 * closeMediaProjection releases a reference and stops the projection when none remain. The subject
 * replays nothing, so a caller must subscribe to what request returns before the permission result
 * arrives, or the projection is stopped unused.
 */
package com.brasavia.rtsp.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.brasavia.classroom.utils.LogUtils;
import com.seltavex.libraryframework.utils.RxCountDown;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RxMediaProjection {
    private static MediaProjection mMediaProjection;

    private static int sCount = 0;

    public static synchronized Observable<MediaProjection> request(Context context) {
        // A cached projection is shared: each call here adds one reference and emits the
        // projection synchronously.
        if (mMediaProjection != null) {
            sCount++;
            return Observable.just(mMediaProjection);
        } else {
            // Completing the previous subject ends any caller still waiting on an older request
            // without an item, before a new subject replaces it.
            if (ScreenShotActivity.sSubject != null) {
                ScreenShotActivity.sSubject.onComplete();
            }
            ScreenShotActivity.sSubject = PublishSubject.create();
            Intent intent = new Intent(context, ScreenShotActivity.class);
            // NEW_TASK lets the activity start from a context that is not itself an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            // doOnNext runs once for each subscriber that receives the projection, so each such
            // subscription adds one reference and caches the projection for later calls.
            return ScreenShotActivity.sSubject.doOnNext(mediaProjection -> {
                sCount++;
                mMediaProjection = mediaProjection;
            });
        }
    }

    public static synchronized void closeMediaProjection() {
        sCount--;
        // Two requests give a count of 2; the first close leaves 1 and keeps the projection. The
        // second reaches 0, stops it and clears the cache, so the next request asks the user
        // again.
        if (sCount <= 0) {
            if (mMediaProjection != null) {
                mMediaProjection.stop();
                mMediaProjection = null;
            }
        }
        Log.i("RxMediaProjection", "closeMediaProjection " + sCount);
    }


    public static class ScreenShotActivity extends Activity implements HomeWatcherReceiver.HomeListener {
        private static final String TAG = "ScreenShotActivity";

        private static final int REQUEST_CODE = 101;

        private MediaProjectionManager mMediaProjectionManager;

        private HomeWatcherReceiver mHomeKeyReceiver = null;

        public static PublishSubject<MediaProjection> sSubject;
        private Disposable mDisposableCount;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            registerHomeKeyReceiver(this);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setFormat(PixelFormat.TRANSLUCENT);
            mMediaProjectionManager = (MediaProjectionManager)  AppScreenConfig.getApp().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (mMediaProjectionManager != null) {
                startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), REQUEST_CODE);
            } else {
                finish();
                sSubject.onError(new Throwable("MediaProjectionManager == null!!!"));
                return;
            }
            Activity activity=this;
            // 10 秒内未响应授权则报错并关闭
            mDisposableCount  = RxCountDown.countdown(10).subscribe(integer -> {
                // Only the value 0 from the countdown acts. onDestroy disposes the countdown, so
                // this fires only while the activity is still waiting for a result.
                if(integer==0)
                {
                    if(sSubject!=null)
                    {
                        sSubject.onError(new Throwable("\u8d85\u65f6\u672a\u54cd\u5e94\uff0cclose"));
                        activity.finish();
                    }
                }
            });

        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A denied prompt gives a null projection from getMediaProjection, which fails the
            // request below.
            MediaProjection mediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
            if (mediaProjection == null) {
                LogUtils.iTag(TAG, "media projection is null");
                sSubject.onError(new Throwable("MediaProjection == null !!!"));
                finish();
                return;
            }
            // A subject that has ended, or whose caller has gone, reaches nobody, so the projection is released here.
            if (!sSubject.hasObservers()) {
                mediaProjection.stop();
                finish();
                return;
            }
            // onComplete right after onNext ends the subscriber's stream, so each permission grant
            // serves a single request.
            sSubject.onNext(mediaProjection);
            sSubject.onComplete();
            finish();
        }

        @Override
        protected void onDestroy() {
            mMediaProjectionManager = null;

            unregisterHomeKeyReceiver(this);
            // Disposing here stops the countdown from failing the subject or finishing the
            // activity again after it has closed.
            if(mDisposableCount!=null&&!mDisposableCount.isDisposed())
            {
                mDisposableCount.dispose();
            }
            super.onDestroy();
        }


        private void registerHomeKeyReceiver(Context context) {
            // The receiver gets this activity as its listener and is registered for
            // ACTION_CLOSE_SYSTEM_DIALOGS; unregisterHomeKeyReceiver undoes both in onDestroy.
            mHomeKeyReceiver = new HomeWatcherReceiver();
            mHomeKeyReceiver.setHomeListener(this);
            final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(mHomeKeyReceiver, homeFilter);
        }

        private void unregisterHomeKeyReceiver(Context context) {
            if (null != mHomeKeyReceiver) {
                mHomeKeyReceiver.setHomeListener(null);
                context.unregisterReceiver(mHomeKeyReceiver);
            }
        }

        @Override
        public void onHomeClick() {
            LogUtils.iTag(TAG, "onHomeClick: \u70b9\u51fbhome\u952e");
            // Leaving through Home counts as a refusal: the waiting caller gets an error and the
            // activity closes.
            sSubject.onError(new Throwable("onHomeClick"));
            finish();
        }
    }
}
