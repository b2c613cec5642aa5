/*
 * Holds the parsed resource-detail response as plain data. A status code and message wrap a list
 * of details, each naming a cell, a length, a direct url and a user, plus an sUrl bean with a
 * category, a file extension and a set of links. The links bean holds JSON, preview and status
 * URLs and one URL each for the 360p, 480p and 720p renditions. There is no logic; every field is
 * null or 0 until its setter runs.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.directory.bean;

import java.util.List;

/**
 * 爱课程资源详情
 * */
public class IcveRecourseBase {
  /**
   * Constant string equal to the class's simple name.
   */
  public static final String TAG = "IcveRecourseBase";

  private int code;
  private String msg;
  /**
   * Detail entries; null until setList runs, and stored without copying.
   */
  private List<IcveRecourseDetail> list;

  public int getCode() {
    return code;
  }

  public List<IcveRecourseDetail> getList() {
    return list;
  }

  public String getMsg() {
    return msg;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setList(List<IcveRecourseDetail> list) {
    this.list = list;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  /**
   * One resource entry; length is an int and stays 0 when it is not set.
   */
  public static class IcveRecourseDetail {
    private String cellId;
    private int length;
    private String url;
    private String userId;
    private UrlBean sUrl;

    public String getCellId() {
      return cellId;
    }

    public int getLength() {
      return length;
    }

    public String getUrl() {
      return url;
    }

    public String getUserId() {
      return userId;
    }

    /**
     * Accessor named by prefixing get to sUrl, which gives getsUrl rather than getSUrl.
     */
    public UrlBean getsUrl() {
      return sUrl;
    }

    public void setCellId(String cellId) {
      this.cellId = cellId;
    }

    public void setLength(int length) {
      this.length = length;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }

    public void setsUrl(UrlBean sUrl) {
      this.sUrl = sUrl;
    }

    public static class UrlBean {
      private String category;
      private String extension;
      private UrlsBean urls;

      public String getCategory() {
        return category;
      }

      public String getExtension() {
        return extension;
      }

      public UrlsBean getUrls() {
        return urls;
      }

      public void setCategory(String category) {
        this.category = category;
      }

      public void setExtension(String extension) {
        this.extension = extension;
      }

      public void setUrls(UrlsBean urls) {
        this.urls = urls;
      }

      public static class UrlsBean {
        private String jsonUrl;
        private String previewUrl;
        private String statusUrl;
        /**
         * The leading underscores are needed because a Java identifier cannot begin with a digit.
         */
        private String _360p;
        private String _480p;
        private String _720p;

        public String getJsonUrl() {
          return jsonUrl;
        }

        public String getPreviewUrl() {
          return previewUrl;
        }

        public String getStatusUrl() {
          return statusUrl;
        }

        public String get_360p() {
          return _360p;
        }

        public String get_480p() {
          return _480p;
        }

        public String get_720p() {
          return _720p;
        }

        public void setJsonUrl(String jsonUrl) {
          this.jsonUrl = jsonUrl;
        }

        public void setPreviewUrl(String previewUrl) {
          this.previewUrl = previewUrl;
        }

        public void setStatusUrl(String statusUrl) {
          this.statusUrl = statusUrl;
        }

        public void set_360p(String _360p) {
          this._360p = _360p;
        }

        public void set_480p(String _480p) {
          this._480p = _480p;
        }

        public void set_720p(String _720p) {
          this._720p = _720p;
        }
      }
    }
  }
}
