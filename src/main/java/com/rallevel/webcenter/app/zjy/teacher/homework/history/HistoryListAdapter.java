/*
 * Binds each student submission record to one list row, showing its position, submit time, time
 * used, review-state label and score. The base adapter calls convert for each row it shows, and
 * HistoryListFragment swaps in a whole new list through setNewData.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.history;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanStuHomeworkRecordBase;

import java.util.List;

public class HistoryListAdapter extends BaseAdapter<BeanStuHomeworkRecordBase.BeanStuHomeworkRecord, BaseViewHolder> {
    public HistoryListAdapter(int layoutResId, @Nullable List<BeanStuHomeworkRecordBase.BeanStuHomeworkRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanStuHomeworkRecordBase.BeanStuHomeworkRecord item) {
        // getAdapterPosition is zero-based, so the first row shows "0".
        helper.setText(R.id.tv_position, "" + helper.getAdapterPosition());
        helper.setText(R.id.tv_submit_date, "提交时间：" + item.getDateCreated());
        helper.setText(R.id.tv_use_time, "用时：" + item.getUseTime());

        // Only states 0 to 4 have labels. Any other value matches no case, so tv_status keeps
        // whatever text the view already held.
        switch (item.getState()) {
            case 0:
                helper.setText(R.id.tv_status, "批阅状态：初始数据");
                break;
            case 1:
                helper.setText(R.id.tv_status, "批阅状态：未批");
                break;
            case 2:
                helper.setText(R.id.tv_status, "批阅状态：已批");
                break;
            case 3:
                helper.setText(R.id.tv_status, "批阅状态：退回");
                break;
            case 4:
                helper.setText(R.id.tv_status, "批阅状态：草稿");
                break;
        }

        helper.setText(R.id.tv_score, "得分："+item.getGetScore());
    }
}
