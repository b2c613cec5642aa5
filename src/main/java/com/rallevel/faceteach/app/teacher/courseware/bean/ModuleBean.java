/*
 * Plain data holder for one module of a course directory: an id, a name and a sort order. Each is
 * read and written through a getter and setter, with no checks.
 */
package com.rallevel.faceteach.app.teacher.courseware.bean;

/**
 * A module (chapter) of a course directory.
 */
public class ModuleBean {
    private String moduleId;
    private String moduleName;
    /**
     * An int, so it is 0 until set; nothing here orders modules by it.
     */
    private int sortOrder;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

}
