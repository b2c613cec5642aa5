/*
 * Holds one response with a status code, a message and five separate lists of BeanProfession
 * entries, each exposed through a plain getter and setter pair. BeanProfession is the entry type,
 * with an id, an image string and a project name. It is Parcelable so entries can travel in a
 * Bundle or Intent, and a MultiItemEntity so a multi-type list adapter can ask for its view type.
 * The Parcel constructor and writeToParcel work as one pair and must stay in step.
 */
package com.rallevel.app_icve.app.maindetail.profession.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.prinono.widget.recyclerview.entity.MultiItemEntity;

import java.util.List;

public class BeanProfessionBase {

    private int code;
    private String msg;
    /**
     * Any of the five lists stays null if it is never set, and the getters return the stored
     * reference as it is, so callers must check for null.
     */
    private List<BeanProfession> govList;
    private List<BeanProfession> qyList;
    private List<BeanProfession> schoolList;
    private List<BeanProfession> sjList;
    private List<BeanProfession> xhList;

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

    public List<BeanProfession> getGovList() {
        return govList;
    }

    public void setGovList(List<BeanProfession> govList) {
        this.govList = govList;
    }

    public List<BeanProfession> getQyList() {
        return qyList;
    }

    public void setQyList(List<BeanProfession> qyList) {
        this.qyList = qyList;
    }

    public List<BeanProfession> getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(List<BeanProfession> schoolList) {
        this.schoolList = schoolList;
    }

    public List<BeanProfession> getSjList() {
        return sjList;
    }

    public void setSjList(List<BeanProfession> sjList) {
        this.sjList = sjList;
    }

    public List<BeanProfession> getXhList() {
        return xhList;
    }

    public void setXhList(List<BeanProfession> xhList) {
        this.xhList = xhList;
    }

    public static class BeanProfession implements Parcelable, MultiItemEntity {

        public static final String TAG = "BeanProfessionBase$BeanProfession";

        private String Id;
        private String ProImg;
        private String ProjectName;

        public BeanProfession() {

        }

        /**
         * Reads the three strings in the same order that writeToParcel writes them: Id,
         * ProjectName, ProImg. Swapping the order on either side would silently put the name into
         * the image field and the image into the name field.
         */
        protected BeanProfession(Parcel in) {
            Id = in.readString();
            ProjectName = in.readString();
            ProImg = in.readString();
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getProImg() {
            return ProImg;
        }

        public void setProImg(String ProImg) {
            this.ProImg = ProImg;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String ProjectName) {
            this.ProjectName = ProjectName;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(ProjectName);
            dest.writeString(ProImg);
        }

        /**
         * Android uses this to rebuild entries from a Parcel; newArray only allocates the array,
         * with every slot null.
         */
        public static final Creator<BeanProfession> CREATOR = new Creator<BeanProfession>() {
            @Override
            public BeanProfession createFromParcel(Parcel in) {
                return new BeanProfession(in);
            }

            @Override
            public BeanProfession[] newArray(int size) {
                return new BeanProfession[size];
            }
        };

        /**
         * Every entry reports the same view type, 1, whatever its content.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
