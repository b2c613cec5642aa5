package com.rallevel.app_zjy.widget.searchschool;

import com.prinono.widget.other.search.BeanSchoolInfo;
import com.seltavex.compentservice.bean.BaseBean;

import java.util.List;

/**
 * The server's school list: code, msg and the schools in list.
 */
public class BeanSchoolList extends BaseBean<List<BeanSchoolInfo>> {
}
