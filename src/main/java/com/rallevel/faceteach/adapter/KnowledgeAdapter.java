/*
 * A ListView adapter that lists KnowledgeBean titles. A row whose bean reports isCheck shows its
 * title in the main colour with the tick visible; other rows show a black title with the tick
 * hidden. Selection state lives in the beans, so callers change isCheck and then refresh the
 * adapter to redraw the rows.
 */
package com.rallevel.faceteach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinono.widget.listview.adapter.LBaseAdapter;
import com.prinono.widget.listview.adapter.ViewHolder_U;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.KnowledgeBean;

import java.util.List;

public class KnowledgeAdapter extends LBaseAdapter<KnowledgeBean> {
    private int currentPosition;
    private LayoutInflater inflater = null;
    private Context context;

    public KnowledgeAdapter(Context context, List<KnowledgeBean> list) {
        super(context, list);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row view is only inflated when there is none to recycle. A reused row arrives with the
        // previous bean's colour and tick, which is why both branches below reset both.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.knowledge_item_tea, null);
        }
        // ViewHolder_U.get looks up the child view by id in the row view.
        TextView of_name = ViewHolder_U.get(convertView, R.id.tv_question_type_title);
        ImageView img_question_type_selected = ViewHolder_U.get(convertView, R.id.img_question_type_selected);

        KnowledgeBean bean = getItem(position);
        of_name.setText(bean.getKnowledgeTitle());

        // Both branches set the text colour and the tick visibility, so a recycled row never keeps
        // the previous bean's selection look.
        if (bean.isCheck()) {
            of_name.setTextColor(context.getResources().getColor(R.color.mainColor));
            img_question_type_selected.setVisibility(View.VISIBLE);
        } else {
            of_name.setTextColor(context.getResources().getColor(R.color.black));
            img_question_type_selected.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Stores the position and calls notifyDataSetChanged, so every visible row is rebound and
     * redrawn from its bean.
     */
    public void setPressedPosition(int position) {
        this.currentPosition = position;
        notifyDataSetChanged();
    }
}
