package standin.server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
 * 1 submitted / 2 marked / 3 returned / 4 draft, score).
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
            for (JsonObject s : store.find("webExamStus", "examId", examId)) {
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
            JsonObject rec = store.first("webMoocStus", "workExamId", workExamId, "userId", userId);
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
            JsonObject rec = store.first("webMoocStus", "workExamId", req.param("workExamId", ""),
                    "userId", req.param("userId", ""));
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
            JsonObject hw = homework(req.param("homeworkId", ""));
            if (hw == null) {
                return fail("作业不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject a : store.find("webHomeworkStus", "homeworkId", req.param("homeworkId", ""),
                    "stuId", req.param("stuId", ""))) {
                if (a.get("state").getAsInt() != 0) {
                    list.add(a);
                }
            }
            JsonObject o = ok("获取成功");
            o.addProperty("isTakeHomework", true);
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
            if (homework(homeworkId) == null) {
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
            }
            a.add("docs", docs);
            a.addProperty("answerContent", req.param("answerContent", ""));
            boolean draft = "1".equals(req.param("isDraft", "0"));
            submitAttempt(a, draft, 0, req.param("useTime", "0"));
            return ok(draft ? "保存成功" : "提交成功");
        });
        r.on(API + "homework/getStuFileHomeworkPreview", req -> {
            JsonObject hw = homework(req.param("homeworkId", ""));
            JsonObject a = store.first("webHomeworkStus", "homeworkStuId", req.param("homeworkStuId", ""));
            if (hw == null || a == null) {
                return fail("作答记录不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("homeworkId", Store.str(hw, "homeworkId"));
            d.addProperty("homeworkDocStuId", Store.str(a, "homeworkStuId"));
            d.addProperty("homeworkTitle", Store.str(hw, "title"));
            d.addProperty("remark", Store.str(hw, "remark"));
            d.addProperty("totalScore", 100);
            d.addProperty("getScore", Double.parseDouble(Store.str(a, "getScore").isEmpty() ? "0" : Store.str(a, "getScore")));
            d.addProperty("stuRemark", Store.str(a, "answerContent"));
            d.addProperty("commentary", Store.str(a, "commentary"));
            d.addProperty("state", a.get("state").getAsInt());
            d.add("stuAnswers", a.get("docs"));
            d.add("questions", paper(Store.str(hw, "homeworkId")).get("questions"));
            d.add("answer", new JsonArray());
            d.add("commentaryFileData", new JsonArray());
            JsonObject o = ok("获取成功");
            o.add("data", d);
            return o;
        });
    }

    /** A homework of the zjy lists, or one of this part's own (webZjyHomeworks). */
    private JsonObject homework(String homeworkId) {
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
        a.addProperty("dateCreated", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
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
        JsonObject hw = homework(homeworkId);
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
        d.addProperty("answerContent", Store.str(a, "answerContent"));
        d.add("studentAnswer", a.get("docs"));
        d.addProperty("totalScore", 100);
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
