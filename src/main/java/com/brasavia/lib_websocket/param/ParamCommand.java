package com.brasavia.lib_websocket.param;

/**
 * Builds the commands sent on the classroom channel. Field order:
 * subscribe: class id, role, user id, user name, "1"/"0" (first subscribe), time;
 * sub-send: class id, message index (session_n), user id, content, "1"/"0" (stroke), send role;
 * upload: class id, user id, md5, file name, size, file bytes.
 */
public class ParamCommand {

    public static byte[] getSubScribeBytes(String method, String clsId, String role, String uid, String userName,
                                           boolean first, long time) {
        Param param = new Param();
        param.setMethod(method);
        param.addParam(0, clsId);
        param.addParam(1, role);
        param.addParam(2, String.valueOf(uid));
        param.addParam(3, String.valueOf(userName));
        param.addParam(4, first ? "1" : "0");
        param.addParam(5, String.valueOf(time));
        return ParamCoder.encode(param);
    }

    public static Param getSubSendBytes(String method, String clsId, String msgIndex, String uid, byte[] content,
                                        boolean isStroke, String sendRole) {
        Param param = new Param();
        param.setMethod(method);
        param.addParam(0, clsId);
        param.addParam(1, msgIndex);
        param.addParam(2, String.valueOf(uid));
        param.addParam(3, content);
        param.addParam(4, isStroke ? "1" : "0");
        param.addParam(5, String.valueOf(sendRole));
        return param;
    }

    public static byte[] getUploadBytes(String method, String clsId, String uid, String md5, String fileName,
                                        String size, byte[] bytes) {
        Param param = new Param();
        param.setMethod(method);
        param.addParam(0, clsId);
        param.addParam(1, String.valueOf(uid));
        param.addParam(2, String.valueOf(md5));
        param.addParam(3, String.valueOf(fileName));
        param.addParam(4, size);
        param.addParam(5, bytes);
        return ParamCoder.encode(param);
    }
}
