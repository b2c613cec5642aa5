/*
 * Fragment showing one discussion reply that arrives as a Parcelable argument, together with a
 * teach id. It fills in author, time, content, avatar and a nine-grid of document previews. When
 * the reply is not the current user's own, it also shows a score marker. Tapping the marker opens
 * a PpwMarkScore popup, and the chosen score updates the marker and is saved through the
 * presenter. The delete action asks for confirmation before calling the presenter, and a
 * successful delete pops the screen. Score saves and each resume are also reported to
 * ScreenManager.
 */
package com.rallevel.faceteach.app.teacher.discuss.discussreplydetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussDetailBase;
import com.rallevel.faceteach.app.teacher.discuss.bean.BeanDiscussReplyBase;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.widget.CircleProgressBar;
import com.seltavex.compentservice.widget.PpwMarkScore;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

public class DiscussReplyDetailFragment extends BaseMvpFragment<DiscussReplyDetailPresenter>
        implements DiscussReplyDetailContract.View {

    public static final String TAG = DiscussReplyDetailFragment.class.getSimpleName();

    @BindView(R2.id.discuss_avatar)
    CircleProgressBar mDiscussAvatar;
    @BindView(R2.id.tvItemDiscuss_AuthorName)
    TextView mTvItemDiscussAuthorName;
    @BindView(R2.id.iv_mark_score)
    ImageView mIvMarkScore;
    @BindView(R2.id.tv_mark_show_score)
    TextView mTvMarkShowScore;
    @BindView(R2.id.tvItemDiscussTime)
    TextView mTvItemDiscussTime;
    @BindView(R2.id.tvItemDiscussContent)
    TextView mTvItemDiscussContent;
    @BindView(R2.id.image_layout)
    NineGridTestLayout mImageLayout;
    @BindView(R2.id.rootView)
    RelativeLayout mRootView;
    /**
     * Reply being shown, read from the arguments in onCreate; every other method dereferences it,
     * so the fragment must be created through newInstance.
     */
    private BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean mReplyListBean;
    /**
     * Teach id read from the "ykt_teach_id" argument; it is only forwarded when a score is saved.
     */
    private String mFaceTeachId;

    /**
     * Packs the reply under ReplyListBean.TAG and the teach id under "ykt_teach_id", the same keys
     * onCreate reads back.
     */
    public static DiscussReplyDetailFragment newInstance(BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean data,String teachId) {
        DiscussReplyDetailFragment fragment = new DiscussReplyDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean.TAG, data);
        args.putString("ykt_teach_id",teachId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean autoLoading() {
        return false;
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("讨论区");
    }

    public void initView() {
        mTvItemDiscussAuthorName.setText(mReplyListBean.getCreatorName());
        mTvItemDiscussTime.setText(mReplyListBean.getDateCreated());
        mTvItemDiscussContent.setText(mReplyListBean.getContent());
        // The avatar is loaded only when a URL exists; otherwise the layout's own image stays, and
        // Picasso shows the default avatar while loading and on error.
        if(!TextUtils.isEmpty(mReplyListBean.getAvatarUrl())){
            Picasso.with(mContext)
                    .load(mReplyListBean.getAvatarUrl())
                    .error(R.drawable.defult_avatar)
                    .placeholder(R.drawable.defult_avatar)
                    .into(mDiscussAvatar);
        }

        // Marking controls are hidden on the user's own reply, so an INVISIBLE view cannot be
        // tapped to score oneself.
        if (mReplyListBean.getCreatorId().equals(GlobalVariables.getUserId())) {
            mIvMarkScore.setVisibility(View.INVISIBLE);
            mTvMarkShowScore.setVisibility(View.INVISIBLE);
        } else {
            mIvMarkScore.setVisibility(View.VISIBLE);
            mTvMarkShowScore.setVisibility(View.VISIBLE);
            // A score of 0 means unscored and hides the number; a score of 5, for example, shows
            // "5" next to the mark_score icon.
            if (mReplyListBean.getPerformanceScore() != 0) {
                mTvMarkShowScore.setVisibility(View.VISIBLE);
                mTvMarkShowScore.setText("" + mReplyListBean.getPerformanceScore());
                mIvMarkScore.setImageResource(R.mipmap.mark_score);
            } else {
                mTvMarkShowScore.setVisibility(View.INVISIBLE);
            }
        }

        // A null document list throws inside the loop. That exception is caught and printed here,
        // which leaves the image grid without URLs.
        try {
            List<String> list = new ArrayList<>();
            for (BeanDocBase bean:mReplyListBean.getDocJson()) {
                list.add(bean.getDocOssPreview());
            }
            mImageLayout.setUrlList(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mReplyListBean = bundle.getParcelable(BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean.TAG);
            mFaceTeachId = bundle.getString("ykt_teach_id");
        }
    }

    /**
     * Runs on every resume, so ScreenManager.discussDetail receives this reply's summary each time
     * the page comes back to the foreground.
     */
    public void onResume() {
        super.onResume();
        // "[图片]" is appended when the reply has any documents. Like initView, this tolerates a
        // null getDocJson(), which counts as no documents.
        ScreenManager.discussDetail(mReplyListBean.getContent()
                + (mReplyListBean.getDocJson() != null && mReplyListBean.getDocJson().size() > 0 ? "[图片]" : ""),
                mReplyListBean.getDiscussId(),
                mReplyListBean.getCreatorName(),
                mReplyListBean.getPerformanceScore(),
                mReplyListBean.getAvatarUrl());
    }

    protected int setLayout() {
        return R.layout.faceteach_fragment_discuss_reply_detail;
    }

    public void setCurrentPage(PageType pageType) {
    }

    /**
     * A single handler serves all three views. The annotation uses R2 ids for binding, while the
     * body compares against R ids at run time.
     */
    @OnClick({R2.id.tv_delete, R2.id.tv_mark_show_score, R2.id.iv_mark_score})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_delete) {
            showDialog();
        } else if (i == R.id.tv_mark_show_score
                || i == R.id.iv_mark_score) {
            // The popup is given the reply bean itself, which it hands back as the listener's
            // object argument, and it is shown from the top of the root layout.
            new PpwMarkScore(mContext, mReplyListBean, setPriseMarkListener).showAtLocation(mRootView, Gravity.TOP, 0, 0);
        }

    }

    /**
     * Confirming first dismisses the dialog and then requests deletion by the reply's id;
     * cancelling only dismisses.
     */
    private void showDialog() {
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("确定删除当前回复?")
                .showCancelButton(true)
                .setConfirmText(mContext.getString(R.string.confirm))
                .setCancelText(mContext.getString(R.string.cancel))
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismiss();
                    mPresenter.delDiscussReply(mReplyListBean.getId());

                })
                .setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                .show();
    }

    /**
     * The last score picked, kept so that saveStuDiscussScoreSuccess can report it. If the user
     * picks again before the response arrives, the newer value is the one reported.
     */
    private int mScore;
    /**
     * An empty score is ignored. Otherwise the text is parsed as an int, written back into the
     * reply bean, and used to redraw the marker before the save request is sent.
     */
    private PpwMarkScore.IBtnOnClickListener setPriseMarkListener = (score, object) -> {
        if (TextUtils.isEmpty(score)) {
            return;
        }
        mScore = Integer.parseInt(score);
        ((BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean) object).setPerformanceScore(mScore);
        // A nonzero score shows the number in the main color with the marked icon; 0 resets to the
        // unmarked icon and hides the number.
        if (mScore != 0) {
            mIvMarkScore.setImageResource(R.mipmap.mark_score);
            mTvMarkShowScore.setVisibility(View.VISIBLE);
            mTvMarkShowScore.setText(score);
            mTvMarkShowScore.setTextColor(getResources().getColor(R.color.mainColor));
        } else {
            mTvMarkShowScore.setTextColor(getResources().getColor(R.color.font_color));
            mTvMarkShowScore.setVisibility(View.INVISIBLE);
            mIvMarkScore.setImageResource(R.drawable.not_mark_score);
        }
        // The presenter expects a comma-terminated list of ids, so reply id "42" becomes "42,".
        StringBuffer sb = new StringBuffer();
        sb.append(mReplyListBean.getId() + ",");
        mPresenter.saveStuDiscussScore(sb.toString(), score, mFaceTeachId);
    };

    /**
     * Left empty; this fragment never calls getDiscussReply and renders only the reply passed in
     * the arguments.
     */
    @Override
    public void getDiscussReplyDetailSuccess(BeanDiscussDetailBase data) {

    }

    /**
     * After the server confirms deletion, its message is shown and the screen is popped.
     */
    @Override
    public void delDiscussReplySuccess(BeanBase data) {
        showMessage(data.getMsg());
        getActivity().onBackPressed();
    }

    /**
     * mScore is the value picked most recently, which is not necessarily the one this response
     * belongs to.
     */
    @Override
    public void saveStuDiscussScoreSuccess(BeanBase data) {
        showMessage(data.getMsg());
        ScreenManager.markScore(mReplyListBean.getId()
                ,String.valueOf(mScore)
                ,mReplyListBean.getCreatorName());
    }

    public void showMessage(String message) {
        showToast(message);
    }

    protected void initPresenter() {
        this.mPresenter = new DiscussReplyDetailPresenter();
    }
}
