package com.rallevel.faceteach.app.teacher.vote.bean;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Axis label formatter for the vote result chart. It turns an x index into a label according to
 * type.
 */
public class SelectVoteItem implements IAxisValueFormatter {
    protected int type;
    protected int size;
    protected List<BeanVoteResult> mResultList;

    public SelectVoteItem(int type,int size) {
        this.type=type;
        this.size=size;
    }
    public SelectVoteItem(int type, List<BeanVoteResult> resultList) {
        this.type = type;
        mResultList=resultList;
    }
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Negative axis positions get no label.
        if (value < 0)
            return "";
        // Every type needs the list constructor, because the size constructor leaves mResultList
        // unset. Value must be a valid index into that list.
        if (type==1){
            // Text longer than 6 characters is cut. A 10-character option shows its first 6
            // characters plus "……", while exactly 6 are shown whole.
            if (mResultList.get((int) value).getVoteContent().length()>6){
                return mResultList.get((int) value).getVoteContent().substring(0,6)+"……";
            }
            return mResultList.get((int) value).getVoteContent();
        }else{
            // Types 0 (正确错误) and 2 (赞成反对): each bar reads its own option's word.
            if (value == 0 || value == 1)
                return mResultList.get((int) value).getVoteSortOrder();
            return "";
        }

    }
}
