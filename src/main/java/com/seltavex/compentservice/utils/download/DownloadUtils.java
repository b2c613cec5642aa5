/*
 * Fetches a resource's download address with OkHttp and writes the body into the file cache
 * directory, under a name built by fileName, reporting each outcome with short toasts. download
 * checks the address and the directory on the calling thread, then enqueues the request. OkHttp
 * runs the callbacks on its own threads, so their toasts go through toast, which posts to the main
 * looper. Only the last call is kept, for destroy to cancel, and a cancelled call ends without a
 * failure toast.
 */
package com.seltavex.compentservice.utils.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.http.HostSetting;
import com.seltavex.libraryframework.utils.Cache_Url;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a course resource's file (its urls.download) into Cache_Url.FILE_CACHE, where the
 * downloads page lists it, telling the user with toasts.
 */
public class DownloadUtils {
    /**
     * One client shared by every instance, so all downloads use the same connection pool and
     * dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context mContext;
    private final BeanResource mResource;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Call mCall;

    public DownloadUtils(Context context) {
        // With this constructor mResource is null, so download() only shows the no-address toast;
        // use download(resource) instead.
        this(context, null);
    }

    public DownloadUtils(Context context, BeanResource resource) {
        mContext = context;
        mResource = resource;
    }

    /**
     * Downloads the resource given to the constructor.
     */
    public void download() {
        download(mResource);
    }

    public void download(BeanResource resource) {
        // A null resource, null urls or an empty address all end with the same toast and no
        // request.
        String url = resource == null || resource.getUrls() == null ? null : resource.getUrls().getDownload();
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShort("暂无下载地址");
            return;
        }
        File dir = new File(Cache_Url.FILE_CACHE);
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtil.showShort("下载失败");
            return;
        }
        // An existing file of the same name is overwritten, since FileOutputStream truncates it
        // when opened.
        final File target = new File(dir, fileName(resource));
        ToastUtil.showShort("开始下载");
        mCall = CLIENT.newCall(new Request.Builder().url(HostSetting.resolve(url)).build());
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled through destroy also lands here; that case stays silent.
                if (!call.isCanceled()) {
                    toast("下载失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response and its body on every path, including the
                // early failure return.
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        toast("下载失败");
                        return;
                    }
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    toast("下载完成，文件保存在" + target.getAbsolutePath());
                } catch (IOException e) {
                    // Removes the partial file; a cancel mid-stream also arrives as this
                    // IOException.
                    target.delete();
                    if (!call.isCanceled()) {
                        toast("下载失败");
                    }
                }
            }
        });
    }

    /**
     * Stops a download still running.
     */
    public void destroy() {
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
    }

    /**
     * The resource's title, with its extension added when the title lacks it.
     */
    private static String fileName(BeanResource resource) {
        String title = TextUtils.isEmpty(resource.getTitle()) ? String.valueOf(System.currentTimeMillis()) : resource.getTitle();
        // A '/' would be read as a directory separator, so "A/B" becomes "A_B".
        title = title.replace('/', '_');
        String extension = resource.getExtension();
        // Case-insensitive check: title "Notes.PDF" with extension "pdf" stays as it is, while
        // "Notes" becomes "Notes.pdf".
        if (!TextUtils.isEmpty(extension) && !title.toLowerCase().endsWith("." + extension.toLowerCase())) {
            title = title + "." + extension;
        }
        return title;
    }

    private void toast(String message) {
        mHandler.post(() -> ToastUtil.showShort(message));
    }
}
