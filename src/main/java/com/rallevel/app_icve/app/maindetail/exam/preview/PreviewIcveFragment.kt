/*
 * Shows the graded result of one exam cell. newInstance packs the cell id, name and status into
 * the arguments, and onCreate copies them into lateinit fields. initTopView and setCurrentPage
 * read those fields, so they depend on onCreate having run first. When the page enters the loading
 * state the presenter is asked for the result, and getCorrectSuccess fills the summary, builds a
 * grid of numbered answer circles and opens the analysis screen on tap.
 */
package com.rallevel.app_icve.app.maindetail.exam.preview

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.rallevel.app_icve.R
import com.rallevel.app_icve.app.maindetail.exam.BeanIcveExam
import com.rallevel.app_icve.app.maindetail.exam.doing.IcveExamFragment
import com.seltavex.compentservice.utils.CommonUtil
import com.seltavex.libraryframework.mvp.BaseMvpFragment
import com.seltavex.libraryframework.mvp.PageType

class PreviewIcveFragment : BaseMvpFragment<PreviewIcvePresenter>(), PreviewIcveContract.IView {
    companion object {
        @JvmStatic
        val TAG: String = "PreviewIcveFragment"

        @JvmStatic
        fun newInstance(cellId: String, cellName: String,status:String): PreviewIcveFragment {
            return PreviewIcveFragment().apply {
                arguments = Bundle().apply {
                    putString("ykt_cell_id", cellId)
                    putString("ykt_cell_name", cellName)
                    putString("ykt_status", status)
                }
            }
        }
    }

    /**
     * Set only in onCreate from the arguments; reading any of them before that throws because they
     * are lateinit.
     */
    private lateinit var mCellId: String
    private lateinit var mCellName: String
    private lateinit var mStatus: String

    /**
     * Runs as the presenter's callback and uses view!!, so the fragment's view must still exist
     * when the result arrives.
     */
    override fun getCorrectSuccess(beanIcveExam: BeanIcveExam) {
        view!!.findViewById<TextView>(R.id.mTvSubmitTime).text = "提交时间：" + beanIcveExam.time
        view!!.findViewById<TextView>(R.id.mTvRightNum).text = beanIcveExam.correct.toString()
        view!!.findViewById<TextView>(R.id.mTvToatlNum).text = "共：" + beanIcveExam.count + " 题"
        showCircleGalley(view!!.findViewById(R.id.mLine), beanIcveExam.list, mContext)
        // The analysis screen receives the same cell id, status and name this fragment was created
        // with.
        view!!.findViewById<TextView>(R.id.mTvAnlys).setOnClickListener {
            val bundle = Bundle().apply {
                putString("ykt_cell_id", mCellId)
                putString("ykt_status", mStatus)
                putString("ykt_cell_name", mCellName)
            }
            startContainerActivity(IcveExamFragment::class.java.canonicalName, bundle)
        }
    }

    override fun initPresenter() {
        mPresenter = PreviewIcvePresenter()
    }

    override fun initView() {
    }
    override fun initTopView(view: View?) {
        super.initTopView(view)
        mToolbarTitle.text = mCellName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            mCellId = getString("ykt_cell_id")
            mCellName = getString("ykt_cell_name")
            mStatus = getString("ykt_status")
        }
    }
    /**
     * Only the loading state triggers a fetch, and other page types do nothing here.
     */
    override fun setCurrentPage(type: PageType?) {
        when (type) {
            PageType.loading -> {
                mPresenter.getCorrect(mCellId)
            }
        }
    }

    override fun setLayout(): Int = R.layout.icve_fragment_preview_exam
    override fun showMessage(msg: String?) = showToast(msg)

    /**
     * Splits the answers into rows of eight, each a horizontal LinearLayout added to imageLayout.
     * For example, with 10 answers, row one is created at i=0 and added at i=7, and row two is
     * created at i=8 and added at i=9 as the last item.
     */
    fun showCircleGalley(imageLayout: LinearLayout, list: List<BeanIcveExam.IcveExamDetail>?, context: Context) {
        if (list != null && list.isNotEmpty()) {
            imageLayout.visibility = View.VISIBLE
            // Clearing first keeps a second result from adding circles after the old ones.
            imageLayout.removeAllViewsInLayout()
            var subLayout: LinearLayout? = null
            for (i in 0 until list.size) {
                //每8个条目添加一个新的LinearLayout，实现每行八个条目
                if (i % 8 == 0) {
                    subLayout = LinearLayout(context)
                    val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    subLayout!!.layoutParams = lp
                }

                val circleView = LayoutInflater.from(context).inflate(R.layout.item_circle, null) as TextView
                // Each circle is square, and its side is one eighth of getDisWidth() minus
                // getPx(44f).
                circleView.layoutParams = LinearLayout.LayoutParams((CommonUtil.getDisWidth() - CommonUtil.getPx(44f)) / 8, (CommonUtil.getDisWidth() - CommonUtil.getPx(44f)) / 8)
                circleView.text = "" + (i + 1)
                // The mainColor background marks a correct answer, and red marks any other.
                if (list[i].isCorrect) {
                    circleView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainColor))
                } else {
                    circleView.setBackgroundColor(ContextCompat.getColor(context, R.color.red))
                }
                CommonUtil.setMargins(circleView, 5, 5, 5, 5)
                //为对应的LinearLayout添加TextView
                subLayout!!.addView(circleView)

                //行末或者列表最后一项
                if (i != 0 && (i + 1) % 8 == 0 || i == list.size - 1) {
                    // The row is attached when it holds eight circles or at the last item. With
                    // exactly 8 answers, i=7 meets both tests but the row is added only once.
                    imageLayout.addView(subLayout)
                }
            }
        } else {
            // A null or empty list hides the grid instead of leaving old circles visible.
            imageLayout.visibility = View.GONE
        }
    }
}
