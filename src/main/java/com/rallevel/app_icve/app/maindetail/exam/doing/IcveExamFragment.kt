/*
 * Shows an exam cell's questions as ViewPager pages, one DoQuestionFragment per question, and
 * either collects answers for submission or only displays them. newInstance puts the cell id, name
 * and status into the arguments, and onCreate reads them back. When the base class reports the
 * loading page, setCurrentPage asks the presenter for the test, or for the error analysis when the
 * status is "1". The success callback stores the exam in mExamBase, builds the pages and attaches
 * the adapter. After that, the page listener and the next and previous buttons rely on mExamBase
 * and mCurrentPosition.
 */
package com.rallevel.app_icve.app.maindetail.exam.doing

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.prinono.widget.dialog.SweetAlertDialog
import com.rallevel.app_icve.R
import com.rallevel.app_icve.app.maindetail.exam.BeanAnswer
import com.rallevel.app_icve.app.maindetail.exam.BeanIcveExam
import com.seltavex.libraryframework.adapter.FixPagerAdapter
import com.seltavex.libraryframework.mvp.BaseMvpFragment
import com.seltavex.libraryframework.mvp.PageType

class IcveExamFragment : BaseMvpFragment<IcveExamPresenter>(),
    IcveExamContract.IIcveExamView, DoQuestionFragment.onClickListener {

    private lateinit var mViewPager: ViewPager
    private lateinit var mPagerAdapter: FixPagerAdapter
    private lateinit var mTvNext: TextView
    private lateinit var mTvPrevious: TextView
    private lateinit var mllBottom: LinearLayout
    private var answers: MutableList<BeanAnswer> = mutableListOf()

    /**
     * These three are set only in onCreate and only when arguments exist; reading them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var cellId: String
    private lateinit var cellName: String
    private lateinit var cellStatus: String

    companion object {

        @JvmStatic
        val TAG = "IcveExamFragment"

        private val KEY_CELL_ID = "ykt_cell_id"
        private val KEY_CELL_NAME = "ykt_cell_name"
        private val KEY_STATUS = "ykt_status"

        @JvmStatic
        fun newInstance(cellId: String, cellName: String, status: String): IcveExamFragment {
            val fragment = IcveExamFragment()
            val bundle = Bundle()
            bundle.putString(KEY_CELL_ID, cellId)
            bundle.putString(KEY_CELL_NAME, cellName)
            bundle.putString(KEY_STATUS, status)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter() {
        mPresenter = IcveExamPresenter()
    }

    /**
     * Index of the selected page, changed only by onPageSelected; it starts at 0, matching the
     * first page.
     */
    private var mCurrentPosition: Int = 0

    /**
     * Assigned by either success callback; the page listener and the button handlers read it, so
     * they need an exam to be loaded first.
     */
    private lateinit var mExamBase: BeanIcveExam

    override fun initTopView(view: View?) {
        super.initTopView(view)
        mToolbarTitle.text = cellName
    }

    override fun initView() {
        mViewPager = mRootView.findViewById<ViewPager>(R.id.view_pager)
        mllBottom = mRootView.findViewById(R.id.ll_bottom)
        mTvNext = mRootView.findViewById(R.id.tv_next)
        mTvPrevious = mRootView.findViewById(R.id.tv_previous)

        mPagerAdapter = FixPagerAdapter(childFragmentManager)
        mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mCurrentPosition = position
                // Shows a one-based position over the total, so page index 2 of 10 shows "3/10".
                mToolbarTitle.text = "${position + 1}/${mExamBase.list.size}"
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Runs while scrolling, so the label follows the page. At position 9 of 10 with a
                // status other than "1", the next button shows the submit label; otherwise it
                // shows the next-question label.
                if (position + 1 == mExamBase.list.size && cellStatus != "1") {
                    mTvNext.text = "提交"
                } else {
                    mTvNext.text = "下一题"
                }
            }
        })
        mTvNext.setOnClickListener {
            // Before the last page this moves forward. On the last page, answer mode opens the
            // confirm dialog, while status "1" only shows a message.
            if (mCurrentPosition + 1 != mExamBase.list.size) {
                mViewPager.currentItem = mCurrentPosition + 1
            } else {
                if (cellStatus != "1") {
                    showDialog()
                } else {
                    showMessage("已经是最后一题")
                }
            }
        }

        mTvPrevious.setOnClickListener {
            // ViewPager clamps an out-of-range item, so on the first page -1 leaves it at 0.
            // mCurrentPosition then stays 0 and the first-question message appears.
            mViewPager.currentItem = mCurrentPosition - 1
            if (mCurrentPosition == 0) {
                showMessage("已经是第一题")
            }
        }
    }

    private fun showDialog() {
        SweetAlertDialog(mContext, 3)
            .setTitleText("提交")
            .setContentText("确定提交本次作答吗？")
            .setCancelText("取消")
            .setConfirmText("确定")
            .setConfirmClickListener(object : SweetAlertDialog.OnSweetClickListener {
                override fun onClick(dialog: SweetAlertDialog) {
                    // Sends every collected answer for cellId as one JSON array and then closes
                    // the dialog.
                    mPresenter.submitTest(cellId, Gson().toJson(answers))
                    dialog.dismiss()
                }
            })
            .setCancelClickListener { dialog -> dialog.dismiss() }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = this.arguments
        if (arguments != null) {
            cellId = arguments.getString(KEY_CELL_ID)
            cellName = arguments.getString(KEY_CELL_NAME)
            cellStatus = arguments.getString(KEY_STATUS)
        }
    }

    override fun setCurrentPage(type: PageType?) {
        if (type != null) {
            // Only the loading type triggers a request; other page types do nothing.
            when(type) {
                PageType.loading -> {
                    if ("1" == cellStatus) {
                        mPresenter.getErrorAalysis(cellId)
                    } else {
                        mPresenter.getTest(cellId)
                    }
                }
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.icve_fragment_exam_questions
    }

    override fun getErrorAalysisSuccess(examBase: BeanIcveExam) {
        mExamBase = examBase
        val list = ArrayList<Fragment>(examBase.list.size)
        for (detail in examBase.list) {
            // Review pages get "1" and no click listener, so they never add to answers.
            list.add(DoQuestionFragment.newInstance(detail, "1"))
        }
        // Set here because onPageSelected does not fire for the initially shown page.
        mToolbarTitle.text = "1/${examBase.list.size}"
        mPagerAdapter.setFragments(list)
        mViewPager.adapter = mPagerAdapter
    }

    override fun getTestSuccess(examBase: BeanIcveExam) {
        mExamBase = examBase
        val list = ArrayList<Fragment>(examBase.list.size)
        for (detail in examBase.list) {
            val fragment: DoQuestionFragment = DoQuestionFragment.newInstance(detail, "0")
            // Routes each answer from this page to onClick below.
            fragment.onClick = this
            list.add(fragment)
        }
        mToolbarTitle.text = "1/${examBase.list.size}"
        mPagerAdapter.setFragments(list)
        mViewPager.adapter = mPagerAdapter
    }

    override fun showMessage(msg: String?) {
        showToast(msg)
    }

    override fun submitTestSuccess() {
        showMessage("提交成功")
        (mContext as Activity).onBackPressed()
    }

    override fun onClick(answer: BeanAnswer) {
        // Relies on BeanAnswer equality: an equal earlier entry is dropped and the new one is
        // appended, so the list keeps one copy, placed last.
        if (answers.contains(answer)) {
            answers.remove(answer)
        }
        answers.add(answer)
    }
}
