/*
 * Static helpers that write ints into byte arrays most significant byte first, and that format
 * bytes as text.
 */
package com.brasavia.rtsp.utils;

public class ByteArrayTools {
    public static void intToByteArrayFull(byte[] b, int byteOffset, int value) {
        // Needs four slots from byteOffset; e.g. 0x01020304 fills them with 1, 2, 3, 4.
        b[byteOffset] = (byte) ((value >> 24) & 0xFF);
        b[byteOffset + 1] = (byte) ((value >> 16) & 0xFF);
        b[byteOffset + 2] = (byte) ((value >> 8) & 0xFF);
        b[byteOffset + 3] = (byte) ((value >> 0) & 0xFF);
    }
    public static void intToByteArrayTwoByte(byte[] b, int byteOffset, int value) {
        // Keeps only the low 16 bits, e.g. 0x12345 stores 0x23 then 0x45.
        b[byteOffset] = (byte) ((value >> 8) & 0xFF);
        b[byteOffset + 1] = (byte) ((value >> 0) & 0xFF);
    }
    public static String bytesToString(byte [] buff){
        StringBuilder sb=new StringBuilder();
        for (byte b:buff)
        {
            // Each byte prints as a signed decimal followed by a comma, e.g. {1, -1} gives
            // "1,-1,".
            sb.append(b);
            sb.append(",");
        }
        return sb.toString();
    }
}
