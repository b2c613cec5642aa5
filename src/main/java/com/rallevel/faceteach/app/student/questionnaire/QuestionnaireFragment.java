/*
 * Shows one questionnaire question with its options and sends the student's answer to the server
 * on every option click. onCreate loads the question and ids from the arguments, or from a
 * "saveState" bundle that onDestroyView and onSaveInstanceState store back into the arguments.
 * onActivityCreated then builds the views and a click handler for the question type. saveAnswer
 * posts through QuestionnaireManager, which calls saveQuestionSuccess here, and this passes the
 * question's position plus one to the ISaveQuestionCallback set by the host.
 */
package com.rallevel.faceteach.app.student.questionnaire;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.adapter.FullyLinearLayoutManager;
import com.rallevel.faceteach.http.JsonObject;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.base.BaseFragment;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireFragment extends BaseFragment implements QuestionnaireManager.ISaveStuQuestionAnswer {

    private static String QUESTIONNAIRE_STU_ID = "questionnaire_Stu_Id";
    private static String BEAN_QUESTION = "bean_question";
    private static String COURSE_BEAN_STU = "Course_Bean_Stu";
    private static String ACTIVITY_ID = "Activity_Id";
    private static String QUESTION_POSITION = "question_position";

    private View mRootView;
    private Bundle mSaveState;
    private RecyclerView rv_test_stu;
    private QuestionnaireSelectionAdapter mAdapter;
    /**
     * Selected options of a multiple-choice question, keyed by list position with the option's
     * SortOrder as value; each initView call recreates it empty.
     */
    private SparseIntArray answerlist;
    private BeanQuestionnaire.QuestionListBean mQuestion;
    private String questionnaireStuId;
    private String activityId;
    private String mOpenClassId;
    private QuestionnaireManager mManager;
    private ISaveQuestionCallback mSaveQuestionCallback;
    private int questionPosition;
    /**
     * SortOrder of the last clicked option; -1 means nothing has been clicked since this fragment
     * instance was created.
     */
    private int sortOrder = -1;

    private void initAdapter() {
        mAdapter = new QuestionnaireSelectionAdapter(mQuestion.getDataJson(), getActivity(), mQuestion.getQuestionType());
        rv_test_stu.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        rv_test_stu.setAdapter(mAdapter);
        if (mQuestion.getQuestionType() == 2) {//多选
            // Each click toggles the position: if absent (read as -1) it is added, if present it
            // is removed. The answer lists the selected positions, which SparseIntArray keeps
            // sorted by key. For example, clicking position 2 then 0 gives keys [0, 2], whose
            // toString "[0, 2]" is stripped to "0,2". Deselecting everything sends an empty
            // string.
            mAdapter.setOnItemClickListener((position) -> {
                sortOrder = mQuestion.getDataJson().get(position).getSortOrder();
                if (answerlist.get(position, -1) == -1) {
                    answerlist.put(position, sortOrder);
                } else {
                    answerlist.delete(position);
                }
                List<Integer> idList = new ArrayList<>();
                for (int i = 0; i < answerlist.size(); i++) {
                    idList.add(answerlist.keyAt(i));
                }
                String answer = idList.toString();
                answer = answer.replaceAll(" ", "");
                answer = answer.replaceAll("]", "");
                answer = answer.replaceAll("\\[", "");
                saveAnswer(answer);
            });
        } else if (mQuestion.getQuestionType() == 1 || mQuestion.getQuestionType() == 3) {//判断题和单选题
            mAdapter.setOnItemClickListener((position) -> {
                // After an earlier pick the list is redrawn before the new choice is stored. Both
                // branches record the clicked option's SortOrder, which alone is sent, e.g. "3"
                // for an option whose SortOrder is 3.
                if (sortOrder != -1) {
                    mAdapter.notifyDataSetChanged();
                    sortOrder = mQuestion.getDataJson().get(position).getSortOrder();
                } else {
                    sortOrder = mQuestion.getDataJson().get(position).getSortOrder();
                }
                saveAnswer(String.valueOf(sortOrder));
            });
        }
    }

    /**
     * Packs everything the fragment needs into its arguments so the framework can recreate it with
     * the same data; onCreate reads the same keys back.
     */
    public static QuestionnaireFragment newInstance(int questionPosition, BeanQuestionnaire.QuestionListBean question, String questionnaireStuId, String activityId, String mOpenClassId) {
        Bundle bundle = new Bundle();
        bundle.putString(QUESTIONNAIRE_STU_ID, questionnaireStuId);
        bundle.putString("ykt_open_class_id", mOpenClassId);
        bundle.putParcelable(BEAN_QUESTION, question);
        bundle.putString(ACTIVITY_ID, activityId);
        bundle.putInt(QUESTION_POSITION, questionPosition);
        QuestionnaireFragment tab = new QuestionnaireFragment();
        tab.setArguments(bundle);
        return tab;
    }

    /**
     * Maps the type code to the bracketed label shown above the title: 1 single choice, 2 multiple
     * choice, 3 true/false, anything else unknown.
     */
    private String questionType(int QuestionType) {
        String string;
        switch (QuestionType) {
            case 1:
                string = "[单选题]";
                break;
            case 2:
                string = "[多选题]";
                break;
            case 3:
                string = "[判断题]";
                break;
            default:
                string = "[未知题型]";
                break;
        }
        return string;
    }


    /**
     * Returns true when an earlier saveStateToArgument left a "saveState" bundle in the arguments
     * and its values were restored; onCreate then skips the original arguments.
     */
    private boolean restoreSaveStateToArgument() {
        mSaveState = getArguments().getBundle("saveState");
        if (mSaveState != null) {
            restoreState();
            return true;
        }
        return false;
    }

    private void restoreState() {
        if (mSaveState != null) {
            mOpenClassId = mSaveState.getString("ykt_open_class_id");
            mQuestion = mSaveState.getParcelable(BEAN_QUESTION);
            questionnaireStuId = mSaveState.getString(QUESTIONNAIRE_STU_ID);
            activityId = mSaveState.getString(ACTIVITY_ID);
            questionPosition = mSaveState.getInt(QUESTION_POSITION);
        }
    }

    /**
     * Builds the answer record for this question, with SourceType always 2. A JSONException is
     * only printed, and the request is still sent with whatever keys were put before it.
     */
    private void saveAnswer(String answer) {
        JSONObject jsonObject = new JsonObject();
        try {
            jsonObject.put("Id", mQuestion.getStuQuestionId());
            jsonObject.put("QuestionnaireStuId", questionnaireStuId);
            jsonObject.put("QuestionnaireQuesId", mQuestion.getId());
            jsonObject.put("OpenClassId", mOpenClassId);
            jsonObject.put("ActivityId", activityId);
            jsonObject.put("UserId", GlobalVariables.getUserId());
            jsonObject.put("Answer", answer);
            jsonObject.put("SourceType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mManager.saveQuestion(jsonObject.toString());
    }

    private Bundle saveState() {
        Bundle state = new Bundle();
        state.putString("ykt_open_class_id", mOpenClassId);
        state.putParcelable(BEAN_QUESTION, mQuestion);
        state.putString(QUESTIONNAIRE_STU_ID, questionnaireStuId);
        state.putString(ACTIVITY_ID, activityId);
        state.putInt(QUESTION_POSITION, questionPosition);
        return state;
    }

    /**
     * Keeping the state inside the arguments lets it survive the view being destroyed and the
     * fragment being recreated, because the arguments bundle stays with the fragment.
     */
    private void saveStateToArgument() {
        mSaveState = saveState();
        if (mSaveState != null) {
            getArguments().putBundle("saveState", mSaveState);
        }
    }

    @Override
    public void initView() {
        // The manager is created once per fragment instance and reused when the view is rebuilt;
        // it reports save results back to this fragment.
        if (mManager == null) {
            mManager = new QuestionnaireManager(getActivity());
            mManager.setSaveStuQuestionAnswerListener(this);
        }
        TextView tv_test_type = mRootView.findViewById(R.id.tv_test_type);
        HtmlView tv_test_question_title = mRootView.findViewById(R.id.tv_test_question_title);
        TextView tv_test_question_score = mRootView.findViewById(R.id.tv_test_question_score);
        rv_test_stu = mRootView.findViewById(R.id.rv_test_stu);
        tv_test_question_score.setVisibility(View.GONE);
        // A fresh map on each view build means earlier multiple-choice selections are not carried
        // over.
        answerlist = new SparseIntArray();
        tv_test_type.setText(questionType(mQuestion.getQuestionType()));
        tv_test_question_title.setText(mQuestion.getTitle());
        initAdapter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (!restoreSaveStateToArgument()) {
            mOpenClassId = bundle.getString("ykt_open_class_id");
            mQuestion = bundle.getParcelable(BEAN_QUESTION);
            questionnaireStuId = bundle.getString(QUESTIONNAIRE_STU_ID);
            activityId = bundle.getString(ACTIVITY_ID);
            questionPosition = bundle.getInt(QUESTION_POSITION);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragement_class_test_stu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached across onCreateView calls, so it must first be detached from
        // its old parent, because a view can have only one parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragement_class_test_stu, container, false);
        }
        ViewGroup p = (ViewGroup) mRootView.getParent();
        if (p != null) {
            p.removeView(mRootView);
        }
        return mRootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveStateToArgument();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveStateToArgument();
    }

    @Override
    public void requestFail(String msg) {
        ToastUtil.showLong(msg);
    }

    @Override
    public void saveQuestionSuccess(String msg) {
        // Ignores the server message and reports questionPosition + 1 as a string, e.g. "1" for
        // position 0. The host callback must be set before any save completes.
        mSaveQuestionCallback.saveQuestionSuccess(String.valueOf(questionPosition + 1));
    }

    public interface ISaveQuestionCallback {
        void saveQuestionSuccess(String msg);
    }

    public void setSaveQuestionCallback(ISaveQuestionCallback SaveQuestionCallback) {
        mSaveQuestionCallback = SaveQuestionCallback;
    }
}
