package com.seltavex.libraryframework.mvp;

/**
 * What every MVP view offers its presenter.
 */
public interface BaseView {
    void showMessage(String message);

    void setCurrentPage(PageType pageType);
}
