package standin.server.parts;

import com.google.gson.JsonObject;

import standin.server.Endpoints;
import standin.server.Routes;
import standin.server.Store;

/**
 * Stand-in API server: the screen part's endpoints (ScrHttpService, ScreenHttpService): cast logs, the MQTT
 * link a screen code stands for (table screenMqtt), and joining a class from the resource library.
 */
public class ScreenEndpoints implements Endpoints {
    private static final String API = "newmobileapi/";

    @Override
    public void register(Routes r) {
        Store store = r.store();

        r.on(API + "throwinglogs/saveThrowingLogs", req -> {
            JsonObject log = new JsonObject();
            log.addProperty("userId", req.param("userId", ""));
            log.addProperty("type", req.intParam("type", 0));
            log.addProperty("isSuccess", req.intParam("isSuccess", 0));
            log.addProperty("message", req.param("message", ""));
            log.addProperty("time", ShellEndpoints.now());
            store.insert("throwingLogs", log);
            return ShellEndpoints.result(1, "保存成功");
        });

        r.on(API + "mqtt/getMqttInfoByApp", req -> {
            JsonObject info = store.first("screenMqtt", "Id", req.param("Id", ""));
            if (info == null) {
                return ShellEndpoints.result(0, "二维码已失效，请刷新网页后重新扫描");
            }
            JsonObject o = ShellEndpoints.result(1, "获取成功");
            o.add("mqttInfo", info.deepCopy());
            return o;
        });

        r.on(API + "mobilelogin/addStuToClassFromIcve", req -> {
            String stuId = req.param("stuId", "");
            JsonObject c = store.first("classes", "openClassId", req.param("openClassId", ""));
            if (c == null) {
                return ShellEndpoints.result(0, "班级不存在");
            }
            if (store.first("users", "userId", stuId) == null) {
                return ShellEndpoints.result(0, "用户不存在");
            }
            if (store.first("classStudents", "openClassId", c.get("openClassId").getAsString(), "stuId", stuId) != null) {
                return ShellEndpoints.result(0, "您已加入该班级");
            }
            JsonObject cs = new JsonObject();
            cs.addProperty("openClassId", c.get("openClassId").getAsString());
            cs.addProperty("courseOpenId", c.has("courseOpenId") ? c.get("courseOpenId").getAsString() : "");
            cs.addProperty("stuId", stuId);
            store.insert("classStudents", cs);
            return ShellEndpoints.result(1, "加入班级成功");
        });
    }
}
