package standin.server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.server.Endpoints;
import standin.server.Request;
import standin.server.Routes;
import standin.server.Store;

/**
 * Stand-in API server: the open online courses (mooc part, MoocHttpService). Tables (seed keys):
 * moocCourses, moocStudents {courseOpenId,userId}, moocModules, moocTopics, moocCells,
 * moocNews (announcements), moocForums, moocDiscussTopics, moocReplies (topic replies; a child
 * reply has parentId), moocVotes {replyId,userId}, moocComments (cell comments/Q&A/notes/feedback
 * by dType; a child reply has parentId), moocStudy (the last cell a user opened per course) and
 * moocCellDone. Every list is paged ten a page.
 */
public class MoocEndpoints implements Endpoints {
    static final int PAGE_SIZE = 10;
    private Store store;
    private Routes routes;

    @Override
    public void register(Routes r) {
        this.routes = r;
        this.store = r.store();

        // ---- course lists ----
        r.on("mobile/courseinfo/getMyCourseList", req -> {
            String userId = req.param("userId", "");
            String finished = req.param("isFinished", "0");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.table("moocCourses")) {
                JsonObject member = store.first("moocStudents", "courseOpenId", s(c, "courseOpenId"), "userId", userId);
                if (member != null && finished.equals(s(c, "allIsFinished"))) {
                    JsonObject row = course(c);
                    row.addProperty("process", member.has("process") ? member.get("process").getAsInt() : 0);
                    rows.add(row);
                }
            }
            return page(rows, req.intParam("page", 1));
        });
        r.on("mobile/courseinfo/getMySetCourseList", req -> {
            String userId = req.param("userId", "");
            String finished = req.param("isFinished", "0");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.find("moocCourses", "teacherId", userId)) {
                if (finished.equals(s(c, "allIsFinished"))) {
                    rows.add(course(c));
                }
            }
            return page(rows, req.intParam("page", 1));
        });
        r.on("mobile/courseinfo/getMoocCourseList", req -> {
            String q = req.param("q", "");
            String finished = req.param("allIsFinished", "0");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.table("moocCourses")) {
                if (finished.equals(s(c, "allIsFinished")) && s(c, "courseName").contains(q)) {
                    rows.add(course(c));
                }
            }
            return page(rows, req.intParam("page", 1));
        });
        r.on("mobile/courseinfo/getMyRecentStudyList", req -> {
            String userId = req.param("userId", "");
            List<JsonObject> studied = store.find("moocStudy", "userId", userId);
            studied.sort(Comparator.comparing((JsonObject o) -> s(o, "time")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject st : studied) {
                JsonObject c = store.first("moocCourses", "courseOpenId", s(st, "courseOpenId"));
                if (c == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("courseOpenId", s(c, "courseOpenId"));
                row.addProperty("courseName", s(c, "courseName"));
                row.addProperty("courseOpenName", s(c, "courseOpenName"));
                row.addProperty("coverUrl", s(c, "thumbnail"));
                row.addProperty("studyCellId", s(st, "cellId"));
                JsonObject last = new JsonObject();
                last.addProperty("cellId", s(st, "cellId"));
                last.addProperty("courseOpenId", s(st, "courseOpenId"));
                last.addProperty("moduleId", s(st, "moduleId"));
                last.addProperty("cellType", st.get("cellType").getAsInt());
                last.addProperty("categoryName", s(st, "categoryName"));
                JsonArray lastStudy = new JsonArray();
                lastStudy.add(last);
                row.add("lastStudy", lastStudy);
                list.add(row);
            }
            JsonObject o = ShellEndpoints.result(1, "获取成功");
            o.add("list", list);
            return o;
        });

        // ---- one course ----
        r.on("mobile/coursedetail/getIsMyCourse", req -> {
            JsonObject o = ShellEndpoints.result(1, "");
            o.addProperty("isMyCourse", isMember(req.param("courseOpenId", ""), req.param("userId", "")));
            return o;
        });
        r.on("mobile/coursedetail/addCourseStudy", req -> {
            String courseOpenId = req.param("courseOpenId", "");
            String userId = req.param("userId", "");
            JsonObject c = store.first("moocCourses", "courseOpenId", courseOpenId);
            if (c == null || routes.auth().user(userId) == null) {
                return ShellEndpoints.result(0, "课程不存在");
            }
            if (isMember(courseOpenId, userId)) {
                return ShellEndpoints.result(0, "已加入该课程");
            }
            JsonObject row = new JsonObject();
            row.addProperty("courseOpenId", courseOpenId);
            row.addProperty("userId", userId);
            row.addProperty("process", 0);
            store.insert("moocStudents", row);
            return ShellEndpoints.result(1, "2".equals(s(c, "allIsFinished")) ? "预报名成功" : "加入成功");
        });
        r.on("mobile/coursedetail/getMoocCourseDetail", req -> {
            String courseOpenId = req.param("courseOpenId", "");
            JsonObject c = store.first("moocCourses", "courseOpenId", courseOpenId);
            if (c == null) {
                return ShellEndpoints.result(0, "课程不存在");
            }
            JsonObject o = ShellEndpoints.result(1, "获取成功");
            for (String f : new String[]{"courseName", "courseOpenId", "referenceMaterial", "gradingStandard",
                    "preparatoryKnowledge", "certificateRequire"}) {
                o.addProperty(f, s(c, f));
            }
            o.addProperty("courseCoverUrl", s(c, "thumbnail"));
            o.addProperty("isMyMoocCourse", isMember(courseOpenId, req.param("userId", "")));
            JsonArray outline = new JsonArray();
            for (JsonObject m : sorted(store.find("moocModules", "courseOpenId", courseOpenId))) {
                outline.add(outline(m, "name", 1, 0));
                for (JsonObject t : sorted(store.find("moocTopics", "moduleId", s(m, "id")))) {
                    outline.add(outline(t, "name", 2, 0));
                    for (JsonObject cell : sorted(store.find("moocCells", "topicId", s(t, "id")))) {
                        outline.add(outline(cell, "cellName", 3, cell.get("cellType").getAsInt()));
                        for (JsonObject child : sorted(store.find("moocCells", "parentId", s(cell, "id")))) {
                            outline.add(outline(child, "cellName", 4, child.get("cellType").getAsInt()));
                        }
                    }
                }
            }
            o.add("courseOutline", outline);
            return o;
        });
        r.on("mobile/coursedetail/getProcessList", req -> {
            String courseOpenId = req.param("courseOpenId", "");
            String userId = req.param("userId", "");
            JsonObject c = store.first("moocCourses", "courseOpenId", courseOpenId);
            if (c == null) {
                return ShellEndpoints.result(0, "课程不存在");
            }
            JsonArray modules = new JsonArray();
            for (JsonObject m : sorted(store.find("moocModules", "courseOpenId", courseOpenId))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", s(m, "id"));
                row.addProperty("name", s(m, "name"));
                row.addProperty("moduleType", m.has("moduleType") ? m.get("moduleType").getAsInt() : 1);
                row.addProperty("resId", s(m, "resId"));
                modules.add(row);
            }
            JsonObject o = ShellEndpoints.result(1, "获取成功");
            o.addProperty("courseName", s(c, "courseName"));
            o.addProperty("coureOpenName", s(c, "courseOpenName"));
            o.addProperty("courseCoverUrl", s(c, "thumbnail"));
            o.addProperty("isTeacher", userId.equals(s(c, "teacherId")));
            o.addProperty("isPass", "1".equals(s(c, "allIsFinished")) && isMember(courseOpenId, userId));
            JsonObject proces = new JsonObject();
            proces.add("moduleList", modules);
            o.add("proces", proces);
            return o;
        });
        r.on("mobile/coursedetail/getTopicList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : sorted(store.find("moocTopics", "moduleId", req.param("moduleId", "")))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", s(t, "id"));
                row.addProperty("name", s(t, "name"));
                list.add(row);
            }
            JsonObject o = ShellEndpoints.result(1, "获取成功");
            o.add("topicList", list);
            return o;
        });
        r.on("mobile/coursedetail/getCellList", req -> {
            String userId = req.param("userId", "");
            JsonArray list = new JsonArray();
            for (JsonObject cell : sorted(store.find("moocCells", "topicId", req.param("topicId", "")))) {
                JsonObject row = cell(cell, userId);
                JsonArray children = new JsonArray();
                for (JsonObject child : sorted(store.find("moocCells", "parentId", s(cell, "id")))) {
                    children.add(cell(child, userId));
                }
                row.add("childNodeList", children);
                list.add(row);
            }
            JsonObject o = ShellEndpoints.result(1, "获取成功");
            o.addProperty("courseOpenId", req.param("courseOpenId", ""));
            o.add("cellList", list);
            return o;
        });
        // Opening a cell: its resource, and the user's recent-study entry for the course follows it.
        r.on("mobile/coursestudy/viewDirectory", req -> {
            String courseOpenId = req.param("courseOpenId", "");
            String cellId = req.param("cellId", "");
            String userId = req.param("userId", "");
            JsonObject cell = store.first("moocCells", "id", cellId, "courseOpenId", courseOpenId);
            if (cell == null) {
                return ShellEndpoints.result(0, "课件不存在");
            }
            JsonObject topic = store.first("moocTopics", "id", s(cell, "topicId"));
            if (topic == null && !s(cell, "parentId").isEmpty()) {
                JsonObject parent = store.first("moocCells", "id", s(cell, "parentId"));
                topic = store.first("moocTopics", "id", s(parent, "topicId"));
            }
            store.delete("moocStudy", "userId", userId, "courseOpenId", courseOpenId);
            JsonObject st = new JsonObject();
            st.addProperty("userId", userId);
            st.addProperty("courseOpenId", courseOpenId);
            st.addProperty("cellId", cellId);
            st.addProperty("moduleId", s(topic, "moduleId"));
            st.addProperty("cellType", cell.get("cellType").getAsInt());
            st.addProperty("categoryName", s(cell, "categoryName"));
            st.addProperty("time", stamp());
            store.insert("moocStudy", st);
            JsonObject c = store.first("moocCourses", "courseOpenId", courseOpenId);
            JsonObject o = ShellEndpoints.result(1, "获取成功");
            o.addProperty("cellId", cellId);
            o.addProperty("courseName", s(c, "courseName"));
            o.addProperty("title", s(cell, "cellName"));
            o.addProperty("resUrl", s(cell, "resUrl"));
            o.addProperty("content", s(cell, "content"));
            o.addProperty("isDownLoad", Boolean.parseBoolean(s(cell, "isDownLoad")));
            o.addProperty("currentTime", 0);
            o.addProperty("isFinish", done(cellId, userId));
            o.add("rarList", cell.has("rarList") ? cell.get("rarList") : new JsonArray());
            return o;
        });
        r.on("mobile/coursestudy/statStuProcessCellLogAndTimeLong", req -> studied(req.param("cellId", ""), req.param("userId", "")));
        r.on("mobile/coursestudy/computatlearningTimeLong", req -> studied(req.param("cellId", ""), req.param("userId", "")));

        // ---- announcements ----
        r.on("mobile/coursedetail/getCourseNewsNew", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : newestFirst(store.find("moocNews", "courseOpenId", req.param("courseOpenId", "")))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", s(n, "id"));
                row.addProperty("title", s(n, "title"));
                row.addProperty("dateCreated", s(n, "dateCreated"));
                row.addProperty("importantLevel", n.get("importantLevel").getAsInt());
                rows.add(row);
            }
            return page(rows, req.intParam("page", 1));
        });
        r.on("mobile/coursedetail/getDetailCourseNewsNew", req -> {
            JsonObject n = store.first("moocNews", "id", req.param("id", ""));
            if (n == null) {
                return ShellEndpoints.result(0, "公告不存在");
            }
            JsonObject o = ShellEndpoints.result(1, "获取成功");
            for (String f : new String[]{"title", "content", "teacherName", "dateCreated", "keyWord"}) {
                o.addProperty(f, s(n, f));
            }
            o.addProperty("importantLevel", n.get("importantLevel").getAsInt());
            return o;
        });
        r.on("mobile/coursedetail/save", req -> saveNews(req, 0, ""));
        r.on("mobile/coursedetail/saveNew", req -> saveNews(req, req.intParam("importantLevel", 0), req.param("keyWord", "")));
        r.on("mobile/coursedetail/delete", req -> {
            JsonObject n = store.first("moocNews", "id", req.param("announcementId", ""));
            if (n == null) {
                return ShellEndpoints.result(0, "公告不存在");
            }
            if (!isTeacher(s(n, "courseOpenId"), req.param("userId", ""))) {
                return ShellEndpoints.result(0, "没有权限");
            }
            store.delete("moocNews", "id", s(n, "id"));
            return ShellEndpoints.result(1, "删除成功");
        });

        // ---- forums (discussion categories) ----
        r.on("mobile/coursedetail/getDiscussNewsNew", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : store.find("moocForums", "courseOpenId", req.param("courseOpenId", ""))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "title", "content", "dateCreated"}) {
                    row.addProperty(k, s(f, k));
                }
                row.addProperty("isClose", f.has("isClose") ? f.get("isClose").getAsInt() : 0);
                row.addProperty("topicCount", String.valueOf(store.find("moocDiscussTopics", "categoryId", s(f, "id")).size()));
                row.addProperty("stuCount", String.valueOf(store.find("moocStudents", "courseOpenId", s(f, "courseOpenId")).size()));
                rows.add(row);
            }
            JsonObject o = page(rows, req.intParam("page", 1));
            o.addProperty("Msg", "获取成功");
            return o;
        });
        r.on("mobile/coursestudy/addOrSaveCateGory", req -> {
            String courseOpenId = req.param("courseOpenId", "");
            String title = req.param("title", "").trim();
            if (!isTeacher(courseOpenId, req.param("userId", ""))) {
                return ShellEndpoints.result(0, "没有权限");
            }
            if (title.isEmpty()) {
                return ShellEndpoints.result(0, "标题不能为空");
            }
            JsonObject row = new JsonObject();
            row.addProperty("title", title);
            row.addProperty("content", req.param("content", ""));
            String id = req.param("Id", "");
            if (!id.isEmpty() && store.first("moocForums", "id", id) != null) {
                store.update("moocForums", "id", id, row);
                return ShellEndpoints.result(1, "修改成功");
            }
            row.addProperty("courseOpenId", courseOpenId);
            row.addProperty("dateCreated", stamp());
            row.addProperty("isClose", 0);
            store.insert("moocForums", row);
            return ShellEndpoints.result(1, "添加成功");
        });
        r.on("mobile/coursestudy/deleteCateGory", req -> {
            String courseOpenId = req.param("courseOpenId", "");
            if (!isTeacher(courseOpenId, req.param("userId", ""))) {
                return ShellEndpoints.result(0, "没有权限");
            }
            int n = store.delete("moocForums", "id", req.param("Id", ""), "courseOpenId", courseOpenId);
            return n > 0 ? ShellEndpoints.result(1, "删除成功") : ShellEndpoints.result(0, "分类不存在");
        });

        // ---- topics and their replies ----
        r.on("mobile/coursestudy/getDiscussTopicNew", req -> {
            String userId = req.param("userId", "");
            String categoryId = req.param("categoryId", "");
            String search = req.param("searchContent", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : store.find("moocDiscussTopics", "categoryId", categoryId)) {
                String name = displayName(s(t, "userId"));
                if (!search.isEmpty() && !s(t, "title").contains(search) && !s(t, "content").contains(search) && !name.contains(search)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("topicId", s(t, "id"));
                row.addProperty("title", s(t, "title"));
                row.addProperty("displayName", name);
                row.addProperty("dateCreated", s(t, "dateCreated"));
                row.addProperty("thumbnail", "");
                row.addProperty("replyCount", replies(s(t, "id")).size());
                row.addProperty("isTransferEssence", 0);
                row.addProperty("isMine", userId.equals(s(t, "userId")));
                row.addProperty("isNowTopic", true);
                row.add("urlList", t.has("urlList") ? t.get("urlList") : new JsonArray());
                rows.add(row);
            }
            String sort = req.param("sort", "-dateCreated");
            String key = sort.replace("-", "");
            Comparator<JsonObject> cmp = "replyCount".equals(key)
                    ? Comparator.comparingInt((JsonObject o) -> o.get("replyCount").getAsInt())
                    : Comparator.comparing((JsonObject o) -> s(o, key));
            rows.sort(sort.startsWith("-") ? cmp.reversed() : cmp);
            JsonObject forum = store.first("moocForums", "id", categoryId);
            JsonObject o = page(rows, req.intParam("page", 1));
            o.addProperty("isTeacher", forum != null && isTeacher(s(forum, "courseOpenId"), userId));
            o.addProperty("isEssenceTopic", false);
            o.addProperty("auditStatus", false);
            o.addProperty("isCourseDiscuss", false);
            return o;
        });
        r.on("mobile/coursestudy/addPublishTopic", req -> {
            String title = req.param("Title", "").trim();
            if (title.isEmpty()) {
                return ShellEndpoints.result(0, "标题不能为空");
            }
            if (store.first("moocForums", "id", req.param("cateGoryId", "")) == null) {
                return ShellEndpoints.result(0, "分类不存在");
            }
            JsonObject row = new JsonObject();
            row.addProperty("courseOpenId", req.param("courseOpenId", ""));
            row.addProperty("categoryId", req.param("cateGoryId", ""));
            row.addProperty("userId", req.param("userId", ""));
            row.addProperty("title", title);
            row.addProperty("content", req.param("textArea", ""));
            row.addProperty("dateCreated", stamp());
            row.add("urlList", files(req.param("urlList", "")));
            store.insert("moocDiscussTopics", row);
            return ShellEndpoints.result(1, "发布成功");
        });
        r.on("mobile/coursestudy/deleteTopic", req -> {
            JsonObject t = store.first("moocDiscussTopics", "id", req.param("topicId", ""));
            String userId = req.param("userId", "");
            if (t == null) {
                return ShellEndpoints.result(0, "主题不存在");
            }
            if (!userId.equals(s(t, "userId")) && !isTeacher(s(t, "courseOpenId"), userId)) {
                return ShellEndpoints.result(0, "没有权限");
            }
            store.delete("moocDiscussTopics", "id", s(t, "id"));
            store.delete("moocReplies", "topicId", s(t, "id"));
            return ShellEndpoints.result(1, "删除成功");
        });
        r.on("mobile/coursestudy/getDiscussReply", req -> {
            String topicId = req.param("topicId", "");
            String userId = req.param("userId", "");
            JsonObject t = store.first("moocDiscussTopics", "id", topicId);
            if (t == null) {
                return ShellEndpoints.result(0, "主题不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rep : replies(topicId)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", s(rep, "id"));
                row.addProperty("isHide", 0);
                row.addProperty("isMine", userId.equals(s(rep, "userId")));
                // isVotes 1 is the not-yet-liked state (the app counts +1 on it).
                row.addProperty("isVotes", store.first("moocVotes", "replyId", s(rep, "id"), "userId", userId) == null ? 1 : 0);
                row.addProperty("votesCount", store.find("moocVotes", "replyId", s(rep, "id")).size());
                row.addProperty("replayDisplayName", displayName(s(rep, "userId")));
                row.addProperty("replayUserId", s(rep, "userId"));
                row.addProperty("replyContent", s(rep, "content"));
                row.addProperty("replyCount", store.find("moocReplies", "parentId", s(rep, "id")).size());
                row.addProperty("replyDateCreated", s(rep, "dateCreated"));
                row.addProperty("replyThumbnail", "");
                row.add("urlList", new JsonArray());
                rows.add(row);
            }
            JsonObject o = page(rows, req.intParam("page", 1));
            JsonObject info = new JsonObject();
            info.addProperty("courseOpenId", s(t, "courseOpenId"));
            info.addProperty("title", s(t, "title"));
            info.addProperty("topicContent", s(t, "content"));
            info.addProperty("topicDateCreated", s(t, "dateCreated"));
            info.addProperty("topicDisplayName", displayName(s(t, "userId")));
            info.addProperty("topicUserId", s(t, "userId"));
            o.add("topicInfo", info);
            o.addProperty("topicThumbnail", "");
            o.add("topicUrlList", t.has("urlList") ? t.get("urlList") : new JsonArray());
            return o;
        });
        r.on("mobile/coursestudy/addTopicReply", req -> {
            String content = req.param("content", "").trim();
            String topicId = req.param("topicId", "");
            String parentId = req.param("replyId", "");
            if (content.isEmpty()) {
                return ShellEndpoints.result(0, "回复内容不能为空");
            }
            if (store.first("moocDiscussTopics", "id", topicId) == null) {
                return ShellEndpoints.result(0, "主题不存在");
            }
            if (!parentId.isEmpty() && store.first("moocReplies", "id", parentId) == null) {
                return ShellEndpoints.result(0, "回复不存在");
            }
            JsonObject row = new JsonObject();
            row.addProperty("topicId", topicId);
            row.addProperty("courseOpenId", req.param("courseOpenId", ""));
            row.addProperty("parentId", parentId);
            row.addProperty("userId", req.param("userId", ""));
            row.addProperty("content", content);
            row.addProperty("dateCreated", stamp());
            store.insert("moocReplies", row);
            return ShellEndpoints.result(1, "回复成功");
        });
        r.on("mobile/coursestudy/getChildReply", req -> {
            String replyId = req.param("replyId", "");
            String userId = req.param("userId", "");
            JsonObject parent = store.first("moocReplies", "id", replyId);
            if (parent == null) {
                return ShellEndpoints.result(0, "回复不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rep : oldestFirst(store.find("moocReplies", "parentId", replyId))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", s(rep, "id"));
                row.addProperty("content", s(rep, "content"));
                row.addProperty("dateCreated", s(rep, "dateCreated"));
                row.addProperty("displayName", displayName(s(rep, "userId")));
                row.addProperty("replyToDisplayName", displayName(s(parent, "userId")));
                row.addProperty("userId", s(rep, "userId"));
                row.addProperty("isMine", userId.equals(s(rep, "userId")));
                row.add("urlList", new JsonArray());
                rows.add(row);
            }
            JsonObject o = page(rows, req.intParam("page", 1));
            JsonObject reply = new JsonObject();
            reply.addProperty("id", replyId);
            reply.addProperty("content", s(parent, "content"));
            reply.addProperty("dateCreated", s(parent, "dateCreated"));
            reply.addProperty("displayName", displayName(s(parent, "userId")));
            reply.addProperty("userId", s(parent, "userId"));
            reply.addProperty("TopicId", s(parent, "topicId"));
            reply.addProperty("CourseOpenId", s(parent, "courseOpenId"));
            o.add("reply", reply);
            return o;
        });
        r.on("mobile/coursestudy/addAndCancelVotes", req -> {
            String replyId = req.param("replyId", "");
            String userId = req.param("userId", "");
            if (store.first("moocReplies", "id", replyId) == null) {
                return ShellEndpoints.result(0, "回复不存在");
            }
            store.delete("moocVotes", "replyId", replyId, "userId", userId);
            if (req.intParam("votestype", 0) == 1) {
                JsonObject vote = new JsonObject();
                vote.addProperty("replyId", replyId);
                vote.addProperty("userId", userId);
                store.insert("moocVotes", vote);
                return ShellEndpoints.result(1, "点赞成功");
            }
            return ShellEndpoints.result(1, "取消点赞成功");
        });
        r.on("mobile/coursestudy/deleteReply", req -> {
            JsonObject rep = store.first("moocReplies", "id", req.param("replyId", ""));
            if (rep == null) {
                return ShellEndpoints.result(0, "回复不存在");
            }
            if (!req.param("userId", "").equals(s(rep, "userId"))) {
                return ShellEndpoints.result(0, "没有权限");
            }
            store.delete("moocReplies", "id", s(rep, "id"));
            store.delete("moocReplies", "parentId", s(rep, "id"));
            return ShellEndpoints.result(1, "删除成功");
        });

        // ---- a cell's comments (dType 2), Q&A (1), notes (3) and feedback (4) ----
        r.on("mobile/coursestudy/getCellCommentData", req -> {
            String userId = req.param("userId", "");
            String courseOpenId = req.param("courseOpenId", "");
            String cellId = req.param("cellId", "");
            int dType = req.intParam("dType", 2);
            List<JsonObject> rows = new ArrayList<>();
            int myStar = 0;
            for (JsonObject cm : newestFirst(store.where("moocComments", row -> cellId.equals(s(row, "cellId"))
                    && String.valueOf(dType).equals(s(row, "dType")) && s(row, "parentId").isEmpty()))) {
                boolean mine = userId.equals(s(cm, "userId"));
                int star = cm.has("star") ? cm.get("star").getAsInt() : 0;
                if (mine && star > 0) {
                    myStar = star;
                }
                JsonObject row = new JsonObject();
                row.addProperty("Id", s(cm, "id"));
                row.addProperty("userId", s(cm, "userId"));
                row.addProperty("avatorUrl", "");
                row.addProperty("content", s(cm, "content"));
                row.addProperty("isMine", mine);
                row.addProperty("childCount", store.find("moocComments", "parentId", s(cm, "id")).size());
                row.add("urlList", cm.has("urlList") ? cm.get("urlList") : new JsonArray());
                if (dType == 1) {
                    row.addProperty("categoryId", s(cm, "categoryId"));
                    row.addProperty("dateCreated", s(cm, "dateCreated"));
                    row.addProperty("disPlayName", displayName(s(cm, "userId")));
                    row.addProperty("title", s(cm, "content"));
                } else {
                    row.addProperty("datecreated", s(cm, "dateCreated"));
                    row.addProperty("displayName", displayName(s(cm, "userId")));
                    row.addProperty("cellId", cellId);
                    row.addProperty("isOpen", cm.has("isOpen") ? cm.get("isOpen").getAsInt() : 1);
                    row.addProperty("star", star);
                    row.addProperty("votesCount", 0);
                    row.addProperty("isVotes", 1);
                    row.addProperty("isHide", 0);
                }
                rows.add(row);
            }
            JsonObject o = page(rows, req.intParam("page", 1));
            o.addProperty("courseOpenId", courseOpenId);
            o.addProperty("cellId", cellId);
            o.addProperty("categoryId", s(store.first("moocCells", "id", cellId), "topicId"));
            o.addProperty("thisUserId", userId);
            o.addProperty("dType", dType);
            o.addProperty("myStar", myStar);
            return o;
        });
        r.on("mobile/coursestudy/saveAllReply", req -> {
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return ShellEndpoints.result(0, "内容不能为空");
            }
            if (store.first("moocCells", "id", req.param("cellId", "")) == null) {
                return ShellEndpoints.result(0, "课件不存在");
            }
            JsonObject row = comment(req, content, "");
            row.addProperty("star", req.intParam("star", 0));
            row.addProperty("isOpen", "0".equals(req.param("isOpen", "1")) ? 0 : 1);
            store.insert("moocComments", row);
            return ShellEndpoints.result(1, "发布成功");
        });
        r.on("mobile/coursestudy/saveReply", req -> {
            String content = req.param("content", "").trim();
            String parentId = req.param("parentId", "");
            if (parentId.isEmpty()) {
                parentId = req.param("topicId", "");
            }
            if (content.isEmpty()) {
                return ShellEndpoints.result(0, "回复内容不能为空");
            }
            if (store.first("moocComments", "id", parentId) == null) {
                return ShellEndpoints.result(0, "评论不存在");
            }
            JsonObject row = comment(req, content, parentId);
            row.addProperty("replyToUserId", req.param("replyToUserId", ""));
            row.addProperty("replyToDisplayName", req.param("replyToDisplayName", ""));
            store.insert("moocComments", row);
            return ShellEndpoints.result(1, "回复成功");
        });
        r.on("mobile/coursestudy/getChildCourseReply", req -> {
            JsonObject parent = store.first("moocComments", "id", req.param("replyId", ""));
            if (parent == null) {
                return ShellEndpoints.result(0, "评论不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject cm : oldestFirst(store.find("moocComments", "parentId", s(parent, "id")))) {
                JsonObject row = new JsonObject();
                row.addProperty("Id", s(cm, "id"));
                row.addProperty("datecreated", s(cm, "dateCreated"));
                row.addProperty("userId", s(cm, "userId"));
                row.addProperty("displayName", displayName(s(cm, "userId")));
                row.addProperty("content", s(cm, "content"));
                row.addProperty("currReplyId", s(parent, "id"));
                row.addProperty("replyToUserId", s(cm, "replyToUserId"));
                row.addProperty("replyToDisplayName", s(cm, "replyToDisplayName"));
                row.add("urlList", cm.has("urlList") ? cm.get("urlList") : new JsonArray());
                rows.add(row);
            }
            JsonObject o = page(rows, req.intParam("page", 1));
            o.addProperty("replyToTitle", s(parent, "content"));
            o.addProperty("replyToDisplayName", displayName(s(parent, "userId")));
            o.addProperty("replytoAvatorUrl", "");
            o.addProperty("replyToDateCreated", s(parent, "dateCreated"));
            o.addProperty("replyToContent", s(parent, "content"));
            o.addProperty("star", parent.has("star") ? parent.get("star").getAsInt() : 0);
            o.add("urlList", parent.has("urlList") ? parent.get("urlList") : new JsonArray());
            return o;
        });
        r.on("mobile/coursestudy/deleteComment", req -> {
            JsonObject cm = store.first("moocComments", "id", req.param("id", ""));
            if (cm == null) {
                return ShellEndpoints.result(0, "评论不存在");
            }
            if (!req.param("userId", "").equals(s(cm, "userId"))) {
                return ShellEndpoints.result(0, "没有权限");
            }
            store.delete("moocComments", "id", s(cm, "id"));
            store.delete("moocComments", "parentId", s(cm, "id"));
            return ShellEndpoints.result(1, "删除成功");
        });
    }

    private JsonObject comment(Request req, String content, String parentId) {
        JsonObject row = new JsonObject();
        row.addProperty("courseOpenId", req.param("courseOpenId", ""));
        row.addProperty("cellId", req.param("cellId", ""));
        row.addProperty("categoryId", req.param("categoryId", ""));
        row.addProperty("dType", req.intParam("dType", 2));
        row.addProperty("userId", req.param("userId", ""));
        row.addProperty("content", content);
        row.addProperty("parentId", parentId);
        row.addProperty("dateCreated", stamp());
        row.add("urlList", files(req.param("urlList", "")));
        return row;
    }

    private Object saveNews(Request req, int importantLevel, String keyWord) {
        String courseOpenId = req.param("courseOpenId", "");
        String userId = req.param("userId", "");
        String title = req.param("Title", "").trim();
        String content = req.param("Content", "").trim();
        if (!isTeacher(courseOpenId, userId)) {
            return ShellEndpoints.result(0, "没有权限");
        }
        if (title.isEmpty() || content.isEmpty()) {
            return ShellEndpoints.result(0, "标题和内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("content", content);
        row.addProperty("importantLevel", importantLevel);
        row.addProperty("keyWord", keyWord);
        String id = req.param("Id", "");
        if (!id.isEmpty() && store.first("moocNews", "id", id) != null) {
            store.update("moocNews", "id", id, row);
            return ShellEndpoints.result(1, "修改成功");
        }
        row.addProperty("courseOpenId", courseOpenId);
        row.addProperty("teacherName", displayName(userId));
        row.addProperty("dateCreated", stamp());
        store.insert("moocNews", row);
        return ShellEndpoints.result(1, "发布成功");
    }

    private Object studied(String cellId, String userId) {
        if (!cellId.isEmpty() && !done(cellId, userId)) {
            JsonObject row = new JsonObject();
            row.addProperty("cellId", cellId);
            row.addProperty("userId", userId);
            store.insert("moocCellDone", row);
        }
        return ShellEndpoints.result(1, "保存成功");
    }

    private boolean done(String cellId, String userId) {
        return store.first("moocCellDone", "cellId", cellId, "userId", userId) != null;
    }

    private JsonObject cell(JsonObject cell, String userId) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"id", "cellName", "categoryName", "resId"}) {
            row.addProperty(f, s(cell, f));
        }
        row.addProperty("cellType", cell.get("cellType").getAsInt());
        row.addProperty("isStudyFinish", done(s(cell, "id"), userId));
        return row;
    }

    private static JsonObject outline(JsonObject row, String titleField, int level, int cellType) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", s(row, "id"));
        o.addProperty("Title", s(row, titleField));
        o.addProperty("ResourceType", s(row, "categoryName"));
        o.addProperty("CellType", cellType);
        o.addProperty("DesignLevel", level);
        return o;
    }

    private JsonObject course(JsonObject c) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"courseOpenId", "courseName", "courseOpenName", "thumbnail", "mainTeacherName",
                "schoolName", "openClassTime", "openClassEndTime", "dateCreated", "isFinished"}) {
            row.addProperty(f, s(c, f));
        }
        row.addProperty("id", s(c, "courseOpenId"));
        row.addProperty("cid", s(c, "courseOpenId"));
        row.addProperty("isFinished", s(c, "allIsFinished"));
        row.addProperty("allIsFinished", c.get("allIsFinished").getAsInt());
        // status: "1" running, "2" about to start, "3" finished
        row.addProperty("status", new String[]{"1", "3", "2"}[c.get("allIsFinished").getAsInt()]);
        row.addProperty("teachingWeek", c.has("teachingWeek") ? c.get("teachingWeek").getAsInt() : 0);
        row.addProperty("totalTeachingWeek", c.has("totalTeachingWeek") ? c.get("totalTeachingWeek").getAsInt() : 0);
        row.addProperty("studentCount", String.valueOf(store.find("moocStudents", "courseOpenId", s(c, "courseOpenId")).size()));
        row.addProperty("isClose", 0);
        return row;
    }

    private boolean isMember(String courseOpenId, String userId) {
        return store.first("moocStudents", "courseOpenId", courseOpenId, "userId", userId) != null;
    }

    private boolean isTeacher(String courseOpenId, String userId) {
        JsonObject c = store.first("moocCourses", "courseOpenId", courseOpenId);
        return c != null && !userId.isEmpty() && userId.equals(s(c, "teacherId"));
    }

    private List<JsonObject> replies(String topicId) {
        return newestFirst(store.where("moocReplies", row -> topicId.equals(s(row, "topicId")) && s(row, "parentId").isEmpty()));
    }

    private String displayName(String userId) {
        JsonObject user = routes.auth().user(userId);
        return user == null ? userId : s(user, "displayName");
    }

    /** The attachments a client sends (BeanMoocDoc / BeanDocBase JSON) as BeanFileUrl rows. */
    private static JsonArray files(String json) {
        JsonArray out = new JsonArray();
        if (json == null || json.trim().isEmpty()) {
            return out;
        }
        JsonElement parsed = new JsonParser().parse(json);
        if (!parsed.isJsonArray()) {
            return out;
        }
        for (JsonElement e : parsed.getAsJsonArray()) {
            JsonObject doc = e.getAsJsonObject();
            String url = !s(doc, "Url").isEmpty() ? s(doc, "Url") : s(doc, "docUrl");
            JsonObject f = new JsonObject();
            f.addProperty("DocSrc", !s(doc, "previewUrl").isEmpty() ? s(doc, "previewUrl") : url);
            f.addProperty("Title", !s(doc, "Title").isEmpty() ? s(doc, "Title") : s(doc, "docTitle"));
            f.addProperty("Url", url);
            out.add(f);
        }
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort(Comparator.comparingInt((JsonObject o) -> o.has("sortOrder") ? o.get("sortOrder").getAsInt() : 0));
        return rows;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "dateCreated")).thenComparing(o -> idNum(o)).reversed());
        return rows;
    }

    private static List<JsonObject> oldestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "dateCreated")).thenComparing(o -> idNum(o)));
        return rows;
    }

    private static Long idNum(JsonObject o) {
        try {
            return Long.parseLong(s(o, "id"));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** {code:1, msg, list: the page's rows, pagination:{pageIndex,pageSize,totalCount}}. */
    static JsonObject page(List<JsonObject> rows, int page) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        for (int i = from; i < Math.min(rows.size(), from + PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("pageIndex", page);
        pagination.addProperty("pageSize", PAGE_SIZE);
        pagination.addProperty("totalCount", rows.size());
        JsonObject o = ShellEndpoints.result(1, "获取成功");
        o.add("list", list);
        o.add("pagination", pagination);
        return o;
    }

    static String stamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String s(JsonObject row, String field) {
        return Store.str(row, field);
    }
}
