package com.brasavia.rtsp.model;

/**
 * A stream the classroom box broadcasts to students ("screenbroad"): where it plays from (ip, port, streamid),
 * how (type "multicast" with udpip/udpport, or "tcp") and whether it starts ("1") or stops.
 */
public class PlayModel {
    private String ip;
    private String port;
    private String streamid;
    private String type;
    private String udpip;
    private String udpport;
    private String open;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public String getStreamid() {
        return streamid;
    }

    public String getType() {
        return type;
    }

    public String getUdpip() {
        return udpip;
    }

    public String getUdpport() {
        return udpport;
    }

    public String getOpen() {
        return open;
    }
}
