package com.rallevel.faceteach.app.student.grouppk;

import com.rallevel.faceteach.bean.MemberBean_Stu;

import java.util.List;

/**
 * Callbacks that GroupMemberManager uses to report a failure, or the member list together with the
 * groupStuId that the quit request sends.
 */
public interface IGroupStuOperation {
    void getGroupStuFail(String msg);
    void getGroupStuSuccess(List<MemberBean_Stu> memberLit,String groupStuId);

}
