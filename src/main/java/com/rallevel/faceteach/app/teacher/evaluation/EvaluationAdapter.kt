/*
 * Binds each CommentDetail into a list row showing its position, student content, date, score,
 * star mark and checkbox. It registers the checkbox as a child click target so the adapter's
 * listener can react to it.
 */
package com.rallevel.faceteach.app.teacher.evaluation

import com.prinono.widget.recyclerview.BaseAdapter
import com.prinono.widget.recyclerview.BaseViewHolder
import com.rallevel.faceteach.R
import com.seltavex.compentservice.widget.StarBar

class EvaluationAdapter(layoutResId: Int, data: List<BeanEvaluationBase.CommentDetail>?) : BaseAdapter<BeanEvaluationBase.CommentDetail, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: BeanEvaluationBase.CommentDetail?) {
        // The number shown is the holder's zero-based adapterPosition.
        helper!!.setText(R.id.tv_position, helper.adapterPosition.toString())
        helper.setText(R.id.tv_title, item!!.stuContent)
        helper.setText(R.id.tv_date, item.dateCreated)
        helper.setText(R.id.tv_score, item.performanceScore.toString())
        helper.setChecked(R.id.checkBox, item.isChecked);
        helper.addOnClickListener(R.id.checkBox)
        helper.getView<StarBar>(R.id.rb_start).setStarMark(item.star)
        helper.setChecked(R.id.checkBox, item!!.isChecked);
        // Whether the checkbox is shown follows the item's isShow flag.
        helper.setGone(R.id.checkBox,item!!.isShow);
        helper.addOnClickListener(R.id.checkBox) ///复选框 监听事件
    }
}
