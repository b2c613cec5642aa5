/*
 * A full-screen popup that lists question filters and marks the entry at the given position as
 * selected. Tapping an entry hands that filter to the ISelectQuestionFilter callback and closes
 * the popup. Tapping the root closes it without calling back. initView must set the content and
 * find the ListView before initListView attaches the adapter, and the list animation starts only
 * after both.
 */
package com.rallevel.faceteach.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.test.bean.BeanQuestionFilter;
import com.rallevel.faceteach.app.teacher.test.selectsubject.ISelectQuestionFilter;

import java.util.List;

/**
 * 选题筛选弹窗
 */

public class PpwQuestionFilter extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mView;
    private ListView listView;
    private List<BeanQuestionFilter> list;
    /**
     * Fixed at construction, so the highlight shows the selection the caller passed in.
     */
    private int selectedPosition;
    private ISelectQuestionFilter interfaces;

    public PpwQuestionFilter(Context context, List<BeanQuestionFilter> list, int position, ISelectQuestionFilter interfaces){
        this.mContext = context;
        this.list = list;
        this.selectedPosition = position;
        this.interfaces = interfaces;
        mView = View.inflate(context, R.layout.ppw_question_filter_tea,null);
        FrameLayout rootLayout = (FrameLayout) mView.findViewById(R.id.ppw_root);
        rootLayout.setOnClickListener(this);
        initView();
        initListView();
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_top);
        animation.setFillAfter(true);
        listView.startAnimation(animation);
    }

    private void initView(){
        setContentView(mView);
        // 设置PopupWindow的宽度和高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        listView = (ListView) mView.findViewById(R.id.lv_ppw_question_filter);
    }



    public void initListView(){
        // Both colors are resolved once and reused by every row bind.
        final int normalColor = mContext.getResources().getColor(R.color.black);
        final int selectedColor = mContext.getResources().getColor(R.color.mainColor);
        GeneralAdapter adapter = new GeneralAdapter<BeanQuestionFilter>(mContext, list, R.layout.item_select_question_type_tea) {
            @Override
            public void initItemView(ViewHolder holder, BeanQuestionFilter item, int position) {
                TextView title = (TextView) holder.getView(R.id.tv_question_type_title);
                ImageView selectImg = (ImageView)holder.getView(R.id.img_question_type_selected);
                title.setText(item.getName());
                selectImg.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
                title.setTextColor(selectedPosition == position ? selectedColor : normalColor);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the clicked filter object, not its index, and the popup closes right
                // after the callback returns.
                interfaces.selectQuestionFilter(list.get(position));
                dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the root is registered with this listener, so a click here always means closing
        // without a choice.
        dismiss();
    }
}
