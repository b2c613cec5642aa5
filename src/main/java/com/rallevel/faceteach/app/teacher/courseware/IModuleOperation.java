/*
 * Receives the result of a module list request: the parsed modules, or a failure message.
 */
package com.rallevel.faceteach.app.teacher.courseware;

import com.rallevel.faceteach.app.teacher.courseware.bean.ModuleBean;

import java.util.List;

/**
 * 此接口定义课件模块列表请求回调
 */
public interface IModuleOperation {
    void requestModuleSuccess(List<ModuleBean> moduleBeanList);

    void requestModuleFailure(String msg);
}
