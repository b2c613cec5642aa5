package com.rallevel.app_icve.app.maindetail.profession.bean;

import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.rallevel.app_icve.app.maindetail.profession.IcveProfessionAdapter;

/**
 * A section header of the profession list (e.g. 国家级项目) holding its professions as sub items.
 */
public class ProfessionSection extends AbstractExpandableItem<BeanProfessionBase.BeanProfession>
        implements com.prinono.widget.recyclerview.entity.MultiItemEntity {
    private String header;

    public ProfessionSection(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public int getItemType() {
        return IcveProfessionAdapter.PARENT_CELL;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
