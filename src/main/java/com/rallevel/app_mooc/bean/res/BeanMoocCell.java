/*
 * Holds a reply with a status code, message, course open id and a list of cells, where each cell
 * may carry its own list of child nodes. Both nested types implement MultiItemEntity, and the cell
 * also extends AbstractExpandableItem typed on the child class; a cell reports item type 2 and a
 * child reports 3. Within each nested type, two beans with the same id count as equal.
 */
package com.rallevel.app_mooc.bean.res;

import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;

import java.util.List;

public class BeanMoocCell {

    private int code;
    private String courseOpenId;
    private String msg;
    private List<CellListBean> cellList;

    public List<CellListBean> getCellList() {
        return cellList;
    }

    public int getCode() {
        return code;
    }

    public String getCourseOpenId() {
        return courseOpenId;
    }

    public String getMsg() {
        return msg;
    }

    public void setCellList(List<CellListBean> cellList) {
        this.cellList = cellList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Keeps its children in its own childNodeList field; the generic parameter of
     * AbstractExpandableItem names the same child type.
     */
    public static class CellListBean extends AbstractExpandableItem<CellListBean.ChildNodeListBean> implements MultiItemEntity {

        private String categoryName;
        private String cellName;
        private int cellType;
        private String id;
        /**
         * Read through isIsStudyFinish and written through setIsStudyFinish; false until set.
         */
        private boolean isStudyFinish;
        private String resId;
        private List<ChildNodeListBean> childNodeList;

        public String getCategoryName() {
            return categoryName;
        }

        public String getCellName() {
            return cellName;
        }

        public int getCellType() {
            return cellType;
        }

        public String getId() {
            return id;
        }

        public String getResId() {
            return resId;
        }

        public List<ChildNodeListBean> getChildNodeList() {
            return childNodeList;
        }

        /**
         * Two cells are equal when their ids match, regardless of their other fields. The other
         * cell's id must not be null, because equals is called on it, while a null id on this side
         * just gives false. Anything that is not a CellListBean is compared by the superclass.
         */
        public boolean equals(Object obj) {
            if (obj instanceof CellListBean) {
                CellListBean p = (CellListBean) obj;
                return p.getId().equals(this.id);
            } else {
                return super.equals(obj);
            }

        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCellName(String cellName) {
            this.cellName = cellName;
        }

        public void setCellType(int cellType) {
            this.cellType = cellType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsStudyFinish(boolean isStudyFinish) {
            this.isStudyFinish = isStudyFinish;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public void setChildNodeList(List<ChildNodeListBean> childNodeList) {
            this.childNodeList = childNodeList;
        }

        @Override
        public int getItemType() {
            // The fixed value 2 for every cell sets cells apart from child nodes, which report 3.
            return 2;
        }

        public boolean isIsStudyFinish() {
            return isStudyFinish;
        }

        @Override
        public int getLevel() {
            // Every cell reports level 2, whereas the module rows in BeanMoocProcess report level
            // 0.
            return 2;
        }

        /**
         * A child row under a cell; it carries the same fields as a cell except the child list and
         * is not expandable.
         */
        public static class ChildNodeListBean implements MultiItemEntity {

            private String cellName;
            private int cellType;
            private String id;
            private boolean isStudyFinish;
            private String resId;
            private String categoryName;

            public String getCategoryName() {
                return categoryName;
            }

            public String getCellName() {
                return cellName;
            }

            public int getCellType() {
                return cellType;
            }

            public String getId() {
                return id;
            }

            public String getResId() {
                return resId;
            }

            /**
             * Same id rule as the cell's equals: matching ids mean equal, and the other child's id
             * must be non-null. Non-child objects fall back to Object's identity check, since this
             * class extends nothing.
             */
            public boolean equals(Object obj) {
                if (obj instanceof ChildNodeListBean) {
                    ChildNodeListBean p = (ChildNodeListBean) obj;
                    return p.getId().equals(this.id);
                } else {
                    return super.equals(obj);
                }
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setCellName(String cellName) {
                this.cellName = cellName;
            }

            public void setCellType(int cellType) {
                this.cellType = cellType;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsStudyFinish(boolean isStudyFinish) {
                this.isStudyFinish = isStudyFinish;
            }

            public void setResId(String resId) {
                this.resId = resId;
            }

            public boolean isIsStudyFinish() {
                return isStudyFinish;
            }

            public int getItemType() {
                // Fixed value 3 for every child node.
                return 3;
            }
        }
    }
}
