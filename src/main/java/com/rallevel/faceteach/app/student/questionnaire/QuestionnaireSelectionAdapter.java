/*
 * Binds the answer options of one questionnaire question into RecyclerView rows, each showing the
 * option text in an HtmlView and a marker TextView. The constructor fills two SparseBooleanArrays
 * and, if the list is empty, adds two default options. getItemViewType turns the constructor's
 * type into a mode stored in a shared field, and onBindViewHolder reads that field to choose
 * lettered circle markers (types 1 and 2) or box markers (type 3). A click reports its position to
 * the registered OnItemClickListener and records that position as the single selected row in
 * mStateArray.
 */
package com.rallevel.faceteach.app.student.questionnaire;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.faceteach.R;
import com.seltavex.compentservice.constant.Constant;

import java.util.List;

@Deprecated
public class QuestionnaireSelectionAdapter extends RecyclerView.Adapter<QuestionnaireSelectionAdapter.MyViewHolder> {

    /**
     * Held by reference, so the default options for an empty list are added to the caller's own
     * list.
     */
    private List<BeanQuestionnaire.QuestionListBean.DataJsonBean> mSelectionList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Question type from the constructor: 3 gives box markers, 1 or 2 gives lettered circles, and
     * any other value makes onBindViewHolder set nothing.
     */
    private int mType;

    /**
     * mStateArray marks the one selected position and decides the marker drawn on bind;
     * mPressArray is a per-row toggle flipped on each click in circle mode, where true means the
     * next click draws the pressed look.
     */
    private SparseBooleanArray mPressArray, mStateArray;

    /**
     * Must be called before rows are bound, because onBindViewHolder attaches click handlers only
     * when a listener is already set.
     */
    public void setOnItemClickListener(OnItemClickListener buttonInterface) {
        mOnItemClickListener = buttonInterface;
    }

    public //在介面裡定義一個OnItemClick
    interface OnItemClickListener {
        public void onClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * @param datas   要显示的数据
     * @param context 上下文环境
     */
    public QuestionnaireSelectionAdapter(List<BeanQuestionnaire.QuestionListBean.DataJsonBean> datas, Context context, int type) {
        this.mSelectionList = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        mType = type;
        initArray();

    }


    /**
     * Both arrays are filled before the empty-list default is added, so the two default options
     * get their press entries there. SparseBooleanArray.get returns false for a missing key, so
     * they need no state entries.
     */
    private void initArray() {

        //初始化所有已选择的数据未被选中
        mStateArray = new SparseBooleanArray(mSelectionList.size());
        //初始化背景状态
        mPressArray = new SparseBooleanArray(mSelectionList.size());

        // Every existing position starts unselected in mStateArray and true in mPressArray, so the
        // first click on a row in circle mode draws it pressed.
        for (int i = 0; i < mSelectionList.size(); i++) {
            mStateArray.put(i, false);
            mPressArray.put(i, true);
        }

        // For an empty list two options are appended: "正确" with sort order 1 at position 0 and
        // "错误" with sort order 0 at position 1.
        if (mSelectionList.size() == 0) {
            //是否有全是空的list存在
            mSelectionList.clear();
            BeanQuestionnaire.QuestionListBean.DataJsonBean choice1 = new BeanQuestionnaire.QuestionListBean.DataJsonBean();
            choice1.setContent("正确");
            choice1.setSortOrder(1);
            BeanQuestionnaire.QuestionListBean.DataJsonBean choice2 = new BeanQuestionnaire.QuestionListBean.DataJsonBean();
            choice2.setContent("错误");
            choice2.setSortOrder(0);
            mSelectionList.add(choice1);
            mSelectionList.add(choice2);
            mPressArray.put(0, true);
            mPressArray.put(1, true);
        }

    }

    /**
     * Written by getItemViewType and read by onBindViewHolder, so binding uses the mode from the
     * last getItemViewType call; since mType is fixed, every row gets the same value.
     */
    private int viewType;

    /**
     * Mode codes returned by getItemViewType; onCreateViewHolder ignores its viewType argument, so
     * both modes use one layout.
     */
    private static int CUSTOM_SELECTION = 0x000001;//正常题库选择题
    private static int INHERNET_SELECTION = 0x000002;//网络投票选择题


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = mInflater.inflate(R.layout.item_vote_selection_stu, viewGroup, false);
        //填充布局，把新建的那个view传递到ViewHolder，并且在ViewHolder里findViewById



        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {


        if (viewType == CUSTOM_SELECTION) {

            //是题库选择题
            viewHolder.tv_selection_name.setText(mSelectionList.get(position).getContent());

            // Bind draws the marker from mStateArray, not mPressArray, so a recycled or rebound
            // row shows only the recorded selection.
            if (mStateArray.get(position)) {
                //如果该item已经被选中了
                setSelectionPress(viewHolder, position);
            } else {


                setSelectionNotPress(viewHolder, position);
            }

            if (mOnItemClickListener != null) {

                //为itemView设置监听器
                viewHolder.itemView.setOnClickListener(v -> {

                    // The lambda captures this bind's position, and the listener hears it before
                    // the row's look changes.
                    mOnItemClickListener.onClick(position);


                    //开始设置被选中样式
                    if (mPressArray.get(position)) {

                        //如果目前未点击
                        mPressArray.put(position, false);

                        setSelectionPress(viewHolder, position);


                    } else {

                        //如果目前点击
                        mPressArray.put(position, true);

                        setSelectionNotPress(viewHolder, position);


                    }

                    //重置并且变换当前的
                    for (int i = 0; i < mSelectionList.size(); i++) {

                        if (i == position) {

                            mStateArray.put(i, true);
                        } else {

                            mStateArray.put(i, false);

                        }
                    }


                });

            }
        } else if (viewType == INHERNET_SELECTION) {
            //是网络投票选择题
            viewHolder.tv_selection_name.setText(mSelectionList.get(position).getContent());

            if (mStateArray.get(position)) {
                //如果该item已经被选中了
                setInhernetSelectionPress(viewHolder, position);
            } else {


                setInhernetSelectionNotPress(viewHolder, position);
            }

            if (mOnItemClickListener != null) {

                //为rootView设置监听器
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        mOnItemClickListener.onClick(position);


                        //开始设置被选中样式

                        setInhernetSelectionPress(viewHolder, position);

                        //重置并且变换当前的
                        for (int i = 0; i < mSelectionList.size(); i++) {

                            if (i == position) {

                                mStateArray.put(i, true);
                            } else {

                                mStateArray.put(i, false);

                            }
                        }


                    }
                });

            }

        }


    }

    private void setInhernetSelectionNotPress(MyViewHolder viewHolder, int position) {

        viewHolder.iv_selection.setBackgroundResource(R.drawable.ic_svg_box);

    }

    private void setInhernetSelectionPress(MyViewHolder viewHolder, int position) {

        viewHolder.iv_selection.setBackgroundResource(R.drawable.ic_svg_box_maincolor);
    }

    private void setSelectionNotPress(MyViewHolder viewHolder, int position) {
        viewHolder.iv_selection.setTextColor(mContext.getResources().getColor(R.color.black));
        // The marker text is Constant.OPTIONS indexed by row position, so the list must not be
        // longer than that array.
        viewHolder.iv_selection.setText(Constant.OPTIONS[position]);
        viewHolder.iv_selection.setBackgroundResource(R.drawable.ic_svg_empty_circle_maincolor);
    }

    private void setSelectionPress(MyViewHolder viewHolder, int position) {

        viewHolder.iv_selection.setTextColor(mContext.getResources().getColor(R.color.white));
        viewHolder.iv_selection.setBackgroundResource(R.drawable.ic_svg_circle_maincolor);
        viewHolder.iv_selection.setText(Constant.OPTIONS[position]);
    }


    @Override
    public int getItemCount() {
        return mSelectionList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reset to 0 first, so a type other than 1, 2 or 3 returns 0, which neither bind branch
        // handles.
        viewType = 0;

        if (mType == 3) {
            //网络选择题
            viewType = INHERNET_SELECTION;
        } else if (mType == 1 || mType == 2) {
            //题库选择题
            viewType = CUSTOM_SELECTION;
        }

        return viewType;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        HtmlView tv_selection_name;//题目选择内容
        TextView iv_selection;//题目选择状态，是否选择
        LinearLayout rootView;

        /**
         * Looks up the option text, the marker and the root layout once for each inflated row.
         */
        MyViewHolder(View view) {
            super(view);
            tv_selection_name = view.findViewById(R.id.tv_selection_name);
            iv_selection = view.findViewById(R.id.tv_selection);
            rootView = view.findViewById(R.id.rootView);
            // the vote's two text rows, which this row leaves empty
            view.findViewById(R.id.tv_order_number).setVisibility(View.GONE);
            view.findViewById(R.id.tv_option_content).setVisibility(View.GONE);
        }


    }





}
