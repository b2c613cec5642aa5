package com.seltavex.libraryframework.mvp;

/**
 * The states a page moves through: loading starts a request, the others show its outcome.
 */
public enum PageType {
    loading, normal, noData, error, noInternet,
    /** Shown content and an empty result (the exam analysis screen). */
    content, empty,
    /** The previous and next page (the blackboard). */
    before, next
}
