package com.seltavex.compentservice.utils.download;

/**
 * A downloaded file as the downloads list shows it: name, size text, date text, type (the
 * extension) and path.
 */
public class DownloadEntity {
    private String name;
    private String size;
    private String date;
    private String type;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
