package com.rallevel.usercenter.http;

import com.rallevel.usercenter.app.feedback.BeanFeedbackBase;
import com.rallevel.usercenter.app.message.bean.BeanMessageBase;
import com.rallevel.usercenter.app.pwdregister.bean.BeanCodeBase;
import com.seltavex.compentservice.bean.BaseBean;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.bean.UserEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserCenterHttpService {

    /**
     * 忘记密码验证
     * notificationId	1	通知ID	string
     * fillCode	1	验证码	string
     * verificationCodeMd5	1	MD5验证码	string
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/mobilelogin/resetPassword")
    @FormUrlEncoded
    Observable<BeanBase> resetPassword(
            @Field("userId") String userId
            ,@Field("notificationId") String notificationId
            ,@Field("verificationCodeMd5") String verificationCodeMd5
            ,@Field("fillCode") String fillCode
            );
    /**
     * 首次登陆保存选择用户名
     * userName	        1	用户名	string	        用户名
     * pwd	            1	密码	string	        密码
     * selectUserName	6	选择的用户名	string	选择的用户名
     * smsCode	        1	短信验证码	string	    短信验证码
     * userId	        6	用户编号	string	    用户编号
     * mobile	        1	手机号码	string	    手机号码
     * secondUserName	6	候选的用户名	string	候选的用户名(去掉已选的用户名后)
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/mobilelogin/saveSelectUserName")
    @FormUrlEncoded
    Observable<BeanBase> saveSelectUserName(
            @Field("userId") String userId
            ,@Field("userName") String userName
            ,@Field("secondUserName") String secondUserName
            ,@Field("selectUserName") String selectUserName
            ,@Field("pwd") String pwd
            ,@Field("mobile") String mobile
            ,@Field("smsCode") String smsCode
    );

    /**
     * 验证用户信息
     * schoolId	    1	学校Id	 string
     * userName	    1	用户名	string
     * mobile	    1	手机号	string
     * sourceType	1	用户类型	int
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/mobilelogin/validateUserInfo")
    @FormUrlEncoded
    Observable<BeanCodeBase> validateUserInfo(
            @Field("schoolId") String schoolId
            , @Field("userName") String userName
            , @Field("mobile") String mobile
            , @Field("sourceType") int sourceType
    );

    /**
     * 修改密码
     * oldPwd	        1	旧密码	    string	旧密码
     * mobile	        1	手机号	    string	手机号
     * schoolId	        1	学校ID	    string	学校ID
     * smsCode	        1	短信验证码	string	短信验证码
     * newPwd	        1	新密码	    string	新密码
     * userName	        1	用户名	    string	用户名
     * displayName	    1	姓名	    string	姓名
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/mobilelogin/updatePassword")
    @FormUrlEncoded
    Observable<BeanBase> updatePassword(
            @Field("schoolId") String schoolId
            , @Field("userName") String userName
            , @Field("displayName") String displayName
            , @Field("oldPwd") String oldPwd
            , @Field("newPwd") String newPwd
            , @Field("mobile") String mobile
            , @Field("smsCode") String smsCode
    );

    /**
     * 修改手机号码
     * userId	    1	用户Id	        string	用户Id
     * mobile	    1	手机号	        string	手机号
     * smsCode	    1	短信验证码	    string	短信验证码
     * nationality	1	国家编号	    string	国家编号
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/mobilelogin/updateMobile")
    @FormUrlEncoded
    Observable<BeanBase> updateMobile(
            @Field("userId") String userId
            , @Field("mobile") String mobile
            , @Field("smsCode") String smsCode
            , @Field("nationality") String nationality
    );


    /**
     * 退出登陆
     * userId	1	用户Id	string
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/mobilelogin/loginOut")
    @FormUrlEncoded
    Observable<BeanBase> loginOut(
            @Field("userId") String userId
    );

    /**
     *全能通学习端登陆
     * userName	        1	用户名	    string	用户名
     * userPwd	        1	密码	    string	密码
     * clientId	        1	clientId	string	clientId
     * sourceType	    1	用户类型	int	    用户类型
     * schoolId	        1	学校ID	    string	学校ID
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/mobilelogin/omnipotentLogin")
    @FormUrlEncoded
    Observable<UserEntity> loginX(
            @Field("clientId") String clientId,
            @Field("schoolId") String schoolId,
            @Field("sourceType") int sourceType,
            @Field("userPwd") String userPwd,
            @Field("userName") String userName,
            @Field("appVersion") String appVersion
    );

    /**
     * 学习端登陆
     * userName	        1	用户名	    string	用户名
     * userPwd	        1	密码	    string	密码
     * clientId	        1	clientId	string	clientId
     * sourceType	    1	用户类型	int	    用户类型
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/mobilelogin/newlogin")
    @FormUrlEncoded
    Observable<UserEntity> login(
            @Field("clientId") String clientId,
            @Field("sourceType") int sourceType,
            @Field("userPwd") String userPwd,
            @Field("userName") String userName,
            @Field("appVersion") String appVersion
    );

    /**
     * 手机成调用-刷新获取用户信息接口
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/mobilelogin/getUserInfo")
    @FormUrlEncoded
    Observable<BaseBean<UserEntity>> getUserInfo(@Field("userId") String userId);

    /**
     * 发送短信验证码接口
     * 通用接口
     * userName	    1	用户名	    string	用户名
     * mobile	    1	手机号	    string	手机号
     * sourceType	1	用户类型	    int	    用户类型
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/mobilelogin/sendMessage")
    @FormUrlEncoded
    Observable<BeanBase> sendMessage(
            @Field("userName") String userName,
            @Field("mobile") String mobile,
            @Field("sourceType") int sourceType
    );

    /**
     * 手机成调用-修改用户信息接口
     * data	1	转成Data字段为json
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/mobilelogin/editUserInfo")
    @FormUrlEncoded
    Observable<BeanBase> editUserInfo(@Field("userId") String userId, @Field("data") String data);

    /**
     * 修改密码
     * userId	1	用户iD	string	用户iD
     * oldPassword	1	老密码	string	老密码
     * newPassword	1	新密码	string	新密码
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/mobilelogin/editPassword")
    @FormUrlEncoded
    Observable<BeanBase> editPassword(@Field("userId") String userId, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * 手机成调用-学校过滤条件获取地域接口
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/registereduser/selectSchool")
    @FormUrlEncoded
    Observable<BeanBase> selectSchool(@Field("schoolId") String schoolId);


    /**
     * 手机成调用-注册接口
     * schoolId	    0	学校ID	string	学校ID
     * userName	    0	姓名	string	姓名
     * employeeNumber	0	员工编号	string	员工编号
     * disPlayName	0	用户名	string	用户名
     * sex	0	性别	string	性别
     * birthday	0	生日	string	生日
     * pwd	0	用户密码	string	用户密码
     * mobile	0	手机号	string	手机号
     * inviteCode	0	邀请码	string	邀请码
     * smsCode	0	验证码	string	验证码
     * isZjy	0	是否资加用户	int	是否资加用户
     * type	0	类型	int	注册类型
     * email	0	邮箱	string	邮箱
     * dataSource	0	数据来源	int	数据来源
     * isInternationalStu	0	是否国际	int	是否国际
     * nationality	0	国家	string	国家
     * nationalityName	0	国家名称	string	国家名称
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/registereduser/registeredUser")
    @FormUrlEncoded
    Observable<BeanBase> registeredUser(
            @Field("schoolId") String schoolId,
            @Field("userName") String userName,
            @Field("employeeNumber") String employeeNumber,
            @Field("disPlayName") String displayName,
            @Field("sex") String sex,
            @Field("birthday") String birthday,
            @Field("pwd") String pwd,
            @Field("mobile") String mobile,
            @Field("inviteCode") String inviteCode,

            @Field("smsCode") String smsCode,
            @Field("isZjy") int isZjy,
            @Field("type") int type,

            @Field("email") String email,
            @Field("dataSource") int dataSource,
            @Field("isInternationalStu") int isInternationalStu,
            @Field("nationality") String nationality,
            @Field("nationalityName") String nationalityName
    );

    /**
     * 手机成调用-查询登陆地代码：（查询有多少个登录id）
     * schoolId	    学校ID	string
     * userNum	    string
     * disPlayName	string
     * type	        int
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/registereduser/checkUserNum")
    @FormUrlEncoded
    Observable<BeanBase> checkUserNum(
            @Field("schoolId") String schoolId,
            @Field("userNum") String userNum,
            @Field("disPlayName") String disPlayName,
            @Field("type") int type
    );

    /**
     * 手机成调用-获取验证码接口
     * nationality	0	国家编码	string	国家编码
     * userName	    0	用户名	string	用户名
     * mobile	    0	手机号	string	手机号
     * sourceType	0	用户类型	int	用户注册类型
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/registereduser/newSendMessage")
    @FormUrlEncoded
    Observable<BeanBase> newSendMessage(
            @Field("nationality") String nationality,
            @Field("userName") String userName,
            @Field("mobile") String mobile,
            @Field("sourceType") int sourceType
    );

    /**
     * 修改用户头像接口
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/mobilelogin/updateAvator")
    @FormUrlEncoded
    Observable<BeanBase> updateAvator(
            @Field("userId") String userId,
            @Field("avator") String avator,
            @Field("sourceType") int sourceType
    );

    /**
     * 分页获取用户消息记录
     * userId	    1	用户Id	            string	  用户Id
     * userType	    1	用户类型	            int
     * pageNum	    1	页码	int
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/news/getUserNewsList")
    @FormUrlEncoded
    Observable<BeanMessageBase> getUserNewsList(
            @Field("userId") String userId,
            @Field("userType") int userType,
            @Field("pageNum") int pageNum
    );

    /**
     * 获得所有消息的条数
     * userId	1	用户Id	string	 用户Id
     * userType	1	用户类型	int
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/news/getUserNewsCount")
    @FormUrlEncoded
    Observable<BeanBase> getUserNewsCount(
            @Field("userId") String userId,
            @Field("userType") int userType
    );

    /**
     * 根据Id修改已读消息
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/news/setNewsIsReadById")
    @FormUrlEncoded
    Observable<BeanBase> setNewsIsReadById(
            @Field("Id") String Id
    );
    /**
     * 修改所有消息为已读
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/news/setAllNewsIsRead")
    @FormUrlEncoded
    Observable<BeanBase> setAllNewsIsRead(
            @Field("userId") String userId
    );


    /**
     * 批量删除消息
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/news/deletedNewsByIds")
    @FormUrlEncoded
    Observable<BeanBase> deletedNewsByIds(
            @Field("Ids") String ids
    );
    /**
     * 获取反馈数据集合
     */
    @Headers("url_name:zjy")
    @GET("newmobileapi/UserFeedback/getDataByFeedback")
    Observable<BeanFeedbackBase> getDataByFeedback();

    /**
     * 添加反馈/投诉信息
     */
    @Headers("url_name:zjy")
    @POST("newmobileapi/UserFeedback/addUserFeedback")
    @FormUrlEncoded
    Observable<BeanBase> addUserFeedback(
            @Field("data") String data,
            @Field("sourceType") int sourceType,
            @Field("baseDataIds") String baseDataIds
    );
}
