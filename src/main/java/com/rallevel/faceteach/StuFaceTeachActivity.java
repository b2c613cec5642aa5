/*
 * Acts as a dispatcher: it reads a JSON string and an integer type from its intent, parses the
 * JSON into a BeanStuClassActivity, opens the screen for that type and then finishes itself. Some
 * types start a dedicated activity with the bean as an extra. Others open a fragment through
 * startContainerActivity with a bundle. The inline labels name the kind of class activity each
 * type is.
 */
package com.rallevel.faceteach;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.rallevel.faceteach.app.common.require.RequireFragment;
import com.rallevel.faceteach.app.student.ask.AskDetailsActivity;
import com.rallevel.faceteach.app.student.brainstorm.reply.ReplyStormFragment;
import com.rallevel.faceteach.app.student.discuss.discussreply.DiscussReplyFragment;
import com.rallevel.faceteach.app.student.exam.answerexam.AnswerExamFragment;
import com.rallevel.faceteach.app.student.questionnaire.QuestionnaireActivity;
import com.rallevel.faceteach.app.student.sign.SignDetailActivity;
import com.rallevel.faceteach.app.student.sign.SignResultActivity;
import com.rallevel.faceteach.app.student.vote.StuAttendVoteFragment;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.seltavex.libraryframework.base.BaseActivity;

@Route(path = "/faceteach/StuFaceTeachActivity")
public class StuFaceTeachActivity extends BaseActivity {

    public String json;
    /**
     * Taken from "ykt_data_type" with 0 as the default; 0 or any value outside 1 to 9 opens
     * nothing and only finishes.
     */
    private int mType;

    @Override
    public void initView() {
        BeanStuClassActivityBase.BeanStuClassActivity theBean =
                new Gson().fromJson(json, BeanStuClassActivityBase.BeanStuClassActivity.class);


        // Shared bundle carrying the parsed bean under its TAG, used by types 3, 5 and 6.
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanStuClassActivityBase.BeanStuClassActivity.TAG, theBean);

        if (mType == 1) {    //签到活动
            // For type 1 the gesture decides the screen: an empty or null gesture opens the result
            // view, otherwise the detail view.
            if (TextUtils.isEmpty(theBean.getGesture())) {
                Intent intent1 = new Intent(this, SignResultActivity.class);
                intent1.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG, theBean);
                startActivity(intent1);
            } else {
                Intent intent = new Intent(this, SignDetailActivity.class);
                intent.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG, theBean);
                startActivity(intent);
            }
        } else if (mType == 2) { //提问活动
            Intent intent = new Intent(this, AskDetailsActivity.class);
            intent.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG, theBean);
            startActivity(intent);

        } else if (mType == 3) { //讨论活动
            theBean.setState(2);
            startContainerActivity(DiscussReplyFragment.class.getCanonicalName(), bundle);

        } else if (mType == 4) { //头脑风暴
            // Type 4 builds its own bundle with the same content as the shared one.
            Bundle mBundle = new Bundle();
            mBundle.putParcelable(BeanStuClassActivityBase.BeanStuClassActivity.TAG, theBean);
            startContainerActivity(ReplyStormFragment.class.getCanonicalName(), mBundle);

        } else if (mType == 5) {//测验
            startContainerActivity(AnswerExamFragment.class.getCanonicalName(), bundle);

            //学情投票
        } else if (mType == 6) {
            startContainerActivity(StuAttendVoteFragment.class.getCanonicalName(), bundle);

            //学情问卷
        } else if (mType == 7) {
            Intent intent = new Intent(this, QuestionnaireActivity.class);
            intent.putExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG, theBean);
            startActivity(intent);

            //课前课后预习
        } else if (mType == 8 ||
                mType == 9) {
            // Types 8 and 9 pass only the activity id and open class id, not the bean, and differ
            // only in classState: "1" for 8 and "2" for 9.
            Bundle mBundle = new Bundle();
            mBundle.putString("ykt_teach_id", theBean.getActivityId());
            mBundle.putString("ykt_open_class_id", theBean.getOpenClassId());
            if (mType == 8) {
                mBundle.putString("classState", "1");
            } else {
                mBundle.putString("classState", "2");
            }
            startContainerActivity(RequireFragment.class.getCanonicalName(), mBundle);
        }
        // Runs for every type, including unmatched ones, so this activity closes right after
        // dispatching.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        json = getIntent().getStringExtra("ykt_bundle_data");
        mType = getIntent().getIntExtra("ykt_data_type", 0);
        // initView runs only after both extras are read, since it parses json and branches on
        // mType.
        initView();
    }
}
