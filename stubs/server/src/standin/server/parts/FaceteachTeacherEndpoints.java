/*
 * Answers the teacher-side faceteach routes by reading and writing rows of a shared Store, so a
 * brainstorm, discussion, vote, questionnaire or linked courseware, homework or exam set up
 * through one call can be seen by later calls. register must run before any handler, since it sets
 * the store field that every handler and helper uses. Each handler reads request params, parses
 * any JSON-text param leniently into an empty object or array on bad input, and answers with a
 * JSON object whose code is 1 on success or -1 on failure, plus a msg. Student lists come from
 * roster, which gathers the class members of a session and drops repeated stuIds.
 */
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

import standin.server.Request;
import standin.server.Endpoints;
import standin.server.Routes;
import standin.server.Store;

/**
 * Stand-in API server: the teacher's in-class brainstorm, discussion, vote, questionnaire,
 * courseware, homework and exam endpoints of the faceteach part.
 * Brainstorms and discussions are the ftBrainStorms / ftDiscusses rows the core endpoints add.
 * Own tables (what the students' side writes too):
 * ftBrainStormStus {Id, BrainStormingId, StuId, Content, DocJson, DateCreated, PerformanceScore, IsScore} (the students' side writes them);
 * ftDiscussReplies {Id, discussId, parentId, creatorId, Content, DocJson, DateCreated, PerformanceScore};
 * ftVotes {Id, activityId, courseOpenId, Title, VoteContent, State 1 draft/2 open/3 closed, VoteType,
 * SelectType, ClassState (1 before/2 in/3 after the lesson), options [{SortOrder, Content}], DocJson}; ftVoteStus {voteId, stuId, answer "A,B"};
 * ftQuestionnaires {Id, activityId, Title, State 1 draft/2 published/3 ended, ClassState, questions [{Id, QuestionType
 * 1 single/2 multiple/3 fixed pair, Title, IsRequired, DataJson [{SortOrder, Content}]}]}; the students' side writes
 * ftQuestionnaireStus {Id, questionnaireId, StuId, State 1 submitted} and ftQuestionnaireAnswers
 * {questionnaireStuId, quesId, UserId, Answer "1,2" (sort orders) or text};
 * ftFaceCells / ftFaceHomeworks / ftFaceExams {activityId, cellId / homeworkId / examId, classState, DateCreated}.
 */
public class FaceteachTeacherEndpoints implements Endpoints {
    private static final String FT = "newmobileapi/faceteach/";
    private static final String FT2 = "newmobileapi/FaceTeach/";
    private Store store;

    @Override
    public void register(Routes r) {
        store = r.store();

        // ---- brainstorm ----
        r.on(FT + "getBrainStormList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : store.find("ftBrainStorms", "activityId", req.param("activityId", ""))) {
                JsonObject x = flexible(row);
                x.addProperty("JoinStuCount", store.find("ftBrainStormStus", "BrainStormingId", s(row, "Id")).size());
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.addProperty("BrainStormStuCount", roster(req.param("activityId", "")).size());
            o.add("dataList", list);
            return o;
        });
        r.on(FT + "delBrainStorm", req -> {
            String id = req.param("Id", "");
            store.delete("ftBrainStormStus", "BrainStormingId", id);
            return store.delete("ftBrainStorms", "Id", id) > 0 ? ok("删除成功") : fail("头脑风暴不存在");
        });
        r.on(FT + "closeBrainStorm", req -> setState("ftBrainStorms", req.param("brainStormId", ""), 3, "头脑风暴已结束"));
        r.on(FT + "getBrainStromStuInfo", req -> {
            JsonObject storm = store.first("ftBrainStorms", "Id", req.param("brainStormId", ""));
            if (storm == null) {
                return fail("头脑风暴不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject rep : store.find("ftBrainStormStus", "BrainStormingId", s(storm, "Id"))) {
                JsonObject stu = stu(s(storm, "activityId"), s(rep, "StuId"));
                JsonObject x = new JsonObject();
                x.addProperty("Id", s(rep, "Id"));
                x.addProperty("StuId", s(rep, "StuId"));
                x.addProperty("StuName", s(stu, "name"));
                x.addProperty("StuCode", s(stu, "stuNo"));
                x.addProperty("Avator", s(stu, "avator"));
                x.addProperty("DateCreated", s(rep, "DateCreated"));
                x.addProperty("Content", s(rep, "Content"));
                x.addProperty("isScore", i(rep, "IsScore"));
                x.addProperty("PerformanceScore", i(rep, "PerformanceScore"));
                x.add("DocJson", docs(rep));
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.addProperty("BrainStormStuCount", roster(s(storm, "activityId")).size());
            o.add("datalist", list);
            return o;
        });
        r.on(FT + "getUnJoinStuList", req -> {
            JsonObject storm = store.first("ftBrainStorms", "Id", req.param("brainStormId", ""));
            if (storm == null) {
                return fail("头脑风暴不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject stu : roster(s(storm, "activityId"))) {
                if (store.first("ftBrainStormStus", "BrainStormingId", s(storm, "Id"), "StuId", s(stu, "stuId")) == null) {
                    JsonObject x = new JsonObject();
                    x.addProperty("StuId", s(stu, "stuId"));
                    x.addProperty("StuName", s(stu, "name"));
                    x.addProperty("StuCode", s(stu, "stuNo"));
                    x.addProperty("Avator", s(stu, "avator"));
                    x.addProperty("OpenClassName", s(stu, "openClassName"));
                    list.add(x);
                }
            }
            JsonObject o = ok("获取成功");
            o.add("datalist", list);
            return o;
        });
        r.on(FT + "saveStuStormScore", req -> score("ftBrainStormStus", req.param("brainStormStuIds", ""), req.param("score", "")));

        // ---- discussion ----
        r.on(FT + "getDiscussList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : store.find("ftDiscusses", "activityId", req.param("activityId", ""))) {
                JsonObject x = flexible(row);
                x.addProperty("ReplyCount", store.find("ftDiscussReplies", "discussId", s(row, "Id")).size());
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("dataList", list);
            return o;
        });
        r.on(FT + "delDiscuss", req -> {
            String id = req.param("Id", "");
            store.delete("ftDiscussReplies", "discussId", id);
            return store.delete("ftDiscusses", "Id", id) > 0 ? ok("删除成功") : fail("讨论不存在");
        });
        r.on(FT + "overDiscuss", req -> setState("ftDiscusses", req.param("Id", ""), 3, "讨论已结束"));
        r.on(FT + "getDiscussReplyList", req -> {
            JsonObject d = store.first("ftDiscusses", "Id", req.param("discussId", ""));
            if (d == null) {
                return fail("讨论不存在");
            }
            JsonObject info = flexible(d);
            info.add("replyList", replies(s(d, "Id"), ""));
            JsonObject o = ok("获取成功");
            o.add("discussInfo", info);
            return o;
        });
        r.on(FT + "getDiscussReply", req -> {
            JsonObject o = ok("获取成功");
            o.add("dataList", replies(req.param("discussId", ""), req.param("parentId", "")));
            return o;
        });
        r.on(FT + "addDiscussReply", req -> {
            JsonObject d = json(req.param("data", "{}"));
            JsonObject discuss = store.first("ftDiscusses", "Id", s(d, "DiscussId"));
            if (discuss == null) {
                return fail("讨论不存在");
            }
            if (s(d, "Content").trim().isEmpty()) {
                return fail("回复内容不能为空");
            }
            if (i(discuss, "State") == 3) {
                return fail("讨论已结束");
            }
            JsonObject rep = new JsonObject();
            rep.addProperty("Id", store.nextId());
            rep.addProperty("discussId", s(discuss, "Id"));
            // a top-level reply may come with ParentId "0" (the student's screen sends it so)
            rep.addProperty("parentId", "0".equals(s(d, "ParentId")) ? "" : s(d, "ParentId"));
            rep.addProperty("creatorId", s(d, "StuId"));
            rep.addProperty("Content", s(d, "Content"));
            rep.add("DocJson", docs(d));
            rep.addProperty("DateCreated", now());
            rep.addProperty("PerformanceScore", 0);
            store.insert("ftDiscussReplies", rep);
            return ok("回复成功");
        });
        r.on(FT + "delDiscussReply", req -> {
            String id = req.param("discussReplyId", "");
            store.delete("ftDiscussReplies", "parentId", id);
            return store.delete("ftDiscussReplies", "Id", id) > 0 ? ok("删除成功") : fail("回复不存在");
        });
        r.on(FT + "saveStuDiscussScore", req -> score("ftDiscussReplies", req.param("discussStuIds", ""), req.param("score", "")));
        r.on(FT + "getUnJoinDiscussStuList", req -> {
            JsonObject d = store.first("ftDiscusses", "Id", req.param("discussId", ""));
            if (d == null) {
                return fail("讨论不存在");
            }
            boolean joined = req.intParam("type", 0) == 1;
            Set<String> repliers = new LinkedHashSet<>();
            for (JsonObject rep : store.find("ftDiscussReplies", "discussId", s(d, "Id"))) {
                repliers.add(s(rep, "creatorId"));
            }
            JsonArray list = new JsonArray();
            for (JsonObject stu : roster(s(d, "activityId"))) {
                if (repliers.contains(s(stu, "stuId")) == joined) {
                    JsonObject x = new JsonObject();
                    x.addProperty("StuId", s(stu, "stuId"));
                    x.addProperty("StuName", s(stu, "name"));
                    x.addProperty("StuNo", s(stu, "stuNo"));
                    x.addProperty("OpenClassName", s(stu, "openClassName"));
                    x.addProperty("Avator", s(stu, "avator"));
                    list.add(x);
                }
            }
            JsonObject o = ok("获取成功");
            o.add("dataList", list);
            return o;
        });

        // ---- vote ----
        r.on(FT + "addFaceTeachVote", req -> {
            JsonObject d = json(req.param("data", "{}"));
            if (s(d, "Title").trim().isEmpty()) {
                return fail("请输入投票的标题");
            }
            JsonArray options = new JsonArray();
            for (JsonElement e : array(req.param("dataJson", "[]"))) {
                // 正确错误 (1) and 赞成反对 (2): each option is its word (sortOrder), its content empty
                if (i(d, "VoteType") != 1 && i(d, "VoteType") != 2 && s(e.getAsJsonObject(), "content").trim().isEmpty()) {
                    return fail("选项不能为空");
                }
                JsonObject opt = new JsonObject();
                opt.addProperty("SortOrder", s(e.getAsJsonObject(), "sortOrder"));
                opt.addProperty("Content", s(e.getAsJsonObject(), "content"));
                options.add(opt);
            }
            if (options.size() < 2) {
                return fail("至少保留两个选项");
            }
            JsonObject vote = store.first("ftVotes", "Id", s(d, "Id"));
            if (vote == null) {
                vote = new JsonObject();
                vote.addProperty("Id", store.nextId());
                vote.addProperty("DateCreated", now());
                store.insert("ftVotes", vote);
            }
            vote.addProperty("activityId", s(d, "ActivityId"));
            vote.addProperty("courseOpenId", s(d, "CourseOpenId"));
            vote.addProperty("Title", s(d, "Title"));
            vote.addProperty("VoteContent", s(d, "VoteContent"));
            vote.addProperty("State", i(d, "State") == 0 ? 1 : i(d, "State"));
            vote.addProperty("VoteType", i(d, "VoteType"));
            vote.addProperty("SelectType", i(d, "SelectType"));
            vote.addProperty("ClassState", i(d, "ClassState"));
            vote.add("options", options);
            vote.add("DocJson", docs(d));
            JsonObject info = new JsonObject();
            info.addProperty("voteId", s(vote, "Id"));
            info.addProperty("state", i(vote, "State"));
            JsonObject o = ok("保存成功");
            o.add("voteInfo", info);
            return o;
        });
        r.on(FT + "GetFaceTeachVoteList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject vote : store.find("ftVotes", "activityId", req.param("activityId", ""))) {
                list.add(voteInfo(vote, ""));
            }
            JsonObject o = ok("获取成功");
            o.add("dataList", list);
            return o;
        });
        r.on(FT + "getFaceTeachVoteResult", req -> {
            // The teacher's editor names the vote in the activityId field, the result screen in voteId.
            JsonObject vote = store.first("ftVotes", "Id", req.param("voteId", ""));
            if (vote == null) {
                vote = store.first("ftVotes", "Id", req.param("activityId", ""));
            }
            if (vote == null) {
                return fail("投票不存在");
            }
            JsonArray stat = new JsonArray();
            for (JsonElement e : vote.getAsJsonArray("options")) {
                String order = s(e.getAsJsonObject(), "SortOrder");
                int n = 0;
                for (JsonObject a : store.find("ftVoteStus", "voteId", s(vote, "Id"))) {
                    if (split(s(a, "answer")).contains(order)) {
                        n++;
                    }
                }
                JsonObject x = new JsonObject();
                x.addProperty("VoteSortOrder", order);
                x.addProperty("VoteContent", s(e.getAsJsonObject(), "Content"));
                x.addProperty("StuCount", n);
                stat.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("voteInfo", voteInfo(vote, req.param("stuId", "")));
            o.add("voteOptionStatic", stat);
            return o;
        });
        r.on(FT + "deleteVote", req -> {
            String id = req.param("voteId", "");
            store.delete("ftVoteStus", "voteId", id);
            return store.delete("ftVotes", "Id", id) > 0 ? ok("删除成功") : fail("投票不存在");
        });
        r.on(FT + "closeVote", req -> setState("ftVotes", req.param("voteId", ""), 3, "投票已结束"));

        // ---- questionnaire ----
        r.on(FT2 + "getQuestionnaireList", req -> {
            String activityId = session(req, "activityId", "courseOpenId");
            JsonArray list = new JsonArray();
            for (JsonObject q : store.find("ftQuestionnaires", "activityId", activityId)) {
                JsonObject x = new JsonObject();
                x.addProperty("Id", s(q, "Id"));
                x.addProperty("Title", s(q, "Title"));
                x.addProperty("State", i(q, "State"));
                x.addProperty("DateCreated", s(q, "DateCreated"));
                x.addProperty("MakeStuCount", submitted(s(q, "Id")).size());
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("questionnaireList", list);
            return o;
        });
        r.on(FT2 + "addQuestionnaire", req -> {
            JsonObject d = json(req.param("data", "{}"));
            if (s(d, "Title").trim().isEmpty()) {
                return fail("请输入问卷标题");
            }
            JsonObject q = store.first("ftQuestionnaires", "Id", s(d, "Id"));
            if (q == null) {
                if (store.first("zjyFaceTeaches", "Id", s(d, "ActivityId")) == null) {
                    return fail("课堂教学不存在");
                }
                q = new JsonObject();
                q.addProperty("Id", store.nextId());
                q.addProperty("activityId", s(d, "ActivityId"));
                q.addProperty("DateCreated", now());
                q.add("questions", new JsonArray());
                store.insert("ftQuestionnaires", q);
            }
            q.addProperty("Title", s(d, "Title"));
            q.addProperty("State", i(d, "State") == 0 ? 1 : i(d, "State"));
            q.addProperty("ClassState", i(d, "ClassState"));
            JsonObject o = ok("保存成功");
            o.addProperty("Id", s(q, "Id"));
            return o;
        });
        r.on(FT2 + "addQuestionnaireQuestion", req -> {
            JsonObject d = json(req.param("data", "{}"));
            if (s(d, "Title").trim().isEmpty()) {
                return fail("请输入题目");
            }
            JsonArray options = docs(d, "DataJson");
            if (options.size() < 2) {
                return fail("至少添加两个选项");
            }
            for (JsonElement e : options) {
                if (s(e.getAsJsonObject(), "Content").trim().isEmpty()) {
                    return fail("选项内容不能为空");
                }
            }
            JsonObject q = store.first("ftQuestionnaires", "Id", s(d, "QuestionnaireId"));
            if (q == null) {
                // the first question of a new questionnaire makes the questionnaire too
                if (store.first("zjyFaceTeaches", "Id", s(d, "ActivityId")) == null) {
                    return fail("课堂教学不存在");
                }
                q = new JsonObject();
                q.addProperty("Id", store.nextId());
                q.addProperty("activityId", s(d, "ActivityId"));
                q.addProperty("Title", "");
                q.addProperty("State", 1);
                q.addProperty("DateCreated", now());
                q.add("questions", new JsonArray());
                store.insert("ftQuestionnaires", q);
            }
            JsonArray questions = q.getAsJsonArray("questions");
            JsonObject ques = null;
            for (JsonElement e : questions) {
                if (s(e.getAsJsonObject(), "Id").equals(s(d, "Id"))) {
                    ques = e.getAsJsonObject();
                }
            }
            if (ques == null) {
                ques = new JsonObject();
                ques.addProperty("Id", store.nextId());
                ques.addProperty("IsRequired", 1);
                questions.add(ques);
            }
            ques.addProperty("QuestionType", i(d, "QuestionType"));
            ques.addProperty("Title", s(d, "Title"));
            ques.add("DataJson", options);
            JsonObject o = ok("保存成功");
            o.addProperty("QuestionnaireId", s(q, "Id"));
            o.addProperty("Id", s(ques, "Id"));
            return o;
        });
        r.on(FT2 + "delQuestionnaireQuestion", req -> {
            for (JsonObject q : store.table("ftQuestionnaires")) {
                JsonArray questions = q.getAsJsonArray("questions");
                for (int k = 0; k < questions.size(); k++) {
                    if (s(questions.get(k).getAsJsonObject(), "Id").equals(req.param("Id", ""))) {
                        questions.remove(k);
                        return ok("删除成功");
                    }
                }
            }
            return fail("题目不存在");
        });
        r.on(FT2 + "delQuestionnaire", req -> {
            String id = req.param("Id", "");
            for (JsonObject stu : store.find("ftQuestionnaireStus", "questionnaireId", id)) {
                store.delete("ftQuestionnaireAnswers", "questionnaireStuId", s(stu, "Id"));
            }
            store.delete("ftQuestionnaireStus", "questionnaireId", id);
            return store.delete("ftQuestionnaires", "Id", id) > 0 ? ok("删除成功") : fail("问卷不存在");
        });
        r.on(FT2 + "changeQuestionnaireState", req -> {
            JsonObject q = store.first("ftQuestionnaires", "Id", req.param("Id", ""));
            if (q == null) {
                return fail("问卷不存在");
            }
            int state = req.intParam("state", 0);
            if (state == 2 && q.getAsJsonArray("questions").size() == 0) {
                return fail("问卷还没有题目");
            }
            q.addProperty("State", state);
            return ok(state == 3 ? "问卷已结束" : "问卷已发布");
        });
        r.on(FT2 + "getQuestionnaireStuList", req -> {
            JsonObject q = questionnaire(req);
            if (q == null) {
                return fail("问卷不存在");
            }
            Set<String> done = submitted(s(q, "Id"));
            JsonArray un = new JsonArray();
            JsonArray did = new JsonArray();
            for (JsonObject stu : roster(s(q, "activityId"))) {
                JsonObject x = new JsonObject();
                x.addProperty("stuId", s(stu, "stuId"));
                x.addProperty("stuName", s(stu, "name"));
                x.addProperty("stuNo", s(stu, "stuNo"));
                x.addProperty("avatorUrl", s(stu, "avator"));
                (done.contains(s(stu, "stuId")) ? did : un).add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("unQuestionnaireStuList", un);
            o.add("questionnaireStuList", did);
            return o;
        });
        r.on(FT2 + "questionnaireStatis", req -> {
            JsonObject q = questionnaire(req);
            if (q == null) {
                return fail("问卷不存在");
            }
            int total = roster(s(q, "activityId")).size();
            int answered = submitted(s(q, "Id")).size();
            JsonArray list = new JsonArray();
            for (JsonElement e : q.getAsJsonArray("questions")) {
                JsonObject ques = e.getAsJsonObject();
                JsonObject x = new JsonObject();
                x.addProperty("questionId", s(ques, "Id"));
                x.addProperty("title", s(ques, "Title"));
                x.addProperty("stuAnwerCount", answers(q, s(ques, "Id")).size());
                list.add(x);
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", s(q, "Title"));
            data.addProperty("openClassStuCount", total);
            data.addProperty("stuAnwerCount", answered);
            data.addProperty("unSubmitStuCount", total - answered);
            data.add("questionList", list);
            JsonObject o = ok("获取成功");
            o.add("data", data);
            return o;
        });
        r.on(FT2 + "questionnaireQuestionStatis", req -> {
            // the question may come in questionId or (as the statistics screen sends it) in activityId
            JsonObject q = null;
            JsonObject ques = null;
            for (JsonObject row : store.table("ftQuestionnaires")) {
                for (JsonElement e : row.getAsJsonArray("questions")) {
                    String id = s(e.getAsJsonObject(), "Id");
                    if (id.equals(req.param("questionId", "")) || id.equals(req.param("activityId", ""))) {
                        q = row;
                        ques = e.getAsJsonObject();
                    }
                }
            }
            if (ques == null) {
                return fail("题目不存在");
            }
            List<String> given = answers(q, s(ques, "Id"));
            JsonArray options = new JsonArray();
            for (JsonElement e : docs(ques, "DataJson")) {
                JsonObject opt = e.getAsJsonObject();
                int n = 0;
                for (String a : given) {
                    if (split(a).contains(s(opt, "SortOrder"))) {
                        n++;
                    }
                }
                JsonObject x = new JsonObject();
                x.addProperty("Content", s(opt, "Content"));
                x.addProperty("SortOrder", i(opt, "SortOrder"));
                x.addProperty("StuChoiceCount", n);
                options.add(x);
            }
            int total = roster(s(q, "activityId")).size();
            int answered = submitted(s(q, "Id")).size();
            JsonObject data = new JsonObject();
            data.addProperty("title", s(ques, "Title"));
            data.addProperty("questionType", i(ques, "QuestionType"));
            data.addProperty("openClassStuCount", total);
            data.addProperty("stuAnwerCount", given.size());
            data.addProperty("unSubmitStuCount", total - answered);
            data.add("dataJson", options);
            JsonObject o = ok("获取成功");
            o.add("data", data);
            return o;
        });

        // ---- courseware, homework and exams of a session ----
        r.on(FT2 + "getCourseModuleList", req -> {
            JsonObject f = store.first("zjyFaceTeaches", "Id", req.param("activityId", ""));
            JsonArray list = new JsonArray();
            for (JsonObject m : store.find("zjyModules", "courseOpenId", s(f, "courseOpenId"))) {
                list.add(m.deepCopy());
            }
            JsonObject o = ok("获取成功");
            o.add("moduleList", list);
            return o;
        });
        r.on("newmobileapi/AssistTeacher/getTopicListByModuleId", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : store.find("zjyTopics", "moduleId", req.param("moduleId", ""))) {
                list.add(t.deepCopy());
            }
            JsonObject o = ok("获取成功");
            o.add("topicList", list);
            return o;
        });
        r.on("newmobileapi/AssistTeacher/getCellListByTopicId", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : store.find("zjyCells", "topicId", req.param("topicId", ""))) {
                list.add(c.deepCopy());
            }
            JsonObject o = ok("获取成功");
            o.add("cellList", list);
            return o;
        });
        r.on(FT2 + "saveFaceTeachCell", req -> link(req, "ftFaceCells", "cellId", req.param("cellIds", ""), "zjyCells", "请选择课件"));
        r.on(FT2 + "getFaceTeachCellList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject l : store.find("ftFaceCells", "activityId", req.param("activityId", ""), "classState", req.param("classState", ""))) {
                JsonObject c = store.first("zjyCells", "cellId", s(l, "cellId"));
                if (c != null) {
                    JsonObject x = c.deepCopy();
                    x.addProperty("isAllowDownLoad", true);
                    list.add(x);
                }
            }
            JsonObject o = ok("获取成功");
            o.add("dataList", list);
            return o;
        });
        r.on(FT2 + "deleteFaceTeachCell", req -> unlink("ftFaceCells", req.param("activityId", ""), "cellId", req.param("cellId", "")));

        r.on(FT2 + "getHomeworkList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject h : store.find("zjyHomeworks", "courseOpenId", req.param("courseOpenId", ""))) {
                JsonObject x = new JsonObject();
                x.addProperty("Id", s(h, "homeworkId"));
                x.addProperty("Title", s(h, "title"));
                x.addProperty("homeworkType", i(h, "homeworkType"));
                x.addProperty("Remark", s(h, "remark"));
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("list", list);
            return o;
        });
        r.on(FT2 + "saveFaceTeachHomework", req -> link(req, "ftFaceHomeworks", "homeworkId", req.param("homeworkIds", ""), "zjyHomeworks", "请选择作业"));
        r.on(FT2 + "getFaceTeachHomeworkList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject l : store.find("ftFaceHomeworks", "activityId", req.param("activityId", ""), "classState", req.param("classState", ""))) {
                JsonObject h = store.first("zjyHomeworks", "homeworkId", s(l, "homeworkId"));
                if (h != null) {
                    JsonObject x = new JsonObject();
                    x.addProperty("homeworkId", s(h, "homeworkId"));
                    x.addProperty("homeworkTitle", s(h, "title"));
                    x.addProperty("homeworkType", i(h, "homeworkType"));
                    x.addProperty("ztWay", i(h, "ztWay"));
                    x.addProperty("resId", "");
                    x.addProperty("paperType", 1);
                    x.addProperty("replyCount", store.find("zjyHomeworkAnswers", "homeworkId", s(h, "homeworkId")).size());
                    x.addProperty("limitTime", s(h, "endDate"));
                    list.add(x);
                }
            }
            JsonObject o = ok("获取成功");
            o.add("homeworkList", list);
            return o;
        });
        r.on(FT2 + "deleteFaceHomework", req -> unlink("ftFaceHomeworks", req.param("activityId", ""), "homeworkId", req.param("homeworkId", "")));

        r.on(FT2 + "getOnlineExamList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : store.find("zjyExams", "courseOpenId", req.param("courseOpenId", ""))) {
                JsonObject x = new JsonObject();
                x.addProperty("Id", s(e, "examId"));
                x.addProperty("Title", s(e, "title"));
                x.addProperty("examType", i(e, "examType"));
                x.addProperty("Remark", s(e, "remark"));
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("list", list);
            return o;
        });
        r.on(FT2 + "saveFaceTeachExam", req -> link(req, "ftFaceExams", "examId", req.param("examIds", ""), "zjyExams", "请选择考试"));
        r.on(FT2 + "getFaceTeachExamList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject l : store.find("ftFaceExams", "activityId", req.param("activityId", ""), "classState", req.param("classState", ""))) {
                JsonObject e = store.first("zjyExams", "examId", s(l, "examId"));
                if (e != null) {
                    JsonObject x = new JsonObject();
                    x.addProperty("examId", s(e, "examId"));
                    x.addProperty("examTitle", s(e, "title"));
                    x.addProperty("objectiveId", s(e, "examId"));
                    x.addProperty("subjectiveId", "");
                    x.addProperty("totalScore", String.valueOf(WebcenterEndpoints.paperTotal(store.first("webExamPapers", "examId", s(e, "examId")))));
                    x.addProperty("examType", i(e, "examType"));
                    x.addProperty("ztWay", i(e, "ztWay"));
                    list.add(x);
                }
            }
            JsonObject o = ok("获取成功");
            o.add("examList", list);
            return o;
        });
        r.on(FT2 + "deleteFaceTeachExam", req -> unlink("ftFaceExams", req.param("activityId", ""), "examId", req.param("examId", "")));
    }

    // ---------------------------------------------------------------- brainstorm / discussion

    private JsonObject flexible(JsonObject row) {
        JsonObject x = new JsonObject();
        x.addProperty("Id", s(row, "Id"));
        x.addProperty("Title", s(row, "Title"));
        x.addProperty("Content", s(row, "Content"));
        x.addProperty("DateCreated", s(row, "DateCreated"));
        x.addProperty("State", i(row, "State"));
        x.add("DocJson", docs(row));
        return x;
    }

    private JsonArray replies(String discussId, String parentId) {
        JsonObject d = store.first("ftDiscusses", "Id", discussId);
        JsonArray list = new JsonArray();
        for (JsonObject rep : store.find("ftDiscussReplies", "discussId", discussId, "parentId", parentId)) {
            JsonObject user = store.first("users", "userId", s(rep, "creatorId"));
            JsonObject stu = stu(s(d, "activityId"), s(rep, "creatorId"));
            JsonObject x = new JsonObject();
            x.addProperty("Id", s(rep, "Id"));
            x.addProperty("DiscussId", discussId);
            x.addProperty("ParentId", parentId);
            x.addProperty("CreatorId", s(rep, "creatorId"));
            x.addProperty("CreatorName", user != null ? s(user, "displayName") : s(stu, "name"));
            x.addProperty("AvatarUrl", s(user, "avatorUrl"));
            x.addProperty("Content", s(rep, "Content"));
            x.addProperty("DateCreated", s(rep, "DateCreated"));
            x.addProperty("PerformanceScore", i(rep, "PerformanceScore"));
            x.add("DocJson", docs(rep));
            list.add(x);
        }
        return list;
    }

    /** Gives the comma-separated reply rows the score (a brainstorm's or a discussion's). */
    private Object score(String table, String ids, String score) {
        int value;
        try {
            value = Integer.parseInt(score.trim());
        } catch (NumberFormatException e) {
            return fail("请选择分数");
        }
        int n = 0;
        for (String id : split(ids)) {
            for (JsonObject rep : store.find(table, "Id", id)) {
                rep.addProperty("PerformanceScore", value);
                rep.addProperty("IsScore", 1);
                n++;
            }
        }
        return n > 0 ? ok("评分成功") : fail("请选择学生");
    }

    // ---------------------------------------------------------------- vote

    private JsonObject voteInfo(JsonObject vote, String stuId) {
        JsonObject x = new JsonObject();
        String activityId = s(vote, "activityId");
        x.addProperty("Id", s(vote, "Id"));
        x.addProperty("CourseOpenId", s(vote, "courseOpenId"));
        x.addProperty("ActivityId", activityId);
        x.addProperty("Title", s(vote, "Title"));
        x.addProperty("VoteContent", s(vote, "VoteContent"));
        x.addProperty("State", i(vote, "State"));
        x.addProperty("VoteType", i(vote, "VoteType"));
        x.addProperty("SelectType", i(vote, "SelectType"));
        JsonArray data = new JsonArray();
        for (JsonElement e : vote.getAsJsonArray("options")) {
            JsonObject opt = new JsonObject();
            opt.addProperty("sortOrder", s(e.getAsJsonObject(), "SortOrder"));
            opt.addProperty("content", s(e.getAsJsonObject(), "Content"));
            opt.addProperty("voteType", i(vote, "VoteType"));
            data.add(opt);
        }
        x.addProperty("OptionNumber", data.size());
        x.addProperty("DataJson", data.toString());
        x.addProperty("StuCount", roster(activityId).size());
        x.addProperty("VoteStuCount", store.find("ftVoteStus", "voteId", s(vote, "Id")).size());
        JsonObject mine = stuId.isEmpty() ? null : store.first("ftVoteStus", "voteId", s(vote, "Id"), "stuId", stuId);
        x.addProperty("StuVoteContent", s(mine, "answer"));
        x.add("DocJson", docs(vote));
        return x;
    }

    // ---------------------------------------------------------------- questionnaire

    /** The questionnaire named by any of the params the screens put its id in. */
    private JsonObject questionnaire(Request req) {
        for (String p : new String[]{"questionnaireId", "courseOpenId", "activityId"}) {
            JsonObject q = store.first("ftQuestionnaires", "Id", req.param(p, ""));
            if (q != null) {
                return q;
            }
        }
        return null;
    }

    /** The session named by the first of the params that holds a session id. */
    private String session(Request req, String... params) {
        for (String p : params) {
            if (store.first("zjyFaceTeaches", "Id", req.param(p, "")) != null) {
                return req.param(p, "");
            }
        }
        return req.param(params[0], "");
    }

    /** The students who submitted the questionnaire. */
    private Set<String> submitted(String questionnaireId) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject stu : store.find("ftQuestionnaireStus", "questionnaireId", questionnaireId)) {
            if (i(stu, "State") == 1) {
                out.add(s(stu, "StuId"));
            }
        }
        return out;
    }

    /** The submitted answers to one question. */
    private List<String> answers(JsonObject q, String questionId) {
        List<String> out = new ArrayList<>();
        for (JsonObject stu : store.find("ftQuestionnaireStus", "questionnaireId", s(q, "Id"))) {
            if (i(stu, "State") == 1) {
                JsonObject a = store.first("ftQuestionnaireAnswers", "questionnaireStuId", s(stu, "Id"), "quesId", questionId);
                if (a != null) {
                    out.add(s(a, "Answer"));
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- session links

    /** Adds the listed course items (rows of source) to the session under the tab (classState); an item already there under that tab stays once. */
    private Object link(Request req, String table, String field, String ids, String source, String empty) {
        String activityId = req.param("activityId", "");
        String classState = req.param("classState", "");
        if (store.first("zjyFaceTeaches", "Id", activityId) == null) {
            return fail("课堂教学不存在");
        }
        List<String> list = split(ids);
        if (list.isEmpty()) {
            return fail(empty);
        }
        for (String id : list) {
            if (store.first(source, field, id) == null) {
                return fail("所选内容不存在");
            }
        }
        for (String id : list) {
            if (store.first(table, "activityId", activityId, field, id, "classState", classState) == null) {
                JsonObject l = new JsonObject();
                l.addProperty("activityId", activityId);
                l.addProperty(field, id);
                l.addProperty("classState", classState);
                l.addProperty("DateCreated", now());
                store.insert(table, l);
            }
        }
        return ok("添加成功");
    }

    private Object unlink(String table, String activityId, String field, String id) {
        return store.delete(table, "activityId", activityId, field, id) > 0 ? ok("删除成功") : fail("内容不存在");
    }

    // ---------------------------------------------------------------- roster

    /** The students of the classes a session is held for: stuId, stuNo, name, avator, openClassName. */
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
                // a student without a picture of his own gets the default one
                x.addProperty("avator", user != null ? s(user, "avatorUrl") : "https://zjy.example/avatar/default.png");
                x.addProperty("openClassName", s(clazz, "openClassName"));
                out.add(x);
            }
        }
        return out;
    }

    private JsonObject stu(String activityId, String stuId) {
        for (JsonObject x : roster(activityId)) {
            if (stuId.equals(s(x, "stuId"))) {
                return x;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private Object setState(String table, String id, int state, String msg) {
        JsonObject row = store.first(table, "Id", id);
        if (row == null) {
            return fail("活动不存在");
        }
        row.addProperty("State", state);
        return ok(msg);
    }

    private static JsonArray docs(JsonObject d) {
        return docs(d, "DocJson");
    }

    private static JsonArray docs(JsonObject d, String field) {
        if (d == null || !d.has(field) || d.get(field).isJsonNull()) {
            return new JsonArray();
        }
        JsonElement e = d.get(field);
        return e.isJsonArray() ? e.getAsJsonArray() : array(e.getAsString());
    }

    private static JsonArray array(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static JsonObject json(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String p : (csv == null ? "" : csv).split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    private static int i(JsonObject o, String f) {
        try {
            return o == null || !o.has(f) || o.get(f).isJsonNull() ? 0 : o.get(f).getAsInt();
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
