/*
 * Binds uploaded documents of any BeanDocBase subtype to rows. Each row gets a 100 by 100 preview
 * image with a placeholder, a delete icon registered for the base adapter's click handling, and a
 * tap on the image that opens the document's URL through an ARouter route. Unlike
 * SimpleUploadAdapter, this one prefers the item's preview URL and falls back to the OSS preview.
 */
package com.rallevel.faceteach.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.utils.SimpleTarget;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.utils.CommonUtil;

import java.util.List;

public class UploadAdapter<T extends BeanDocBase> extends BaseAdapter<T, BaseViewHolder> {
    public UploadAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        String preview = item.getPreviewUrl();
        helper.addOnClickListener(R.id.iv_delete);
        helper.getView(R.id.iv_content).setOnClickListener(v -> {
            // Taps rejected by CommonUtil.isNotFastClick are dropped, and items with an empty
            // document URL open nothing.
            if (!CommonUtil.isNotFastClick()) {
                return;
            }
            if (!TextUtils.isEmpty(item.getDocUrl())) {
                ARouter.getInstance().build("/resource_center/ResActivity")
                        .withString("ykt_url", item.getDocUrl()).navigation();
            }
        });
        String url;
        if (TextUtils.isEmpty(preview)) {
            url = item.getDocOssPreview();
        } else {
            url = preview;
        }
        // When both addresses are empty, the path passed is null, for which Picasso shows the
        // placeholder instead of starting a request.
        Picasso.with(mContext).load(TextUtils.isEmpty(url) ? null : url).placeholder(R.drawable.mooc_ic_placeholder).resize(100, 100).into((ImageView) helper.getView(R.id.iv_content), new SimpleTarget((ImageView) helper.getView(R.id.iv_content)));
    }
}
