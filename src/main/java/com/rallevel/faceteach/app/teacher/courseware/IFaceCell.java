/*
 * Receives the result of loading the cell list: the parsed beans, or a failure message.
 */
package com.rallevel.faceteach.app.teacher.courseware;

import com.rallevel.faceteach.app.teacher.courseware.bean.FaceCellBean;

import java.util.List;

/**
 * 面授课件列表请求回调接口
 */
public interface IFaceCell {
    void getFaceCellSuccess(List<FaceCellBean> faceCellBeanList);

    void getFaceCellFail(String msg);
}
