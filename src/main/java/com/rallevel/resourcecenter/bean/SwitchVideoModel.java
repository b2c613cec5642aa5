package com.rallevel.resourcecenter.bean;

/**
 * One playable quality of a video: its label (e.g. "高清") and its url. The switch dialog's
 * ArrayAdapter shows toString(), so that returns the label.
 */
public class SwitchVideoModel {
    private String name;
    private String url;

    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return name;
    }
}
