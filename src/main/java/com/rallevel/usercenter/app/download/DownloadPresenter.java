/*
 * Builds the download list by turning each entry of the cache directory, subdirectories included,
 * into a DownloadEntity with name, size, creation time, extension and absolute path. It then
 * passes the list to the view. Both paths through the method switch the view to its normal page.
 */
package com.rallevel.usercenter.app.download;

import android.util.Log;

import com.seltavex.compentservice.utils.FileUntil;
import com.seltavex.compentservice.utils.download.DownloadEntity;
import com.seltavex.libraryframework.mvp.BasePresenterImpl;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.Cache_Url;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadPresenter extends BasePresenterImpl<DownloadContract.IView> implements DownloadContract.IPresenter {

    @Override
    public void getDownloadedList() {

        File[] files = new File(Cache_Url.FILE_CACHE).listFiles();

        // listFiles returns null when the directory is missing, is not a directory or cannot be
        // read. The spinner is stopped but the view keeps its previous rows. An empty directory
        // instead gives an empty array and an empty list.
        if (files == null) {
            Log.e("error", "空目录");
            getView().setCurrentPage(PageType.normal);
            return;
        }

        List<DownloadEntity> list = new ArrayList<>();
        for (File f : files) {
            DownloadEntity entity = new DownloadEntity();
            entity.setName(f.getName());
            entity.setSize(FileUntil.getFileSize(f.length()));
            entity.setDate(FileUntil.getCreateTime(f));
            // The type is the text after the last dot: "report.v2.pdf" splits into 3 parts, and
            // part 2 is "pdf". Names without a dot leave the type unset.
            if (f.getName().contains(".")) {
                int s = f.getName().split("\\.").length;
                entity.setType(f.getName().split("\\.")[s - 1]);
            }
            entity.setPath(f.getAbsolutePath());
            list.add(entity);
        }
        // The normal page is set before the data is delivered, so the refresh spinner stops before
        // the rows change.
        getView().setCurrentPage(PageType.normal);
        getView().getDownloadedListSuccess(list);
    }
}
