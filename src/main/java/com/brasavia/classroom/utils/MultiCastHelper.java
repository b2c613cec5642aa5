package com.brasavia.classroom.utils;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

/**
 * Listens for the announcements classroom boxes multicast on the local network (group GROUP, port PORT): each
 * datagram is one JSON text describing a box.
 */
public class MultiCastHelper {
    public static final String GROUP = "239.0.0.200";
    public static final int PORT = 18234;
    private MulticastSocket mSocket;
    private final byte[] mBuffer = new byte[8192];

    /** The next announcement, or null when none arrived within a second. */
    public String parseDatagramPacket() throws Exception {
        if (mSocket == null) {
            mSocket = new MulticastSocket(PORT);
            mSocket.setSoTimeout(1000);
            try {
                mSocket.joinGroup(InetAddress.getByName(GROUP));
            } catch (Exception e) {
                LogUtils.e("MultiCastHelper", "joinGroup " + e.getMessage());
                mSocket.close();
                mSocket = null;
                return null;
            }
        }
        DatagramPacket packet = new DatagramPacket(mBuffer, mBuffer.length);
        try {
            mSocket.receive(packet);
        } catch (SocketTimeoutException e) {
            return null;
        }
        return new String(packet.getData(), packet.getOffset(), packet.getLength(), "UTF-8");
    }

    public void close() {
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
    }
}
