/*
 * Receives a question's answerer list with its title and content, or an error message.
 */
package com.rallevel.faceteach.app.student.ask;

import com.rallevel.faceteach.bean.MemberBean_Stu;

import java.util.List;

public interface IMemberOpration {

	void requestMemberSuccess(List<MemberBean_Stu> list, String title, String content);

	void requestMemberFailure(String message);
	
}
