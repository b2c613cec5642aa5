/*
 * Shows a classroom question to a student and drives the answer flow. On entering the loading
 * state it requests the question's title, content and answerer list through AskResultManager. At
 * the same time it asks AskDetailsManager whether the student has already answered, and both
 * managers report back through the two callback interfaces this activity implements. When that
 * check returns text containing 未抢答, it submits an answer and shows the result. After a successful
 * answer it calls PushPresenter with the activity creator's id.
 */
package com.rallevel.faceteach.app.student.ask;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.PushPresenter;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.bean.MemberBean_Stu;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.List;

public class AskDetailsActivity extends BaseActivity implements IAskOpration, IMemberOpration {

	private AskDetailsManager mManager;

	private TextView title;

	private TextView content;
	
	
	private TextView tvSignResult;

	private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;

	private AskResultManager mAskDetailManager; 
	
	private LinearLayout llSignDetailNormal;
	
	private LoadingHasAnim loading;
	
	/**
	 * 发送个推消息
	 */
	private void sendGTMsg() {
		// The payload carries the bean's class, activity and course ids plus fixed classState,
		// type and role values, and is sent with the title to the creator id.
		JsonObject jo = new JsonObject();
		jo.addProperty("openClassId", mBeanStuClassActivity.getOpenClassId());
		jo.addProperty("classState", 2);
		jo.addProperty("activityId", mBeanStuClassActivity.getActivityId());
		jo.addProperty("courseOpenId", mBeanStuClassActivity.getCourseOpenId());
		jo.addProperty("type", 2);
		jo.addProperty("role", 1);
		PushPresenter.pushActivityToTea(mBeanStuClassActivity.getCreatorId(),mBeanStuClassActivity.getTitle(), jo.toString());
	}
	
	@Override
	public void initTopView() {
		super.initTopView();
		mToolTitle.setText("提问");
	}

	@Override
	public void initView() {
		mManager = new AskDetailsManager(this);
		mAskDetailManager = new AskResultManager(this);
		title = (TextView) findViewById(R.id.title);
		content = (TextView) findViewById(R.id.content);
		content.setMovementMethod(new ScrollingMovementMethod());
		llSignDetailNormal  =  (LinearLayout) findViewById(R.id.liSignDetailNormal);
		tvSignResult = (TextView) findViewById(R.id.tvSignResult);
		loading = (LoadingHasAnim) findViewById(R.id.loading_act_tab_main_my);
		// For askType 3 the result area is visible from the start, instead of only after an answer
		// attempt.
		if(mBeanStuClassActivity.getAskType()==3){
			llSignDetailNormal.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_details_stu);
		// The bean must be read before initView and setCurrentPageSwitch, because both dereference
		// it.
		mBeanStuClassActivity = getIntent().getParcelableExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG);
		initTopView();
		initView();
		setCurrentPageSwitch(PageType.loading);
	}

	@Override
	public void requestMemberSuccess(List<MemberBean_Stu> list, String title,String content) {
		// Content is updated only together with a non-empty title, and the member list itself is
		// not shown on this screen.
		if(!TextUtils.isEmpty(title)){
			this.title.setText(title);
			this.content.setText(content);
		}
	}

	@Override
	public void requestMemberFailure(String message) {
		showToast(message);
	}

	@Override
	public void requestAskSuccess(String message) {
		tvSignResult.setText(message);
		setCurrentPageSwitch(PageType.normal);
		llSignDetailNormal.setVisibility(View.VISIBLE);
		sendGTMsg();
	}

	@Override
	public void requestAskFailure(String message) {
		tvSignResult.setText(message);
		llSignDetailNormal.setVisibility(View.VISIBLE);
		setCurrentPageSwitch(PageType.normal);
	}

	@Override
	public void reponsedSuccess(String message) {
		// Any other message is treated as the student's existing state and shown as the result,
		// with no answer submitted.
		if(message.contains("未抢答")){
			mManager.ask(mBeanStuClassActivity);
		}else{
			tvSignResult.setText(message);
			setCurrentPageSwitch(PageType.normal);
		}
	}

	@Override
	public void reponsedFailure(String message) {
		showToast(message);
		setCurrentPageSwitch(PageType.normal);
	}

	public void setCurrentPageSwitch(PageType pageType) {
		// Every call hides the spinner first. Only the loading case fires both requests and shows
		// it again, so normal simply leaves it hidden.
		loading.setVisibility(View.GONE);
		switch (pageType) {
		case loading:
			mAskDetailManager.getAskStudents(mBeanStuClassActivity.getId());
			mManager.responsedIsJoin(mBeanStuClassActivity);
			loading.setVisibility(View.VISIBLE);
			break;
		}
	}

}
