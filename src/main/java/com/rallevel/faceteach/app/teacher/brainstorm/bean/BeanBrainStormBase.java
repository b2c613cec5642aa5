/*
 * Holds a brainstorm list response: a code, a message, a student count and a list of
 * BeanBrainStorm items. Each item can be flattened into an Android Parcel and rebuilt from one.
 * The outer holder has only getters and setters and no Parcelable support, so only the nested
 * items can travel through a Parcel. Writing and reading an item rely on one fixed field order,
 * which writeToParcel and the Parcel constructor share.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltavex.compentservice.upload.BeanDocBase;

import java.util.ArrayList;
import java.util.List;

public class BeanBrainStormBase {

    private int code;
    private String msg;
    private int BrainStormStuCount;
    /**
     * May be null until setDataList is called; nothing here defaults it to an empty list.
     */
    private List<BeanBrainStorm> dataList;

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

    public int getBrainStormStuCount() {
        return BrainStormStuCount;
    }

    public void setBrainStormStuCount(int BrainStormStuCount) {
        this.BrainStormStuCount = BrainStormStuCount;
    }

    public List<BeanBrainStorm> getDataList() {
        return dataList;
    }

    public void setDataList(List<BeanBrainStorm> dataList) {
        this.dataList = dataList;
    }

    public static class BeanBrainStorm implements Parcelable {

        /**
         * Evaluates to "BeanBrainStormBase$BeanBrainStorm", because getSimpleName of the nested
         * class returns only its own name.
         */
        public static final String TAG = BeanBrainStormBase.class.getSimpleName() + "$" + BeanBrainStorm.class.getSimpleName();

        private String Id;
        private String Title;
        private String Content;
        private String DateCreated;
        private int State;
        private int JoinStuCount;
        private List<BeanDocBase> DocJson;

        public BeanBrainStorm() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: four strings, then two
         * ints, then the list. Reordering only one side shifts every later value into the wrong
         * field.
         */
        protected BeanBrainStorm(Parcel in) {
            Id = in.readString();
            Title = in.readString();
            Content = in.readString();
            DateCreated = in.readString();
            State = in.readInt();
            JoinStuCount = in.readInt();
            // A fresh list is filled here, so DocJson is always a non-null list after
            // unparcelling, whatever was written. The BeanDocBase class loader lets the parcel
            // resolve the element class as entries are read back.
            DocJson = new ArrayList<>();
            in.readList(DocJson, BeanDocBase.class.getClassLoader());
        }

        public static final Creator<BeanBrainStorm> CREATOR = new Creator<BeanBrainStorm>() {
            @Override
            public BeanBrainStorm createFromParcel(Parcel in) {
                return new BeanBrainStorm(in);
            }

            @Override
            public BeanBrainStorm[] newArray(int size) {
                return new BeanBrainStorm[size];
            }
        };

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public void setDateCreated(String DateCreated) {
            this.DateCreated = DateCreated;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getJoinStuCount() {
            return JoinStuCount;
        }

        public void setJoinStuCount(int JoinStuCount) {
            this.JoinStuCount = JoinStuCount;
        }

        public List<BeanDocBase> getDocJson() {
            return DocJson;
        }

        public void setDocJson(List<BeanDocBase> DocJson) {
            this.DocJson = DocJson;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(Title);
            dest.writeString(Content);
            dest.writeString(DateCreated);
            dest.writeInt(State);
            dest.writeInt(JoinStuCount);
            dest.writeList(DocJson);
        }
    }


}
