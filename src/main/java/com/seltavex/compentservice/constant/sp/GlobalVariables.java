package com.seltavex.compentservice.constant.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.libraryframework.BaseApplication;

/**
 * The app's persisted state, kept in the application's SharedPreferences: the signed-in user
 * (stored whole as JSON, with its token), the role, and the app's flags.
 */
public class GlobalVariables {
    private static final String SP_NAME = "ykt_global_variables";

    private static final String KEY_USER = "local_user_info";
    private static final String KEY_ROLE = "role";
    private static final String KEY_ROLE_CHECK = "role_check";
    private static final String KEY_REMEMBER_PWD = "remember_pwd";
    private static final String KEY_REMEMBER_CLEAR = "remember_clear";
    private static final String KEY_UP_TO_DATE = "up_to_date";
    private static final String KEY_NEED_RESTART_APP = "need_restart_app";
    private static final String KEY_OPEN_ZJY = "is_open_zjy";
    private static final String KEY_FLIP = "flip";

    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getApplicationContext()
                .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    // ---- the signed-in user ----

    /**
     * The stored user, or null when nobody has signed in.
     */
    public static UserEntity getLocalUserInfo() {
        String json = sp().getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, UserEntity.class);
    }

    public static void setLocalUserInfo(UserEntity entity) {
        if (entity == null) {
            sp().edit().remove(KEY_USER).apply();
        } else {
            sp().edit().putString(KEY_USER, new Gson().toJson(entity)).apply();
        }
    }

    /**
     * The stored user, or an empty one for a setter to fill in.
     */
    private static UserEntity user() {
        UserEntity entity = getLocalUserInfo();
        return entity == null ? new UserEntity() : entity;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String getToken() {
        UserEntity entity = getLocalUserInfo();
        return entity == null ? null : entity.getToken();
    }

    /**
     * Signs out: the stored user stays (for the remembered name and password) without its token.
     */
    public static void removeToken() {
        UserEntity entity = getLocalUserInfo();
        if (entity != null) {
            entity.setToken(null);
            setLocalUserInfo(entity);
        }
    }

    public static String getUserId() {
        UserEntity entity = getLocalUserInfo();
        return entity == null ? "" : orEmpty(entity.getUserId());
    }

    public static String getSchoolId() {
        UserEntity entity = getLocalUserInfo();
        return entity == null ? "" : orEmpty(entity.getSchoolId());
    }

    public static String getUserName() {
        UserEntity entity = getLocalUserInfo();
        return entity == null ? "" : orEmpty(entity.getUserName());
    }

    public static void setUserName(String userName) {
        UserEntity entity = user();
        entity.setUserName(userName);
        setLocalUserInfo(entity);
    }

    public static String getDisplayName() {
        UserEntity entity = getLocalUserInfo();
        return entity == null ? "" : orEmpty(entity.getDisplayName());
    }

    public static void setDisplayName(String displayName) {
        UserEntity entity = user();
        entity.setDisplayName(displayName);
        setLocalUserInfo(entity);
    }

    /**
     * The avatar set from the personal page, else the one the login returned.
     */
    public static String getUserAvatar() {
        UserEntity entity = getLocalUserInfo();
        if (entity == null) {
            return "";
        }
        return entity.getAvatorUrl() != null ? entity.getAvatorUrl() : orEmpty(entity.getUrl());
    }

    public static void setUserAvatar(String avatar) {
        UserEntity entity = user();
        entity.setAvatorUrl(avatar);
        setLocalUserInfo(entity);
    }

    public static void setBirth(String birthday) {
        UserEntity entity = user();
        entity.setBirthday(birthday);
        setLocalUserInfo(entity);
    }

    public static void setPhone(String mobile) {
        UserEntity entity = user();
        entity.setMobile(mobile);
        setLocalUserInfo(entity);
    }

    public static void setEmail(String email) {
        UserEntity entity = user();
        entity.setEmail(email);
        setLocalUserInfo(entity);
    }

    public static void setQQ(String qq) {
        UserEntity entity = user();
        entity.setQq(qq);
        setLocalUserInfo(entity);
    }

    public static void setSchoolName(String schoolName) {
        UserEntity entity = user();
        entity.setSchoolName(schoolName);
        setLocalUserInfo(entity);
    }

    // ---- role ----

    /**
     * 0 teacher, 1 student, -1 none (not set, or an account that must use the web site).
     */
    public static int getRole() {
        return sp().getInt(KEY_ROLE, -1);
    }

    public static void setRole(int role) {
        sp().edit().putInt(KEY_ROLE, role).apply();
    }

    /**
     * The role chosen for the home screen; -1 means unset.
     */
    public static int getRoleCheck() {
        return sp().getInt(KEY_ROLE_CHECK, -1);
    }

    public static void setRoleCheck(int roleCheck) {
        sp().edit().putInt(KEY_ROLE_CHECK, roleCheck).apply();
    }

    // ---- flags ----

    public static boolean getRememberPwd() {
        return sp().getBoolean(KEY_REMEMBER_PWD, false);
    }

    public static void setRememberPwd(boolean rememberPwd) {
        sp().edit().putBoolean(KEY_REMEMBER_PWD, rememberPwd).apply();
    }

    public static boolean getRememberClear() {
        return sp().getBoolean(KEY_REMEMBER_CLEAR, false);
    }

    public static void setRememberClear(boolean rememberClear) {
        sp().edit().putBoolean(KEY_REMEMBER_CLEAR, rememberClear).apply();
    }

    /**
     * True when the last version check found a newer version.
     */
    public static boolean isUpToDate() {
        return sp().getBoolean(KEY_UP_TO_DATE, false);
    }

    public static void setUpToDate(boolean upToDate) {
        sp().edit().putBoolean(KEY_UP_TO_DATE, upToDate).apply();
    }

    public static boolean isNeedRestartApp() {
        return sp().getBoolean(KEY_NEED_RESTART_APP, false);
    }

    public static void setNeedRestartApp(boolean needRestartApp) {
        sp().edit().putBoolean(KEY_NEED_RESTART_APP, needRestartApp).apply();
    }

    public static boolean isOpenZjy() {
        return sp().getBoolean(KEY_OPEN_ZJY, false);
    }

    public static void setIsOpenZjy(boolean isOpenZjy) {
        sp().edit().putBoolean(KEY_OPEN_ZJY, isOpenZjy).apply();
    }

    /**
     * The settings page's screen-flip switch (teachers only); the course cards show their title
     * when it is on.
     */
    public static boolean getFlip() {
        return sp().getBoolean(KEY_FLIP, false);
    }

    public static void setFlip(boolean flip) {
        sp().edit().putBoolean(KEY_FLIP, flip).apply();
    }
}
