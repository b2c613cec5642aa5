/*
 * Declares the Retrofit endpoints that the resource center calls. Each method maps to one HTTP
 * request, and its reply is parsed into the returned type and delivered through an RxJava
 * Observable. Most are form-encoded POSTs. The strings in the @Field annotations, not the Java
 * parameter names, become the form keys the server receives. A url_name header (zjy, mooc or icve)
 * tags each POST with its backend family. The two status GETs carry no tag and resolve only
 * against the client's base URL.
 */
package com.rallevel.resourcecenter.http;

import com.google.gson.JsonObject;
import com.rallevel.resourcecenter.app.mooc.BeanMoocDocRes;
import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanCellBBSListBase;
import com.rallevel.resourcecenter.app.zjy.discuss.bean.BeanCellBBSReplyBase;
import com.rallevel.resourcecenter.app.zjy.graphic.BeanGraphicBase;
import com.rallevel.app_zjy.bean.BeanOfficeStatus;
import com.rallevel.app_zjy.bean.BeanVideoStatus;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.compentservice.bean.BeanBase;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ResHttpService {


    /**
     * Saves edited cell content. cellData goes as one opaque string, and the int sourceType is
     * sent as its decimal text.
     */
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/AssistTeacher/updateDataByCell")
    @FormUrlEncoded
    Observable<BeanBase> updateDataByCell(@Field("cellId") String cellId, @Field("cellData") String cellData,
                                          @Field("sourceType") int sourceType);

    /**
     * Asks the zjy backend for the image-and-text page address of one cell in an opened course.
     */
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/AssistTeacher/getImgTextUrl")
    @FormUrlEncoded
    Observable<BeanGraphicBase> getImgTextUrl(@Field("courseOpenId") String courseOpenId, @Field("cellId") String cellId);

    @Headers({"url_name:mooc"})
    @FormUrlEncoded
    @POST("mobile/workexam/getDocByUrl")
    Observable<BeanMoocDocRes> getDocByUrl(@Field("sourceType")int sourceType, @Field("url")String url);


    /**
     * Has a relative path and no url_name header, so the answering host comes only from the base
     * URL of the client that built this interface.
     */
    @GET("status")
    Observable<BeanOfficeStatus> getOfficeStatus();


    /**
     * Uses the same "status" path as getOfficeStatus but parses the reply as BeanVideoStatus.
     * Which service answers depends on the client's base URL.
     */
    @GET("status")
    Observable<BeanVideoStatus> getVideoStatus();



    /**
     * Sets whether a reported error entry is accepted. The form key is the capitalised "Id"
     * exactly as written, not the Java name.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/bbs/acceptError")
    Observable<BeanBase> acceptError(@Field("Id") String Id,
                                     @Field("IsAccept") int IsAccept);


    /**
     * Each addCell* call sends a single pre-serialized data string. The caller builds its content.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/bbs/addCellAskAnswer")
    Observable<BeanBase> addCellAskAnswer(@Field("data") String data);

    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/bbs/addCellComment")
    Observable<BeanBase> addCellComment(@Field("data") String data);

    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/bbs/addCellError")
    Observable<BeanBase> addCellError(@Field("data") String data);

    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/bbs/addCellNote")
    Observable<BeanBase> addCellNote(@Field("data") String data);

    /**
     * Posts a reply. cellReplyType goes as a separate int field next to the replyData string.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/bbs/addCellReply")
    Observable<BeanBase> addCellReply(@Field("replyData") String replyData,
                                      @Field("cellReplyType") int cellReplyType);

    /**
     * Deletes a discussion item. activeType and delType are passed through as plain ints with no
     * checking on this side.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/bbs/deleteComment")
    Observable<BeanBase> deleteComment(@Field("Id") String Id,
                                       @Field("userId") String userId,
                                       @Field("activeType") int activeType,
                                       @Field("delType") int delType);


    /**
     * Fetches the discussion entries for one cell, scoped by course, class, activity type and
     * user.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/bbs/getCellBBSList")
    Observable<BeanCellBBSListBase> getCellBBSList(@Field("courseOpenId") String courseOpenId,
                                                   @Field("openClassId") String openClassId,
                                                   @Field("cellId") String cellId,
                                                   @Field("activeType") int activeType,
                                                   @Field("userId") String userId);




    /**
     * Loads the replies that belong to the entry with the given id.
     */
    @FormUrlEncoded
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/bbs/getCellBBSReplyList")
    Observable<BeanCellBBSReplyBase> getCellBBSReplyList(@Field("Id") String Id);


    @Headers({"url_name:zjy"})
    @POST("newmobileapi/Homework/getFileHomeworkUrlById")
    @FormUrlEncoded
    Observable<BeanBase> getFileHomeworkUrlById(@Field("Id") String Id);

    /**
     * The parameter is named fileUrl, but the form key sent is "url".
     */
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/mobilelogin/getFileInfoByUrl")
    @FormUrlEncoded
    Observable<BeanBase> getFileInfoByUrl(@Field("url") String fileUrl);



    /**
     * Reports learning time to the mooc backend. The reply type is BaseBean, not BeanBase, and
     * auvideoLength goes as the decimal text of a long.
     */
    @Headers({"url_name:mooc"})
    @POST("mobile/coursestudy/computatlearningTimeLong")
    @FormUrlEncoded
    Observable<BaseBean> computatlearningTimeLong( @Field("sourceType") int sourceType,
                                      @Field("moduleId") String moduleId,
                                      @Field("courseOpenId") String courseOpenId,
                                      @Field("cellId") String cellId,
                                      @Field("userId") String userId,
                                      @Field("auvideoLength") long auvideoLength);


    /**
     * Same backend and reply type as computatlearningTimeLong, with the total video time added
     * next to the watched length.
     */
    @Headers({"url_name:mooc"})
    @POST("mobile/coursestudy/statStuProcessCellLogAndTimeLong")
    @FormUrlEncoded
    Observable<BaseBean> statStuProcessCellLogAndTimeLong(@Field("sourceType") int sourceType,
                                                          @Field("courseOpenId") String courseOpenId,
                                                          @Field("cellId") String cellId,
                                                          @Field("auvideoLength") long auvideoLength,
                                                          @Field("videoTimeTotalLong") long videoTimeTotalLong,
                                                          @Field("userId") String userId);

    /**
     * Logs study progress on a cell. The token travels as a form field rather than a header. The
     * picture counts and the times go as separate fields.
     */
    @Headers({"url_name:zjy"})
    @POST("newmobileapi/Student/stuProcessCellLog")
    @FormUrlEncoded
    Observable<BeanBase> stuProcessCellLog(@Field("courseOpenId") String courseOpenId,
                                                          @Field("openClassId") String openClassId,
                                                          @Field("cellId") String cellId,
                                                          @Field("cellLogId") String cellLogId,
                                                          @Field("sourceType") int sourceType,
                                                          @Field("picNum") int  picNum,
                                                          @Field("studyCellTime") long  studyCellTime,
                                                          @Field("studyNewlyTime") long  studyNewlyTime,
                                                          @Field("studyNewlyPicNum") int  studyNewlyPicNum,
                                                          @Field("token") String  token
                                            );


    /**
     * Returns the raw JsonObject instead of a bean, so callers must read the video length from the
     * JSON tree themselves.
     */
    @Headers({"url_name:icve"})
    @POST("course/getVideo")
    @FormUrlEncoded
    Observable<JsonObject> getVideoLength(@Field("id") String id,@Field("courseId") String courseId,@Field("type") String type,@Field("token") String token);


    /**
     * Reports a watched duration to the icve backend. The token is sent as an ordinary form field.
     */
    @Headers({"url_name:icve"})
    @POST("course/updataDur")
    @FormUrlEncoded
    Observable<BeanBase> updataDur(@Field("token") String token,@Field("cellId") String cellId,@Field("userId") String userId,@Field("length")long length);

}
