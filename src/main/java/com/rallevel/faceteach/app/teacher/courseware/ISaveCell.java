/*
 * Callbacks for a save request; AddCellTreeView turns its dialog into an alert.
 */
package com.rallevel.faceteach.app.teacher.courseware;

/**
 * 此接口定义保存课件操作回调
 */
public interface ISaveCell {
    void saveFail(String msg);

    void saveSuccess(String msg);
}
