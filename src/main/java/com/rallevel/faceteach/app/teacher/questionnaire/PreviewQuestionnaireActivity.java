/*
 * Lists the subjects of a questionnaire passed in through the Intent and lets the teacher delete
 * them. Each row shows its number, a type label, the title and the options lettered from
 * Constant.OPTIONS. A delete tap calls QuestionnaireManager.delQuestion. On delQuestionSuccess the
 * screen asks for the questionnaire again, and getQuestionnaireSuccess swaps the new list into the
 * adapter. addQuestionnaireSuccess does nothing here.
 */
package com.rallevel.faceteach.app.teacher.questionnaire;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestionnaireSubject;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.DocJson;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PreviewQuestionnaireActivity extends BaseActivity implements
        QuestionnaireManager.IAddQuestionnaireOperation {

    private XListView mListView;
    private GeneralAdapter<BeanQuestionnaireSubject> mAdapter;
    private List<BeanQuestionnaireSubject> mSubjects;
    private LayoutInflater inflater;
    private QuestionnaireManager mManager;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private String questionnaireId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The face-teach info and questionnaire id read here are reused in delQuestionSuccess to
        // reload the list.
        mFaceInfo = getIntent().getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        mSubjects = getIntent().getParcelableArrayListExtra("list_subject");
        questionnaireId = getIntent().getStringExtra("BeanQuestionnaire_Id");
        // The inflater is kept for getOptionView, which builds one view per option on every row
        // bind.
        this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(R.layout.faceteach_activity_preview_questionnaire_tea);
        initTopView();
        initView();
    }


    @Override
    public void initTopView() {
        super.initTopView();
        this.mToolTitle.setText("预览问卷");
    }

    @Override
    public void initView() {
        mManager = new QuestionnaireManager(this);
        mManager.setAddQuestionnaireListener(this);
        this.mListView = (XListView) findViewById(R.id.subject_list);
        // Pulling is off at both ends, so the list changes only through delete and reload.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        initListView();
    }

    private void initListView() {
        mAdapter = new GeneralAdapter<BeanQuestionnaireSubject>(this, mSubjects,
                R.layout.faceteach_item_questionnaire_subject_tea) {
            @Override
            public void initItemView(ViewHolder holder, final BeanQuestionnaireSubject info, int position) {
                // Numbers start at 1, taken from the row position.
                holder.setText(R.id.tv_subject_number, "" + (position + 1));
                TextView subjectTypeText = (TextView) holder.getView(R.id.tv_subject_type);
                // Type 1 is labelled single choice, 2 multiple choice, and any other value a
                // true/false question.
                if (info.getQuestionType() == 1) {
                    subjectTypeText.setText("单选题");
                } else if (info.getQuestionType() == 2) {
                    subjectTypeText.setText("多选题");
                } else {
                    subjectTypeText.setText("判断题");
                }
                HtmlView titleText = (HtmlView) holder.getView(R.id.tv_subject_title);
                titleText.setText(info.getTitle());
                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_item_select_subject_option);
                List<DocJson> json = info.getDataJson();
                // Recycled rows still hold the previous subject's options, so they are cleared
                // before the new ones are added.
                linearLayout.removeAllViews();
                for (int m = 0; m < json.size(); m++) {
                    linearLayout.addView(getOptionView(linearLayout, json.get(m), m));
                }
                holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the subject bound to this row; the list is refreshed only after the
                        // delete succeeds.
                        mManager.delQuestion(info.getId());
                    }
                });
            }
        };
        mAdapter.setList(mSubjects);
        mListView.setAdapter(mAdapter);
    }

    private View getOptionView(ViewGroup parent, DocJson item, int m) {
        View optionView = this.inflater.inflate(R.layout.faceteach_item_listview_subject_option_tea, parent, false);
        TextView opetionNumberText = (TextView) optionView.findViewById(R.id.tv_subject_option_number);
        HtmlView optionContentText = (HtmlView) optionView.findViewById(R.id.tv_subject_option_content);
        // The letter comes from Constant.OPTIONS by index, so a subject with more options than
        // that array holds would throw here.
        opetionNumberText.setText(Constant.OPTIONS[m] + ".");
        optionContentText.setText(item.getContent());
        return optionView;
    }

    @Override
    public void addQuestionnaireSuccess(String questionnaireId) {

    }

    @Override
    public void requestFail(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void getQuestionnaireSuccess(ArrayList<BeanQuestionnaireSubject> subjects) {
        if (subjects != null) {
            // A null result keeps the current list on screen.
            mSubjects = subjects;
            mAdapter.setList(mSubjects);
        }
    }

    @Override
    public void delQuestionSuccess(String msg) {
        // Reloads from the server instead of removing the row locally, using the ids read in
        // onCreate.
        mManager.getQuestionnaire(mFaceInfo.getId(), questionnaireId);
        ToastUtil.showShort(msg);
    }
}
