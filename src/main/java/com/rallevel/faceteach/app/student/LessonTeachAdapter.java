/*
 * Binds each class-activity item to a list row. The title and date come straight from the item,
 * and a state code colours and labels the state text. The item's dataType string then picks an
 * icon, its background and a prefix for the date line. convert runs on every bind, including
 * recycled rows, so each branch sets what it needs. The dataType switch runs after the state block
 * and may overwrite what that block wrote. Items and the row layout id are handed to BaseAdapter
 * through the constructor.
 */
package com.rallevel.faceteach.app.student;

import android.support.annotation.Nullable;

import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;

import java.util.List;

public class LessonTeachAdapter extends BaseAdapter<BeanStuClassActivityBase.BeanStuClassActivity, BaseViewHolder> {
    /**
     * layoutResId must name a layout holding tv_active_title, tv_active_date, tv_active_state and
     * iv_active_type, the views convert looks up by id.
     */
    public LessonTeachAdapter(int layoutResId, @Nullable List<BeanStuClassActivityBase.BeanStuClassActivity> data) {
        super(layoutResId, data);
    }

    /**
     * Order matters: the plain date and the state are written first so the switch below can
     * replace them. For example, an item with state 2 and dataType "考试" ends with "进行中" in the
     * faceteach_orange_normal colour and a date line of "考试-" followed by dateCreated. A null
     * dataType makes the string switch throw NullPointerException, as Java string switches do.
     */
    @Override
    protected void convert(BaseViewHolder helper, BeanStuClassActivityBase.BeanStuClassActivity item) {
        helper.setText(R.id.tv_active_title, item.getTitle());
        helper.setText(R.id.tv_active_date, item.getDateCreated());
        // States 1, 2 and 3 are exclusive, and each sets its own colour and label. Any other state
        // value leaves the state view's colour and text untouched by this block.
        if (item.getState() == 1) {
            helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.mainColor));
            helper.setText(R.id.tv_active_state, "未开始");
        }
        if (item.getState() == 2) {
            helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.faceteach_orange_normal));
            helper.setText(R.id.tv_active_state, "进行中");
        }
        if (item.getState() == 3) {
            helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.font_color_light));
            helper.setText(R.id.tv_active_state, "已结束");
        }
        // a recycled holder may have had the icon hidden by an unknown type
        helper.setVisible(R.id.iv_active_type, true);
        //设置各种不能的数据
        switch (item.getDataType()) {
            // Most known types replace the date line with the type name, a hyphen and dateCreated,
            // then set a type-specific icon and background drawable on the same image view.
            case "签到":
                helper.setText(R.id.tv_active_date, "签到-" + item.getDateCreated());
                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_sign);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_sign_progress);
                break;
            case "头脑风暴":
                helper.setText(R.id.tv_active_date, "头脑风暴-" + item.getDateCreated());
                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_brian_storm);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_storm);
                break;
            case "提问":
                helper.setText(R.id.tv_active_date, "提问-" + item.getDateCreated());
                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_question);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_question_comment);
                break;
            case "讨论":
                helper.setText(R.id.tv_active_date, "讨论-" + item.getDateCreated());
                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_discussion);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_discussion);
                break;
            case "投票":
                helper.setText(R.id.tv_active_date, "投票-" + item.getDateCreated());
                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_vote);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_vote);
                break;
            case "测验":
                helper.setText(R.id.tv_active_date, "测验-" + item.getDateCreated());

                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_quiz);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_quiz_summary);
                break;
            // This case sets only the icon and background, so the row keeps the bare dateCreated
            // written before the switch.
            case "小组PK":
                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_group_pk);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_group_pk);
                break;
            case "问卷调查":
                helper.setText(R.id.tv_active_date, "问卷调查-" + item.getDateCreated());
                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_questionnaire);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_questionnaire);
                break;
            case "作业":
                helper.setText(R.id.tv_active_date, "作业-" + item.getDateCreated());
                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_homework);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_homework);
                break;
            case "考试":
                helper.setText(R.id.tv_active_date, "考试-" + item.getDateCreated());
                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_test);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_test);
                break;
            case "课件":
                helper.setText(R.id.tv_active_date, "课件-" + item.getDateCreated());
                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_course_ware);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_course_ware);
                break;
            // "课前要求" and "课后安排" share one icon and differ only in their background drawable.
            case "课前要求":
                helper.setText(R.id.tv_active_date, "课前要求-" + item.getDateCreated());
                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_require);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_purple);
                break;
            case "课后安排":
                helper.setText(R.id.tv_active_date, "课后安排-" + item.getDateCreated());
                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_require);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_blue);
                break;
            // This case and the next two replace the title, the state colour and text, and the
            // date with fixed strings, so the item's own title, dateCreated and state label never
            // show for them. This one reuses the quiz background, and "课堂评价" reuses the question
            // background.
            case "自我总结":
                helper.setText(R.id.tv_active_title, "自我总结");
                helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.mainColorLight));
                helper.setText(R.id.tv_active_state, "总结");
                helper.setText(R.id.tv_active_date, "自我总结");
                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_summary);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_quiz_summary);

                break;
            case "课堂评价":
                helper.setText(R.id.tv_active_title, "课堂评价");
                helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.mainColorLight));
                helper.setText(R.id.tv_active_state, "评价");
                helper.setText(R.id.tv_active_date, "课堂评价");
                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_comment);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_active_question_comment);
                break;
            case "课堂表现":
                helper.setText(R.id.tv_active_title, "课堂表现");
                helper.setTextColor(R.id.tv_active_state, mContext.getResources().getColor(R.color.mainColorLight));
                helper.setText(R.id.tv_active_state, "表现");
                helper.setText(R.id.tv_active_date, "课堂表现");
                helper.setImageResource(R.id.iv_active_type, R.drawable.faceteach_ic_svg_active_performe);
                helper.setBackgroundRes(R.id.iv_active_type, R.drawable.shape_bg_purple);

                break;
            // Unlisted types hide the icon. The date line keeps its plain dateCreated, and the
            // state text stays as the block above set it.
            default:
                helper.setVisible(R.id.iv_active_type, false);
        }

    }
}
