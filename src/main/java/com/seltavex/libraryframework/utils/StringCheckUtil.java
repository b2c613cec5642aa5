package com.seltavex.libraryframework.utils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class StringCheckUtil {
    private static final Pattern MAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Whether the text is an e-mail address; null is not.
     */
    public static boolean mailCheck(String mail) {
        return mail != null && MAIL.matcher(mail).matches();
    }
}
