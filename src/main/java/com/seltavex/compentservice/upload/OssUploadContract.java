package com.seltavex.compentservice.upload;

import com.seltavex.libraryframework.mvp.BaseView;

import android.content.Context;

import java.io.File;

/**
 * Uploading one file to the object storage, with progress.
 */
public interface OssUploadContract {

    interface IView extends BaseView {
        void uploadStart();

        /**
         * @param progress percent done, 0 to 100
         */
        void uploading(int progress);

        void uploadSuccess(BeanUploadedValue value);

        void uploadError(String msg);
    }

    interface IPresenter {
        void takeView(IView view);

        void dropView();

        void setContext(Context context);

        void simpleUploadFile(File file);
    }
}
