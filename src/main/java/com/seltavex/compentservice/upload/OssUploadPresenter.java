/*
 * Calls run in a fixed order. simpleUploadFile tells the view the upload has started. ossReady
 * then checks for a usable grant, or fetches one. upload builds the put request and starts it, and
 * the result or failure comes back through the OSS callbacks. The grant and the client live in the
 * OSSWrapper singleton, so they are shared by every presenter and reused across uploads. The view
 * can be dropped at any moment, because each call to it is posted to the main thread and checks
 * mView first.
 */
package com.seltavex.compentservice.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.seltavex.compentservice.upload.oss.OSSWrapper;
import com.seltavex.compentservice.upload.oss.OssEntity;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;

/**
 * Uploads one file to the object storage (OSS): takes an STS grant from the server when there is
 * no client yet or its grant has expired, puts the file with the server callback, and reports
 * start, progress and the stored file (or an error) to the view on the main thread.
 */
public class OssUploadPresenter implements OssUploadContract.IPresenter {
    /**
     * The format used to read the grant's expiration. If the expiration cannot be read,
     * comparisonTime returns false, so the cached grant counts as still valid.
     */
    private static final String EXPIRATION_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * This is null before takeView and after dropView. Every call to the view checks it, so a late
     * callback after dropView does nothing.
     */
    private OssUploadContract.IView mView;
    private Context mContext;
    /**
     * Each upload replaces this field, so it only refers to the most recent put.
     */
    private OSSAsyncTask task;
    /**
     * Progress and completion callbacks may arrive off the main thread, so every call to the view
     * is posted through this handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void takeView(OssUploadContract.IView view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * The running upload, or null before the first one starts.
     */
    public OSSAsyncTask getTask() {
        return task;
    }

    @Override
    public void simpleUploadFile(File file) {
        if (mView != null) {
            // This runs at once on the caller's thread, before the grant check.
            mView.uploadStart();
        }
        // Both a false result and any error from the grant request end in the same generic failure
        // message.
        ossReady()
                .subscribe(ready -> {
                    if (ready) {
                        upload(file);
                    } else {
                        postError("上传失败");
                    }
                }, throwable -> postError("上传失败"));
    }

    /**
     * Emits true once OSSWrapper holds a client with a valid grant.
     */
    private Observable<Boolean> ossReady() {
        OssEntity entity = OSSWrapper.getInstance().getEntity();
        // The cached grant is reused only when the client and the entity both exist and the
        // expiration is not yet past.
        if (OSSWrapper.getInstance().getClient() != null && entity != null
                && !DateTimeFormatUtil.comparisonTime(entity.getExpiration(), EXPIRATION_PATTERN)) {
            return Observable.just(true);
        }
        return RetrofitClient.getInstance().create(OssService.class)
                .getSTSAssumeSignature()
                .compose(RxUtils.<OssEntity>schedulersTransformer())
                .map(ossEntity -> {
                    // Only code 1 hands the grant to OSSWrapper.build. Any other code reports
                    // failure and leaves the wrapper unchanged.
                    if (ossEntity.getCode() == 1) {
                        OSSWrapper.getInstance().build(ossEntity);
                        return true;
                    }
                    return false;
                });
    }

    private void upload(File file) {
        final String fileName = file.getName();
        // The docType is the text after the last dot: "a.b.pdf" gives "pdf". A name with no dot
        // gives lastIndexOf -1, so substring starts at 0 and the whole name is used, as with
        // "README".
        final String docType = fileName.substring(fileName.lastIndexOf(".") + 1);
        OssEntity ossEntity = OSSWrapper.getInstance().getEntity();
        // The object goes into the grant's folder (SpacePath).
        String folder = ossEntity.getSpacePath() == null ? "" : ossEntity.getSpacePath();
        // A trailing slash is added only when one is needed. For example, "course/2" and "a.pdf"
        // give the key "course/2/a.pdf", while a null or empty SpacePath puts the file at the
        // bucket root.
        if (!folder.isEmpty() && !folder.endsWith("/")) {
            folder = folder + "/";
        }
        String objectKey = folder + fileName;
        PutObjectRequest put = new PutObjectRequest(ossEntity.getBucket(), objectKey, file.getAbsolutePath());
        ObjectMetadata objectMetadata = new ObjectMetadata();
        // The content type is always octet-stream, whatever the extension.
        objectMetadata.setContentType("application/octet-stream");
        put.setMetadata(objectMetadata);
        // The storage calls the server back with the stored object; the server's answer is the
        // uploaded value.
        HashMap<String, String> params = new HashMap<>();
        params.put("callbackUrl", ossEntity.getCallbackUrl());
        // The storage service fills in the ${...} placeholders. identity and space are added as
        // literal values taken from the grant.
        params.put("callbackBody", "bucket=${bucket}&key=${object}&md5=${etag}&size=${size}&mimeType=${mimeType}&identity="
                + ossEntity.getIdentity() + "&space=" + ossEntity.getSpace());
        put.setCallbackParam(params);
        put.setProgressCallback((request, currentSize, totalSize) -> {
            // The multiplication is done on longs before dividing, so it cannot overflow an int.
            // For example, 512 of 2048 bytes gives 25, and an unknown total of 0 gives 0.
            int progress = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
            mHandler.post(() -> {
                if (mView != null) {
                    mView.uploading(progress);
                }
            });
        });
        task = OSSWrapper.getInstance().getClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                BeanUploadedValue value = null;
                try {
                    // Malformed or empty JSON is caught here and leaves value null, which the next
                    // check turns into an error.
                    value = new Gson().fromJson(result.getServerCallbackReturnBody(), BeanUploadedValue.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // md5 marks success. When it is missing, the server's msg is shown if there is
                // one, otherwise the generic message.
                if (value == null || TextUtils.isEmpty(value.getMd5())) {
                    postError(value == null || TextUtils.isEmpty(value.getMsg()) ? "上传失败" : value.getMsg());
                    return;
                }
                // The callback body carries neither title nor type, so both are filled in from the
                // local file name.
                value.setTitle(fileName);
                value.setDocType(docType);
                BeanUploadedValue uploaded = value;
                mHandler.post(() -> {
                    if (mView != null) {
                        mView.uploadSuccess(uploaded);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A service error clears the shared client, so the next ossReady fetches a fresh
                // grant. A client-side error keeps the current client.
                if (serviceException != null) {
                    // The next upload takes a new grant.
                    OSSWrapper.getInstance().setClient(null);
                    postError("上传失败" + serviceException.getRawMessage());
                } else {
                    postError(clientException != null ? "上传失败" + clientException.getMessage() : "上传失败");
                }
            }
        });
    }

    /**
     * If the view is gone by the time the post runs, the error is dropped.
     */
    private void postError(String msg) {
        mHandler.post(() -> {
            if (mView != null) {
                mView.uploadError(msg);
            }
        });
    }
}
