/*
 * Holds a course progress reply: status code, course names and cover URL, pass and teacher flags,
 * a message, and a nested ProcesBean holding a list of modules. Each ModuleListBean is an
 * expandable item whose sub-item type is BeanMoocTopic.TopicListBean. Each module reports item
 * type 0 and level 0.
 */
package com.rallevel.app_mooc.bean.res;

import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;

import java.util.List;

public class BeanMoocProcess {

    private int code;
    private String coureOpenName;
    private String courseCoverUrl;
    private String courseName;
    /**
     * Both flags are read through isPass/isTeacher and written through setPass/setTeacher; both
     * default to false.
     */
    private boolean isPass;
    private boolean isTeacher;
    private String msg;
    /**
     * Null until set, so getProces can return null and callers must check it before reading the
     * module list.
     */
    private ProcesBean proces;

    public int getCode() {
        return code;
    }

    public String getCoureOpenName() {
        return coureOpenName;
    }

    public String getCourseCoverUrl() {
        return courseCoverUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getMsg() {
        return msg;
    }

    public ProcesBean getProces() {
        return proces;
    }

    public boolean isPass() {
        return isPass;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCoureOpenName(String coureOpenName) {
        this.coureOpenName = coureOpenName;
    }

    public void setCourseCoverUrl(String courseCoverUrl) {
        this.courseCoverUrl = courseCoverUrl;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public void setProces(ProcesBean proces) {
        this.proces = proces;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public static class ProcesBean {
        private List<ModuleListBean> moduleList;

        public List<ModuleListBean> getModuleList() {
            return moduleList;
        }

        public void setModuleList(List<ModuleListBean> moduleList) {
            this.moduleList = moduleList;
        }

        /**
         * Its generic parameter fixes BeanMoocTopic.TopicListBean as the type of its sub-items; it
         * keeps no list field of its own for them.
         */
        public static class ModuleListBean extends AbstractExpandableItem<BeanMoocTopic.TopicListBean> implements MultiItemEntity {

            private String id;
            private int moduleType;
            private String name;
            private String resId;

            public String getId() {
                return id;
            }

            public int getModuleType() {
                return moduleType;
            }

            public String getName() {
                return name;
            }

            public String getResId() {
                return resId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setModuleType(int moduleType) {
                this.moduleType = moduleType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setResId(String resId) {
                this.resId = resId;
            }

            @Override
            public int getItemType() {
                // Constant 0 for every module, distinct from the 2 and 3 used by the cell and
                // child rows in BeanMoocCell.
                return 0;
            }

            @Override
            public int getLevel() {
                // Level 0 for every module, lower than the level 2 reported by
                // BeanMoocCell.CellListBean.
                return 0;
            }
        }
    }
}
