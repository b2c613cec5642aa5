/*
 * Shows the answer sheet as an eight-column grid of numbered circles, one for each entry in
 * AnswerSheet's shared list, and submits the answers. onCreate reads the course id, item id, type,
 * time value and status from the arguments, and initView builds the grid and hides the submit
 * button when status is set. Tapping a circle closes the page and posts the tapped position on the
 * event bus. Submitting asks for confirmation when an entry is unanswered, then hands off to the
 * presenter, whose success callback posts an exit event and closes the page.
 */
package com.rallevel.webcenter.app.mooc.exam.answersheet;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

public class AnswerSheetFragment extends BaseMvpFragment<AnswerSheetPresenter> implements AnswerSheetContract.IView
{

    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;
    private boolean mIsOver;
    private String mCourseOpenId;
    private String mWorkExamId;
    private int mWorkExamType;
    private long mUserTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: type 0 sends the submission to the
        // homework path, and status false keeps the button visible.
        if (getArguments() != null)
        {
            mWorkExamType = getArguments().getInt("ykt_type");
            mCourseOpenId = getArguments().getString("ykt_course_open_id");
            mWorkExamId = getArguments().getString("ykt_res_id");
            mUserTime = getArguments().getLong("ykt_time");
            mIsOver = getArguments().getBoolean("ykt_status");
        }
    }

    @Override
    protected void initPresenter()
    {
        mPresenter = new AnswerSheetPresenter();
    }

    @Override
    public void initView()
    {
        mRvList.setLayoutManager(new GridLayoutManager(getContext(), 8));
        // The adapter holds the static list itself, so flags changed through AnswerSheet show once
        // the adapter redraws. Each label is the adapter position plus one, so position 0 reads
        // "1".
        BaseAdapter<BeanAnswerSheet, BaseViewHolder> adapter = new BaseAdapter<BeanAnswerSheet, BaseViewHolder>(R.layout.item_circle, AnswerSheet.mAnswerSheets)
        {
            @Override
            protected void convert(BaseViewHolder helper, BeanAnswerSheet item)
            {
                // Answered entries get the main-colour circle and unanswered ones get the red
                // circle.
                helper.setBackgroundRes(R.id.iv_answer_sheet, item.isDo() ? R.drawable.ic_svg_circle_maincolor
                        : R.drawable.ic_svg_circle_red);

                helper.setText(R.id.iv_answer_sheet, String.valueOf(helper.getAdapterPosition() + 1));
            }
        };
        mRvList.setAdapter(adapter);

        // The posted position is zero-based and matches the index in AnswerSheet.mAnswerSheets.
        // The page is popped before the event goes out.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            getActivity().onBackPressed();
            MessageEvent event = new MessageEvent();
            event.setKey("ykt_refresh_news_count");
            event.setObj(position);
            EventBus.getDefault().post(event);

        });

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (mIsOver)
        {
            mBtnSubmit.setVisibility(View.INVISIBLE);
        } else
        {
            mBtnSubmit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initTopView(View contentView)
    {
        super.initTopView(contentView);
        mToolbarTitle.setText("答题卡");
    }

    @Override
    protected int setLayout()
    {
        return R.layout.web_mooc_fragment_answer_sheet;
    }


    @OnClick(R2.id.btn_submit)
    public void onViewClicked()
    {
        // The flag turns true as soon as one entry is unanswered. An empty list leaves it false,
        // so the sheet submits without asking.
        boolean isAllDone = false;
        for (BeanAnswerSheet bean : AnswerSheet.mAnswerSheets)
        {
            if (!bean.isDo())
            {
                isAllDone = true;
            }
        }

        if (isAllDone)
        {
            // Confirm dismisses the dialog and submits. Cancel only dismisses it and leaves the
            // sheet open.
            new SweetAlertDialog(getContext(), 3)
                    .setTitleText("提示")
                    .setContentText("存在题目尚未作答,是否要提交")
                    .setConfirmClickListener(dialog -> {
                        dialog.dismiss();
                        submit();
                    })
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setCancelClickListener(Dialog::dismiss)
                    .show();
        } else
        {
            submit();
        }
    }

    private void submit()
    {
        // Type 2 goes to the exam call, which takes no type. Every other value goes to the
        // homework call along with the type.
        if (mWorkExamType == 2)
        {
            mPresenter.submitExam(mCourseOpenId, AnswerSheet.getUniqueId(), mWorkExamId, mUserTime);
        } else
        {
            mPresenter.submitHomework(mCourseOpenId, AnswerSheet.getUniqueId(), mWorkExamId, mWorkExamType, mUserTime);
        }
    }

    @Override
    public void submitSuccess(@NotNull String message)
    {
        // The exit event is posted before this page pops itself, so any subscriber for that key
        // hears it first.
        MessageEvent event = new MessageEvent();
        event.setKey("ykt_exit_page");
        EventBus.getDefault().post(event);
        getActivity().onBackPressed();
        showMessage(message);
    }

    /**
     * Left empty because the sheet has no paging.
     */
    @Override
    public void setCurrentPage(PageType currentPage)
    {

    }

    @Override
    public void showMessage(String message)
    {
        showToast(message);
    }

}
