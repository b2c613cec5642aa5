/*
 * Shows the questions in GlobalVariablesQuestion's selection as a checkable list. Each question's
 * score can be stepped up or down, set in bulk, or the question removed. The adapter is bound to
 * the shared selection list itself, while mCurrentSubjectList tracks the ticked subset. That
 * subset is written back to the shared current list before leaving for more picking, before going
 * on to test creation, and on back. Removal and score edits post EventBus events, which this
 * screen receives to refresh its title and list; other screens can close it with
 * finish_selected_question_activity.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.test.bean.BeanSubject;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestItemInfo;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.utils.ToastUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class SelectedQuestionActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * This is a format string whose %d is filled with the selection count; with 3 selected, the
     * title ends in (3).
     */
    private String title = "已选题目(%d)";
    private XListView lvSelectedQuestion;
    private TextView tvSelectedConfirm, tv_batch_score;
    private GeneralAdapter<BeanSubject> mAdapter;
    /**
     * This is the shared selection list itself, so toggles made on any screen show up here after
     * the adapter is notified.
     */
    private List<BeanSubject> subjectListAll;
    /**
     * Holds the ticked subset of subjectListAll; batch scoring and the select-all box act only on
     * it.
     */
    private List<BeanSubject> mCurrentSubjectList;
    private LayoutInflater inflater;
    private String testId, testTitle;
    /**
     * This scratch field is shared by all rows; each bind sets it from that row's question before
     * showing it.
     */
    private int score;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private Intent intent;
    private RelativeLayout mSelectAll;
    private CheckBox mCbSelectAll;

    /**
     * Matches any HTML tag; it is applied only after img tags have been replaced.
     */
    private String removeTag = "<[^>]*>";
    /**
     * Matches an img tag so it can be swapped for a placeholder before the other tags are
     * stripped.
     */
    private String img = "<img[^>]*>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_question_tea);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        testTitle = getIntent().getStringExtra("title");
        initTopView();
        initView();
        // Must run after initView, which fills subjectListAll for the adapter, and before
        // updateTitle, which notifies that adapter.
        initListView();
        updateTitle();
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("继续选题");
        mRightButton.setOnClickListener(view -> {
            // Saves the ticked subset so that a later return here restores it. The picker gets the
            // same extras this screen received.
            GlobalVariablesQuestion.setCurrentQuestionList(mCurrentSubjectList);
            intent = new Intent(SelectedQuestionActivity.this, SelectSubjectActivity.class);
            intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, faceInfo);
            intent.putExtra("testId", testId);
            intent.putExtra("title", testTitle);
            startActivity(intent);
        });
    }

    private void updateTitle() {
        mToolTitle.setText(String.format(title, GlobalVariablesQuestion.getQuestionCount()));
        mAdapter.notifyDataSetChanged();
    }

    private void updateScore() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        faceInfo = (BeanZjyFaceTeachBase.BeanZjyFaceTeach) getIntent()
                .getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        testId = getIntent().getStringExtra("testId");
        lvSelectedQuestion = (XListView) findViewById(R.id.lv_selected_question);
        tvSelectedConfirm = (TextView) findViewById(R.id.tv_selected_confirm);
        tv_batch_score = (TextView) findViewById(R.id.tv_batch_score);
        tv_batch_score.setOnClickListener(this);
        subjectListAll = GlobalVariablesQuestion.getQuestionList();
        // Reuses a ticked subset saved by an earlier visit; if none is saved, it starts from a new
        // empty list.
        if (GlobalVariablesQuestion.getCurrentQuestionList().size() != 0) {
            mCurrentSubjectList = GlobalVariablesQuestion.getCurrentQuestionList();
        } else {
            mCurrentSubjectList = new ArrayList<>();
        }
        lvSelectedQuestion.setPullRefreshEnable(false);
        lvSelectedQuestion.setPullLoadEnable(false);
        mCbSelectAll = (CheckBox) findViewById(R.id.cb_select_all);
        mSelectAll = (RelativeLayout) findViewById(R.id.select_all);
        mSelectAll.setOnClickListener(this);
        tvSelectedConfirm.setOnClickListener(this);
    }

    private void initListView() {
        mAdapter = new GeneralAdapter<BeanSubject>(this, subjectListAll, R.layout.item_listview_subject_tea) {
            @Override
            public void initItemView(ViewHolder holder, BeanSubject info, int position) {

                // Captured before the listeners are set; the score text further down shows this
                // value.
                score = info.getScore();
                ImageView reduceScore = (ImageView) holder.getView(R.id.img_reduce_score);
                TextView tvScore = (TextView) holder.getView(R.id.tv_score);
                ImageView addScore = (ImageView) holder.getView(R.id.img_add_score);
                View dividerView = holder.getView(R.id.subject_list_divider);
                // Hides the divider above the first row only.
                dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

                CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_subject_number);
                holder.getView(R.id.tv_subject_number).setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
                // The tick comes from the question's own checked flag; onItemClick and select-all
                // keep that flag in step with mCurrentSubjectList.
                checkBox.setChecked(info.isChecked());
                //试题类型
                holder.setText(R.id.tv_subject_type, info.getSubjectType().getTypeString());
                //试题题目
                HtmlView stem = (HtmlView) holder.getView(R.id.tv_subject_title);
                stem.setText(info.getTitle());

                //试题难度
                holder.setText(R.id.tv_subject_difficulty, "难度：" + info.getDefficultyLevel());
                //试题所属知识点
                if (!TextUtils.isEmpty(info.getKnowledgeTitle())) {
                    holder.setText(R.id.tv_subject_knowledge, "知识点：" + info.getKnowledgeTitle());
                } else {
                    holder.setText(R.id.tv_subject_knowledge, "");
                }

                // Lowers the score by one while it is above 0, so 1 becomes 0 and a tap at 0 only
                // shows a message. The row is redrawn when the update_score event reaches
                // onEventMainThread.
                reduceScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.getScore() > 0) {
                            score = info.getScore() - 1;
                            info.setScore(score);
                            SelectSubjectActivity.updateScore();
                        } else {
                            ToastUtil.showShort("最低分不能低于0分");
                        }

                    }
                });
                // Raises the score by one up to 100: 99 becomes 100, and taps after that only show
                // a message.
                addScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.getScore() < 100) {
                            score = info.getScore() + 1;
                            info.setScore(score);
                            SelectSubjectActivity.updateScore();
                        } else {
                            ToastUtil.showShort("最高分不能高于100分");
                        }
                    }
                });
                // Shows the value read when the row was bound; a click's new score appears when
                // the event makes the adapter redraw.
                tvScore.setText(score + "分");
                LinearLayout llOptions = (LinearLayout) holder.getView(R.id.ll_item_select_subject_option);
                List<BeanTestItemInfo> optionsList = info.getList();
                // Clears option views left in a recycled row before rebuilding them for this
                // question.
                llOptions.removeAllViews();
                for (int i = 0; i < optionsList.size(); i++) {
                    llOptions.addView(getOptionView(llOptions, optionsList.get(i), i));
                }
                ImageView selectStatus = (ImageView) holder.getView(R.id.img_select_subject_status);
                selectStatus.setImageResource(R.drawable.ic_svg_trash);
                selectStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unticks the question and drops it from the subset. toggleQuestion then
                        // removes it from the shared selection, recording its id if it came with
                        // an edited test. The posted event makes updateTitle refresh both the
                        // count and the list.
                        mCurrentSubjectList.remove(info);
                        info.setChecked(false);
                        GlobalVariablesQuestion.toggleQuestion(info);
                        SelectSubjectActivity.updateSelectedQuestionNumber();
                    }
                });
            }
        };

        lvSelectedQuestion.setAdapter(mAdapter);
        lvSelectedQuestion.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeanSubject info = (BeanSubject) parent.getAdapter().getItem(position);
        // Flips the question's checked flag and adds it to the subset or removes it from the
        // subset to match.
        info.setChecked(!info.isChecked());
        if (info.isChecked()) {
            mCurrentSubjectList.add(info);
        } else {
            mCurrentSubjectList.remove(info);
        }
        // The select-all box is ticked only when the subset is as large as the whole list, for
        // example 3 of 3.
        if (mCurrentSubjectList.size() != subjectListAll.size()) {
            mCbSelectAll.setChecked(false);
        } else {
            mCbSelectAll.setChecked(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Saves the ticked subset so the next visit to this screen restores it.
        GlobalVariablesQuestion.setCurrentQuestionList(mCurrentSubjectList);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_selected_confirm) {
            //确定选题
            if (GlobalVariablesQuestion.getQuestionCount() > 0) {
                GlobalVariablesQuestion.setCurrentQuestionList(mCurrentSubjectList);
                intent = new Intent(SelectedQuestionActivity.this, CreateTestActivity.class);
                intent.putExtra("testId", testId);
                intent.putExtra("title", testTitle);
                intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, faceInfo);
                startActivity(intent);
            } else {
                ToastUtil.showShort("您还没有选择题目，请去选择题目");
            }
        } else if (id == R.id.tv_batch_score) {
            //批量分值
            if (mCurrentSubjectList.size() > 0) {
                // Batch scoring needs at least one ticked question; the entered value is applied
                // only to the ticked ones.
                new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("请输入每题的分数")
                        .setContentEditHint("请输入1-100以内的自然数")
                        .setCancelText("取消")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            String score = sweetAlertDialog.getContentEditText();
                            // Empty or non-numeric input keeps the dialog open. A value above 100 or
                            // below 1 shows a message and closes the dialog without changing any score.
                            if (TextUtils.isEmpty(score)) {
                                showToast("请输入分数");
                                return;
                            }
                            int value;
                            try {
                                value = Integer.parseInt(score);
                            } catch (NumberFormatException e) {
                                showToast("请输入1-100以内的自然数");
                                return;
                            }
                            if (value > 100) {
                                ToastUtil.showLong("分值不能超过100");
                            } else if (value < 1) {
                                ToastUtil.showLong("请输入1-100以内的自然数");
                            } else if (!score.equals("")) {
                                setAllScore(score);
                            }

                            sweetAlertDialog.dismiss();
                        })
                        .setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                        .show();
            } else {
                ToastUtil.showShort("没有选中任何题目");
            }
        } else if (id == R.id.select_all) {
            selectAllClick();
        }
    }

    /**
     * Only ticked questions change; unticked ones keep their own scores. The dialog has already
     * limited the value to 1 through 100.
     */
    public void setAllScore(String score) {
        for (BeanSubject subject : mCurrentSubjectList) {
            subject.setScore(Integer.parseInt(score));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void selectAllClick() {
        // Any partial tick state becomes all ticked, and only a full tick clears; for example, 2
        // of 3 ticked becomes 3 of 3.
        if (mCurrentSubjectList.size() != subjectListAll.size()) {
            mCurrentSubjectList.clear();
            mCurrentSubjectList.addAll(subjectListAll);
            mCbSelectAll.setChecked(true);
            setAllCheckbox(true);
        } else {
            mCurrentSubjectList.clear();
            mCbSelectAll.setChecked(false);
            setAllCheckbox(false);
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Sets the flag on every question in the list, which is what the row checkboxes display.
     */
    public void setAllCheckbox(boolean isCheck) {
        for (BeanSubject subject : subjectListAll) {
            subject.setChecked(isCheck);
        }
    }

    /**
     * Produces plain text from HTML. img tags are replaced first, because the general tag pattern
     * would otherwise delete them. A null input gives an empty string.
     */
    public String removeTag(String html) {
        if (html == null) {
            return "";
        }
        String replaceImgTag = html.replaceAll(img, "[图片]");  //替换掉img标签
        String replaceTag = replaceImgTag.replaceAll(removeTag, "");
        return replaceTag;
    }

    private View getOptionView(ViewGroup parent, BeanTestItemInfo optionInfo, int position) {
        View view = inflater.inflate(R.layout.item_listview_subject_option_tea, parent, false);
        TextView tvOptionNumber = (TextView) view.findViewById(R.id.tv_subject_option_number);
        HtmlView content = (HtmlView) view.findViewById(R.id.tv_subject_option_content);
        // The option's index picks its label from Constant.OPTIONS, followed by a dot.
        tvOptionNumber.setText(Constant.OPTIONS[position] + ".");
        content.setText(optionInfo.getContent());

        return view;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MessageEvent event) {
        // A selection change refreshes both the count in the title and the list, since updateTitle
        // also notifies the adapter.
        if (StringUtils.isEqual("test_select_questions_change", event.getKey())) {//选中题目增加、删除
            updateTitle();
        }
        if (StringUtils.isEqual("finish_selected_question_activity", event.getKey())) {
            finish();
        }
        // Score edits only redraw the list; the title count stays the same.
        if (StringUtils.isEqual("update_score", event.getKey())) {
            updateScore();
        }
    }

}
