package com.rallevel.app_zjy.app.classes.detail.more.stumananer;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.bean.BeanStudentBase;

import java.util.List;

/**
 * Student rows showing name, QQ, mobile, student number and avatar.
 */
public class StudentManagerAdapter extends BaseAdapter<BeanStudentBase.BeanStudent, BaseViewHolder> {
  public StudentManagerAdapter( int layoutResId, @Nullable List<BeanStudentBase.BeanStudent> data ) {
    super(layoutResId, data);
  }

  @Override protected void convert( BaseViewHolder helper, BeanStudentBase.BeanStudent item ) {
    helper.setText(R.id.tv_name, item.getName());
    helper.setText(R.id.tv_qq, item.getQQ());
    helper.setText(R.id.tv_mobile, item.getMobile());
    helper.setText(R.id.tv_number, item.getStuNo());
    // The default avatar serves as both the placeholder and the error image.
    Picasso.with(mContext).load(item.getAvator()).error(R.drawable.defult_avatar).placeholder(R.drawable.defult_avatar).into(
        (ImageView) helper.getView(R.id.iv_student));
  }

  /**
   * 获取首位相同的position
   */
  public int getPositionForSection( int section ) {
    // Returns the index of the first student whose initials start with the given character code,
    // e.g. 'B' (non-letter initials count as '#'), or -1 if none. This is the section start only
    // if the list is sorted by letter.
    // Empty initials throw.
    for (int i = 0; i < getItemCount(); i++) {
      String sortStr = mData.get(i).getStuNameInitials();
      char firstchar = sortStr.toUpperCase().charAt(0);
      if (firstchar < 'A' || firstchar > 'Z') {
        firstchar = '#';
      }
      if (firstchar == section) {
        return i;
      }
    }
    return -1;
  }
}
