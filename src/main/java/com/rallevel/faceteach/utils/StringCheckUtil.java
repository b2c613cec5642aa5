package com.rallevel.faceteach.utils;

import com.rallevel.faceteach.bean.BeanClass;

import java.util.List;

/**
 * Turns the classes picked in SelectClassActivity into the texts the session form shows and sends.
 */
public class StringCheckUtil {

    /**
     * The class names joined with "," (the text of the class field).
     */
    public static String parseOpenClassName(List list) {
        return join(list, false);
    }

    /**
     * The open-class ids joined with "," (what SelectClassActivity splits again, and OpenClassIds).
     */
    public static String parseOpenClassIds(List list) {
        return join(list, true);
    }

    private static String join(List list, boolean ids) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (Object o : list) {
            BeanClass c = (BeanClass) o;
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(ids ? c.getOpenClassId() : c.getClassName());
        }
        return sb.toString();
    }
}
