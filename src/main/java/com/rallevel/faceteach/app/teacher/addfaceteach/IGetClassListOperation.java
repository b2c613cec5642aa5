/*
 * Listener for class-list requests made through AddFaceActivityManager: success receives the
 * parsed classes, and failure receives the server message.
 */
package com.rallevel.faceteach.app.teacher.addfaceteach;

import com.rallevel.faceteach.bean.BeanClass;

import java.util.ArrayList;

public interface IGetClassListOperation {
    void getClassListSuccess(ArrayList<BeanClass> data);
    void getClassListFailure(String msg);

}
