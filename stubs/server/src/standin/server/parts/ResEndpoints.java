package standin.server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.server.Endpoints;
import standin.server.Request;
import standin.server.Routes;
import standin.server.Store;

/**
 * Stand-in API server: the resource viewers' endpoints (ResHttpService) that no other part
 * serves: the conversion status of a cell's file, image-text cells, the cell discussion boards
 * (comments, questions, notes, error reports, replies), file lookups by url, and icve watch time.
 * Tables: resStatus (conversion status by key), resFiles (resource json by url/id), resBbs (posts),
 * resBbsReplies, resDurations.
 */
public class ResEndpoints implements Endpoints {

    @Override
    public void register(Routes r) {
        Store store = r.store();

        // GET <status base>/status: the path before "status" names the converted file (convert/<key>/).
        r.prefix("convert/", req -> {
            String[] parts = req.path().split("/");
            String key = parts.length > 1 ? parts[1] : "";
            JsonObject row = store.first("resStatus", "key", key);
            if (row == null) {
                JsonObject o = new JsonObject();
                o.addProperty("status", 0);
                o.addProperty("msg", "文档不存在");
                return o;
            }
            JsonObject o = row.deepCopy();
            o.remove("key");
            o.remove("id");
            return o;
        });

        r.on("newmobileapi/AssistTeacher/getImgTextUrl", req -> {
            JsonObject c = store.first("zjyCells", "cellId", req.param("cellId", ""));
            if (c == null) return ShellEndpoints.result(0, "单元不存在");
            JsonObject info = new JsonObject();
            info.addProperty("CellName", Store.str(c, "cellName"));
            info.addProperty("CellContent", Store.str(c, "cellContent"));
            JsonElement rar = c.get("rarJsonData");
            info.add("RarJsonData", rar == null ? new JsonArray() : rar);
            JsonObject o = ShellEndpoints.result(1, "获取成功");
            o.add("cellInfo", info);
            return o;
        });

        r.on("newmobileapi/mobilelogin/getFileInfoByUrl", req -> fileReply(store, "url", req.param("url", ""), "url"));
        r.on("newmobileapi/Homework/getFileHomeworkUrlById", req -> fileReply(store, "fileId", req.param("Id", ""), "url"));
        r.on("mobile/workexam/getDocByUrl", req -> fileReply(store, "url", req.param("url", ""), "docUrl"));

        // ---- cell discussion boards: activeType 1 comment, 2 question, 3 note, 4 error report ----
        r.on("newmobileapi/bbs/addCellComment", req -> addPost(r, req, 1));
        r.on("newmobileapi/bbs/addCellAskAnswer", req -> addPost(r, req, 2));
        r.on("newmobileapi/bbs/addCellNote", req -> addPost(r, req, 3));
        r.on("newmobileapi/bbs/addCellError", req -> addPost(r, req, 4));

        r.on("newmobileapi/bbs/getCellBBSList", req -> {
            String cellId = req.param("cellId", "");
            String activeType = req.param("activeType", "1");
            String userId = req.param("userId", "");
            JsonArray list = new JsonArray();
            for (JsonObject p : store.find("resBbs", "cellId", cellId, "activeType", activeType)) {
                // Notes are private to their writer.
                if ("3".equals(activeType) && !userId.equals(Store.str(p, "userId"))) continue;
                JsonObject item = p.deepCopy();
                item.addProperty("replyCount", store.find("resBbsReplies", "ResId", Store.str(p, "Id")).size());
                item.addProperty("isPowerDelete", userId.equals(Store.str(p, "userId")) ? 1 : 0);
                list.add(item);
            }
            JsonObject o = ShellEndpoints.result(1, "获取成功");
            o.add("list", list);
            // The course's main teacher (classTeachers) may adopt error reports.
            JsonObject tea = store.first("classTeachers", "courseOpenId", req.param("courseOpenId", ""), "teacherId", userId);
            o.addProperty("isMainTeacher", tea != null && "1".equals(Store.str(tea, "isMainTeacher")) ? 1 : 0);
            // Attachments go up to this server's object store (PUT <base>/<key>) and are read from it (GET).
            o.addProperty("uploadUrl", req.baseUrl() + "/");
            o.addProperty("previewUrl", req.baseUrl() + "/");
            return o;
        });

        r.on("newmobileapi/bbs/addCellReply", req -> {
            JsonObject data = new JsonParser().parse(req.param("replyData", "{}")).getAsJsonObject();
            String content = Store.str(data, "Content").trim();
            String postId = Store.str(data, "ResId");
            if (content.isEmpty()) return ShellEndpoints.result(0, "回复内容不能为空");
            if (store.first("resBbs", "Id", postId) == null) return ShellEndpoints.result(0, "帖子不存在");
            JsonObject reply = new JsonObject();
            String id = store.nextId();
            reply.addProperty("Id", id);
            reply.addProperty("ResId", postId);
            reply.addProperty("userId", Store.str(data, "UserId"));
            reply.addProperty("displayName", displayName(r, Store.str(data, "UserId")));
            reply.addProperty("avatorUrl", avatar(r, Store.str(data, "UserId")));
            reply.addProperty("replyToUserId", Store.str(data, "ReplyToUserId"));
            reply.addProperty("replyToDisplayName", Store.str(data, "ReplyToDisplayName"));
            reply.addProperty("content", content);
            reply.addProperty("replyType", req.intParam("cellReplyType", 0));
            reply.addProperty("dateCreated", ShellEndpoints.now());
            store.insert("resBbsReplies", reply);
            return ShellEndpoints.result(1, "回复成功");
        });

        r.on("newmobileapi/bbs/getCellBBSReplyList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject rep : store.find("resBbsReplies", "ResId", req.param("Id", ""))) list.add(rep);
            JsonObject o = ShellEndpoints.result(1, "获取成功");
            o.add("replyList", list);
            return o;
        });

        r.on("newmobileapi/bbs/deleteComment", req -> {
            String id = req.param("Id", "");
            JsonObject post = store.first("resBbs", "Id", id);
            if (post == null) return ShellEndpoints.result(0, "帖子不存在");
            if (!req.param("userId", "").equals(Store.str(post, "userId"))) return ShellEndpoints.result(0, "无权删除");
            store.delete("resBbs", "Id", id);
            store.delete("resBbsReplies", "ResId", id);
            return ShellEndpoints.result(1, "删除成功");
        });

        r.on("newmobileapi/bbs/acceptError", req -> {
            JsonObject change = new JsonObject();
            change.addProperty("isAccept", req.intParam("IsAccept", 0));
            return store.update("resBbs", "Id", req.param("Id", ""), change) > 0
                    ? ShellEndpoints.result(1, "操作成功") : ShellEndpoints.result(0, "帖子不存在");
        });

        // icve: the furthest watched position of a cell, per user.
        r.on("course/updataDur", req -> {
            String userId = r.auth().userIdForToken(req.param("token", ""));
            if (userId == null) return ShellEndpoints.result(-1, "登录已失效");
            String cellId = req.param("cellId", "");
            store.deleteWhere("resDurations", row -> cellId.equals(Store.str(row, "cellId")) && userId.equals(Store.str(row, "userId")));
            JsonObject row = new JsonObject();
            row.addProperty("cellId", cellId);
            row.addProperty("userId", userId);
            row.addProperty("length", req.param("length", "0"));
            store.insert("resDurations", row);
            return ShellEndpoints.result(1, "保存成功");
        });
    }

    private static JsonObject fileReply(Store store, String field, String value, String replyField) {
        JsonObject f = store.first("resFiles", field, value);
        if (f == null) return ShellEndpoints.result(0, "文件不存在");
        JsonObject o = ShellEndpoints.result(1, "获取成功");
        o.addProperty(replyField, f.get("resource").toString());
        return o;
    }

    private static Object addPost(Routes r, Request req, int activeType) {
        JsonObject data = new JsonParser().parse(req.param("data", "{}")).getAsJsonObject();
        String content = Store.str(data, "Content").trim();
        String docJson = Store.str(data, "DocJson");
        JsonArray docs = docJson.isEmpty() ? new JsonArray() : new JsonParser().parse(docJson).getAsJsonArray();
        if (content.isEmpty() && docs.size() == 0) return ShellEndpoints.result(0, "请填写内容！或上传附件");
        String cellId = Store.str(data, "CellId");
        if (cellId.isEmpty()) return ShellEndpoints.result(0, "单元不存在");
        JsonObject post = new JsonObject();
        post.addProperty("Id", r.store().nextId());
        post.addProperty("cellId", cellId);
        post.addProperty("CourseOpenId", Store.str(data, "CourseOpenId"));
        post.addProperty("OpenClassId", Store.str(data, "OpenClassId"));
        post.addProperty("userId", Store.str(data, "UserId"));
        post.addProperty("displayName", displayName(r, Store.str(data, "UserId")));
        post.addProperty("avatorUrl", avatar(r, Store.str(data, "UserId")));
        post.addProperty("content", content);
        post.addProperty("star", data.has("Star") ? data.get("Star").getAsDouble() : 0);
        post.addProperty("isAccept", 0);
        post.addProperty("activeType", String.valueOf(activeType));
        post.add("docJson", docs);
        post.addProperty("dateCreated", ShellEndpoints.now());
        r.store().insert("resBbs", post);
        return ShellEndpoints.result(1, "提交成功");
    }

    private static String avatar(Routes r, String userId) {
        JsonObject u = r.auth().user(userId);
        return u == null ? "" : Store.str(u, "avatorUrl");
    }

    private static String displayName(Routes r, String userId) {
        JsonObject u = r.auth().user(userId);
        return u == null ? "" : Store.str(u, "displayName");
    }
}
