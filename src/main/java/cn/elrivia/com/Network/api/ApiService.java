/*
 * Declares the HTTP endpoints a Retrofit client calls for health records, chat groups and friends,
 * courses and videos, orders, surveys and tasks. Each method maps one request onto a relative path
 * and hands back an RxJava Observable, which needs an RxJava call adapter on the Retrofit instance
 * that builds this interface. Paths without a leading slash resolve under the base URL's path,
 * while the few that start with "/" resolve from the host root. Several paths are declared more
 * than once with different response types, so the caller picks the JSON model by picking the
 * method. The methods share no state.
 */
package cn.elrivia.com.Network.api;

import cn.elrivia.com.Entity.UpdateEntity;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.Response.AnthologydetailResponse;
import cn.elrivia.com.Network.Response.ArchivesdataResponse;
import cn.elrivia.com.Network.Response.CeshiTotleResponse;
import cn.elrivia.com.Network.Response.ChatgrouplistResponse;
import cn.elrivia.com.Network.Response.CheckListResponse;
import cn.elrivia.com.Network.Response.CheckXueYaResponse;
import cn.elrivia.com.Network.Response.ClassBannerResponse;
import cn.elrivia.com.Network.Response.ClassDetailResponse;
import cn.elrivia.com.Network.Response.ClassListResponse;
import cn.elrivia.com.Network.Response.CollectClassResponse;
import cn.elrivia.com.Network.Response.CollectResponse;
import cn.elrivia.com.Network.Response.CreateGropResponse;
import cn.elrivia.com.Network.Response.CreateResponse;
import cn.elrivia.com.Network.Response.DiaoyanDetails;
import cn.elrivia.com.Network.Response.DiaoyanResponse;
import cn.elrivia.com.Network.Response.DoctorInfoRespone;
import cn.elrivia.com.Network.Response.ECGDetailResponse;
import cn.elrivia.com.Network.Response.ErweimaResponse;
import cn.elrivia.com.Network.Response.FergetResponse;
import cn.elrivia.com.Network.Response.FriendListResponse;
import cn.elrivia.com.Network.Response.GerenbingshiResponse;
import cn.elrivia.com.Network.Response.GerenxiangqingResponse;
import cn.elrivia.com.Network.Response.GroupInfoResponse;
import cn.elrivia.com.Network.Response.HelpResponse;
import cn.elrivia.com.Network.Response.HospitalResponse;
import cn.elrivia.com.Network.Response.JiatingbingshiResponse;
import cn.elrivia.com.Network.Response.LinkResponse;
import cn.elrivia.com.Network.Response.LiveListResponse;
import cn.elrivia.com.Network.Response.LiveResponse;
import cn.elrivia.com.Network.Response.LoginResponse;
import cn.elrivia.com.Network.Response.LogonMessageResponse;
import cn.elrivia.com.Network.Response.LogonResponse;
import cn.elrivia.com.Network.Response.MessageDetailsResponse;
import cn.elrivia.com.Network.Response.MessageListResponse;
import cn.elrivia.com.Network.Response.MineMessageResponse;
import cn.elrivia.com.Network.Response.MxResponse;
import cn.elrivia.com.Network.Response.NewFriendResponse;
import cn.elrivia.com.Network.Response.PayResponse;
import cn.elrivia.com.Network.Response.PcResponse;
import cn.elrivia.com.Network.Response.PersonDetailsResponse;
import cn.elrivia.com.Network.Response.PersonResponse;
import cn.elrivia.com.Network.Response.PicResponse;
import cn.elrivia.com.Network.Response.PostCommentResponse;
import cn.elrivia.com.Network.Response.ShenghuoxiguanResponse;
import cn.elrivia.com.Network.Response.ShipinCommenResponse;
import cn.elrivia.com.Network.Response.ShipinResponse;
import cn.elrivia.com.Network.Response.StatusResponse;
import cn.elrivia.com.Network.Response.TaskDeatailsResponse;
import cn.elrivia.com.Network.Response.TaskListResponse;
import cn.elrivia.com.Network.Response.TongueResponse;
import cn.elrivia.com.Network.Response.TuwenResponse;
import cn.elrivia.com.Network.Response.UserDetailResponse;
import cn.elrivia.com.Network.Response.VideoanthologyResponse;
import cn.elrivia.com.Network.Response.WodouResponse;
import cn.elrivia.com.Network.Response.WxPayResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation as a runtime proxy, so the interface holds no fields and each
 * call is independent. Methods marked FormUrlEncoded send their Field values as an
 * application/x-www-form-urlencoded body, and GET methods append their Query values to the URL.
 * Type codes, page numbers and ids are passed through as plain strings. Nothing here checks them,
 * so the server decides what an unknown code such as type "9" returns. Renaming a Java parameter
 * is harmless, but changing an annotation's key string changes what the server receives.
 */
public interface ApiService {

    /**
     * 生活习惯 （ 1 吸烟 2 饮酒 3 饮食 4  排便  5 运动）
     */
    @GET("Api4/Healthdata/healthinfo")
    Observable<ShenghuoxiguanResponse> getShenghuoxiguan(@Query("user_id") String user_id, @Query("type") String type);

    /**
     * 家庭病史 （ 1腺病 2 心脏病 3 精神类疾病 4高血压  5 脑溢血 6 糖尿病 7 无 8 其他）
     */
    @GET("Api4/Healthdata/healthinfo")
    Observable<JiatingbingshiResponse> getJiatingbingshi(@Query("user_id") String user_id, @Query("type") String type);

    /**
     * 个人病史 （ 1腺病 2 心脏病 3 精神类疾病 4高血压  5 脑溢血 6 糖尿病 7 无 8 其他）
     */
    @GET("Api4/Healthdata/healthinfo")
    Observable<GerenbingshiResponse> getJiankangdangan(@Query("user_id") String user_id, @Query("type") String type);


    /**
     * 健康档案  血脂检测 检测结果记录 血糖检测记录 血压检测记录
     * type 1血脂检测结果
     * <p>
     * type 3血压检测 记录
     * <p>
     * type 2 血糖检测记录
     *
     * @param user_id
     * @param type
     * @return
     */
    @GET("Api4/Healthdata/testdata")
    Observable<CheckListResponse> getHealthDataList(@Query("user_id") String user_id, @Query("type") String type, @Query("pic_table") String pic_table, @Query("test_type") String test_type, @Query("prev_num") String prev_num, @Query("android") int android);

    /**
     * Hits the same testdata path as getHealthDataList with the same first five query keys but
     * without the android flag. The body is parsed into CheckXueYaResponse instead of
     * CheckListResponse, so one server route feeds two models. Which fields are filled depends on
     * the type the caller sends, for example "3" for blood pressure. Adding or removing a query
     * key here changes the request only for this method.
     */
    @GET("Api4/Healthdata/testdata")
    Observable<CheckXueYaResponse> getHealthDataLine(@Query("user_id") String user_id, @Query("type") String type, @Query("pic_table") String pic_table, @Query("test_type") String test_type, @Query("prev_num") String prev_num);

    /**
     * Sends a single user_id query to the datacount path and parses the reply as
     * CeshiTotleResponse. Unlike the testdata calls, it takes no type, table or paging keys, so
     * the count applies to whatever the server aggregates for that user.
     */
    @GET("Api4/Healthdata/datacount")
    Observable<CeshiTotleResponse> getHealthCount(@Query("user_id") String user_id);

    /**
     * 健康档案-舌苔详情
     *
     * @param id
     * @param user_id
     * @return
     */
    @GET("/Api4/Healthdata/tonguedetail")
    Observable<TongueResponse> gettonguedetail(@Query("id") String id, @Query("user_id") String user_id);


    /**
     * 点赞
     *
     * @param id
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Resources/thumb")
    Observable<BaseResponse<String>> getThumbTW(@Field("id") String id, @Field("type") String type);

    /**
     * 点赞
     *
     * @param id
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Resources/thumb")
    Observable<CollectResponse> getThumb(@Field("id") String id, @Field("type") String type);

    /**
     * 收藏
     *
     * @param id
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Resources/collect")
    Observable<CollectResponse> cellect(@Field("id") String id, @Field("type") String type);

    /**
     * 将医生移动到群管理
     *
     * @param group_id
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Social/grouptop")
    Observable<BaseResponse<String>> postgrouptop(@Field("group_id") String group_id);


    /**
     * 设置群名称
     *
     * @param group_id
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Social/chatgroupname")
    Observable<BaseResponse<String>> postchatgroupname(@Field("group_id") String group_id,
                                                       @Field("new_name") String new_name);

    /**
     * 加入群
     *
     * @param group_id
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Social/chatgroupjoin")
    Observable<BaseResponse<String>> postchatgroupjoin(@Field("group_id") String group_id,
                                                       @Field("join_user_id_arr") String join_user_id_arr);


    /**
     * 退出群
     *
     * @param group_id
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Social/chatgroupdismiss")
    Observable<BaseResponse<String>> postchatgroupdismiss(@Field("group_id") String group_id,
                                                          @Field("quit_user_id") String quit_user_id);


    /**
     * 解散群
     *
     * @param group_id
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Social/chatgroupdel")
    Observable<BaseResponse<String>> jiesanGroup(@Field("group_id") String group_id);


    /**
     * 获取 群邀请好友
     *
     * @param group_id
     * @return
     */
    @GET("Api4/Social/chatgrouplist")
    Observable<ChatgrouplistResponse> getchatgrouplist(@Query("group_id") String group_id);

    /**
     * 获取群信息
     *
     * @param group_id
     * @return
     */
    @GET("Api4/Social/chatgroupinfo")
    Observable<GroupInfoResponse> getchatgroupinfo(@Query("group_id") String group_id);

    /**
     * 设置备注接口
     *
     * @param user_id
     * @param remark_name
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Social/userremark")
    Observable<BaseResponse<String>> postuserremark(@Field("user_id") String user_id,
                                                    @Field("remark_name") String remark_name);

    /**
     * 删除好友
     */
    @FormUrlEncoded
    @POST("Api4/Social/userdel")
    Observable<BaseResponse<String>> delFriend(@Field("user_id") String user_id);

    /**
     * 视频播放状态记录
     *
     * @param id
     * @param status
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Resources/videoplaystatus")
    Observable<BaseResponse<String>> postVideoStatus(@Field("id") String id, @Field("status") String status);

    /**
     * 获取 盘教详情
     *
     * @return
     */
    @GET("Api4/Content/anthologydetail")
    Observable<AnthologydetailResponse> getanthologydetail(@Query("video_id") String id);


    /**
     * 盘教视频
     *
     * @return
     */
    @GET("Api4/Content/videoanthology")
    Observable<VideoanthologyResponse> getvideoanthology(@Query("id") String id);

    /**
     * 屏幕录制信息
     *
     * @param target_rong_id
     * @param start_time
     * @param end_time
     * @param type           对方身份：  1 患者  2 医生
     * @return
     */
    @FormUrlEncoded
    @POST("/Api4/Callrecord/callrecord")
    Observable<BaseResponse<String>> postCallRecord(@Field("target_rong_id") String target_rong_id,
                                                    @Field("start_time") long start_time,
                                                    @Field("end_time") long end_time,
                                                    @Field("type") int type,
                                                    @Field("callId") String callId,
                                                    @Field("client_start_time") String client_start_time,
                                                    @Field("client_end_time") String client_end_time,
                                                    @Field("source_type") String source_type,
                                                    @Field("inviter") String inviter);

    /**
     * 检查用户通话信息
     */
    @GET("/Api4/Callrecord/checkduration")
    Observable<BaseResponse<String>> getCheckDuration(@Query("target_rong_id") String target_rong_id);

    /**
     * 获取在线支付宝充值
     *
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Doctor/recharge")
    Observable<BaseResponse<String>> chongzhi(@Field("code") String code);

    /**
     * 获取qq或者wxlogin的信息
     */
    @GET("Api4/Doctor/bindquick")
    Observable<StatusResponse> getLoginOther();

    /**
     * 获取诊室图片
     */
    @GET("Api4/Doctor/authimage")
    Observable<PicResponse> getPic();

    /**
     * 兑换课程
     */
    @FormUrlEncoded
    @POST("Api4/Doctor/getcourse")
    Observable<BaseResponse<String>> getCourse(@Field("exchange_code") String exchange_code,
                                               @Field("client_type") String client_type);


    /**
     * 获取区的数据
     *
     * @return
     */

    @GET("api/index/citydata.html")
    Observable<PcResponse> getPc();

    /**
     * 问卷-帮助
     *
     * @return
     */

    @GET("Api4/Doctor/help")
    Observable<HelpResponse> getHelp();


    /**
     * 获取qq或者wx绑定
     */
    @FormUrlEncoded
    @POST("Api4/Doctor/bindquicklogin")
    Observable<BaseResponse<String>> bindOther(@Field("type") String type,
                                               @Field("uid") String uid,
                                               @Field("openid") String openid,
                                               @Field("unionid") String unionid,
                                               @Field("name") String name,
                                               @Field("iconurl") String iconurl,
                                               @Field("gender") String gender);

    /**
     * 解除qq或者wx绑定
     */
    @FormUrlEncoded
    @POST("Api4/Doctor/unbindquicklogin")
    Observable<BaseResponse<String>> bindOtherCancel(@Field("type") String type);

    /**
     * qq或者wx快捷登录
     */
    @FormUrlEncoded
    @POST("Api4/Index/quicklogin")
    Observable<LoginResponse> otherLogin(@Field("type") String type,
                                         @Field("uid") String uid,
                                         @Field("openid") String openid,
                                         @Field("unionid") String unionid,
                                         @Field("name") String name,
                                         @Field("iconurl") String iconurl,
                                         @Field("gender") String gender);

    /**
     * 提现身份验证 /	传递用户基本信息
     */
    @FormUrlEncoded
    @POST("Api4/Doctor/authupdate")
    Observable<BaseResponse<String>> Authupdate(@Field("name") String name,
                                                @Field("department") String department,
                                                @Field("hospital_province") String hospital_province,
                                                @Field("hospital_city") String hospital_city,
                                                @Field("hospital") String hospital,
                                                @Field("idcard_one") String idcard_one,
                                                @Field("idcard_two") String idcard_two,
                                                @Field("zige") String zige,
                                                @Field("zhiye") String zhiye);

    /**
     * 支付宝支付 / 微信支付 / 余额支付
     */
    @FormUrlEncoded
    @POST("Api4/Order/order")
    Observable<BaseResponse<String>> codePay(@Field("course_id") String course_id,
                                             @Field("pay_way") String pay_way,
                                             @Field("client_type") String client_type,
                                             @Field("exchange_code") String exchange_code);


    /**
     * Posts the same four order fields to the same path as codePay, but reads the reply as
     * PayResponse. The pay_way value the caller sends selects the payment method on the server,
     * not the method name. A caller that sends a pay_way whose reply does not fit PayResponse gets
     * a model with missing or default fields. The caller must therefore keep this method paired
     * with the matching pay_way value.
     */
    @FormUrlEncoded
    @POST("Api4/Order/order")
    Observable<PayResponse> aliPay(@Field("course_id") String course_id,
                                   @Field("pay_way") String pay_way,
                                   @Field("client_type") String client_type,
                                   @Field("exchange_code") String exchange_code);

    /**
     * Shares the order path and the four form fields with codePay, aliPay and wodouPay, and
     * differs only in parsing the reply as WxPayResponse. As with aliPay, the server picks the
     * payment route from pay_way. This method is only useful when that value yields the shape
     * WxPayResponse expects.
     */
    @FormUrlEncoded
    @POST("Api4/Order/order")
    Observable<WxPayResponse> wXPay(@Field("course_id") String course_id,
                                    @Field("pay_way") String pay_way,
                                    @Field("client_type") String client_type,
                                    @Field("exchange_code") String exchange_code);

    /**
     * Has the same signature as codePay and is parsed into BaseResponse<String>, so both methods
     * produce identical requests and identical result types. The separate name lets callers keep
     * the balance-payment flow apart from the others. Any field added to one of the order methods
     * must be added to each of the four if they are to stay interchangeable.
     */
    @FormUrlEncoded
    @POST("Api4/Order/order")
    Observable<BaseResponse<String>> wodouPay(@Field("course_id") String course_id,
                                              @Field("pay_way") String pay_way,
                                              @Field("client_type") String client_type,
                                              @Field("exchange_code") String exchange_code);

    /**
     * 身份认证	上传用户基本资料
     */
    @FormUrlEncoded
    @POST("Api4/Doctor/authupload")
    Observable<BaseResponse<String>> authentication(@Field("idcard_one") String idcard_one,
                                                    @Field("idcard_two") String idcard_two,
                                                    @Field("zige") String zige,
                                                    @Field("zhiye") String zhiye,
                                                    @Field("app_type") String app_type);

    /**
     * 登录界面=医生	登录
     */
    @FormUrlEncoded
    @POST("Api4/Index/doctorlogin")
    Observable<LoginResponse> login(@Field("tel") String tel,
                                    @Field("password") String password);


    /**
     * 获取个人信息
     */
    @GET("Api4/User/nameheadimg")
    Observable<UserDetailResponse> getPersonDetails(@Query("id") String id);


    /**
     * 获取时候用于更新
     */
    @GET("Api4/Doctor/update")
    Observable<UpdateEntity> update(@Query("sys_type") String sys_type);

    /**
     * 获取屏幕录制的通话在成功登录之前
     */
    @GET("Api4/Index/cloudtoken")
    Observable<LoginResponse> getToken(@Query("tel") String tel);


    /**
     * 获取我的信息
     */
    @GET("Api4/Doctor/myinfo")
    Observable<MineMessageResponse> getMessage();

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("Api4/Index/forgetpass")
    Observable<FergetResponse> changeWord(@Field("tel") String tel,
                                          @Field("verifycode") String code,
                                          @Field("password") String password,
                                          @Field("repassword") String repassword);

    /**
     * 注册功能
     */
    @FormUrlEncoded
    @POST("Api4/Index/register")
    Observable<LogonResponse> rigister(@Field("tel") String tel,
                                       @Field("password") String password,
                                       @Field("repassword") String repassword,
                                       @Field("idcard_one") String idcard_one,
                                       @Field("idcard_two") String idcard_two,
                                       @Field("zige") String zige,
                                       @Field("zhiye") String zhiye,
                                       @Field("name") String name,
                                       @Field("gender") String gender,
                                       @Field("email") String email,
                                       @Field("department") String department,
                                       @Field("title") String title,
                                       @Field("hospital") String hospital,
                                       @Field("hospital_level") String hospital_level,
                                       @Field("hospital_address") String hospital_address,
                                       @Field("idcard") String idcard,
                                       @Field("is_img_path") String is_img_path,
                                       @Field("recommend_doctor") String recommend_doctor);

    /**
     * 医生注册
     */
    @FormUrlEncoded
    @POST("Api4/Index/register")
    Observable<BaseResponse<String>> doctorRegister(@Field("tel") String tel,
                                                    @Field("password") String password,
                                                    @Field("repassword") String repassword,
                                                    @Field("idcard_one") String idcard_one,
                                                    @Field("idcard_two") String idcard_two,
                                                    @Field("name") String name,
                                                    @Field("gender") String gender,
                                                    @Field("email") String email,
                                                    @Field("department") String department,
                                                    @Field("title") String title,
                                                    @Field("position") String position,
                                                    @Field("hospital") String hospital,
                                                    @Field("hospital_level") String hospital_level,
                                                    @Field("idcard") String idcard,
                                                    @Field("hospital_address") String hospital_address);

    /**
     * 保存用户头像
     */
    @FormUrlEncoded
    @POST("Api4/Doctor/headimg")
    Observable<BaseResponse<String>> postFace(@Field("file") String file);

    /**
     * 登录界面=医生	忘记密码修改密码
     */
    @FormUrlEncoded
    @POST("Api4/Doctor/newpass")
    Observable<BaseResponse<String>> changePassword(@Field("password") String password,
                                                    @Field("repassword") String repassword);

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("Api4/Doctor/newcodecheck")
    Observable<BaseResponse<String>> modifyPhone(@Field("new_tel") String newTel,
                                                 @Field("verify_code") String verifyCode);

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("Api4/Index/sendmessage")
    Observable<BaseResponse<String>> sendMessage(@Field("tel") String tel);

    /**
     * 注册功能
     */
    @FormUrlEncoded
    @POST("Api4/Index/registerdoctor")
    Observable<LogonResponse> postMessage(@Field("name") String name,
                                          @Field("gender") String gender,
                                          @Field("email") String email,
                                          @Field("tel") String tel,
                                          @Field("department") String department,
                                          @Field("title") String title,
                                          @Field("hospital_province") String hospital_province,
                                          @Field("hospital_city") String hospital_city,
                                          @Field("hospital") String hospital,
                                          @Field("hospital_level") String hospital_level,
                                          @Field("idcard") String idcard,
                                          @Field("hospital_address") String hospital_address,
                                          @Field("password") String password,
                                          @Field("repassword") String repassword,
                                          @Field("idcard_one") String idcard_one,
                                          @Field("idcard_two") String idcard_two,
                                          @Field("zige") String zige,
                                          @Field("zhiye") String zhiye,
                                          @Field("is_img_path") String is_img_path,
                                          @Field("alipay_account") String alipay_account,
                                          @Field("recommend_doctor") String recommend_doctor);

    /**
     * 注册功能
     */
    @FormUrlEncoded
    @POST("Api4/Index/registerSkip")
    Observable<LogonResponse> registerSkip(@Field("name") String name,
                                           @Field("gender") String gender,
                                           @Field("email") String email,
                                           @Field("tel") String tel,
                                           @Field("department") String department,
                                           @Field("title") String title,
                                           @Field("hospital_province") String hospital_province,
                                           @Field("hospital_city") String hospital_city,
                                           @Field("hospital") String hospital,
                                           @Field("hospital_level") String hospital_level,
                                           @Field("idcard") String idcard,
                                           @Field("hospital_address") String hospital_address,
                                           @Field("password") String password,
                                           @Field("repassword") String repassword,
                                           @Field("idcard_one") String idcard_one,
                                           @Field("idcard_two") String idcard_two,
                                           @Field("zige") String zige,
                                           @Field("zhiye") String zhiye,
                                           @Field("is_img_path") String is_img_path,
                                           @Field("alipay_account") String alipay_account,
                                           @Field("recommend_doctor") String recommend_doctor);


    /**
     * 发送注册验证码
     */
    @FormUrlEncoded
    @POST("Api4/Index/sendregmessage")
    Observable<LogonMessageResponse> getLogonMessage(@Field("tel") String tel);


    /**
     * 登录界面=医生	校验手机接口
     */
    @FormUrlEncoded
    @POST("Api4/Index/loginmessage")
    Observable<BaseResponse<String>> getLoginMessage(@Field("tel") String tel);


    /**
     * 获取我的信息接口
     */
    @GET("Api4/Doctor/mydetail")
    Observable<PersonDetailsResponse> getMyMessage();

    /**
     * 保存我的信息
     */
    @FormUrlEncoded
    @POST("Api4/Doctor/editdetail")
    Observable<BaseResponse<String>> postMyMessage(
            @Field("name") String name,
            @Field("email") String email,
            @Field("tel") String tel,
            @Field("department") String department,
            @Field("title") String title,
            @Field("hospital_province") String hospital_province,
            @Field("hospital_city") String hospital_city,
            @Field("hospital") String hospital,
            @Field("hospital_level") String hospital_level,
            @Field("ti_zhi") String ti_zhi,
            @Field("weixin") String weixin,
            @Field("qq") String qq,
            @Field("alipay_account") String alipay_account,
            @Field("birth_year") String birth_year,
            @Field("birth_month") String birth_month,
            @Field("birth_day") String birth_day,
            @Field("is_auth") String is_auth);

    /**
     * 发送语音短信
     *
     * @param tel
     * @return
     */
    @GET("Api4/Doctor/telverifycode")
    Observable<BaseResponse<String>> getTelverifycode(@Query("new_tel") String tel);


    /**
     * 获取直播间列表接口
     * page  第几页
     * type  列表类型 1回顾 2直播
     *
     * @param page
     * @param type
     * @return
     */
    @GET("Api4/Resources/listinfo")
    Observable<LiveListResponse> getLiveListInfo(@Query("page") String page,
                                                 @Query("type") String type,
                                                 @Query("search_content") String search_content);

    /**
     * 获取课程列表
     *
     * @param page
     * @param type
     * @return
     */
    @GET("Api4/Resources/listinfo")
    Observable<ClassListResponse> getListInfo(@Query("page") String page,
                                              @Query("type") String type,
                                              @Query("search_content") String search_content);

    /**
     * 获取课程详情
     *
     * @param id
     * @param type
     * @return
     */
    @GET("Api4/Resources/detailinfo")
    Observable<ClassDetailResponse> getDetail(@Query("id") String id, @Query("type") String type);


    /**
     * 获取视频接口
     * page  第几页
     * type  列表类型 1回顾 2直播
     *
     * @param page
     * @param type
     * @return
     */
    @GET("Api4/Content/listinfo")
    Observable<ShipinResponse> getShipinListInfo(@Query("page") int page,
                                                @Query("type") String type,
                                                @Query("search_content") String search_content);

    /**
     * 获取视频详情接口
     * id      指定详情id
     * type    类型 1回顾 2直播  3视频
     *
     * @param id
     * @param type
     * @return
     */
    @GET("Api4/Content/detailinfo")
    Observable<LiveResponse> getLiveDetails(@Query("id") String id, @Query("type") String type);

    /**
     * 获取视频接口
     * id      指定详情id
     * type    类型 1回顾 2直播   3视频
     *
     * @param id
     * @param type
     * @return
     */
    @GET("Api4/Resources/detailinfo")
    Observable<LiveResponse> getShipinDetails(@Query("id") String id, @Query("type") String type);

    /**
     * 获取图文接口
     * page  第几页
     * type  列表类型 1回顾 2直播
     *
     * @param page
     * @param type
     * @return
     */
    @GET("Api4/Resources/listinfo")
    Observable<TuwenResponse> getTuwenListInfo(@Query("page") String page,
                                               @Query("type") String type,
                                               @Query("search_content") String search_content);

    /**
     * 获取视频接口
     * id      指定详情id
     * type    类型 1回顾 2直播   3视频
     *
     * @param id
     * @param type
     * @return
     */
    @GET("Api4/Resources/detailinfo")
    Observable<LiveResponse> getLivingDetails(@Query("id") String id, @Query("type") String type);

    /**
     * 获取直播间banner
     * type  列表类型 1回顾 2直播
     */
    @GET("Api4/Resources/slider")
    Observable<ClassBannerResponse> getBanner(@Query("type") String type);

    /**
     * 获取盘教banner
     * type  列表类型 1回顾 2直播
     */
    @GET("Api4/Resources/slider")
    Observable<ClassBannerResponse> getTuwenBanner(@Query("type") String type);

    /**
     * 获取我的课程接口
     * page  第几页
     *
     * @param page
     * @return
     */
    @GET("Api4/Resources/collectlist")
    Observable<CollectClassResponse> getCollectClass(@Query("page") String page, @Query("type") String type);

    /**
     * 获取医生好友列表
     */
    @GET("Api4/Social/contactlist")
    Observable<FriendListResponse> getFriendList();

    /**
     * 获取我的课程接口
     *
     * @return
     */
    @GET("Api4/Doctor/mycourse")
    Observable<CollectClassResponse> getMyClass();


    /**
     * 获取问卷调研详情
     *
     * @param type
     * @return
     */
    @GET("api/index/detail.html")
    Observable<DiaoyanDetails> getDiaoyanDetails(@Query("survey_id") String type);


    /**
     * 获取我的医豆详情
     */
    @GET("Api4/Doctor/wallet")
    Observable<WodouResponse> getWodouDetails();

    /**
     * 获取视频聊天记录
     * <p>
     * page  第几页
     *
     * @return
     */
    @GET("Api4/Doctor/wodoudetail")
    Observable<MxResponse> getMxList(@Query("page") String page);


    /**
     * 盘教评论
     *
     * @param id
     * @param type
     * @return
     */
    @GET("Api4/Resources/comment")
    Observable<ShipinCommenResponse> getComment(@Query("id") String id, @Query("type") String type, @Query("page") String page);

    /**
     * 发表评论
     *
     * @param id
     * @param type
     * @param comment
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Resources/addcomment")
    Observable<PostCommentResponse> postComment(@Field("id") String id, @Field("type") String type,
                                                @Query("comment") String comment);


    /**
     * 消息列表
     */
    @GET("Api4/Message/msglist")
    Observable<MessageListResponse> getMessageList(@Query("page") String page);

    /**
     * 消息详情
     */
    @GET("Api4/Message/msgdetail")
    Observable<MessageDetailsResponse> getMessageDetails(@Query("id") String id);

    /**
     * 消息已读
     */
    @FormUrlEncoded
    @POST("Api4/Message/readmsg")
    Observable<BaseResponse<String>> readMessage(@Field("id") String id);

    /**
     * 删除消息
     */
    @FormUrlEncoded
    @POST("Api4/Message/msgdel")
    Observable<BaseResponse<String>> deleteMessage(@Field("message_id") String message_id);


    /**
     * 问卷调研
     */
    @GET("api/index/getlink.html")
    Observable<LinkResponse> getLink(@Query("survey_id") String id);

    /**
     * Returns the same LinkResponse model as getLink, but sends a form-encoded POST instead of a
     * GET. It adds a department_code beside survey_id, so the link can vary by department. Its
     * path has no ".html" suffix and uses a capital "I" in "Index", unlike the other survey paths,
     * so it must be copied exactly when edited.
     */
    @FormUrlEncoded
    @POST("api/Index/getdepartmentlink")
    Observable<LinkResponse> getdepartmentlink(@Field("survey_id") String survey_id,@Field("department_code") String department_code);

    /**
     * 问卷收藏
     */
    @GET("api/index/collect.html")
    Observable<BaseResponse<String>> collect(@Query("survey_id") String id);

    /**
     * 问卷调研
     *
     * @return
     */
    @GET("api/index/mysurvey.html")
    Observable<DiaoyanResponse> getDiaoyanList(@Query("search_status") String status, @Query("search_year") String search_year);

    /**
     * 问卷调研
     *
     * @return
     */
    @GET("api/index/mycollect.html")
    Observable<DiaoyanResponse> getCollectDiaoyan();


    /**
     * 问卷调研 type 1=未参与，2=全部，3=已参与
     *
     * @return
     */
    @GET("api/index/index.html")
    Observable<DiaoyanResponse> getDiaoyanByType(@Query("type") String type);


    /**
     * 问卷调研   search_num  search_title  search_people
     */
    @GET("api/index/index.html")
    Observable<DiaoyanResponse> searchDiaoyan(@Query("type") String type,
                                              @Query("search_num") String search_num,
                                              @Query("search_title") String search_title,
                                              @Query("search_people") String search_people);


    /**
     * 地区添加-医院
     */
    @GET("api/index/hospital_name.html")
    Observable<HospitalResponse> getHospital(@Query("province") String province, @Query("city") String city);

    /**
     * 获取任务列表
     */
    @POST("Api4/Task/tasklist")
    Observable<TaskDeatailsResponse> getTaskList();

    /**
     * 获取任务历史
     */
    @FormUrlEncoded
    @POST("Api4/Task/taskhistorylist")
    Observable<TaskListResponse> getTaskHistory(@Field("date_page") String date_page);

    /**
     * 更新任务状态
     */
    @FormUrlEncoded
    @POST("Api4/Task/updstaskstatus")
    Observable<BaseResponse<String>> postStatus(@Field("task_id") String task_id, @Field("status") String status);

    /**
     * 任务意见回报 举报患者
     */
    @FormUrlEncoded
    @POST("Api4/Task/taskreport")
    Observable<BaseResponse<String>> postBaogao(@Field("task_id") String task_id,
                                                @Field("type") String type,
                                                @Field("content") String content,
                                                @Field("file") String file);

    /**
     * 举报用户
     */
    @FormUrlEncoded
    @POST("Api4/Social/complaint")
    Observable<BaseResponse<String>> postReportUser(@Field("target_id") String target_id,
                                                    @Field("content") String content,
                                                    @Field("img") String img);


    /**
     * 验证码登录
     *
     * @param tel
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Index/codelogin")
    Observable<LoginResponse> codeLogin(@Field("tel") String tel,
                                        @Field("code") String password);

    /**
     * 上传base64图片
     *
     * @param image
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Index/uploadbase64img")
    Observable<BaseResponse<String>> postImg(@Field("img_base64") String image);

    /**
     * 获取二维码
     *
     * @return
     */
    @GET("Api4/Social/doctorqrcode")
    Observable<ErweimaResponse> getErweima();

    /**
     * 获取新朋友列表
     *
     * @return
     */
    @GET("Api4/Social/new_friend")
    Observable<NewFriendResponse> getNewFriendList();

    /**
     * 扫描二维码 获取下面的列表
     *
     * @param code
     * @param type
     * @return
     */
    @GET("Api4/Social/analysiscode")
    Observable<PersonResponse> getAddFriendList(@Query("code") String code, @Query("type") String type);

    /**
     * 同意添加好友
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Social/friend_operate")
    Observable<BaseResponse<String>> agree(@Field("user_id") String id, @Field("type") String type);

    /**
     * 获取个人详情
     *
     * @return
     */
    @GET("Api4/Social/doctorinfo")
    Observable<DoctorInfoRespone> getdoctorinfo(@Query("friend_id") String id);

    /**
     * 创建好友群
     *
     * @param group_member_id
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Social/chatgroupcreate")
    Observable<CreateGropResponse> createDoctorGroup(@Field("group_member_id") String group_member_id);

    /**
     * 获取医生信息
     *
     * @param group_member_id
     * @return
     */
    @FormUrlEncoded
    @POST("/Apiuser/Social/doctorinfo")
    Observable<BaseResponse<String>> doctorinfo(@Field("doctor_id") String group_member_id);


    /**
     * 添加好友
     *
     * @param group_member_id
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Social/addfriend")
    Observable<String> addFriend(@Field("id") String group_member_id);

    /**
     * 创建群
     *
     * @param taskId
     * @return
     */
    @FormUrlEncoded
    @POST("Api4/Task/taskgroupcreate")
    Observable<CreateResponse> createGroup(@Field("task_id") String taskId);


    /**
     * 个人详情
     *
     * @return
     */
    @GET("Api4/Doctor/detail")
    Observable<GerenxiangqingResponse> getDetails();

    /**
     * 获取ECG记录
     *
     * @return
     */
    @GET("Api4/Healthdata/ecgdetail")
    Observable<ECGDetailResponse> getEcgDeteail(@Query("user_id") String user_id, @Query("id") String id);

    /**
     * The page argument is an int, which Retrofit turns into its decimal text, so page 2 is sent
     * as page=2. The user_id and type arguments are sent as given. The reply is parsed as
     * ArchivesdataResponse, and paging past the last page is left to the server's answer.
     */
    @GET("Api4/Healthdata/archivesdata")
    Observable<ArchivesdataResponse> getArchivesdata(@Query("user_id") String user_id,
                                                     @Query("type") String type,
                                                     @Query("page") int page);
}
