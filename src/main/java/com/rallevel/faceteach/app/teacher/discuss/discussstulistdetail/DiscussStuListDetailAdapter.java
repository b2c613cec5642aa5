package com.rallevel.faceteach.app.teacher.discuss.discussstulistdetail;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussStuListBase;

import java.util.List;

public class DiscussStuListDetailAdapter extends BaseAdapter<BeanDiscussStuListBase.DataListBean, BaseViewHolder> {


    public DiscussStuListDetailAdapter(int layoutResId, @Nullable List<BeanDiscussStuListBase.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanDiscussStuListBase.DataListBean item) {
        helper.setText(R.id.name, item.getStuName());
        helper.setText(R.id.stu_id, item.getStuNo());
        helper.setText(R.id.class_name, item.getOpenClassName());
        if (!TextUtils.isEmpty(item.getAvator())) {
            Picasso.with(mContext)
                    .load(item.getAvator())
                    .error(R.drawable.defult_avatar)
                    .placeholder(R.drawable.defult_avatar)
                    .into((ImageView) helper.getView(R.id.avatar));
        } else {
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.avatar));
            ((ImageView) helper.getView(R.id.avatar)).setImageResource(R.drawable.defult_avatar);
        }
    }

}
