/*
 * Binds each FaceTeachImage to a row of the BaseAdapter base class. The thumbnail is loaded from
 * its docPreview and resized to 100×100, and the delete icon is made visible and registered
 * through helper.addOnClickListener for child-click handling. Thumbnail taps go through
 * CommonUtil.isNotFastClick, which throttles repeated taps.
 */
package com.rallevel.faceteach.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.FaceTeachImage;
import com.rallevel.faceteach.utils.SimpleTarget;
import com.seltavex.compentservice.utils.CommonUtil;

import java.util.List;

public class FaceTeachUploadAdapter extends BaseAdapter<FaceTeachImage, BaseViewHolder> {

    public FaceTeachUploadAdapter(int layoutResId, @Nullable List<FaceTeachImage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceTeachImage item) {
        // The preview URL is logged at error level on every bind.
        Log.e(TAG, "convert: " +item.getDocPreview() );
        // resize(100, 100) scales the decoded image to 100×100 pixels before it is set on
        // iv_content.
        Picasso.with(mContext)
                .load(item.getDocPreview())
                .resize(100, 100)
                .into(helper.<ImageView>getView(R.id.iv_content), new SimpleTarget(helper.<ImageView>getView(R.id.iv_content)));
        helper.addOnClickListener(R.id.iv_delete);
        helper.setVisible(R.id.iv_delete, true);
        helper.getView(R.id.iv_content).setOnClickListener(view -> {
            // When isNotFastClick returns false, the tap is dropped, so rapid repeat taps do
            // nothing.
            if(!CommonUtil.isNotFastClick()){
                return;
            }
            TextUtils.isEmpty(item.getDocUrl());
        });
    }
}
