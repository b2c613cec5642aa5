/*
 * Binds one uploaded-document item per list cell: it decides whether the delete icon shows, picks
 * a cover image URL, and opens the resource screen through ARouter when the content image is
 * tapped. Items that are BeanAnnexDoc get extra rules, taking delete visibility from getIsMyFile
 * and preferring their OSS preview URL. Taps on the delete icon are registered as child clicks, so
 * the host's item-child listener handles removal rather than this adapter.
 */
package com.rallevel.app_zjy.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.bean.BeanAnnexDoc;
import com.rallevel.app_zjy.utils.SimpleTarget;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.utils.CommonUtil;

import java.util.List;

public class UploadAdapter<T extends BeanDocBase> extends BaseAdapter<T, BaseViewHolder> {

    public UploadAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        String previewUrl = item.getPreviewUrl();
        helper.addOnClickListener(R.id.iv_delete);

        if (item instanceof BeanAnnexDoc){
            BeanAnnexDoc docInfoBean = ((BeanAnnexDoc) item);

            // getIsMyFile of 1 or -1 shows the delete icon and any other value hides it; for -1
            // the else branch first hides it and the check below shows it again.
            if (docInfoBean.getIsMyFile() == 1){
                helper.setVisible(R.id.iv_delete,true);
            }else{
                helper.setVisible(R.id.iv_delete,false);
            }

            if (docInfoBean.getIsMyFile() == -1){
                helper.setVisible(R.id.iv_delete,true);
            }

            // For annex docs a non-empty getDocOssPreview wins over getPreviewUrl.
            if(!TextUtils.isEmpty(docInfoBean.getDocOssPreview())){
                previewUrl = docInfoBean.getDocOssPreview();
            }else{
                previewUrl = item.getPreviewUrl();
            }
        }else{
            helper.setVisible(R.id.iv_delete,true);
        }

        helper.getView(R.id.iv_content).setOnClickListener(view -> {
            // Debounces taps so repeated quick taps do not open the resource screen twice.
            if (!CommonUtil.isNotFastClick()) return;
            if (item instanceof BeanAnnexDoc ){
                BeanAnnexDoc docInfoBean = ((BeanAnnexDoc) item);
                // getDocUrl is tried before getUrl; if both are empty the tap does nothing.
                if (!TextUtils.isEmpty(docInfoBean.getDocUrl())){
                    //加载原生的
                    ARouter.getInstance().build("/resource_center/ResActivity")
                            .withString("ykt_url", item.getDocUrl())
                            .navigation();
                }else if (!TextUtils.isEmpty(docInfoBean.getUrl())){
                    ARouter.getInstance().build("/resource_center/ResActivity")
                            .withString("ykt_url", docInfoBean.getUrl())
                            .navigation();
                }
            }else{
                // Non-annex items only open when getDocUrl is non-empty.
                if (!TextUtils.isEmpty(item.getDocUrl())) {
                    ARouter.getInstance().build("/resource_center/ResActivity")
                            .withString("ykt_url", item.getDocUrl())
                            .navigation();
                }
            }
        });

        // When previewUrl is empty, which can happen on either branch above, getDocOssPreview is
        // used as a fallback.
        final String coverImage = TextUtils.isEmpty(previewUrl) ? item.getDocOssPreview() : previewUrl;
        // An empty cover is passed to Picasso as null rather than "", because Picasso rejects an
        // empty path string; the placeholder then stays in the view.
        Picasso.with(mContext)
                .load(TextUtils.isEmpty(coverImage) ? null : coverImage)
                .placeholder(R.drawable.mooc_ic_placeholder)
                .resize(100,100)
                .into(((ImageView) helper.getView(R.id.iv_content)), new SimpleTarget(((ImageView) helper.getView(R.id.iv_content))));
    }
}
