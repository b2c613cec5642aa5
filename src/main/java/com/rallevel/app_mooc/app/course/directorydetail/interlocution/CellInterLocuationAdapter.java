/*
 * Binds each discussion entry of a cell into one row of the given layout. The title and author are
 * rendered from HTML, alongside the date and a reply count. A delete control is shown and made
 * clickable only on the current user's own entries. Taps on that control reach the item-child
 * listener that the fragment registers.
 */
package com.rallevel.app_mooc.app.course.directorydetail.interlocution;

import android.support.annotation.Nullable;
import android.text.Html;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.app.course.directorydetail.bean.BeanCelledInterLocutionBase;

import java.util.List;

public class CellInterLocuationAdapter extends BaseAdapter<BeanCelledInterLocutionBase.BeanCelledInterLocution, BaseViewHolder> {

    public CellInterLocuationAdapter(int layoutResId, @Nullable List<BeanCelledInterLocutionBase.BeanCelledInterLocution> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanCelledInterLocutionBase.BeanCelledInterLocution item) {
        helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle()));
        helper.setText(R.id.tv_displayName, Html.fromHtml(item.getDisPlayName()));
        helper.setText(R.id.tv_createDate, item.getDateCreated());
        //isReply
        helper.setText(R.id.tv_isReply, "回复(" + item.getChildCount() + ")");
        // The rating bar in this row layout is always hidden for discussion entries.
        helper.setVisible(R.id.rating_bar, false);
        if (item.isMine()) {
            helper.setVisible(R.id.tv_isDelete, true);
            helper.addOnClickListener(R.id.tv_isDelete);
        } else {
            // Row views are recycled, so the control must be hidden explicitly here, or it could
            // stay visible from an earlier own entry.
            helper.setVisible(R.id.tv_isDelete, false);
        }
    }
}
