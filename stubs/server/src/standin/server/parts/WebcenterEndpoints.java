/*
 * Binds the webcenter routes on a Routes object and keeps its Store, which every non-static helper
 * reads, so register must run before any handler is called. A handler reads request parameters,
 * finds JSON rows in the store, changes those rows in place and answers with an object from ok
 * (code 1) or fail (code 0) carrying a message. Homework attempts, exam sittings and mooc records
 * move through numeric states as students save, submit or draft and teachers mark or return.
 * Submitting and marking then replace the student's zjyHomeworkAnswers or zjyExamAnswers row by
 * deleting it and inserting a fresh one.
 */
package standin.server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import standin.server.Endpoints;
import standin.server.Routes;
import standin.server.Store;

/**
 * Stand-in API server: the webcenter part's endpoints (WebHttpService): zjy online exams done by a
 * student and marked by a teacher. Tables: webExamPapers (seed: the questions of an exam with
 * their right answers and scores), webExamStus (one student's sitting: saved answers, state
 * 0 doing / 1 submitted / 2 marked, score), and the zjy list's zjyExamAnswers row it keeps in step.
 * Mooc homework and exams (mobile/workexam): webMoocWorks (seed: a paper's big questions and
 * questions with right answers) and webMoocStus (a student's record: uniqueId, answers, state, score).
 * Zjy homework: webHomeworkPapers (seed: questions with right answers), webZjyHomeworks (this part's
 * own homework rows beside zjy's), webHomeworkStus (one attempt: answers or files, state 0 started /
 * 1 submitted / 2 marked / 3 returned / 4 draft, score); handed-in files also go to resFiles, where
 * the viewers look them up.
 */
public class WebcenterEndpoints implements Endpoints {
    private static final String API = "newmobileapi/";
    private static final String MOOC = "mobile/workexam/";
    private Store store;

    @Override
    public void register(Routes r) {
        store = r.store();

        // ---- zjy online exam (student) ----
        r.on(API + "onlineExam/getExamPreview", req -> {
            String examId = req.param("examId", "");
            String stuId = req.param("stuId", "");
            JsonObject exam = store.first("zjyExams", "examId", examId);
            JsonObject paper = store.first("webExamPapers", "examId", examId);
            if (exam == null || paper == null) {
                return fail("考试不存在");
            }
            JsonObject sitting = sitting(examId, stuId, req.param("openClassId", ""));
            if (sitting.get("state").getAsInt() != 0) {
                return fail("考试已提交");
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("stuExamId", Store.str(sitting, "stuExamId"));
            detail.addProperty("examId", examId);
            detail.addProperty("openClassId", Store.str(exam, "openClassId"));
            detail.addProperty("uniqueId", Store.str(sitting, "uniqueId"));
            detail.addProperty("paperStructUnique", Store.str(paper, "paperStructUnique"));
            detail.addProperty("limitTime", paper.get("limitTime").getAsInt());
            detail.addProperty("title", Store.str(exam, "title"));
            detail.add("questions", questionsWithAnswers(paper, sitting));
            JsonObject o = ok("获取成功");
            o.add("data", detail);
            return o;
        });
        r.on(API + "onlineExam/stuSaveExamQuestion", req -> {
            JsonObject data = new JsonParser().parse(req.param("data", "{}")).getAsJsonObject();
            String examId = Store.str(data, "examId");
            for (JsonObject s : store.find("webExamStus", "examId", examId, "stuId", Store.str(data, "userId"))) {
                if (s.get("state").getAsInt() == 0) {
                    s.getAsJsonObject("answers").addProperty(Store.str(data, "paperStuQuestionId"),
                            Store.str(data, "stuAnswer"));
                    return ok("保存成功");
                }
            }
            return fail("考试已提交");
        });
        r.on(API + "onlineExam/getUnDoQuestionCount", req -> {
            JsonObject sitting = store.first("webExamStus", "uniqueId", req.param("uniqueId", ""));
            if (sitting == null) {
                return fail("考试不存在");
            }
            JsonObject paper = store.first("webExamPapers", "examId", Store.str(sitting, "examId"));
            int undo = 0;
            for (JsonElement q : paper.getAsJsonArray("questions")) {
                String a = Store.str(sitting.getAsJsonObject("answers"), Store.str(q.getAsJsonObject(), "paperStuQuestionId"));
                if (a.isEmpty()) {
                    undo++;
                }
            }
            JsonObject o = undo == 0 ? ok("全部已作答") : fail("有" + undo + "题未作答");
            o.addProperty("count", undo);
            return o;
        });
        r.on(API + "onlineExam/stuSubmitExam", req -> {
            JsonObject sitting = store.first("webExamStus", "stuExamId", req.param("stuExamId", ""));
            if (sitting == null || !Store.str(sitting, "uniqueId").equals(req.param("uniqueId", ""))) {
                return fail("考试不存在");
            }
            if (sitting.get("state").getAsInt() != 0) {
                return fail("考试已提交");
            }
            JsonObject paper = store.first("webExamPapers", "examId", Store.str(sitting, "examId"));
            double score = 0;
            for (JsonElement e : paper.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                String a = Store.str(sitting.getAsJsonObject("answers"), Store.str(q, "paperStuQuestionId"));
                if (!a.isEmpty() && a.equalsIgnoreCase(Store.str(q, "answer"))) {
                    score += q.get("score").getAsDouble();
                }
            }
            sitting.addProperty("state", 1);
            sitting.addProperty("score", score);
            sitting.addProperty("useTime", req.param("useTime", "0"));
            sitting.addProperty("dateCreated", now());
            String stuId = Store.str(sitting, "stuId");
            store.delete("zjyExamAnswers", "examId", Store.str(sitting, "examId"), "stuId", stuId);
            JsonObject row = new JsonObject();
            row.addProperty("examId", Store.str(sitting, "examId"));
            row.addProperty("stuId", stuId);
            row.addProperty("marked", 0);
            row.addProperty("score", score);
            store.insert("zjyExamAnswers", row);
            return ok("提交成功");
        });

        // ---- mooc homework / exam (mobile/workexam) ----
        r.on(MOOC + "addStudentWorkExamRecord", req -> {
            String workExamId = req.param("workExamId", "");
            String userId = req.param("userId", "");
            if (store.first("webMoocWorks", "workExamId", workExamId) == null) {
                return fail("作业不存在");
            }
            // The attempt in progress; a paper not begun or already handed in starts a new attempt.
            JsonObject rec = moocRecord(workExamId, userId, true);
            if (rec == null) {
                rec = new JsonObject();
                rec.addProperty("uniqueId", store.nextId());
                rec.addProperty("workExamId", workExamId);
                rec.addProperty("userId", userId);
                rec.addProperty("workExamType", req.param("workExamType", "0"));
                rec.addProperty("state", 0);
                rec.add("answers", new JsonObject());
                store.insert("webMoocStus", rec);
            }
            JsonObject o = ok("获取成功");
            o.addProperty("uniqueId", Store.str(rec, "uniqueId"));
            return o;
        });
        r.on(MOOC + "workExamPreview", req -> {
            JsonObject work = store.first("webMoocWorks", "workExamId", req.param("workExamId", ""));
            JsonObject rec = moocRecord(req.param("workExamId", ""), req.param("userId", ""), false);
            if (work == null || rec == null) {
                return fail("作业不存在");
            }
            return moocPaper(work, rec, false);
        });
        r.on(MOOC + "onlineHomeworkAnswer", req -> moocAnswer(req.param("uniqueId", ""), req.param("questionId", ""),
                req.param("answer", req.param("docAnswer", ""))));
        r.on(MOOC + "onlineHomeworkCheckSpace", req -> moocAnswer(req.param("uniqueId", ""), req.param("questionId", ""),
                req.param("answerJson", "")));
        r.on(MOOC + "onlineHomeworkMatch", req -> moocAnswer(req.param("uniqueId", ""), req.param("questionId", ""),
                req.param("answer", "")));
        r.on(MOOC + "onlineHomeworkSubAnswer", req -> moocAnswer(req.param("uniqueId", ""), req.param("questionId", ""),
                req.param("answer", "")));
        r.on(MOOC + "delFileAnswer", req -> moocAnswer(req.param("uniqueId", ""), req.param("questionId", ""), ""));
        r.on(MOOC + "workExamSave", req -> moocSubmit(req.param("uniqueId", ""), req.param("useTime", "0")));
        r.on(MOOC + "onlineExamSave", req -> moocSubmit(req.param("uniqueId", ""), req.param("useTime", "0")));
        r.on(MOOC + "getHomeWorkAndTestCorrect", req -> {
            JsonObject work = store.first("webMoocWorks", "workExamId", req.param("workExamId", ""));
            JsonObject rec = store.first("webMoocStus", "workExamId", req.param("workExamId", ""),
                    "userId", req.param("userId", ""));
            if (work == null || rec == null || rec.get("state").getAsInt() == 0) {
                return fail("作业尚未提交");
            }
            return moocPaper(work, rec, true);
        });

        // ---- zjy homework (student) ----
        r.on(API + "homework/getHomeworkStuRecord", req -> {
            JsonObject hw = homework(store, req.param("homeworkId", ""));
            if (hw == null) {
                return fail("作业不存在");
            }
            JsonArray list = new JsonArray();
            // a teacher (userType 0) sees every student's handed-in attempts
            boolean teacher = req.intParam("userType", 1) == 0;
            for (JsonObject a : teacher ? store.find("webHomeworkStus", "homeworkId", req.param("homeworkId", ""))
                    : store.find("webHomeworkStus", "homeworkId", req.param("homeworkId", ""), "stuId", req.param("stuId", ""))) {
                if (a.get("state").getAsInt() != 0) {
                    list.add(a);
                }
            }
            JsonObject o = ok("获取成功");
            o.addProperty("isTakeHomework", isTakeHomework(store, hw, req.param("stuId", "")));
            o.add("stuHomeworkList", list);
            return o;
        });
        r.on(API + "homework/getHomeworkPreview", req -> homeworkPreview(req.param("homeworkId", ""),
                req.param("stuId", ""), req.param("openClassId", ""), req.param("homeworkStuId", "")));
        r.on(API + "homework/getStuHomeworkPreview", req -> homeworkPreview(req.param("homeworkId", ""),
                req.param("stuId", ""), req.param("openClassId", ""), req.param("homeworkStuId", "")));
        r.on(API + "homework/stuSaveHomeworkQuestion", req -> {
            JsonObject data = new JsonParser().parse(req.param("data", "{}")).getAsJsonObject();
            JsonObject a = openAttempt(Store.str(data, "homeworkId"), Store.str(data, "userId"));
            if (a == null) {
                return fail("作业已提交");
            }
            a.getAsJsonObject("answers").addProperty(Store.str(data, "paperStuQuestionId"), Store.str(data, "stuAnswer"));
            return ok("保存成功");
        });
        r.on(API + "homework/getUnDoQuestionCount", req -> {
            JsonObject a = store.first("webHomeworkStus", "uniqueId", req.param("uniqueId", ""));
            if (a == null) {
                return fail("作业不存在");
            }
            int undo = 0;
            for (JsonElement q : paper(Store.str(a, "homeworkId")).getAsJsonArray("questions")) {
                if (Store.str(a.getAsJsonObject("answers"), Store.str(q.getAsJsonObject(), "paperStuQuestionId")).isEmpty()) {
                    undo++;
                }
            }
            JsonObject o = undo == 0 ? ok("全部已作答") : fail("有" + undo + "题未作答，");
            o.addProperty("count", undo);
            return o;
        });
        r.on(API + "homework/stuSubmitHomework", req -> {
            JsonObject a = store.first("webHomeworkStus", "uniqueId", req.param("uniqueId", ""));
            if (a == null || !Store.str(a, "stuId").equals(req.param("stuId", ""))) {
                return fail("作业不存在");
            }
            int state = a.get("state").getAsInt();
            if (state != 0 && state != 4) {
                return fail("作业已提交");
            }
            double score = 0;
            for (JsonElement e : paper(Store.str(a, "homeworkId")).getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                String mine = Store.str(a.getAsJsonObject("answers"), Store.str(q, "paperStuQuestionId"));
                if (!mine.isEmpty() && mine.equalsIgnoreCase(Store.str(q, "answer"))) {
                    score += q.get("score").getAsDouble();
                }
            }
            boolean draft = "1".equals(req.param("isDraft", "0"));
            submitAttempt(a, draft, score, req.param("useTime", "0"));
            return ok(draft ? "保存成功" : "提交成功");
        });
        r.on(API + "homework/stuSubmitFileHomework", req -> {
            String homeworkId = req.param("homeworkId", "");
            String stuId = req.param("stuId", "");
            if (homework(store, homeworkId) == null) {
                return fail("作业不存在");
            }
            JsonObject a = openAttempt(homeworkId, stuId);
            if (a == null) {
                homeworkPreview(homeworkId, stuId, req.param("openClassId", ""), "");
                a = openAttempt(homeworkId, stuId);
            }
            JsonArray docs = new JsonArray();
            for (JsonElement e : new JsonParser().parse(req.param("stuAnswerDocJson", "[]")).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject doc = new JsonObject();
                String id = Store.str(in, "Id");
                doc.addProperty("Id", id.isEmpty() ? store.nextId() : id);
                doc.addProperty("DocTitle", Store.str(in, "docTitle"));
                doc.addProperty("docTitle", Store.str(in, "docTitle"));
                doc.addProperty("fileName", Store.str(in, "docTitle"));
                doc.addProperty("docUrl", Store.str(in, "docUrl"));
                doc.addProperty("Url", Store.str(in, "docUrl"));
                doc.addProperty("Md5", Store.str(in, "Md5"));
                doc.addProperty("docType", Store.str(in, "docType"));
                doc.addProperty("IsMyFile", 1);
                docs.add(doc);
                uploadedFile(Store.str(doc, "Id"), Store.str(in, "docTitle"), Store.str(in, "docUrl"));
            }
            a.add("docs", docs);
            a.addProperty("answerContent", req.param("answerContent", ""));
            boolean draft = "1".equals(req.param("isDraft", "0"));
            submitAttempt(a, draft, 0, req.param("useTime", "0"));
            return ok(draft ? "保存成功" : "提交成功");
        });
        r.on(API + "homework/getStuFileHomeworkPreview", req -> {
            JsonObject hw = homework(store, req.param("homeworkId", ""));
            JsonObject a = store.first("webHomeworkStus", "homeworkStuId", req.param("homeworkStuId", ""));
            if (hw == null || a == null) {
                return fail("作答记录不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("homeworkId", Store.str(hw, "homeworkId"));
            d.addProperty("homeworkDocStuId", Store.str(a, "homeworkStuId"));
            d.addProperty("homeworkTitle", Store.str(hw, "title"));
            d.addProperty("remark", Store.str(hw, "remark"));
            d.addProperty("totalScore", totalScore(hw));
            d.addProperty("getScore", Double.parseDouble(Store.str(a, "getScore").isEmpty() ? "0" : Store.str(a, "getScore")));
            d.addProperty("stuRemark", Store.str(a, "answerContent"));
            d.addProperty("commentary", Store.str(a, "commentary"));
            d.addProperty("state", a.get("state").getAsInt());
            d.add("stuAnswers", a.get("docs"));
            d.add("questions", paper(Store.str(hw, "homeworkId")).get("questions"));
            d.add("answer", new JsonArray());
            d.add("commentaryFileData", a.has("commentaryFileData") ? a.get("commentaryFileData") : new JsonArray());
            JsonObject o = ok("获取成功");
            o.add("data", d);
            return o;
        });
        // A stored file by its Id: a student's handed-in or saved attachment, or a teacher's
        // commentary file; it leaves its attempt and the viewers' resFiles.
        r.on(API + "homework/deleteCommentaryFileById", req -> {
            String id = req.param("id", "");
            for (JsonObject a : store.table("webHomeworkStus")) {
                for (String field : new String[]{"docs", "commentaryFileData"}) {
                    JsonArray files = a.has(field) ? a.getAsJsonArray(field) : new JsonArray();
                    for (int i = 0; i < files.size(); i++) {
                        if (!id.isEmpty() && id.equals(Store.str(files.get(i).getAsJsonObject(), "Id"))) {
                            files.remove(i);
                            store.delete("resFiles", "fileId", id);
                            return ok("删除成功");
                        }
                    }
                }
            }
            return fail("文件不存在");
        });
        // The members of the student's group in the class (the app sends the course's id as courseOpenId).
        r.on(API + "Student/getGroupStuByGroupId", req -> {
            String stuId = req.param("stuId", "");
            for (JsonObject g : store.find("webGroups", "openClassId", req.param("openClassId", ""))) {
                if (!g.getAsJsonArray("stuIds").contains(new JsonPrimitive(stuId))) {
                    continue;
                }
                JsonArray list = new JsonArray();
                for (JsonElement e : g.getAsJsonArray("stuIds")) {
                    JsonObject m = new JsonObject();
                    m.addProperty("stuId", e.getAsString());
                    m.addProperty("stuName", name(e.getAsString()));
                    m.addProperty("displayName", name(e.getAsString()));
                    m.addProperty("stuNo", stuNo(e.getAsString()));
                    list.add(m);
                }
                JsonObject o = ok("获取成功");
                o.add("groupStuList", list);
                return o;
            }
            return fail("未加入小组");
        });
        registerTeacher(r);
    }

    /**
     * The zjy teacher's side: lists of a homework's or exam's students (unread 1 / read 2 / not handed
     * in), marking, returning, batch review, per-question scores, group homework and time settings.
     * Group homework tables: webGroups (seed: a class group with its students' ids) and the attempts
     * of its members; time settings: webTimeInfos (one per homework or exam and class).
     */
    private void registerTeacher(Routes r) {
        r.on(API + "homework/getReadStuList", req -> {
            int state = req.intParam("state", 1);
            JsonArray list = new JsonArray();
            for (JsonObject a : latestAttempts(req.param("homeWorkId", ""), req.param("openClassId", ""))) {
                if (a.get("state").getAsInt() == state) {
                    list.add(stuRow(a, "homeworkStuId"));
                }
            }
            JsonObject o = ok("获取成功");
            o.add("homeworkStuList", list);
            return o;
        });
        r.on(API + "homework/getUnSubmitStuList", req -> {
            JsonObject o = ok("获取成功");
            o.add("homeworkStuList", unsubmitted(latestAttempts(req.param("homeWorkId", ""), req.param("openClassId", "")),
                    req.param("openClassId", "")));
            return o;
        });
        r.on(API + "homework/markingStuHomework", req -> {
            JsonObject a = store.first("webHomeworkStus", "homeworkStuId", req.param("homeworkStuId", ""));
            if (a == null || a.get("state").getAsInt() == 0 || a.get("state").getAsInt() == 4) {
                return fail("作答记录不存在");
            }
            double score = Double.parseDouble(req.param("getScore", "0"));
            if (score <= 0) {
                score = questionScoreSum(a);
            }
            mark(a, score, req.param("teaId", ""));
            return ok("批阅成功");
        });
        r.on(API + "homework/readFileHomework", req -> {
            JsonObject a = store.first("webHomeworkStus", "homeworkStuId", req.param("homeworkStuId", ""));
            if (a == null) {
                return fail("作答记录不存在");
            }
            a.addProperty("commentary", req.param("commentary", ""));
            JsonArray files = new JsonParser().parse(req.param("commentaryFileData", "[]")).getAsJsonArray();
            for (JsonElement f : files) {
                if (Store.str(f.getAsJsonObject(), "Id").isEmpty()) {
                    f.getAsJsonObject().addProperty("Id", store.nextId());
                }
            }
            a.add("commentaryFileData", files);
            mark(a, Double.parseDouble(req.param("getScore", "0")), req.param("teaId", ""));
            return ok("批阅成功");
        });
        r.on(API + "homework/readStusFileHomework", req -> {
            int n = 0;
            for (String id : req.param("homeworkStuIds", "").split(",")) {
                JsonObject a = id.isEmpty() ? null : store.first("webHomeworkStus", "homeworkStuId", id);
                if (a == null) {
                    continue;
                }
                double score = Double.parseDouble(req.param("getScore", "-1"));
                if (score < 0) {
                    score = Double.parseDouble(Store.str(a, "getScore").isEmpty() ? "0" : Store.str(a, "getScore"));
                }
                if (!req.param("commentary", "").isEmpty()) {
                    a.addProperty("commentary", req.param("commentary", ""));
                }
                mark(a, score, req.param("teaId", ""));
                n++;
            }
            return n == 0 ? fail("请选择要批阅的学生") : ok("批阅成功");
        });
        r.on(API + "homework/rejectHomework", req -> {
            JsonObject a = store.first("webHomeworkStus", "homeworkStuId", req.param("homeworkStuId", ""));
            if (a == null || (a.get("state").getAsInt() != 1 && a.get("state").getAsInt() != 2)) {
                return fail("作答记录不存在");
            }
            a.addProperty("state", 3);
            store.delete("zjyHomeworkAnswers", "homeworkId", Store.str(a, "homeworkId"), "stuId", Store.str(a, "stuId"));
            return ok("退回成功");
        });
        // The correcting page sends the attempt id in the commentary field (its bridge's argument order).
        r.on(API + "homework/saveStuHomeworkQuestionScore", req -> {
            JsonObject a = store.first("webHomeworkStus", "homeworkStuId", req.param("commentary", ""));
            if (a == null) {
                return fail("作答记录不存在");
            }
            if (!a.has("questionScores")) {
                a.add("questionScores", new JsonObject());
            }
            a.getAsJsonObject("questionScores").addProperty(req.param("paperStuQuestionId", ""),
                    Double.parseDouble(req.param("getScore", "0")));
            return ok("保存成功");
        });
        r.on(API + "homework/getHomeworkTimeInfo", req -> {
            JsonObject info = timeInfo(homework(store, req.param("homeworkId", "")), "homeworkId", req.param("openClassId", ""));
            if (info == null) {
                return fail("作业不存在");
            }
            JsonObject o = ok("获取成功");
            o.add("homeworkTimeInfo", info);
            return o;
        });
        r.on(API + "homework/saveHomeworkTimeInfo", req -> saveTime(req.param("data", "{}"), "HomeWorkId"));
        r.on(API + "onlineExam/getExamTimeInfo", req -> {
            JsonObject info = timeInfo(store.first("zjyExams", "examId", req.param("examId", "")), "examId",
                    req.param("openClassId", ""));
            if (info == null) {
                return fail("考试不存在");
            }
            JsonObject o = ok("获取成功");
            o.add("examTimeInfo", info);
            return o;
        });
        r.on(API + "onlineExam/saveExamTimeInfo", req -> saveTime(req.param("data", "{}"), "ExamId"));

        // ---- exams (teacher) ----
        r.on(API + "onlineExam/getReadStuList", req -> {
            int state = req.intParam("state", 1);
            JsonArray list = new JsonArray();
            for (JsonObject s : store.find("webExamStus", "examId", req.param("examId", ""))) {
                if (s.get("state").getAsInt() == state) {
                    list.add(stuRow(s, "examStuId"));
                }
            }
            JsonObject o = ok("获取成功");
            o.add("examStuList", list);
            return o;
        });
        r.on(API + "onlineExam/getUnSubmitStuList", req -> {
            List<JsonObject> done = new ArrayList<>();
            for (JsonObject s : store.find("webExamStus", "examId", req.param("examId", ""))) {
                if (s.get("state").getAsInt() == 1 || s.get("state").getAsInt() == 2) {
                    done.add(s);
                }
            }
            JsonObject o = ok("获取成功");
            o.add("examStuList", unsubmitted(done, req.param("openClassId", "")));
            return o;
        });
        r.on(API + "onlineExam/getStuExamPreview", req -> {
            JsonObject s = store.first("webExamStus", "stuExamId", req.param("examStuId", ""));
            if (s == null) {
                return fail("考试记录不存在");
            }
            JsonObject exam = store.first("zjyExams", "examId", Store.str(s, "examId"));
            JsonObject paper = store.first("webExamPapers", "examId", Store.str(s, "examId"));
            JsonObject d = new JsonObject();
            d.addProperty("canRead", s.get("state").getAsInt() == 1 || s.get("state").getAsInt() == 2 ? 1 : 0);
            d.addProperty("examStuId", Store.str(s, "stuExamId"));
            d.addProperty("examId", Store.str(s, "examId"));
            d.addProperty("stuId", Store.str(s, "stuId"));
            d.addProperty("title", exam == null ? "" : Store.str(exam, "title"));
            d.addProperty("getScore", s.has("score") ? s.get("score").getAsDouble() : 0);
            JsonArray qs = questionsWithAnswers(paper, s);
            for (JsonElement e : qs) {
                JsonObject q = e.getAsJsonObject();
                JsonObject scores = s.has("questionScores") ? s.getAsJsonObject("questionScores") : new JsonObject();
                if (scores.has(Store.str(q, "paperStuQuestionId"))) {
                    q.addProperty("getScore", scores.get(Store.str(q, "paperStuQuestionId")).getAsDouble());
                }
            }
            d.add("questions", qs);
            JsonObject o = ok("获取成功");
            o.add("data", d);
            return o;
        });
        // The correcting screen sends the student's sitting in the commentaryFileData field.
        r.on(API + "onlineExam/saveStuExamQuestionScore", req -> {
            JsonObject s = store.first("webExamStus", "stuExamId", req.param("commentaryFileData", ""));
            if (s == null) {
                s = store.first("webExamStus", "stuId", req.param("commentaryFileData", ""), "state", "1");
            }
            if (s == null) {
                return fail("考试记录不存在");
            }
            if (!s.has("questionScores")) {
                s.add("questionScores", new JsonObject());
            }
            s.getAsJsonObject("questionScores").addProperty(req.param("paperStuQuestionId", ""),
                    Double.parseDouble(req.param("getScore", "0")));
            return ok("保存成功");
        });
        r.on(API + "onlineExam/markingStuExam", req -> {
            JsonObject s = store.first("webExamStus", "stuExamId", req.param("examStuId", ""));
            if (s == null) {
                s = store.first("webExamStus", "stuExamId", req.param("stuId", ""));
            }
            if (s == null || s.get("state").getAsInt() == 0) {
                return fail("考试记录不存在");
            }
            double score = Double.parseDouble(req.param("getScore", "0"));
            if (score <= 0 && s.has("questionScores")) {
                JsonObject paper = store.first("webExamPapers", "examId", Store.str(s, "examId"));
                score = 0;
                for (JsonElement e : paper.getAsJsonArray("questions")) {
                    String qid = Store.str(e.getAsJsonObject(), "paperStuQuestionId");
                    JsonObject scores = s.getAsJsonObject("questionScores");
                    if (scores.has(qid)) {
                        score += scores.get(qid).getAsDouble();
                    } else if (Store.str(s.getAsJsonObject("answers"), qid).equalsIgnoreCase(Store.str(e.getAsJsonObject(), "answer"))) {
                        score += e.getAsJsonObject().get("score").getAsDouble();
                    }
                }
            } else if (score <= 0) {
                score = s.has("score") ? s.get("score").getAsDouble() : 0;
            }
            s.addProperty("state", 2);
            s.addProperty("score", score);
            s.addProperty("markTeaId", req.param("teaId", ""));
            for (JsonObject row : store.find("zjyExamAnswers", "examId", Store.str(s, "examId"), "stuId", Store.str(s, "stuId"))) {
                row.addProperty("marked", 1);
                row.addProperty("score", score);
            }
            return ok("批阅成功");
        });
        r.on(API + "onlineExam/rejectExam", req -> {
            JsonObject s = store.first("webExamStus", "stuExamId", req.param("examStuId", ""));
            if (s == null || s.get("state").getAsInt() == 0) {
                return fail("考试记录不存在");
            }
            store.delete("webExamStus", "stuExamId", Store.str(s, "stuExamId"));
            store.delete("zjyExamAnswers", "examId", Store.str(s, "examId"), "stuId", Store.str(s, "stuId"));
            return ok("退回成功");
        });

        registerTeacherGroups(r);
        // ---- group homework (teacher) ----
        r.on(API + "homework/getReadGroupHKList", req -> groupList(req.param("homeWorkId", ""), req.param("openClassId", ""),
                req.intParam("state", 1)));
        r.on(API + "homework/getUnSubmitGroupHKList", req -> groupList(req.param("homeWorkId", ""), req.param("openClassId", ""), 0));
        r.on(API + "homework/getClassGroupMember", req -> {
            JsonObject g = store.first("webGroups", "groupId", req.param("openClassGroupId", ""));
            if (g == null) {
                return fail("小组不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("stuIds")) {
                String stuId = e.getAsString();
                JsonObject a = latestOf(req.param("homeworkId", ""), stuId);
                JsonObject m = new JsonObject();
                m.addProperty("stuId", stuId);
                m.addProperty("stuName", name(stuId));
                m.addProperty("displayName", name(stuId));
                m.addProperty("stuNo", stuNo(stuId));
                m.addProperty("homeworkstuId", a == null ? "" : Store.str(a, "homeworkStuId"));
                m.addProperty("State", a == null ? 0 : a.get("state").getAsInt());
                m.addProperty("getScore", a == null || Store.str(a, "getScore").isEmpty() ? 0 : Double.parseDouble(Store.str(a, "getScore")));
                list.add(m);
            }
            JsonObject o = ok("获取成功");
            o.add("stuList", list);
            o.add("groupStuList", list);
            return o;
        });
        r.on(API + "homework/getFileGroupHKPreview ", req -> groupPreview(req));
        r.on(API + "homework/getFileGroupHKPreview", req -> groupPreview(req));
    }

    private JsonObject groupPreview(standin.server.Request req) {
        JsonObject g = store.first("webGroups", "groupId", req.param("groupId", ""));
        String homeworkId = req.param("homeworkId", "");
        if (g == null || homework(store, homeworkId) == null) {
            return fail("小组不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("groupTaskGroupId", Store.str(g, "groupId"));
        d.addProperty("commentary", Store.str(g, "commentary"));
        d.add("questions", paper(homeworkId).get("questions"));
        JsonArray docs = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("stuIds")) {
            JsonObject a = latestOf(homeworkId, e.getAsString());
            if (a != null && a.has("docs")) {
                docs.addAll(a.getAsJsonArray("docs"));
            }
        }
        d.add("stuAnswers", docs);
        JsonObject o = ok("获取成功");
        o.add("data", d);
        return o;
    }

    private void registerTeacherGroups(Routes r) {
        r.on(API + "homework/setOneStuScoreByGroupHK", req -> {
            JsonObject a = latestOf(req.param("homeworkId", ""), req.param("stuId", ""));
            // the app may send the student's number in place of the id
            JsonObject byNo = a != null ? null : store.first("classStudents", "stuNo", req.param("stuId", ""));
            if (byNo != null) {
                a = latestOf(req.param("homeworkId", ""), Store.str(byNo, "stuId"));
            }
            if (a == null) {
                return fail("该学生未提交");
            }
            mark(a, Double.parseDouble(req.param("getScore", "0")), "");
            return ok("评分成功");
        });
        r.on(API + "homework/setAllStuScoreByGroupHK", req -> {
            JsonObject g = store.first("webGroups", "groupId", req.param("groupTaskGroupId", ""));
            if (g == null) {
                g = store.first("webGroups", "groupId", req.param("openClassGroupId", ""));
            }
            if (g == null) {
                return fail("小组不存在");
            }
            for (JsonElement e : g.getAsJsonArray("stuIds")) {
                JsonObject a = latestOf(req.param("homeworkId", ""), e.getAsString());
                if (a != null) {
                    mark(a, Double.parseDouble(req.param("getScore", "0")), "");
                }
            }
            return ok("评分成功");
        });
        r.on(API + "homework/setAllStuRemarkByGroupHK", req -> {
            JsonObject g = store.first("webGroups", "groupId", req.param("groupTaskGroupId", ""));
            if (g == null) {
                return fail("小组不存在");
            }
            g.addProperty("commentary", req.param("commentary", ""));
            return ok("评语保存成功");
        });
        r.on(API + "homework/rejectGroupHomeWork", req -> {
            JsonObject g = store.first("webGroups", "groupId", req.param("groupTaskGroupId", ""));
            if (g == null) {
                g = store.first("webGroups", "groupId", req.param("openClassGroupId", ""));
            }
            if (g == null) {
                return fail("小组不存在");
            }
            for (JsonElement e : g.getAsJsonArray("stuIds")) {
                JsonObject a = latestOf(req.param("homeworkId", ""), e.getAsString());
                if (a != null) {
                    a.addProperty("state", 3);
                    store.delete("zjyHomeworkAnswers", "homeworkId", Store.str(a, "homeworkId"), "stuId", e.getAsString());
                }
            }
            return ok("退回成功");
        });
    }

    /** Each student's last handed-in attempt (submitted, marked) at the homework, in this class if it is named. */
    private List<JsonObject> latestAttempts(String homeworkId, String openClassId) {
        java.util.Map<String, JsonObject> last = new java.util.LinkedHashMap<>();
        for (JsonObject a : store.find("webHomeworkStus", "homeworkId", homeworkId)) {
            int state = a.get("state").getAsInt();
            if ((state == 1 || state == 2) && (openClassId.isEmpty() || Store.str(a, "openClassId").isEmpty()
                    || Store.str(a, "openClassId").equals(openClassId))) {
                last.put(Store.str(a, "stuId"), a);
            }
        }
        return new ArrayList<>(last.values());
    }

    private JsonObject latestOf(String homeworkId, String stuId) {
        JsonObject last = null;
        for (JsonObject a : store.find("webHomeworkStus", "homeworkId", homeworkId, "stuId", stuId)) {
            int state = a.get("state").getAsInt();
            if (state == 1 || state == 2) {
                last = a;
            }
        }
        return last;
    }

    /** A student row of the teacher's lists, under the list's own id key. */
    private JsonObject stuRow(JsonObject attempt, String idKey) {
        String stuId = Store.str(attempt, "stuId");
        JsonObject row = new JsonObject();
        row.addProperty("status", attempt.get("state").getAsInt());
        row.addProperty(idKey, Store.str(attempt, "homeworkStuId".equals(idKey) ? "homeworkStuId" : "stuExamId"));
        row.addProperty("stuId", stuId);
        row.addProperty("stuNo", stuNo(stuId));
        row.addProperty("stuName", name(stuId));
        row.addProperty("avatorUrl", "https://zjy.example/avatar/" + stuId + ".png");
        String score = attempt.has("getScore") ? Store.str(attempt, "getScore") : Store.str(attempt, "score");
        row.addProperty("getScore", score.isEmpty() ? 0 : Double.parseDouble(score));
        return row;
    }

    /** The class's students without a handed-in attempt among those given. */
    private JsonArray unsubmitted(List<JsonObject> done, String openClassId) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (JsonObject a : done) {
            ids.add(Store.str(a, "stuId"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : store.find("classStudents", "openClassId", openClassId)) {
            String stuId = Store.str(s, "stuId");
            if (!ids.contains(stuId)) {
                JsonObject row = new JsonObject();
                row.addProperty("status", 0);
                row.addProperty("stuId", stuId);
                row.addProperty("stuNo", stuNo(stuId));
                row.addProperty("stuName", name(stuId));
                row.addProperty("avatorUrl", "https://zjy.example/avatar/" + stuId + ".png");
                row.addProperty("getScore", 0);
                list.add(row);
            }
        }
        return list;
    }

    private String name(String userId) {
        JsonObject u = store.first("users", "userId", userId);
        return u == null ? userId : Store.str(u, "displayName");
    }

    private String stuNo(String stuId) {
        JsonObject s = store.first("classStudents", "stuId", stuId);
        return s == null ? "" : Store.str(s, "stuNo");
    }

    /** Marks an attempt with the score; the zjy list's answer row follows. */
    private void mark(JsonObject a, double score, String teaId) {
        a.addProperty("state", 2);
        a.addProperty("getScore", String.valueOf(score));
        a.addProperty("markTeaId", teaId);
        store.delete("zjyHomeworkAnswers", "homeworkId", Store.str(a, "homeworkId"), "stuId", Store.str(a, "stuId"));
        JsonObject row = new JsonObject();
        row.addProperty("homeworkId", Store.str(a, "homeworkId"));
        row.addProperty("stuId", Store.str(a, "stuId"));
        row.addProperty("marked", 1);
        row.addProperty("score", score);
        store.insert("zjyHomeworkAnswers", row);
    }

    /** The teacher's per-question scores, the objective answers' score where none was given. */
    private double questionScoreSum(JsonObject a) {
        JsonObject scores = a.has("questionScores") ? a.getAsJsonObject("questionScores") : new JsonObject();
        double score = 0;
        for (JsonElement e : paper(Store.str(a, "homeworkId")).getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            String qid = Store.str(q, "paperStuQuestionId");
            if (scores.has(qid)) {
                score += scores.get(qid).getAsDouble();
            } else if (a.has("answers") && !Store.str(q, "answer").isEmpty()
                    && Store.str(a.getAsJsonObject("answers"), qid).equalsIgnoreCase(Store.str(q, "answer"))) {
                score += q.get("score").getAsDouble();
            }
        }
        return score;
    }

    /** The time setting of a homework or exam in a class, made from the item's own dates on first sight. */
    private JsonObject timeInfo(JsonObject item, String idKey, String openClassId) {
        if (item == null) {
            return null;
        }
        String id = Store.str(item, idKey);
        String cls = openClassId.isEmpty() ? Store.str(item, "openClassId") : openClassId;
        for (JsonObject t : store.find("webTimeInfos", "itemId", id)) {
            if (Store.str(t, "OpenClassId").equals(cls)) {
                return t;
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("Id", store.nextId());
        t.addProperty("itemId", id);
        t.addProperty("CourseOpenId", Store.str(item, "courseOpenId"));
        t.addProperty("OpenClassId", cls);
        t.addProperty("examId".equals(idKey) ? "ExamId" : "HomeWorkId", id);
        t.addProperty("StuStartDate", Store.str(item, "startDate"));
        t.addProperty("StuEndDate", Store.str(item, "endDate"));
        t.addProperty("FixedPublishTime", "");
        t.addProperty("IsForbid", item.has("isForbid") ? item.get("isForbid").getAsInt() : 0);
        store.insert("webTimeInfos", t);
        return t;
    }

    /** Saves a time setting (Id names it); the homework's or exam's own dates follow. */
    private JsonObject saveTime(String json, String itemKey) {
        JsonObject in = new JsonParser().parse(json).getAsJsonObject();
        JsonObject t = store.first("webTimeInfos", "Id", Store.str(in, "Id"));
        if (t == null) {
            return fail("时间设置不存在");
        }
        for (String f : new String[]{"StuStartDate", "StuEndDate", "FixedPublishTime"}) {
            if (in.has(f)) {
                t.addProperty(f, Store.str(in, f));
            }
        }
        if (in.has("IsForbid")) {
            t.addProperty("IsForbid", in.get("IsForbid").getAsInt());
        }
        JsonObject item = "ExamId".equals(itemKey) ? store.first("zjyExams", "examId", Store.str(t, "itemId"))
                : homework(store, Store.str(t, "itemId"));
        if (item != null) {
            item.addProperty("startDate", Store.str(t, "StuStartDate"));
            item.addProperty("endDate", Store.str(t, "StuEndDate"));
            item.addProperty("isForbid", t.get("IsForbid").getAsInt());
        }
        return ok("保存成功");
    }

    /** The class's groups for a group homework: handed in and unread (1), read (2), or not handed in (0). */
    private JsonObject groupList(String homeworkId, String openClassId, int state) {
        JsonArray list = new JsonArray();
        for (JsonObject g : store.find("webGroups", "openClassId", openClassId)) {
            int handedIn = 0;
            int marked = 0;
            JsonArray names = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("stuIds")) {
                JsonObject a = latestOf(homeworkId, e.getAsString());
                JsonObject n = new JsonObject();
                n.addProperty("stuName", name(e.getAsString()));
                n.addProperty("getScore", a == null || Store.str(a, "getScore").isEmpty() ? 0 : Double.parseDouble(Store.str(a, "getScore")));
                names.add(n);
                if (a != null) {
                    handedIn++;
                    if (a.get("state").getAsInt() == 2) {
                        marked++;
                    }
                }
            }
            int groupState = handedIn == 0 ? 0 : marked == handedIn ? 2 : 1;
            if (groupState == state) {
                JsonObject row = new JsonObject();
                row.addProperty("status", groupState);
                row.addProperty("groupId", Store.str(g, "groupId"));
                row.addProperty("groupName", Store.str(g, "groupName"));
                row.addProperty("dateCreated", "");
                row.add("stuScoreNameList", names);
                row.add("stuNameList", names);
                list.add(row);
            }
        }
        JsonObject o = ok("获取成功");
        o.addProperty("hkTimeId", "");
        o.add("groupList", list);
        return o;
    }

    /**
     * The student may answer (again) while the homework is open and its attempts (replyCount,
     * -1 or none: no limit) are not used up by his handed-in ones (submitted or marked).
     */
    static boolean isTakeHomework(Store store, JsonObject hw, String stuId) {
        boolean open = !ZjyEndpoints.future(Store.str(hw, "startDate")) && !ZjyEndpoints.past(Store.str(hw, "endDate"));
        int replies = hw.has("replyCount") ? hw.get("replyCount").getAsInt() : -1;
        return open && (replies == -1 || handedIn(store, hw, stuId) < replies);
    }

    /** The student's handed-in attempts at a homework (submitted or marked), as his history lists them. */
    static int handedIn(Store store, JsonObject hw, String stuId) {
        int handedIn = 0;
        for (JsonObject a : store.find("webHomeworkStus", "homeworkId", Store.str(hw, "homeworkId"), "stuId", stuId)) {
            handedIn += a.get("state").getAsInt() == 1 || a.get("state").getAsInt() == 2 ? 1 : 0;
        }
        return handedIn;
    }

    /** A homework of the zjy lists, or one of this part's own (webZjyHomeworks). */
    static JsonObject homework(Store store, String homeworkId) {
        JsonObject hw = store.first("zjyHomeworks", "homeworkId", homeworkId);
        return hw != null ? hw : store.first("webZjyHomeworks", "homeworkId", homeworkId);
    }

    private JsonObject paper(String homeworkId) {
        JsonObject p = store.first("webHomeworkPapers", "homeworkId", homeworkId);
        if (p == null) {
            p = new JsonObject();
            p.add("questions", new JsonArray());
        }
        return p;
    }

    /** A homework's full marks: as the homework row sets them, else its paper's question scores added up. */
    private double totalScore(JsonObject hw) {
        if (hw.has("totalScore")) {
            return hw.get("totalScore").getAsDouble();
        }
        return paperTotal(paper(Store.str(hw, "homeworkId")));
    }

    /** A paper's full marks: its question scores added up (none for no paper). */
    static double paperTotal(JsonObject paper) {
        double total = 0;
        for (JsonElement q : paper == null ? new JsonArray() : paper.getAsJsonArray("questions")) {
            total += q.getAsJsonObject().has("score") ? q.getAsJsonObject().get("score").getAsDouble() : 0;
        }
        return total;
    }

    /**
     * Records a handed-in file where the viewers look it up (resFiles, by id or url). Nothing is
     * converted here: a video or sound file plays, any other file is shown as its one page.
     */
    private void uploadedFile(String id, String title, String url) {
        if (store.first("resFiles", "fileId", id) != null) {
            return;
        }
        String ext = title.substring(title.lastIndexOf('.') + 1).toLowerCase();
        JsonObject urls = new JsonObject();
        urls.addProperty("preview", url);
        JsonObject resource = new JsonObject();
        resource.addProperty("category", ext.matches("mp4|avi|mov|flv|wmv|mkv") ? "video" : "mp3".equals(ext) ? "mp3" : "img");
        resource.addProperty("title", title);
        resource.add("urls", urls);
        JsonObject file = new JsonObject();
        file.addProperty("url", url);
        file.addProperty("fileId", id);
        file.add("resource", resource);
        store.insert("resFiles", file);
    }

    /** The student's attempt still open (started or a draft), if any. */
    private JsonObject openAttempt(String homeworkId, String stuId) {
        for (JsonObject a : store.find("webHomeworkStus", "homeworkId", homeworkId, "stuId", stuId)) {
            int state = a.get("state").getAsInt();
            if (state == 0 || state == 4) {
                return a;
            }
        }
        return null;
    }

    /** Ends an attempt as a draft (4) or submitted and unmarked (1); the zjy list's answer row follows. */
    private void submitAttempt(JsonObject a, boolean draft, double score, String useTime) {
        a.addProperty("state", draft ? 4 : 1);
        a.addProperty("useTime", Integer.parseInt(useTime.isEmpty() ? "0" : useTime));
        a.addProperty("dateCreated", now());
        if (draft) {
            return;
        }
        a.addProperty("getScore", String.valueOf(score));
        String stuId = Store.str(a, "stuId");
        store.delete("zjyHomeworkAnswers", "homeworkId", Store.str(a, "homeworkId"), "stuId", stuId);
        JsonObject row = new JsonObject();
        row.addProperty("homeworkId", Store.str(a, "homeworkId"));
        row.addProperty("stuId", stuId);
        row.addProperty("marked", 0);
        row.addProperty("score", score);
        store.insert("zjyHomeworkAnswers", row);
    }

    /**
     * A homework paper as the answering page reads it: for a student the open attempt (started on
     * first sight), for a teacher (homeworkStuId given) that attempt; each question with the saved answer.
     */
    private JsonObject homeworkPreview(String homeworkId, String stuId, String openClassId, String homeworkStuId) {
        JsonObject hw = homework(store, homeworkId);
        if (hw == null) {
            return fail("作业不存在");
        }
        JsonObject a = homeworkStuId.isEmpty() || "0".equals(homeworkStuId)
                ? openAttempt(homeworkId, stuId) : store.first("webHomeworkStus", "homeworkStuId", homeworkStuId);
        if (a == null && (homeworkStuId.isEmpty() || "0".equals(homeworkStuId))) {
            a = new JsonObject();
            a.addProperty("homeworkStuId", store.nextId());
            a.addProperty("uniqueId", store.nextId());
            a.addProperty("homeworkId", homeworkId);
            a.addProperty("stuId", stuId);
            a.addProperty("openClassId", openClassId);
            a.addProperty("state", 0);
            a.addProperty("getScore", "0");
            a.addProperty("useTime", 0);
            a.add("answers", new JsonObject());
            a.add("docs", new JsonArray());
            store.insert("webHomeworkStus", a);
        }
        if (a == null) {
            return fail("作答记录不存在");
        }
        JsonObject paper = paper(homeworkId);
        JsonArray questions = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.remove("answer");
            q.addProperty("stuAnswer", Store.str(a.getAsJsonObject("answers"), Store.str(q, "paperStuQuestionId")));
            questions.add(q);
        }
        JsonObject d = new JsonObject();
        d.addProperty("homeworkId", homeworkId);
        d.addProperty("homeworkStuId", Store.str(a, "homeworkStuId"));
        d.addProperty("uniqueId", Store.str(a, "uniqueId"));
        d.addProperty("paperStructUnique", Store.str(paper, "paperStructUnique"));
        d.addProperty("courseOpenId", Store.str(hw, "courseOpenId"));
        d.addProperty("openClassId", Store.str(hw, "openClassId"));
        d.addProperty("homeworkTitle", Store.str(hw, "title"));
        d.addProperty("title", Store.str(hw, "title"));
        d.addProperty("homeworkType", hw.get("homeworkType").getAsInt());
        d.addProperty("state", a.get("state").getAsInt());
        d.addProperty("remark", Store.str(hw, "remark"));
        d.addProperty("canRead", a.get("state").getAsInt() == 1 || a.get("state").getAsInt() == 2 ? 1 : 0);
        d.addProperty("answerContent", Store.str(a, "answerContent"));
        d.add("studentAnswer", a.get("docs"));
        d.addProperty("totalScore", totalScore(hw));
        d.add("questions", questions);
        JsonObject o = ok("获取成功");
        o.add("data", d);
        return o;
    }

    /** A mooc paper for the student: answers and right answers only when it is shown after the submit. */
    private JsonObject moocPaper(JsonObject work, JsonObject rec, boolean withResult) {
        JsonObject answers = rec.getAsJsonObject("answers");
        JsonArray questions = new JsonArray();
        for (JsonElement e : work.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            String mine = Store.str(answers, Store.str(q, "questionId"));
            q.addProperty("studentAnswer", mine);
            if (withResult) {
                boolean right = !mine.isEmpty() && mine.equalsIgnoreCase(Store.str(q, "Answer"));
                q.addProperty("isRight", right ? 1 : 0);
                q.addProperty("getScore", right ? q.get("totalScore").getAsFloat() : 0f);
            } else {
                q.remove("Answer");
            }
            questions.add(q);
        }
        JsonObject data = new JsonObject();
        data.addProperty("workExamId", Store.str(work, "workExamId"));
        data.add("bigQuestions", work.get("bigQuestions"));
        data.add("questions", questions);
        data.add("matchSelectContent", new JsonArray());
        data.add("matchAnswer", new JsonArray());
        data.add("subQuestions", new JsonArray());
        JsonObject homework = new JsonObject();
        homework.addProperty("title", Store.str(work, "title"));
        homework.addProperty("limitTime", work.get("limitTime").getAsInt());
        JsonObject o = ok("获取成功");
        o.add("homework", homework);
        o.add("questionData", data);
        if (withResult) {
            o.addProperty("score", rec.get("score").getAsDouble());
        }
        return o;
    }

    /** The user's latest record of a mooc paper (with inProgress, only one not handed in), or null. */
    private JsonObject moocRecord(String workExamId, String userId, boolean inProgress) {
        JsonObject last = null;
        for (JsonObject rec : store.find("webMoocStus", "workExamId", workExamId, "userId", userId)) {
            if (!inProgress || rec.get("state").getAsInt() == 0) {
                last = rec;
            }
        }
        return last;
    }

    /** Saves (or with an empty answer clears) the student's answer to one question of a mooc paper. */
    private JsonObject moocAnswer(String uniqueId, String questionId, String answer) {
        JsonObject rec = store.first("webMoocStus", "uniqueId", uniqueId);
        if (rec == null) {
            return fail("作答记录不存在");
        }
        if (rec.get("state").getAsInt() != 0) {
            return fail("已提交，不能再作答");
        }
        if (answer.isEmpty()) {
            rec.getAsJsonObject("answers").remove(questionId);
        } else {
            rec.getAsJsonObject("answers").addProperty(questionId, answer);
        }
        JsonObject o = ok("保存成功");
        o.addProperty("Id", store.nextId());
        o.addProperty("allDo", !answer.isEmpty());
        return o;
    }

    /** Submits a mooc paper: objective answers are scored against the paper. */
    private JsonObject moocSubmit(String uniqueId, String useTime) {
        JsonObject rec = store.first("webMoocStus", "uniqueId", uniqueId);
        if (rec == null) {
            return fail("作答记录不存在");
        }
        if (rec.get("state").getAsInt() != 0) {
            return fail("已提交");
        }
        JsonObject work = store.first("webMoocWorks", "workExamId", Store.str(rec, "workExamId"));
        double score = 0;
        for (JsonElement e : work.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            String mine = Store.str(rec.getAsJsonObject("answers"), Store.str(q, "questionId"));
            if (!mine.isEmpty() && mine.equalsIgnoreCase(Store.str(q, "Answer"))) {
                score += q.get("totalScore").getAsDouble();
            }
        }
        rec.addProperty("state", 1);
        rec.addProperty("score", score);
        rec.addProperty("useTime", useTime);
        return ok("提交成功");
    }

    /** The student's sitting of the exam, started on first sight. */
    private JsonObject sitting(String examId, String stuId, String openClassId) {
        JsonObject s = store.first("webExamStus", "examId", examId, "stuId", stuId);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("stuExamId", store.nextId());
            s.addProperty("uniqueId", store.nextId());
            s.addProperty("examId", examId);
            s.addProperty("stuId", stuId);
            s.addProperty("openClassId", openClassId);
            s.addProperty("state", 0);
            s.add("answers", new JsonObject());
            store.insert("webExamStus", s);
        }
        return s;
    }

    /** The paper's questions without their right answers, each with the student's saved answer. */
    private static JsonArray questionsWithAnswers(JsonObject paper, JsonObject sitting) {
        JsonArray out = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.remove("answer");
            q.addProperty("stuAnswer", Store.str(sitting.getAsJsonObject("answers"), Store.str(q, "paperStuQuestionId")));
            out.add(q);
        }
        return out;
    }

    /** When a homework attempt or an exam sitting is handed in, to the minute. */
    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        return o;
    }
}
