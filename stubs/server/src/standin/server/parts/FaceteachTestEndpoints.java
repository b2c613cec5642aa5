package standin.server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import standin.server.Endpoints;
import standin.server.Routes;
import standin.server.Store;

import static standin.server.parts.FaceteachGradeEndpoints.fail;
import static standin.server.parts.FaceteachGradeEndpoints.json;
import static standin.server.parts.FaceteachGradeEndpoints.now;
import static standin.server.parts.FaceteachGradeEndpoints.ok;
import static standin.server.parts.FaceteachGradeEndpoints.parseInt;
import static standin.server.parts.FaceteachGradeEndpoints.round;
import static standin.server.parts.FaceteachGradeEndpoints.s;
import static standin.server.parts.FaceteachGradeEndpoints.split;

/**
 * Stand-in API server: the faceteach teacher's class tests. Seed table ftQuestions {Id,
 * courseOpenId, Title, questionType (1 single, 2 multiple, 3 judge), defficultyLevel (1..5),
 * knowledgeId, knowledgeTitle, Answer, resultAnalysis, dataJson ("[{Content, IsAnswer}]", "[]" for
 * judge)}; Answer: option indexes "0,2" for choices, "1" true / "0" false for judge. Own tables:
 * ftClassTests {Id, activityId, courseOpenId, Title, State (1 saved, 2 running, 3 ended),
 * ClassState, ViewAnswer, CreatorId, CreatorName, DateCreated, questionIds (csv of ftQuestions ids), questions
 * [{Id, questionId, Score}]} and ftTestAnswers {testId, questionId, stuId, answer (as Answer), right
 * (1/0), useTime (seconds, optional), DateCreated}: the answers the students hand in. Results and
 * statistics are computed from ftTestAnswers. Knowledge points come from the student side's
 * WrongQuestion/getKnowledgeList (ftKnowledges).
 */
public class FaceteachTestEndpoints implements Endpoints {
    private static final String FT = "newmobileapi/FaceTeach/";
    private static final String FT_LOWER = "newmobileapi/faceteach/";
    private Store store;

    @Override
    public void register(Routes r) {
        store = r.store();
        r.on(FT_LOWER + "getClassTestList", req -> {
            String activityId = req.param("activityId", "");
            String classState = req.param("classState", "");
            JsonArray list = new JsonArray();
            for (JsonObject t : store.find("ftClassTests", "activityId", activityId)) {
                if (t.has("ClassState") && !classState.isEmpty() && !classState.equals(s(t, "ClassState"))) {
                    continue;
                }
                JsonObject x = new JsonObject();
                x.addProperty("Id", s(t, "Id"));
                x.addProperty("ActivityId", activityId);
                x.addProperty("CourseOpenId", s(t, "courseOpenId"));
                x.addProperty("CreatorId", s(t, "CreatorId"));
                x.addProperty("CreatorName", s(t, "CreatorName"));
                x.addProperty("DateCreated", s(t, "DateCreated"));
                x.addProperty("MakeStuCount", takers(t).size());
                x.addProperty("SourceType", 2);
                x.addProperty("State", FaceteachGradeEndpoints.num(t, "State"));
                x.addProperty("Title", s(t, "Title"));
                x.addProperty("ViewAnswer", 2);
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.addProperty("openClassStuCount", roster(activityId).size());
            o.add("list", list);
            return o;
        });
        r.on(FT_LOWER + "delClassTest", req -> {
            String id = req.param("Id", "");
            if (store.delete("ftClassTests", "Id", id) == 0) {
                return fail("测验不存在");
            }
            store.delete("ftTestAnswers", "testId", id);
            return ok("删除成功");
        });
        r.on(FT + "getCourseFixedQuestionList", req -> {
            int type = req.intParam("questionType", 0);
            int level = req.intParam("defficultyLevel", 0);
            List<String> knowledge = split(req.param("knowledgeIds", ""));
            JsonArray list = new JsonArray();
            for (JsonObject q : store.find("ftQuestions", "courseOpenId", req.param("courseOpenId", ""))) {
                int qt = FaceteachGradeEndpoints.num(q, "questionType");
                if ((type > 0 ? qt != type : qt < 1 || qt > 3)
                        || (level > 0 && FaceteachGradeEndpoints.num(q, "defficultyLevel") != level)
                        || (!knowledge.isEmpty() && !knowledge.contains(s(q, "knowledgeId")))) {
                    continue;
                }
                list.add(question(q));
            }
            JsonObject o = ok("获取成功");
            o.add("questionList", list);
            return o;
        });
        r.on(FT + "addClassTest", req -> {
            JsonObject d = json(req.param("data", "{}"));
            JsonArray qs = array(req.param("questionData", "[]"));
            if (s(d, "Title").trim().isEmpty()) {
                return fail("请添加标题！");
            }
            if (qs.size() == 0) {
                return fail("请选择题目");
            }
            JsonObject t = store.first("ftClassTests", "Id", s(d, "Id"));
            if (t == null) {
                t = new JsonObject();
                t.addProperty("Id", store.nextId());
                t.addProperty("activityId", s(d, "ActivityId"));
                t.addProperty("courseOpenId", s(d, "CourseOpenId"));
                t.addProperty("CreatorId", s(d, "CreatorId"));
                t.addProperty("CreatorName", s(d, "CreatorName"));
                t.addProperty("ClassState", s(d, "ClassState"));
                t.addProperty("DateCreated", now());
                store.insert("ftClassTests", t);
            }
            t.addProperty("Title", s(d, "Title"));
            t.addProperty("State", FaceteachGradeEndpoints.num(d, "state") == 2 ? 2 : 1);
            t.addProperty("ViewAnswer", FaceteachGradeEndpoints.num(d, "ViewAnswer"));
            JsonArray questions = new JsonArray();
            List<String> ids = new ArrayList<>();
            for (JsonElement e : qs) {
                JsonObject q = e.getAsJsonObject();
                if (store.first("ftQuestions", "Id", s(q, "questionId")) == null) {
                    return fail("题目不存在");
                }
                JsonObject x = new JsonObject();
                x.addProperty("Id", s(q, "Id").isEmpty() ? store.nextId() : s(q, "Id"));
                x.addProperty("questionId", s(q, "questionId"));
                x.addProperty("Score", FaceteachGradeEndpoints.num(q, "Score"));
                questions.add(x);
                ids.add(s(q, "questionId"));
            }
            t.add("questions", questions);
            t.addProperty("questionIds", String.join(",", ids));
            JsonObject info = new JsonObject();
            info.addProperty("classTestId", s(t, "Id"));
            info.addProperty("title", s(t, "Title"));
            info.addProperty("creatorId", s(t, "CreatorId"));
            info.addProperty("openClassStuCount", roster(s(t, "activityId")).size());
            JsonObject o = ok(t.get("State").getAsInt() == 2 ? "发布成功" : "保存成功");
            o.add("classTestInfo", info);
            return o;
        });
        r.on(FT + "getClassTestData", req -> {
            JsonObject t = store.first("ftClassTests", "Id", req.param("classTestId", ""));
            if (t == null) {
                return fail("测验不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("Id", s(t, "Id"));
            info.addProperty("dateCreated", s(t, "DateCreated"));
            info.addProperty("title", s(t, "Title"));
            info.addProperty("creatorId", s(t, "CreatorId"));
            info.addProperty("creatorName", s(t, "CreatorName"));
            JsonArray list = new JsonArray();
            for (JsonObject tq : testQuestions(t)) {
                JsonObject x = question(bank(tq));
                x.addProperty("Id", s(tq, "Id"));
                x.addProperty("classTestId", s(t, "Id"));
                x.addProperty("questionId", s(tq, "questionId"));
                x.addProperty("Score", FaceteachGradeEndpoints.num(tq, "Score"));
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("classTestInfo", info);
            o.add("classTestQuestionList", list);
            return o;
        });
        r.on(FT + "closeClassTest", req -> {
            JsonObject t = store.first("ftClassTests", "Id", req.param("classTestId", ""));
            if (t == null) {
                return fail("测验不存在");
            }
            t.addProperty("State", 3);
            return ok("测验已结束");
        });
        r.on(FT + "getClassTestStuList", req -> {
            JsonObject t = store.first("ftClassTests", "Id", req.param("classTestId", ""));
            if (t == null) {
                return fail("测验不存在");
            }
            Set<String> took = takers(t);
            JsonArray done = new JsonArray();
            JsonArray notDone = new JsonArray();
            for (JsonObject stu : roster(s(t, "activityId"))) {
                String stuId = s(stu, "stuId");
                JsonObject x = new JsonObject();
                x.addProperty("stuId", stuId);
                x.addProperty("stuNo", s(stu, "stuNo"));
                x.addProperty("stuName", s(stu, "name"));
                x.addProperty("avatorUrl", s(stu, "avator"));
                if (took.contains(stuId)) {
                    x.addProperty("score", FaceteachGradeEndpoints.fmt(score(t, stuId)));
                    x.addProperty("usetime", String.valueOf(useTime(t, stuId)));
                    done.add(x);
                } else {
                    notDone.add(x);
                }
            }
            JsonObject o = ok("获取成功");
            o.addProperty("classTestStuCount", done.size());
            o.addProperty("unClassTestStuCount", notDone.size());
            o.add("classTestStuList", done);
            o.add("unClassTestStuList", notDone);
            return o;
        });
        r.on(FT + "classTestStatis", req -> {
            JsonObject t = store.first("ftClassTests", "Id", req.param("classTestId", ""));
            if (t == null) {
                return fail("测验不存在");
            }
            Set<String> took = takers(t);
            double total = 0;
            for (JsonObject tq : testQuestions(t)) {
                total += FaceteachGradeEndpoints.num(tq, "Score");
            }
            int[] buckets = new int[5];
            double scoreSum = 0;
            long timeSum = 0;
            for (String stuId : took) {
                double sc = score(t, stuId);
                scoreSum += sc;
                timeSum += useTime(t, stuId);
                double pct = total == 0 ? 0 : 100 * sc / total;
                buckets[pct < 20 ? 0 : pct < 40 ? 1 : pct < 60 ? 2 : pct < 80 ? 3 : 4]++;
            }
            JsonArray questions = new JsonArray();
            for (JsonObject tq : testQuestions(t)) {
                JsonObject x = new JsonObject();
                x.addProperty("questionId", s(tq, "questionId"));
                x.addProperty("stuAnwerRightCount", rightCount(t, s(tq, "questionId")));
                x.addProperty("title", s(bank(tq), "Title"));
                questions.add(x);
            }
            int classCount = roster(s(t, "activityId")).size();
            JsonObject d = new JsonObject();
            d.addProperty("averageScore", took.isEmpty() ? 0 : round(scoreSum / took.size()));
            d.addProperty("averageUseTime", took.isEmpty() ? 0 : round((double) timeSum / took.size()));
            d.addProperty("lessThan20StuCount", buckets[0]);
            d.addProperty("from20To40StuCount", buckets[1]);
            d.addProperty("from40To60StuCount", buckets[2]);
            d.addProperty("from60To80StuCount", buckets[3]);
            d.addProperty("greaterThan80StuCount", buckets[4]);
            d.addProperty("openClassStuCount", classCount);
            d.addProperty("unSubmitStuCount", classCount - took.size());
            d.add("classTestQuestionList", questions);
            JsonObject o = ok("获取成功");
            o.add("data", d);
            return o;
        });
        r.on(FT + "classTestQuestionStatis", req -> {
            JsonObject t = store.first("ftClassTests", "Id", req.param("classTestId", ""));
            String questionId = req.param("questionId", "");
            JsonObject q = store.first("ftQuestions", "Id", questionId);
            if (t == null || q == null || !split(s(t, "questionIds")).contains(questionId)) {
                return fail("题目不存在");
            }
            List<JsonObject> answers = store.find("ftTestAnswers", "testId", s(t, "Id"), "questionId", questionId);
            JsonArray options = new JsonArray();
            List<String> contents = contents(q);
            List<Integer> right = chosen(q, s(q, "Answer"));
            for (int i = 0; i < contents.size(); i++) {
                int n = 0;
                for (JsonObject a : answers) {
                    n += chosen(q, s(a, "answer")).contains(i) ? 1 : 0;
                }
                JsonObject x = new JsonObject();
                x.addProperty("SortOrder", i);
                x.addProperty("Content", contents.get(i));
                x.addProperty("IsAnswer", right.contains(i));
                x.addProperty("StuChoiceCount", n);
                options.add(x);
            }
            int classCount = roster(s(t, "activityId")).size();
            JsonObject d = new JsonObject();
            d.addProperty("stuAnwerRightCount", rightCount(t, questionId));
            d.addProperty("title", s(q, "Title"));
            d.addProperty("openClassStuCount", classCount);
            d.addProperty("unSubmitStuCount", classCount - answers.size());
            d.addProperty("questionType", FaceteachGradeEndpoints.num(q, "questionType"));
            d.add("dataJson", options);
            JsonObject o = ok("获取成功");
            o.add("data", d);
            return o;
        });
        r.on(FT + "getOptionStuStatis", req -> {
            JsonObject t = store.first("ftClassTests", "Id", req.param("classTestId", ""));
            String questionId = req.param("questionId", "");
            JsonObject q = store.first("ftQuestions", "Id", questionId);
            if (t == null || q == null) {
                return fail("题目不存在");
            }
            Map<Integer, List<String>> byOption = new LinkedHashMap<>();
            for (int i = 0; i < contents(q).size(); i++) {
                byOption.put(i, new ArrayList<>());
            }
            byOption.put(-1, new ArrayList<>());
            for (JsonObject stu : roster(s(t, "activityId"))) {
                JsonObject a = store.first("ftTestAnswers", "testId", s(t, "Id"), "questionId", questionId, "stuId", s(stu, "stuId"));
                List<Integer> picked = a == null ? new ArrayList<>() : chosen(q, s(a, "answer"));
                if (picked.isEmpty()) {
                    byOption.get(-1).add(s(stu, "name"));
                }
                for (int i : picked) {
                    if (byOption.containsKey(i)) {
                        byOption.get(i).add(s(stu, "name"));
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, List<String>> e : byOption.entrySet()) {
                JsonObject x = new JsonObject();
                x.addProperty("option", e.getKey());
                x.addProperty("stuList", String.join(",", e.getValue()));
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("optionStuList", list);
            return o;
        });
        // a student's answers to a class test: his report (the app's path) and the teacher's view of them
        standin.server.Endpoint stuAnswers = req -> {
            JsonObject t = store.first("ftClassTests", "Id", req.param("classTestId", ""));
            String stuId = req.param("stuId", "");
            if (t == null) {
                return fail("测验不存在");
            }
            JsonArray list = new JsonArray();
            int total = 0, got = 0, rights = 0;
            String handedIn = "";
            for (JsonObject tq : testQuestions(t)) {
                JsonObject q = bank(tq);
                JsonObject a = store.first("ftTestAnswers", "testId", s(t, "Id"), "questionId", s(tq, "questionId"), "stuId", stuId);
                boolean right = a != null && FaceteachGradeEndpoints.num(a, "right") == 1;
                total += FaceteachGradeEndpoints.num(tq, "Score");
                got += right ? FaceteachGradeEndpoints.num(tq, "Score") : 0;
                rights += right ? 1 : 0;
                handedIn = a == null ? handedIn : s(a, "DateCreated");
                JsonObject x = question(q);
                x.addProperty("dateCreated", a == null ? "" : s(a, "DateCreated"));
                x.addProperty("totalScore", String.valueOf(FaceteachGradeEndpoints.num(tq, "Score")));
                x.addProperty("getScore", String.valueOf(right ? FaceteachGradeEndpoints.num(tq, "Score") : 0));
                x.addProperty("isRight", right ? 1 : 0);
                x.addProperty("answer", a == null ? "-1" : s(a, "answer"));
                x.addProperty("rightAnswer", s(q, "Answer"));
                list.add(x);
            }
            JsonObject info = new JsonObject();
            info.addProperty("classTestTitle", s(t, "Title"));
            info.addProperty("dateCreated", handedIn);
            info.addProperty("getTotalScore", got);
            info.addProperty("questionCount", list.size());
            info.addProperty("rightQuestionCount", rights);
            info.addProperty("testTotalScore", total);
            JsonObject stu = store.first("users", "userId", stuId);
            JsonObject stuInfo = new JsonObject();
            stuInfo.addProperty("stuId", stuId);
            stuInfo.addProperty("stuName", s(stu, "displayName"));
            stuInfo.addProperty("stuNo", s(stu, "employeeNumber"));
            JsonObject o = ok("获取成功");
            o.add("stuAnswerInfo", info);
            o.add("stuInfo", stuInfo);
            o.add("stuQuestionList", list);
            return o;
        };
        r.on(FT + "getStuAnswerList", stuAnswers);
        r.on(FT_LOWER + "getStuAnswerList", stuAnswers);
    }

    /** A bank question as the app's question lists read it. */
    private static JsonObject question(JsonObject q) {
        JsonObject x = new JsonObject();
        x.addProperty("Id", s(q, "Id"));
        x.addProperty("courseOpenId", s(q, "courseOpenId"));
        x.addProperty("Title", s(q, "Title"));
        x.addProperty("questionType", FaceteachGradeEndpoints.num(q, "questionType"));
        x.addProperty("defficultyLevel", s(q, "defficultyLevel"));
        x.addProperty("knowledgeTitle", s(q, "knowledgeTitle"));
        x.addProperty("Answer", s(q, "Answer"));
        x.addProperty("resultAnalysis", s(q, "resultAnalysis"));
        x.addProperty("dataJson", s(q, "dataJson"));
        return x;
    }

    private List<JsonObject> testQuestions(JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        if (t.has("questions")) {
            for (JsonElement e : t.getAsJsonArray("questions")) {
                out.add(e.getAsJsonObject());
            }
        } else {
            for (String id : split(s(t, "questionIds"))) {
                JsonObject x = new JsonObject();
                x.addProperty("Id", id);
                x.addProperty("questionId", id);
                x.addProperty("Score", 5);
                out.add(x);
            }
        }
        return out;
    }

    private JsonObject bank(JsonObject testQuestion) {
        JsonObject q = store.first("ftQuestions", "Id", s(testQuestion, "questionId"));
        return q == null ? new JsonObject() : q;
    }

    /** The option texts: the judge pair for a judge question. */
    private static List<String> contents(JsonObject q) {
        List<String> out = new ArrayList<>();
        if (FaceteachGradeEndpoints.num(q, "questionType") == 3) {
            out.add("对");
            out.add("错");
            return out;
        }
        for (JsonElement e : array(s(q, "dataJson"))) {
            out.add(s(e.getAsJsonObject(), "Content"));
        }
        return out;
    }

    /** The option indexes an answer names (judge: "1" is the first option, "0" the second). */
    private static List<Integer> chosen(JsonObject q, String answer) {
        List<Integer> out = new ArrayList<>();
        if (FaceteachGradeEndpoints.num(q, "questionType") == 3) {
            if ("1".equals(answer.trim())) {
                out.add(0);
            } else if ("0".equals(answer.trim())) {
                out.add(1);
            }
            return out;
        }
        for (String p : split(answer)) {
            out.add(parseInt(p));
        }
        return new ArrayList<>(new TreeSet<>(out));
    }

    private Set<String> takers(JsonObject t) {
        Set<String> who = new LinkedHashSet<>();
        for (JsonObject a : store.find("ftTestAnswers", "testId", s(t, "Id"))) {
            who.add(s(a, "stuId"));
        }
        return who;
    }

    /** A student's points: the scores of the questions he answered right. */
    private double score(JsonObject t, String stuId) {
        double sum = 0;
        for (JsonObject tq : testQuestions(t)) {
            JsonObject a = store.first("ftTestAnswers", "testId", s(t, "Id"), "questionId", s(tq, "questionId"), "stuId", stuId);
            if (a != null && FaceteachGradeEndpoints.num(a, "right") == 1) {
                sum += FaceteachGradeEndpoints.num(tq, "Score");
            }
        }
        return sum;
    }

    private long useTime(JsonObject t, String stuId) {
        long max = 0;
        for (JsonObject a : store.find("ftTestAnswers", "testId", s(t, "Id"), "stuId", stuId)) {
            max = Math.max(max, FaceteachGradeEndpoints.num(a, "useTime"));
        }
        return max;
    }

    private int rightCount(JsonObject t, String questionId) {
        int n = 0;
        for (JsonObject a : store.find("ftTestAnswers", "testId", s(t, "Id"), "questionId", questionId)) {
            n += FaceteachGradeEndpoints.num(a, "right") == 1 ? 1 : 0;
        }
        return n;
    }

    /** The students of the session's classes (the grades part's roster). */
    private List<JsonObject> roster(String activityId) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject f : store.find("zjyFaceTeaches", "Id", activityId)) {
            String cls = s(f, "openClassId");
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
                out.add(x);
            }
        }
        return out;
    }

    private static JsonArray array(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }
}
