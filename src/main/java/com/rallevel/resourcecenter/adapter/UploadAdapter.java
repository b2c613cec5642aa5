/*
 * Binds uploaded documents to list rows. Each row shows a thumbnail loaded with Picasso and
 * exposes its delete icon as a child click for the adapter's listener. Tapping the thumbnail opens
 * the document through the /resource_center/ResActivity route.
 */
package com.rallevel.resourcecenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.utils.SimpleTarget;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.utils.CommonUtil;

import java.util.List;

public class UploadAdapter extends BaseAdapter<BeanDocBase, BaseViewHolder> {
    public UploadAdapter(int layoutResId, @Nullable List<BeanDocBase> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BeanDocBase beanDocBase) {
        // Prefers previewUrl and falls back to docOssPreview when previewUrl is null or empty.
        String showUrl = beanDocBase.getPreviewUrl();
        if (TextUtils.isEmpty(showUrl)) {
            showUrl = beanDocBase.getDocOssPreview();
        }
        // An empty URL is turned into null so Picasso shows the placeholder instead of failing on
        // an empty path. The image is scaled to 100x100 pixels, and SimpleTarget receives the same
        // ImageView.
        Picasso.with(mContext)
                .load(TextUtils.isEmpty(showUrl) ? null : showUrl)
                .placeholder(R.drawable.mooc_ic_placeholder)
                .resize(100,100)
                .into((ImageView) baseViewHolder.getView(R.id.iv_content), new SimpleTarget((ImageView) baseViewHolder.getView(R.id.iv_content)));
        // The delete icon only registers a child click here; removal is left to the click listener
        // set on the adapter.
        baseViewHolder.addOnClickListener(R.id.iv_delete);
        baseViewHolder.getView(R.id.iv_content)
                .setOnClickListener(view -> {
                    // A tap is dropped when CommonUtil.isNotFastClick returns false.
                    if (!CommonUtil.isNotFastClick()) return;
                    // Only ykt_url is sent, so ResActivity uses its default type 0 and the getData
                    // path. Rows without a docUrl do nothing when tapped.
                    if (!TextUtils.isEmpty(beanDocBase.getDocUrl())) {
                        ARouter.getInstance()
                                .build("/resource_center/ResActivity")
                                .withString("ykt_url", beanDocBase.getDocUrl())
                                .navigation();
                    }
                });
    }
}
