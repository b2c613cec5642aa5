/*
 * Empty abstract subclass of AbstractExpandableItem, generic in the child type T; it adds no
 * members.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.directory.bean;

import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;

public abstract class BeanChild<T> extends AbstractExpandableItem<T> {

}
