package standin.server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import standin.server.Endpoints;
import standin.server.Routes;
import standin.server.Store;

/**
 * Stand-in API server: the faceteach teacher's class tests, grades, group PKs, progress,
 * performance and evaluation endpoints. Own tables: ftGroupPks {Id, activityId, courseOpenId,
 * Title, State, DateCreated}, ftGroups {Id, pkId, GroupName, GroupScore}, ftGroupStus {Id, pkId,
 * groupId, stuId}, ftStuScores {activityId, stuId, score} (the teacher's points for a student's
 * performance), ftEvaluationScores {activityId, stuId, score} (the teacher's points for a student's
 * evaluation), ftQuestions (seed: a course's fixed questions), ftClassTests {Id, activityId, Title,
 * State, questionIds}, ftTestAnswers {testId, questionId, stuId, answer, right}. Reads the core's
 * and the student side's tables (zjyFaceTeaches, ftSigns, ftSignStus, ftAsks, ftAskStus,
 * ftDiscusses, ftDiscussReplies, ftEvaluations, ftSelfEvaluations) and zjy's homework and exam answers.
 */
public class FaceteachGradeEndpoints implements Endpoints {
    private static final String FT = "newmobileapi/FaceTeach/";
    private static final String FT_LOWER = "newmobileapi/faceteach/";
    private static final String AT = "newmobileapi/AssistTeacher/";
    private Store store;

    @Override
    public void register(Routes r) {
        store = r.store();
        registerGroups(r);
        registerGrades(r);
        registerOther(r);
    }

    // ---------------------------------------------------------------- group PK

    private void registerGroups(Routes r) {
        r.on(FT + "getPKListByActivityId", req -> {
            String activityId = req.param("activityId", "");
            JsonArray list = new JsonArray();
            for (JsonObject pk : store.find("ftGroupPks", "activityId", activityId)) {
                JsonObject x = new JsonObject();
                x.addProperty("PKId", s(pk, "Id"));
                x.addProperty("DateCreated", s(pk, "DateCreated"));
                x.addProperty("Title", s(pk, "Title"));
                x.addProperty("State", pk.get("State").getAsInt());
                x.addProperty("GroupCount", store.find("ftGroups", "pkId", s(pk, "Id")).size());
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("PKList", list);
            o.addProperty("activityOpenClassStuCount", roster(activityId).size());
            return o;
        });
        r.on(FT + "addGroupPKAndGroup", req -> {
            JsonObject d = json(req.param("PKData", "{}"));
            if (s(d, "Title").trim().isEmpty()) {
                return fail("请填写小组标题");
            }
            int count = req.intParam("groupCount", 0);
            if (count <= 0) {
                return fail("请填写小组个数");
            }
            JsonObject pk = store.first("ftGroupPks", "Id", s(d, "Id"));
            if (pk == null) {
                pk = new JsonObject();
                pk.addProperty("Id", store.nextId());
                pk.addProperty("activityId", s(d, "ActivityId"));
                pk.addProperty("courseOpenId", s(d, "CourseOpenId"));
                pk.addProperty("DateCreated", now());
                store.insert("ftGroupPks", pk);
            }
            pk.addProperty("Title", s(d, "Title"));
            pk.addProperty("State", d.has("State") ? d.get("State").getAsInt() : 1);
            String pkId = s(pk, "Id");
            List<JsonObject> groups = store.find("ftGroups", "pkId", pkId);
            for (int i = groups.size(); i < count; i++) {
                newGroup(pkId, i + 1);
            }
            if (req.intParam("isAddGroupStu", 0) == 1) {
                randomFill(pkId);
            }
            JsonObject o = ok(pk.get("State").getAsInt() == 2 ? "发布成功" : "保存成功");
            o.addProperty("PKId", pkId);
            return o;
        });
        r.on(FT + "changePKState", req -> {
            JsonObject pk = store.first("ftGroupPks", "Id", req.param("pkId", ""));
            if (pk == null) {
                return fail("小组PK不存在");
            }
            pk.addProperty("State", req.intParam("state", 3));
            return ok("PK已结束");
        });
        r.on(FT + "delGroupPK", req -> {
            String pkId = req.param("PKId", "");
            if (store.delete("ftGroupPks", "Id", pkId) == 0) {
                return fail("小组PK不存在");
            }
            store.delete("ftGroups", "pkId", pkId);
            store.delete("ftGroupStus", "pkId", pkId);
            return ok("删除成功");
        });
        r.on(FT + "getFaceGroupList", req -> {
            String pkId = req.param("PKId", "");
            JsonObject pk = store.first("ftGroupPks", "Id", pkId);
            if (pk == null) {
                return fail("小组PK不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject g : store.find("ftGroups", "pkId", pkId)) {
                int n = store.find("ftGroupStus", "groupId", s(g, "Id")).size();
                JsonObject x = new JsonObject();
                x.addProperty("Id", s(g, "Id"));
                x.addProperty("GroupName", s(g, "GroupName"));
                x.addProperty("GroupScore", String.valueOf(g.get("GroupScore").getAsInt()));
                x.addProperty("GroupStuCount", String.valueOf(n));
                // whether the asking student is in this group
                x.addProperty("isJoinGroup", store.first("ftGroupStus", "groupId", s(g, "Id"), "stuId", req.param("stuId", "")) != null ? 1 : 0);
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("groupList", list);
            o.addProperty("unJoinGroupStuCount", ungrouped(pkId).size());
            return o;
        });
        r.on(FT + "addFaceGroup", req -> {
            String pkId = req.param("PKId", "");
            if (store.first("ftGroupPks", "Id", pkId) == null) {
                return fail("小组PK不存在");
            }
            newGroup(pkId, store.find("ftGroups", "pkId", pkId).size() + 1);
            return ok("添加成功");
        });
        r.on(FT + "delFaceGroup", req -> {
            String groupId = req.param("groupId", "");
            if (store.delete("ftGroups", "Id", groupId) == 0) {
                return fail("小组不存在");
            }
            store.delete("ftGroupStus", "groupId", groupId);
            return ok("删除成功");
        });
        r.on(FT + "saveGroupScore", req -> {
            JsonObject g = store.first("ftGroups", "Id", req.param("groupId", ""), "pkId", req.param("PKId", ""));
            if (g == null) {
                return fail("小组不存在");
            }
            JsonObject pk = store.first("ftGroupPks", "Id", s(g, "pkId"));
            if (pk.get("State").getAsInt() == 3) {
                return fail("PK已结束");
            }
            g.addProperty("GroupScore", req.intParam("getScore", 0));
            return ok("打分成功");
        });
        r.on(FT + "resetGroupScore", req -> {
            List<JsonObject> groups = store.find("ftGroups", "pkId", req.param("pkId", ""));
            for (JsonObject g : groups) {
                g.addProperty("GroupScore", 0);
            }
            return ok("已重置");
        });
        r.on(FT + "getFaceGroupStuList", req -> {
            String pkId = req.param("PKId", "");
            String groupId = req.param("groupId", "");
            JsonArray list = new JsonArray();
            if (groupId.isEmpty()) {
                // students of the class not yet in a group of this PK
                for (JsonObject stu : ungrouped(pkId)) {
                    list.add(member("", stu));
                }
            } else {
                JsonObject pk = store.first("ftGroupPks", "Id", pkId);
                for (JsonObject gs : store.find("ftGroupStus", "groupId", groupId)) {
                    for (JsonObject stu : roster(s(pk, "activityId"))) {
                        if (s(stu, "stuId").equals(s(gs, "stuId"))) {
                            list.add(member(s(gs, "Id"), stu));
                        }
                    }
                }
            }
            JsonObject o = ok("获取成功");
            o.add("groupStuList", list);
            // the asking student's own membership of this group (what he quits it with)
            JsonObject mine = store.first("ftGroupStus", "groupId", groupId, "stuId", req.param("stuId", ""));
            o.addProperty("groupStuId", groupId.isEmpty() ? "" : s(mine, "Id"));
            return o;
        });
        r.on(FT + "addFaceGroupStu", req -> {
            String pkId = req.param("PKId", "");
            String groupId = req.param("groupId", "");
            if (store.first("ftGroups", "Id", groupId, "pkId", pkId) == null) {
                return fail("小组不存在");
            }
            JsonElement data = new JsonParser().parse(req.param("stuData", "[]"));
            if (!data.isJsonArray() || data.getAsJsonArray().size() == 0) {
                return fail("请选择学生");
            }
            for (JsonElement e : data.getAsJsonArray()) {
                String stuId = s(e.getAsJsonObject(), "StuId");
                if (store.first("ftGroupStus", "pkId", pkId, "stuId", stuId) == null) {
                    addToGroup(pkId, groupId, stuId);
                }
            }
            return ok("添加成功");
        });
        r.on(FT + "delFaceGroupStu", req -> {
            int n = 0;
            for (String id : req.param("groupStuIds", "").split(",")) {
                n += store.delete("ftGroupStus", "Id", id.trim(), "groupId", req.param("groupId", ""));
            }
            return n == 0 ? fail("成员不存在") : ok("删除成功");
        });
        r.on(FT + "randomAddGroupStu", req -> {
            String pkId = req.param("pkId", "");
            if (store.find("ftGroups", "pkId", pkId).isEmpty()) {
                return fail("请先添加小组");
            }
            randomFill(pkId);
            return ok("分组成功");
        });
    }

    private void newGroup(String pkId, int n) {
        JsonObject g = new JsonObject();
        g.addProperty("Id", store.nextId());
        g.addProperty("pkId", pkId);
        g.addProperty("GroupName", "第" + n + "组");
        g.addProperty("GroupScore", 0);
        store.insert("ftGroups", g);
    }

    private void addToGroup(String pkId, String groupId, String stuId) {
        JsonObject gs = new JsonObject();
        gs.addProperty("Id", store.nextId());
        gs.addProperty("pkId", pkId);
        gs.addProperty("groupId", groupId);
        gs.addProperty("stuId", stuId);
        store.insert("ftGroupStus", gs);
    }

    /** Deals the students without a group to the groups in turn, the smallest group first. */
    private void randomFill(String pkId) {
        List<JsonObject> groups = store.find("ftGroups", "pkId", pkId);
        for (JsonObject stu : ungrouped(pkId)) {
            JsonObject smallest = groups.get(0);
            for (JsonObject g : groups) {
                if (store.find("ftGroupStus", "groupId", s(g, "Id")).size()
                        < store.find("ftGroupStus", "groupId", s(smallest, "Id")).size()) {
                    smallest = g;
                }
            }
            addToGroup(pkId, s(smallest, "Id"), s(stu, "stuId"));
        }
    }

    private List<JsonObject> ungrouped(String pkId) {
        JsonObject pk = store.first("ftGroupPks", "Id", pkId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject stu : roster(s(pk, "activityId"))) {
            if (store.first("ftGroupStus", "pkId", pkId, "stuId", s(stu, "stuId")) == null) {
                out.add(stu);
            }
        }
        return out;
    }

    private static JsonObject member(String id, JsonObject stu) {
        JsonObject x = new JsonObject();
        x.addProperty("Id", id);
        x.addProperty("StuId", s(stu, "stuId"));
        x.addProperty("StuName", s(stu, "name"));
        x.addProperty("StuNo", s(stu, "stuNo"));
        x.addProperty("AvatorUrl", s(stu, "avator"));
        x.addProperty("AvatarUrl", s(stu, "avator"));
        x.addProperty("OpenClassId", s(stu, "openClassId"));
        return x;
    }

    // ---------------------------------------------------------------- grades

    private static final double ONLINE = 20, OFFLINE = 30, HOMEWORK = 20, EXAM = 20, GROUP = 10;
    /** The weight (percent) of study progress in the online score. */
    private static final int STUDY_PROGRESS = 40;

    private void registerGrades(Routes r) {
        r.on(AT + "getClassStuScoreList", req -> {
            String course = req.param("courseOpenId", "");
            String cls = req.param("openClassId", "");
            JsonArray list = new JsonArray();
            for (JsonObject stu : classRoster(cls)) {
                JsonObject sc = scores(course, cls, s(stu, "stuId"));
                JsonObject x = new JsonObject();
                x.addProperty("classStuId", s(stu, "stuId"));
                x.addProperty("stuId", s(stu, "stuId"));
                x.addProperty("stuName", s(stu, "name"));
                x.addProperty("stuNo", s(stu, "stuNo"));
                x.addProperty("onlineScore", sc.get("onLineScore").getAsDouble());
                x.addProperty("offLineScore", sc.get("offLineScore").getAsDouble());
                x.addProperty("homeworkScore", sc.get("homeWorkScore").getAsDouble());
                x.addProperty("examScore", sc.get("examScore").getAsDouble());
                x.addProperty("groupTaskScore", sc.get("groupTaskScore").getAsDouble());
                x.addProperty("statisScore", sc.get("total").getAsDouble());
                x.addProperty("totalScore", fmt(sc.get("total").getAsDouble()));
                x.addProperty("isPass", sc.get("total").getAsDouble() >= 60 ? 1 : 0);
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("classStuScorelist", list);
            o.add("testPercent", percents());
            return o;
        });
        r.on(AT + "getStuScore", req -> {
            JsonObject sc = scores(req.param("courseOpenId", ""), req.param("openClassId", ""), req.param("stuId", ""));
            JsonObject info = percents();
            for (String k : new String[]{"offLineScore", "onLineScore", "homeWorkScore", "examScore", "groupTaskScore"}) {
                info.add(k, sc.get(k));
            }
            info.addProperty("totalScore", fmt(sc.get("total").getAsDouble()));
            JsonObject o = ok("获取成功");
            o.add("stuScoreInfo", info);
            return o;
        });
        r.on(AT + "getStuScoreDetail", req -> {
            String course = req.param("courseOpenId", "");
            String cls = req.param("openClassId", "");
            String stuId = req.param("stuId", "");
            int state = req.intParam("state", 0);
            JsonObject sc = scores(course, cls, stuId);
            JsonObject o = ok("获取成功");
            JsonObject info = new JsonObject();
            info.add("onLineScore", sc.get("onLineScore"));
            info.add("offLineScore", sc.get("offLineScore"));
            o.add("stuScoreInfo", info);
            if (state == 1) {
                JsonObject d = new JsonObject();
                List<JsonObject> logs = ZjyEndpoints.cellLogs(store, course, stuId);
                int minutes = 0;
                for (JsonObject log : logs) {
                    minutes += parseInt(s(log, "studyCellTime")) / 60;
                }
                d.addProperty("process", ZjyEndpoints.progress(store, course, stuId));
                d.addProperty("learningTime", minutes + "分钟");
                // his posts on the course's cells: activeType 1 comment, 2 question, 3 note, 4 error report
                int[] posts = new int[5];
                for (JsonObject p : store.find("resBbs", "userId", stuId)) {
                    if (store.first("zjyCells", "cellId", s(p, "cellId"), "courseOpenId", course) != null) {
                        posts[Math.max(0, Math.min(4, parseInt(s(p, "activeType"))))]++;
                    }
                }
                d.addProperty("commentCount", posts[1]);
                d.addProperty("askAnswerCount", posts[2]);
                d.addProperty("noteCount", posts[3]);
                d.addProperty("errorCount", posts[4]);
                d.addProperty("postCount", posts[1] + posts[2] + posts[3] + posts[4]);
                d.addProperty("cellLogCount", logs.size());
                d.addProperty("hasSetPercent", 1);
                d.addProperty("studyProgressPercent", STUDY_PROGRESS);
                d.addProperty("studyTimePercent", 20);
                d.addProperty("commentPercent", 10);
                d.addProperty("askAnswerPercent", 10);
                d.addProperty("notePercent", 10);
                d.addProperty("correctErrorPercent", 10);
                o.add("data", d);
            } else if (state == 2) {
                o.add("data", offline(cls, stuId));
            } else {
                o.add("data", scoreRows(course, cls, stuId, state));
            }
            return o;
        });
    }

    private JsonObject percents() {
        JsonObject p = new JsonObject();
        p.addProperty("onLinePercent", ONLINE);
        p.addProperty("offLinePercent", OFFLINE);
        p.addProperty("homeWorkPercent", HOMEWORK);
        p.addProperty("examPercent", EXAM);
        p.addProperty("groupTaskPercent", GROUP);
        return p;
    }

    /** A student's part scores (each out of 100) and the weighted total, from what the store holds. */
    private JsonObject scores(String course, String cls, String stuId) {
        JsonObject off = offline(cls, stuId);
        double offline = off.get("offLineScore").getAsDouble();
        double homework = average(scoreRows(course, cls, stuId, 3));
        double exam = average(scoreRows(course, cls, stuId, 4));
        double group = Math.min(100, off.get("groupTaskScore").getAsInt() * 20);
        double online = round(ZjyEndpoints.progress(store, course, stuId) * STUDY_PROGRESS / 100.0);
        JsonObject o = new JsonObject();
        o.addProperty("onLineScore", online);
        o.addProperty("offLineScore", offline);
        o.addProperty("homeWorkScore", homework);
        o.addProperty("examScore", exam);
        o.addProperty("groupTaskScore", group);
        o.addProperty("total", round((online * ONLINE + offline * OFFLINE + homework * HOMEWORK + exam * EXAM + group * GROUP) / 100));
        return o;
    }

    private static double average(JsonArray rows) {
        if (rows.size() == 0) {
            return 0;
        }
        double sum = 0;
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            sum += 100.0 * row.get("getScore").getAsInt() / Math.max(1, row.get("totalScore").getAsInt());
        }
        return round(sum / rows.size());
    }

    /** Homework (3) and exam (4) rows of the student's class with the score his answer got. */
    private JsonArray scoreRows(String course, String cls, String stuId, int state) {
        String table = state == 4 ? "zjyExams" : "zjyHomeworks";
        String key = state == 4 ? "examId" : "homeworkId";
        JsonArray out = new JsonArray();
        for (JsonObject w : store.find(table, "courseOpenId", course)) {
            if (!s(w, "openClassId").isEmpty() && !s(w, "openClassId").equals(cls)) {
                continue;
            }
            JsonObject ans = store.first(state == 4 ? "zjyExamAnswers" : "zjyHomeworkAnswers", key, s(w, key), "stuId", stuId);
            JsonObject x = new JsonObject();
            x.addProperty("Id", s(w, key));
            x.addProperty("title", s(w, "title"));
            x.addProperty("state", ans == null ? 0 : 1);
            x.addProperty("dateCreated", s(w, "startDate"));
            x.addProperty("useTime", "");
            x.addProperty("totalScore", 100);
            x.addProperty("getScore", ans == null || !ans.has("score") ? 0 : (int) ans.get("score").getAsDouble());
            x.addProperty("weight", 1);
            x.addProperty("weightScore", String.valueOf(x.get("getScore").getAsInt()));
            out.add(x);
        }
        return out;
    }

    /** In-class (offline) detail: signs, joined activities, performance points, tests and group points. */
    private JsonObject offline(String cls, String stuId) {
        int signs = 0, signed = 0, attended = 0, perfor = 0, group = 0;
        double testSum = 0;
        int tests = 0;
        for (JsonObject f : store.find("zjyFaceTeaches", "openClassId", cls)) {
            String activityId = s(f, "Id");
            for (JsonObject sign : store.find("ftSigns", "activityId", activityId)) {
                signs++;
                JsonObject rec = store.first("ftSignStus", "signId", s(sign, "Id"), "stuId", stuId);
                if (rec != null && num(rec, "SignResultType") != 0) {
                    signed++;
                }
                if (rec != null) {
                    perfor += num(rec, "PerformanceScore");
                }
            }
            for (JsonObject ask : store.find("ftAsks", "activityId", activityId)) {
                JsonObject rec = store.first("ftAskStus", "askId", s(ask, "Id"), "stuId", stuId);
                if (rec != null) {
                    attended++;
                    perfor += num(rec, "PerformanceScore");
                }
            }
            for (JsonObject d : store.find("ftDiscusses", "activityId", activityId)) {
                if (!store.find("ftDiscussReplies", "discussId", s(d, "Id"), "creatorId", stuId).isEmpty()) {
                    attended++;
                }
            }
            for (JsonObject sc : store.find("ftStuScores", "activityId", activityId, "stuId", stuId)) {
                perfor += num(sc, "score");
            }
            for (JsonObject t : store.find("ftClassTests", "activityId", activityId)) {
                if (!store.find("ftTestAnswers", "testId", s(t, "Id"), "stuId", stuId).isEmpty()) {
                    attended++;
                    tests++;
                    testSum += testScore(t, stuId);
                }
            }
            for (JsonObject gs : store.find("ftGroupStus", "stuId", stuId)) {
                JsonObject g = store.first("ftGroups", "Id", s(gs, "groupId"));
                JsonObject pk = store.first("ftGroupPks", "Id", s(gs, "pkId"));
                if (g != null && pk != null && activityId.equals(s(pk, "activityId"))) {
                    group += num(g, "GroupScore");
                }
            }
        }
        double test = tests == 0 ? 0 : round(testSum / tests);
        double signRate = signs == 0 ? 0 : 100.0 * signed / signs;
        // sign 40%, points 30% (10 points = full), tests 30%
        double offline = round(signRate * 0.4 + Math.min(100, perfor * 10) * 0.3 + test * 0.3);
        JsonObject d = new JsonObject();
        d.addProperty("signCount", signs);
        d.addProperty("stuSignCount", signed);
        d.addProperty("attendCount", attended);
        d.addProperty("perforScore", perfor);
        d.addProperty("faceteachTestScore", test);
        d.addProperty("groupTaskScore", group);
        d.addProperty("hasSetPercent", 1);
        d.addProperty("signPercent", 40);
        d.addProperty("attendPercent", 0);
        d.addProperty("classPerforPercent", 30);
        d.addProperty("testAvgPercent", 30);
        d.addProperty("offLineScore", offline);
        return d;
    }

    /** A student's class-test score out of 100: the share of the test's questions answered right. */
    private double testScore(JsonObject test, String stuId) {
        int total = split(s(test, "questionIds")).size();
        int right = 0;
        for (JsonObject a : store.find("ftTestAnswers", "testId", s(test, "Id"), "stuId", stuId)) {
            right += num(a, "right");
        }
        return total == 0 ? 0 : round(100.0 * right / total);
    }

    // ---------------------------------------------------------------- progress, performance, evaluation

    private void registerOther(Routes r) {
        r.on(FT + "getTeachingProcess", req -> {
            String activityId = req.param("activityId", "");
            int classCount = roster(activityId).size();
            JsonArray list = new JsonArray();
            for (JsonObject sign : store.find("ftSigns", "activityId", activityId)) {
                int n = 0;
                for (JsonObject rec : store.find("ftSignStus", "signId", s(sign, "Id"))) {
                    n += num(rec, "SignResultType") != 0 ? 1 : 0;
                }
                list.add(step(sign, "签到", 1, n, classCount));
            }
            for (JsonObject ask : store.find("ftAsks", "activityId", activityId)) {
                list.add(step(ask, "提问", 2, store.find("ftAskStus", "askId", s(ask, "Id")).size(), classCount));
            }
            for (JsonObject d : store.find("ftDiscusses", "activityId", activityId)) {
                Set<String> who = new LinkedHashSet<>();
                for (JsonObject rep : store.find("ftDiscussReplies", "discussId", s(d, "Id"))) {
                    who.add(s(rep, "creatorId"));
                }
                list.add(step(d, "讨论", 3, who.size(), classCount));
            }
            for (JsonObject t : store.find("ftClassTests", "activityId", activityId)) {
                Set<String> who = new LinkedHashSet<>();
                for (JsonObject a : store.find("ftTestAnswers", "testId", s(t, "Id"))) {
                    who.add(s(a, "stuId"));
                }
                list.add(step(t, "测验", 6, who.size(), classCount));
            }
            for (JsonObject pk : store.find("ftGroupPks", "activityId", activityId)) {
                list.add(step(pk, "小组PK", 7, store.find("ftGroupStus", "pkId", s(pk, "Id")).size(), classCount));
            }
            JsonObject o = ok("获取成功");
            o.add("list", list);
            return o;
        });
        r.on(FT + "getStuPerformance", req -> {
            String activityId = req.param("activityId", "");
            JsonArray list = new JsonArray();
            for (JsonObject stu : roster(activityId)) {
                String stuId = s(stu, "stuId");
                int join = 0;
                double score = 0;
                for (JsonObject sign : store.find("ftSigns", "activityId", activityId)) {
                    JsonObject rec = store.first("ftSignStus", "signId", s(sign, "Id"), "stuId", stuId);
                    if (rec != null && num(rec, "SignResultType") != 0) {
                        join++;
                        score += num(rec, "PerformanceScore");
                    }
                }
                for (JsonObject ask : store.find("ftAsks", "activityId", activityId)) {
                    JsonObject rec = store.first("ftAskStus", "askId", s(ask, "Id"), "stuId", stuId);
                    if (rec != null) {
                        join++;
                        score += num(rec, "PerformanceScore");
                    }
                }
                double tea = 0;
                for (JsonObject sc : store.find("ftStuScores", "activityId", activityId, "stuId", stuId)) {
                    tea += num(sc, "score");
                }
                JsonObject x = new JsonObject();
                x.addProperty("stuId", stuId);
                x.addProperty("stuName", s(stu, "name"));
                x.addProperty("stuNo", s(stu, "stuNo"));
                x.addProperty("avatorUrl", s(stu, "avator"));
                x.addProperty("openClassId", s(stu, "openClassId"));
                x.addProperty("joinCount", join);
                x.addProperty("score", score + tea);
                x.addProperty("teaEvaluateScore", tea);
                x.addProperty("isEvaluation", store.first("ftSelfEvaluations", "ActivityId", activityId, "UserId", stuId) != null ? 1 : 0);
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("list", list);
            return o;
        });
        r.on(FT + "saveFaceTeachStuScore", req -> {
            String activityId = req.param("activityId", "");
            String stuId = req.param("stuId", "");
            if (store.first("zjyFaceTeaches", "Id", activityId) == null) {
                return fail("课堂教学不存在");
            }
            store.delete("ftStuScores", "activityId", activityId, "stuId", stuId);
            JsonObject sc = new JsonObject();
            sc.addProperty("activityId", activityId);
            sc.addProperty("stuId", stuId);
            sc.addProperty("score", parseInt(req.param("score", "0")));
            store.insert("ftStuScores", sc);
            return ok("打分成功");
        });
        r.on(FT + "getStuSelfEvaluationList", req -> {
            // the class's students with their self-summaries (Star 0: none yet) and the teacher's points for them
            String activityId = req.param("activityId", "");
            JsonArray list = new JsonArray();
            for (JsonObject stu : roster(activityId)) {
                JsonObject self = store.first("ftSelfEvaluations", "ActivityId", activityId, "UserId", s(stu, "stuId"));
                JsonObject sc = store.first("ftEvaluationScores", "activityId", activityId, "stuId", s(stu, "stuId"));
                JsonObject x = new JsonObject();
                x.addProperty("StuId", s(stu, "stuId"));
                x.addProperty("StuName", s(stu, "name"));
                x.addProperty("StuNo", s(stu, "stuNo"));
                x.addProperty("AvatorUrl", s(stu, "avator"));
                x.addProperty("OpenClassId", s(stu, "openClassId"));
                x.addProperty("OpenClassName", s(stu, "openClassName"));
                x.addProperty("Star", self == null ? 0 : Double.parseDouble(s(self, "Star")));
                x.addProperty("PerformanceScore", sc == null ? 0 : num(sc, "score"));
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("stuSelfEvaluationList", list);
            return o;
        });
        r.on(FT + "saveEvaluationStuScore", req -> saveEvaluationScores(req.param("activityId", ""),
                req.param("evaluationStuData", "[]"), req.intParam("score", 0)));
        r.on(FT_LOWER + "saveEvaluationStuScore", req -> saveEvaluationScores(req.param("activityId", ""),
                req.param("evaluationStuData", "[]"), req.intParam("score", 0)));
        r.on(FT_LOWER + "getEvaluationStatistics", req -> {
            String activityId = req.param("activityId", "");
            int[] stars = new int[6];
            JsonArray list = new JsonArray();
            for (JsonObject e : store.find("ftEvaluations", "ActivityId", activityId)) {
                stars[Math.max(0, Math.min(5, (int) e.get("Star").getAsDouble()))]++;
                list.add(evaluation(activityId, e));
            }
            JsonObject ration = new JsonObject();
            ration.addProperty("evalcount", list.size());
            String[] names = {"", "oneStarCount", "twoStarCount", "threeStarCount", "fourStarCount", "fiveStarCount"};
            for (int i = 1; i <= 5; i++) {
                ration.addProperty(names[i], stars[i]);
            }
            JsonObject o = ok("获取成功");
            o.add("ration", ration);
            o.add("dataList", list);
            return o;
        });
    }

    private JsonObject step(JsonObject row, String type, int activityType, int stuCount, int classCount) {
        JsonObject x = new JsonObject();
        x.addProperty("Id", s(row, "Id"));
        x.addProperty("dateCreated", s(row, "DateCreated"));
        x.addProperty("dataType", type);
        x.addProperty("activityType", activityType);
        x.addProperty("title", s(row, "Title"));
        x.addProperty("stuName", "");
        x.addProperty("stuCount", stuCount);
        x.addProperty("classStuCount", classCount);
        return x;
    }

    private JsonObject evaluation(String activityId, JsonObject e) {
        JsonObject stu = null;
        for (JsonObject m : roster(activityId)) {
            if (s(m, "stuId").equals(s(e, "StuId"))) {
                stu = m;
            }
        }
        JsonObject sc = store.first("ftEvaluationScores", "activityId", activityId, "stuId", s(e, "StuId"));
        JsonObject x = new JsonObject();
        x.addProperty("Id", s(e, "Id"));
        x.addProperty("DateCreated", s(e, "DateCreated"));
        x.addProperty("StuContent", s(e, "StuContent"));
        x.addProperty("Star", e.get("Star").getAsDouble());
        x.addProperty("StuId", s(e, "StuId"));
        x.addProperty("StuName", stu != null ? s(stu, "name") : s(e, "StuName"));
        x.addProperty("StuNo", s(stu, "stuNo"));
        x.addProperty("AvatorUrl", s(stu, "avator"));
        x.addProperty("OpenClassId", s(stu, "openClassId"));
        x.addProperty("OpenClassName", s(stu, "openClassName"));
        x.addProperty("PerformanceScore", sc == null ? 0 : num(sc, "score"));
        return x;
    }

    /** The teacher's points for the listed students' evaluations (objects with stuId, or plain ids). */
    private Object saveEvaluationScores(String activityId, String data, int score) {
        List<String> ids = new ArrayList<>();
        String text = data.trim();
        try {
            for (JsonElement e : new JsonParser().parse(text).getAsJsonArray()) {
                if (e.isJsonObject()) {
                    JsonObject o = e.getAsJsonObject();
                    ids.add(o.has("stuId") ? s(o, "stuId") : s(o, "StuId"));
                } else {
                    ids.add(e.getAsString());
                }
            }
        } catch (RuntimeException notJson) {
            // a list's toString(): [a, b]
            ids.addAll(split(text.replace("[", "").replace("]", "")));
        }
        if (ids.isEmpty()) {
            return fail("请选择学生");
        }
        for (String stuId : ids) {
            store.delete("ftEvaluationScores", "activityId", activityId, "stuId", stuId);
            JsonObject sc = new JsonObject();
            sc.addProperty("activityId", activityId);
            sc.addProperty("stuId", stuId);
            sc.addProperty("score", score);
            store.insert("ftEvaluationScores", sc);
        }
        return ok("打分成功");
    }

    // ---------------------------------------------------------------- rosters

    /** The students of the classes a session is held for: stuId, stuNo, name, avator, class. */
    List<JsonObject> roster(String activityId) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject f : store.find("zjyFaceTeaches", "Id", activityId)) {
            for (JsonObject stu : classRoster(s(f, "openClassId"))) {
                if (seen.add(s(stu, "stuId"))) {
                    out.add(stu);
                }
            }
        }
        return out;
    }

    List<JsonObject> classRoster(String cls) {
        JsonObject clazz = store.first("classes", "openClassId", cls);
        List<JsonObject> members = new ArrayList<>(store.find("classStudents", "openClassId", cls));
        members.addAll(store.find("ftStudents", "openClassId", cls));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members) {
            JsonObject user = store.first("users", "userId", s(m, "stuId"));
            JsonObject x = new JsonObject();
            x.addProperty("stuId", s(m, "stuId"));
            x.addProperty("stuNo", s(m, "stuNo"));
            x.addProperty("name", user != null ? s(user, "displayName") : s(m, "name"));
            // a student without a picture gets the default one
            x.addProperty("avator", user != null ? s(user, "avatorUrl") : "https://zjy.example/avatar/default.png");
            x.addProperty("openClassId", cls);
            x.addProperty("openClassName", s(clazz, "openClassName"));
            out.add(x);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject json(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String p : (csv == null ? "" : csv).split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    static int parseInt(String v) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static int num(JsonObject o, String f) {
        return parseInt(s(o, f));
    }

    static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }

    static String fmt(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static String s(JsonObject o, String f) {
        return Store.str(o, f);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", -1);
        o.addProperty("msg", msg);
        return o;
    }
}
