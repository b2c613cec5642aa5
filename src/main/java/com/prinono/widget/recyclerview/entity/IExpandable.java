package com.prinono.widget.recyclerview.entity;

import java.util.List;

/** An item whose sub items the adapter can insert after it (expand) and remove again (collapse). */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth in the tree, 0 for the top level. */
    int getLevel();
}
