package com.rallevel.usercenter.app.feedback;

import com.seltavex.compentservice.bean.BeanBase;

/**
 * Reply of getDataByFeedback (the feedback base data): code and msg.
 */
public class BeanFeedbackBase extends BeanBase {
}
