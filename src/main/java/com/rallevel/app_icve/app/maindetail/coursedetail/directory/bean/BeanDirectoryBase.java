/*
 * Holds the parsed course directory as a plain data tree with no logic of its own. The response
 * carries a status code, a message and a list of chapter entries. Each chapter entry pairs a
 * ChapterBean header with a list of knowledge entries and a list of chapter-level resources. Each
 * knowledge entry pairs a KnowledgeBean header with its own resource list. The rows report fixed
 * item types (chapter 1, knowledge header and chapter resource 2, knowledge resource 3), and the
 * two headers report fixed levels 1 and 2, so a multi-type expandable list can lay them out.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.directory.bean;

import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;

import java.util.List;

/**
 * Description：爱课程目录列表bean
 */
public class BeanDirectoryBase {
  /**
   * Status code of the response; it stays 0 if never set, so a 0 here cannot tell an unset value
   * from one that was sent.
   */
  private int code;
  private String msg;
  /**
   * Top-level chapter entries; null until setList is called, so callers must check before
   * iterating.
   */
  private List<ChapterList> list;

  public int getCode() {
    return code;
  }

  /**
   * Returns the stored list reference itself, so changes made through it are seen by every holder
   * of this object.
   */
  public List<ChapterList> getList() {
    return list;
  }

  public String getMsg() {
    return msg;
  }

  public void setCode(int code) {
    this.code = code;
  }

  /**
   * Stores the caller's list without copying, so later changes to that list show up here.
   */
  public void setList(List<ChapterList> list) {
    this.list = list;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  /**
   * One chapter of the directory: its header plus two child lists that are kept apart from the
   * header's expandable children.
   */
  public static class ChapterList {
    /**
     * Chapter header, shown as the type-1, level-1 row.
     */
    private ChapterBean chapter;
    /**
     * Knowledge points under this chapter, each carrying its own resources.
     */
    private List<KnowledgeList> list1;
    /**
     * Resources attached directly to the chapter rather than to a knowledge point.
     */
    private List<SourselistBean> sourselist;

    public ChapterBean getChapter() {
      return chapter;
    }

    public List<KnowledgeList> getList1() {
      return list1;
    }

    public List<SourselistBean> getSourselist() {
      return sourselist;
    }

    /**
     * Only assigns the field; nothing here registers the header or its children with each other.
     */
    public void setChapter(ChapterBean chapter) {
      this.chapter = chapter;
    }

    /**
     * Only assigns the list; the entries are not added to the chapter header's expandable
     * children, which stay as they were.
     */
    public void setList1(List<KnowledgeList> list1) {
      this.list1 = list1;
    }

    public void setSourselist(List<SourselistBean> sourselist) {
      this.sourselist = sourselist;
    }

    /**
     * One knowledge point: its KnowledgeBean header plus the resources under it.
     */
    public static class KnowledgeList {
      private KnowledgeBean knowledge;
      /**
       * Resources under this knowledge point; null until set.
       */
      private List<KnowSourselistBean> knowSourselist;
      public List<KnowSourselistBean> getKnowSourselist() {
        return knowSourselist;
      }

      public KnowledgeBean getKnowledge() {
        return knowledge;
      }

      /**
       * Only assigns the list; it does not add these resources as children of the KnowledgeBean
       * header.
       */
      public void setKnowSourselist(List<KnowSourselistBean> knowSourselist) {
        this.knowSourselist = knowSourselist;
      }

      public void setKnowledge(KnowledgeBean knowledge) {
        this.knowledge = knowledge;
      }
      /**
       * Resource row under a knowledge point; it is not expandable and always reports item type 3.
       */
      public static class KnowSourselistBean implements MultiItemEntity {
        private String CellType;
        private String Id;
        /**
         * Numeric resource type, stored separately from the string CellType; it is 0 if never set.
         */
        private int ResType;
        private String status;
        private String Title;
        private String userid;

        public String getCellType() {
          return CellType;
        }

        public String getId() {
          return Id;
        }

        @Override
        public int getItemType() {
          // Fixed at 3 whatever the field values, marking the deepest kind of row.
          return 3;
        }

        public int getResType() {
          return ResType;
        }

        public String getStatus() {
          return status;
        }

        public String getTitle() {
          return Title;
        }

        public String getUserid() {
          return userid;
        }

        public void setCellType(String CellType) {
          this.CellType = CellType;
        }

        public void setId(String Id) {
          this.Id = Id;
        }

        public void setResType(int ResType) {
          this.ResType = ResType;
        }

        public void setStatus(String status) {
          this.status = status;
        }

        public void setTitle(String Title) {
          this.Title = Title;
        }

        public void setUserid(String userid) {
          this.userid = userid;
        }
      }
      /**
       * Knowledge-point header, expandable with KnowSourselistBean children, that always reports
       * item type 2 at level 2.
       */
      public static class KnowledgeBean extends AbstractExpandableItem<KnowledgeList.KnowSourselistBean> implements MultiItemEntity {
        private String CellType;
        private String ChapterId;
        private String Content;
        private String CourseId;
        private String DateCreated;
        /**
         * Extension attributes, using the nested ExtAttrsBean below rather than the chapter
         * header's class of the same name.
         */
        private ExtAttrsBean ExtAttrs;
        private String Id;
        /**
         * Kept beside ResType; nothing here derives one from the other or keeps them in step.
         */
        private int IntResType;
        private boolean IsMission;
        private String PropertyName;
        private String PropertyValue;
        private String ResId;
        private int ResType;
        private String SectionId;
        /**
         * Position value as received; this class never sorts by it.
         */
        private int SortOrder;
        private String TableName;
        private String Title;
        private String UserId;

        public String getCellType() {
          return CellType;
        }

        public String getChapterId() {
          return ChapterId;
        }

        public String getContent() {
          return Content;
        }

        public String getCourseId() {
          return CourseId;
        }

        public String getDateCreated() {
          return DateCreated;
        }

        public ExtAttrsBean getExtAttrs() {
          return ExtAttrs;
        }

        public String getId() {
          return Id;
        }

        public int getIntResType() {
          return IntResType;
        }

        @Override
        public int getItemType() {
          // Constant 2, the same value SourselistBean returns, so code keyed on item type treats
          // the two rows alike.
          return 2;
        }

        @Override
        public int getLevel() {
          // Constant 2, one deeper than ChapterBean's level 1.
          return 2;
        }

        public String getPropertyName() {
          return PropertyName;
        }

        public String getPropertyValue() {
          return PropertyValue;
        }

        public String getResId() {
          return ResId;
        }

        public int getResType() {
          return ResType;
        }

        public String getSectionId() {
          return SectionId;
        }

        public int getSortOrder() {
          return SortOrder;
        }

        public String getTableName() {
          return TableName;
        }

        public String getTitle() {
          return Title;
        }

        public String getUserId() {
          return UserId;
        }

        /**
         * Getter for IsMission; the doubled "Is" comes from putting the prefix "is" in front of
         * the field name.
         */
        public boolean isIsMission() {
          return IsMission;
        }

        public void setCellType(String CellType) {
          this.CellType = CellType;
        }

        public void setChapterId(String ChapterId) {
          this.ChapterId = ChapterId;
        }

        public void setContent(String Content) {
          this.Content = Content;
        }

        public void setCourseId(String CourseId) {
          this.CourseId = CourseId;
        }

        public void setDateCreated(String DateCreated) {
          this.DateCreated = DateCreated;
        }

        public void setExtAttrs(ExtAttrsBean ExtAttrs) {
          this.ExtAttrs = ExtAttrs;
        }

        public void setId(String Id) {
          this.Id = Id;
        }

        public void setIntResType(int IntResType) {
          this.IntResType = IntResType;
        }

        public void setIsMission(boolean IsMission) {
          this.IsMission = IsMission;
        }

        public void setPropertyName(String PropertyName) {
          this.PropertyName = PropertyName;
        }

        public void setPropertyValue(String PropertyValue) {
          this.PropertyValue = PropertyValue;
        }

        public void setResId(String ResId) {
          this.ResId = ResId;
        }

        public void setResType(int ResType) {
          this.ResType = ResType;
        }

        public void setSectionId(String SectionId) {
          this.SectionId = SectionId;
        }

        public void setSortOrder(int SortOrder) {
          this.SortOrder = SortOrder;
        }

        public void setTableName(String TableName) {
          this.TableName = TableName;
        }

        public void setTitle(String Title) {
          this.Title = Title;
        }

        public void setUserId(String UserId) {
          this.UserId = UserId;
        }

        public static class ExtAttrsBean {
          private int ExtendedAttributesCount;
          /**
           * Keys of unspecified element type; ExtendedAttributesCount is stored on its own and is
           * not computed from the size of this list.
           */
          private List<?> Keys;

          public int getExtendedAttributesCount() {
            return ExtendedAttributesCount;
          }

          public List<?> getKeys() {
            return Keys;
          }

          public void setExtendedAttributesCount(int ExtendedAttributesCount) {
            this.ExtendedAttributesCount = ExtendedAttributesCount;
          }

          public void setKeys(List<?> Keys) {
            this.Keys = Keys;
          }
        }
      }
    }

    /**
     * Resource row attached directly to a chapter; it has the same six fields as
     * KnowSourselistBean but is not expandable.
     */
    public static class SourselistBean implements MultiItemEntity {
      private String CellType;
      private String Id;
      private int ResType;
      private String status;
      private String Title;
      private String userid;
      public String getCellType() {
        return CellType;
      }

      public String getId() {
        return Id;
      }

      @Override
      public int getItemType() {
        // Fixed at 2 whatever the field values.
        return 2;
      }

      public int getResType() {
        return ResType;
      }

      public String getStatus() {
        return status;
      }

      public String getTitle() {
        return Title;
      }

      public String getUserid() {
        return userid;
      }

      public void setCellType(String CellType) {
        this.CellType = CellType;
      }

      public void setId(String Id) {
        this.Id = Id;
      }

      public void setResType(int ResType) {
        this.ResType = ResType;
      }

      public void setStatus(String status) {
        this.status = status;
      }

      public void setTitle(String Title) {
        this.Title = Title;
      }

      public void setUserid(String userid) {
        this.userid = userid;
      }
    }

    /**
     * Chapter header that always reports item type 1 at level 1; its children are typed as Object,
     * so any kind of row can be added under it.
     */
    public static class ChapterBean extends AbstractExpandableItem<Object> implements MultiItemEntity{
      private int ChapterType;
      private String CourseId;
      private String DateCreated;
      private ExtAttrsBean ExtAttrs;
      private String Id;
      /**
       * Kept apart from ChapterType; nothing here derives one from the other.
       */
      private int IntChapterType;
      /**
       * Typed Object here, unlike the String field of the same name in KnowledgeBean, so whatever
       * value is assigned is kept as it is.
       */
      private Object PropertyName;
      private Object PropertyValue;
      private Object ResId;
      private String SectionId;
      private int SortOrder;
      private String TableName;
      private String Title;
      private String UserId;

      public int getChapterType() {
        return ChapterType;
      }

      public String getCourseId() {
        return CourseId;
      }

      public String getDateCreated() {
        return DateCreated;
      }

      public ExtAttrsBean getExtAttrs() {
        return ExtAttrs;
      }

      public String getId() {
        return Id;
      }

      public int getIntChapterType() {
        return IntChapterType;
      }

      @Override
      public int getItemType() {
        // Constant 1, the top row kind.
        return 1;
      }

      @Override
      public int getLevel() {
        // Constant 1, the shallowest level, one above KnowledgeBean.
        return 1;
      }

      public Object getPropertyName() {
        return PropertyName;
      }

      public Object getPropertyValue() {
        return PropertyValue;
      }

      public Object getResId() {
        return ResId;
      }

      public String getSectionId() {
        return SectionId;
      }

      public int getSortOrder() {
        return SortOrder;
      }

      public String getTableName() {
        return TableName;
      }

      public String getTitle() {
        return Title;
      }

      public String getUserId() {
        return UserId;
      }

      public void setChapterType(int ChapterType) {
        this.ChapterType = ChapterType;
      }

      public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
      }

      public void setDateCreated(String DateCreated) {
        this.DateCreated = DateCreated;
      }

      public void setExtAttrs(ExtAttrsBean ExtAttrs) {
        this.ExtAttrs = ExtAttrs;
      }

      public void setId(String Id) {
        this.Id = Id;
      }

      public void setIntChapterType(int IntChapterType) {
        this.IntChapterType = IntChapterType;
      }

      public void setPropertyName(Object PropertyName) {
        this.PropertyName = PropertyName;
      }

      public void setPropertyValue(Object PropertyValue) {
        this.PropertyValue = PropertyValue;
      }

      public void setResId(Object ResId) {
        this.ResId = ResId;
      }

      public void setSectionId(String SectionId) {
        this.SectionId = SectionId;
      }

      public void setSortOrder(int SortOrder) {
        this.SortOrder = SortOrder;
      }

      public void setTableName(String TableName) {
        this.TableName = TableName;
      }

      public void setTitle(String Title) {
        this.Title = Title;
      }

      public void setUserId(String UserId) {
        this.UserId = UserId;
      }

      /**
       * Same shape as the knowledge header's ExtAttrsBean, but Keys is declared as List<Object>.
       */
      public static class ExtAttrsBean {
        private int ExtendedAttributesCount;
        private List<Object> Keys;

        public int getExtendedAttributesCount() {
          return ExtendedAttributesCount;
        }

        public List<Object> getKeys() {
          return Keys;
        }

        public void setExtendedAttributesCount(int ExtendedAttributesCount) {
          this.ExtendedAttributesCount = ExtendedAttributesCount;
        }

        public void setKeys(List<Object> Keys) {
          this.Keys = Keys;
        }
      }
    }
  }
}
