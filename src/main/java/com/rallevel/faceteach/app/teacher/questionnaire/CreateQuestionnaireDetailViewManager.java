/*
 * Drives the form for adding or editing one questionnaire subject and sending it to the server.
 * The constructor finds the views. It then loads an existing subject's title and options or starts
 * a new subject, and builds the option rows. The two buttons pick the option set; for types other
 * than 3, the typed options arrive through customVote, which fills selections. createVote checks
 * the title and selections, copies them into the subject, and release sends it through
 * QuestionnaireManager. The manager then calls back addQuestionSuccess, which hands the subject to
 * the calling Activity, or requestFail.
 */
package com.rallevel.faceteach.app.teacher.questionnaire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.adapter.AddVoteOptionAdapter;
import com.rallevel.faceteach.adapter.FullyLinearLayoutManager;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestionnaireSubject;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.DocJson;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.http.JsonObject;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the manager's callback for the add request, so the
 * progress dialog opened in release is closed in one of those two callbacks.
 */
public class CreateQuestionnaireDetailViewManager extends BaseViewManager implements
        View.OnClickListener, QuestionnaireManager.IAddQuestionOperation {
    private Button btnLeft;
    private Button btnRight;

    private RecyclerView rv_custom_list;
    private TextView mEtSubjectTitle;

    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    /**
     * 1 and 2 show the editable option rows; any other value hides them and uses the fixed pairs
     * set by voteForO and voteTorF.
     */
    private int questionType;
    /**
     * Null on entry means a new subject; initData then creates one, so later code can rely on it
     * being set.
     */
    private BeanQuestionnaireSubject mSubject;
    /**
     * Options sent as DataJson; each DocJson holds a position and a text.
     */
    private List<DocJson> selections;
    private AddVoteOptionAdapter mVoteAdapter;//自定义 适配器
    /**
     * Text of each option row, one entry per row; a new subject starts with two blank entries.
     */
    private List<String> mList;//自定义 数组
    private QuestionnaireManager mManager;
    private SweetAlertDialog dialog;
    private String questionnaireId;


    public CreateQuestionnaireDetailViewManager(Context mContext, BeanQuestionnaireSubject mSubject,
                                                int questionType, BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo, String questionnaireId) {
        // mContext must be set before initView, which finds the views and creates the manager from
        // it.
        this.mContext = mContext;
        this.mSubject = mSubject;
        this.mFaceInfo = mFaceInfo;
        this.questionnaireId = questionnaireId;
        this.questionType = questionType;
        initView();
    }

    /**
     * 删除自定义选项
     *
     * @param position 当前子项索引
     */
    private void delSelection(int position) {
        // At two rows or fewer the delete is refused, so the form never drops below two options.
        // Example: rows A, B, C; deleting position 1 leaves A, C.
        if (mList.size() <= 2) {
            ToastUtil.showShort("至少保留两个选项");
        } else if (mList.size() > 2) {
            mList.remove(position);
            mVoteAdapter.notifyItemRemoved(position);
            // Rebinds the rows after the gap so each shows its new position.
            mVoteAdapter.notifyItemRangeChanged(position, mList.size());
        }
    }

    /**
     * The options the form shows, in order, with the text typed into each.
     */
    public List<String> getOptions() {
        // Returns the field itself; no copy is made here.
        return mList;
    }

    /**
     * 添加自定义选项
     */
    private void addSelection() {
        mList.add("");
        // Inserts at the new last index; with three rows before the add, that is index 3.
        mVoteAdapter.notifyItemInserted(mList.size() - 1);
        mVoteAdapter.notifyItemRangeChanged(mList.size() - 1, mList.size());
        // The title stops taking focus here; a tap on it makes it focusable again in onClick.
        mEtSubjectTitle.setFocusable(false);
    }

    private void initData() {
        //编辑题目
        if (mSubject != null) {
            mEtSubjectTitle.setText(mSubject.getTitle());
            selections = mSubject.getDataJson();
            // For an edited subject, the stored type and questionnaire id replace the ones passed
            // to the constructor.
            questionType = mSubject.getQuestionType();
            questionnaireId = mSubject.getQuestionnaireId();
            mList.clear();
            List<DocJson> list = mSubject.getDataJson();
            // Blank entries come first so each set below has a slot, and texts then land by
            // sortOrder rather than by list order. Example: items (1, "x") and (0, "y") give rows
            // y, x. Each sortOrder must lie in 0 to size-1, or set throws.
            for (int i = 0; i < mSubject.getDataJson().size(); i++) {
                mList.add("");
            }
            for (int i = 0; i < mSubject.getDataJson().size(); i++) {
                mList.set(list.get(i).getSortOrder(), list.get(i).getContent());
            }
        } else {//添加题目
            mSubject = new BeanQuestionnaireSubject();
            mSubject.setQuestionType(questionType);
            mSubject.setQuestionnaireId(questionnaireId);
            // A new subject starts with the left button pressed and the agree/oppose pair. That
            // pair is what a type 3 subject gets when the user never touches the buttons; types 1
            // and 2 get the typed options from customVote instead.
            leftPressed();
            voteForO();
        }
        // Runs in both modes, so an edited subject gets the button state and list visibility of
        // its stored type.
        if (questionType == 1) {
            leftPressed();
            rv_custom_list.setVisibility(View.VISIBLE);
        } else if (questionType == 2) {
            rightPressed();
            rv_custom_list.setVisibility(View.VISIBLE);
        } else {
            rv_custom_list.setVisibility(View.GONE);
            // Type 3 relabels the buttons as the two fixed pairs: left matches voteForO, right
            // matches voteTorF.
            btnLeft.setText("赞成/反对");
            btnRight.setText("正确/错误");
        }
    }

    private void initListView() {
        // A new subject starts with two blank rows, the minimum delSelection allows; an edited one
        // keeps the rows that initData filled.
        if (mList.size() == 0) {
            mList.add("");
            mList.add("");
        }
        rv_custom_list.setLayoutManager(new FullyLinearLayoutManager(mContext));
        mVoteAdapter = new AddVoteOptionAdapter(this.mContext);
        mVoteAdapter.setAdapterList(mList);
        rv_custom_list.setItemAnimator(new DefaultItemAnimator());
        rv_custom_list.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        //设置adapter
        rv_custom_list.setAdapter(mVoteAdapter);
        // Item clicks delete the row at that position, and the other callback appends a blank row.
        mVoteAdapter.setOnItemClickLitener((view, position) -> {
            delSelection(position);
        });
        mVoteAdapter.setOnItemRemoveClickLitener((view, position) -> {
            addSelection();
        });
    }

    private void initView() {
        mManager = new QuestionnaireManager(mContext);
        mManager.setAddQuestionListener(this);
        // Both lists are created before initData, which writes into them.
        mList = new ArrayList<>();
        selections = new ArrayList<>();
        btnLeft = (Button) actFindViewByID(R.id.button_left);
        btnRight = (Button) actFindViewByID(R.id.button_right);
        rv_custom_list = (RecyclerView) actFindViewByID(R.id.rv_custom_list);
        mEtSubjectTitle = actFindEditextById(R.id.et_subject_title);
        mEtSubjectTitle.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        // initData must run before initListView: it fills mList, and initListView adds blank rows
        // only when mList is still empty.
        initData();
        initListView();
    }

    /**
     * Left button shown pressed and right one normal; rightPressed is the mirror image.
     */
    private void leftPressed() {
        btnLeft.setBackgroundResource(R.drawable.shape_questionnaire_select_btn_left_press);
        btnLeft.setTextColor(getResourceColor(R.color.white));
        btnRight.setBackgroundResource(R.drawable.shape_questionnaire_select_btn_right_normal);
        btnRight.setTextColor(getResourceColor(R.color.mainColor));
    }

    private void rightPressed() {
        btnLeft.setBackgroundResource(R.drawable.shape_questionnaire_select_btn_left_normal);
        btnLeft.setTextColor(getResourceColor(R.color.mainColor));
        btnRight.setBackgroundResource(R.drawable.shape_questionnaire_select_btn_right_press);
        btnRight.setTextColor(getResourceColor(R.color.white));
    }

    private void voteForO() {
        selections.clear();
        // Positions 0 and 1 match the sortOrder used to place texts when a subject is edited.
        selections.add(new DocJson(0, "赞成"));
        selections.add(new DocJson(1, "反对"));
    }

    private void voteTorF() {
        selections.clear();
        selections.add(new DocJson(0, "正确"));
        selections.add(new DocJson(1, "错误"));
    }

    public void createVote() {
        //题目标题的验证
        if (StringUtils.isEmpty(mEtSubjectTitle.getText().toString().trim())) {
            ToastUtil.showShort("请输入题目的标题");
            return;
        }
        // For types 1 and 2, customVote fills selections with the typed options, and leaves none
        // when one is blank, so this check stops the send.
        if (selections.size() == 0) {
            ToastUtil.showShort("请选择题目的选项或输入选项内容");
            return;
        }
        // The title is stored untrimmed, although the check above trims it.
        mSubject.setTitle(mEtSubjectTitle.getText().toString());
        mSubject.setDataJson(selections);
        release();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_left) {
            leftPressed();
            // For type 3, the left button only swaps in the agree/oppose pair. For other types it
            // switches to type 1 and clears selections, so customVote must fill them again before
            // createVote will send.
            if (3 == mSubject.getQuestionType()) {
                voteForO();
                rv_custom_list.setVisibility(View.GONE);
            } else {
                mSubject.setQuestionType(1);
                selections.clear();
                rv_custom_list.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.button_right) {
            rightPressed();
            if (3 == mSubject.getQuestionType()) {
                voteTorF();
                rv_custom_list.setVisibility(View.GONE);
            } else {
                // Sets type 2; as with the left button, customVote must refill selections.
                mSubject.setQuestionType(2);
                selections.clear();
                rv_custom_list.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.et_subject_title) {
            // Restores the focus that addSelection took away.
            mEtSubjectTitle.setFocusable(true);
            mEtSubjectTitle.setFocusableInTouchMode(true);
            mEtSubjectTitle.requestFocus();
            mEtSubjectTitle.requestFocusFromTouch();
        }
    }

    /**
     * 自定义选项转化. A type 3 subject keeps the pair its buttons chose.
     *
     * @param selectionMap 需要转化的map, empty when an option is blank
     */
    public void customVote(HashMap<Integer, String> selectionMap) {
        if (3 == mSubject.getQuestionType()) {
            return;
        }
        mapToString(selectionMap);
    }

    private void mapToString(HashMap<Integer, String> map) {
        selections.clear();
        int i = 0;
        // Placeholders come first, one per entry, and then each text is put at its key. Example:
        // {1:"B", 0:"A"} gives [(0,"A"), (1,"B")]. Keys must run from 0 to size-1, since a key at
        // or past the size makes set throw. An empty map leaves selections empty.
        while (i < map.size()) {
            selections.add(new DocJson(i, ""));
            i++;
        }
        for (int key : map.keySet()) {
            selections.set(key, new DocJson(key, map.get(key)));//按键的序号放入选项列表
        }
    }

    private void release() {
        Gson gson = new Gson();
        // DataJson goes in as a JSON string, so the body carries the options as text rather than
        // as an array. SourceType is always 2 here.
        JSONObject jsonObject = new JsonObject();
        try {
            jsonObject.put("Id", mSubject.getId());
            jsonObject.put("QuestionnaireId", mSubject.getQuestionnaireId());
            jsonObject.put("ActivityId", mFaceInfo.getId());
            jsonObject.put("QuestionType", mSubject.getQuestionType());
            jsonObject.put("Title", mSubject.getTitle());
            jsonObject.put("DataJson", gson.toJson(mSubject.getDataJson()));
            jsonObject.put("SourceType", 2);
        } catch (JSONException e) {
            // A failed put is only logged; the request below is still sent.
            e.printStackTrace();
        }
        Log.e("release: ", gson.toJson(mSubject.getDataJson()));
        dialog = new SweetAlertDialog(mContext,
                SweetAlertDialog.PROGRESS_TYPE).setTitleText("请稍候");
        // The dialog stays up until addQuestionSuccess or requestFail closes it.
        dialog.show();
        mManager.addQuestion(jsonObject.toString());
    }

    @Override
    public void addQuestionSuccess(String questionnaireId, String questionID) {
        Intent intent = new Intent();
        // The server's ids are written into the subject before it is handed back.
        mSubject.setId(questionID);
        mSubject.setQuestionnaireId(questionnaireId);
        // The calling Activity receives result code 4112 with this extra once onBackPressed closes
        // the screen; mContext must be an Activity for these casts.
        intent.putExtra("BeanQuestionnaireSubject", mSubject);
        ((Activity) mContext).setResult(4112, intent);
        ((Activity) mContext).onBackPressed();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void requestFail(String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtil.showLong(msg);
    }
}
