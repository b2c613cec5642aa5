/*
 * Carries the index response: a code plus the course, micro-course and profession lists.
 * IcveFragment.getIndexDataSuccess iterates all three lists directly, so a response passed there
 * needs each list present, empty if it has no entries.
 */
package com.rallevel.app_icve.app.main;

import com.rallevel.app_icve.bean.BeanIcveHomeCourse;
import com.rallevel.app_icve.bean.BeanIcveProfession;

import java.util.List;

public class BeanIcveMainBase {

    private int code;
    private List<BeanIcveHomeCourse> list;//课程列表
    private List<BeanIcveHomeCourse> slist;//微课列表
    private List<BeanIcveProfession> plist;//专业列表

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<BeanIcveHomeCourse> getList() {
        return list;
    }

    public void setList(List<BeanIcveHomeCourse> list) {
        this.list = list;
    }

    public List<BeanIcveHomeCourse> getSlist() {
        return slist;
    }

    public void setSlist(List<BeanIcveHomeCourse> slist) {
        this.slist = slist;
    }

    public List<BeanIcveProfession> getPlist() {
        return plist;
    }

    public void setPlist(List<BeanIcveProfession> plist) {
        this.plist = plist;
    }

}
