/*
 * Gson model for a reply carrying a code, a message and a list of detail entries.
 * IcveResourceActivity reads it from an intent extra as JSON and uses only the first entry. Each
 * entry holds a cell id, a length, a url string that is itself JSON for UrlBean, and an sUrl
 * object of the same UrlBean shape that is already parsed. UrlBean in turn nests UrlsBean with
 * preview, status and per-resolution links.
 */
package com.rallevel.resourcecenter.app.icve;

import java.util.List;

public class IcveRecourseBase {
    private int code;
    private String msg;
    /**
     * IcveResourceActivity reads only element 0 of this list.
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
     * Intent extra key under which IcveResourceActivity expects this object as a JSON string.
     */
    public static final String TAG = "IcveRecourseBase";

    public static class IcveRecourseDetail {
        /**
         * Copied into the BeanResource through setCellId.
         */
        private String cellId;
        /**
         * Copied into the BeanResource as its stuCellViewTime value.
         */
        private int length;
        /**
         * Text holding a JSON UrlBean. IcveResourceActivity parses it to get the category,
         * extension, H5 fields and resolution links.
         */
        private String url;
        private String userId;
        /**
         * Already-parsed UrlBean. The office, ppt and img branch reads its statusUrl and
         * previewUrl rather than those from url.
         */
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

        /**
         * isH5 and h5PreviewUrl have no setters, so only Gson, which writes fields directly, fills
         * them.
         */
        public static class UrlBean {
            /**
             * An empty or missing category makes IcveResourceActivity treat the entry as video and
             * pick a resolution link.
             */
            private String category;
            private String extension;
            /**
             * 1 for an H5 deck, which IcveResourceActivity opens in IcvePPTActivity at h5PreviewUrl.
             */
            private int isH5;
            private String h5PreviewUrl;
            private UrlsBean urls;

            public String getCategory() {
                return category;
            }

            public String getExtension() {
                return extension;
            }

            public int getIsH5() {
                return isH5;
            }

            public String getH5PreviewUrl() {
                return h5PreviewUrl;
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
                /**
                 * May contain "/[place].png". IcveResourceActivity strips that segment for
                 * documents and swaps it for "/file.mp3" for audio.
                 */
                private String previewUrl;
                /**
                 * Passed on as the status link for office, ppt and img resources.
                 */
                private String statusUrl;
                /**
                 * The three resolution links are tried in the order 720p, 480p, 360p, and the
                 * first non-empty one becomes the video preview.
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
