/*
 * Shows one student's brainstorm reply and lets the teacher grade it. onCreate takes the reply,
 * the class bean and the brainstorm id from the arguments, and initView fills the name, text,
 * score and image grid from the reply. onResume then reports the reply to ScreenManager. A tap on
 * the score icon or text opens a PpwMarkScore popup, whose listener updates the widgets and asks
 * the presenter to save. On success the fragment toasts the server message and reports the mark
 * using the score kept in mScore.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.brainstormreply.brainstormreplydetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormReplyBase;
import com.rallevel.faceteach.app.teacher.brainstorm.bean.BeanBrainStormReplyBase.BeanBrainStormReply;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase.BeanZjyFaceTeach;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.widget.PpwMarkScore;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

public class BrainStormReplyDetailFragment extends BaseMvpFragment<BrainStormReplyDetailPresenter>implements BrainStormReplyDetailContract.View {

    public static final String TAG = BrainStormReplyDetailFragment.class.getSimpleName();
    @BindView(R.id.rootView)
    LinearLayout mRootView;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_mark_score)
    ImageView mIvMarkScore;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.img_layout)
    NineGridTestLayout mImageLayout;

    private BeanBrainStormReplyBase.BeanBrainStormReply mBeanBrainStormReply;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach;
    /**
     * Holds the last score chosen in the popup. saveStuStormScoreSuccess reads it, so it is set
     * before the save request goes out.
     */
    private int mScore;
    private PpwMarkScore.IBtnOnClickListener mIBtnOnClickListener=new PpwMarkScore.IBtnOnClickListener() {
        @Override
        public void onClickSetScore(String msg,Object o) {
            // An empty choice is ignored, so nothing changes and no request is sent.
            if(TextUtils.isEmpty(msg)){
                return;
            }
            // The text must parse as an integer: for "85", mScore becomes 85 and the same "85"
            // string is shown and sent.
            mScore = Integer.parseInt(msg);
            BeanBrainStormReply beanBrainStormReply = (BeanBrainStormReply) o;
            // The bean and the widgets change at once, without waiting for the server's answer.
            beanBrainStormReply.setPerformanceScore(mScore);
            mIvMarkScore.setImageResource(R.mipmap.mark_score);
            // Made visible here because initView hides the score text for an unmarked reply.
            mTvScore.setVisibility(View.VISIBLE);
            mTvScore.setText(msg);
            mTvScore.setTextColor(mContext.getResources().getColor(R.color.mainColor));
            mPresenter.saveStuStormScore(beanBrainStormReply.getId(),msg);
        }
    };

    /**
     * Brainstorm id read from the "ykt_id" argument and passed to ScreenManager in onResume.
     */
    private String mBrainStormId;

    @Override
    protected void initPresenter() {
        mPresenter=new BrainStormReplyDetailPresenter();
    }

    @Override
    public void setCurrentPage(PageType page) {

    }

    @Override
    public void initTopView(View contentView) {
        super.initTopView(contentView);
        mToolbarTitle.setText("头脑风暴");
    }

    @Override
    protected int setLayout() {
        return R.layout.faceteach_fragment_brain_storm_reply_detail;
    }

    @Override
    public void initView() {
        mTvName.setText(mBeanBrainStormReply.getStuName());
        mTvContent.setText(mBeanBrainStormReply.getContent());
        // A getIsScore() value of 1 marks a scored reply and shows its score. Any other value
        // shows the not-marked icon and hides the score text.
        if(mBeanBrainStormReply.getIsScore()==1){
            mIvMarkScore.setImageResource(R.mipmap.mark_score);
            mTvScore.setText(""+mBeanBrainStormReply.getPerformanceScore());
        }else {
            mIvMarkScore.setImageResource(R.drawable.not_mark_score);
            mTvScore.setVisibility(View.GONE);
        }
        // The image grid is filled only when the reply has at least one document. Each document
        // adds its preview URL, in list order.
        if(mBeanBrainStormReply.getDocJson()!=null&&mBeanBrainStormReply.getDocJson().size()>0){
            List<String> imageUrls=new ArrayList<>();
            for(BeanDocBase beanDocBase:mBeanBrainStormReply.getDocJson()){
                imageUrls.add(beanDocBase.getDocOssPreview());
            }
            mImageLayout.setUrlList(imageUrls);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read here, before initView and onResume use these fields. With no
        // bundle, all three fields stay null.
        Bundle bundle = getArguments();
        if(bundle!=null){
            mBeanBrainStormReply = bundle.getParcelable(BeanBrainStormReply.TAG);
            mBeanZjyFaceTeach = bundle.getParcelable(BeanZjyFaceTeach.TAG);
            mBrainStormId = bundle.getString("ykt_id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The text sent is the reply content, with the image marker appended when any document is
        // attached. For example, content "Idea" with two images gives "Idea[图片]".
        ScreenManager.stormDetail(mBeanBrainStormReply.getContent()+(mBeanBrainStormReply.getDocJson()!=null&&mBeanBrainStormReply.getDocJson().size()>0?"[图片]":""),
                mBrainStormId,mBeanBrainStormReply.getStuName(),mBeanBrainStormReply.getStuId(),mBeanZjyFaceTeach.getOpenClassIds(),mBeanBrainStormReply.getPerformanceScore());
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @OnClick({R.id.iv_mark_score, R.id.tv_score})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both bound views open the same popup, anchored to the bottom of the root layout and
        // given the reply and the score listener.
        if (id == R.id.iv_mark_score || id == R.id.tv_score) {
            new PpwMarkScore(mContext,mBeanBrainStormReply,mIBtnOnClickListener).showAtLocation(mRootView, Gravity.BOTTOM,0,0);
        }
    }

    @Override
    public void saveStuStormScoreSuccess(BeanBase beanBase) {
        // Reached only when the presenter saw code 1. mScore still holds the value picked before
        // this save.
        showToast(beanBase.getMsg());
        ScreenManager.markScore(mBeanBrainStormReply.getId(),String.valueOf(mScore),mBeanBrainStormReply.getStuName());
    }
}
