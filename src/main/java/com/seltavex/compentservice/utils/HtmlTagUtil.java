/*
 * Strips HTML tags and &nbsp entities from text and tests text for tag-shaped content, using
 * angle-bracket regexes rather than an HTML parser.
 */
package com.seltavex.compentservice.utils;

import java.util.regex.Pattern;

public class HtmlTagUtil {
    /**
     * @descript 清除html标签
     */
    public static String htmlRemoveTag(String inputString) {
        if (inputString == null)
            return null;
        String htmlStr = inputString;   // 含html标签的字符串
        String textStr = "";
        java.util.regex.Pattern p_html;
        java.util.regex.Matcher m_html;
        try {
            // A tag is any "<" up to the next ">", so "<p>a&nbsp;b</p>" becomes "a&nbsp;b" here; a
            // "<" with no later ">" is kept.
            String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式

            p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            m_html = p_html.matcher(htmlStr);
            htmlStr = m_html.replaceAll(""); //过滤html标签

            // The optional semicolon means "&nbsp" without one is removed too, turning "a&nbsp;b"
            // into "ab".
            htmlStr = htmlStr.replaceAll("&nbsp;?", "");
            textStr = htmlStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Holds "" only if an exception was caught above.
        return textStr;
    }

    public static boolean containHtmlTag(String str) {
        Pattern pattern = Pattern.compile("<([^>]*)>");
        // find() looks for a tag anywhere: "<b>" and "<b>x</b>" are true, "x" is false.
        boolean isHtml = pattern.matcher(str).find();
        return isHtml;
    }
}
