/*
 * Renders one student row of a sign result list: name, student code, class name, a status label,
 * the performance score and an avatar, plus a checkbox driven by flags on the bean.
 */
package com.rallevel.faceteach.app.teacher.sign.finalsign.finalsigndeatial;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.sign.bean.BeanStuSignInfoBase;

import java.util.List;

public class FinalSignDetailAdapter
        extends BaseAdapter<BeanStuSignInfoBase.SignedListBean, BaseViewHolder> {

    public FinalSignDetailAdapter(int layoutResId,
            @Nullable List<BeanStuSignInfoBase.SignedListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BeanStuSignInfoBase.SignedListBean bean) {
        viewHolder.setText(R.id.tv_sign_member_name,bean.getStuName());
        viewHolder.setText(R.id.tv_sign_member_id,bean.getStuCode());
        viewHolder.setText(R.id.tv_class_name,bean.getOpenClassName());
        // Result types 0 to 6 map to absent, signed in, late, personal leave, left early, sick
        // leave and official leave; any other value leaves status null, and that null goes to
        // setText.
        String status = null;
        if(bean.getSignResultType()==0){
            status = "缺勤";
        }else if(bean.getSignResultType()==1){
            status = "已签到";
        }else if(bean.getSignResultType()==2){
            status = "迟到";
        }else if(bean.getSignResultType()==3){
            status = "事假";
        }else if(bean.getSignResultType()==4){
            status = "早退";
        }else if(bean.getSignResultType()==5){
            status = "病假";
        }else if(bean.getSignResultType()==6){
            status = "公假";
        }

        // Checked state and visibility come from the bean, and checkbox clicks are registered for
        // the adapter's child-click listener.
        viewHolder.setChecked(R.id.checkbox,bean.isChecked());
        viewHolder.setGone(R.id.checkbox,bean.isShowCheckBox());
        viewHolder.addOnClickListener(R.id.checkbox);
        viewHolder.setText(R.id.member_item_tvPercent,status);
        viewHolder.setText(R.id.tv_score,bean.getPerformanceScore()+"");
        // With an empty avatar the image view is left untouched; otherwise the default avatar
        // shows while loading and on failure.
        if (!TextUtils.isEmpty(bean.getAvator())) {
            Picasso.with(mContext)
                    .load(bean.getAvator())
                    .error(R.drawable.defult_avatar)
                    .placeholder(R.drawable.defult_avatar)
                    .into((ImageView) viewHolder.getView(R.id.img_teacher_avator));
        }
    }
}
