/*
 * Builds a dialog that lists the term names from the list given at construction. Tapping a row
 * writes that term's id into the tag and its name into the text of the TextView passed to
 * pickDialog, then closes the dialog. The dialog is kept in a field so the row click handler can
 * dismiss it.
 */
package com.rallevel.app_zjy.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rallevel.app_zjy.R;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.prinono.widget.listview.ViewHolder;
import com.rallevel.app_zjy.app.classes.create.BeanTermBase;

import java.util.List;

public class TermPickDialogUtil {

    private Activity activity;
    private List<BeanTermBase.BeanTerm> mTermList;
    private AlertDialog ad;
    public TermPickDialogUtil(Activity activity, List<BeanTermBase.BeanTerm> dataList) {
        this.activity = activity;
        this.mTermList=dataList;
    }

    /***
     *
     * @describe 创建学期选择列表弹窗
     */
    public AlertDialog pickDialog(TextView tv) {
        View v = activity.getLayoutInflater().inflate(R.layout.zjy_course_pick_dialog, null);
        ListView lv_course = (ListView) v.findViewById(R.id.lv_course);
        lv_course.setAdapter(new GeneralAdapter<BeanTermBase.BeanTerm>(activity,mTermList,android.R.layout.simple_list_item_1) {
            @Override
            public void initItemView(ViewHolder holder, final BeanTermBase.BeanTerm bean, int position) {
                holder.setText(android.R.id.text1, bean.getTermName());
            }
        });
        // The handler reads the dialog field only when a row is tapped, which is after show()
        // below has assigned it; each pickDialog call replaces the field with the newest dialog.
        lv_course.setOnItemClickListener((parent, view, position, id) -> {
            String chapterId = mTermList.get(position).getId();
            tv.setTag(chapterId);
            tv.setText(mTermList.get(position).getTermName());
            ad.dismiss();
        });

        ad = new AlertDialog.Builder(activity,R.style.Zjy_AlertDialog_style).setView(v).show();
        return ad;
    }

}
