/*
 * Callback pair for deleting a cell: a failure or success message to show.
 */
package com.rallevel.faceteach.app.teacher.courseware;

/**
 * 此接口定义课件删除操作回调逻辑
 */
public interface IDeleteCell {
    void deleteFail(String msg);

    void deleteSuccess(String msg);
}
