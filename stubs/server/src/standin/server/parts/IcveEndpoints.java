package standin.server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.server.Endpoints;
import standin.server.Routes;
import standin.server.Store;

/**
 * Stand-in API server: the resource library (icve part, IcveService, url_name icve). The app sends
 * the user id as "token". Tables (seed keys): icveProjects {Id,ProjectName,ProImg,level gov|sj|
 * school|qy|xh}, icveSchools {id,ProjectName}, icveCourses {Id,Title,Cover,UnitName,type 1 course
 * 2 micro,projectId,schoolId,CourseDes,onIndex}, icveModules (a course's top rows), icveChapters
 * (a module's chapters with their cells), icveResources {cellId,category,extension,previewUrl,
 * length,isH5 1 an H5 deck,h5PreviewUrl}, icveTopics, icveExams {cellId,title,questions}; written
 * here: icveStudy {userId,courseId,schedule}, icveReplies, icvePraises {userId,targetId},
 * icveAnswers {userId,cellId,...}, icveCellDone {userId,cellId}. Lists are paged ten a page.
 */
public class IcveEndpoints implements Endpoints {
    static final int PAGE_SIZE = 10;
    private Store store;
    private Routes routes;

    @Override
    public void register(Routes r) {
        this.routes = r;
        this.store = r.store();

        // ---- home, professions, filters, course lists ----
        r.on("index/index", req -> {
            JsonObject o = ok();
            JsonArray list = new JsonArray();
            JsonArray slist = new JsonArray();
            for (JsonObject c : store.find("icveCourses", "onIndex", "1")) {
                (num(c, "type") == 2 ? slist : list).add(homeCourse(c));
            }
            JsonArray plist = new JsonArray();
            for (JsonObject p : store.table("icveProjects")) {
                plist.add(profession(p));
            }
            o.add("list", list);
            o.add("slist", slist);
            o.add("plist", plist);
            return o;
        });

        r.on("projectmanage/project", req -> {
            JsonObject o = ok();
            String[][] keys = {{"gov", "govList"}, {"sj", "sjList"}, {"school", "schoolList"},
                    {"qy", "qyList"}, {"xh", "xhList"}};
            for (String[] k : keys) {
                JsonArray a = new JsonArray();
                for (JsonObject p : store.find("icveProjects", "level", k[0])) {
                    a.add(profession(p));
                }
                o.add(k[1], a);
            }
            return o;
        });

        // type 1: projects; anything else: schools and enterprises. search narrows by name.
        r.on("course/getProjectAndSchool", req -> {
            boolean projects = req.intParam("type", 0) == 1;
            String search = req.param("search", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : store.table(projects ? "icveProjects" : "icveSchools")) {
                String name = s(p, projects ? "ProjectName" : "name");
                if (!search.isEmpty() && !name.contains(search)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", s(p, projects ? "Id" : "id"));
                row.addProperty("ProjectName", name);
                row.addProperty("ProImg", s(p, "ProImg"));
                row.addProperty("number", store.find("icveCourses",
                        projects ? "projectId" : "schoolId", s(p, projects ? "Id" : "id")).size());
                rows.add(row);
            }
            return page(rows, req.intParam("page", 1));
        });

        // coursetype 1/2 (0: all), likes: words in the title, projectId / schollId: the filters.
        r.on("course/getAllCourse", req -> {
            int type = req.intParam("coursetype", 0);
            String likes = req.param("likes", "").trim().toLowerCase(Locale.ROOT);
            String projectId = req.param("projectId", "");
            String schoolId = req.param("schollId", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.table("icveCourses")) {
                if ((type > 0 && num(c, "type") != type)
                        || (!likes.isEmpty() && !s(c, "Title").toLowerCase(Locale.ROOT).contains(likes))
                        || (!projectId.isEmpty() && !projectId.equals(s(c, "projectId")))
                        || (!schoolId.isEmpty() && !schoolId.equals(s(c, "schoolId")))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", s(c, "Id"));
                row.addProperty("title", s(c, "Title"));
                row.addProperty("Cover", s(c, "Cover"));
                row.addProperty("StudyCount", store.find("icveStudy", "courseId", s(c, "Id")).size());
                row.addProperty("DateCreated", s(c, "DateCreated"));
                row.addProperty("teacherdisplayname", s(c, "teacher"));
                row.addProperty("unitname", s(c, "UnitName"));
                rows.add(row);
            }
            return page(rows, req.intParam("page", 1));
        });

        // Schedule 1: finished (100%), 2: not yet; type: course type.
        r.on("course/getMyCouse", req -> {
            String userId = user(req.token());
            boolean finished = req.intParam("Schedule", 2) == 1;
            int type = req.intParam("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject study : store.find("icveStudy", "userId", userId)) {
                JsonObject c = store.first("icveCourses", "Id", s(study, "courseId"));
                int schedule = num(study, "schedule");
                if (c == null || (type > 0 && num(c, "type") != type) || (schedule >= 100) != finished) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", s(c, "Id"));
                row.addProperty("title", s(c, "Title"));
                row.addProperty("cover", s(c, "Cover"));
                row.addProperty("SCHEDULE", schedule);
                row.addProperty("CourseType", num(c, "type"));
                row.addProperty("studyhours", num(c, "studyHours"));
                row.addProperty("StudyScore", num(c, "studyScore"));
                row.addProperty("DateCreated", s(study, "dateCreated"));
                row.addProperty("unitname", s(c, "UnitName"));
                row.addProperty("userid", userId);
                rows.add(row);
            }
            return page(rows, req.intParam("page", 1));
        });

        r.on("course/joinStudy", req -> {
            String userId = user(req.token());
            String courseId = req.param("courseId", "");
            if (userId.isEmpty()) {
                return result(0, "请先登录");
            }
            if (store.first("icveCourses", "Id", courseId) == null) {
                return result(0, "课程不存在");
            }
            if (store.first("icveStudy", "userId", userId, "courseId", courseId) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("courseId", courseId);
                row.addProperty("schedule", 0);
                row.addProperty("dateCreated", ShellEndpoints.now());
                store.insert("icveStudy", row);
            }
            return result(1, "参加成功");
        });

        // ---- course detail, directory, resources ----
        r.on("course/courseChapter", req -> {
            String userId = user(req.token());
            String courseId = req.param("courseId", "");
            JsonObject c = store.first("icveCourses", "Id", courseId);
            if (c == null) {
                JsonObject o = result(0, "课程不存在");
                o.addProperty("Msg", "课程不存在");
                return o;
            }
            JsonObject o = ok();
            o.addProperty("ishas", store.first("icveStudy", "userId", userId, "courseId", courseId) == null ? 0 : 1);
            JsonObject course = new JsonObject();
            course.addProperty("Id", courseId);
            course.addProperty("Title", s(c, "Title"));
            course.addProperty("Cover", s(c, "Cover"));
            course.addProperty("CourseDes", s(c, "CourseDes"));
            course.addProperty("CourseType", num(c, "type"));
            course.addProperty("StudyCount", store.find("icveStudy", "courseId", courseId).size());
            o.add("course", course);
            JsonArray slist = new JsonArray();
            for (JsonObject m : sorted(store.find("icveModules", "CourseId", courseId))) {
                JsonObject row = m.deepCopy();
                row.addProperty("status", done(userId, s(m, "Id")) ? "1" : "0");
                slist.add(row);
            }
            o.add("slist", slist);
            return o;
        });

        r.on("course/courseInfo", req -> {
            String userId = user(req.token());
            JsonObject o = ok();
            JsonArray list = new JsonArray();
            for (JsonObject ch : sorted(store.find("icveChapters", "SectionId", req.param("sectionId", "")))) {
                JsonObject item = new JsonObject();
                JsonObject chapter = ch.deepCopy();
                chapter.remove("sourselist");
                chapter.remove("list1");
                item.add("chapter", chapter);
                item.add("sourselist", withStatus(ch.get("sourselist"), userId));
                JsonArray list1 = new JsonArray();
                if (ch.has("list1")) {
                    for (JsonElement k : ch.getAsJsonArray("list1")) {
                        JsonObject know = k.getAsJsonObject().deepCopy();
                        JsonObject entry = new JsonObject();
                        entry.add("knowSourselist", withStatus(know.remove("knowSourselist"), userId));
                        entry.add("knowledge", know);
                        list1.add(entry);
                    }
                }
                item.add("list1", list1);
                list.add(item);
            }
            o.add("list", list);
            return o;
        });

        // The resource of a cell; url is the JSON text of {category, extension, isH5, h5PreviewUrl, urls{...}}.
        r.on("course/getVideo", req -> {
            String cellId = req.param("id", "");
            JsonObject res = store.first("icveResources", "cellId", cellId);
            if (res == null) {
                return result(0, "资源不存在");
            }
            JsonObject urls = new JsonObject();
            urls.addProperty("previewUrl", s(res, "previewUrl"));
            urls.addProperty("_360p", s(res, "previewUrl"));
            urls.addProperty("statusUrl", s(res, "statusUrl")); // a converted file's page count
            JsonObject url = new JsonObject();
            url.addProperty("category", s(res, "category"));
            url.addProperty("extension", s(res, "extension"));
            url.addProperty("isH5", num(res, "isH5"));
            url.addProperty("h5PreviewUrl", s(res, "h5PreviewUrl"));
            url.add("urls", urls);
            JsonObject detail = new JsonObject();
            detail.addProperty("cellId", cellId);
            detail.addProperty("length", num(res, "length"));
            detail.addProperty("userId", user(req.token()));
            detail.addProperty("url", url.toString());
            detail.add("sUrl", url); // the same file urls as an object (office cells read their preview here)
            JsonArray list = new JsonArray();
            list.add(detail);
            JsonObject o = ok();
            o.add("list", list);
            return o;
        });

        // ---- discussion ----
        r.on("tiku/topicInfo", req -> {
            String userId = user(req.token());
            String cellId = req.param("cellId", "");
            JsonObject t = store.first("icveTopics", "id", cellId);
            if (t == null) {
                return result(0, "讨论不存在");
            }
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject reply : store.find("icveReplies", "topicId", cellId, "parentId", "0")) {
                JsonObject row = reply.deepCopy();
                praiseInfo(row, userId);
                replies.add(row);
            }
            JsonObject topic = t.deepCopy();
            praiseInfo(topic, userId);
            topic.addProperty("replyCount", store.find("icveReplies", "topicId", cellId).size());
            JsonObject o = page(replies, req.intParam("page", 1));
            o.add("reply", o.remove("list"));
            o.add("topic", topic);
            return o;
        });

        r.on("tiku/praise", req -> {
            String userId = user(req.token());
            String id = req.param("topicId", "");
            if (!praisable(id)) {
                return result(0, "讨论不存在");
            }
            if (store.first("icvePraises", "userId", userId, "targetId", id) != null) {
                return result(0, "已经点过赞了");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("targetId", id);
            store.insert("icvePraises", row);
            return result(1, "点赞成功");
        });

        r.on("tiku/deletePraise", req -> {
            int n = store.delete("icvePraises", "userId", user(req.token()), "targetId", req.param("topicId", ""));
            return n > 0 ? result(1, "已取消点赞") : result(0, "还没有点赞");
        });

        // type 0 (or parentId 0): a reply to the topic; otherwise a reply to reply parentId.
        r.on("tiku/saveReply", req -> {
            String userId = user(req.token());
            String topicId = req.param("topicId", "");
            String content = req.param("value", "").trim();
            if (store.first("icveTopics", "id", topicId) == null) {
                return result(0, "讨论不存在");
            }
            if (content.isEmpty()) {
                return result(0, "回复内容不能为空");
            }
            String parentId = req.intParam("type", 0) == 0 ? "0" : req.param("parentId", "0");
            JsonObject user = routes.auth().user(userId);
            JsonObject row = new JsonObject();
            row.addProperty("topicId", topicId);
            row.addProperty("parentId", parentId.isEmpty() ? "0" : parentId);
            row.addProperty("userId", userId);
            row.addProperty("displayName", user == null ? userId : s(user, "displayName"));
            row.addProperty("content", content);
            row.addProperty("dateCreated", ShellEndpoints.now());
            store.insert("icveReplies", row);
            return result(1, "回复成功");
        });

        r.on("tiku/replyInfo", req -> {
            String userId = user(req.token());
            JsonArray list = new JsonArray();
            for (JsonObject reply : store.find("icveReplies", "parentId", req.param("replyId", ""))) {
                JsonObject row = reply.deepCopy();
                praiseInfo(row, userId);
                list.add(row);
            }
            JsonObject o = ok();
            o.add("list", list);
            return o;
        });

        // Only the author deletes a reply; its praises and child replies go with it.
        r.on("tiku/deleteReply", req -> {
            String userId = user(req.token());
            String id = req.param("id", "");
            JsonObject reply = store.first("icveReplies", "id", id);
            if (reply == null) {
                return result(0, "回复不存在");
            }
            if (!userId.equals(s(reply, "userId"))) {
                return result(0, "只能删除自己的回复");
            }
            store.delete("icveReplies", "id", id);
            store.delete("icveReplies", "parentId", id);
            store.delete("icvePraises", "targetId", id);
            return result(1, "删除成功");
        });

        // ---- exams ----
        r.on("tiku/getTest", req -> {
            JsonObject exam = store.first("icveExams", "cellId", req.param("cellId", ""));
            if (exam == null) {
                return result(0, "测验不存在");
            }
            JsonObject o = examHead(exam);
            JsonArray list = new JsonArray();
            int num = 0;
            for (JsonElement e : exam.getAsJsonArray("questions")) {
                list.add(question(e.getAsJsonObject(), num++, false));
            }
            o.add("list", list);
            return o;
        });

        // value: the answers as JSON [{id, answer}]; scored against each question's answer.
        r.on("tiku/saveQuzi", req -> {
            String userId = user(req.token());
            String cellId = req.param("cellId", "");
            JsonObject exam = store.first("icveExams", "cellId", cellId);
            if (exam == null) {
                return result(0, "测验不存在");
            }
            JsonArray given;
            try {
                given = new JsonParser().parse(req.param("value", "[]")).getAsJsonArray();
            } catch (RuntimeException e) {
                return result(0, "答案格式不正确");
            }
            JsonObject answers = new JsonObject();
            for (JsonElement g : given) {
                JsonObject a = g.getAsJsonObject();
                answers.add(s(a, "id"), a.get("answer"));
            }
            int correct = 0;
            JsonArray results = new JsonArray();
            for (JsonElement e : exam.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonElement a = answers.get(s(q, "id"));
                String answer = a == null || a.isJsonNull() ? "" : a.getAsString();
                boolean right = right(q, answer);
                correct += right ? 1 : 0;
                JsonObject one = new JsonObject();
                one.addProperty("id", s(q, "id"));
                one.addProperty("userAnswer", answer);
                one.addProperty("Correct", right);
                results.add(one);
            }
            store.delete("icveAnswers", "userId", userId, "cellId", cellId);
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("cellId", cellId);
            row.addProperty("correct", correct);
            row.addProperty("time", ShellEndpoints.now());
            row.add("results", results);
            store.insert("icveAnswers", row);
            if (store.first("icveCellDone", "userId", userId, "cellId", cellId) == null) {
                JsonObject d = new JsonObject();
                d.addProperty("userId", userId);
                d.addProperty("cellId", cellId);
                store.insert("icveCellDone", d);
            }
            JsonObject o = result(1, "提交成功");
            o.addProperty("Correct", correct);
            return o;
        });

        // The submitted paper: how many are right, when, and each question's result.
        r.on("tiku/getCorrect", req -> answered(req.token(), req.param("cellId", ""), false));

        // The paper with the correct answers and the analysis of each question.
        r.on("tiku/errorAalysis", req -> answered(req.token(), req.param("cellId", ""), true));
    }

    private Object answered(String token, String cellId, boolean withAnalysis) {
        String userId = user(token);
        JsonObject exam = store.first("icveExams", "cellId", cellId);
        JsonObject done = store.first("icveAnswers", "userId", userId, "cellId", cellId);
        if (exam == null || done == null) {
            return result(0, "还没有提交该测验");
        }
        JsonObject o = examHead(exam);
        o.addProperty("Correct", num(done, "correct"));
        o.addProperty("time", s(done, "time"));
        JsonArray list = new JsonArray();
        int num = 0;
        for (JsonElement e : exam.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject row = question(q, num++, withAnalysis);
            for (JsonElement r : done.getAsJsonArray("results")) {
                if (s(r.getAsJsonObject(), "id").equals(s(q, "id"))) {
                    row.addProperty("userAnswer", s(r.getAsJsonObject(), "userAnswer"));
                    row.addProperty("Correct", r.getAsJsonObject().get("Correct").getAsBoolean());
                }
            }
            list.add(row);
        }
        o.add("list", list);
        return o;
    }

    private JsonObject examHead(JsonObject exam) {
        JsonObject o = ok();
        o.addProperty("title", s(exam, "title"));
        o.addProperty("count", exam.getAsJsonArray("questions").size());
        o.addProperty("sectionId", s(exam, "cellId"));
        return o;
    }

    /** A question as the app reads it (IcveExamDetail); the answer only with the analysis. */
    private static JsonObject question(JsonObject q, int num, boolean withAnswer) {
        JsonObject row = new JsonObject();
        row.addProperty("num", num);
        row.addProperty("status", 0);
        row.addProperty("id", s(q, "id"));
        row.addProperty("title", s(q, "title"));
        row.addProperty("type", num(q, "type"));
        row.add("content", q.has("content") ? q.get("content") : new JsonArray());
        if (withAnswer) {
            row.add("answer", q.get("answer"));
            row.addProperty("analysis", s(q, "analysis"));
        }
        return row;
    }

    /**
     * Single choice "B", multiple choice "A；C；" (any order), true/false "1"/"2", fill-in text:
     * each against the question's answer list.
     */
    static boolean right(JsonObject q, String answer) {
        List<String> expected = new ArrayList<>();
        for (JsonElement e : q.getAsJsonArray("answer")) {
            expected.add(e.getAsString().trim());
        }
        if (num(q, "type") == 2) {
            List<String> got = new ArrayList<>();
            for (String part : answer.split("[；;,，]")) {
                if (!part.trim().isEmpty()) {
                    got.add(part.trim());
                }
            }
            Collections.sort(got);
            Collections.sort(expected);
            return got.equals(expected);
        }
        return !expected.isEmpty() && expected.get(0).equalsIgnoreCase(answer.trim());
    }

    private JsonArray withStatus(JsonElement cells, String userId) {
        JsonArray out = new JsonArray();
        if (cells != null && cells.isJsonArray()) {
            for (JsonElement c : cells.getAsJsonArray()) {
                JsonObject row = c.getAsJsonObject().deepCopy();
                row.addProperty("status", done(userId, s(row, "Id")) ? "1" : "0");
                out.add(row);
            }
        }
        return out;
    }

    private boolean done(String userId, String cellId) {
        return store.first("icveCellDone", "userId", userId, "cellId", cellId) != null;
    }

    private boolean praisable(String id) {
        return store.first("icveTopics", "id", id) != null || store.first("icveReplies", "id", id) != null;
    }

    private void praiseInfo(JsonObject row, String userId) {
        String id = s(row, "id");
        row.addProperty("praiseCount", store.find("icvePraises", "targetId", id).size());
        row.addProperty("isPraise", store.first("icvePraises", "userId", userId, "targetId", id) == null ? 0 : 1);
    }

    /** The app sends the user id as token; a token the server issued also works. */
    private String user(String token) {
        if (token == null) {
            return "";
        }
        String id = routes.auth().userIdForToken(token);
        return id != null ? id : token;
    }

    private static JsonObject homeCourse(JsonObject c) {
        JsonObject row = new JsonObject();
        row.addProperty("Id", s(c, "Id"));
        row.addProperty("Title", s(c, "Title"));
        row.addProperty("Cover", s(c, "Cover"));
        row.addProperty("UnitName", s(c, "UnitName"));
        return row;
    }

    private static JsonObject profession(JsonObject p) {
        JsonObject row = new JsonObject();
        row.addProperty("Id", s(p, "Id"));
        row.addProperty("ProjectName", s(p, "ProjectName"));
        row.addProperty("ProImg", s(p, "ProImg"));
        return row;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort((a, b) -> Integer.compare(num(a, "SortOrder"), num(b, "SortOrder")));
        return rows;
    }

    static JsonObject page(List<JsonObject> rows, int page) {
        int p = Math.max(page, 1);
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(rows.size(), p * PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        JsonObject o = ok();
        o.addProperty("page", p);
        o.addProperty("pageSize", PAGE_SIZE);
        o.addProperty("total", rows.size());
        o.add("list", list);
        return o;
    }

    private static JsonObject ok() {
        return result(1, "成功");
    }

    private static JsonObject result(int code, String msg) {
        JsonObject o = ShellEndpoints.result(code, msg);
        o.addProperty("Msg", msg);
        return o;
    }

    private static int num(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        try {
            return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static String s(JsonObject row, String field) {
        return Store.str(row, field);
    }
}
