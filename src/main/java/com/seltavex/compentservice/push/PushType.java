/*
 * Plain int constants numbered 1 through 9, one for each classroom activity kind named in the
 * Javadoc beside it. Each value is distinct, and because this is not an enum, any int can be
 * passed where one of these is expected.
 */
package com.seltavex.compentservice.push;

public class PushType {
    /**
     * 签到
     */
    public static final int SIGN = 1;
    /**
     * 问答
     */
    public static final int ASK = 2;
    /**
     * 讨论
     */
    public static final int DISCUSS = 3;
    /**
     * 头脑风暴
     */
    public static final int BRIAN_STORM = 4;
    /**
     * 测试
     */
    public static final int TEST = 5;
    /**
     * 投票
     */
    public static final int VOTE = 6;
    /**
     * 调查问卷
     */
    public static final int QUESTIONNAIRE = 7;
    /**
     * 讲前预习
     */
    public static final int BEFORE_REQUIRE = 8;
    /**
     * 讲后预习
     */
    public static final int AFTER_REQUIRE = 9;
}
