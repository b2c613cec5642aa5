/*
 * Serves the student-side in-class screens (questionnaire, vote, brainstorm reply, class test,
 * lesson evaluation and self-summary), plus homework and exam record previews, teacher marking,
 * and wrong-question lists, all over JSON rows held in the shared Store that register captures
 * before any handler can run. Each handler reads request parameters, or a "data" parameter parsed
 * leniently by json/json2 (unparsable text becomes an empty object). It then looks rows up with
 * store.first or store.find, changes rows in place or inserts new ones, and returns an ok or fail
 * object carrying code 1 or -1 and a message. Several handlers refuse an activity whose State is
 * 3, and state() reads a missing State as 2. The flows have a required order. getQuestionnaireData
 * creates the answering row whose Id saveStuQuestionAnswer and saveStuQuestionnaire later take.
 * getAndSaveStuAnswerRecord creates the test sitting that updateTestStuQues fills and
 * submitClassTestStu grades into ftTestAnswers.
 */
package standin.server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.server.Endpoints;
import standin.server.Routes;
import standin.server.Store;

/**
 * Stand-in API server: the faceteach student side (the in-class screens a student answers:
 * questionnaire, vote, brainstorm reply, evaluation and self-summary). Tables:
 * ftQuestionnaires {Id, activityId, Title, State, questions:[{Id, QuestionType, Title, IsRequired, DataJson:[{Content, SortOrder}]}]},
 * ftQuestionnaireStus {Id, questionnaireId, StuId, State 0 answering / 1 submitted},
 * ftQuestionnaireAnswers {questionnaireStuId, quesId, UserId, Answer},
 * ftVotes {Id, activityId, Title, VoteContent, VoteType, SelectType, State, options:[{Content, SortOrder}]},
 * ftVoteStus {voteId, stuId, answer},
 * ftBrainStorms (the core's rows) and ftBrainStormStus {Id, ActivityId, BrainStormingId, StuId, StuName, Content, DocJson},
 * ftEvaluations {Id, ActivityId, StuId, StuName, StuContent, Star}, ftSelfEvaluations {Id, ActivityId, UserId, Content, Star}.
 * State 3 is an ended activity.
 */
public class FaceteachStudentEndpoints implements Endpoints {
    private static final String FT = "newmobileapi/faceteach/";
    private static final String FT2 = "newmobileapi/FaceTeach/";
    private Store store;

    @Override
    public void register(Routes r) {
        store = r.store();

        // ---- questionnaire ----
        r.on(FT2 + "getQuestionnaireData", req -> {
            JsonObject q = store.first("ftQuestionnaires", "Id", req.param("questionnaireId", ""));
            if (q == null) {
                return fail("问卷不存在");
            }
            if (state(q) == 3) {
                return fail("问卷已结束");
            }
            JsonObject stu = new JsonObject();
            stu.addProperty("Id", store.nextId());
            stu.addProperty("questionnaireId", s(q, "Id"));
            stu.addProperty("State", 0);
            store.insert("ftQuestionnaireStus", stu);
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(q, "questions")) {
                JsonObject ques = e.getAsJsonObject();
                JsonObject x = new JsonObject();
                x.addProperty("Id", s(ques, "Id"));
                x.addProperty("StuQuestionId", "");
                x.add("QuestionType", ques.get("QuestionType"));
                x.addProperty("Title", s(ques, "Title"));
                x.add("DataJson", arr(ques, "DataJson"));
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.addProperty("questionnaireTitle", s(q, "Title"));
            o.addProperty("questionnaireStuId", s(stu, "Id"));
            o.add("questionList", list);
            return o;
        });
        r.on(FT2 + "saveStuQuestionAnswer", req -> {
            JsonObject d = json(req.param("data", "{}"));
            JsonObject stu = store.first("ftQuestionnaireStus", "Id", s(d, "QuestionnaireStuId"));
            if (stu == null || state(stu) == 1) {
                return fail(stu == null ? "问卷不存在" : "问卷已提交");
            }
            store.delete("ftQuestionnaireAnswers", "questionnaireStuId", s(stu, "Id"), "quesId", s(d, "QuestionnaireQuesId"));
            if (!s(d, "Answer").isEmpty()) {
                JsonObject a = new JsonObject();
                a.addProperty("questionnaireStuId", s(stu, "Id"));
                a.addProperty("quesId", s(d, "QuestionnaireQuesId"));
                a.addProperty("UserId", s(d, "UserId"));
                a.addProperty("Answer", s(d, "Answer"));
                store.insert("ftQuestionnaireAnswers", a);
            }
            return ok("保存成功");
        });
        r.on(FT2 + "saveStuQuestionnaire", req -> {
            JsonObject d = json(req.param("data", "{}"));
            JsonObject stu = store.first("ftQuestionnaireStus", "Id", s(d, "Id"));
            JsonObject q = stu == null ? null : store.first("ftQuestionnaires", "Id", s(stu, "questionnaireId"));
            if (q == null) {
                return fail("问卷不存在");
            }
            if (state(q) == 3) {
                return fail("问卷已结束");
            }
            if (!store.find("ftQuestionnaireStus", "questionnaireId", s(q, "Id"), "StuId", s(d, "StuId")).isEmpty()) {
                return fail("您已提交过该问卷");
            }
            JsonArray questions = arr(q, "questions");
            for (int i = 0; i < questions.size(); i++) {
                JsonObject ques = questions.get(i).getAsJsonObject();
                boolean required = !ques.has("IsRequired") || ques.get("IsRequired").getAsInt() == 1;
                if (required && store.first("ftQuestionnaireAnswers", "questionnaireStuId", s(stu, "Id"), "quesId", s(ques, "Id")) == null) {
                    return fail("第" + (i + 1) + "题为必答题，请作答后再提交");
                }
            }
            stu.addProperty("StuId", s(d, "StuId"));
            stu.addProperty("State", 1);
            stu.addProperty("DateCreated", now());
            return ok("提交成功");
        });

        // ---- vote ----
        r.on(FT + "getVoteData", req -> {
            JsonObject v = store.first("ftVotes", "Id", req.param("voteId", ""));
            if (v == null) {
                return fail("投票不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("Id", s(v, "Id"));
            info.addProperty("activityId", s(v, "activityId"));
            info.addProperty("title", s(v, "Title"));
            info.addProperty("voteContent", s(v, "VoteContent"));
            info.addProperty("voteType", intOf(v, "VoteType", 3));
            info.addProperty("selectType", intOf(v, "SelectType", 1));
            info.addProperty("State", state(v));
            JsonArray options = new JsonArray();
            for (JsonElement e : arr(v, "options")) {
                JsonObject opt = e.getAsJsonObject();
                JsonObject x = new JsonObject();
                x.addProperty("sortOrder", s(opt, "SortOrder"));
                x.addProperty("content", s(opt, "Content"));
                x.addProperty("voteType", intOf(v, "VoteType", 3));
                options.add(x);
            }
            info.add("StuSelectEntityList", options);
            JsonObject o = ok("获取成功");
            o.add("voteInfo", info);
            return o;
        });
        r.on(FT2 + "SaveStudentVoteData", req -> {
            JsonObject v = store.first("ftVotes", "Id", req.param("voteId", ""));
            if (v == null) {
                return fail("投票不存在");
            }
            if (state(v) == 3) {
                return fail("投票已结束");
            }
            String stuId = req.param("stuId", "");
            if (store.first("ftVoteStus", "voteId", s(v, "Id"), "stuId", stuId) != null) {
                return fail("您已投票");
            }
            String answer = req.param("answer", "");
            if (answer.isEmpty()) {
                return fail("请选择选项");
            }
            JsonObject row = new JsonObject();
            row.addProperty("Id", store.nextId());
            row.addProperty("voteId", s(v, "Id"));
            row.addProperty("stuId", stuId);
            row.addProperty("answer", answer);
            row.addProperty("DateCreated", now());
            store.insert("ftVoteStus", row);
            return ok("投票成功");
        });

        // ---- brainstorm reply ----
        r.on(FT + "getBrainStormStuInfo", req -> stormInfo(req.param("stormId", ""), req.param("userId", "")));
        r.on(FT2 + "getBrainStormStuInfo", req -> stormInfo(req.param("stormId", ""), req.param("userId", "")));
        r.on(FT + "saveStuBrainStorm", req -> {
            JsonObject storm = store.first("ftBrainStorms", "Id", req.param("brainStormingId", ""));
            if (storm == null) {
                return fail("头脑风暴不存在");
            }
            if (state(storm) == 3) {
                return fail("头脑风暴已结束");
            }
            String stuId = req.param("stuId", "");
            JsonObject row = store.first("ftBrainStormStus", "BrainStormingId", s(storm, "Id"), "StuId", stuId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("Id", store.nextId());
                row.addProperty("BrainStormingId", s(storm, "Id"));
                row.addProperty("StuId", stuId);
                row.addProperty("StuName", stuName(stuId));
                row.addProperty("PerformanceScore", 0);
                row.addProperty("IsScore", 0);
                store.insert("ftBrainStormStus", row);
            }
            row.addProperty("ActivityId", req.param("activityId", ""));
            row.addProperty("CourseOpenId", req.param("courseOpenId", ""));
            row.addProperty("OpenClassId", req.param("openClassId", ""));
            row.addProperty("Content", req.param("content", ""));
            JsonElement docs = json2(req.param("docJson", "[]"));
            row.add("DocJson", docs.isJsonArray() ? docs : new JsonArray());
            row.addProperty("DateCreated", now());
            return ok("提交成功");
        });

        registerEvaluations(r);
        registerWrongQuestions(r);
        registerQuestionDetail(r);
        registerClassTest(r);
        // courseware opened from the lesson list: the cell as zjy serves it (the faceteach service's path says AssistTeacher/)
        r.on("newmobileapi/AssistTeacher/getCellInfoByCellId", req -> r.find("newmobileapi/assistTeacher/getCellInfoByCellId").handle(req));

        // The student's performance in a session: every scored answer he gave (sign, ask,
        // brainstorm, discussion, required reading) and the teacher's extra points (ftStuScores).
        r.on(FT2 + "getStuSummary", req -> {
            String activityId = req.param("activityId", "");
            String stuId = req.param("stuId", "");
            JsonArray list = new JsonArray();
            double total = 0;
            for (JsonObject sign : store.find("ftSigns", "activityId", activityId)) {
                total += summary(list, store.first("ftSignStus", "signId", s(sign, "Id"), "stuId", stuId), sign, "签到");
            }
            for (JsonObject ask : store.find("ftAsks", "activityId", activityId)) {
                total += summary(list, store.first("ftAskStus", "askId", s(ask, "Id"), "stuId", stuId), ask, "提问");
            }
            for (JsonObject storm : store.find("ftBrainStorms", "activityId", activityId)) {
                total += summary(list, store.first("ftBrainStormStus", "BrainStormingId", s(storm, "Id"), "StuId", stuId), storm, "头脑风暴");
            }
            for (JsonObject d : store.find("ftDiscusses", "activityId", activityId)) {
                for (JsonObject rep : store.find("ftDiscussReplies", "discussId", s(d, "Id"), "creatorId", stuId)) {
                    total += summary(list, rep, d, "讨论");
                }
            }
            for (JsonObject q : store.find("ftRequires", "activityId", activityId)) {
                for (JsonObject rep : store.find("ftRequireReplies", "requireId", s(q, "Id"), "CreatorId", stuId)) {
                    JsonObject titled = q.deepCopy();
                    titled.addProperty("Title", s(q, "Content"));
                    total += summary(list, rep, titled, intOf(q, "RequireType", 1) == 1 ? "课前要求" : "课后安排");
                }
            }
            double teacher = 0;
            for (JsonObject sc : store.find("ftStuScores", "activityId", activityId, "stuId", stuId)) {
                try {
                    teacher += sc.get("score").getAsDouble();
                } catch (RuntimeException ex) {
                    // a score that is not a number adds nothing
                }
            }
            JsonObject o = ok("获取成功");
            o.add("list", list);
            o.addProperty("totalScore", total);
            o.addProperty("teaEvaluateScore", teacher);
            return o;
        });

        // The student's homework record (HomeworkRecordActivity; a submitted attempt of webHomeworkStus):
        // the paper's questions with his answers, the right answers and the score.
        r.on("newmobileapi/Homework/getStuHomeworkPreview", req -> {
            String hwId = req.param("homeWorkId", req.param("homeworkId", ""));
            JsonObject hw = store.first("zjyHomeworks", "homeworkId", hwId);
            JsonObject a = store.first("webHomeworkStus", "homeworkStuId", req.param("homeworkStuId", ""));
            if (a == null) {
                for (JsonObject x : store.find("webHomeworkStus", "homeworkId", hwId, "stuId", req.param("stuId", ""))) {
                    if (intOf(x, "state", 0) >= 1 && intOf(x, "state", 0) != 4) {
                        a = x;
                    }
                }
            }
            if (hw == null || a == null || !s(a, "stuId").equals(req.param("stuId", ""))) {
                return fail("暂无作答记录");
            }
            JsonArray questions = new JsonArray();
            for (JsonElement e : arr(store.first("webHomeworkPapers", "homeworkId", hwId), "questions")) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                String mine = a.has("answers") && a.get("answers").isJsonObject() ? s(a.getAsJsonObject("answers"), s(q, "paperStuQuestionId")) : "";
                q.addProperty("studentAnswer", mine);
                q.addProperty("isRight", mine.equalsIgnoreCase(s(q, "answer")) ? 1 : 0);
                questions.add(q);
            }
            JsonObject d = new JsonObject();
            d.addProperty("homeworkId", hwId);
            d.addProperty("title", s(hw, "title"));
            d.addProperty("homeworkStuId", s(a, "homeworkStuId"));
            d.addProperty("getScore", s(a, "getScore"));
            d.addProperty("dateCreated", s(a, "dateCreated"));
            d.add("questions", questions);
            JsonObject o = ok("获取成功");
            o.add("data", d);
            return o;
        });

        // The student's exam record (ExamRecordActivity; his sitting of webExamStus {stuExamId, examId,
        // stuId, state, score, answers, questionScores}): the paper's questions with his answers,
        // the right answers and the scores.
        r.on("newmobileapi/OnlineExam/getStuExamPreview", req -> {
            JsonObject a = store.first("webExamStus", "stuExamId", req.param("examStuId", ""));
            if (a == null) {
                a = store.first("webExamStus", "examId", req.param("examId", ""), "stuId", req.param("stuId", ""));
            }
            if (a == null || !s(a, "stuId").equals(req.param("stuId", ""))) {
                return fail("暂无考试记录");
            }
            String examId = s(a, "examId");
            JsonObject exam = store.first("zjyExams", "examId", examId);
            JsonObject answers = a.has("answers") && a.get("answers").isJsonObject() ? a.getAsJsonObject("answers") : new JsonObject();
            JsonObject scores = a.has("questionScores") && a.get("questionScores").isJsonObject() ? a.getAsJsonObject("questionScores") : new JsonObject();
            JsonArray questions = new JsonArray();
            for (JsonElement e : arr(store.first("webExamPapers", "examId", examId), "questions")) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                String id = s(q, "paperStuQuestionId");
                String mine = s(answers, id);
                q.addProperty("studentAnswer", mine);
                q.addProperty("isRight", mine.equalsIgnoreCase(s(q, "answer")) ? 1 : 0);
                if (scores.has(id)) {
                    q.addProperty("getScore", scores.get(id).getAsDouble());
                }
                questions.add(q);
            }
            JsonObject d = new JsonObject();
            d.addProperty("examId", examId);
            d.addProperty("title", s(exam, "title"));
            d.addProperty("examStuId", s(a, "stuExamId"));
            d.addProperty("getScore", s(a, "score"));
            d.add("questions", questions);
            JsonObject o = ok("获取成功");
            o.add("data", d);
            return o;
        });

        // The teacher's previews (ExamPreviewActivity, HomeworkPreviewActivity, and webcenter's
        // PreviewFragment for an attachment homework of webZjyHomeworks): the paper's questions (an
        // attachment homework's files) with their right answers, and its reference-answer files.
        r.on("newmobileapi/OnlineExam/previewOnlineExam", req ->
                preview(store.first("zjyExams", "examId", req.param("examId", "")),
                        store.first("webExamPapers", "examId", req.param("examId", "")), "考试不存在"));
        r.on("newmobileapi/Homework/previewHomework", req ->
                preview(WebcenterEndpoints.homework(store, req.param("homeworkId", "")),
                        store.first("webHomeworkPapers", "homeworkId", req.param("homeworkId", "")), "作业不存在"));
        // The teacher's review of a submitted attempt (HomeworkReviewActivity): a score marks it
        // (state 2), a reject sends it back to be redone (state 3).
        r.on("newmobileapi/Homework/markingStuHomework", req -> {
            JsonObject a = store.first("webHomeworkStus", "homeworkStuId", req.param("homeworkStuId", ""));
            if (a == null || intOf(a, "state", 0) < 1 || intOf(a, "state", 0) > 2) {
                return fail("作答记录不存在");
            }
            double score;
            try {
                score = Double.parseDouble(req.param("getScore", ""));
            } catch (NumberFormatException e) {
                return fail("请输入分数");
            }
            if (score < 0 || score > 100) {
                return fail("分数应在0-100之间");
            }
            a.addProperty("getScore", String.valueOf(score));
            a.addProperty("state", 2);
            a.addProperty("teaId", req.param("teaId", ""));
            return ok("批阅成功");
        });
        r.on("newmobileapi/Homework/rejectHomework", req -> {
            JsonObject a = store.first("webHomeworkStus", "homeworkStuId", req.param("homeworkStuId", ""));
            if (a == null || intOf(a, "state", 0) < 1 || intOf(a, "state", 0) > 2) {
                return fail("作答记录不存在");
            }
            a.addProperty("state", 3);
            return ok("退回成功");
        });
    }

    /**
     * Wrong questions of a homework, or of an exam (hKorExamType 2): the questions of its paper
     * (webHomeworkPapers; webExamPapers) that submitted attempts (webHomeworkStus; webExamStus, state
     * 1 or more) answered wrongly; a student sees his own, a teacher
     * (userType 2) the whole class's. Knowledge points: ftKnowledges {courseOpenId, knowledgeId,
     * knowledgeTitle, questionIds:[...]}.
     */
    private void registerWrongQuestions(Routes r) {
        r.on("newmobileapi/WrongQuestion/getKnowledgeList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject k : store.find("ftKnowledges", "courseOpenId", req.param("courseOpenId", ""))) {
                JsonObject x = new JsonObject();
                x.addProperty("knowledgeId", s(k, "knowledgeId"));
                x.addProperty("knowledgeTitle", s(k, "knowledgeTitle"));
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("knowledgeList", list);
            return o;
        });
        r.on("newmobileapi/WrongQuestion/newGetWrongQuestionList", req -> {
            String hwId = req.param("hkIdOrExamId", "");
            boolean teacher = "2".equals(req.param("userType", "1"));
            String userId = req.param("userId", "");
            int type = parse(req.param("questionType", "0"));
            List<String> knowledgeIds = new java.util.ArrayList<>();
            for (String k : req.param("knowledgeIds", "").split(",")) {
                if (!k.trim().isEmpty()) {
                    knowledgeIds.add(k.trim());
                }
            }
            int page = Math.max(1, parse(req.param("page", "1")));
            int pageSize = 20;
            boolean exam = "2".equals(req.param("hKorExamType", "1"));
            JsonObject paper = paper(exam, hwId);
            JsonObject hw = exam ? store.first("zjyExams", "examId", hwId) : store.first("zjyHomeworks", "homeworkId", hwId);
            JsonArray all = new JsonArray();
            for (JsonElement e : arr(paper, "questions")) {
                JsonObject q = e.getAsJsonObject();
                String qid = s(q, "paperStuQuestionId");
                if (qid.isEmpty() || (type > 0 && intOf(q, "questionType", 0) != type)) {
                    continue;
                }
                JsonObject k = knowledgeOf(s(hw, "courseOpenId"), qid);
                if (!knowledgeIds.isEmpty() && (k == null || !knowledgeIds.contains(s(k, "knowledgeId")))) {
                    continue;
                }
                int wrong = 0;
                for (JsonObject a : attempts(exam, hwId, null)) {
                    if (intOf(a, "state", 0) < 1 || intOf(a, "state", 0) == 4 || (!teacher && !userId.equals(s(a, "stuId")))) {
                        continue;
                    }
                    String mine = a.has("answers") && a.get("answers").isJsonObject() ? s(a.getAsJsonObject("answers"), qid) : "";
                    if (!mine.equalsIgnoreCase(s(q, "answer"))) {
                        wrong++;
                    }
                }
                if (wrong > 0) {
                    JsonObject x = new JsonObject();
                    x.addProperty("questionId", qid);
                    x.addProperty("questionTitle", s(q, "title"));
                    x.addProperty("questionType", intOf(q, "questionType", 1));
                    x.addProperty("wrongCount", wrong);
                    x.addProperty("knowledgeTitle", k == null ? "" : s(k, "knowledgeTitle"));
                    all.add(x);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
                list.add(all.get(i));
            }
            JsonObject pagination = new JsonObject();
            pagination.addProperty("totalCount", all.size());
            pagination.addProperty("pageSize", pageSize);
            pagination.addProperty("pageIndex", page);
            JsonObject o = ok("获取成功");
            o.add("questionList", list);
            o.add("pagination", pagination);
            return o;
        });
    }

    /** The paper of a homework, or of an exam (exam: hKorExamType 2). */
    private JsonObject paper(boolean exam, String id) {
        return exam ? store.first("webExamPapers", "examId", id) : store.first("webHomeworkPapers", "homeworkId", id);
    }

    /** The attempts of a homework, or the sittings of an exam; one student's if stuId is not null. */
    private List<JsonObject> attempts(boolean exam, String id, String stuId) {
        String table = exam ? "webExamStus" : "webHomeworkStus", key = exam ? "examId" : "homeworkId";
        return stuId == null ? store.find(table, key, id) : store.find(table, key, id, "stuId", stuId);
    }

    private void registerQuestionDetail(Routes r) {
        // The students who answered the question wrongly in their submitted attempts (of a homework,
        // or of an exam: hkOrExamType 2), with how often.
        r.on("newmobileapi/WrongQuestion/getWrongStuListByHkOrExamId", req -> {
            String qid = req.param("questionId", "");
            String hwId = req.param("hkOrExamId", "");
            boolean exam = "2".equals(req.param("hkOrExamType", "1"));
            JsonObject right = null;
            JsonObject paper = paper(exam, hwId);
            for (JsonElement e : arr(paper, "questions")) {
                if (qid.equals(s(e.getAsJsonObject(), "paperStuQuestionId"))) {
                    right = e.getAsJsonObject();
                }
            }
            java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
            java.util.Map<String, String> classes = new java.util.HashMap<>();
            for (JsonObject a : attempts(exam, hwId, null)) {
                if (right == null || intOf(a, "state", 0) < 1 || intOf(a, "state", 0) == 4) {
                    continue;
                }
                String mine = a.has("answers") && a.get("answers").isJsonObject() ? s(a.getAsJsonObject("answers"), qid) : "";
                if (!mine.equalsIgnoreCase(s(right, "answer"))) {
                    counts.merge(s(a, "stuId"), 1, Integer::sum);
                    classes.put(s(a, "stuId"), s(a, "openClassId"));
                }
            }
            JsonArray list = new JsonArray();
            for (java.util.Map.Entry<String, Integer> c : counts.entrySet()) {
                JsonObject x = new JsonObject();
                JsonObject stu = store.first("ftStudents", "stuId", c.getKey());
                JsonObject user = store.first("users", "userId", c.getKey());
                JsonObject cls = store.first("classes", "openClassId", classes.get(c.getKey()));
                x.addProperty("stuId", c.getKey());
                x.addProperty("stuNo", stu != null ? s(stu, "stuNo") : s(user, "employeeNumber"));
                x.addProperty("stuName", stuName(c.getKey()));
                x.addProperty("openClassId", classes.get(c.getKey()));
                x.addProperty("openClassName", s(cls, "openClassName"));
                x.addProperty("stuWrongCount", c.getValue());
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("wrongStulist", list);
            return o;
        });
        // One question of a homework or exam paper, as a JSON string the question page's script reads.
        r.on("newmobileapi/WrongQuestion/getQuestionInfo", req -> {
            String qid = req.param("questionId", "");
            List<JsonObject> papers = new java.util.ArrayList<>(store.table("webHomeworkPapers"));
            papers.addAll(store.table("webExamPapers"));
            for (JsonObject paper : papers) {
                for (JsonElement e : arr(paper, "questions")) {
                    if (qid.equals(s(e.getAsJsonObject(), "paperStuQuestionId"))) {
                        JsonObject o = ok("获取成功");
                        o.addProperty("questionInfo", e.toString());
                        return o;
                    }
                }
            }
            return fail("题目不存在");
        });
        // The student's submitted answers to one question of a homework (1) or exam (2); options as
        // indexes (A is 0).
        r.on("newmobileapi/WrongQuestion/getStuWrongQuestionListByHkOrExamId", req -> {
            String qid = req.param("questionId", "");
            int type = parse(req.param("hkOrExamType", "1"));
            JsonArray list = new JsonArray();
            for (JsonObject a : attempts(type == 2, req.param("hkOrExamId", ""), req.param("stuId", ""))) {
                if (intOf(a, "state", 0) < 1 || intOf(a, "state", 0) == 4) {
                    continue;
                }
                String mine = a.has("answers") && a.get("answers").isJsonObject() ? s(a.getAsJsonObject("answers"), qid) : "";
                StringBuilder idx = new StringBuilder();
                for (String p : mine.split(",")) {
                    p = p.trim().toUpperCase(Locale.ROOT);
                    if (p.length() == 1 && Character.isLetter(p.charAt(0))) {
                        idx.append(idx.length() == 0 ? "" : ",").append(p.charAt(0) - 'A');
                    } else if (!p.isEmpty()) {
                        idx.append(idx.length() == 0 ? "" : ",").append(p);
                    }
                }
                JsonObject x = new JsonObject();
                x.addProperty("dateCreated", s(a, "dateCreated"));
                x.addProperty("answer", idx.toString());
                x.addProperty("dataSourseType", type);
                x.add("subQuestionList", new JsonArray());
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("questionList", list);
            return o;
        });
    }

    /**
     * The student's class test: ftClassTests {Id, State, questions [{questionId, Score}] or
     * questionIds csv} over ftQuestions {Id, Title, questionType 1 single / 2 multiple / 3 judge,
     * Answer (option indexes; judge "1" true, "0" false), dataJson}. The sitting is ftTestStus {Id,
     * testId, stuId, State 0 answering / 1 submitted, answers {questionId: answer}}; the submit hands
     * the answers in as ftTestAnswers {testId, questionId, stuId, answer, right, useTime}. A judge
     * question is shown as the options 正确, 错误.
     */
    private void registerClassTest(Routes r) {
        r.on(FT + "getAndSaveStuAnswerRecord", req -> {
            JsonObject test = store.first("ftClassTests", "Id", req.param("classTestId", ""));
            if (test == null) {
                return fail("测验不存在");
            }
            if (state(test) == 3) {
                return fail("测验已结束");
            }
            String stuId = req.param("stuId", "");
            JsonObject sit = store.first("ftTestStus", "testId", s(test, "Id"), "stuId", stuId);
            if (sit != null && state(sit) == 1) {
                return fail("您已提交该测验");
            }
            if (sit == null) {
                sit = new JsonObject();
                sit.addProperty("Id", store.nextId());
                sit.addProperty("testId", s(test, "Id"));
                sit.addProperty("stuId", stuId);
                sit.addProperty("openClassId", req.param("openClassId", ""));
                sit.addProperty("State", 0);
                sit.add("answers", new JsonObject());
                store.insert("ftTestStus", sit);
            }
            JsonArray list = new JsonArray();
            for (JsonObject tq : testQuestions(test)) {
                JsonObject q = store.first("ftQuestions", "Id", s(tq, "questionId"));
                if (q == null) {
                    continue;
                }
                int type = intOf(q, "questionType", 1);
                JsonArray options = new JsonArray();
                if (type == 3) {
                    for (String c : new String[]{"正确", "错误"}) {
                        JsonObject o = new JsonObject();
                        o.addProperty("Content", c);
                        options.add(o);
                    }
                } else {
                    int i = 0;
                    for (JsonElement e : arr(q, "dataJson")) {
                        JsonObject o = new JsonObject();
                        o.addProperty("Content", s(e.getAsJsonObject(), "Content"));
                        o.addProperty("SortOrder", i++);
                        options.add(o);
                    }
                }
                JsonObject x = new JsonObject();
                x.addProperty("questionId", s(q, "Id"));
                x.addProperty("questionTitle", s(q, "Title"));
                x.addProperty("questionType", type);
                x.addProperty("queTypeName", type == 2 ? "多选题" : type == 3 ? "判断题" : "单选题");
                x.addProperty("questionScore", tq.has("Score") ? tq.get("Score").getAsDouble() : 0);
                x.addProperty("stuAnswer", s(sit.getAsJsonObject("answers"), s(q, "Id")));
                x.addProperty("testStuQuesId", s(sit, "Id") + "-" + s(q, "Id"));
                x.add("dataJson", options);
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.addProperty("classTestStuId", s(sit, "Id"));
            o.add("stuQuesList", list);
            return o;
        });
        r.on(FT + "updateTestStuQues", req -> {
            JsonObject sit = store.first("ftTestStus", "Id", req.param("classTestStuId", ""));
            JsonObject test = sit == null ? null : store.first("ftClassTests", "Id", s(sit, "testId"));
            if (test == null) {
                return fail("测验不存在");
            }
            if (state(test) == 3 || state(sit) == 1) {
                return fail(state(sit) == 1 ? "您已提交该测验" : "测验已结束");
            }
            String qid = req.param("questionId", "");
            JsonObject q = store.first("ftQuestions", "Id", qid);
            String answer = req.param("stuAnswer", "");
            if (q != null && intOf(q, "questionType", 1) == 3) {
                answer = "0".equals(answer) ? "1" : "0";
            }
            sit.getAsJsonObject("answers").addProperty(qid, answer);
            return ok("保存成功");
        });
        r.on(FT + "submitClassTestStu", req -> {
            JsonObject sit = store.first("ftTestStus", "Id", req.param("classTestStuId", ""));
            JsonObject test = sit == null ? null : store.first("ftClassTests", "Id", s(sit, "testId"));
            if (test == null) {
                return fail("测验不存在");
            }
            if (state(sit) == 1) {
                return fail("您已提交该测验");
            }
            if (state(test) == 3) {
                return fail("测验已结束");
            }
            store.delete("ftTestAnswers", "testId", s(test, "Id"), "stuId", s(sit, "stuId"));
            for (JsonObject tq : testQuestions(test)) {
                String qid = s(tq, "questionId");
                JsonObject q = store.first("ftQuestions", "Id", qid);
                String answer = s(sit.getAsJsonObject("answers"), qid);
                JsonObject a = new JsonObject();
                a.addProperty("testId", s(test, "Id"));
                a.addProperty("questionId", qid);
                a.addProperty("stuId", s(sit, "stuId"));
                a.addProperty("answer", answer);
                a.addProperty("right", !answer.isEmpty() && answer.equals(s(q, "Answer")) ? 1 : 0);
                a.addProperty("useTime", parse(req.param("useTime", "0")));
                a.addProperty("DateCreated", now());
                store.insert("ftTestAnswers", a);
            }
            sit.addProperty("State", 1);
            return ok("提交成功");
        });
    }

    private static List<JsonObject> testQuestions(JsonObject test) {
        List<JsonObject> out = new java.util.ArrayList<>();
        JsonArray qs = arr(test, "questions");
        if (qs.size() > 0) {
            for (JsonElement e : qs) {
                out.add(e.getAsJsonObject());
            }
        } else {
            for (String id : s(test, "questionIds").split(",")) {
                if (!id.trim().isEmpty()) {
                    JsonObject x = new JsonObject();
                    x.addProperty("questionId", id.trim());
                    out.add(x);
                }
            }
        }
        return out;
    }

    private JsonObject knowledgeOf(String courseOpenId, String questionId) {
        for (JsonObject k : store.find("ftKnowledges", "courseOpenId", courseOpenId)) {
            for (JsonElement id : arr(k, "questionIds")) {
                if (questionId.equals(id.getAsString())) {
                    return k;
                }
            }
        }
        return null;
    }

    private static int parse(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void registerEvaluations(Routes r) {
        // ---- the student's evaluation of the lesson (one per student and session) ----
        r.on(FT2 + "getstuEvaluationInfo", req -> {
            JsonObject e = store.first("ftEvaluations", "ActivityId", req.param("activityId", ""), "StuId", req.param("stuId", ""));
            if (e == null) {
                return fail("学生未评价");
            }
            JsonObject o = ok("获取成功");
            o.add("stuEvaluationInfo", e.deepCopy());
            return o;
        });
        r.on(FT2 + "addFaceTeachEvaluationStu", req -> {
            JsonObject d = json(req.param("data", "{}"));
            String stuId = s(d, "UserId");
            if (store.first("ftEvaluations", "ActivityId", s(d, "ActivityId"), "StuId", stuId) != null) {
                return fail("您已评价");
            }
            float star = d.has("Star") ? d.get("Star").getAsFloat() : 0;
            if (star <= 0 || s(d, "Content").trim().isEmpty()) {
                return fail("请输入评分和评价内容");
            }
            JsonObject e = new JsonObject();
            e.addProperty("Id", store.nextId());
            e.addProperty("ActivityId", s(d, "ActivityId"));
            e.addProperty("CourseOpenId", s(d, "CourseOpenId"));
            e.addProperty("OpenClassId", s(d, "OpenClassId"));
            e.addProperty("StuId", stuId);
            e.addProperty("StuName", stuName(stuId));
            e.addProperty("StuContent", s(d, "Content"));
            e.addProperty("Star", star);
            e.addProperty("DateCreated", now());
            store.insert("ftEvaluations", e);
            return ok("评价成功");
        });

        // ---- the student's self-summary (one per student and session, saved again to edit) ----
        r.on(FT2 + "getFaceTeachSelfEvaluation", req -> {
            JsonObject e = store.first("ftSelfEvaluations", "ActivityId", req.param("activityId", ""), "UserId", req.param("userId", ""));
            JsonObject info = new JsonObject();
            info.addProperty("Id", e == null ? "" : s(e, "Id"));
            info.addProperty("Content", e == null ? "" : s(e, "Content"));
            info.addProperty("Star", e == null ? "0" : s(e, "Star"));
            JsonObject o = ok("获取成功");
            o.add("selfEvaluationInfo", info);
            return o;
        });
        r.on(FT2 + "saveFaceTeachSelfEvaluation", req -> {
            JsonObject d = json(req.param("data", "{}"));
            float star;
            try {
                star = Float.parseFloat(s(d, "Star"));
            } catch (RuntimeException ex) {
                star = 0;
            }
            if (star <= 0 || s(d, "Content").trim().isEmpty()) {
                return fail("请填写总结并打分");
            }
            JsonObject e = store.first("ftSelfEvaluations", "ActivityId", s(d, "ActivityId"), "UserId", s(d, "UserId"));
            if (e == null) {
                e = new JsonObject();
                e.addProperty("Id", store.nextId());
                e.addProperty("ActivityId", s(d, "ActivityId"));
                e.addProperty("UserId", s(d, "UserId"));
                e.addProperty("StuName", stuName(s(d, "UserId")));
                store.insert("ftSelfEvaluations", e);
            }
            e.addProperty("CourseOpenId", s(d, "CourseOpenId"));
            e.addProperty("OpenClassId", s(d, "OpenClassId"));
            e.addProperty("Content", s(d, "Content"));
            e.addProperty("Star", String.valueOf(star));
            e.addProperty("DateCreated", now());
            return ok("保存成功");
        });
    }

    /** Adds a scored answer of the student to the performance list; its score. */
    private double summary(JsonArray list, JsonObject rec, JsonObject activity, String type) {
        if (rec == null) {
            return 0;
        }
        int score = intOf(rec, "PerformanceScore", 0);
        JsonObject x = new JsonObject();
        x.addProperty("Id", s(rec, "Id"));
        x.addProperty("dateCreated", s(rec, "DateCreated"));
        x.addProperty("dataType", type);
        x.addProperty("stuId", s(rec, "stuId").isEmpty() ? s(rec, "StuId") : s(rec, "stuId"));
        x.addProperty("title", s(activity, "Title"));
        x.addProperty("score", score);
        list.add(x);
        return score;
    }

    private Object stormInfo(String stormId, String userId) {
        JsonObject storm = store.first("ftBrainStorms", "Id", stormId);
        if (storm == null) {
            return fail("头脑风暴不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("Title", s(storm, "Title"));
        info.addProperty("Content", s(storm, "Content"));
        info.addProperty("CreatorId", s(storm, "creatorId"));
        info.add("DocJson", arr(storm, "DocJson"));
        JsonObject o = ok("获取成功");
        o.add("stormInfo", info);
        // the class's replies, which the result screen shows
        JsonArray replies = new JsonArray();
        for (JsonObject rep : store.find("ftBrainStormStus", "BrainStormingId", stormId)) {
            replies.add(rep.deepCopy());
        }
        o.add("brainStormStuList", replies);
        JsonObject mine = store.first("ftBrainStormStus", "BrainStormingId", stormId, "StuId", userId);
        if (mine != null) {
            o.add("brainStormStu", mine.deepCopy());
        }
        return o;
    }

    private String stuName(String stuId) {
        JsonObject stu = store.first("ftStudents", "stuId", stuId);
        if (stu != null) {
            return s(stu, "name");
        }
        JsonObject user = store.first("users", "userId", stuId);
        return user == null ? "" : s(user, "displayName");
    }

    // ---------------------------------------------------------------- helpers

    static int state(JsonObject row) {
        return intOf(row, "State", 2);
    }

    static int intOf(JsonObject row, String f, int def) {
        try {
            return row.has(f) && !row.get(f).isJsonNull() ? row.get(f).getAsInt() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static JsonObject preview(JsonObject row, JsonObject paper, String missing) {
        if (row == null) {
            return fail(missing);
        }
        JsonObject d = row.deepCopy();
        d.add("questions", arr(paper, "questions"));
        d.add("answer", arr(paper, "answer"));
        JsonObject o = ok("获取成功");
        o.add("data", d);
        return o;
    }

    static JsonArray arr(JsonObject row, String f) {
        if (row == null || !row.has(f) || row.get(f).isJsonNull()) {
            return new JsonArray();
        }
        JsonElement e = row.get(f);
        if (e.isJsonPrimitive()) {
            e = json2(e.getAsString());
        }
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonElement json2(String text) {
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static JsonObject json(String text) {
        JsonElement e = json2(text);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String s(JsonObject o, String f) {
        return o == null || !o.has(f) || o.get(f).isJsonNull() ? "" : o.get(f).getAsString();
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
