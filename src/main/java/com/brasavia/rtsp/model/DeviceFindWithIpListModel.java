package com.brasavia.rtsp.model;

import java.util.List;

/**
 * A classroom box's multicast announcement, short keys as sent: a class name, b device, c the box's IPs,
 * e rtmp, f http, g ws port, h udp, i ppt, key im key, j version, k stream id.
 */
public class DeviceFindWithIpListModel {
    public String a;
    public String b;
    public List<String> c;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String key;
    public String j;
    public String k;
}
