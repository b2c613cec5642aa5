/*
 * Fills the single-reply screen from one BrainStormStuList. The constructor stores the context and
 * the reply, then initView looks up each view through the inherited helpers. It writes the author,
 * the content, the score state and the image preview URLs.
 */
package com.rallevel.faceteach.app.student.brainstorm;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.bean.FaceTeachImage;

import java.util.ArrayList;
import java.util.List;

public class BrainShowViewManager extends BaseViewManager {

    private BrainStormStuList mBeanBrainStormStu;
    private View mRootView;
    private ImageView markScore;
    private TextView tv_score;

    /**
     * Both fields are assigned before initView because initView reads the reply right away.
     */
    public BrainShowViewManager(Context context, BrainStormStuList bean) {
        mContext = context;
        mBeanBrainStormStu = bean;
        initView();
    }

    private void initView() {
        TextView tv_title = actFindTextViewById(R.id.tv_name);
        TextView tv_content = actFindTextViewById(R.id.tv_content);
        tv_content.setText(mBeanBrainStormStu.getContent());
        tv_title.setText(mBeanBrainStormStu.getCreatorName());
        mRootView = actFindViewByID(R.id.rootView);
        markScore = actFindImageViewById(R.id.iv_mark_score);
        tv_score = actFindTextViewById(R.id.tv_score);
        // Only an IsScore of exactly 1 shows the scored mark and the number. Any other value,
        // including the default 0 for a missing key, shows the unscored mark and hides the score
        // text. Example: IsScore 1 with PerformanceScore 5 shows "5".
        if(mBeanBrainStormStu.getIsScore() ==1){
            markScore.setImageResource(R.mipmap.mark_score);
            tv_score.setText(mBeanBrainStormStu.getPerformanceScore()+"");
        } else {
            markScore.setImageResource(R.drawable.not_mark_score);
            tv_score.setVisibility(View.GONE);
        }
        NineGridTestLayout mImageLayout = (NineGridTestLayout) actFindViewByID(R.id.image_layout);
        // The try covers a null doc list. In that case the loop throws, the trace is printed, and
        // the grid gets no URLs, while the text set above stays in place.
        try {
            List<String> mList = new ArrayList<>();
            // Each image adds its preview URL, keeping the order of the doc list.
            for (FaceTeachImage faceTeachImage : mBeanBrainStormStu.getDocList()) {
                mList.add(faceTeachImage.getDocOssPreview());
            }
            mImageLayout.setUrlList(mList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
