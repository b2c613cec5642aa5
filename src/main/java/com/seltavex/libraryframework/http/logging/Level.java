package com.seltavex.libraryframework.http.logging;

/**
 * 请求日志级别
 */

public enum Level {

    /**
     * 无日志
     */
    NONE,

    /**
     * 打印请求行和请求行
     */
    BASIC,

    /**
     * 打印请求行和请求头
     */
    HEADERS,

    /**
     * 打印请求行，请求头和请求体
     */
    BODY,
}
