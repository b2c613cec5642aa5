/*
 * Carries one project record as plain fields, mostly strings, with five ints and one boolean, and
 * lets it pass between Android components as a Parcelable. writeToParcel writes all 29 instance
 * fields and the Parcel constructor reads them in one shared order, from Id to TableName. That
 * order is the only link between the two, since a parcel holds no field names. Dates and times are
 * kept as the strings given, without parsing, and the getters and setters read and write the
 * fields directly with no checks.
 */
package com.rallevel.app_icve.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanIcveProfession implements Parcelable{

    private String Id;
    private String DateCreated;
    private String CreatedId;
    private String ProjectName;
    private int ProjectCode;
    private String ProjectSource;
    private String UserId;
    private String HigherEducationId;
    private String HostUnit;
    private String HostPeople;
    private String JoinUnit;
    private String ProDesc;
    private String ProContact;
    /**
     * StartTime and EndTime, like DateCreated, are held as text; nothing here parses or compares
     * them, so their format is whatever the setter or parcel gave.
     */
    private String StartTime;
    private String EndTime;
    /**
     * IsPublished is an int rather than a boolean and is copied through as is; the class gives no
     * meaning to its values.
     */
    private int IsPublished;
    private String ApplicableObjects;
    private String ApplicationTypeIds;
    private int PortalBuildMethod;
    private String RequiredQuestionTypeIds;
    private String ProImg;
    private int ProjectType;
    private String CourseType;
    private String BigImg;
    /**
     * The only boolean field; it crosses the parcel as one byte.
     */
    private boolean HasCertificate;
    private String CertificateName;
    private String ShortURL;
    private int StudyCount;
    private String TableName;
    /**
     * Static, so it stays out of the parcel and is not counted among the written fields.
     */
    public static final String TAG = BeanIcveProfession.class.getSimpleName();

    /**
     * Leaves every string null, every int 0 and HasCertificate false until setters fill them;
     * writeString accepts null, so such an object can still be parcelled.
     */
    public BeanIcveProfession() {
    }

    /**
     * Each read must match the type and position of its write: 23 readString, 5 readInt and 1
     * readByte calls in all. Reading ProjectCode with readString instead, for example, would
     * misalign every field after it.
     */
    protected BeanIcveProfession(Parcel in) {
        Id = in.readString();
        DateCreated = in.readString();
        CreatedId = in.readString();
        ProjectName = in.readString();
        ProjectCode = in.readInt();
        ProjectSource = in.readString();
        UserId = in.readString();
        HigherEducationId = in.readString();
        HostUnit = in.readString();
        HostPeople = in.readString();
        JoinUnit = in.readString();
        ProDesc = in.readString();
        ProContact = in.readString();
        StartTime = in.readString();
        EndTime = in.readString();
        IsPublished = in.readInt();
        ApplicableObjects = in.readString();
        ApplicationTypeIds = in.readString();
        PortalBuildMethod = in.readInt();
        RequiredQuestionTypeIds = in.readString();
        ProImg = in.readString();
        ProjectType = in.readInt();
        CourseType = in.readString();
        BigImg = in.readString();
        // Any non-zero byte is true; writeToParcel sends 1 for true and 0 for false, so the value
        // comes back unchanged.
        HasCertificate = in.readByte() != 0;
        CertificateName = in.readString();
        ShortURL = in.readString();
        StudyCount = in.readInt();
        TableName = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; the platform calls createFromParcel for one
     * object and newArray when it rebuilds an array of them.
     */
    public static final Creator<BeanIcveProfession> CREATOR = new Creator<BeanIcveProfession>() {
        @Override
        public BeanIcveProfession createFromParcel(Parcel in) {
            return new BeanIcveProfession(in);
        }

        @Override
        public BeanIcveProfession[] newArray(int size) {
            return new BeanIcveProfession[size];
        }
    };

    /**
     * Getters return the stored value, which may be null for a string never set or read back as
     * null from a parcel.
     */
    public String getApplicableObjects() {
        return ApplicableObjects;
    }

    public String getApplicationTypeIds() {
        return ApplicationTypeIds;
    }

    public String getBigImg() {
        return BigImg;
    }

    public String getCertificateName() {
        return CertificateName;
    }

    public String getCourseType() {
        return CourseType;
    }

    public String getCreatedId() {
        return CreatedId;
    }

    public String getDateCreated() {
        return DateCreated;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getHigherEducationId() {
        return HigherEducationId;
    }

    public String getHostPeople() {
        return HostPeople;
    }

    public String getHostUnit() {
        return HostUnit;
    }

    public String getId() {
        return Id;
    }

    public int getIsPublished() {
        return IsPublished;
    }

    public String getJoinUnit() {
        return JoinUnit;
    }

    public int getPortalBuildMethod() {
        return PortalBuildMethod;
    }

    public String getProContact() {
        return ProContact;
    }

    public String getProDesc() {
        return ProDesc;
    }

    public String getProImg() {
        return ProImg;
    }

    public int getProjectCode() {
        return ProjectCode;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public String getProjectSource() {
        return ProjectSource;
    }

    public int getProjectType() {
        return ProjectType;
    }

    public String getRequiredQuestionTypeIds() {
        return RequiredQuestionTypeIds;
    }

    public String getShortURL() {
        return ShortURL;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getStudyCount() {
        return StudyCount;
    }

    public String getTableName() {
        return TableName;
    }

    public String getUserId() {
        return UserId;
    }

    public boolean isHasCertificate() {
        return HasCertificate;
    }

    /**
     * Setters overwrite without validation; a null string is kept and later written to the parcel
     * as null.
     */
    public void setApplicableObjects(String applicableObjects) {
        ApplicableObjects = applicableObjects;
    }

    public void setApplicationTypeIds(String applicationTypeIds) {
        ApplicationTypeIds = applicationTypeIds;
    }

    public void setBigImg(String bigImg) {
        BigImg = bigImg;
    }

    public void setCertificateName(String certificateName) {
        CertificateName = certificateName;
    }

    public void setCourseType(String courseType) {
        CourseType = courseType;
    }

    public void setCreatedId(String createdId) {
        CreatedId = createdId;
    }

    public void setDateCreated(String dateCreated) {
        DateCreated = dateCreated;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setHasCertificate(boolean hasCertificate) {
        HasCertificate = hasCertificate;
    }

    public void setHigherEducationId(String higherEducationId) {
        HigherEducationId = higherEducationId;
    }

    public void setHostPeople(String hostPeople) {
        HostPeople = hostPeople;
    }

    public void setHostUnit(String hostUnit) {
        HostUnit = hostUnit;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIsPublished(int isPublished) {
        IsPublished = isPublished;
    }

    public void setJoinUnit(String joinUnit) {
        JoinUnit = joinUnit;
    }

    public void setPortalBuildMethod(int portalBuildMethod) {
        PortalBuildMethod = portalBuildMethod;
    }

    public void setProContact(String proContact) {
        ProContact = proContact;
    }

    public void setProDesc(String proDesc) {
        ProDesc = proDesc;
    }

    public void setProImg(String proImg) {
        ProImg = proImg;
    }

    public void setProjectCode(int projectCode) {
        ProjectCode = projectCode;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public void setProjectSource(String projectSource) {
        ProjectSource = projectSource;
    }

    public void setProjectType(int projectType) {
        ProjectType = projectType;
    }

    public void setRequiredQuestionTypeIds(String requiredQuestionTypeIds) {
        RequiredQuestionTypeIds = requiredQuestionTypeIds;
    }

    public void setShortURL(String shortURL) {
        ShortURL = shortURL;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setStudyCount(int studyCount) {
        StudyCount = studyCount;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Returns 0 because no field is a file descriptor, the only flag this method reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads, and flags is unused; a field added to the
     * class must go in here and there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(DateCreated);
        dest.writeString(CreatedId);
        dest.writeString(ProjectName);
        dest.writeInt(ProjectCode);
        dest.writeString(ProjectSource);
        dest.writeString(UserId);
        dest.writeString(HigherEducationId);
        dest.writeString(HostUnit);
        dest.writeString(HostPeople);
        dest.writeString(JoinUnit);
        dest.writeString(ProDesc);
        dest.writeString(ProContact);
        dest.writeString(StartTime);
        dest.writeString(EndTime);
        dest.writeInt(IsPublished);
        dest.writeString(ApplicableObjects);
        dest.writeString(ApplicationTypeIds);
        dest.writeInt(PortalBuildMethod);
        dest.writeString(RequiredQuestionTypeIds);
        dest.writeString(ProImg);
        dest.writeInt(ProjectType);
        dest.writeString(CourseType);
        dest.writeString(BigImg);
        dest.writeByte((byte) (HasCertificate ? 1 : 0));
        dest.writeString(CertificateName);
        dest.writeString(ShortURL);
        dest.writeInt(StudyCount);
        // TableName is last on both sides, so a field appended after it must also be read after
        // TableName.
        dest.writeString(TableName);
    }
}
