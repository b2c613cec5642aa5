/*
 * Wraps the legacy android.hardware.Camera in a SurfaceView and turns its preview frames into QR
 * results. startCamera opens the camera and registers this view as its preview callback. The
 * preview itself starts only once both the camera and the surface exist, from whichever of
 * startCamera and surfaceCreated runs second. Each frame goes through onPreviewFrame: its
 * luminance plane is decoded with a QRCodeReader, the result points are scaled to the view size,
 * and the result is posted to the main handler. An autofocus runnable reposts itself on that same
 * handler, and stopCamera or detaching cancels it and releases the camera.
 */
package com.prinono.widget.fastscan.view;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Camera preview that reads QR codes: while decoding is enabled every preview frame is decoded and
 * a found code goes to the OnQRCodeReadListener (on the main thread) with its points in view
 * coordinates. startCamera / stopCamera open and release the camera.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** Told the text of a QR code found in the preview and where its finder points are. */
    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    /**
     * Both result delivery and autofocus rounds run through this main-looper handler, so
     * stopCamera can cancel pending autofocus with removeCallbacks.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reader serves every frame and is reset after each decode attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private OnQRCodeReadListener listener;
    private Camera camera;
    /**
     * -1 means no camera was chosen, and startCamera then calls Camera.open() with no id.
     */
    private int cameraId = -1;
    /**
     * This flag is true between surfaceCreated and surfaceDestroyed, and startCamera starts the
     * preview only while it is true.
     */
    private boolean surfaceReady;
    private boolean decodingEnabled = true;
    /**
     * Zero or a negative value turns autofocus rounds off.
     */
    private long autofocusInterval;
    private final Runnable autofocusTask = new Runnable() {
        @Override
        public void run() {
            // Ends the repeating chain once the camera is released or the interval is cleared,
            // because the task reposts itself only past this check.
            if (camera == null || autofocusInterval <= 0) {
                return;
            }
            try {
                camera.autoFocus(null);
            } catch (RuntimeException ignored) {
                // focus may be unavailable; the next round tries again
            }
            // The task reschedules itself: an interval of 2000 gives one focus request about every
            // two seconds until removeCallbacks drops it.
            mainHandler.postDelayed(this, autofocusInterval);
        }
    };

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setQRDecodingEnabled(boolean enabled) {
        this.decodingEnabled = enabled;
    }

    /** Milliseconds between autofocus requests while the camera runs. */
    public void setAutofocusInterval(long interval) {
        this.autofocusInterval = interval;
    }

    /** Uses the back-facing camera (the first camera when none faces back). */
    public void setBackCamera() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                return;
            }
        }
        // The lowest back-facing index wins, so with camera 0 facing front and camera 1 facing
        // back it picks 1. Because startCamera skips opening while a camera is held, a new id
        // takes effect only after stopCamera and startCamera.
        cameraId = count > 0 ? 0 : -1;
    }

    public void setTorchEnabled(boolean enabled) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException ignored) {
            // no flash on this camera
        }
    }

    public void startCamera() {
        if (camera == null) {
            try {
                // Camera.open throws RuntimeException when it cannot connect; the view then stays
                // without a camera and the call returns quietly.
                camera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
            } catch (RuntimeException e) {
                camera = null;
                return;
            }
        }
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(this);
        // If the surface is not created yet, surfaceCreated starts the preview later.
        if (surfaceReady) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
            // Removing before posting keeps a single autofocus chain when startPreview runs twice,
            // once from startCamera and once from surfaceCreated.
            mainHandler.removeCallbacks(autofocusTask);
            if (autofocusInterval > 0) {
                mainHandler.postDelayed(autofocusTask, autofocusInterval);
            }
        } catch (Exception ignored) {
            // the surface went away; surfaceCreated starts the preview again
        }
    }

    public void stopCamera() {
        mainHandler.removeCallbacks(autofocusTask);
        if (camera != null) {
            // The callback is cleared before release so no frame arrives for a released camera,
            // and the field is nulled so the next startCamera opens it again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops here; the camera stays open so a later surfaceCreated can restart
        // it.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (!decodingEnabled || listener == null || data == null || cam == null) {
            return;
        }
        Camera.Size size;
        try {
            // getParameters can throw on a camera already released, so such a frame is dropped.
            size = cam.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        // The default NV21 preview data begins with a width*height luminance plane, so a 640x480
        // frame needs at least 307200 bytes and shorter data is skipped.
        if (size == null || data.length < size.width * size.height) {
            return;
        }
        final Result result;
        try {
            // Reads the whole frame from its leading luminance plane, with the last argument false
            // so nothing is mirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (Exception e) {
            // A frame with no readable code throws here and is simply dropped, and the next frame
            // tries again.
            return;
        } finally {
            // The reset sits in finally so reader state never carries over from one frame to the
            // next.
            reader.reset();
        }
        final PointF[] points = toViewPoints(result.getResultPoints(), size);
        mainHandler.post(() -> {
            // Checked again because decoding may be disabled or the listener cleared between
            // posting and running.
            if (decodingEnabled && listener != null) {
                listener.onQRCodeRead(result.getText(), points);
            }
        });
    }

    private PointF[] toViewPoints(ResultPoint[] resultPoints, Camera.Size size) {
        if (resultPoints == null) {
            return new PointF[0];
        }
        // For example, a 640x480 preview in a 1080x810 view scales both axes by 1.6875, so point
        // (100,200) becomes (168.75,337.5). No rotation is applied, and before layout (size 0) the
        // points stay in frame pixels.
        float scaleX = getWidth() > 0 ? getWidth() / (float) size.width : 1f;
        float scaleY = getHeight() > 0 ? getHeight() / (float) size.height : 1f;
        PointF[] points = new PointF[resultPoints.length];
        for (int i = 0; i < resultPoints.length; i++) {
            points[i] = new PointF(resultPoints[i].getX() * scaleX, resultPoints[i].getY() * scaleY);
        }
        return points;
    }
}
