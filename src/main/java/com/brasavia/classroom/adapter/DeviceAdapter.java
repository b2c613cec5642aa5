/*
 * Binds each DeviceFindModel to one item_device_layout row, showing the class name, a
 * last-connection label and an action label chosen by the global role.
 */
package com.brasavia.classroom.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brasavia.classroom.utils.TimeUtils;
import com.brasavia.rtsp.model.DeviceFindModel;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.rallevel.screencenter.R;
import com.seltavex.compentservice.constant.sp.GlobalVariables;

import java.util.List;

public class DeviceAdapter extends BaseAdapter<DeviceFindModel, BaseViewHolder> {

    public DeviceAdapter(@NonNull List<DeviceFindModel> datas) {
        super(R.layout.item_device_layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceFindModel item) {
        // An empty timestamp shows the never-connected text; otherwise the timestamp is parsed
        // with Long.valueOf as milliseconds, so a non-numeric value throws NumberFormatException.
        String time = TextUtils.isEmpty(item.timestamp) ? "未连接过" : "上次连接: " + TimeUtils.millis2String(Long.valueOf(item.timestamp));
        // Role 0 gets the same-screen label; any other role gets the start-class label.
        helper.setText(R.id.tv_class_name, item.classname)
                .setText(R.id.tv_connect_time, time)
                .setText(R.id.tv_connect, GlobalVariables.getRole() == 0 ? "同屏" : "上课");

    }
}
