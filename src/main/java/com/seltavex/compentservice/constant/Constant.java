package com.seltavex.compentservice.constant;

import com.seltavex.compentservice.constant.sp.GlobalVariables;

/**
 * Shared constants and shortcuts to the signed-in user's state kept in GlobalVariables.
 */
public class Constant {
    /**
     * Option labels, indexed by an option's position (0 is "A").
     */
    public static final String[] OPTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Labels of a true/false question's two options: 0 is true, 1 is false.
     */
    public static final String[] OPTIONS_JUDGE = {"对", "错"};

    /**
     * The casting mode in use: 0 the classroom (MQTT) connection, 2 full-screen casting.
     */
    public static int SCREEN_TYPE = 0;

    /**
     * The MQTT client id of the classroom connection, set when that connection is made.
     */
    private static String sClientId;

    public static String getUserId() {
        return GlobalVariables.getUserId();
    }

    public static int getRole() {
        return GlobalVariables.getRole();
    }

    public static String getSchoolId() {
        return GlobalVariables.getSchoolId();
    }

    public static String getToken() {
        return GlobalVariables.getToken();
    }

    public static String getClientId() {
        return sClientId;
    }

    public static void setClientId(String clientId) {
        sClientId = clientId;
    }
}
