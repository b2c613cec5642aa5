/*
 * Recycler adapter for upload attachments. It loads each item's preview URL into iv_content at 100
 * by 100 pixels through Picasso and a SimpleTarget wrapping that same view. It also registers
 * iv_delete as a child click, so delete taps reach the child-click listener set by the adapter's
 * owner.
 */
package com.rallevel.usercenter.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.usercenter.R;
import com.rallevel.usercenter.utils.SimpleTarget;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.utils.CommonUtil;

import java.util.List;

/**
 * 上传附件列表.
 */
public class SimpleUploadAdapter extends BaseAdapter<BeanDocBase, BaseViewHolder> {

    public SimpleUploadAdapter(int layoutResId, @Nullable List<BeanDocBase> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDocBase item) {
        Log.e(TAG, "convert: " + item.getPreviewUrl());
        // The image view is fetched twice, once as the load target and once wrapped by
        // SimpleTarget, and both refer to the same view.
        Picasso.with(mContext).load(item.getPreviewUrl()).resize(100, 100).into((ImageView) helper.getView(R.id.iv_content), new
                SimpleTarget((ImageView) helper.getView(R.id.iv_content)));
        // Only registers the view; the handler for the tap comes from the adapter's owner.
        helper.addOnClickListener(R.id.iv_delete);
        helper.getView(R.id.iv_content).setOnClickListener(v -> {
            if (!CommonUtil.isNotFastClick()){
                return;
            }
        });
    }
}
