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
import standin.server.Request;
import standin.server.Routes;
import standin.server.Store;

/**
 * Stand-in API server: the zjy part's endpoints (ZjyHttpService and its ResHttpService; its loopj
 * HttpHelper has no callers). Works on the shared tables users, courses, classes, classTeachers and
 * classStudents, and on zjy's own: zjyTerms, zjyModules, zjyTopics, zjyCells, zjyCellLogs,
 * zjyHomeworks, zjyHomeworkAnswers, zjyExams, zjyExamAnswers, zjyFaceTeaches, zjyNotices,
 * zjyNoticeReads, zjyRegistrations, zjyNavigations (course guides).
 */
public class ZjyEndpoints implements Endpoints {
    private static final String API = "newmobileapi/";
    private Store store;

    @Override
    public void register(Routes r) {
        store = r.store();

        // ---- courses and classes (teacher) ----
        r.on(API + "designTeacher/getCourseData", req -> courseList(teacherCourses(req.param("userId"))));
        r.on(API + "teahomepager/getMyCourse", req -> courseList(teacherCourses(req.param("teaId"))));
        r.on(API + "teahomepager/getMyCourseList", req -> {
            // type 1: the courses the user leads (created), 2: the ones he teaches in but does not lead.
            String userId = req.param("userId", "");
            int type = req.intParam("type", 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : teacherCourses(userId)) {
                boolean main = userId.equals(s(c, "mainTeacherId"));
                if (main == (type == 1)) {
                    out.add(c);
                }
            }
            return courseList(out);
        });
        r.on(API + "assistTeacher/getCourseClassList", req -> {
            String userId = req.param("userId", "");
            String courseOpenId = req.param("courseOpenId", "");
            int state = req.intParam("openClassState", 1);
            JsonObject course = store.first("courses", "courseOpenId", courseOpenId);
            JsonArray list = new JsonArray();
            for (JsonObject c : store.find("classes", "courseOpenId", courseOpenId)) {
                if (c.has("openClassState") && c.get("openClassState").getAsInt() == state) {
                    list.add(classJson(c, userId));
                }
            }
            JsonObject o = ok("获取成功");
            o.add("classList", list);
            o.addProperty("isMainTeacher", course != null && userId.equals(s(course, "mainTeacherId")) ? 1 : 0);
            return o;
        });
        r.on(API + "teahomepager/getMyClassList", req -> {
            String teaId = req.param("teaId", "");
            String courseOpenId = req.param("courseOpenId", "");
            JsonArray list = new JsonArray();
            for (JsonObject c : teacherClasses(teaId)) {
                if (courseOpenId.isEmpty() || courseOpenId.equals(s(c, "courseOpenId"))) {
                    list.add(classJson(c, teaId));
                }
            }
            JsonObject o = ok("获取成功");
            o.add("classList", list);
            return o;
        });
        r.on(API + "designTeacher/deleteOpenClass", req -> {
            String id = req.param("openClassId", "");
            if (store.delete("classes", "openClassId", id) == 0) {
                return fail("班级不存在");
            }
            store.delete("classTeachers", "openClassId", id);
            store.delete("classStudents", "openClassId", id);
            return ok("删除成功");
        });
        r.on(API + "designTeacher/getTermList", req -> {
            JsonObject o = ok("获取成功");
            o.add("termList", array(store.table("zjyTerms")));
            return o;
        });
        r.on(API + "designTeacher/getOpenClassInfo", req -> {
            JsonObject c = store.first("classes", "openClassId", req.param("openClassId", ""));
            if (c == null) {
                return fail("班级不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("Id", s(c, "openClassId"));
            info.addProperty("Name", s(c, "openClassName"));
            info.addProperty("SchoolId", s(c, "schoolId"));
            JsonObject school = store.first("schools", "schoolId", s(c, "schoolId"));
            info.addProperty("SchoolName", s(school, "schoolName"));
            info.addProperty("TermId", s(c, "TermId"));
            info.addProperty("TermName", s(c, "TermName"));
            info.addProperty("TermCode", s(c, "TermCode"));
            putTeacher(info, "AssistTeacher", s(c, "assistTeacherId"));
            putTeacher(info, "CounsellorTeacher", s(c, "counsellorTeacherId"));
            JsonObject o = ok("获取成功");
            o.add("openClassInfo", info);
            return o;
        });
        r.on(API + "designTeacher/saveOpenClassInfo", req -> saveClass(req.param("data", "{}")));
        r.on(API + "designTeacher/getSchoolTeacherList", req -> {
            String schoolId = req.param("schoolId", "");
            String name = req.param("teacher", "");
            int page = Math.max(1, req.intParam("page", 1));
            int size = 20;
            List<JsonObject> teachers = new ArrayList<>();
            for (JsonObject u : store.find("users", "schoolId", schoolId)) {
                if ("2".equals(s(u, "userType")) && (name.isEmpty() || s(u, "displayName").contains(name))) {
                    teachers.add(u);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(teachers.size(), page * size); i++) {
                JsonObject u = teachers.get(i);
                JsonObject t = new JsonObject();
                t.addProperty("teaId", s(u, "userId"));
                t.addProperty("teaEmployeeNum", s(u, "employeeNumber"));
                t.addProperty("teaName", s(u, "displayName"));
                t.addProperty("avatorUrl", s(u, "avatorUrl"));
                list.add(t);
            }
            JsonObject pagination = new JsonObject();
            pagination.addProperty("totalCount", teachers.size());
            pagination.addProperty("pageSize", size);
            pagination.addProperty("pageIndex", page);
            JsonObject o = ok("获取成功");
            o.add("pagination", pagination);
            o.add("teacherList", list);
            return o;
        });
        r.on(API + "mobilelogin/getSchoolList", req -> {
            JsonObject o = ok("获取成功");
            o.add("list", array(store.table("schools")));
            return o;
        });

        // ---- class members and registrations ----
        r.on(API + "assistTeacher/getClassMemberList", req -> {
            String openClassId = req.param("openClassId", "");
            String name = req.param("stu", "");
            JsonArray list = new JsonArray();
            for (JsonObject cs : store.find("classStudents", "openClassId", openClassId)) {
                JsonObject u = store.first("users", "userId", s(cs, "stuId"));
                if (u == null || !(name.isEmpty() || s(u, "displayName").contains(name)
                        || s(u, "employeeNumber").contains(name))) {
                    continue;
                }
                JsonObject st = new JsonObject();
                st.addProperty("StuId", s(u, "userId"));
                st.addProperty("Name", s(u, "displayName"));
                st.addProperty("StuNo", s(u, "employeeNumber"));
                st.addProperty("Mobile", s(u, "mobile"));
                st.addProperty("UserName", s(u, "userName"));
                st.addProperty("QQ", s(u, "qq"));
                st.addProperty("Avator", s(u, "avatorUrl"));
                st.addProperty("StuNameInitials", initial(s(u, "displayName")));
                list.add(st);
            }
            JsonObject o = ok("获取成功");
            o.add("dataList", list);
            return o;
        });
        r.on(API + "assistTeacher/resetStuPassword", req -> {
            int n = 0;
            for (String id : req.param("stuIds", "").split(",")) {
                JsonObject change = new JsonObject();
                change.addProperty("password", "123456");
                n += store.update("users", "userId", id.trim(), change);
            }
            return n > 0 ? ok("重置成功，新密码为123456") : fail("学生不存在");
        });
        r.on(API + "registereduser/getRegStuByOpenClass", req -> {
            String teaId = req.param("teaId", "");
            String key = req.param("stuNoOrName", "");
            Set<String> mine = ids(teacherClasses(teaId), "openClassId");
            JsonArray list = new JsonArray();
            for (JsonObject g : store.table("zjyRegistrations")) {
                JsonObject x = registration(g);
                if (mine.contains(s(g, "openClassId")) && (key.isEmpty()
                        || s(x, "displayName").contains(key) || s(x, "employeeNumber").contains(key))) {
                    list.add(x);
                }
            }
            JsonObject o = ok("获取成功");
            o.add("gtClassUserList", list);
            return o;
        });
        r.on(API + "registereduser/auditsOpenClassStu", req -> {
            int n = 0;
            for (String id : req.param("gtStuIds", "").split(",")) {
                JsonObject g = store.first("zjyRegistrations", "gtStuId", id.trim());
                if (g == null) {
                    continue;
                }
                if (store.first("classStudents", "openClassId", s(g, "openClassId"), "stuId", s(g, "stuId")) == null) {
                    JsonObject cs = new JsonObject();
                    cs.addProperty("openClassId", s(g, "openClassId"));
                    cs.addProperty("courseOpenId", s(g, "courseOpenId"));
                    cs.addProperty("stuId", s(g, "stuId"));
                    cs.addProperty("stuNo", s(g, "employeeNumber"));
                    store.insert("classStudents", cs);
                }
                store.delete("zjyRegistrations", "gtStuId", id.trim());
                n++;
            }
            return n > 0 ? ok("审核通过") : fail("请选择学生");
        });
        r.on(API + "registereduser/ignoreOpenClassStu", req -> {
            int n = 0;
            for (String id : req.param("gtStuIds", "").split(",")) {
                n += store.delete("zjyRegistrations", "gtStuId", id.trim());
            }
            return n > 0 ? ok("已忽略") : fail("请选择学生");
        });

        // ---- students: courses, joining ----
        r.on(API + "student/getCourseList", req -> {
            String stuId = req.param("stuId", "");
            int isPass = req.intParam("isPass", 0);
            JsonArray list = new JsonArray();
            for (JsonObject cs : store.find("classStudents", "stuId", stuId)) {
                JsonObject c = store.first("classes", "openClassId", s(cs, "openClassId"));
                if (c == null || (isPass == 1) != ("2".equals(s(c, "openClassState")))) {
                    continue;
                }
                list.add(stuCourseJson(c, stuId));
            }
            JsonObject o = ok("获取成功");
            o.add("dataList", list);
            return o;
        });
        r.on(API + "student/joinOpenClassByCode", req -> {
            String code = req.param("InviteCode", "").trim();
            JsonObject c = code.isEmpty() ? null : store.first("classes", "InviteCode", code);
            return c == null ? fail("邀请码不正确，请核对后再输入") : join(c, req.param("stuId", ""));
        });
        r.on(API + "student/joinOpenClassByScan", req -> {
            JsonObject c = store.first("classes", "openClassId", req.param("openClassId", ""));
            return c == null ? fail("班级不存在") : join(c, req.param("stuId", ""));
        });

        // ---- directory ----
        r.on(API + "assistTeacher/getModuleListByClassId", req -> {
            String courseOpenId = courseOf(req.param("courseOpenId"), req.param("openClassId"));
            List<JsonObject> modules = store.find("zjyModules", "courseOpenId", courseOpenId);
            JsonArray list = new JsonArray();
            for (int i = 0; i < modules.size(); i++) {
                JsonObject m = modules.get(i).deepCopy();
                m.addProperty("isFirstModule", i == 0 ? 1 : 0);
                list.add(m);
            }
            JsonObject o = ok("获取成功");
            o.add("moduleList", list);
            return o;
        });
        r.on(API + "assistTeacher/getTopicListByModuleId", req -> {
            String moduleId = pick("zjyModules", "moduleId", req, "moduleId", "courseOpenId", "openClassId");
            JsonObject o = ok("获取成功");
            o.add("topicList", array(store.find("zjyTopics", "moduleId", moduleId)));
            return o;
        });
        r.on(API + "assistTeacher/getCellListByTopicId", req -> {
            String topicId = pick("zjyTopics", "topicId", req, "topicId", "courseOpenId", "openClassId");
            JsonArray list = new JsonArray();
            for (JsonObject c : store.find("zjyCells", "topicId", topicId)) {
                JsonObject cell = c.deepCopy();
                cell.addProperty("isStuSeeCell", req.param("stuId") == null ? 0
                        : store.first("zjyCellLogs", "cellId", s(c, "cellId"), "stuId", req.param("stuId")) != null ? 1 : 0);
                list.add(cell);
            }
            JsonObject o = ok("获取成功");
            o.add("cellList", list);
            return o;
        });
        r.on(API + "assistTeacher/canOpenCell", req -> {
            // The cell before this one must have been studied first (upCellId); the first cell opens.
            String up = req.param("upCellId", "");
            String user = req.param("userId", "");
            if (!up.isEmpty() && store.first("zjyCells", "cellId", up) != null
                    && store.first("zjyCellLogs", "cellId", up, "stuId", user) == null) {
                return fail("请先学习上一个单元");
            }
            return ok("可以学习");
        });
        r.on(API + "assistTeacher/getCellInfoByCellId", req -> {
            JsonObject c = store.first("zjyCells", "cellId", req.param("cellId", ""));
            if (c == null) {
                return fail("单元不存在");
            }
            JsonObject info = c.deepCopy();
            String stuId = req.param("stuId");
            boolean student = stuId != null && !stuId.isEmpty();
            info.addProperty("cellLogId", "");
            if (student) {
                // The student's progress as his reports (stuProcessCellLog) left it: the furthest
                // page, the time spent, and the place of the latest report.
                int pics = 0;
                long time = 0;
                JsonObject last = null;
                for (JsonObject l : store.find("zjyCellLogs", "cellId", s(c, "cellId"), "stuId", stuId)) {
                    if (l.has("studyNewlyPicNum")) {
                        pics = Math.max(pics, l.get("picNum").getAsInt());
                        time += l.get("studyCellTime").getAsLong();
                        last = l;
                    }
                }
                info.addProperty("stuCellPicCount", pics);
                info.addProperty("stuCellViewTime", time);
                info.addProperty("stuStudyNewlyPicNum", last == null ? 0 : last.get("studyNewlyPicNum").getAsInt());
                info.addProperty("stuStudyNewlyTime", last == null ? 0 : last.get("studyNewlyTime").getAsLong());
                JsonObject log = new JsonObject();
                log.addProperty("cellId", s(c, "cellId"));
                log.addProperty("stuId", stuId);
                log.addProperty("openClassId", req.param("openClassId", ""));
                log.addProperty("time", now());
                store.insert("zjyCellLogs", log);
                info.addProperty("cellLogId", s(log, "id"));
            }
            // The viewers send this token back with the student's progress (stuProcessCellLog).
            info.addProperty("token", student ? r.auth().issueToken(stuId) : "");
            JsonObject o = ok("获取成功");
            o.add("cellInfo", info);
            return o;
        });
        r.on(API + "assistTeacher/getCourseNavigation", req -> {
            JsonObject course = store.first("zjyNavigations", "courseOpenId", req.param("courseOpenId", ""));
            if (course == null) {
                return fail("该课程暂无导学");
            }
            JsonObject o = ok("获取成功");
            o.addProperty("thumbnail", s(course, "thumbnail"));
            o.addProperty("navigationUrl", s(course, "navigationUrl"));
            return o;
        });
        r.on(API + "Student/stuProcessCellLog", req -> {
            JsonObject log = new JsonObject();
            log.addProperty("cellId", req.param("cellId", ""));
            log.addProperty("stuId", userOfToken(r, req));
            log.addProperty("openClassId", req.param("openClassId", ""));
            log.addProperty("cellLogId", req.param("cellLogId", ""));
            log.addProperty("picNum", req.intParam("picNum", 0));
            log.addProperty("studyCellTime", req.intParam("studyCellTime", 0));
            log.addProperty("studyNewlyTime", req.intParam("studyNewlyTime", 0));
            log.addProperty("studyNewlyPicNum", req.intParam("studyNewlyPicNum", 0));
            log.addProperty("time", now());
            store.insert("zjyCellLogs", log);
            return ok("保存成功");
        });
        r.on(API + "AssistTeacher/updateDataByCell", req -> {
            JsonObject change = new JsonObject();
            change.addProperty("cellContent", req.param("cellData", ""));
            return store.update("zjyCells", "cellId", req.param("cellId", ""), change) > 0
                    ? ok("更新成功") : fail("单元不存在");
        });

        // ---- homework and exams ----
        r.on(API + "Homework/getHomeworkList", req -> {
            String openClassId = classOf(req.param("openClassId"), req.param("courseOpenId"));
            String stuId = req.param("stuId");
            JsonArray list = new JsonArray();
            for (JsonObject h : store.find("zjyHomeworks", "openClassId", openClassId)) {
                JsonObject x = workJson(h, "homeworkId", "zjyHomeworkAnswers", openClassId, stuId, "unSubmitCount",
                        "stuHomeworkState");
                if (stuId != null) {
                    x.addProperty("isTakeHomework", WebcenterEndpoints.isTakeHomework(store, h, stuId));
                    x.addProperty("stuAnwerHomeworkCount", WebcenterEndpoints.handedIn(store, h, stuId));
                }
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("homeworkList", list);
            return o;
        });
        r.on(API + "onlineExam/getExamList", req -> {
            String openClassId = classOf(req.param("openClassId"), req.param("courseOpenId"));
            String stuId = req.param("stuId");
            JsonArray list = new JsonArray();
            for (JsonObject e : store.find("zjyExams", "openClassId", openClassId)) {
                JsonObject x = workJson(e, "examId", "zjyExamAnswers", openClassId, stuId, "unTakeCount", "stuExamState");
                x.addProperty("isExamEnd", past(s(e, "endDate")) ? 1 : 0);
                if (stuId != null) {
                    // 3 handed in (its record), 1 not begun yet, 0 over, 2 open to answer
                    boolean handedIn = store.first("zjyExamAnswers", "examId", s(e, "examId"), "stuId", stuId) != null;
                    x.addProperty("isAnswerOrPreview", handedIn ? 3 : future(s(e, "startDate")) ? 1 : past(s(e, "endDate")) ? 0 : 2);
                }
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("examList", list);
            return o;
        });
        r.on(API + "teahomepager/getCheckHomeworkList", req -> {
            JsonObject o = ok("获取成功");
            o.add("homeworkList", toCheck(req, "zjyHomeworks", "homeworkId", "zjyHomeworkAnswers", "hkTimeId",
                    "homeworkTermTimeId"));
            o.addProperty("dateCreated", now());
            o.addProperty("hkTimeIds", "");
            return o;
        });
        r.on(API + "teahomepager/getCheckExamList", req -> {
            JsonObject o = ok("获取成功");
            o.add("examList", toCheck(req, "zjyExams", "examId", "zjyExamAnswers", "examTimeId", "examTermTimeId"));
            o.addProperty("dateCreated", now());
            o.addProperty("examTimeIds", "");
            return o;
        });
        r.on(API + "teahomepager/getMarkActivityCount", req -> {
            String teaId = req.param("teaId", "");
            Set<String> mine = ids(teacherClasses(teaId), "openClassId");
            int stu = 0;
            for (JsonObject g : store.table("zjyRegistrations")) {
                if (mine.contains(s(g, "openClassId"))) {
                    stu++;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("checkHomeworkCount", unmarked(mine, "zjyHomeworks", "homeworkId", "zjyHomeworkAnswers"));
            result.addProperty("checkExamCount", unmarked(mine, "zjyExams", "examId", "zjyExamAnswers"));
            result.addProperty("checkStuCount", stu);
            JsonObject o = ok("获取成功");
            o.add("result", result);
            return o;
        });

        // ---- in-class activities (face teach) ----
        r.on(API + "faceTeach/newGetFaceActivityList", req -> {
            String userId = req.param("userId", "");
            String course = req.param("courseOpenId", "");
            String classes = req.param("openClassIds", "");
            String date = day(req.param("faceDate", ""));
            Set<String> mine = ids(teacherClasses(userId), "openClassId");
            JsonArray list = new JsonArray();
            for (JsonObject f : store.table("zjyFaceTeaches")) {
                if ((userId.equals(s(f, "teacherId")) || mine.contains(s(f, "openClassId")))
                        && (course.isEmpty() || course.equals(s(f, "courseOpenId")))
                        && (classes.isEmpty() || contains(classes, s(f, "openClassId")))
                        && (date.isEmpty() || date.equals(s(f, "teachDate")))) {
                    list.add(teaFaceJson(f));
                }
            }
            JsonObject o = ok("获取成功");
            o.add("dataList", list);
            return o;
        });
        r.on(API + "faceTeach/getStuFaceTeachList", req -> stuFaceList(req));
        r.on(API + "faceteach/getStuFaceTeachList", req -> stuFaceList(req));
        r.on(API + "faceTeach/getFaceTeachDate", req -> {
            Set<String> dates = new LinkedHashSet<>();
            for (JsonObject f : visibleFaceTeaches(req.param("userId", ""), req.param("courseOpenId", ""),
                    req.param("openClassId", ""))) {
                dates.add(s(f, "teachDate"));
            }
            JsonArray list = new JsonArray();
            for (String d : dates) {
                list.add(d);
            }
            JsonObject o = ok("获取成功");
            o.add("dateList", list);
            return o;
        });
        r.on(API + "faceTeach/delFaceTeach", req -> store.delete("zjyFaceTeaches", "Id", req.param("activityId", "")) > 0
                ? ok("删除成功") : fail("课堂教学不存在"));
        r.on("newmobileapi/faceTeach/addFaceTeach", req -> {
            JsonObject d = new JsonParser().parse(req.param("data", "{}")).getAsJsonObject();
            JsonObject f = new JsonObject();
            f.addProperty("Id", store.nextId());
            f.addProperty("Title", s(d, "Title"));
            f.addProperty("courseOpenId", s(d, "CourseOpenId"));
            f.addProperty("openClassId", s(d, "OpenClassId"));
            f.addProperty("teacherId", s(d, "UserId"));
            f.addProperty("teachDate", day(s(d, "TeachDate").isEmpty() ? today() : s(d, "TeachDate")));
            f.addProperty("classSection", s(d, "ClassSection"));
            f.addProperty("address", s(d, "Address"));
            store.insert("zjyFaceTeaches", f);
            JsonObject o = ok("添加成功");
            o.addProperty("Id", s(f, "Id"));
            return o;
        });
        r.on(API + "faceTeach/getFaceCourseList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : teacherCourses(req.param("userId", ""))) {
                list.add(filter(c, null));
            }
            JsonObject o = ok("获取成功");
            o.add("courseList", list);
            return o;
        });
        r.on(API + "faceteach/getFaceCourseClassList", req -> {
            String course = req.param("courseOpenId", "");
            JsonArray list = new JsonArray();
            for (JsonObject c : teacherClasses(req.param("userId", ""))) {
                if (course.isEmpty() || course.equals(s(c, "courseOpenId"))) {
                    list.add(filter(null, c));
                }
            }
            JsonObject o = ok("获取成功");
            o.add("courseClassList", list);
            return o;
        });
        r.on(API + "faceteach/getCourseListByStuId", req -> {
            Set<String> seen = new LinkedHashSet<>();
            JsonArray list = new JsonArray();
            for (JsonObject cs : store.find("classStudents", "stuId", req.param("stuId", ""))) {
                JsonObject course = store.first("courses", "courseOpenId", s(cs, "courseOpenId"));
                if (course != null && seen.add(s(course, "courseOpenId"))) {
                    list.add(filter(course, null));
                }
            }
            JsonObject o = ok("获取成功");
            o.add("courseList", list);
            return o;
        });
        r.on(API + "faceteach/getClassListByStuId", req -> {
            String course = req.param("courseOpenId", "");
            JsonArray list = new JsonArray();
            for (JsonObject cs : store.find("classStudents", "stuId", req.param("stuId", ""))) {
                JsonObject c = store.first("classes", "openClassId", s(cs, "openClassId"));
                if (c != null && (course.isEmpty() || course.equals(s(c, "courseOpenId")))) {
                    list.add(filter(null, c));
                }
            }
            JsonObject o = ok("获取成功");
            o.add("classList", list);
            return o;
        });

        // ---- notices ----
        r.on(API + "Announcement/getClassAnnouncementList", req -> {
            String openClassId = classOf(req.param("openClassId"), req.param("courseOpenId"));
            String userId = req.param("userId", "");
            JsonArray list = new JsonArray();
            List<JsonObject> notices = store.find("zjyNotices", "openClassId", openClassId);
            for (int i = notices.size() - 1; i >= 0; i--) {
                JsonObject n = notices.get(i);
                JsonObject x = new JsonObject();
                x.addProperty("Id", s(n, "Id"));
                x.addProperty("Title", s(n, "Title"));
                x.addProperty("Content", s(n, "Content"));
                x.addProperty("DateCreated", s(n, "DateCreated"));
                // IsSee 1: read, 2: not read yet by this user.
                x.addProperty("IsSee", store.first("zjyNoticeReads", "announcementId", s(n, "Id"), "userId", userId) != null ? 1 : 2);
                x.add("DocJson", n.has("DocJson") ? n.get("DocJson") : new JsonArray());
                list.add(x);
            }
            JsonObject o = ok("获取成功");
            o.add("dataList", list);
            return o;
        });
        r.on(API + "Announcement/addClassAnnouncement", req -> {
            JsonObject d = new JsonParser().parse(req.param("data", "{}")).getAsJsonObject();
            if (s(d, "Title").trim().isEmpty() || store.first("classes", "openClassId", s(d, "OpenClassId")) == null) {
                return fail("公告标题和班级不能为空");
            }
            JsonObject n = new JsonObject();
            n.addProperty("Id", store.nextId());
            n.addProperty("openClassId", s(d, "OpenClassId"));
            n.addProperty("creatorId", s(d, "UserId"));
            n.addProperty("Title", s(d, "Title"));
            n.addProperty("Content", s(d, "Content"));
            n.addProperty("DateCreated", now());
            JsonArray docs = new JsonArray();
            if (d.has("DocJson")) {
                JsonElement e = d.get("DocJson");
                docs = e.isJsonArray() ? e.getAsJsonArray() : new JsonParser().parse(e.getAsString()).getAsJsonArray();
            }
            n.add("DocJson", docs);
            store.insert("zjyNotices", n);
            return ok("发布成功");
        });
        r.on(API + "Announcement/delClassAnnouncement", req -> {
            String id = req.param("Id", "");
            store.delete("zjyNoticeReads", "announcementId", id);
            return store.delete("zjyNotices", "Id", id) > 0 ? ok("删除成功") : fail("公告不存在");
        });
        r.on(API + "Announcement/lookClassAnnouncement", req -> {
            // The app's presenter sends its arguments shifted; the notice id is whichever one names a notice.
            String id = pick("zjyNotices", "Id", req, "announcementId", "courseOpenId", "openClassId");
            String userId = req.param("userId", "");
            if (id.isEmpty()) {
                return fail("公告不存在");
            }
            if (store.first("zjyNoticeReads", "announcementId", id, "userId", userId) == null) {
                JsonObject read = new JsonObject();
                read.addProperty("announcementId", id);
                read.addProperty("userId", userId);
                store.insert("zjyNoticeReads", read);
            }
            return ok("已读");
        });
    }

    // ---- helpers ----

    /** A pending registration with the applicant's and the class's details. */
    private JsonObject registration(JsonObject g) {
        JsonObject u = store.first("users", "userId", s(g, "stuId"));
        JsonObject x = g.deepCopy();
        x.addProperty("displayName", s(u, "displayName"));
        x.addProperty("userName", s(u, "userName"));
        x.addProperty("employeeNumber", s(u, "employeeNumber"));
        x.addProperty("sex", s(u, "sex"));
        x.addProperty("stuNameInitials", initial(s(u, "displayName")));
        x.addProperty("className", s(store.first("classes", "openClassId", s(g, "openClassId")), "openClassName"));
        return x;
    }

    private Object saveClass(String data) {
        JsonObject d = new JsonParser().parse(data).getAsJsonObject();
        String name = s(d, "Name").trim();
        String courseOpenId = s(d, "CourseOpenId");
        JsonObject course = store.first("courses", "courseOpenId", courseOpenId);
        JsonObject term = store.first("zjyTerms", "Id", s(d, "TermId"));
        if (name.isEmpty() || term == null) {
            return fail("班级名称和学期不能为空");
        }
        String id = s(d, "Id");
        JsonObject c = id.isEmpty() ? null : store.first("classes", "openClassId", id);
        if (c == null && course == null) {
            return fail("课程不存在");
        }
        boolean created = c == null;
        if (created) {
            c = new JsonObject();
            c.addProperty("openClassId", store.nextId());
            c.addProperty("courseOpenId", courseOpenId);
            c.addProperty("InviteCode", inviteCode());
            c.addProperty("openClassState", 1);
            c.addProperty("coverUrl", s(course, "coverUrl"));
            c.addProperty("mainTeacherId", s(course, "mainTeacherId"));
            c.addProperty("creatorId", s(d, "CreatorId"));
            c.addProperty("schoolId", s(course, "schoolId"));
        }
        c.addProperty("openClassName", name);
        c.addProperty("openClassCode", s(c, "openClassId"));
        if (d.has("OpenClassType") && d.get("OpenClassType").getAsInt() != 0) {
            c.addProperty("openClassType", d.get("OpenClassType").getAsInt());
        }
        c.addProperty("TermId", s(term, "Id"));
        c.addProperty("TermName", s(term, "TermName"));
        c.addProperty("TermCode", s(term, "TermCode"));
        c.addProperty("assistTeacherId", s(d, "AssistTeacherId"));
        c.addProperty("counsellorTeacherId", s(d, "CounsellorTeacherId"));
        c.addProperty("assistTeacherName", s(store.first("users", "userId", s(d, "AssistTeacherId")), "displayName"));
        c.addProperty("counsellorTeacherName", s(store.first("users", "userId", s(d, "CounsellorTeacherId")), "displayName"));
        String openClassId = s(c, "openClassId");
        if (created) {
            store.insert("classes", c);
        }
        for (String t : new String[]{s(d, "CreatorId"), s(d, "AssistTeacherId"), s(d, "CounsellorTeacherId")}) {
            if (!t.isEmpty() && store.first("classTeachers", "openClassId", openClassId, "teacherId", t) == null) {
                JsonObject ct = new JsonObject();
                ct.addProperty("openClassId", openClassId);
                ct.addProperty("courseOpenId", s(c, "courseOpenId"));
                ct.addProperty("teacherId", t);
                ct.addProperty("isMainTeacher", t.equals(s(c, "mainTeacherId")) ? 1 : 0);
                store.insert("classTeachers", ct);
            }
        }
        JsonObject o = ok(created ? "创建成功" : "保存成功");
        o.addProperty("openClassId", openClassId);
        return o;
    }

    private String inviteCode() {
        while (true) {
            String code = String.valueOf(100000 + (int) (Math.random() * 900000));
            if (store.first("classes", "InviteCode", code) == null) {
                return code;
            }
        }
    }

    private Object join(JsonObject c, String stuId) {
        JsonObject u = store.first("users", "userId", stuId);
        if (u == null) {
            return fail("用户不存在");
        }
        String openClassId = s(c, "openClassId");
        if (store.first("classStudents", "openClassId", openClassId, "stuId", stuId) != null) {
            return fail("您已加入该班级");
        }
        if (store.first("zjyRegistrations", "openClassId", openClassId, "stuId", stuId) != null) {
            return fail("已申请加入该班级，请等待老师审核");
        }
        JsonObject cs = new JsonObject();
        cs.addProperty("openClassId", openClassId);
        cs.addProperty("courseOpenId", s(c, "courseOpenId"));
        cs.addProperty("stuId", stuId);
        cs.addProperty("stuNo", s(u, "employeeNumber"));
        store.insert("classStudents", cs);
        return ShellEndpoints.result(2, "加入班级成功");
    }

    private Object stuFaceList(Request req) {
        String stuId = req.param("stuId", "");
        String course = req.param("courseOpenId", "");
        String cls = req.param("openClassId", "");
        String date = day(req.param("faceDate", ""));
        JsonArray list = new JsonArray();
        for (JsonObject f : visibleFaceTeaches(stuId, course, cls)) {
            if (date.isEmpty() || date.equals(s(f, "teachDate"))) {
                JsonObject x = new JsonObject();
                x.addProperty("Id", s(f, "Id"));
                x.addProperty("Title", s(f, "Title"));
                x.addProperty("courseOpenId", s(f, "courseOpenId"));
                x.addProperty("courseName", s(store.first("courses", "courseOpenId", s(f, "courseOpenId")), "courseName"));
                x.addProperty("openClassId", s(f, "openClassId"));
                x.addProperty("className", s(store.first("classes", "openClassId", s(f, "openClassId")), "openClassName"));
                x.addProperty("dateCreated", s(f, "teachDate"));
                x.addProperty("teachDate", s(f, "teachDate"));
                x.addProperty("classSection", s(f, "classSection"));
                x.addProperty("Address", s(f, "address"));
                x.addProperty("state", f.has("state") ? f.get("state").getAsInt() : 1);
                list.add(x);
            }
        }
        JsonObject o = ok("获取成功");
        o.add("dataList", list);
        return o;
    }

    /** Activities of the user's classes (taught or attended), narrowed to a course / class when given. */
    private List<JsonObject> visibleFaceTeaches(String userId, String course, String cls) {
        Set<String> classes = ids(teacherClasses(userId), "openClassId");
        for (JsonObject cs : store.find("classStudents", "stuId", userId)) {
            classes.add(s(cs, "openClassId"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.table("zjyFaceTeaches")) {
            if ((classes.contains(s(f, "openClassId")) || userId.equals(s(f, "teacherId")))
                    && (course == null || course.isEmpty() || course.equals(s(f, "courseOpenId")))
                    && (cls == null || cls.isEmpty() || cls.equals(s(f, "openClassId")))) {
                out.add(f);
            }
        }
        return out;
    }

    private JsonObject teaFaceJson(JsonObject f) {
        JsonObject x = new JsonObject();
        JsonObject course = store.first("courses", "courseOpenId", s(f, "courseOpenId"));
        JsonObject c = store.first("classes", "openClassId", s(f, "openClassId"));
        x.addProperty("Id", s(f, "Id"));
        x.addProperty("Title", s(f, "Title"));
        x.addProperty("StartTime", s(f, "teachDate") + " " + s(f, "startTime"));
        x.addProperty("EndTime", s(f, "teachDate") + " " + s(f, "endTime"));
        x.addProperty("State", f.has("state") ? f.get("state").getAsInt() : 1);
        x.addProperty("Address", s(f, "address"));
        x.addProperty("CourseOpenId", s(f, "courseOpenId"));
        x.addProperty("CourseName", s(course, "courseName"));
        x.addProperty("OpenClassIds", s(f, "openClassId"));
        x.addProperty("ClassNames", s(c, "openClassName"));
        x.addProperty("DateCreated", s(f, "teachDate"));
        x.addProperty("ClassSection", s(f, "classSection"));
        x.addProperty("classStuCount", store.find("classStudents", "openClassId", s(f, "openClassId")).size());
        return x;
    }

    private JsonObject filter(JsonObject course, JsonObject c) {
        JsonObject x = new JsonObject();
        if (c != null) {
            course = store.first("courses", "courseOpenId", s(c, "courseOpenId"));
            x.addProperty("openClassId", s(c, "openClassId"));
            x.addProperty("className", s(c, "openClassName"));
            x.addProperty("openClassName", s(c, "openClassName"));
            x.addProperty("Id", s(c, "openClassId"));
            x.addProperty("name", s(c, "openClassName"));
            x.addProperty("termId", s(c, "TermId"));
        } else {
            x.addProperty("Id", s(course, "courseOpenId"));
            x.addProperty("name", s(course, "courseName"));
        }
        x.addProperty("courseOpenId", s(course, "courseOpenId"));
        x.addProperty("CourseName", s(course, "courseName"));
        x.addProperty("courseName", s(course, "courseName"));
        return x;
    }

    /** One homework / exam row: counts over the class's answers, and the asking student's state. */
    private JsonObject workJson(JsonObject w, String idField, String answers, String openClassId, String stuId,
                                String unSubmitField, String stateField) {
        JsonObject x = w.deepCopy();
        String id = s(w, idField);
        int marked = 0;
        int unmarked = 0;
        for (JsonObject a : store.find(answers, idField, id)) {
            if ("1".equals(s(a, "marked"))) {
                marked++;
            } else {
                unmarked++;
            }
        }
        int students = store.find("classStudents", "openClassId", openClassId).size();
        x.addProperty("readStuCount", marked);
        x.addProperty("unReadStuCount", unmarked);
        x.addProperty(unSubmitField, Math.max(0, students - marked - unmarked));
        if (stuId != null) {
            JsonObject mine = store.first(answers, idField, id, "stuId", stuId);
            x.addProperty(stateField, mine == null ? "未提交" : "1".equals(s(mine, "marked")) ? "已批阅" : "已提交");
        }
        return x;
    }

    private JsonArray toCheck(Request req, String table, String idField, String answers, String timeField,
                              String termTimeField) {
        String teaId = req.param("teaId", "");
        String course = req.param("courseOpenId", "");
        String cls = req.param("openClassId", "");
        Set<String> mine = ids(teacherClasses(teaId), "openClassId");
        JsonArray list = new JsonArray();
        for (JsonObject w : store.table(table)) {
            String openClassId = s(w, "openClassId");
            if (!mine.contains(openClassId) || (!course.isEmpty() && !course.equals(s(w, "courseOpenId")))
                    || (!cls.isEmpty() && !cls.equals(openClassId))) {
                continue;
            }
            int unmarked = 0;
            for (JsonObject a : store.find(answers, idField, s(w, idField))) {
                if (!"1".equals(s(a, "marked"))) {
                    unmarked++;
                }
            }
            if (unmarked == 0) {
                continue;
            }
            JsonObject c = store.first("classes", "openClassId", openClassId);
            JsonObject co = store.first("courses", "courseOpenId", s(w, "courseOpenId"));
            JsonObject x = new JsonObject();
            x.addProperty("courseCode", s(co, "courseCode"));
            x.addProperty("courseName", s(co, "courseName"));
            x.addProperty("courseOpenId", s(w, "courseOpenId"));
            x.addProperty(idField, s(w, idField));
            x.addProperty(timeField, s(w, termTimeField));
            x.addProperty(termTimeField, s(w, termTimeField));
            x.addProperty(idField.equals("examId") ? "examType" : "homeworkType",
                    w.has(idField.equals("examId") ? "examType" : "homeworkType")
                            ? w.get(idField.equals("examId") ? "examType" : "homeworkType").getAsInt() : 1);
            x.addProperty("openClassCode", s(c, "openClassCode"));
            x.addProperty("openClassId", openClassId);
            x.addProperty("openClassName", s(c, "openClassName"));
            x.addProperty("stuStartTime", s(w, "startDate"));
            x.addProperty("stuEndTime", s(w, "endDate"));
            x.addProperty("Title", s(w, "title"));
            x.addProperty("Remark", s(w, "remark"));
            x.addProperty("ztWay", w.has("ztWay") ? w.get("ztWay").getAsInt() : 1);
            x.addProperty("unMarkCount", unmarked);
            list.add(x);
        }
        return list;
    }

    private int unmarked(Set<String> classes, String table, String idField, String answers) {
        int n = 0;
        for (JsonObject w : store.table(table)) {
            if (classes.contains(s(w, "openClassId"))) {
                for (JsonObject a : store.find(answers, idField, s(w, idField))) {
                    if (!"1".equals(s(a, "marked"))) {
                        n++;
                        break;
                    }
                }
            }
        }
        return n;
    }

    private List<JsonObject> teacherClasses(String teaId) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject ct : store.find("classTeachers", "teacherId", teaId == null ? "" : teaId)) {
            ids.add(s(ct, "openClassId"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.table("classes")) {
            if (ids.contains(s(c, "openClassId")) || (teaId != null && teaId.equals(s(c, "mainTeacherId")))) {
                out.add(c);
            }
        }
        return out;
    }

    private List<JsonObject> teacherCourses(String teaId) {
        Set<String> ids = ids(teacherClasses(teaId), "courseOpenId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.table("courses")) {
            if (ids.contains(s(c, "courseOpenId")) || (teaId != null && teaId.equals(s(c, "mainTeacherId")))) {
                out.add(c);
            }
        }
        return out;
    }

    private JsonObject courseList(List<JsonObject> courses) {
        JsonArray list = new JsonArray();
        for (JsonObject c : courses) {
            JsonObject x = new JsonObject();
            x.addProperty("courseCode", s(c, "courseCode"));
            x.addProperty("courseName", s(c, "courseName"));
            x.addProperty("courseOpenId", s(c, "courseOpenId"));
            x.addProperty("coverUrl", s(c, "coverUrl"));
            x.addProperty("mainTeaName", s(c, "mainTeaName"));
            list.add(x);
        }
        JsonObject o = ok("获取成功");
        o.add("courseList", list);
        return o;
    }

    private JsonObject classJson(JsonObject c, String userId) {
        String id = s(c, "openClassId");
        JsonObject x = new JsonObject();
        x.addProperty("courseOpenId", s(c, "courseOpenId"));
        x.addProperty("openClassId", id);
        x.addProperty("openClassName", s(c, "openClassName"));
        x.addProperty("openClassState", c.has("openClassState") ? c.get("openClassState").getAsInt() : 1);
        x.addProperty("openClassType", c.has("openClassType") ? c.get("openClassType").getAsInt() : 1);
        x.addProperty("stuCount", store.find("classStudents", "openClassId", id).size());
        x.addProperty("coverUrl", s(c, "coverUrl"));
        x.addProperty("assistTeacherName", s(c, "assistTeacherName"));
        x.addProperty("counsellorTeacherName", s(c, "counsellorTeacherName"));
        boolean mine = userId != null && (userId.equals(s(c, "assistTeacherId")) || userId.equals(s(c, "creatorId"))
                || store.first("classTeachers", "openClassId", id, "teacherId", userId) != null);
        x.addProperty("isMyClass", mine ? 1 : 0);
        x.addProperty("TermName", s(c, "TermName"));
        x.addProperty("InviteCode", s(c, "InviteCode"));
        return x;
    }

    private JsonObject stuCourseJson(JsonObject c, String stuId) {
        JsonObject course = store.first("courses", "courseOpenId", s(c, "courseOpenId"));
        JsonObject x = new JsonObject();
        x.addProperty("Id", s(c, "openClassId"));
        x.addProperty("courseOpenId", s(c, "courseOpenId"));
        x.addProperty("courseName", s(course, "courseName"));
        x.addProperty("courseCode", s(course, "courseCode"));
        x.addProperty("thumbnail", s(course, "thumbnail"));
        x.addProperty("openClassName", s(c, "openClassName"));
        x.addProperty("openClassId", s(c, "openClassId"));
        x.addProperty("openClassCode", s(c, "openClassCode"));
        x.addProperty("mainTeacherName", s(course, "mainTeacherName"));
        x.addProperty("mainTeacherNum", s(course, "mainTeacherNum"));
        x.addProperty("assistTeacherName", s(c, "assistTeacherName"));
        x.addProperty("InviteCode", s(c, "InviteCode"));
        x.addProperty("process", progress(store, s(c, "courseOpenId"), stuId));
        x.addProperty("totalScore", -1);
        return x;
    }

    /** The student's views (cell logs) of the course's cells. */
    static List<JsonObject> cellLogs(Store store, String courseOpenId, String stuId) {
        Set<String> cells = new LinkedHashSet<>();
        for (JsonObject cell : store.find("zjyCells", "courseOpenId", courseOpenId)) {
            cells.add(s(cell, "cellId"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject log : store.find("zjyCellLogs", "stuId", stuId)) {
            if (cells.contains(s(log, "cellId"))) {
                out.add(log);
            }
        }
        return out;
    }

    /** Progress: the share (percent) of the course's cells the student has opened. */
    static int progress(Store store, String courseOpenId, String stuId) {
        int cells = store.find("zjyCells", "courseOpenId", courseOpenId).size();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject log : cellLogs(store, courseOpenId, stuId)) {
            seen.add(s(log, "cellId"));
        }
        return cells == 0 ? 0 : seen.size() * 100 / cells;
    }

    private void putTeacher(JsonObject info, String prefix, String userId) {
        JsonObject u = store.first("users", "userId", userId);
        info.addProperty(prefix + "Id", userId);
        info.addProperty(prefix + "Name", s(u, "displayName"));
        info.addProperty(prefix + "Num", s(u, "employeeNumber"));
    }

    /** The course of a course id or of a class id, whichever of the two names one. */
    private String courseOf(String a, String b) {
        for (String v : new String[]{a, b}) {
            if (v != null && store.first("courses", "courseOpenId", v) != null) {
                return v;
            }
        }
        for (String v : new String[]{a, b}) {
            JsonObject c = v == null ? null : store.first("classes", "openClassId", v);
            if (c != null) {
                return s(c, "courseOpenId");
            }
        }
        return "";
    }

    /** The class id among the two values (the app's callers pass them in either order). */
    private String classOf(String a, String b) {
        for (String v : new String[]{a, b}) {
            if (v != null && store.first("classes", "openClassId", v) != null) {
                return v;
            }
        }
        return a == null ? "" : a;
    }

    /** The first of the params whose value is a key of the table. */
    private String pick(String table, String key, Request req, String... params) {
        for (String p : params) {
            String v = req.param(p);
            if (v != null && store.first(table, key, v) != null) {
                return v;
            }
        }
        return "";
    }

    private String userOfToken(Routes r, Request req) {
        String id = r.auth().userIdForToken(req.token());
        return id == null ? "" : id;
    }

    private static Set<String> ids(List<JsonObject> rows, String field) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject row : rows) {
            out.add(s(row, field));
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row.deepCopy());
        }
        return a;
    }

    private static boolean contains(String csv, String id) {
        for (String v : csv.split(",")) {
            if (v.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static String initial(String name) {
        return name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    /** A date given as y-M-d (padded or not, maybe with a time) as yyyy-MM-dd; "" stays "". */
    static String day(String date) {
        if (date == null || date.trim().isEmpty()) {
            return "";
        }
        String[] p = date.trim().split("[ T]")[0].split("-");
        if (p.length < 3) {
            return date;
        }
        return String.format(Locale.ROOT, "%04d-%02d-%02d",
                Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    static boolean past(String date) {
        return !date.isEmpty() && date.compareTo(now()) < 0;
    }

    static boolean future(String date) {
        return !date.isEmpty() && date.compareTo(now()) > 0;
    }

    private static String now() {
        return ShellEndpoints.now();
    }

    private static String s(JsonObject row, String field) {
        return Store.str(row, field);
    }

    private static JsonObject ok(String msg) {
        return ShellEndpoints.result(1, msg);
    }

    private static JsonObject fail(String msg) {
        return ShellEndpoints.result(0, msg);
    }
}
