/*
 * Lists the students who answered a classroom question, together with the question's title and
 * content, in a pull-to-refresh list. onCreate reads the activity bean, builds the views and
 * adapter, and then creates AskResultManager and requests the answerers. Each pull-to-refresh
 * repeats that request. Results come back through IMemberOpration, which ends the refresh
 * animation and fills the header and the list.
 */
package com.rallevel.faceteach.app.student.ask;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.bean.MemberBean_Stu;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AskResultActivity extends BaseActivity implements XListView.IXListViewListener, IMemberOpration {

	private XListView mListView;

	private GeneralAdapter<MemberBean_Stu> mAdapter;

	private List<MemberBean_Stu> mList;

	private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;

	private AskResultManager mManager;

	private TextView title;

	private TextView content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_result_stu);
		getIntentInfo();
		initView();
		// requestStudents dereferences mManager, so the manager must exist before the first
		// request.
		mManager = new AskResultManager(this);
		requestStudents();
	}

	private void getIntentInfo() {
		mBeanStuClassActivity = getIntent().getParcelableExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG);
	}

	private void initListView() {
		// Only pull-down refresh is enabled, and onLoadMore stays empty because the request has no
		// paging.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		initListViewAdapter();
	}

	private void initListViewAdapter() {
		mList = new ArrayList<MemberBean_Stu>();
		// The adapter starts bound to this empty list, and later results are handed to it through
		// setList.
		mAdapter = new GeneralAdapter<MemberBean_Stu>(this, mList, R.layout.item_listview_currency_to_score_stu) {

			@Override
			public void initItemView(ViewHolder holder, final MemberBean_Stu bean,int position) {
				ImageView mIvAvator = (ImageView) holder.getView(R.id.member_item_ivAvator);
				TextView mTvName = (TextView) holder.getView(R.id.member_item_tvName);
				TextView mTvNumber = (TextView) holder.getView(R.id.member_item_stuNumber);
				ImageView ivScoreImg = (ImageView) holder.getView(R.id.iv_mark_score);
				TextView tvScoreNum = (TextView) holder.getView(R.id.tv_mark_show_score);
				
				// IsScore 1 shows the score mark and the performance score in the main color.
				// IsScore 0 hides the mark and keeps the score's space with INVISIBLE. Any other
				// value leaves the row's views as they were.
				if (bean.getIsScore()==1) {
					ivScoreImg.setVisibility(View.VISIBLE);
					ivScoreImg.setImageDrawable(AskResultActivity.this.getResources().getDrawable(R.mipmap.mark_score));
					tvScoreNum.setVisibility(View.VISIBLE);
					tvScoreNum.setTextColor(AskResultActivity.this.getResources().getColor(R.color.mainColor));
					tvScoreNum.setText(bean.getPerformanceScore()+"");
				} else if(bean.getIsScore()==0){
					ivScoreImg.setVisibility(View.GONE);
					tvScoreNum.setVisibility(View.INVISIBLE);
				}
				mTvName.setText(bean.getStuName());
				mTvNumber.setText(bean.getStuNo());

				// Picasso loads the avatar asynchronously into the row's ImageView only when a URL
				// is present.
				if (!TextUtils.isEmpty(bean.getAvatorUrl())) {
					Picasso.with(AskResultActivity.this).load(bean.getAvatorUrl()).into(mIvAvator);
				}
			}

		};
		mListView.setAdapter(mAdapter);
	}

	private void requestStudents() {
		mManager.getAskStudents(mBeanStuClassActivity.getId());
	}

	@Override
	public void initTopView() {
		super.initTopView();
		mToolTitle.setText("提问");
	}

	@Override
	public void initView() {
		initTopView();
		mListView = (XListView) findViewById(R.id.lv_show_answerman);
		title = (TextView) findViewById(R.id.tv_title);
		content = (TextView) findViewById(R.id.tv_content);
		content.setMovementMethod(new ScrollingMovementMethod());
		initListView();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefresh() {
		requestStudents();
	}

	@Override
	public void requestMemberSuccess(List<MemberBean_Stu> list, String title,
			String content) {
		// The refresh indicator is stopped first, so it ends even when the list is empty.
		mListView.refreshComplete();
		if (!TextUtils.isEmpty(content)) {
			this.content.setText(content);
			this.content.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(title)) {
			this.title.setText(title);
			this.title.setVisibility(View.VISIBLE);
		}
		mList = list;
		// An empty result leaves the adapter showing its previous rows; for example, a refresh
		// that returns zero answerers keeps the old list on screen.
		if (mList.size() == 0)
			return;
		mAdapter.setList(mList);
	}

	@Override
	public void requestMemberFailure(String message) {
		// A failure also ends the refresh indicator before the message is shown as a short toast.
		mListView.refreshComplete();
		ToastUtil.showShort(message);
	}

}
