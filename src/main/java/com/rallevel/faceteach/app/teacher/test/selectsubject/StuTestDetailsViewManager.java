/*
 * Shows one student's graded answers to a test as a list of questions with their options. The
 * constructor finds the views, attaches an adapter to mList and creates a StuTestDetailsManager.
 * It then switches to the loading page, which sends the request and shows the loading view. The
 * manager answers through getTestDetailsSuccess, which shows the content, refills mList in place
 * and notifies the adapter. Each row marks its number by correctness, builds one option view per
 * BeanTestItemInfo through getOptionView to color the student's choices, and prints the correct
 * answer as option labels.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.test.bean.BeanSubject;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestItemInfo;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanMemberInfo;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的测验详情
 */
public class StuTestDetailsViewManager extends BaseViewManager implements StuTestDetailsManager.ITestDetailsOpration {
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private BeanTestInfo testInfo;
    private BeanMemberInfo memberInfo;

    private LayoutInflater inflater;
    private StuTestDetailsManager mManager;

    private List<BeanSubject> mList;
    private GeneralAdapter<BeanSubject> mAdapter;

    private LinearLayout llTestDetails;
    private View loadingTestDetails;
    private ListView lvTestDetails;

    public StuTestDetailsViewManager(Context context, BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo, BeanTestInfo testInfo,
                                     BeanMemberInfo memberInfo) {
        mContext=context;
        this.mFaceInfo = mFaceInfo;
        this.testInfo = testInfo;
        this.memberInfo = memberInfo;
        inflater= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Views must be found before setCurrentPageSwitch below touches them.
        initView();

        // The manager must exist before the loading switch, because that switch calls
        // getTestDetails, which uses mManager.
        this.mManager = new StuTestDetailsManager(this);

        setCurrentPageSwitch(PageType.loading);
    }
    /**
     * Matches any single tag, from < to the next >.
     */
    private String removeTag = "<[^>]*>";
    private String img = "<img[^>]*>";
    /**
     * Turns HTML option text into plain text. Image tags become [图片] first, because the general
     * pattern would otherwise erase them without a trace, and every other tag is then removed. For
     * example, "a<img src=x>b<br>" becomes "a[图片]b". Null gives an empty string.
     */
    public String removeTag(String string) {
        if (string == null) {
            return "";
        }
        String strContent=string.replaceAll(img,
                "[图片]");
        return strContent.replaceAll(removeTag, "");
    }

    /**
     * 获取测验详情
     */
    private void getTestDetails(){
        mManager.getTestDetails(mFaceInfo, testInfo, memberInfo);
    }

    /**
     * 初始化列表视图
     */
    private void initListView(){
        // The adapter holds this same list instance, so getTestDetailsSuccess must refill it in
        // place rather than assign a new list.
        mList=new ArrayList<>();
        mAdapter=new GeneralAdapter<BeanSubject>(mContext,mList,R.layout.item_listview_test_details_tea) {
            @Override
            public void initItemView(ViewHolder holder, BeanSubject db, int position) {
                TextView tvQuestionCount=holder.getView(R.id.tv_question_count);

                // The badge reflects the whole question: isRight 1 uses ic_svg_circle_maincolor,
                // and any other value uses ic_svg_circle_red.
                if (db.getIsRight()==1){
                    tvQuestionCount.setBackgroundResource(R.drawable.ic_svg_circle_maincolor);
                }else{
                    tvQuestionCount.setBackgroundResource(R.drawable.ic_svg_circle_red);
                }

                // Numbering is one-based, so position 0 shows 1.
                tvQuestionCount.setText(""+(position+1));
                HtmlView tvQuestionTitle=holder.getView(R.id.tv_question_title);
                tvQuestionTitle.setText(db.getTitle());

                LinearLayout llItemSelectSubjectOption=holder.getView(R.id.ll_item_select_subject_option);
                List<BeanTestItemInfo> testList=db.getList();
                //选项
                llItemSelectSubjectOption.removeAllViews();
                // The container is emptied just before this loop so that binding a row again does
                // not append a second set of options. Each option's index becomes its sort
                // argument.
                for (int i = 0; i <testList.size() ; i++) {
                    View view=getOptionView(llItemSelectSubjectOption,db,testList.get(i),i);
                    llItemSelectSubjectOption.addView(view);
                }

                // For questionType 3 the right answer is a flag: "1" shows OPTIONS[0], and any
                // other value shows OPTIONS[1]. Other types hold comma-separated zero-based
                // indices, so "0,2" prints OPTIONS[0] followed by OPTIONS[2] with no separator.
                // Each part must parse as an int inside the bounds of OPTIONS.
                if (db.getQuestionType()==3){
                    if (db.getRightAnswer().equals("1")){
                        holder.setText(R.id.tv_answer,Constant.OPTIONS[0]);
                    }else{
                        holder.setText(R.id.tv_answer,Constant.OPTIONS[1]);
                    }
                }else{
                    StringBuilder sb=new StringBuilder();
                    String[] answer=db.getRightAnswer().split(",");
                    for (int i = 0; i <answer.length ; i++) {
                        sb.append(Constant.OPTIONS[Integer.parseInt(answer[i])]);
                    }
                    holder.setText(R.id.tv_answer,sb.toString());
                }
            }
        };
        lvTestDetails.setAdapter(mAdapter);
    }


    /**
     * 获取选项视图
     */
    private View getOptionView(ViewGroup parent, BeanSubject blist,BeanTestItemInfo testItemInfo,int sort){

        View view=inflater.inflate(R.layout.item_listview_subject_option_tea,parent,false);
        TextView tvSubjectOptionNumber=view.findViewById(R.id.tv_subject_option_number);
        TextView tvSubjectOptionContent=view.findViewById(R.id.tv_subject_option_content);
        // The label comes from the option's position, not from its stored sortOrder.
        tvSubjectOptionNumber.setText(Constant.OPTIONS[sort]+".");
        tvSubjectOptionContent.setText(removeTag(testItemInfo.getContent()));
        // For questionType 3, selectAnswer "1" highlights the first option, "-1" highlights none,
        // and any other value highlights the second. The highlighted option takes mainColor when
        // isRight is 1, otherwise 0xFFEC1100, and the rest take 0xFF777676.
        if (blist.getQuestionType()==3){

            if (blist.getSelectAnswer().equals("1")){
                if (sort==0){
                    if (blist.getIsRight()==1){
                        tvSubjectOptionNumber.setTextColor(getResource().getColor(R.color.mainColor));
                        tvSubjectOptionContent.setTextColor(getResource().getColor(R.color.mainColor));
                    }else{
                        tvSubjectOptionNumber.setTextColor(0xFFEC1100);
                        tvSubjectOptionContent.setTextColor(0xFFEC1100);
                    }
                }else{
                    tvSubjectOptionNumber.setTextColor(0xFF777676);
                    tvSubjectOptionContent.setTextColor(0xFF777676);
                }
            }else if (blist.getSelectAnswer().equals("-1")){
                tvSubjectOptionNumber.setTextColor(0xFF777676);
                tvSubjectOptionContent.setTextColor(0xFF777676);
            }else{
                if (sort==1){
                    if (blist.getIsRight()==1){
                        tvSubjectOptionNumber.setTextColor(getResource().getColor(R.color.mainColor));
                        tvSubjectOptionContent.setTextColor(getResource().getColor(R.color.mainColor));
                    }else{
                        tvSubjectOptionNumber.setTextColor(0xFFEC1100);
                        tvSubjectOptionContent.setTextColor(0xFFEC1100);
                    }
                }else{
                    tvSubjectOptionNumber.setTextColor(0xFF777676);
                    tvSubjectOptionContent.setTextColor(0xFF777676);
                }
            }

        }else{
            // Other types read selectAnswer as comma-separated zero-based indices; an empty answer
            // selects nothing. Every chosen option takes the question's isRight color. With "1,3"
            // and isRight 0, both options 1 and 3 take 0xFFEC1100, whether or not either one is
            // itself correct.
            List<Integer> sAnswer= new ArrayList<>();
            if (!TextUtils.isEmpty(blist.getSelectAnswer())){
                String[] answer=blist.getSelectAnswer().split(",");
                for (int i = 0; i <answer.length ; i++) {
                    sAnswer.add(Integer.parseInt(answer[i]));
                }
            }
            if (sAnswer.contains(sort)){
                if (blist.getIsRight()==1){
                    tvSubjectOptionNumber.setTextColor(getResource().getColor(R.color.mainColor));
                    tvSubjectOptionContent.setTextColor(getResource().getColor(R.color.mainColor));
                }else{
                    tvSubjectOptionNumber.setTextColor(0xFFEC1100);
                    tvSubjectOptionContent.setTextColor(0xFFEC1100);
                }
            }else{
                tvSubjectOptionNumber.setTextColor(0xFF777676);
                tvSubjectOptionContent.setTextColor(0xFF777676);
            }
        }

        return view;
    }


    /**
     * 初始化view
     */
    private void initView() {
        llTestDetails=actFindViewByID(R.id.ll_test_details);
        lvTestDetails=actFindViewByID(R.id.lv_test_details);
        loadingTestDetails=actFindViewByID(R.id.loading_test_details);

        initListView();
    }


    @Override
    public void getTestDetailsSuccess(List<BeanSubject> list) {
        // The page switches to normal before the null check, so a null list still hides the
        // loading view and leaves the previous rows in place.
        setCurrentPageSwitch(PageType.normal);

        if(list==null)return;
        mList.clear();
        mList.addAll(list);

        mAdapter.notifyDataSetChanged();
    }

    public void setCurrentPageSwitch(PageType pageSwitch) {
        // Content is visible only on the normal page, and the loading view is hidden first, so
        // every page other than normal and loading hides both.
        llTestDetails.setVisibility(pageSwitch==PageType.normal?View.VISIBLE:View.GONE);
        loadingTestDetails.setVisibility(View.GONE);
        switch (pageSwitch){
            // Switching to loading also sends a new request, so each such call fetches the details
            // again.
            case loading:
                getTestDetails();
                loadingTestDetails.setVisibility(View.VISIBLE);
                break;

        }
    }
}
