/*
 * Dialog that lists the video quality options and reports which row the user picked. initList must
 * be called before show. It inflates the layout, binds the list through an ArrayAdapter and sets
 * the window width. A tap closes the dialog and passes the row index to the listener. That index
 * matches positions in the list given to initList.
 */
package com.rallevel.resourcecenter.utils.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.bean.SwitchVideoModel;

import java.util.List;

public class SwitchVideoTypeDialog extends Dialog {
    private ListView listView = null;//列表
    private OnListItemClickListener onItemClickListener;
    private Context mContext;
    private List<SwitchVideoModel> data;
    private ArrayAdapter<SwitchVideoModel> adapter = null;


    public SwitchVideoTypeDialog(Context context) {
        super(context, R.style.res_dialog_style);
        this.mContext = context;
    }

    /**
     * Builds the whole content on each call. The listener and list given here are used for every
     * later tap.
     */
    public void initList(List<SwitchVideoModel> data, OnListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.data = data;

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.res_switch_video_dialog, null);
        //获取listview
        listView = (ListView) contentView.findViewById(R.id.switch_dialog_list);

        //设置内容
        setContentView(contentView);
        // ArrayAdapter shows each model through its toString() in the item layout.
        adapter = new ArrayAdapter<>(mContext, R.layout.res_switch_video_dialog_item, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener());

        //获得window窗口的属性
        Window window = getWindow();
        //设置窗口宽度为屏幕宽度的80%
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the screen's pixel width, truncated. For example, 1080 px gives 864.
        params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface OnListItemClickListener {

        void onItemClick(int position);
    }

    private class OnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Dismisses first, so the dialog is gone before the caller reacts to the choice.
            dismiss();
            onItemClickListener.onItemClick(position);
        }
    }
}
