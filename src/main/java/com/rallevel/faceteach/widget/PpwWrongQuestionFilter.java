/*
 * Drop-down list for choosing a wrong-question filter, with one entry marked as the current
 * selection. The constructor stores the filter list, selected index and callback, inflates the
 * layout and configures the window. It then builds the list adapter and starts the slide-in
 * animation on the list. Tapping a row hands that row's QuestionFilter to the callback and
 * dismisses; tapping the root backdrop only dismisses.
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
import com.rallevel.faceteach.app.other.teacher.worngquestion.ISelectQuesFilter;
import com.rallevel.faceteach.app.other.teacher.worngquestion.QuestionFilter;

import java.util.List;

/**
 * 筛选错题
 */
public class PpwWrongQuestionFilter extends PopupWindow implements View.OnClickListener {

    private View mView;
    private Context mContext;
    private List<QuestionFilter> list;
    /**
     * Index into list of the row to highlight; it is set at construction and not changed when a
     * row is tapped.
     */
    private int selectedPosition;
    private ListView listView;
    private ISelectQuesFilter interfaces;

    public PpwWrongQuestionFilter(Context context, List<QuestionFilter> questionTypeList, int selectPost, ISelectQuesFilter interfaces) {
        mContext = context;
        list = questionTypeList;
        selectedPosition = selectPost;
        this.interfaces = interfaces;
        mView = View.inflate(mContext, R.layout.ppw_question_filter_tea, null);
        FrameLayout frameLayout = mView.findViewById(R.id.ppw_root);
        frameLayout.setOnClickListener(this);
        // initView must run first because it looks up listView, which initListView and the
        // animation below both use.
        initView();
        initListView();
        Animation animationIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_top);
        animationIn.setFillAfter(true);
        listView.startAnimation(animationIn);
    }

    private void initView() {
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Sets a transparent background drawable behind the full-screen content.
        setBackgroundDrawable(new ColorDrawable(0));
        listView = mView.findViewById(R.id.lv_ppw_question_filter);
    }

    public void initListView() {
        final int blackColor = mContext.getResources().getColor(R.color.black);
        final int primaryColor = mContext.getResources().getColor(R.color.mainColor);
        GeneralAdapter<QuestionFilter> adapter = new GeneralAdapter<QuestionFilter>(mContext, list, R.layout.item_select_question_type_tea) {

            @Override
            public void initItemView(ViewHolder holder, QuestionFilter item, int position) {

                TextView tvTitle = (TextView) holder.getView(R.id.tv_question_type_title);
                ImageView imgSelect = (ImageView) holder.getView(R.id.img_question_type_selected);

                tvTitle.setText(item.getName());
                // Only the row whose position equals selectedPosition shows the check icon and the
                // main colour; for example with selectedPosition 2, row 2 is highlighted while
                // rows 0, 1 and 3 stay black with the icon gone. An index outside the list leaves
                // every row plain.
                imgSelect.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
                tvTitle.setTextColor(selectedPosition == position ? primaryColor : blackColor);

            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback receives the chosen filter before the window is dismissed.
                interfaces.selectQuestionFilter(list.get(position));
                PpwWrongQuestionFilter.this.dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        this.dismiss();
    }

}
