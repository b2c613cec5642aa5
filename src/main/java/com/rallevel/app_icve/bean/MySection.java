/*
 * Lets one list hold two kinds of rows: a header row with a title and an isMore flag, or a row
 * wrapping a BeanIcveHomeCourse, for which isMore stays false.
 */
package com.rallevel.app_icve.bean;

import com.prinono.widget.recyclerview.entity.SectionEntity;

public class MySection extends SectionEntity<BeanIcveHomeCourse> {
    private boolean isMore;
    public MySection(boolean isHeader, String header,boolean isMore) {
        super(isHeader, header);
        this.isMore=isMore;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public MySection(BeanIcveHomeCourse homeCourse) {
        super(homeCourse);
    }
}
