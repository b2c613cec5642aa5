/*
 * Holds one request or response as a method name plus an ordered list of byte-array parameters,
 * and converts it to and from a framed layout: the method, CRLF, then for each parameter a line
 * with the index character, ": " and the byte length, CRLF, the raw bytes and a closing CRLF.
 * Parameters must be appended in index order. A head/body variant stores an empty placeholder in
 * the list and keeps the real parts in a side map keyed by index. The object also carries a
 * priority, a first-send timestamp for timeout checks and a lazily parsed JSON object.
 */
package com.brasavia.lib_websocket.param;

import android.text.TextUtils;

import com.brasavia.lib_websocket.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发送数据参数
 */
public class Param {
    private static final String TAG = "Param";
    private static final String SHA_POSTFIX = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    /**
     * Parameter contents in index order; the position in the list equals the index written on the
     * wire.
     */
    private List<byte[]> mParams;
    private String mMethod;
    /**
     * Stays -1 until SetPriority is called.
     */
    private int mPriority = -1;
    /**
     * Time in milliseconds of the first setTimeout call, or 0 while unset; isTimeout measures from
     * it.
     */
    private long mTimeout = 0;
    /**
     * Cached result of the first successful getJson call.
     */
    private JSONObject mJson = null;
    /**
     * Head/body items keyed by parameter index, each paired with an empty placeholder array at the
     * same index in mParams.
     */
    private Map<Integer, ParamItem> mMap;
    /**
     * Line terminator written after the method and after each parameter value.
     */
    private byte[] mBT;

    public Param() {
        this.mParams = new ArrayList<>();
        this.mMethod = "";
        this.mMap = new HashMap<>();
        this.mBT = "\r\n".getBytes();
    }

    public int GetPriority() {
        return mPriority;
    }

    public void SetPriority(int mPriority) {
        this.mPriority = mPriority;
    }

    /**
     * 设置方法名
     */
    public void setMethod(String method) {
        mMethod = method;
    }

    /**
     * 获取方法名
     */
    public String getMethod() {
        return mMethod;
    }

    /**
     * 获取参数个数
     */
    public int getSize() {
        return mParams.size();
    }

    /**
     * 获取指定索引的参数内容引用
     */
    public byte[] getBytes(int index) {
        // An out-of-range index yields null rather than throwing.
        if (!isExist(index)) {
            return null;
        }
        return mParams.get(index);
    }

    /**
     * 获取指定索引的参数字符串内容
     */
    public String getString(int index) {
        if (!isExist(index)) {
            return "";
        }
        byte[] bytes = mParams.get(index);
        // Decodes with the platform default charset, so binary parameters may not survive a round
        // trip through this string.
        return new String(bytes);
    }

    public long getLong(int index, long defaultValue) {
        String str = getString(index);
        // Covers both a missing index and an empty parameter, since getString returns "" for
        // either.
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }

        return StringUtils.parseLong(str, defaultValue);
    }

    /**
     * 检查指定索引的参数内容是否存在
     */
    public boolean isExist(int index) {
        // Valid indexes are 0 through size-1, so an empty list accepts none.
        if (index >= 0 && index <= mParams.size() - 1) {
            return true;
        }
        return false;
    }

    /**
     * 增加指定索引的参数内容，索引必须从0开始依次递增
     *
     * @return 操作成功返回0，否则返回<0的错误码
     */
    public int addParam(int index, String content) {
        return addParam(index, content.getBytes());
    }

    /**
     * 增加指定索引的参数内容，索引必须从0开始依次递增
     *
     * @return 操作成功返回0，否则返回<0的错误码
     */
    public int addParam(int index, byte[] content) {
        // Only appending is allowed: index must equal the current count. Adding 0 then 1 works,
        // while adding 2 to an empty Param returns -1 and changes nothing.
        if (index != mParams.size()) {
            return -1;
        }

        mParams.add(content);
        return 0;
    }

    public ParamItem getParamItem(int index) {
        if (mMap.containsKey(index)) {
            return mMap.get(index);
        }

        return null;
    }

    /**
     * 增加指定索引的参数内容，索引必须从0开始依次递增
     *
     * @return 操作成功返回0，否则返回<0的错误码
     */
    public int addParam(int index, byte[] head, int headSize, byte[] body, int bodySize) {
        if (index != mParams.size()) {
            return -1;
        }

        // The zero-length array marks this slot as a head/body item; the encoders see length 0 and
        // then look the item up in mMap by the same index.
        mParams.add(new byte[0]);
        ParamItem paramItem = new ParamItem();
        paramItem.head = head;
        paramItem.headSize = headSize;
        paramItem.body = body;
        paramItem.bodySize = bodySize;

        // head and body are stored as references together with their sizes; only the first
        // headSize and bodySize bytes are used when encoding.
        mMap.put(index, paramItem);
        return 0;
    }

    /**
     * 重设指定索引的参数内容，指定的索引必须存在
     *
     * @return 操作成功返回0，否则返回<0的错误码
     */
    public int resetParam(int index, String content) {
        return resetParam(index, content.getBytes());
    }

    /**
     * 重设指定索引的参数内容，指定的索引必须存在
     *
     * @return 操作成功返回0，否则返回<0的错误码
     */
    public int resetParam(int index, byte[] content) {
        // Replaces the bytes at an existing index without touching mMap.
        if (isExist(index)) {
            mParams.set(index, content);
            return 0;
        }
        return -1;
    }

    /**
     * Returns a new array holding the parameter bytes followed by the SHA_POSTFIX bytes; an index
     * outside the list throws from List.get.
     */
    public byte[] getSHA(int index) {
        byte[] bytes = new byte[mParams.get(index).length + SHA_POSTFIX.getBytes().length];
        System.arraycopy(mParams.get(index), 0, bytes, 0, mParams.get(index).length);
        System.arraycopy(SHA_POSTFIX.getBytes(), 0, bytes, mParams.get(index).length, SHA_POSTFIX.getBytes().length);
        return bytes;
    }

    /**
     * 编码成协议传输格式的数据
     *
     * @return 返回编码之后的数据
     */
    public byte[] encode() {
        byte[] methodBT = mMethod.getBytes();
        // The size is computed up front so the whole frame goes into one array.
        int bufferSize = calcBufferSize(methodBT);
        byte[] buffer = new byte[bufferSize];
        int offset = 0;

        // method
        System.arraycopy(methodBT, 0, buffer, offset, methodBT.length);
        offset += methodBT.length;
        System.arraycopy(mBT, 0, buffer, offset, mBT.length);
        offset += mBT.length;

        // params
        byte[] param = null;
        StringBuffer sb = new StringBuffer(256);
        for (int i = 0; i < mParams.size(); i++) {
            param = mParams.get(i);
            sb.setLength(0);
            // The index is written as a single character, '0' plus i.
            sb.append((char) ('0' + i));
            sb.append(": ");
            sb.append(param.length);
            sb.append("\r\n");
            // Header for entry i, e.g. "0: 2\r\n" for a two-byte first parameter.
            param = sb.toString().getBytes();

            System.arraycopy(param, 0, buffer, offset, param.length);
            offset += param.length;

            param = mParams.get(i);
            System.arraycopy(param, 0, buffer, offset, param.length);
            offset += param.length;

            System.arraycopy(mBT, 0, buffer, offset, mBT.length);
            offset += mBT.length;
        }

        return buffer;
    }

    /**
     * 计算所需存储空间
     */
    private int calcBufferSize(byte[] methodBytes) {
        int len = 0;
        // The method bytes plus its CRLF.
        len = methodBytes.length + 2;
        for (int i = 0; i < mParams.size(); i++) {
            // Length digits, plus three bytes for the index character and ": ", plus the header
            // CRLF; for a two-byte value that is 1 + 3 + 2 = 6.
            len += String.valueOf(mParams.get(i).length).length() + 3 + 2; // 2:"\r\n"

            // Head/body items count their combined sizes instead of the empty placeholder.
            if (mParams.get(i).length == 0 && mMap.containsKey(i)) {
                ParamItem item = mMap.get(i);
                len += item.headSize + item.bodySize + 2;
            } else {
                len += mParams.get(i).length + 2;
            }

        }

        // For example, method "ping" with one parameter "ab" gives 6 + 6 + 4 = 16 bytes, matching
        // "ping\r\n0: 2\r\nab\r\n".
        return len;
    }

    /**
     * 将协议传输格式的数据解码成Param对象
     *
     * @return 返回构造的Param对象
     */
    public Param decode(byte[] source) {
        // Builds and returns a new Param; the receiver's own fields are neither read nor changed.
        Param param = new Param();
        byte[] buffer = source;
        int pos;
        int len;
        int delta = 0;

        // method
        for (pos = 0; pos < 32 && (pos + 1 >= buffer.length || buffer[pos] != '\r' || buffer[pos + 1] != '\n'); pos++) {
            if (pos == 32 - 1 || pos + 1 >= buffer.length) {
                // exceed max size of method, this isn't standard protocol
                return null;
            }
        }
        len = pos - delta;
        String method = new String(buffer, delta, len);
        param.setMethod(new String(method));
        // Skips the CRLF so pos points at the first parameter header.
        pos += 2;

        // params
        boolean bSuccess = parseCommand(buffer, pos, param);
        if (!bSuccess) {
            return null;
        }

        return param;
    }

    /**
     * Walks consecutive entries from pos, expecting each index to be one more than the last, and
     * stops at the end of the buffer. Any malformed entry makes the whole parse fail.
     */
    private boolean parseCommand(byte[] buffer, int pos, Param param) {
        int index = 0;
        // params
        while (pos < buffer.length) {
            int[] results = getParamSize(index, buffer, pos);
            if (0 == results[0]) {
                return false;
            }

            // results[2] - results[1] - 1 equals the declared value length.
            byte[] byteCmd = new byte[results[2] - results[1] - 1];
            System.arraycopy(buffer, results[1], byteCmd, 0, results[2] - results[1] - 1);

            param.addParam(index, byteCmd);
            // Advances by the full entry length returned in results[0].
            pos += results[0];
            index++;

        }
        return true;
    }

    /**
     * 要求byte[]是参数组合的内容，不包括方法行
     */
    private int[] getParamSize(int index, byte[] buffer, int offset) {
        // Parses one "i: len\r\n<value>\r\n" entry at offset and returns {entry length, value
        // start, index of the entry's last byte}, with entry length 0 on any mismatch. For "0:
        // 2\r\nab\r\n" at offset 0, the CRLF is found at pos 4 and " 2" trims to 2. The entry
        // length is then 4 + 2 + 4 = 10, the value starts at 6 and the last byte is at 9.
        int[] results = new int[3];
        results[0] = 0;
        if (offset + 1 >= buffer.length || (index + '0') != buffer[offset + 0] || ':' != buffer[offset + 1]) {
            return results;
        }

        int pos = 0;
        // The length text plus its CRLF must start within 16 bytes of the entry start.
        for (pos = 2; pos < 16; pos++) {
            if (offset + pos + 1 >= buffer.length) {
                return results;
            }

            if ('\r' == buffer[offset + pos] && '\n' == buffer[offset + pos + 1]) {
                break;
            }

            if (pos == 16 - 1) {
                // exceed max size, this isn't standard protocol
                return results;
            }
        }

        String numString = new String(buffer, offset + 2, pos - 2).trim();
        int valueNum = StringUtils.parseInt(numString);
        // Rejects a negative length, or one that would run past the buffer once the header, value
        // and closing CRLF are counted.
        if (valueNum < 0 || valueNum > buffer.length - offset - pos - 4) {
            return results;
        }
        int totalNum = 2 + pos - 2 + 2 + valueNum + 2;

        results[0] = totalNum;
        results[1] = offset + pos + 2;
        results[2] = offset + totalNum - 1;

        // The value must be followed by CRLF, or the entry length is reset to 0.
        if ('\r' != buffer[offset + totalNum - 2] || '\n' != buffer[offset + totalNum - 1]) {
            results[0] = 0;
        }

        return results;
    }

    @Override
    public String toString() {
        // Debug text: the method, then each parameter decoded as a string, one per line.
        String string = mMethod + "\n";
        if (mParams == null || mParams.size() == 0) {
            return string;
        }

        for (int i = 0; i < mParams.size(); i++) {
            string += getString(i) + "\n";
        }
        return string;
    }

    /**
     * Head and body parts of one parameter, each with an explicit byte count to copy.
     */
    class ParamItem {
        public byte[] head;
        public int headSize;
        public byte[] body;
        public int bodySize;

        public ParamItem() {
            head = null;
            headSize = 0;
            body = null;
            bodySize = 0;
        }
    }

    public int getBufferSize() {
        int bufferSize = 0;

        return bufferSize;
    }

    public void clear() {
        // Resets the method, parameters, items and timeout start; the priority and cached JSON
        // keep their values.
        mMethod = null;
        mParams.clear();
        mMap.clear();
        mTimeout = 0;
    }

    public void setTimeout() {
        // Only the first call records the time, so repeated sends keep the original start.
        if (mTimeout == 0) {
            mTimeout = System.currentTimeMillis();
        }
    }

    public boolean isTimeout(long timeoutTime) {
        if (mTimeout <= 0) {
            return false;
        }
        // A zero limit means timed out as soon as a start time exists.
        if (timeoutTime == 0) {
            return true;
        }

        // True once at least timeoutTime milliseconds have passed; with a start at T and a 5000
        // limit, it turns true at T + 5000.
        return !(System.currentTimeMillis() - mTimeout < timeoutTime);

    }

    public JSONObject getJson(String content) {
        // Parses only once, and later calls return the cached object and ignore content. If
        // parsing fails, mJson stays null, so the next call tries again.
        if (mJson == null) {
            try {
                mJson = new JSONObject(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mJson;
    }
}
