package com.seltavex.libraryframework.mvp;

/**
 * The states a page moves through: loading starts a request, the others show its outcome.
 */
public enum PageType {
    loading, normal, noData, error, noInternet
}
