/*
 * Registers its handlers when register() runs, which must happen before any request because it
 * sets the store field that every handler reads. Each handler reads request fields, with JSON
 * bodies parsed by json(), which turns unparsable or non-object text into an empty object. It then
 * reads or changes Store rows in place and answers an object with code 1 (ok) or -1 (fail) and a
 * msg. One session Id covers one zjyFaceTeaches row per class, so roster() merges the students of
 * all those classes and keeps the first row for each stuId; most counts and membership checks go
 * through it. Sign and ask results are per-student records found by the sign's or ask's Id
 * together with the stuId.
 */
package standin.server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import standin.server.Endpoints;
import standin.server.Request;
import standin.server.Routes;
import standin.server.Store;

/**
 * Stand-in API server: the faceteach part's core endpoints (in-class sessions, adding activities,
 * sign-in, asking, required reading). Sessions are the shared zjyFaceTeaches rows (one per class);
 * the class roster is classStudents plus ftStudents. Own tables: ftSigns, ftSignStus, ftAsks,
 * ftAskStus, ftRequires, ftRequireReplies, ftDiscusses, ftBrainStorms.
 * Sign result types: 0 absent, 1 signed, 2 late, 3 personal leave, 4 left early, 5 sick leave,
 * 6 public leave. Ask types: 1 shake (random pick), 2 hand pick, 3 rob (students answer first).
 * The student's list of a session's activities reads the other faceteach parts' tables too.
 */
public class FaceTeachEndpoints implements Endpoints {
    private static final String FT = "newmobileapi/faceteach/";
    private static final String FT2 = "newmobileapi/FaceTeach/";
    private static final String FT3 = "newmobileapi/faceTeach/";
    private Store store;
    private final Random random = new Random(7);

    @Override
    public void register(Routes r) {
        store = r.store();

        // ---- sessions ----
        r.on(FT + "addFaceTeach", req -> saveSession(req.param("data", "{}")));
        r.on(FT2 + "addFaceTeach", req -> saveSession(req.param("data", "{}")));
        r.on(FT2 + "getFaceCourseList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : teacherCourses(req.param("userId", ""))) {
                JsonObject x = new JsonObject();
                x.addProperty("Id", s(c, "courseOpenId"));
                x.addProperty("CourseName", s(c, "courseName"));
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("courseList", list);
            return o;
        });
        r.on(FT2 + "getFaceCourseClassList", req -> {
            String course = req.param("courseOpenId", "");
            JsonArray list = new JsonArray();
            for (JsonObject c : store.find("classes", "courseOpenId", course)) {
                JsonObject x = new JsonObject();
                x.addProperty("Id", s(c, "openClassId"));
                x.addProperty("name", s(c, "openClassName"));
                x.addProperty("termId", s(c, "TermId"));
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("courseClassList", list);
            return o;
        });

        // Pushes: a new activity to each class of the session, a student's answer to the activity's
        // teacher. There is no push channel: each is kept in "pushes" as the push service would
        // deliver it (to: class id or user id; title, summary, and PushEntity's fields as extras).
        r.on("newmobileapi/pushtoapp/PushMessageToFach", req -> {
            for (JsonObject face : store.find("zjyFaceTeaches", "Id", req.param("activityId", ""))) {
                pushed(s(face, "openClassId"), req.param("title", ""), req.param("courseOpenId", ""),
                        s(face, "openClassId"), req.param("activityId", ""), req.param("dataJson", "{}"));
            }
            return ok("推送成功");
        });
        r.on("newmobileapi/pushtoapp/pushActivityToTea", req -> {
            JsonObject d = json(req.param("dataJson", "{}"));
            return pushed(req.param("creatorId", ""), req.param("title", ""), s(d, "courseOpenId"),
                    s(d, "openClassId"), s(d, "activityId"), req.param("dataJson", "{}"));
        });

        // ---- activities of a session, as the student sees them ----
        r.on(FT + "getStuFaceActivityList", req -> stuActivities(req.param("activityId", ""), req.param("stuId", ""),
                req.param("classState", "")));

        // ---- sign-in ----
        r.on(FT + "addSign", req -> {
            JsonObject d = json(req.param("data", "{}"));
            JsonObject sign = new JsonObject();
            sign.addProperty("Id", store.nextId());
            sign.addProperty("activityId", s(d, "ActivityId"));
            sign.addProperty("Title", s(d, "CheckTitle"));
            sign.addProperty("SignType", d.has("SignType") ? d.get("SignType").getAsInt() : 1);
            sign.addProperty("Gesture", s(d, "Gesture"));
            sign.addProperty("creatorId", s(d, "CreatorId"));
            sign.addProperty("State", 2);
            sign.addProperty("DateCreated", now());
            store.insert("ftSigns", sign);
            JsonObject info = new JsonObject();
            info.addProperty("signId", s(sign, "Id"));
            info.addProperty("dateCreated", s(sign, "DateCreated"));
            info.addProperty("signTitle", s(sign, "Title"));
            info.addProperty("signType", sign.get("SignType").getAsInt());
            info.addProperty("signGesture", s(sign, "Gesture"));
            info.addProperty("creatorId", s(sign, "creatorId"));
            info.addProperty("classStuCount", roster(s(sign, "activityId")).size());
            JsonObject o = ok("添加成功");
            o.add("signInfo", info);
            return o;
        });
        r.on(FT + "getCheckList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject sign : store.find("ftSigns", "activityId", req.param("activityId", ""))) {
                JsonObject x = copy(sign, "Id", "Title", "DateCreated", "State", "Gesture", "SignType");
                x.addProperty("SignedCount", signedCount(s(sign, "Id")));
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.addProperty("allSignCount", list.size());
            o.add("dataList", list);
            return o;
        });
        r.on(FT + "startSign", req -> setState("ftSigns", req.param("signId", ""), 2, "签到已开始"));
        r.on(FT + "closeSign", req -> setState("ftSigns", req.param("signId", ""), 3, "签到已结束"));
        r.on(FT + "delSign", req -> {
            String id = req.param("Id", "");
            store.delete("ftSignStus", "signId", id);
            return store.delete("ftSigns", "Id", id) > 0 ? ok("删除成功") : fail("签到不存在");
        });
        r.on(FT + "getCheckStuInfo", req -> {
            JsonObject sign = store.first("ftSigns", "Id", req.param("signId", ""));
            if (sign == null) {
                return fail("签到不存在");
            }
            JsonArray signed = new JsonArray();
            JsonArray unsigned = new JsonArray();
            for (JsonObject stu : roster(s(sign, "activityId"))) {
                JsonObject rec = signRecord(s(sign, "Id"), s(stu, "stuId"));
                JsonObject x = new JsonObject();
                x.addProperty("SignStuId", rec == null ? s(sign, "Id") + "-" + s(stu, "stuId") : s(rec, "Id"));
                x.addProperty("StuId", s(stu, "stuId"));
                x.addProperty("StuName", s(stu, "name"));
                x.addProperty("StuCode", s(stu, "stuNo"));
                x.addProperty("Avator", s(stu, "avator"));
                x.addProperty("OpenClassId", s(stu, "openClassId"));
                x.addProperty("OpenClassName", s(stu, "openClassName"));
                int type = rec == null ? 0 : rec.get("SignResultType").getAsInt();
                x.addProperty("SignResultType", type);
                x.addProperty("PerformanceScore", rec == null || !rec.has("PerformanceScore") ? 0 : rec.get("PerformanceScore").getAsInt());
                x.addProperty("DateCreated", rec == null ? "" : s(rec, "DateCreated"));
                (type == 0 ? unsigned : signed).add(x);
            }
            JsonObject o = ok("获取成功");
            o.addProperty("checkedCount", signed.size());
            o.addProperty("unCheckedCount", unsigned.size());
            o.add("signedList", signed);
            o.add("unSignedList", unsigned);
            return o;
        });
        r.on(FT + "changeSignType", req -> {
            JsonObject d = json(req.param("data", "{}"));
            JsonObject sign = store.first("ftSigns", "Id", s(d, "SignId"));
            if (sign == null) {
                return fail("签到不存在");
            }
            int type = d.has("SignResultType") ? d.get("SignResultType").getAsInt() : 0;
            if (type < 0 || type > 6) {
                return fail("签到状态不正确");
            }
            JsonObject rec = signRecord(s(sign, "Id"), s(d, "StuId"));
            if (rec == null) {
                rec = newSignRecord(sign, s(d, "StuId"), s(d, "OpenClassId"), type);
            } else {
                rec.addProperty("SignResultType", type);
            }
            return ok("修改成功");
        });
        r.on(FT + "saveSignStuScore", req -> {
            int score = parseInt(req.param("score", "0"));
            int n = 0;
            for (String id : split(req.param("signStuIds", ""))) {
                JsonObject rec = store.first("ftSignStus", "Id", id);
                if (rec != null) {
                    rec.addProperty("PerformanceScore", score);
                    n++;
                }
            }
            return n > 0 ? ok("评分成功") : fail("请选择学生");
        });
        r.on(FT + "signStatis", req -> {
            JsonObject sign = store.first("ftSigns", "Id", req.param("signId", ""));
            if (sign == null) {
                return fail("签到不存在");
            }
            int[] counts = new int[7];
            List<JsonObject> roster = roster(s(sign, "activityId"));
            for (JsonObject stu : roster) {
                JsonObject rec = signRecord(s(sign, "Id"), s(stu, "stuId"));
                counts[rec == null ? 0 : rec.get("SignResultType").getAsInt()]++;
            }
            int total = Math.max(1, roster.size());
            JsonObject c = new JsonObject();
            JsonObject p = new JsonObject();
            c.addProperty("openClassStuCount", roster.size());
            String[] names = {"signLack", "sign", "signLate", "signLatter", "signLeaveEarly", "signIllness", "signHoliday"};
            for (int i = 0; i < names.length; i++) {
                c.addProperty(names[i] + "StuCount", counts[i]);
                p.addProperty(names[i] + "Percent", Math.round(counts[i] * 1000.0 / total) / 10.0);
            }
            JsonObject o = ok("获取成功");
            o.addProperty("signTitle", s(sign, "Title"));
            o.add("signStuCountData", c);
            o.add("signPercentData", p);
            return o;
        });
        r.on(FT2 + "saveStuSign", req -> {
            JsonObject sign = store.first("ftSigns", "Id", req.param("SignId", ""));
            if (sign == null) {
                return fail("签到不存在");
            }
            if (sign.get("State").getAsInt() != 2) {
                return fail("签到未开始或已结束");
            }
            String stuId = req.param("stuId", "");
            if (!inRoster(s(sign, "activityId"), stuId)) {
                return fail("您不在本课堂的班级中");
            }
            JsonObject rec = signRecord(s(sign, "Id"), stuId);
            if (rec != null && rec.get("SignResultType").getAsInt() != 0) {
                return fail("您已签到");
            }
            if (rec == null) {
                newSignRecord(sign, stuId, req.param("openClassId", ""), 1);
            } else {
                rec.addProperty("SignResultType", 1);
            }
            return ok("签到成功");
        });

        // ---- asking ----
        r.on(FT + "addQuiz", req -> {
            JsonObject d = json(req.param("data", "{}"));
            if (s(d, "Title").trim().isEmpty()) {
                return fail("请输入提问标题");
            }
            JsonObject ask = store.first("ftAsks", "Id", s(d, "Id"));
            if (ask == null) {
                ask = new JsonObject();
                ask.addProperty("Id", store.nextId());
                ask.addProperty("DateCreated", now());
                store.insert("ftAsks", ask);
            }
            ask.addProperty("activityId", s(d, "ActivityId"));
            ask.addProperty("courseOpenId", s(d, "CourseOpenId"));
            ask.addProperty("Title", s(d, "Title"));
            ask.addProperty("CreatorId", s(d, "CreatorId"));
            ask.addProperty("Content", s(d, "Content"));
            ask.addProperty("State", d.has("State") ? d.get("State").getAsInt() : 1);
            ask.addProperty("AskType", d.has("AskType") ? d.get("AskType").getAsInt() : 1);
            JsonObject o = ok("保存成功");
            o.addProperty("Id", s(ask, "Id"));
            o.addProperty("quizId", s(ask, "Id"));
            return o;
        });
        r.on(FT + "getAskList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject ask : store.find("ftAsks", "activityId", req.param("activityId", ""))) {
                list.add(copy(ask, "Id", "Title", "Content", "State", "AskType", "DateCreated"));
            }
            JsonObject o = ok("获取成功");
            o.add("dataList", list);
            return o;
        });
        r.on(FT + "delQuiz", req -> {
            String id = req.param("quizId", req.param("Id", ""));
            store.delete("ftAskStus", "askId", id);
            return store.delete("ftAsks", "Id", id) > 0 ? ok("删除成功") : fail("提问不存在");
        });
        r.on(FT + "getAllAskStuList", req -> {
            String activityId = req.param("activityId", "");
            String key = req.param("stu", "");
            JsonArray list = new JsonArray();
            for (JsonObject stu : roster(activityId)) {
                if (!key.isEmpty() && !s(stu, "name").contains(key) && !s(stu, "stuNo").contains(key)) {
                    continue;
                }
                int count = 0;
                int score = 0;
                for (JsonObject a : store.find("ftAskStus", "stuId", s(stu, "stuId"))) {
                    count++;
                    score += a.has("PerformanceScore") ? a.get("PerformanceScore").getAsInt() : 0;
                }
                JsonObject x = new JsonObject();
                x.addProperty("Id", s(stu, "stuId"));
                x.addProperty("Name", s(stu, "name"));
                x.addProperty("StuNo", s(stu, "stuNo"));
                x.addProperty("Avator", s(stu, "avator"));
                x.addProperty("joinAskCount", count);
                x.addProperty("joinAskScore", score);
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("stuList", list);
            return o;
        });
        r.on(FT + "saveQuizStu", req -> {
            JsonObject ask = store.first("ftAsks", "Id", req.param("quizId", ""));
            if (ask == null) {
                return fail("提问不存在");
            }
            List<String> picked = split(req.param("stuIdList", ""));
            if (picked.isEmpty()) {
                // A shake picks the asked number of students at random from the roster.
                List<String> ids = new ArrayList<>();
                for (JsonObject stu : roster(s(ask, "activityId"))) {
                    ids.add(s(stu, "stuId"));
                }
                Collections.shuffle(ids, random);
                int n = Math.min(ids.size(), Math.max(1, req.intParam("stuCount", 1)));
                picked = ids.subList(0, n);
            }
            JsonArray list = new JsonArray();
            for (String stuId : picked) {
                if (!inRoster(s(ask, "activityId"), stuId)) {
                    continue;
                }
                JsonObject rec = askRecord(s(ask, "Id"), stuId);
                if (rec == null) {
                    rec = newAskRecord(ask, stuId);
                }
                list.add(askStuJson(rec));
            }
            if (list.size() == 0) {
                return fail("请选择学生");
            }
            ask.addProperty("AskType", req.intParam("askType", ask.get("AskType").getAsInt()));
            ask.addProperty("State", 2);
            JsonObject o = ok("选人成功");
            o.add("stuList", list);
            return o;
        });
        r.on(FT + "getStuAskedList", req -> askedList(req.param("askId", "")));
        r.on(FT2 + "getStuAskedList", req -> askedList(req.param("askId", "")));
        r.on(FT + "overAsk", req -> setState("ftAsks", req.param("askId", ""), 3, "提问已结束"));
        r.on(FT + "saveStuAskScore", req -> {
            JsonObject ask = store.first("ftAsks", "Id", req.param("askId", ""));
            if (ask == null) {
                return fail("提问不存在");
            }
            int score = parseInt(req.param("score", "0"));
            int n = 0;
            for (String stuId : split(req.param("stuIds", ""))) {
                JsonObject rec = askRecord(s(ask, "Id"), stuId);
                if (rec != null) {
                    rec.addProperty("PerformanceScore", score);
                    rec.addProperty("IsScore", 1);
                    n++;
                }
            }
            return n > 0 ? ok("评分成功") : fail("请选择学生");
        });
        r.on(FT2 + "isResponsed", req -> {
            JsonObject ask = store.first("ftAsks", "Id", req.param("quizId", ""));
            if (ask == null || ask.get("State").getAsInt() != 2) {
                return fail("抢答未开始或已结束");
            }
            return ok(askRecord(s(ask, "Id"), req.param("stuId", "")) != null ? "您已抢答" : "未抢答");
        });
        r.on(FT2 + "stuResponsed", req -> {
            JsonObject d = json(req.param("data", "{}"));
            JsonObject ask = store.first("ftAsks", "Id", s(d, "QuizId"));
            if (ask == null || ask.get("State").getAsInt() != 2) {
                return fail("抢答未开始或已结束");
            }
            String stuId = s(d, "stuId");
            if (!inRoster(s(ask, "activityId"), stuId)) {
                return fail("您不在本课堂的班级中");
            }
            if (askRecord(s(ask, "Id"), stuId) != null) {
                return fail("您已抢答");
            }
            newAskRecord(ask, stuId);
            return ok("抢答成功");
        });

        // ---- required reading and the activities added from the add-activity form ----
        r.on(FT + "addFaceTeachRequire", req -> {
            JsonObject d = json(req.param("data", "{}"));
            if (s(d, "Content").trim().isEmpty()) {
                return fail("请输入内容");
            }
            JsonObject row = store.first("ftRequires", "Id", s(d, "Id"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("Id", store.nextId());
                row.addProperty("DateCreated", now());
                store.insert("ftRequires", row);
            }
            row.addProperty("activityId", s(d, "ActivityId"));
            row.addProperty("Content", s(d, "Content"));
            row.addProperty("RequireType", d.has("RequireType") ? d.get("RequireType").getAsInt() : 1);
            row.addProperty("CreatorId", s(d, "CreatorId"));
            row.add("DocJson", docs(d));
            return ok("保存成功");
        });
        r.on(FT2 + "getFaceTeachRequire", req -> {
            JsonObject row = require(req.param("activityId", ""), req.intParam("state", 1));
            JsonObject o = ok("获取成功");
            if (row != null) {
                JsonObject info = new JsonObject();
                info.addProperty("RequireId", s(row, "Id"));
                info.addProperty("Content", s(row, "Content"));
                info.add("DocJson", row.get("DocJson"));
                o.add("requireInfo", info);
            }
            return o;
        });
        r.on(FT3 + "getRequireReplyList", req -> {
            JsonObject row = require(req.param("activityId", ""), req.intParam("requireType", 1));
            if (row == null) {
                return fail("暂无要求");
            }
            String stuId = req.param("stuId", "");
            JsonObject info = new JsonObject();
            info.addProperty("RequireId", s(row, "Id"));
            info.addProperty("Content", s(row, "Content"));
            info.addProperty("CreatorId", s(row, "CreatorId"));
            JsonObject creator = store.first("users", "userId", s(row, "CreatorId"));
            info.addProperty("CreatorName", s(creator, "displayName"));
            info.addProperty("AvatarUrl", s(creator, "avatorUrl"));
            info.addProperty("DateCreated", s(row, "DateCreated"));
            info.add("DocJson", row.get("DocJson"));
            JsonArray replies = new JsonArray();
            for (JsonObject reply : store.find("ftRequireReplies", "requireId", s(row, "Id"))) {
                if (stuId.isEmpty() || stuId.equals(s(reply, "CreatorId"))) {
                    replies.add(copy(reply, "Id", "Content", "CreatorId", "CreatorName", "AvatarUrl", "DateCreated", "PerformanceScore", "DocJson"));
                }
            }
            info.add("replyList", replies);
            JsonObject o = ok("获取成功");
            o.add("requireInfo", info);
            return o;
        });
        r.on(FT3 + "addRequireReply", req -> {
            JsonObject d = json(req.param("data", "{}"));
            JsonObject row = store.first("ftRequires", "Id", first(d, "RequireId", "ClassRequireId", "Id"));
            if (row == null) {
                return fail("要求不存在");
            }
            String userId = first(d, "StuId", "CreatorId", "stuId");
            JsonObject user = store.first("users", "userId", userId);
            JsonObject reply = new JsonObject();
            reply.addProperty("Id", store.nextId());
            reply.addProperty("requireId", s(row, "Id"));
            reply.addProperty("Content", s(d, "Content"));
            reply.addProperty("CreatorId", userId);
            reply.addProperty("CreatorName", s(user, "displayName"));
            reply.addProperty("AvatarUrl", s(user, "avatorUrl"));
            reply.addProperty("DateCreated", now());
            reply.addProperty("PerformanceScore", 0);
            reply.add("DocJson", docs(d));
            store.insert("ftRequireReplies", reply);
            return ok("回复成功");
        });
        r.on(FT3 + "saveRequireStuScore", req -> {
            int score = parseInt(req.param("score", "0"));
            int n = 0;
            for (String id : split(req.param("requireStuIds", ""))) {
                JsonObject reply = store.first("ftRequireReplies", "Id", id);
                if (reply != null) {
                    reply.addProperty("PerformanceScore", score);
                    n++;
                }
            }
            return n > 0 ? ok("评分成功") : fail("请选择回复");
        });
        r.on(FT3 + "getRequireStuInfo", req -> {
            JsonObject row = store.first("ftRequires", "Id", req.param("requireId", ""));
            Set<String> replied = new LinkedHashSet<>();
            if (row != null) {
                for (JsonObject reply : store.find("ftRequireReplies", "requireId", s(row, "Id"))) {
                    replied.add(s(reply, "CreatorId"));
                }
            }
            JsonArray join = new JsonArray();
            JsonArray unJoin = new JsonArray();
            for (JsonObject stu : roster(req.param("activityId", ""))) {
                JsonObject x = new JsonObject();
                x.addProperty("StuId", s(stu, "stuId"));
                x.addProperty("StuName", s(stu, "name"));
                x.addProperty("StuNo", s(stu, "stuNo"));
                x.addProperty("Avator", s(stu, "avator"));
                x.addProperty("OpenClassName", s(stu, "openClassName"));
                (replied.contains(s(stu, "stuId")) ? join : unJoin).add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("stuCheckList", join);
            o.add("stuUnCheckList", unJoin);
            return o;
        });
        r.on(FT + "addDiscuss", req -> addFlexible("ftDiscusses", json(req.param("data", "{}"))));
        r.on(FT + "addBrainStorm", req -> addFlexible("ftBrainStorms", json(req.param("data", "{}"))));
    }

    // ---------------------------------------------------------------- sessions

    private Object saveSession(String data) {
        JsonObject d = json(data);
        String title = s(d, "Title");
        if (title.trim().isEmpty()) {
            return fail("请添加标题！");
        }
        String id = s(d, "Id");
        if (!id.isEmpty()) {
            List<JsonObject> rows = store.find("zjyFaceTeaches", "Id", id);
            if (rows.isEmpty()) {
                return fail("课堂教学不存在");
            }
            for (JsonObject f : rows) {
                f.addProperty("Title", title);
                f.addProperty("address", s(d, "Address"));
                f.addProperty("classSection", s(d, "ClassSection"));
                if (d.has("State")) {
                    f.addProperty("state", d.get("State").getAsInt());
                }
            }
            return ok("修改成功");
        }
        List<String> classes = split(s(d, "OpenClassIds"));
        if (s(d, "CourseOpenId").isEmpty() || classes.isEmpty()) {
            return fail("请选择班级");
        }
        String newId = store.nextId();
        String start = s(d, "StartTime").replace('T', ' ');
        String date = start.length() >= 10 ? start.substring(0, 10) : today();
        String time = start.length() >= 16 ? start.substring(11, 16) : "08:00";
        for (String cls : classes) {
            JsonObject f = new JsonObject();
            f.addProperty("Id", newId);
            f.addProperty("Title", title);
            f.addProperty("courseOpenId", s(d, "CourseOpenId"));
            f.addProperty("openClassId", cls);
            f.addProperty("teacherId", s(d, "CreatorId"));
            f.addProperty("teachDate", date);
            f.addProperty("startTime", time);
            f.addProperty("endTime", time);
            f.addProperty("classSection", s(d, "ClassSection"));
            f.addProperty("address", s(d, "Address"));
            f.addProperty("state", d.has("State") ? d.get("State").getAsInt() : 1);
            store.insert("zjyFaceTeaches", f);
        }
        JsonObject o = ok("添加成功");
        o.addProperty("Id", newId);
        return o;
    }

    private List<JsonObject> teacherCourses(String userId) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject c : store.table("courses")) {
            if (userId.equals(s(c, "mainTeacherId"))) {
                ids.add(s(c, "courseOpenId"));
            }
        }
        for (JsonObject t : store.find("classTeachers", "teacherId", userId)) {
            ids.add(s(t, "courseOpenId"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject c = store.first("courses", "courseOpenId", id);
            if (c != null) {
                out.add(c);
            }
        }
        return out;
    }

    /** The students of the classes a session is held for: stuId, stuNo, name, avator, class. */
    private List<JsonObject> roster(String activityId) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject f : store.find("zjyFaceTeaches", "Id", activityId)) {
            String cls = s(f, "openClassId");
            JsonObject clazz = store.first("classes", "openClassId", cls);
            List<JsonObject> members = new ArrayList<>(store.find("classStudents", "openClassId", cls));
            members.addAll(store.find("ftStudents", "openClassId", cls));
            for (JsonObject m : members) {
                if (!seen.add(s(m, "stuId"))) {
                    continue;
                }
                JsonObject user = store.first("users", "userId", s(m, "stuId"));
                JsonObject x = new JsonObject();
                x.addProperty("stuId", s(m, "stuId"));
                x.addProperty("stuNo", s(m, "stuNo"));
                x.addProperty("name", user != null ? s(user, "displayName") : s(m, "name"));
                x.addProperty("avator", user != null ? s(user, "avatorUrl") : "");
                x.addProperty("openClassId", cls);
                x.addProperty("openClassName", s(clazz, "openClassName"));
                out.add(x);
            }
        }
        return out;
    }

    private boolean inRoster(String activityId, String stuId) {
        for (JsonObject stu : roster(activityId)) {
            if (stuId.equals(s(stu, "stuId"))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- student's list

    /**
     * The session's activities as the student's lesson tab lists them: classState 1 before, 2 in, 3
     * after the lesson (all of them when it is not given), each with the student's own state.
     */
    private Object stuActivities(String activityId, String stuId, String classState) {
        JsonArray list = new JsonArray();
        for (JsonObject sign : store.find("ftSigns", "activityId", activityId)) {
            JsonObject x = stuItem(sign, "签到", activityId);
            x.addProperty("SignType", String.valueOf(sign.get("SignType").getAsInt()));
            x.addProperty("Gesture", s(sign, "Gesture"));
            JsonObject rec = signRecord(s(sign, "Id"), stuId);
            // the result screen shows the record's result type (0 absent, 1 signed, 3 personal leave...)
            x.addProperty("isAttend", rec == null ? 0 : rec.get("SignResultType").getAsInt());
            onTab(list, classState, 2, x);
        }
        for (JsonObject ask : store.find("ftAsks", "activityId", activityId)) {
            JsonObject x = stuItem(ask, "提问", activityId);
            x.addProperty("AskType", ask.get("AskType").getAsInt());
            x.addProperty("isAttend", askRecord(s(ask, "Id"), stuId) != null ? 1 : 0);
            onTab(list, classState, 2, x);
        }
        for (JsonObject row : store.find("ftDiscusses", "activityId", activityId)) {
            onTab(list, classState, tabOf(row, "ClassState"), stuItem(row, "讨论", activityId));
        }
        for (JsonObject row : store.find("ftBrainStorms", "activityId", activityId)) {
            onTab(list, classState, tabOf(row, "ClassState"), stuItem(row, "头脑风暴", activityId));
        }
        for (JsonObject row : store.find("ftRequires", "activityId", activityId)) {
            JsonObject x = stuItem(row, row.get("RequireType").getAsInt() == 1 ? "课前要求" : "课后安排", activityId);
            x.addProperty("Title", s(row, "Content"));
            onTab(list, classState, row.get("RequireType").getAsInt() == 1 ? 1 : 3, x);
        }
        for (JsonObject row : store.find("ftVotes", "activityId", activityId)) {
            JsonObject x = stuItem(row, "投票", activityId);
            x.addProperty("isAttend", store.first("ftVoteStus", "voteId", s(row, "Id"), "stuId", stuId) != null ? 1 : 0);
            onTab(list, classState, tabOf(row, "ClassState"), x);
        }
        for (JsonObject row : store.find("ftQuestionnaires", "activityId", activityId)) {
            JsonObject x = stuItem(row, "问卷调查", activityId);
            x.addProperty("isAttend", store.first("ftQuestionnaireStus", "questionnaireId", s(row, "Id"), "StuId", stuId, "State", "1") != null ? 1 : 0);
            onTab(list, classState, tabOf(row, "ClassState"), x);
        }
        for (JsonObject row : store.find("ftClassTests", "activityId", activityId)) {
            JsonObject x = stuItem(row, "测验", activityId);
            x.addProperty("isAttend", store.first("ftTestStus", "testId", s(row, "Id"), "stuId", stuId, "State", "1") != null ? 1 : 0);
            x.addProperty("ViewAnswer", parseInt(s(row, "ViewAnswer")));
            onTab(list, classState, tabOf(row, "ClassState"), x);
        }
        for (JsonObject row : store.find("ftGroupPks", "activityId", activityId)) {
            onTab(list, classState, 2, stuItem(row, "小组PK", activityId));
        }
        for (JsonObject l : store.find("ftFaceHomeworks", "activityId", activityId)) {
            JsonObject h = store.first("zjyHomeworks", "homeworkId", s(l, "homeworkId"));
            if (h != null) {
                JsonObject x = work(l, h, "作业", "homeworkId", activityId);
                x.addProperty("hkOrExamType", parseInt(s(h, "homeworkType")));
                x.addProperty("termTimeId", s(h, "homeworkTermTimeId"));
                onTab(list, classState, tabOf(l, "classState"), x);
            }
        }
        for (JsonObject l : store.find("ftFaceExams", "activityId", activityId)) {
            JsonObject e = store.first("zjyExams", "examId", s(l, "examId"));
            if (e != null) {
                JsonObject x = work(l, e, "考试", "examId", activityId);
                x.addProperty("hkOrExamType", parseInt(s(e, "examType")));
                x.addProperty("termTimeId", s(e, "examTermTimeId"));
                x.addProperty("examStuId", s(store.first("webExamStus", "examId", s(e, "examId"), "stuId", stuId), "stuExamId"));
                x.addProperty("isPreview", parseInt(s(e, "isPreview")));
                x.addProperty("fixedPublishTime", s(e, "fixedPublishTime"));
                // 3 his answer is in (to view), 2 open to answer, 1 not open
                boolean answered = store.first("zjyExamAnswers", "examId", s(e, "examId"), "stuId", stuId) != null;
                x.addProperty("isAnswerOrPreview", answered ? 3 : x.get("State").getAsInt() == 2 ? 2 : 1);
                onTab(list, classState, tabOf(l, "classState"), x);
            }
        }
        for (JsonObject l : store.find("ftFaceCells", "activityId", activityId)) {
            JsonObject c = store.first("zjyCells", "cellId", s(l, "cellId"));
            if (c != null) {
                JsonObject x = stuItem(l, "课件", activityId);
                x.addProperty("Id", s(c, "cellId"));
                x.addProperty("Title", s(c, "cellName"));
                onTab(list, classState, tabOf(l, "classState"), x);
            }
        }
        JsonObject o = ok("获取成功");
        o.addProperty("faceEvaluation", 0);
        o.addProperty("isEvaluation", 1);
        o.add("dataList", list);
        return o;
    }

    private static void onTab(JsonArray list, String classState, int tab, JsonObject item) {
        if (classState.isEmpty() || classState.equals(String.valueOf(tab))) {
            list.add(item);
        }
    }

    /** The tab an activity was added under (1 before, 2 in, 3 after the lesson); in class when not set. */
    private static int tabOf(JsonObject row, String field) {
        int tab = parseInt(s(row, field));
        return tab >= 1 && tab <= 3 ? tab : 2;
    }

    /** A course homework or exam added to the session: 1 before its start, 2 open, 3 after its end. */
    private JsonObject work(JsonObject link, JsonObject w, String type, String idField, String activityId) {
        JsonObject x = stuItem(link, type, activityId);
        x.addProperty("Id", s(w, idField));
        x.addProperty("Title", s(w, "title"));
        String now = now();
        x.addProperty("State", now.compareTo(s(w, "startDate")) < 0 ? 1 : now.compareTo(s(w, "endDate")) > 0 ? 3 : 2);
        return x;
    }

    private JsonObject stuItem(JsonObject row, String type, String activityId) {
        JsonObject f = store.first("zjyFaceTeaches", "Id", activityId);
        JsonObject x = new JsonObject();
        x.addProperty("Id", s(row, "Id"));
        x.addProperty("Title", s(row, "Title"));
        x.addProperty("DataType", type);
        x.addProperty("State", row.has("State") ? row.get("State").getAsInt() : 2);
        x.addProperty("DateCreated", s(row, "DateCreated"));
        x.addProperty("SignType", "");
        x.addProperty("Gesture", "");
        x.addProperty("activityId", activityId);
        x.addProperty("CreatorId", first(row, "CreatorId", "creatorId"));
        x.addProperty("courseOpenId", s(f, "courseOpenId"));
        x.addProperty("openClassId", s(f, "openClassId"));
        return x;
    }

    // ---------------------------------------------------------------- sign / ask records

    private int signedCount(String signId) {
        int n = 0;
        for (JsonObject rec : store.find("ftSignStus", "signId", signId)) {
            if (rec.get("SignResultType").getAsInt() != 0) {
                n++;
            }
        }
        return n;
    }

    private JsonObject signRecord(String signId, String stuId) {
        return store.first("ftSignStus", "signId", signId, "stuId", stuId);
    }

    private JsonObject newSignRecord(JsonObject sign, String stuId, String openClassId, int type) {
        JsonObject rec = new JsonObject();
        rec.addProperty("Id", store.nextId());
        rec.addProperty("signId", s(sign, "Id"));
        rec.addProperty("stuId", stuId);
        rec.addProperty("openClassId", openClassId);
        rec.addProperty("SignResultType", type);
        rec.addProperty("PerformanceScore", 0);
        rec.addProperty("DateCreated", now());
        return store.insert("ftSignStus", rec);
    }

    private JsonObject askRecord(String askId, String stuId) {
        return store.first("ftAskStus", "askId", askId, "stuId", stuId);
    }

    private JsonObject newAskRecord(JsonObject ask, String stuId) {
        JsonObject rec = new JsonObject();
        rec.addProperty("Id", store.nextId());
        rec.addProperty("askId", s(ask, "Id"));
        rec.addProperty("stuId", stuId);
        rec.addProperty("PerformanceScore", 0);
        rec.addProperty("IsScore", 0);
        rec.addProperty("DateCreated", now());
        return store.insert("ftAskStus", rec);
    }

    private JsonObject askStuJson(JsonObject rec) {
        JsonObject user = store.first("users", "userId", s(rec, "stuId"));
        JsonObject member = store.first("classStudents", "stuId", s(rec, "stuId"));
        if (member == null) {
            member = store.first("ftStudents", "stuId", s(rec, "stuId"));
        }
        JsonObject x = new JsonObject();
        x.addProperty("Id", s(rec, "stuId"));
        x.addProperty("StuNo", s(member, "stuNo"));
        x.addProperty("Name", user != null ? s(user, "displayName") : s(member, "name"));
        x.addProperty("Avator", s(user, "avatorUrl"));
        x.addProperty("PerformanceScore", rec.get("PerformanceScore").getAsInt());
        x.addProperty("IsScore", rec.get("IsScore").getAsInt());
        x.addProperty("DateCreated", s(rec, "DateCreated"));
        return x;
    }

    private Object askedList(String askId) {
        JsonObject ask = store.first("ftAsks", "Id", askId);
        if (ask == null) {
            return fail("提问不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject rec : store.find("ftAskStus", "askId", askId)) {
            list.add(askStuJson(rec));
        }
        JsonObject o = ok("获取成功");
        o.addProperty("title", s(ask, "Title"));
        o.addProperty("content", s(ask, "Content"));
        o.addProperty("askId", askId);
        o.add("dataList", list);
        return o;
    }

    private JsonObject require(String activityId, int type) {
        for (JsonObject row : store.find("ftRequires", "activityId", activityId)) {
            if (row.get("RequireType").getAsInt() == type) {
                return row;
            }
        }
        return null;
    }

    private Object addFlexible(String table, JsonObject d) {
        if (s(d, "Title").trim().isEmpty()) {
            return fail("请输入标题");
        }
        JsonObject row = store.first(table, "Id", s(d, "Id"));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("Id", store.nextId());
            row.addProperty("DateCreated", now());
            store.insert(table, row);
        }
        row.addProperty("activityId", s(d, "ActivityId"));
        row.addProperty("Title", s(d, "Title"));
        row.addProperty("Content", s(d, "Content"));
        row.addProperty("State", d.has("State") ? d.get("State").getAsInt() : 1);
        row.addProperty("ClassState", d.has("ClassState") ? d.get("ClassState").getAsInt() : 2);
        row.add("DocJson", docs(d));
        // the add screen reads the new row's id back (brainStormId / discussObj.Id)
        JsonObject o = ok("保存成功");
        o.addProperty("brainStormId", s(row, "Id"));
        JsonObject obj = new JsonObject();
        obj.addProperty("Id", s(row, "Id"));
        o.add("discussObj", obj);
        o.addProperty("openClassStuCount", roster(s(row, "activityId")).size());
        return o;
    }

    private Object setState(String table, String id, int state, String msg) {
        JsonObject row = store.first(table, "Id", id);
        if (row == null) {
            return fail("活动不存在");
        }
        row.addProperty("State", state);
        return ok(msg);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject pushed(String to, String title, String courseOpenId, String openClassId, String activityId, String dataJson) {
        JsonObject extras = new JsonObject();
        extras.addProperty("courseOpenId", courseOpenId);
        extras.addProperty("openClassId", openClassId);
        extras.addProperty("activityId", activityId);
        extras.addProperty("dataJson", dataJson);
        JsonObject push = new JsonObject();
        push.addProperty("Id", store.nextId());
        push.addProperty("to", to);
        push.addProperty("title", title);
        push.addProperty("summary", s(json(dataJson), "content"));
        push.add("extras", extras);
        store.insert("pushes", push);
        return ok("推送成功");
    }

    private static JsonArray docs(JsonObject d) {
        if (!d.has("DocJson")) {
            return new JsonArray();
        }
        JsonElement e = d.get("DocJson");
        if (e.isJsonPrimitive()) {
            e = new JsonParser().parse(e.getAsString());
        }
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject copy(JsonObject row, String... fields) {
        JsonObject x = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) {
                x.add(f, row.get(f));
            }
        }
        return x;
    }

    private static String first(JsonObject d, String... keys) {
        for (String k : keys) {
            if (!s(d, k).isEmpty()) {
                return s(d, k);
            }
        }
        return "";
    }

    private static JsonObject json(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String p : Arrays.asList((csv == null ? "" : csv).split(","))) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    private static int parseInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String s(JsonObject o, String f) {
        return o == null || !o.has(f) || o.get(f).isJsonNull() ? "" : o.get(f).getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", -1);
        o.addProperty("msg", msg);
        return o;
    }
}
