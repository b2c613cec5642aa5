/*
 * Models a server reply that carries a status code, a message and a list of exams. The nested
 * BeanStuExam holds one exam's fields and implements Parcelable, so it can travel in an Intent.
 * Gson can also fill it from JSON, and ExamRecordActivity reads it either way. writeToParcel and
 * the Parcel constructor must write and read the 21 fields in the same order and with the same
 * types. The outer wrapper is a plain bean and is not Parcelable.
 */
package com.rallevel.faceteach.app.other.student;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanStuExamBase {

   private int code;
   private String msg;
   /**
    * Stays null until set or filled by deserialization; no empty list is created here.
    */
   private List<BeanStuExam> examList;

   public int getCode() {
      return code;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public String getMsg() {
      return msg;
   }

   public void setMsg(String msg) {
      this.msg = msg;
   }

   public List<BeanStuExam> getExamList() {
      return examList;
   }

   public void setExamList(List<BeanStuExam> examList) {
      this.examList = examList;
   }

   /**
    * One exam entry; it can be rebuilt from JSON through the no-arg constructor or from a Parcel
    * through CREATOR.
    */
   public static class BeanStuExam implements Parcelable{
      /**
       * Constant string naming this nested class in the Outer$Inner form.
       */
      public static final String TAG = "BeanStuExamBase$BeanStuExam";

      /**
       * The String fields may be null; Parcel.writeString and readString carry null through a
       * parcel unchanged.
       */
      private String courseOpenId;
      private String openClassId;
      private String examId;
      /**
       * The int fields default to 0 when they are never set or are absent from the JSON.
       */
      private int examType;
      private int ztWay;
      private String examTermTimeId;
      private String title;
      private String remark;
      private String startDate;
      private String endDate;
      private int readStuCount;
      private int unReadStuCount;
      private int unTakeCount;
      private String stuExamState;
      private String examStuId;
      private int isExamEnd;
      private int isAnswerOrPreview;
      private int isSetTime;
      private int isPreview;
      private String fixedPublishTime;
      private int isForbid;

      /**
       * Lets Gson create an instance whose fields start at defaults before it fills the ones
       * present in the JSON.
       */
      public BeanStuExam() {
      }

      /**
       * Reads 11 strings and 10 ints in exactly the order writeToParcel writes them; a parcel has
       * no field names, so if a value were added to writeToParcel but not here, every later read
       * would shift by one, for example title would receive remark.
       */
      protected BeanStuExam(Parcel in) {
         courseOpenId = in.readString();
         openClassId = in.readString();
         examId = in.readString();
         examType = in.readInt();
         ztWay = in.readInt();
         examTermTimeId = in.readString();
         title = in.readString();
         remark = in.readString();
         startDate = in.readString();
         endDate = in.readString();
         readStuCount = in.readInt();
         unReadStuCount = in.readInt();
         unTakeCount = in.readInt();
         stuExamState = in.readString();
         examStuId = in.readString();
         isExamEnd = in.readInt();
         isAnswerOrPreview = in.readInt();
         isSetTime = in.readInt();
         isPreview = in.readInt();
         fixedPublishTime = in.readString();
         isForbid = in.readInt();
      }

      /**
       * Android uses this to rebuild instances from a parcel, as getParcelableExtra in
       * ExamRecordActivity does.
       */
      public static final Creator<BeanStuExam> CREATOR = new Creator<BeanStuExam>() {
         @Override
         public BeanStuExam createFromParcel(Parcel in) {
            return new BeanStuExam(in);
         }

         @Override
         public BeanStuExam[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new BeanStuExam[size];
         }
      };

      public String getCourseOpenId() {
         return courseOpenId;
      }

      public void setCourseOpenId(String courseOpenId) {
         this.courseOpenId = courseOpenId;
      }

      public String getOpenClassId() {
         return openClassId;
      }

      public void setOpenClassId(String openClassId) {
         this.openClassId = openClassId;
      }

      public String getExamId() {
         return examId;
      }

      public void setExamId(String examId) {
         this.examId = examId;
      }

      public int getExamType() {
         return examType;
      }

      public void setExamType(int examType) {
         this.examType = examType;
      }

      public int getZtWay() {
         return ztWay;
      }

      public void setZtWay(int ztWay) {
         this.ztWay = ztWay;
      }

      public String getExamTermTimeId() {
         return examTermTimeId;
      }

      public void setExamTermTimeId(String examTermTimeId) {
         this.examTermTimeId = examTermTimeId;
      }

      public String getTitle() {
         return title;
      }

      public void setTitle(String title) {
         this.title = title;
      }

      public String getRemark() {
         return remark;
      }

      public void setRemark(String remark) {
         this.remark = remark;
      }

      public String getStartDate() {
         return startDate;
      }

      public void setStartDate(String startDate) {
         this.startDate = startDate;
      }

      public String getEndDate() {
         return endDate;
      }

      public void setEndDate(String endDate) {
         this.endDate = endDate;
      }

      public int getReadStuCount() {
         return readStuCount;
      }

      public void setReadStuCount(int readStuCount) {
         this.readStuCount = readStuCount;
      }

      public int getUnReadStuCount() {
         return unReadStuCount;
      }

      public void setUnReadStuCount(int unReadStuCount) {
         this.unReadStuCount = unReadStuCount;
      }

      public int getUnTakeCount() {
         return unTakeCount;
      }

      public void setUnTakeCount(int unTakeCount) {
         this.unTakeCount = unTakeCount;
      }

      public String getStuExamState() {
         return stuExamState;
      }

      public void setStuExamState(String stuExamState) {
         this.stuExamState = stuExamState;
      }

      public String getExamStuId() {
         return examStuId;
      }

      public void setExamStuId(String examStuId) {
         this.examStuId = examStuId;
      }

      public int getIsExamEnd() {
         return isExamEnd;
      }

      public void setIsExamEnd(int isExamEnd) {
         this.isExamEnd = isExamEnd;
      }

      public int getIsAnswerOrPreview() {
         return isAnswerOrPreview;
      }

      public void setIsAnswerOrPreview(int isAnswerOrPreview) {
         this.isAnswerOrPreview = isAnswerOrPreview;
      }

      public int getIsSetTime() {
         return isSetTime;
      }

      public void setIsSetTime(int isSetTime) {
         this.isSetTime = isSetTime;
      }

      public int getIsPreview() {
         return isPreview;
      }

      public void setIsPreview(int isPreview) {
         this.isPreview = isPreview;
      }

      public String getFixedPublishTime() {
         return fixedPublishTime;
      }

      public void setFixedPublishTime(String fixedPublishTime) {
         this.fixedPublishTime = fixedPublishTime;
      }

      public int getIsForbid() {
         return isForbid;
      }

      public void setIsForbid(int isForbid) {
         this.isForbid = isForbid;
      }
      /**
       * Returns 0 because the parcel holds only strings and ints, with no file descriptors.
       */
      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
         dest.writeString(courseOpenId);
         dest.writeString(openClassId);
         dest.writeString(examId);
         dest.writeInt(examType);
         dest.writeInt(ztWay);
         dest.writeString(examTermTimeId);
         dest.writeString(title);
         dest.writeString(remark);
         dest.writeString(startDate);
         dest.writeString(endDate);
         dest.writeInt(readStuCount);
         dest.writeInt(unReadStuCount);
         dest.writeInt(unTakeCount);
         dest.writeString(stuExamState);
         dest.writeString(examStuId);
         dest.writeInt(isExamEnd);
         dest.writeInt(isAnswerOrPreview);
         dest.writeInt(isSetTime);
         dest.writeInt(isPreview);
         dest.writeString(fixedPublishTime);
         dest.writeInt(isForbid);
      }

   }
}
