/*
 * Shows a homework's attachment preview: the total score, the question files and the
 * reference-answer files. The homework arrives as a parcelable argument, and its title fills the
 * toolbar. The presenter's request starts only when the page state is set to loading. The success
 * callback then fills both file lists through showAnnex, and each file row opens the resource
 * centre when tapped.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.annexpreview;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanAnnexDoc;
import com.rallevel.webcenter.app.zjy.teacher.homework.BeanPreviewAnnexBase;
import com.rallevel.webcenter.app.zjy.teacher.homework.bean.BeanZjyHomeworkBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.List;

public class PreviewFragment extends BaseMvpFragment<PreviewPresenter> implements PreviewContract.View {


    public static final String TAG = "PreviewFragment";

    /**
     * Read from the arguments in onCreate. Both the toolbar title and the request's homework id
     * come from it.
     */
    private BeanZjyHomeworkBase.BeanHomework mHomework;


    @BindView(R2.id.tv_total_score)
    TextView mTvTotalScore;
    @BindView(R2.id.file_layout)
    LinearLayout mFileLayout;
    @BindView(R2.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R2.id.answer_layout)
    LinearLayout mAnswerLayout;
    /**
     * Stores the homework under its own TAG key, which is the same key onCreate reads it back
     * with.
     */
    public static PreviewFragment newInstance(BeanZjyHomeworkBase.BeanHomework homework) {
        Bundle args = new Bundle();
        args.putParcelable(BeanZjyHomeworkBase.BeanHomework.TAG, homework);
        PreviewFragment fragment = new PreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHomework = bundle.getParcelable(BeanZjyHomeworkBase.BeanHomework.TAG);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PreviewPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.web_fragment_preview;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText(mHomework.getTitle());
    }


    @Override
    public void getHomeworkPreviewSuccess(BeanPreviewAnnexBase base) {
        // The label text means "Total score:" and is followed by the score from the response.
        mTvTotalScore.setText("总分："+base.getData().getTotalScore());
        // An empty question list hides the whole file section instead of leaving an empty
        // container.
        if(base.getData().getQuestions().size()>0){
            showAnnex(mFileLayout,base.getData().getQuestions());
        }else {
            mFileLayout.setVisibility(View.GONE);
        }
        // The two branches show opposite views: with answers, the answer label is hidden and the
        // list is shown; with none, the label reads "No reference answer yet" and the list is
        // hidden.
        if(base.getData().getAnswer().size()>0){
            mTvAnswer.setVisibility(View.GONE);
            showAnnex(mAnswerLayout,base.getData().getAnswer());
        }else {
            mTvAnswer.setText("暂无参考答案");
            mAnswerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the layout from scratch, so calling it again with a new list replaces the old rows
     * instead of appending to them.
     */
    public  void showAnnex(LinearLayout layout, List<BeanAnnexDoc> list){
        layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = View.inflate(mContext, R.layout.web_item_annex_homework, null);
            TextView tv = view.findViewById(R.id.text);
            TextPaint paint = tv.getPaint();
            // Underlines the file name so the row reads as a link.
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // Copied into a local so the click lambda captures this row's id, not the loop index.
            String annexId = list.get(i).getId();
            tv.setText(list.get(i).getFileName());
            tv.setOnClickListener(v -> {
                // A row with an empty or null id still shows its name, but a tap does nothing.
                // Otherwise the id is sent as the "ykt_url" extra.
                if (!TextUtils.isEmpty(annexId)) {
                    ARouter.getInstance().build("/resource_center/ResActivity")
                            .withString("ykt_url", annexId)
                            .navigation();
                }

            });
            // Right after removeAllViews, index i equals the current child count, so rows keep the
            // list's order.
            layout.addView(view, i);
        }
    }
    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void setCurrentPage(PageType type) {
        switch (type) {
            case loading:
                // Only the loading state triggers a fetch; every other page state is ignored here.
                mPresenter.getHomeworkPreview(mHomework.getHomeworkId());
                break;
            default:
                break;
        }
    }
}
