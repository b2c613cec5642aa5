/*
 * Registers the usercenter's handlers over the shared Store's users, tokens, smsCodes, schools,
 * classes and news tables. Login gets its token through Routes.auth. Changes that need a code
 * (binding, a new phone, choosing a user name, registration) go through useCode, which accepts the
 * code held for a phone once and then deletes it. sendCode replaces any older code for that phone,
 * so only the latest code works.
 */
package standin.server.parts;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import standin.server.Endpoints;
import standin.server.Routes;
import standin.server.Store;

/**
 * Stand-in API server: the usercenter's endpoints (UserCenterHttpService): login, logout, register,
 * SMS codes (kept in table "smsCodes" instead of being texted), password reset / change / binding,
 * user name choice, profile, messages (table "news") and feedback ("feedbackTypes", "feedbacks").
 */
public class UserCenterEndpoints implements Endpoints {
    private static final String API = "newmobileapi/";
    private static final int PAGE_SIZE = 10;
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Routes r) {
        Store store = r.store();

        r.on(API + "mobilelogin/newlogin", req -> login(r, req.param("userName"), req.param("userPwd"),
                null, req.param("clientId")));
        r.on(API + "mobilelogin/omnipotentLogin", req -> login(r, req.param("userName"), req.param("userPwd"),
                req.param("schoolId", ""), req.param("clientId")));

        r.on(API + "mobilelogin/loginOut", req -> {
            store.delete("tokens", "userId", req.param("userId", ""));
            return ShellEndpoints.result(1, "退出成功");
        });

        r.on(API + "mobilelogin/getUserInfo", req -> {
            JsonObject user = r.auth().user(req.param("userId"));
            if (user == null) {
                return ShellEndpoints.result(0, "用户不存在");
            }
            JsonObject o = ShellEndpoints.result(1, "获取成功");
            o.add("userInfo", withoutPassword(user));
            return o;
        });

        // data: {"Email", "Mobile", "QQ", "Sex", "Birthday"} as a JSON string.
        r.on(API + "mobilelogin/editUserInfo", req -> {
            JsonObject user = r.auth().user(req.param("userId"));
            JsonElement data = parse(req.param("data"));
            if (user == null || data == null || !data.isJsonObject()) {
                return ShellEndpoints.result(0, "修改失败");
            }
            JsonObject d = data.getAsJsonObject();
            JsonObject changes = new JsonObject();
            copy(d, "Email", changes, "email");
            copy(d, "Mobile", changes, "mobile");
            copy(d, "QQ", changes, "qq");
            copy(d, "Sex", changes, "sex");
            copy(d, "Birthday", changes, "birthday");
            store.update("users", "userId", Store.str(user, "userId"), changes);
            return ShellEndpoints.result(1, "保存成功");
        });

        r.on(API + "mobilelogin/updateAvator", req -> {
            String url = req.param("avator", "");
            JsonObject changes = new JsonObject();
            changes.addProperty("avatorUrl", url);
            changes.addProperty("url", url);
            return store.update("users", "userId", req.param("userId", ""), changes) > 0
                    ? ShellEndpoints.result(1, "头像修改成功") : ShellEndpoints.result(0, "用户不存在");
        });

        r.on(API + "mobilelogin/editPassword", req -> {
            JsonObject user = r.auth().user(req.param("userId"));
            if (user == null) {
                return ShellEndpoints.result(0, "用户不存在");
            }
            if (!Store.str(user, "password").equals(req.param("oldPassword", ""))) {
                return ShellEndpoints.result(0, "原密码错误");
            }
            setPassword(store, user, req.param("newPassword", ""));
            return ShellEndpoints.result(1, "密码修改成功");
        });

        // SMS codes: the general one (the user must exist) and the registration one.
        r.on(API + "mobilelogin/sendMessage", req -> {
            if (store.first("users", "userName", req.param("userName", "")) == null) {
                return ShellEndpoints.result(0, "用户不存在");
            }
            sendCode(store, req.param("mobile", ""), req.param("userName", ""));
            return ShellEndpoints.result(1, "验证码已发送");
        });
        r.on(API + "registereduser/newSendMessage", req -> {
            String mobile = req.param("mobile", "");
            if (mobile.isEmpty()) {
                return ShellEndpoints.result(0, "请填写手机号码");
            }
            sendCode(store, mobile, req.param("userName", ""));
            return ShellEndpoints.result(1, "验证码已发送");
        });

        // Forgot password, step 1: school, user name and the phone on file must match.
        r.on(API + "mobilelogin/validateUserInfo", req -> {
            JsonObject user = store.first("users", "userName", req.param("userName", ""),
                    "schoolId", req.param("schoolId", ""), "mobile", req.param("mobile", ""));
            if (user == null) {
                return ShellEndpoints.result(0, "用户名、学校与手机号码不匹配");
            }
            JsonObject sms = sendCode(store, Store.str(user, "mobile"), Store.str(user, "userName"));
            JsonObject o = ShellEndpoints.result(1, "验证码已发送至" + Store.str(user, "mobile"));
            o.addProperty("userId", Store.str(user, "userId"));
            o.addProperty("notificationId", Store.str(sms, "notificationId"));
            o.addProperty("verificationCodeMd5", md5(Store.str(sms, "code")));
            return o;
        });

        // Forgot password, step 2: the typed code against the sent one; the password becomes a new
        // one that the reply names.
        r.on(API + "mobilelogin/resetPassword", req -> {
            JsonObject sms = store.first("smsCodes", "notificationId", req.param("notificationId", ""));
            JsonObject user = r.auth().user(req.param("userId"));
            String code = req.param("fillCode", "");
            if (sms == null || user == null || !Store.str(sms, "code").equals(code)
                    || !md5(code).equals(req.param("verificationCodeMd5", ""))) {
                return ShellEndpoints.result(0, "验证码错误");
            }
            store.delete("smsCodes", "notificationId", Store.str(sms, "notificationId"));
            String pwd = "Ykt" + (100000 + random.nextInt(900000));
            setPassword(store, user, pwd);
            return ShellEndpoints.result(1, "密码已重置为" + pwd + "，请登录后及时修改");
        });

        // An account that must be re-bound (login code 2): school, real name, the old password (the
        // one the login was tried with), phone and code.
        r.on(API + "mobilelogin/updatePassword", req -> {
            JsonObject user = store.first("users", "userName", req.param("userName", ""));
            if (user == null || !Store.str(user, "schoolId").equals(req.param("schoolId", ""))
                    || !Store.str(user, "displayName").equals(req.param("displayName", ""))) {
                return ShellEndpoints.result(0, "学校或姓名与账号不符");
            }
            if (!Store.str(user, "password").equals(req.param("oldPwd", ""))) {
                return ShellEndpoints.result(0, "原密码错误");
            }
            if (!useCode(store, req.param("mobile", ""), req.param("smsCode", ""))) {
                return ShellEndpoints.result(0, "验证码错误");
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("password", req.param("newPwd", ""));
            changes.addProperty("mobile", req.param("mobile", ""));
            changes.addProperty("needBind", 0);
            store.update("users", "userId", Store.str(user, "userId"), changes);
            return ShellEndpoints.result(1, "密码更改成功");
        });

        r.on(API + "mobilelogin/updateMobile", req -> {
            JsonObject user = r.auth().user(req.param("userId"));
            if (user == null) {
                return ShellEndpoints.result(0, "用户不存在");
            }
            if (!useCode(store, req.param("mobile", ""), req.param("smsCode", ""))) {
                return ShellEndpoints.result(0, "验证码错误");
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("mobile", req.param("mobile", ""));
            changes.addProperty("nationality", req.param("nationality", "86"));
            changes.addProperty("isValid", 1);
            store.update("users", "userId", Store.str(user, "userId"), changes);
            return ShellEndpoints.result(1, "手机号码绑定成功");
        });

        // First login of a user with two accounts: the chosen name stays, the other goes.
        r.on(API + "mobilelogin/saveSelectUserName", req -> {
            JsonObject user = r.auth().user(req.param("userId"));
            String selected = req.param("selectUserName", "");
            if (user == null || !(selected.equals(req.param("userName")) || selected.equals(req.param("secondUserName")))) {
                return ShellEndpoints.result(0, "用户名选择有误");
            }
            if (!useCode(store, req.param("mobile", ""), req.param("smsCode", ""))) {
                return ShellEndpoints.result(0, "验证码错误");
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("userName", selected);
            changes.addProperty("secondUserName", "");
            changes.addProperty("isNeedMergeUserName", 0);
            changes.addProperty("mobile", req.param("mobile", ""));
            store.update("users", "userId", Store.str(user, "userId"), changes);
            return ShellEndpoints.result(1, "保存成功");
        });

        // Registration: the school check, the identity check, the account.
        r.on(API + "registereduser/selectSchool", req -> {
            JsonObject school = store.first("schools", "schoolId", req.param("schoolId", ""));
            if (school == null) {
                return ShellEndpoints.result(0, "学校不存在");
            }
            if ("0".equals(Store.str(school, "allowRegister"))) {
                JsonObject o = ShellEndpoints.result(-2, "该学校暂未开放注册：请联系学校管理员");
                o.addProperty("schoolMobile", Store.str(school, "schoolMobile"));
                return o;
            }
            return ShellEndpoints.result(1, "");
        });
        r.on(API + "registereduser/checkUserNum", req -> {
            if (store.first("schools", "schoolId", req.param("schoolId", "")) == null) {
                return ShellEndpoints.result(0, "学校不存在");
            }
            if (store.first("users", "schoolId", req.param("schoolId", ""),
                    "employeeNumber", req.param("userNum", "")) != null) {
                return ShellEndpoints.result(0, "该工号/学号已注册，请直接登录");
            }
            return ShellEndpoints.result(1, "可以注册");
        });
        r.on(API + "registereduser/registeredUser", req -> {
            String userName = req.param("userName", "");
            JsonObject school = store.first("schools", "schoolId", req.param("schoolId", ""));
            if (school == null) {
                return ShellEndpoints.result(0, "学校不存在");
            }
            if (store.first("users", "userName", userName) != null) {
                return ShellEndpoints.result(0, "用户名已存在");
            }
            if (!useCode(store, req.param("mobile", ""), req.param("smsCode", ""))) {
                return ShellEndpoints.result(0, "验证码错误");
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", "u" + store.nextId());
            user.addProperty("userName", userName);
            user.addProperty("password", req.param("pwd", ""));
            user.addProperty("userType", req.intParam("type", 1));
            user.addProperty("displayName", req.param("disPlayName", ""));
            user.addProperty("schoolId", Store.str(school, "schoolId"));
            user.addProperty("schoolName", Store.str(school, "schoolName"));
            user.addProperty("employeeNumber", req.param("employeeNumber", ""));
            user.addProperty("sex", req.param("sex", ""));
            user.addProperty("birthday", req.param("birthday", ""));
            user.addProperty("mobile", req.param("mobile", ""));
            user.addProperty("email", req.param("email", ""));
            user.addProperty("nationality", req.param("nationality", "86"));
            user.addProperty("nationalityName", req.param("nationalityName", ""));
            user.addProperty("isInternationalStu", req.intParam("isInternationalStu", 0));
            user.addProperty("isOpenZjy", req.intParam("isZjy", 0));
            user.addProperty("secondUserName", "");
            user.addProperty("isNeedMergeUserName", 0);
            user.addProperty("isValid", 1);
            store.insert("users", user);
            JsonObject cls = store.first("classes", "InviteCode", req.param("inviteCode", "-"));
            if (cls != null) {
                JsonObject member = new JsonObject();
                member.addProperty("openClassId", Store.str(cls, "openClassId"));
                member.addProperty("courseOpenId", Store.str(cls, "courseOpenId"));
                member.addProperty("stuId", Store.str(user, "userId"));
                member.addProperty("stuNo", Store.str(user, "employeeNumber"));
                store.insert("classStudents", member);
            }
            return ShellEndpoints.result(1, "注册成功");
        });

        // Messages: table "news", rows per userId, newest first, pages of ten.
        r.on(API + "news/getUserNewsList", req -> {
            List<JsonObject> rows = store.find("news", "userId", req.param("userId", ""));
            rows.sort((a, b) -> Store.str(b, "Datecreated").compareTo(Store.str(a, "Datecreated")));
            int page = Math.max(1, req.intParam("pageNum", 1));
            List<JsonObject> out = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
                out.add(rows.get(i));
            }
            JsonObject o = ShellEndpoints.result(1, "获取成功");
            o.addProperty("Msg", "获取成功");
            o.add("newList", new com.google.gson.Gson().toJsonTree(out));
            return o;
        });
        r.on(API + "news/getUserNewsCount", req -> {
            JsonObject o = ShellEndpoints.result(1, "获取成功");
            o.addProperty("newsCount", store.find("news", "userId", req.param("userId", ""), "IsRead", "0").size());
            return o;
        });
        r.on(API + "news/setNewsIsReadById", req -> {
            JsonObject changes = new JsonObject();
            changes.addProperty("IsRead", 1);
            return store.update("news", "Id", req.param("Id", ""), changes) > 0
                    ? ShellEndpoints.result(1, "") : ShellEndpoints.result(0, "消息不存在");
        });
        r.on(API + "news/setAllNewsIsRead", req -> {
            JsonObject changes = new JsonObject();
            changes.addProperty("IsRead", 1);
            store.update("news", "userId", req.param("userId", ""), changes);
            return ShellEndpoints.result(1, "已全部标记为已读");
        });
        r.on(API + "news/deletedNewsByIds", req -> {
            int n = 0;
            for (String id : req.param("Ids", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    n += store.delete("news", "Id", id.trim());
                }
            }
            return n > 0 ? ShellEndpoints.result(1, "删除成功") : ShellEndpoints.result(0, "请选择要删除的消息");
        });

        // Feedback: the kinds to choose from, and a sent feedback.
        r.on(API + "UserFeedback/getDataByFeedback", req -> {
            JsonObject o = ShellEndpoints.result(1, "获取成功");
            o.add("list", new com.google.gson.Gson().toJsonTree(store.table("feedbackTypes")));
            return o;
        });
        r.on(API + "UserFeedback/addUserFeedback", req -> {
            if (parse(req.param("data")) == null) {
                return ShellEndpoints.result(0, "反馈内容不能为空");
            }
            JsonObject row = new JsonObject();
            row.addProperty("data", req.param("data"));
            row.addProperty("sourceType", req.intParam("sourceType", 0));
            row.addProperty("baseDataIds", req.param("baseDataIds", ""));
            row.addProperty("time", ShellEndpoints.now());
            store.insert("feedbacks", row);
            return ShellEndpoints.result(1, "感谢您的反馈");
        });
    }

    /**
     * Checks the password (and the school, for the school login). An account flagged needBind
     * answers code 2 so that the app asks for its binding; a good login answers the user with a
     * new token.
     */
    private Object login(Routes r, String userName, String pwd, String schoolId, String clientId) {
        Store store = r.store();
        JsonObject user = store.first("users", "userName", userName == null ? "" : userName);
        if (user == null || (schoolId != null && !schoolId.equals(Store.str(user, "schoolId")))
                || !Store.str(user, "password").equals(pwd)) {
            return ShellEndpoints.result(-1, "账户或密码错误");
        }
        if ("1".equals(Store.str(user, "needBind"))) {
            JsonObject o = withoutPassword(user);
            o.addProperty("code", 2);
            o.addProperty("msg", "您的账号需要完善信息，请绑定学校、姓名和手机号码后登录");
            return o;
        }
        JsonObject o = r.auth().login(Store.str(user, "userName"), pwd);
        JsonObject changes = new JsonObject();
        changes.addProperty("clientId", clientId == null ? "" : clientId);
        store.update("users", "userId", Store.str(user, "userId"), changes);
        o.remove("clientId");
        o.addProperty("code", 1);
        o.addProperty("msg", "登录成功");
        return o;
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static void setPassword(Store store, JsonObject user, String pwd) {
        JsonObject changes = new JsonObject();
        changes.addProperty("password", pwd);
        store.update("users", "userId", Store.str(user, "userId"), changes);
    }

    /** A new code for the phone (replacing an older one), kept in "smsCodes" as the text sent. */
    private JsonObject sendCode(Store store, String mobile, String userName) {
        store.delete("smsCodes", "mobile", mobile);
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("userName", userName);
        row.addProperty("code", String.valueOf(100000 + random.nextInt(900000)));
        row.addProperty("notificationId", "n" + store.nextId());
        row.addProperty("time", ShellEndpoints.now());
        return store.insert("smsCodes", row);
    }

    /** True when the code is the one last sent to the phone; a code works once. */
    private static boolean useCode(Store store, String mobile, String code) {
        if (code == null || code.isEmpty() || store.first("smsCodes", "mobile", mobile, "code", code) == null) {
            return false;
        }
        store.delete("smsCodes", "mobile", mobile);
        return true;
    }

    private static void copy(JsonObject from, String key, JsonObject to, String field) {
        if (from.has(key) && !from.get(key).isJsonNull()) {
            to.add(field, from.get(key));
        }
    }

    private static JsonElement parse(String json) {
        try {
            return json == null || json.isEmpty() ? null : new JsonParser().parse(json);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
