/*
 * RecyclerView adapter that shows one uploaded document per row. Each row gets a visible delete
 * icon registered as a clickable child and a 100×100 Picasso thumbnail. Tapping the thumbnail
 * opens the document's URL on the resource viewer route. The bound on BeanDocBase lets it show any
 * document bean, and BeanAnnexDoc items get a second URL to fall back on.
 */
package com.rallevel.webcenter.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanAnnexDoc;
import com.rallevel.webcenter.utils.SimpleTarget;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.utils.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class UploadAdapter<T extends BeanDocBase> extends BaseAdapter<T, BaseViewHolder> {


    public UploadAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        String url = item.getPreviewUrl();
        // Deletion is not done in this adapter; the icon is only registered with the holder as a
        // clickable child.
        helper.addOnClickListener(R.id.iv_delete);
        helper.setVisible(R.id.iv_delete, true);
        helper.getView(R.id.iv_content).setOnClickListener(v -> {
            WeakReference<Context> context = new WeakReference<>(mContext);
            if (CommonUtil.isNotFastClick()) {
                // Annex items try docUrl first, then url. Items where every URL checked is empty
                // ignore the tap.
                if (item instanceof BeanAnnexDoc) {
                    BeanAnnexDoc beanAnnexDoc = (BeanAnnexDoc) item;
                    if (!TextUtils.isEmpty(beanAnnexDoc.getDocUrl())) {
                        ARouter.getInstance().build("/resource_center/ResActivity").withString("ykt_url", item.getDocUrl()).navigation();
                    } else if (!TextUtils.isEmpty(beanAnnexDoc.getUrl())) {//非当前服务器预览
                        ARouter.getInstance().build("/resource_center/ResActivity").withString("ykt_url", beanAnnexDoc.getUrl()).navigation();
                    }
                } else {
                    if (!TextUtils.isEmpty(item.getDocUrl())) {
                        ARouter.getInstance().build("/resource_center/ResActivity").withString("ykt_url", item.getDocUrl()).navigation();
                    }
                }
            }
        });
        // The thumbnail path prefers previewUrl and falls back to docOssPreview. For example,
        // previewUrl "" and docOssPreview "a.png" load "a.png".
        String previewPath = "";
        if (TextUtils.isEmpty(url)) {
            previewPath = item.getDocOssPreview();
        } else {
            previewPath = url;
        }
        // An empty path becomes null because Picasso throws on an empty path string, while null
        // just shows the placeholder.
        Picasso.with(mContext).load(TextUtils.isEmpty(previewPath) ? null : previewPath).placeholder(R.drawable.mooc_ic_placeholder).resize(100, 100).into((ImageView) helper.getView(R.id.iv_content), new SimpleTarget((ImageView) helper.getView(R.id.iv_content)));
    }
}
