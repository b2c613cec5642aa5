/*
 * Binds each uploaded document to a row by loading a 100 by 100 preview into the content image and
 * registering the delete icon through the holder for the base adapter's click handling. The OSS
 * preview address is preferred; when it is empty, the item's preview URL is loaded instead.
 */
package com.rallevel.faceteach.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.utils.SimpleTarget;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.utils.CommonUtil;

import java.util.List;

public class SimpleUploadAdapter extends BaseAdapter<BeanDocBase, BaseViewHolder> {
    public SimpleUploadAdapter(int layoutResId, @Nullable List<BeanDocBase> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDocBase item) {
        // Both branches resize to 100 by 100 and hand the same ImageView to SimpleTarget, so only
        // the source address differs.
        if (TextUtils.isEmpty(item.getDocOssPreview())) {
            Picasso.with(mContext).load(item.getPreviewUrl()).resize(100, 100).into((ImageView) helper.getView(R.id.iv_content), new SimpleTarget((ImageView) helper.getView(R.id.iv_content)));
        } else {
            Picasso.with(mContext).load(item.getDocOssPreview()).resize(100, 100).into((ImageView) helper.getView(R.id.iv_content), new SimpleTarget((ImageView) helper.getView(R.id.iv_content)));
        }
        helper.addOnClickListener(R.id.iv_delete);
        helper.getView(R.id.iv_content).setOnClickListener(v -> {
            if (!CommonUtil.isNotFastClick()) {
                return;
            }
        });
    }
}
