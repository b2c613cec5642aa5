/*
 * Shows one student's file-based homework: total and obtained score, the student's remark, the
 * teacher's commentary, and clickable file lists for question attachments, student answers,
 * reference answers and commentary files. newInstance stores the arguments, onCreate reads them
 * back, and when the base class sets the loading page, setCurrentPage asks the presenter for the
 * preview. getHomeworkPreviewSuccess then fills the bound views, using showAnnexFile to rebuild
 * each file list. Each file entry opens the resource screen through ARouter with that file's id.
 */
package com.rallevel.webcenter.app.zjy.student.homework.preannex;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.app.zjy.student.homework.bean.BeanStuListHomeworkBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanAnnexDoc;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanPreviewAnnexBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.List;

public class PreviewAnnexFragment extends BaseMvpFragment<PreviewAnnexPresenter> implements PreviewAnnexContract.View {
    public static final String TAG = "PreviewAnnexFragment";

    /**
     * Supplies the ids for the request, the toolbar title and the type and state checks; initView
     * and initTopView read it without a null check, so the fragment has to be created through
     * newInstance.
     */
    private BeanStuListHomeworkBase.BeanStuListHomework mStuListHomework;
    private String mHomeworkStuId;
    /**
     * Shown verbatim as the obtained score; it travels under the key ykt_position.
     */
    private String mScore;

    @BindView(R2.id.tv_total_score)
    TextView mTvTotalScore;
    @BindView(R2.id.tv_get_score)
    TextView mTvGetScore;
    @BindView(R2.id.image_layout)
    LinearLayout mImageLayout;
    @BindView(R2.id.tv_stu_answer)
    TextView mTvStuAnswer;
    @BindView(R2.id.stu_answer_layout)
    LinearLayout mStuAnswerLayout;
    @BindView(R2.id.et_comment)
    EditText mEtComment;
    @BindView(R2.id.comment_layout)
    LinearLayout mCommentLayout;
    @BindView(R2.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R2.id.answer_layout)
    LinearLayout mAnswerLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null){
            mStuListHomework = arguments.getParcelable(BeanStuListHomeworkBase.BeanStuListHomework.TAG);
            // These keys must match the ones written in newInstance, or the fields stay null.
            mHomeworkStuId = arguments.getString("ykt_homework_stu_id");
            mScore = arguments.getString("ykt_position");
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PreviewAnnexPresenter();
    }

    public static PreviewAnnexFragment newInstance(BeanStuListHomeworkBase.BeanStuListHomework stuListHomework,
                                                   String homeworkStuId, String score){
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanStuListHomeworkBase.BeanStuListHomework.TAG, stuListHomework);
        bundle.putString("ykt_homework_stu_id", homeworkStuId);
        bundle.putString("ykt_position", score);
        PreviewAnnexFragment previewAnnexFragment = new PreviewAnnexFragment();
        previewAnnexFragment.setArguments(bundle);
        return previewAnnexFragment;
    }

    @Override
    public void initView() {
        // Only homework type 4 combined with ztWay 5 hides the student's text answer.
        if (mStuListHomework.getHomeworkType() == 4 && mStuListHomework.getZtWay() == 5){
            mTvStuAnswer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initTopView(android.view.View view) {
        super.initTopView(view);
        mToolbarTitle.setText(mStuListHomework.getTitle());
    }

    @Override
    public void getHomeworkPreviewSuccess(BeanPreviewAnnexBase resultBean) {
        // The total comes from the server reply, while the obtained score is the argument passed
        // into newInstance, not a value from this response.
        mTvTotalScore.setText("总分：" + resultBean.getData().getTotalScore());
        mTvGetScore.setText("得分：" + mScore);
        // An empty remark is replaced by placeholder text, and the view is disabled and given a
        // fixed colour so it reads as display-only.
        mTvStuAnswer.setText(TextUtils.isEmpty(resultBean.getData().getStuRemark())?"内容未填写" : resultBean.getData().getStuRemark());
        mTvStuAnswer.setEnabled(false);
        mTvStuAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.font_color2));
        mEtComment.setText(TextUtils.isEmpty(resultBean.getData().getCommentary()) ? "暂无教师评语" : resultBean.getData().getCommentary());

        // Each file list follows the same rule: a non-empty list is rendered into its layout, an
        // empty one hides that layout.
        if (resultBean.getData().getQuestions().size() > 0){
            showAnnexFile(resultBean.getData().getQuestions(), mImageLayout);
        }else {
            mImageLayout.setVisibility(android.view.View.GONE);
        }
        if (resultBean.getData().getStuAnswers().size() > 0){
            showAnnexFile(resultBean.getData().getStuAnswers(), mStuAnswerLayout);
        }else {
            mStuAnswerLayout.setVisibility(android.view.View.GONE);
        }

        // For the two listed states the reference answer stays hidden whatever the reply holds; in
        // any other state it shows the answer files or the placeholder.
        if ("退回".equals(mStuListHomework.getStuHomeworkState()) || "待批阅".equals(mStuListHomework.getStuHomeworkState())){
            mTvAnswer.setText("暂无参考答案");
            mAnswerLayout.setVisibility(android.view.View.GONE);
        }else {
            if (resultBean.getData().getAnswer().size() > 0){
                // The placeholder text is hidden only when there are answer files to show in its
                // place.
                mTvAnswer.setVisibility(android.view.View.GONE);
                showAnnexFile(resultBean.getData().getAnswer(), mAnswerLayout);
            }else {
                mTvAnswer.setText("暂无参考答案");
                mAnswerLayout.setVisibility(android.view.View.GONE);
            }
        }

        if (resultBean.getData().getCommentaryFileData().size() > 0){
            showAnnexFile(resultBean.getData().getCommentaryFileData(), mCommentLayout);
        }else {
            mCommentLayout.setVisibility(android.view.View.GONE);
        }
    }

    private void showAnnexFile(List<BeanAnnexDoc> data, LinearLayout layout){
        // Clearing first keeps a repeated call from duplicating entries.
        layout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            android.view.View inflate = View.inflate(mContext, R.layout.web_item_annex_homework, null);
            TextView textView = (TextView) inflate.findViewById(R.id.text);
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // The id and title are read per entry so that each click handler keeps its own file's
            // id; an entry with an empty id ignores clicks, and an empty title becomes a
            // placeholder name.
            String id = data.get(i).getId();
            String title = data.get(i).getFileName();
            if (TextUtils.isEmpty(title)){
                title = "未命名文件";
            }
            textView.setText(title);
            textView.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(id)){
                    ARouter.getInstance().build("/resource_center/ResActivity")
                            .withString("ykt_url", id).navigation();
                }
            });
            // Inserting at index i keeps the entries in list order.
            layout.addView(inflate, i);
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected int setLayout() {
        return R.layout.web_fragment_annex_preview_stu;
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Only the loading page starts a fetch; every other page type is ignored.
        switch (pageType){
            case loading:
                mPresenter.getHomeworkPreview(mStuListHomework.getCourseOpenId(),
                        mStuListHomework.getOpenClassId(), mStuListHomework.getHomeworkId(), mHomeworkStuId);
                break;
            default:
                break;
        }
    }
}
