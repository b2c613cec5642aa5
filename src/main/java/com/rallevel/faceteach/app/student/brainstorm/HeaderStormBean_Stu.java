/*
 * Bundles one brainstorm response: the activity info, the current student's own entry and every
 * student's reply, assembled by BrainStormManager for BrainstormResultActivity.
 */
package com.rallevel.faceteach.app.student.brainstorm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HeaderStormBean_Stu implements Serializable {
    private StromInfoBean stromInfo;
    private StormBean_Stu brainStormStu;

    private List<BrainStormStuList> brainStormStuList;

    public StormBean_Stu getBrainStormStu() {
        return brainStormStu;
    }

    public List<BrainStormStuList> getBrainStormStuList() {
        return brainStormStuList;
    }

    public StromInfoBean getStromInfo() {
        return stromInfo;
    }

    public void setBrainStormStu(StormBean_Stu brainStormStu) {
        this.brainStormStu = brainStormStu;
    }

    public void setBrainStormStuList(List<BrainStormStuList> brainStormStuList) {
        this.brainStormStuList = brainStormStuList;
    }

    public void setStromInfo(StromInfoBean stromInfo) {
        this.stromInfo = stromInfo;
    }

    /**
     * Starts with empty objects and an empty list, so readers get non-null values for sections the
     * response lacked. Only brainStormStu can later be set to null, by the parser.
     */
    public HeaderStormBean_Stu() {
        stromInfo = new StromInfoBean();
        brainStormStu = new StormBean_Stu();
        brainStormStuList =new ArrayList<>();
    }
}
