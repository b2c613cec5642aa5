/*
 * Binds each student bean to a row of the review list and maps side-bar letters to row positions.
 * convert fills the name, number, class and user-name text, the checkbox state and a sex icon, and
 * it registers the checkbox as a child click target. getPositionForSection scans the adapter's
 * data in order so the fragment can scroll to a letter.
 */
package com.rallevel.app_zjy.app.main.teacher.review.stu;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.app.main.teacher.review.BeanReviewStudentBase;

import java.util.List;

@SuppressWarnings("all")
public class ReviewStudentAdapter extends BaseAdapter<BeanReviewStudentBase.GtClassUserBean, BaseViewHolder> {

    public ReviewStudentAdapter(int layoutResId, @Nullable List<BeanReviewStudentBase.GtClassUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanReviewStudentBase.GtClassUserBean item) {
        helper.setText(R.id.tv_name, item.getDisplayName());
        helper.setText(R.id.tv_number, item.getEmployeeNumber());
        helper.setText(R.id.tv_apply_class, item.getClassName());
        // The checkbox shows the bean's own checked flag, which the fragment sets on selection, so
        // a recycled row is rebound with the right state.
        helper.setChecked(R.id.ch_open_service,item.isChecked());
        helper.setText(R.id.tv_user_name, item.getUserName());
        // getSex() must be non-null. Only the exact literal 男 gets ic_svg_boy; any other value
        // gets ic_svg_gril.
        if (item.getSex().equals("男")) {
            helper.setImageResource(R.id.iv_student,R.drawable.ic_svg_boy);
        } else {
            helper.setImageResource(R.id.iv_student,R.drawable.ic_svg_gril);
        }
        // A checkbox click goes to the adapter's item child click listener, where the fragment
        // toggles that student's id in its selection.
        helper.addOnClickListener(R.id.ch_open_service);
    }

    /**
     * Returns the first position whose initial matches the side-bar letter (non-letter initials
     * count as '#'), or -1 when no row does. Each row's initials must be non-empty, or charAt(0)
     * throws.
     */
    public int getPositionForSection(int firstChar) {
        for (int i = 0; i < getItemCount(); i++) {
            char c = mData.get(i).getStuNameInitials().toUpperCase().charAt(0);
            if (c < 'A' || c > 'Z') {
                c = '#';
            }
            if (c == firstChar) {
                return i;
            }
        }
        return -1;
    }
}
