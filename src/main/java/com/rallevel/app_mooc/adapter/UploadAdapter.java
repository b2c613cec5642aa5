/*
 * Binds each uploaded document to a row. The row shows a delete icon, whose clicks go through the
 * base adapter's child-click handling. It also shows a preview image that opens the document's URL
 * in the resource center when tapped.
 */
package com.rallevel.app_mooc.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.utils.SimpleTarget;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.utils.CommonUtil;

import java.util.List;

/**
 * 上传资源适配器
 */

public class UploadAdapter<T extends BeanDocBase> extends BaseAdapter<T, BaseViewHolder> {

    public UploadAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        String previewUrl = item.getPreviewUrl();
        // Registering iv_delete here leaves deletion to the adapter's item-child click listener.
        // The icon is forced visible on every bind.
        helper.addOnClickListener(R.id.iv_delete);
        helper.setVisible(R.id.iv_delete, true);
        helper.getView(R.id.iv_content).setOnClickListener(v -> {
            // Taps are ignored while CommonUtil.isNotFastClick() reports false, and an empty doc
            // URL opens nothing.
            if (!CommonUtil.isNotFastClick()) return;
            if (!TextUtils.isEmpty(item.getDocUrl())) {
                ARouter.getInstance().build("/resource_center/ResActivity").withString("ykt_url", item.getDocUrl()).navigation();
            }
        });
        // The preview falls back from getPreviewUrl to getDocOssPreview. If both are empty, null
        // is passed to Picasso, so only the placeholder shows.
        if (TextUtils.isEmpty(previewUrl)) previewUrl = item.getDocOssPreview();
        // The image is decoded at 100 by 100 pixels, and SimpleTarget receives the result for the
        // same ImageView.
        Picasso.with(mContext)
                .load(TextUtils.isEmpty(previewUrl) ? null : previewUrl)
                .placeholder(R.drawable.mooc_ic_placeholder)
                .resize(100, 100)
                .into(((ImageView) helper.getView(R.id.iv_content)), new SimpleTarget(((ImageView) helper.getView(R.id.iv_content))));
    }
}
