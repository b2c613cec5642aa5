package com.rallevel.faceteach.app.student.grouppk;

import java.util.List;

/**
 * Callbacks that GroupPKManager uses to report a failure message or the parsed group list.
 */
public interface IGroupPKOperation {
    void getGroupPKListFail(String msg);
    void getGroupPKListSuccess(List<GroupPKBean> mList);
}
