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
 * questionnaire, vote, brainstorm reply). Tables:
 * ftQuestionnaires {Id, activityId, Title, State, questions:[{Id, QuestionType, Title, IsRequired, DataJson:[{Content, SortOrder}]}]},
 * ftQuestionnaireStus {Id, questionnaireId, StuId, State 0 answering / 1 submitted},
 * ftQuestionnaireAnswers {questionnaireStuId, quesId, UserId, Answer},
 * ftVotes {Id, activityId, Title, VoteContent, VoteType, SelectType, State, options:[{Content, SortOrder}]},
 * ftVoteStus {voteId, stuId, answer},
 * ftBrainStorms (the core's rows) and ftBrainStormStus {Id, ActivityId, BrainStormingId, StuId, StuName, Content, DocJson}.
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
