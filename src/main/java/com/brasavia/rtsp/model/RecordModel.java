/*
 * Plain holder of five public String fields, with no behaviour of its own.
 */
package com.brasavia.rtsp.model;

public class RecordModel {
    public String ip;
    public String userid;
    public String streamid;
    public String imgurl;
    public String port;
}
