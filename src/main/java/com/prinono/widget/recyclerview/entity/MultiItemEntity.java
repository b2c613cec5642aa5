package com.prinono.widget.recyclerview.entity;

/** An item of a multi-type list: its type picks the row layout registered with addItemType. */
public interface MultiItemEntity {
    int getItemType();
}
