/*
 * Fragment that lists files from the download cache with pull-to-refresh, opens a file on tap and
 * deletes it after a confirmation popup on long press. newInstance puts the downloading flag into
 * the arguments, onCreate reads it back, and convert uses it to show either the progress view or
 * the size-and-date line. Pull-to-refresh and the loading page both call the presenter's
 * getDownloadedList. The presenter answers with setCurrentPage(normal), which stops the spinner,
 * and then getDownloadedListSuccess with the entries.
 */
package com.rallevel.usercenter.app.download;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;

import butterknife.BindView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.prinono.widget.recyclerview.decoration.RecyclerViewDecoration;
import com.rallevel.usercenter.R;
import com.rallevel.usercenter.R2;
import com.rallevel.usercenter.utils.PpwDeleteConfirm;
import com.seltavex.compentservice.utils.FileUntil;
import com.seltavex.compentservice.utils.download.DownloadEntity;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.io.File;
import java.util.List;

public class DownloadFragment extends BaseMvpFragment<DownloadPresenter> implements DownloadContract.IView {
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    BaseAdapter<DownloadEntity, BaseViewHolder> mAdapter;

    /**
     * Stays false when no arguments were set, so rows then show size and date.
     */
    private boolean mIsDownloading;

    public static DownloadFragment newInstance(boolean isDownloading) {
        Bundle bundle = new Bundle();
        //传递的参数
        bundle.putBoolean("ykt_status", isDownloading);
        DownloadFragment fragment = new DownloadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取fragment的动态参数
        if (getArguments() != null) {
            // The key must match the one newInstance writes.
            mIsDownloading = getArguments().getBoolean("ykt_status");
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DownloadPresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mainColor));
        mRefresh.setOnRefreshListener(() -> mPresenter.getDownloadedList());
        // The adapter starts with null data, and rows arrive later through setNewData.
        mAdapter = new BaseAdapter<DownloadEntity, BaseViewHolder>(R.layout.usercenter_item_download_layout, null) {

            @Override
            protected void convert(BaseViewHolder helper, DownloadEntity item) {
                helper.setText(R.id.file_name, item.getName());
                // A file with no extension, such as "notes", shows "--" because the presenter
                // never sets its type.
                helper.setText(R.id.file_type, TextUtils.isEmpty(item.getType()) ? "--" : item.getType());
                // The size string and the creation time are joined with a single space.
                helper.setText(R.id.date, item.getSize() + " " + item.getDate());
                helper.setVisible(R.id.date, !mIsDownloading);
                helper.setVisible(R.id.progress, mIsDownloading);
            }
        };
        mAdapter.setEmptyView(R.layout.empty_view, mRvList);
        mRvList.addItemDecoration(new RecyclerViewDecoration(1, 1));
        mRvList.setAdapter(mAdapter);
        mRvList.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DownloadEntity item = mAdapter.getItem(position);
            if (item == null) return;
            // The presenter stores each path as absolute, so the File points at the cached file
            // itself.
            File file = new File(item.getPath());
            Intent intent = new Intent();
            // NEW_TASK lets the viewer start as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // The MIME type is derived from the file name, so a wrong or missing extension changes
            // which apps are offered.
            String type = FileUntil.getMimeType(mAdapter.getItem(position).getName());//获得文件类型
            if (Build.VERSION.SDK_INT >= 24) {
                //判断是否是AndroidN以及更高的版本
                Uri contentUri = FileProvider.getUriForFile(getContext(), "com.seltavex.ykt.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, type);
            } else {
                intent.setDataAndType(Uri.fromFile(file), type);
            }
            // With no app for the type, the user gets a message instead of a crash.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showMessage("找不到打开此文件的应用!");
            }
        });
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The row position is the popup's payload and comes back as the data argument of
            // confirmDelete.
            ppwDeleteConfirm = new PpwDeleteConfirm<>(mContext, position, new PpwDeleteConfirm.IConfirmDelete<Integer>() {
                @Override
                public void confirmDelete(Integer data) {
                    try {
                        File file = new File(mAdapter.getItem(data).getPath());
                        if (file.exists()) {
                            // The row is removed only when the file existed and was deleted, so
                            // the list keeps matching the disk.
                            if (file.delete()) {
                                mAdapter.remove(data);
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void cancel() {

                }
            }, null);
            ppwDeleteConfirm.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Returning true marks the long press as handled.
            return true;
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Clearing the spinner first means every page type except loading ends the refresh
        // animation.
        mRefresh.setRefreshing(false);
        switch (pageType) {
            case loading:
                mRefresh.setRefreshing(true);
                // The presenter's reply switches back to the normal page, which turns the spinner
                // off again.
                mPresenter.getDownloadedList();
                break;
            default:
                break;
        }
    }

    @Override
    public void getDownloadedListSuccess(List<DownloadEntity> data) {
        // Replaces all rows with the new list.
        mAdapter.setNewData(data);
    }

    /**
     * Holds the most recently created delete popup.
     */
    private PpwDeleteConfirm<Integer> ppwDeleteConfirm;
}
