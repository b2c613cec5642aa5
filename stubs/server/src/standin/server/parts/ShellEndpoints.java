/*
 * Registers the shell's handlers and puts an OSS-like object store behind every request that no
 * other route takes; the result and now helpers build the code/msg replies and timestamps that the
 * other endpoint classes also use.
 */
package standin.server.parts;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import standin.server.Endpoints;
import standin.server.Reply;
import standin.server.Request;
import standin.server.Routes;
import standin.server.StandInServer;
import standin.server.Store;

/**
 * Stand-in API server: the shell's endpoints (AppHttpService, HotfixHttpService), the OSS STS
 * signature and a small OSS object store (the fallback route) with its upload callback.
 */
public class ShellEndpoints implements Endpoints {
    public static final String BUCKET = "standin-bucket";
    public static final String OSS_CALLBACK = "standin/oss/callback";

    @Override
    public void register(Routes r) {
        Store store = r.store();

        // AppHttpService.getUploadInfo (and the parts' CHECK_PATCH_VERSION): BeanVersion.
        r.on("newmobileapi/AppVersion/getRepireVersionInfo", req -> {
            JsonObject version = new JsonObject();
            version.addProperty("versionCode", store.setting("appVersion", "1.0.0"));
            version.addProperty("downloadUrl", store.setting("appDownloadUrl", ""));
            version.addProperty("updateContent", store.setting("appUpdateContent", ""));
            JsonObject data = new JsonObject();
            data.add("appVersionInfo", version);
            JsonObject o = result(1, "获取成功");
            o.add("data", data);
            return o;
        });

        r.on("newmobileapi/mobilelogin/saveUserLog", req -> {
            JsonObject log = new JsonObject();
            log.addProperty("userId", req.param("userId", ""));
            log.addProperty("sourceType", req.intParam("sourceType", 0));
            log.addProperty("appVersion", req.param("appVersion", ""));
            log.addProperty("clientId", req.param("clientId", ""));
            log.addProperty("time", now());
            store.insert("userLogs", log);
            return result(1, "保存成功");
        });

        r.on("newmobileapi/mobilelogin/isOpenUpZjy", req -> {
            JsonObject user = r.auth().user(req.param("userId"));
            if (user == null) {
                return result(0, "用户不存在");
            }
            JsonObject o = result(1, "");
            o.addProperty("IsZjyUser", "0".equals(Store.str(user, "isOpenZjy")) ? 0 : 1);
            return o;
        });

        // HotfixHttpService.getRepireVersionInfo: the hotfix stand-in has no patches to offer.
        r.on("mobile/courseInfo/getAppVersion", req -> {
            JsonObject o = result(1, "没有补丁");
            o.addProperty("versionName", req.param("versionName", ""));
            o.addProperty("patchVersion", store.setting("patchVersion", "0"));
            o.addProperty("patchUrl", "");
            return o;
        });

        r.on("newmobileapi/pushToApp/isInClassStu", req -> {
            boolean in = store.first("classStudents",
                    "courseOpenId", req.param("courseOpenId", ""),
                    "openClassId", req.param("openClassId", ""),
                    "stuId", req.param("stuId", "")) != null;
            JsonObject o = result(1, "");
            o.addProperty("IsClassStu", in ? 1 : 0);
            return o;
        });

        // STS signature (OSSWrapper, FaceTeachService): fields as OssEntity names them.
        r.on("newmobileapi/AssistTeacher/getSTSAssumeSignature", req -> {
            String base = req.baseUrl();
            String port = base.substring(base.lastIndexOf(':') + 1);
            JsonObject o = new JsonObject();
            o.addProperty("code", 1);
            o.addProperty("AccessKeyId", "STS.standin");
            o.addProperty("AccessKeySecret", "standin-secret");
            o.addProperty("SecurityToken", "standin-" + store.nextId());
            o.addProperty("Expiration", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new Date(System.currentTimeMillis() + 3600_000L)));
            o.addProperty("OSSUploadUrl", "http://localhost:" + port + "/");
            o.addProperty("EndPoint", "http://localhost:" + port);
            o.addProperty("Bucket", BUCKET);
            o.addProperty("SpacePath", "upload/");
            o.addProperty("CallbackUrl", base + "/" + OSS_CALLBACK);
            o.addProperty("Space", "standin");
            o.addProperty("Identity", "standin");
            return o;
        });

        // Object store. OSSWrapper's client addresses an EndPoint that is neither an OSS host nor an
        // IP as a custom domain of the bucket: PUT/GET http://localhost:PORT/KEY. So every PUT that
        // no route takes stores an object, and a GET of a stored key reads it. A PUT with
        // x-oss-callback calls the callback endpoint with the filled-in callbackBody and answers
        // with the callback's reply, as OSS does.
        r.fallback(req -> {
            String key = req.path();
            if ("PUT".equals(req.method())) {
                store.putBlob(key, req.body());
                String etag = md5(req.body());
                String callback = req.header("x-oss-callback");
                String mime = req.header("Content-Type");
                Reply reply;
                if (callback != null) {
                    JsonObject cb = new JsonParser().parse(new String(Base64.getDecoder().decode(callback),
                            StandardCharsets.UTF_8)).getAsJsonObject();
                    String body = Store.str(cb, "callbackBody")
                            .replace("${bucket}", enc(BUCKET))
                            .replace("${object}", enc(key))
                            .replace("${etag}", enc(etag))
                            .replace("${size}", String.valueOf(req.body().length))
                            .replace("${mimeType}", enc(mime == null ? "application/octet-stream" : mime));
                    String path = URI.create(Store.str(cb, "callbackUrl")).getPath();
                    // The callback is always sent as a form body, and only to the path of
                    // callbackUrl on this server. OSS instead posts to the full callbackUrl,
                    // honours callbackBodyType, which may ask for JSON, and fills in custom
                    // ${x:...} variables from x-oss-callback-var, which this store leaves as they
                    // are.
                    reply = StandInServer.toReply(r.dispatch(Request.form(path, req.headers(), body)));
                } else {
                    reply = new Reply(200, "application/octet-stream", new byte[0]);
                }
                return reply.header("ETag", "\"" + etag + "\"").header("x-oss-request-id", store.nextId());
            }
            byte[] bytes = store.blob(key);
            if (bytes == null) {
                return Routes.notFound(req);
            }
            // A read always answers with application/octet-stream, because the upload's
            // Content-Type is never stored. OSS answers with the Content-Type the object was
            // uploaded with.
            return new Reply(200, "application/octet-stream", bytes).header("ETag", "\"" + md5(bytes) + "\"");
        });

        // The app server's side of the OSS upload callback: records the file, answers BeanUploadedValue.
        r.on(OSS_CALLBACK, req -> {
            String key = req.param("key", "");
            String url = req.baseUrl() + "/" + enc(key).replace("+", "%20").replace("%2F", "/");
            JsonObject row = new JsonObject();
            row.addProperty("key", key);
            row.addProperty("md5", req.param("md5", ""));
            row.addProperty("size", req.param("size", "0"));
            row.addProperty("mimeType", req.param("mimeType", ""));
            row.addProperty("identity", req.param("identity", ""));
            row.addProperty("space", req.param("space", ""));
            row.addProperty("url", url);
            row.addProperty("ossOriUrl", url);
            store.insert("uploads", row);
            JsonObject o = row.deepCopy();
            o.addProperty("code", 1);
            o.addProperty("msg", "上传成功");
            return o;
        });
    }

    static JsonObject result(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
