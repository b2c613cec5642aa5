/*
 * Shows the student evaluations for one face-teaching session, with a header pie chart of
 * star-rating counts, and lets the teacher score several selected students at once. onCreate reads
 * the session bean from the launching Intent. setCurrentPage(loading) then asks the presenter for
 * statistics, and getEvaluationStatisticsSuccess fills the adapter, adds the chart header and
 * clears any multi-select state. A long press shows checkboxes and the multi-select popup. Its
 * score button gathers the checked rows into EvaluationScore objects and opens PpwMarkScore. That
 * popup's callback saves the scores through the presenter, and a successful save reloads the data.
 */
package com.rallevel.faceteach.app.teacher.evaluation

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.prinono.widget.recyclerview.BaseAdapter
import com.prinono.widget.recyclerview.BaseViewHolder
import com.rallevel.faceteach.R
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase
import com.rallevel.faceteach.utils.PieChartUntil
import com.rallevel.faceteach.utils.PpwMultipleSelection
import com.seltavex.compentservice.utils.CommonUtil
import com.seltavex.compentservice.widget.PpwMarkScore
import com.seltavex.libraryframework.mvp.BaseMvpActivity
import com.seltavex.libraryframework.mvp.PageType

/**
 * 显示教师评价统计数据
 */
class EvaluationActivity : BaseMvpActivity<EvaluationPresenter>(), EvaluationContract.IView,
    PpwMarkScore.IBtnOnClickListener {

    /**
     * The payload must be an ArrayList or the cast throws. Its toString() text is sent as the json
     * argument. score must be a non-null integer string, or !! and toInt() throw.
     */
    override fun onClickSetScore(score: String?, mBrinfo: Any?) {
        val list = mBrinfo as ArrayList<*>
        val json = list.toString()
        val faceId = mFaceInfo.id
        mPresenter.saveEvaluationStuScore(json, faceId, score!!.toInt(), 1)
    }

    override fun saveEvaluationStuScoreSuccess() {
        // A successful save reloads through the loading state, which shows the spinner and fetches
        // the statistics again.
        setCurrentPage(PageType.loading)
    }

    /**
     * Set from the Intent in onCreate before any view setup; every presenter request reads its id
     * or courseOpenId.
     */
    private lateinit var mFaceInfo: BeanZjyFaceTeachBase.BeanZjyFaceTeach
    private lateinit var mRvList: RecyclerView
    private lateinit var mRefresh: SwipeRefreshLayout
    private lateinit var mAdapter: EvaluationAdapter
    /**
     * Built anew each time scoring is opened with a non-empty selection.
     */
    internal var mPpwMarkScore: PpwMarkScore? = null

    /**
     * 头部饼图
     */
    private lateinit var frameLayout: ConstraintLayout
    private lateinit var pieChartUntil: PieChartUntil
    /**
     * Labels in the same order as the five pie entries, from five stars down to one star.
     */
    private val mParties = arrayOf("五星:", "四星:", "三星:", "二星:", "一星:")//标记

    /**
     * The listener given to PpwMarkScore; it forwards the selected students and score exactly as
     * the activity's own onClickSetScore does.
     */
    private val mOnClickListener = object : PpwMarkScore.IBtnOnClickListener {
        override fun onClickSetScore(score: String?, obj: Any?) {
            val list = obj as ArrayList<*>
            val json = list.toString()
            val faceId = mFaceInfo.id
            mPresenter.saveEvaluationStuScore(json, faceId, score!!.toInt(), 1)
        }
    }

    /**
     * Created on the first long press and reused afterwards. Whether it is showing decides whether
     * back presses and reloads reset the selection.
     */
    internal var mMultipleSelection: PpwMultipleSelection? = null//多选操作

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.faceteach_activity_comment)
        mFaceInfo = intent.getParcelableExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG)
        initTopView()
        initView()
    }

    override fun initPresenter() {
        mPresenter = EvaluationPresenter()
    }

    override fun initTopView() {
        super.initTopView()
        mToolTitle.text = "评价"
    }

    override fun initView() {
        mRvList = findViewById(R.id.rv_list)
        mRefresh = findViewById(R.id.refresh)
        mRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.mainColor))
        // Pull-to-refresh goes through the same loading path as an initial load.
        mRefresh.setOnRefreshListener { setCurrentPage(PageType.loading) }
        //条目
        mAdapter = EvaluationAdapter(R.layout.faceteach_item_evaluation, null)
        mRvList.adapter = mAdapter
        mRvList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        mAdapter.setEmptyView(R.layout.empty_view, mRvList)
        mAdapter.setOnItemClickListener { _, _, position ->
            if (!CommonUtil.isNotFastClick()) {
                // Taps rejected by the fast-click check are ignored, so a double tap does not open
                // two detail screens.
                return@setOnItemClickListener
            }
            // The student-side EvaluationActivity is fully qualified to tell it apart from this
            // class of the same name; the clicked item is passed as a Parcelable.
            val intent = Intent(this, com.rallevel.faceteach.app.student.other.EvaluationActivity::class.java)
            intent.putExtra(BeanEvaluationBase.CommentDetail.TAG, mAdapter.getItem(position) as Parcelable?)
            startActivity(intent)
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.checkBox) {
                //选择条目
                val item = mAdapter.getItem(position)
                if (item != null) {
                    // Only the flag is flipped and the list is not redrawn. onClickSetScore and
                    // resetUI read this flag later.
                    item.isChecked = !item.isChecked
                }
            }
        }
        // A long press enters multi-select: every row's checkbox is made visible and the popup
        // opens at the bottom. The lambda returns true to mark the press as handled.
        mAdapter.setOnItemLongClickListener { _: BaseAdapter<Any, BaseViewHolder>, _: View, _: Int ->
            if (mMultipleSelection == null) {
                mMultipleSelection = PpwMultipleSelection(this, mBtnOnClickListener)
            }
            //更改数据
            for (item in mAdapter.data) {
                item.isShow = true
            }
            mMultipleSelection!!.showAnimation().showAtLocation(
                this.window.decorView.rootView, Gravity.BOTTOM, 0, 0)
            mAdapter.notifyDataSetChanged()
            true
        }
    }

    private fun initPieChart() {
        // Inflated without a parent so it can be added to the adapter as a header view.
        frameLayout = LayoutInflater.from(this).inflate(R.layout.faceteach_item_zjy_header_evaluation, null)
                as ConstraintLayout
        pieChartUntil =
                PieChartUntil(this, frameLayout.findViewById(R.id.pie_chart) as PieChart)
    }

    private val mBtnOnClickListener = object : PpwMultipleSelection.IBtnOnClickListener {
        // Select-all or clear-all sets every row to the same flag, then redraws.
        override fun onClickSetAll(isChecked: Boolean) {
            for (item in mAdapter.data) {
                item.isChecked = isChecked
            }
            mAdapter.notifyDataSetChanged()
        }

        override fun onClickSetScore() {
            //打开评分界面
            val list = arrayListOf<EvaluationScore>()
            for (item in mAdapter.data) {
                if (item.isChecked) {
                    list.add(EvaluationScore(item.stuId, item.openClassId))
                }
            }
            // With nothing checked, a message is shown instead of an empty score popup.
            if (list.size > 0) {//没有选中直接打开需判断
                mPpwMarkScore = PpwMarkScore(this@EvaluationActivity, list, mOnClickListener)
                mPpwMarkScore!!.showAtLocation(
                        this@EvaluationActivity.window.decorView.rootView,
                        Gravity.BOTTOM,
                        0, 0
                )
            } else {
                showMessage("请选择选择学生")
            }
        }
    }

    override fun onBackPressed() {
        // While the multi-select popup is showing, back only leaves selection mode.
        if (mMultipleSelection != null && mMultipleSelection!!.isShowing) {
            resetUI()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Loading starts the spinner and requests data, normal stops the spinner, and any other value,
     * null included, does nothing.
     */
    override fun setCurrentPage(type: PageType?) {
        when (type) {
            PageType.loading -> {
                mRefresh.isRefreshing = true
                mPresenter.getEvaluationStatistics(mFaceInfo.courseOpenId, mFaceInfo.id)
            }
            PageType.normal -> mRefresh.isRefreshing = false
            else -> {
            }
        }
    }

    fun resetUI() {
        // Requires mMultipleSelection to be non-null; both callers check that it is showing first.
        mMultipleSelection!!.dismiss()
        for (item in mAdapter.data) {
            item.isShow = false
            item.isChecked = false
        }
        mAdapter.notifyDataSetChanged()
    }


    /***
     * 评价统计数据
     */
    override fun getEvaluationStatisticsSuccess(evaluationBase: BeanEvaluationBase) {
        // The header is built only on the first successful load, so later reloads reuse the same
        // pie chart.
        if (mAdapter.headerLayoutCount==0){
            initPieChart()
            mAdapter.addHeaderView(frameLayout)
        }
        if (mMultipleSelection != null && mMultipleSelection!!.isShowing) {
            resetUI()
        }
        mAdapter.setNewData(evaluationBase.dataList)
        mAdapter.notifyDataSetChanged()
        val list = arrayListOf<PieEntry>()
        var ration = evaluationBase.ration
        // The total is at least 1 so the percentages never divide by zero. With evalcount 8 and
        // fiveStarCount 2, the label is 2*1.0f/8*100, giving "五星: 25.0%". With evalcount 0, every
        // label reads 0.0%.
        val evalTotal = maxOf(ration.evalcount, 1)
        list.add(PieEntry((ration.fiveStarCount).toFloat(), (mParties[0] + " " + ration.fiveStarCount * 1.0f / evalTotal * 100 + "%"), 4))
        list.add(PieEntry((ration.fourStarCount).toFloat(), (mParties[1] + " " + ration.fourStarCount * 1.0f / evalTotal * 100 + "%"), 3))
        list.add(PieEntry((ration.threeStarCount).toFloat(), (mParties[2] + " " + ration.threeStarCount * 1.0f / evalTotal * 100 + "%"), 2))
        list.add(PieEntry((ration.twoStarCount).toFloat(), (mParties[3] + " " + ration.twoStarCount * 1.0f / evalTotal * 100 + "%"), 1))
        list.add(PieEntry((ration.oneStarCount).toFloat(), (mParties[4] + " " + ration.oneStarCount * 1.0f / evalTotal * 100 + "%"), 0))
        // The entries must be set before showChart draws them.
        pieChartUntil.setChartData(list)
        pieChartUntil.showChart()

    }

    override fun showMessage(msg: String?) {
        showToast(msg)
    }


}
