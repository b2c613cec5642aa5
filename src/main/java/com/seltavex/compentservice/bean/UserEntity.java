/*
 * Bundles the login, profile and registration data of one user into a Parcelable, with a plain
 * getter and setter for each field. writeToParcel writes all 24 instance fields in declaration
 * order, 5 ints through writeInt and 19 strings through writeString. The Parcel constructor reads
 * them back in exactly that order, so a round trip restores every field. Nothing is derived or
 * checked here: values are stored exactly as given, null included.
 */
package com.seltavex.compentservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user: the login reply (code, msg, token, ids, userType, isValid, isNeedMergeUserName,
 * url of the avatar), the profile fields of the personal page, and the fields the registration
 * screens fill in. It travels between screens under TAG and is stored whole by GlobalVariables.
 */
public class UserEntity implements Parcelable {
    /**
     * Static, so it is not part of the parcel; senders and receivers must use the same string as
     * the key.
     */
    public static final String TAG = "UserEntity";
    private int code;
    private String msg;
    private String userId;
    private String userName;
    private String secondUserName;
    private String displayName;
    private String password;
    private int userType;
    /**
     * Flags are kept as int rather than boolean and parcel through writeInt; an unset flag reads
     * 0, which cannot be told apart from a 0 that was sent.
     */
    private int isNeedMergeUserName;
    private int isValid;
    private String token;
    private String schoolId;
    private String schoolName;
    private String url;
    private String avatorUrl;
    private String sex;
    private String birthday;
    private String mobile;
    private String email;
    private String qq;
    private String employeeNumber;
    private String nationality;
    private String nationalityName;
    private int isInternationalStu;

    /**
     * Leaves strings null and ints 0 until the setters fill them.
     */
    public UserEntity() {
    }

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSecondUserName() {
        return secondUserName;
    }

    public void setSecondUserName(String secondUserName) {
        this.secondUserName = secondUserName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getIsNeedMergeUserName() {
        return isNeedMergeUserName;
    }

    public void setIsNeedMergeUserName(int isNeedMergeUserName) {
        this.isNeedMergeUserName = isNeedMergeUserName;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAvatorUrl() {
        return avatorUrl;
    }

    public void setAvatorUrl(String avatorUrl) {
        this.avatorUrl = avatorUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public void setNationalityName(String nationalityName) {
        this.nationalityName = nationalityName;
    }

    public int getIsInternationalStu() {
        return isInternationalStu;
    }

    public void setIsInternationalStu(int isInternationalStu) {
        this.isInternationalStu = isInternationalStu;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel's layout, and the Parcel constructor must read the same
        // types in the same sequence. A new field has to be added at the same position in both
        // places. A mismatch shifts every later read, for example an int slot read by readString.
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(secondUserName);
        dest.writeString(displayName);
        dest.writeString(password);
        dest.writeInt(userType);
        dest.writeInt(isNeedMergeUserName);
        dest.writeInt(isValid);
        dest.writeString(token);
        dest.writeString(schoolId);
        dest.writeString(schoolName);
        dest.writeString(url);
        dest.writeString(avatorUrl);
        dest.writeString(sex);
        dest.writeString(birthday);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(qq);
        dest.writeString(employeeNumber);
        dest.writeString(nationality);
        dest.writeString(nationalityName);
        // Written last; a field added after it must also be read after it.
        dest.writeInt(isInternationalStu);
    }

    /**
     * Mirrors writeToParcel exactly, with 5 readInt and 19 readString calls interleaved in
     * declaration order.
     */
    protected UserEntity(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        userId = in.readString();
        userName = in.readString();
        secondUserName = in.readString();
        displayName = in.readString();
        password = in.readString();
        userType = in.readInt();
        isNeedMergeUserName = in.readInt();
        isValid = in.readInt();
        token = in.readString();
        schoolId = in.readString();
        schoolName = in.readString();
        url = in.readString();
        avatorUrl = in.readString();
        sex = in.readString();
        birthday = in.readString();
        mobile = in.readString();
        email = in.readString();
        qq = in.readString();
        employeeNumber = in.readString();
        nationality = in.readString();
        nationalityName = in.readString();
        isInternationalStu = in.readInt();
    }

    /**
     * Parcelable needs this static field to rebuild UserEntity objects, for example when one is
     * read back from an Intent extra.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            // The framework fills these null slots through createFromParcel.
            return new UserEntity[size];
        }
    };
}
