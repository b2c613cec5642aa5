/*
 * Uploads a file to object storage through the shared OSSWrapper client and reports progress,
 * success and failure to an IUploadOperation view. Construction calls getUploadUrl, which fetches
 * fresh temporary credentials when no client exists or comparisonTime on the stored expiration
 * returns true, and builds the shared client from them. uploadImage builds a put request with MD5
 * metadata and a server callback, sends it asynchronously, and parses the callback body into a
 * BeanUploadedValue. A failed service response clears the shared client, so the next upload
 * attempt starts a new credential fetch.
 */
package com.rallevel.faceteach.utils;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.rallevel.faceteach.http.FaceTeachService;
import com.rallevel.faceteach.http.IBase;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.oss.OSSWrapper;
import com.seltavex.compentservice.upload.oss.OssEntity;
import com.seltavex.compentservice.utils.DateTimeFormatUtil;
import com.seltavex.compentservice.utils.ReadAssetsUtil;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 功能：上传图片
 */

@Deprecated
public class UploadSimpleFileManager {
    private IUploadOperation mView;
    /**
     * fileName and docType are read later by the success callback, so they hold whatever the most
     * recent uploadImage call set at that moment.
     */
    private String fileName;
    private String docType;
    /**
     * Last upload started, exposed through getTask; it stays null until uploadImage finds a
     * client.
     */
    private OSSAsyncTask task;

    public UploadSimpleFileManager(IUploadOperation mView) {
        this.mView = mView;
        getUploadUrl();
    }

    /**
     * 初始化阿里云资源
     * 如果上次获取的uploadUrl没有过期就啥也不干
     */
    private void getUploadUrl() {
        // just(1) only starts the chain, so the client and expiry checks run inside flatMap each
        // time the chain is subscribed.
        Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<OssEntity>>() {
                    @Override
                    public ObservableSource<OssEntity> apply(Integer integer) throws Exception {
                        if (OSSWrapper.getInstance().getClient() == null) {
                            return RetrofitClient.getInstance().create(FaceTeachService.class)
                                    .getSTSAssumeSignature()
                                    .compose(RxUtils.<OssEntity>schedulersTransformer());
                        } else {
                            if (DateTimeFormatUtil.comparisonTime(OSSWrapper.getInstance().getEntity().getExpiration(), "yyyy-MM-dd HH:mm:ss")) {
                                return RetrofitClient.getInstance().create(FaceTeachService.class)
                                        .getSTSAssumeSignature()
                                        .compose(RxUtils.<OssEntity>schedulersTransformer());
                            } else {
                                // This new entity only rebuilds the client if its code is 1, so
                                // otherwise the existing client is kept.
                                return Observable.just(new OssEntity());
                            }
                        }

                    }
                })
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<OssEntity>() {
                    @Override
                    public void accept(OssEntity ossEntity) throws Exception {
                        // Only code 1 rebuilds the shared client; other codes leave the client as
                        // it was.
                        if (ossEntity.getCode() == 1) {
                            OSSWrapper.getInstance().build(ossEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed, so the shared client is left as it was.
                        throwable.printStackTrace();
                    }
                });
    }

    public OSSAsyncTask getTask() {
        return task;
    }

    public void uploadImage(File file, final int position) {
        // A missing file returns without any callback to the view.
        if (!file.exists()) {
            return;
        }
        fileName = file.getName();
        // Takes the text after the last dot, so "photo.jpg" gives "jpg". For a name with no dot,
        // lastIndexOf gives -1, the substring starts at 0 and the whole name is returned.
        docType = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        //构造上传请求
        PutObjectRequest put = new PutObjectRequest(OSSWrapper.getInstance().getEntity()
                .getBucket(), file.getName(), file.getAbsolutePath());
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType("application/octet-stream");
        try {
            // If reading the file fails, the request goes out without a Content-MD5 header.
            objectMetadata.setContentMD5(BinaryUtil.calculateBase64Md5(file.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        put.setMetadata(objectMetadata);
        // 创建上传请求，上传流程使用 param参数
        OssEntity ossEntity = OSSWrapper.getInstance().getEntity();
        HashMap<String, String> params = new HashMap<String, String>();
        // The storage service fills in the ${...} variables when it calls the callback URL;
        // identity and space come from the current entity.
        String mUploadPara = "bucket=${bucket}&key=${object}&md5=${etag}&size=${size}&mimeType=${mimeType}&identity="
                + ossEntity.getIdentity() + "&space="
                + ossEntity.getSpace();
        params.put("callbackUrl", ossEntity.getCallbackUrl());
        params.put("callbackBody", mUploadPara);
        put.setCallbackParam(params);
        // 异步上传，设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Multiplying by 100 before dividing gives a whole percentage; 512 of 2048 bytes
                // gives 51200 / 2048 = 25.
                long step = currentSize * 100;
                int viewProgress = (int) (step / totalSize);
                mView.uploadProgress(viewProgress);
            }
        });
        // Without a client, the request built above is dropped, a new credential fetch starts, and
        // the view is told to try again.
        if (OSSWrapper.getInstance().getClient() == null) {
            getUploadUrl();
            mView.uploadFailure("上传失败重新尝试");
            return;
        }
        // asyncPutObject returns at once, and the completion callback runs later.
        task = OSSWrapper.getInstance().getClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String callbackResult = result.getServerCallbackReturnBody();
                // A non-empty md5 in the parsed body counts as success, and the title and type are
                // filled from this upload. Otherwise the body's msg goes to uploadFailure.
                BeanUploadedValue beanUploadedValue = new Gson().fromJson(callbackResult, BeanUploadedValue.class);
                if (!TextUtils.isEmpty(beanUploadedValue.getMd5())) {
                    beanUploadedValue.setDocType(docType);
                    beanUploadedValue.setTitle(fileName);
                    mView.uploadSuccess(beanUploadedValue, position);
                } else {
                    mView.uploadFailure(beanUploadedValue.getMsg());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A service exception or a client exception is reported to the view once.
                if (serviceException != null) {
                    //当阿里云的服务器返回不是200的相应时，我们每次都主动更新一下阿里云资源
                    mView.uploadFailure("上传失败重新尝试");
                    // Clearing the client makes the next uploadImage report failure and start a
                    // new credential fetch.
                    OSSWrapper.getInstance().setClient(null);
                    ReadAssetsUtil.saveFile(serviceException.getRawMessage());
                }
                if (serviceException == null && clientExcepion != null) {
                    mView.uploadFailure("上传失败" + clientExcepion.getMessage());
                }
            }
        });
    }

    /**
     * Implemented by the caller. uploadProgress gets a whole percentage, and uploadSuccess gets
     * back the position that was passed to uploadImage.
     */
    public interface IUploadOperation extends IBase {
        void uploadProgress(int progressValue);

        void uploadSuccess(BeanUploadedValue value, int position);

        void uploadFailure(String errorMsg);
    }


}
