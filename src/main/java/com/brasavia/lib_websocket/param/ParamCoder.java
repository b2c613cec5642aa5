/*
 * Static helpers write a Param into the same framed layout as Param.encode and read it back, with
 * two differences. Head/body items are expanded into their bytes, and the byte-array decoder
 * gunzips any method or value that GZIPUtils reports as compressed. Each encoder first sizes the
 * output with calcBufferSize, then writes the method line and every entry in order while tracking
 * the write offset. The decoders return null when an entry's index, length line or closing CRLF
 * does not match.
 */
package com.brasavia.lib_websocket.param;

import com.brasavia.lib_websocket.WebSocketMessage;
import com.brasavia.lib_websocket.util.GZIPUtils;
import com.brasavia.lib_websocket.util.StringUtils;

/**
 * 参数编解码
 */
public class ParamCoder {
    private static final String TAG = "ParamCoder";

    /**
     * 计算所需存储空间
     */
    private static int calcBufferSize(Param param, byte[] methodBytes) {
        // Sums the method line plus, for each entry, its header line, payload and closing CRLF.
        // Each header string is built in full so its digit count matches what encode writes.
        int len = 0;
        len = methodBytes.length + 2;
        for (int i = 0; i < param.getSize(); i++) {
            Param.ParamItem item = null;
            // An empty array with an item in the map at the same index is a head/body entry; an
            // empty array without one is an ordinary empty parameter.
            if (param.getBytes(i).length == 0) {
                item = param.getParamItem(i);
            }

            if (null != item) {
                // The header declares head and body as one value of headSize + bodySize bytes.
                byte[] result = ((char) ('0' + i) + ": " + (item.headSize + item.bodySize) + "\r\n").getBytes();
                len += (item.headSize + item.bodySize + 2 + result.length);
            } else {
                byte[] source = ((char) ('0' + i) + ": " + param.getBytes(i).length + "\r\n").getBytes();
                len += (param.getBytes(i).length + 2 + source.length);
            }
        }

        // For example, method "ping" and one item with headSize 3 and bodySize 5 gives 6 + 6 + 8 +
        // 2 = 22 bytes.
        return len;
    }

    /**
     * 编码成协议传输格式的数据
     *
     * @return 返回编码之后的数据
     */
    public static byte[] encode(Param mParam) {
        byte[] methodBT = mParam.getMethod().getBytes();
        byte[] stBT = "\r\n".getBytes();
        // encode and calcBufferSize must follow the same per-entry rules, or the copies below
        // overrun or leave unused bytes.
        int bufferSize = calcBufferSize(mParam, methodBT);
        byte[] buffer = new byte[bufferSize];
        int offset = 0;

        // method
        System.arraycopy(methodBT, 0, buffer, offset, methodBT.length);
        offset += methodBT.length;
        System.arraycopy(stBT, 0, buffer, offset, stBT.length);
        offset += stBT.length;

        // params
        for (int i = 0; i < mParam.getSize(); i++) {
            Param.ParamItem item = null;
            if (mParam.getBytes(i).length == 0) {
                item = mParam.getParamItem(i);
            }

            if (null != item) {
                byte[] result = ((char) ('0' + i) + ": " + (item.headSize + item.bodySize) + "\r\n").getBytes();
                System.arraycopy(result, 0, buffer, offset, result.length);
                offset += result.length;

                // Head and body are copied back to back, so the receiver sees a single value.
                if (item.headSize > 0) {
                    System.arraycopy(item.head, 0, buffer, offset, item.headSize);
                    offset += item.headSize;
                }

                if (item.bodySize > 0) {
                    System.arraycopy(item.body, 0, buffer, offset, item.bodySize);
                    offset += item.bodySize;
                }

                System.arraycopy(stBT, 0, buffer, offset, stBT.length);
                offset += stBT.length;

            } else {
                // Ordinary parameters are written the same way as in Param.encode.
                byte[] source = ((char) ('0' + i) + ": " + mParam.getBytes(i).length + "\r\n").getBytes();
                System.arraycopy(source, 0, buffer, offset, source.length);
                offset += source.length;

                System.arraycopy(mParam.getBytes(i), 0, buffer, offset, mParam.getBytes(i).length);
                offset += mParam.getBytes(i).length;

                System.arraycopy(stBT, 0, buffer, offset, stBT.length);
                offset += stBT.length;
            }
        }

        return buffer;
    }

    /**
     * Writes the same layout as encode into a WebSocketMessage.MessageBuffer taken from obtain and
     * sized by allocate.
     */
    public static WebSocketMessage.MessageBuffer encodeBuffer(Param mParam) {
        byte[] methodBT = mParam.getMethod().getBytes();
        byte[] stBT = "\r\n".getBytes();

        WebSocketMessage.MessageBuffer buffer = WebSocketMessage.MessageBuffer.obtain();

        buffer.allocate(calcBufferSize(mParam, methodBT));
        int offset = 0;

        // method
        System.arraycopy(methodBT, 0, buffer.getBuffer(), offset, methodBT.length);
        offset += methodBT.length;
        System.arraycopy(stBT, 0, buffer.getBuffer(), offset, stBT.length);
        offset += stBT.length;

        // params
        for (int i = 0; i < mParam.getSize(); i++) {
            Param.ParamItem item = null;
            if (mParam.getBytes(i).length == 0) {
                item = mParam.getParamItem(i);
            }

            if (null != item) {
                byte[] result = ((char) ('0' + i) + ": " + (item.headSize + item.bodySize) + "\r\n").getBytes();
                System.arraycopy(result, 0, buffer.getBuffer(), offset, result.length);
                offset += result.length;

                if (item.headSize > 0) {
                    System.arraycopy(item.head, 0, buffer.getBuffer(), offset, item.headSize);
                    offset += item.headSize;
                }

                if (item.bodySize > 0) {
                    System.arraycopy(item.body, 0, buffer.getBuffer(), offset, item.bodySize);
                    offset += item.bodySize;
                }

                System.arraycopy(stBT, 0, buffer.getBuffer(), offset, stBT.length);
                offset += stBT.length;

            } else {
                byte[] source = ((char) ('0' + i) + ": " + mParam.getBytes(i).length + "\r\n").getBytes();
                System.arraycopy(source, 0, buffer.getBuffer(), offset, source.length);
                offset += source.length;

                System.arraycopy(mParam.getBytes(i), 0, buffer.getBuffer(), offset, mParam.getBytes(i).length);
                offset += mParam.getBytes(i).length;

                System.arraycopy(stBT, 0, buffer.getBuffer(), offset, stBT.length);
                offset += stBT.length;
            }
        }

        // Records how many bytes were written.
        buffer.setOffset(offset);
        return buffer;
    }

    /**
     * 将协议传输格式的数据解码成Param对象
     *
     * @return 返回构造的Param对象
     */
    public static Param decode(String content) {
        // Converts with the platform default charset before scanning the bytes.
        byte buffer[] = content.getBytes();
        Param param = new Param();
        int j = 0;
        int k = 0;

        // method
        for (; j + 1 < buffer.length && k < 32; j++) {

            if (buffer[j] == '\r' && buffer[j + 1] == '\n') {

                byte[] method = new byte[j - 0];
                System.arraycopy(buffer, 0, method, 0, j);
                param.setMethod(new String(method));

                break;

            }

            k++;
        }
        // Steps past the CRLF to the first entry.
        j += 2;

        int len = 0;

        // params
        for (; j < buffer.length; ) {
            // Each entry must start with the character '0' plus the number of parameters read so
            // far, followed by ':'.
            if (j + 1 < buffer.length && (param.getSize() + '0') == buffer[j] && ':' == buffer[j + 1]) {
                j += 2;
            } else {
                return null;
            }

            // The length text runs from after ':' to the next CRLF and is trimmed before parsing.
            for (k = j; k + 1 < buffer.length; k++) {

                if ('\r' == buffer[k] && '\n' == buffer[k + 1]) {

                    byte[] numBody = new byte[k - j];
                    System.arraycopy(buffer, j, numBody, 0, k - j);
                    String numString = new String(numBody).trim();
                    len = StringUtils.parseInt(numString);

                    break;

                }
            }

            // No CRLF after the length text means a truncated frame.
            if (k + 1 >= buffer.length) {
                return null;
            }

            k += 2;
            // The value plus its closing CRLF must fit in what remains. For "ping\r\n0:
            // 2\r\nab\r\n", k is 12 after the length line and 2 <= 16 - 12 - 2, so "ab" at 12..13
            // is accepted and j moves to 14, then to 16.
            if (len < 0 || len > buffer.length - k - 2) {
                return null;
            }
            j = k + len;

            byte[] valueBody = new byte[j - k];
            System.arraycopy(buffer, k, valueBody, 0, j - k);
            param.addParam(param.getSize(), valueBody);

            // A value not followed by CRLF fails the whole decode.
            if ('\r' != buffer[j + 0] || '\n' != buffer[j + 1]) {
                return null;
            }
            j += 2;
        }

        return param;
    }

    /**
     * 将协议传输格式的数据解码成Param对象
     *
     * @return 返回构造的Param对象
     */
    public static Param decode(byte[] source) {
        // Parses like decode(String) but on raw bytes, decompressing the method and each value
        // when GZIPUtils.isgZip reports gzip data.
        Param param = new Param();
        int j = 0;
        int k = 0;

        // method
        for (; j + 1 < source.length && k < 32; j++) {

            if (source[j] == '\r' && source[j + 1] == '\n') {

                byte[] method = new byte[j - 0];
                System.arraycopy(source, 0, method, 0, j);
                // If decompression throws, the method stays the empty string set by the
                // constructor.
                if (GZIPUtils.isgZip(method)) {
                    try {
                        param.setMethod(new String(GZIPUtils.byteDecompress(method)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    param.setMethod(new String(method));
                }
                break;

            }

            k++;
        }
        j += 2;

        int len = 0;

        // params
        for (; j < source.length; ) {
            if (j + 1 < source.length && (param.getSize() + '0') == source[j] && ':' == source[j + 1]) {
                j += 2;
            } else {
                return null;
            }

            for (k = j; k + 1 < source.length; k++) {

                if ('\r' == source[k] && '\n' == source[k + 1]) {

                    byte[] numBody = new byte[k - j];
                    System.arraycopy(source, j, numBody, 0, k - j);
                    String numString = new String(numBody).trim();
                    len = StringUtils.parseInt(numString);

                    break;

                }
            }

            if (k + 1 >= source.length) {
                return null;
            }

            k += 2;
            if (len < 0 || len > source.length - k - 2) {
                return null;
            }
            j = k + len;

            byte[] valueBody = new byte[j - k];
            System.arraycopy(source, k, valueBody, 0, j - k);
            // Compressed values are stored decompressed; if decompression throws, no entry is
            // added for this value.
            if (GZIPUtils.isgZip(valueBody)) {
                try {
                    param.addParam(param.getSize(), GZIPUtils.byteDecompress(valueBody));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                param.addParam(param.getSize(), valueBody);
            }

            // j still points just past the raw value, so the CRLF check uses the compressed
            // length.
            if ('\r' != source[j + 0] || '\n' != source[j + 1]) {
                return null;
            }
            j += 2;
        }

        return param;
    }

}
