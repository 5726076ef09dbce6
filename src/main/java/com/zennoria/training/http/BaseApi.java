/*
 * Declares the HTTP endpoints that Retrofit turns into request-making code. Every method sends a
 * POST whose body is passed as an OkHttp RequestBody. The relative URL is a version root plus an
 * endpoint path, and for most methods the token segment. Each result comes back as an RxJava
 * Observable of BaseModel, which wraps a bean type, a BaseListModel of beans for list endpoints,
 * or nothing typed where only the envelope is read. Five methods omit the token segment and take
 * only a body: the two login calls, password reset, the update check and
 * getAuthorizationCodeByTokenData.
 */
package com.zennoria.training.http;

import com.zennoria.training.bean.ActListBean;
import com.zennoria.training.bean.AuthBean;
import com.zennoria.training.bean.BaseDataBean;
import com.zennoria.training.bean.BaseListModel;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.BrowseListBean;
import com.zennoria.training.bean.CollectionBean;
import com.zennoria.training.bean.CourseDetailsBean;
import com.zennoria.training.bean.CourseFileDetailsBean;
import com.zennoria.training.bean.CourseListBean;
import com.zennoria.training.bean.CourseSceneDetailsBean;
import com.zennoria.training.bean.CourseVideoDetailsBean;
import com.zennoria.training.bean.EvaluationListBean;
import com.zennoria.training.bean.ExamDetailsListBean;
import com.zennoria.training.bean.ExamListBean;
import com.zennoria.training.bean.ExamResulteBean;
import com.zennoria.training.bean.ExamRevokeBean;
import com.zennoria.training.bean.ExamScoreBean;
import com.zennoria.training.bean.HomeDataBean;
import com.zennoria.training.bean.HotWordsBean;
import com.zennoria.training.bean.LearningExamBean;
import com.zennoria.training.bean.LearningListBean;
import com.zennoria.training.bean.LikesBean;
import com.zennoria.training.bean.LoginBean;
import com.zennoria.training.bean.MessageListBean;
import com.zennoria.training.bean.MessageNumberBean;
import com.zennoria.training.bean.PartnersDetailsBean;
import com.zennoria.training.bean.PhoneCodeBean;
import com.zennoria.training.bean.QuestionBean;
import com.zennoria.training.bean.RankingListBean;
import com.zennoria.training.bean.SignDaysBean;
import com.zennoria.training.bean.UpdateBean;
import com.zennoria.training.bean.UserInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit needs an RxJava call adapter factory registered to return these Observable types. With
 * that adapter, the request is made when the Observable is subscribed, and each new subscription
 * sends it again. Retrofit requires the base URL to end in '/', and these paths, having no leading
 * slash, are appended after the base URL's own path segments.
 */
public interface BaseApi {

    String mVerson = "api.php/api_v1";

    /**
     * Used only by getPartnersDetailsData and submitPartnersCollectionData. Those two calls always
     * go to this root; moving them to mVerson would hit different server routes.
     */
    String mPartnerVerson = "api.php/partner_api_v1";

    String mToken = "/token/{token}";

    /***首页 基础数据**/
    @POST(mVerson + "/HomePage/baseInfo" + mToken)
    Observable<BaseModel<HomeDataBean>> getHomeData(@Path("token") String token, @Body RequestBody body);

    /***我的页面信息**/
    @POST(mVerson + "/User/info" + mToken)
    Observable<BaseModel<UserInfoBean>> getMineData(@Path("token") String token, @Body RequestBody body);

    /***课件资料详情**/
    @POST(mPartnerVerson + "/Content/details" + mToken)
    Observable<BaseModel<PartnersDetailsBean>> getPartnersDetailsData(@Path("token") String token, @Body RequestBody body);

    /***课程搜索热词**/
    @POST(mVerson + "/Basic/hotSearch" + mToken)
    Observable<BaseModel<BaseListModel<HotWordsBean>>> getSearchHotData(@Path("token") String token, @Body RequestBody body);

    /***课程列表**/
    @POST(mVerson + "/Course/courseList" + mToken)
    Observable<BaseModel<BaseListModel<CourseListBean>>> getCourseListData(@Path("token") String token, @Body RequestBody body);

    /***浏览课程列表**/
    @POST(mVerson + "/Course/recordList" + mToken)
    Observable<BaseModel<BaseListModel<BrowseListBean>>> getBrowseListData(@Path("token") String token, @Body RequestBody body);

    /***收藏课程列表**/
    @POST(mVerson + "/Collection/collectionList" + mToken)
    Observable<BaseModel<BaseListModel<CourseListBean>>> getCourseCollectionListData(@Path("token") String token, @Body RequestBody body);

    /***收藏课程提交**/
    @POST(mVerson + "/Collection/addCourse" + mToken)
    Observable<BaseModel<CollectionBean>> submitCollectionData(@Path("token") String token, @Body RequestBody body);
    /***收藏课件资料提交**/
    @POST(mPartnerVerson + "/Collection/addContent" + mToken)
    Observable<BaseModel> submitPartnersCollectionData(@Path("token") String token, @Body RequestBody body);

    /***课程详情**/
    @POST(mVerson + "/Course/details" + mToken)
    Observable<BaseModel<CourseDetailsBean>> getCourseDetailsData(@Path("token") String token, @Body RequestBody body);

    /***课程评价信息**/
    @POST(mVerson + "/Course/opinionList" + mToken)
    Observable<BaseModel<BaseListModel<EvaluationListBean>>> getCourseEvaluationListData(@Path("token") String token, @Body RequestBody body);

    /***添加课程评价**/
    @POST(mVerson + "/Course/addOpinion" + mToken)
    Observable<BaseModel> submitCourseEvaluationData(@Path("token") String token, @Body RequestBody body);

    /***考试列表**/
    @POST(mVerson + "/Exam/examList" + mToken)
    Observable<BaseModel<BaseListModel<ExamListBean>>> getExamListData(@Path("token") String token, @Body RequestBody body);

    /***课程视频详情**/
    @POST(mVerson + "/TeachingMaterial/videoDetails" + mToken)
    Observable<BaseModel<CourseVideoDetailsBean>> getCourseVideoDetailsData(@Path("token") String token, @Body RequestBody body);

    /***课程文件详情**/
    @POST(mVerson + "/TeachingMaterial/fileDetails" + mToken)
    Observable<BaseModel<CourseFileDetailsBean>> getCourseFileDetailsData(@Path("token") String token, @Body RequestBody body);

    /***课程场景详情**/
    @POST(mVerson + "/TeachingMaterial/sceneDetails" + mToken)
    Observable<BaseModel<CourseSceneDetailsBean>> getCourseSceneDetailsData(@Path("token") String token, @Body RequestBody body);

    /***课程统计数据推送**/
    @POST(mVerson + "/Learn/setMaterialFinish" + mToken)
    Observable<BaseModel> submitMaterialFinishData(@Path("token") String token, @Body RequestBody body);

    /***课件点赞**/
    @POST(mVerson + "/TeachingMaterial/setLikes" + mToken)
    Observable<BaseModel<LikesBean>> submitCourseLikesData(@Path("token") String token, @Body RequestBody body);

    /***学习记录 课程 课件 考试 问卷**/
    @POST(mVerson + "/Learn/learnList" + mToken)
    Observable<BaseModel<BaseListModel<LearningListBean>>> getLearnListData(@Path("token") String token, @Body RequestBody body);

    /***设置课程考试状态**/
    @POST(mVerson + "/Learn/setCourseLearnStatus" + mToken)
    Observable<BaseModel<LearningExamBean>> submitLearnData(@Path("token") String token, @Body RequestBody body);

    /***考试详情**/
    @POST(mVerson + "/Exam/examInfo" + mToken)
    Observable<BaseModel<ExamListBean>> getExamListDetailsData(@Path("token") String token, @Body RequestBody body);

    /***提交考卷**/
    @POST(mVerson + "/Exam/examSubmit" + mToken)
    Observable<BaseModel<ExamResulteBean>> submitExamData(@Path("token") String token, @Body RequestBody body);

    /***考试试题列表**/
    @POST(mVerson + "/Exam/examQuestions" + mToken)
    Observable<BaseModel<BaseListModel<QuestionBean>>> getExamQuestionData(@Path("token") String token, @Body RequestBody body);

    /***考试成绩**/
    @POST(mVerson + "/Exam/examScore" + mToken)
    Observable<BaseModel<ExamScoreBean>> getExamScoreData(@Path("token") String token, @Body RequestBody body);

    /***考试答案详情列表**/
    @POST(mVerson + "/Exam/answersList" + mToken)
    Observable<BaseModel<BaseListModel<ExamDetailsListBean>>> getExamDetailsListData(@Path("token") String token, @Body RequestBody body);

    /***考试答案详情**/
    @POST(mVerson + "/Exam/answersInfo" + mToken)
    Observable<BaseModel<QuestionBean>> getExamDetailsData(@Path("token") String token, @Body RequestBody body);

    /***获取用户消息列表**/
    @POST(mVerson + "/Message/messageList" + mToken)
    Observable<BaseModel<BaseListModel<MessageListBean>>> getMessageListData(@Path("token") String token, @Body RequestBody body);

    /***消息已读**/
    @POST(mVerson + "/Message/setRead" + mToken)
    Observable<BaseModel> submitMessageReadData(@Path("token") String token, @Body RequestBody body);

    /***获取用户未读消息数量**/
    @POST(mVerson + "/Message/unreadMessageCount" + mToken)
    Observable<BaseModel<MessageNumberBean>> getMessageNumberData(@Path("token") String token, @Body RequestBody body);

    /***检验用户当前考试时间段内是否存在已撤回的试卷**/
    @POST(mVerson + "/Exam/checkExamIsRevoke" + mToken)
    Observable<BaseModel<ExamRevokeBean>> getCheckExamIsRevokeData(@Path("token") String token, @Body RequestBody body);

    /***获取验证码接口(用于更改和绑定手机号)**/
    @POST(mVerson + "/User/sendVerCode" + mToken)
    Observable<BaseModel<PhoneCodeBean>> getPhoneCodeData(@Path("token") String token, @Body RequestBody body);

    /***更新密码**/
    @POST(mVerson + "/User/setPassword" + mToken)
    Observable<BaseModel> submitUpdatePasswordData(@Path("token") String token, @Body RequestBody body);

    /***更新手机号**/
    @POST(mVerson + "/User/setPhone" + mToken)
    Observable<BaseModel> submitPhoneChangeData(@Path("token") String token, @Body RequestBody body);

    /***更改头像**/
    @POST(mVerson + "/User/setHeadPhoto" + mToken)
    Observable<BaseModel> submitUpdateHeaderData(@Path("token") String token, @Body RequestBody body);

    /***登录获取授权码**/
    @POST(mVerson + "/AppLogin/getAuthorizationCode")
    Observable<BaseModel<AuthBean>> getLoginCodeData(@Body RequestBody body);

    /***登录匹配用户**/
    @POST(mVerson + "/Login/getTokenByCode")
    Observable<BaseModel<LoginBean>> submitLoginData(@Body RequestBody body);

    /***用户退出登录**/
    @POST(mVerson + "/Login/Logout" + mToken)
    Observable<BaseModel> submitLogout(@Path("token") String token, @Body RequestBody body);

    /***分组排行枚举**/
    @POST(mVerson + "/Basic/baseInfo" + mToken)
    Observable<BaseModel<BaseDataBean>> getBaseData(@Path("token") String token, @Body RequestBody body);

    /***积分排行榜**/
    @POST(mVerson + "/Ranking/scoreList" + mToken)
    Observable<BaseModel<RankingListBean>> getIntegralRankingListData(@Path("token") String token, @Body RequestBody body);
    /***在线排行榜**/
    @POST(mVerson + "/Ranking/onlineList" + mToken)
    Observable<BaseModel<RankingListBean>> getOnlineRankingListData(@Path("token") String token, @Body RequestBody body);
    /***考试排行榜**/
    @POST(mVerson + "/Ranking/examList" + mToken)
    Observable<BaseModel<RankingListBean>> getExamRankingListData(@Path("token") String token, @Body RequestBody body);

    /***重置密码**/
    @POST(mVerson + "/User/resetPassword")
    Observable<BaseModel> submitResetPassword(@Body RequestBody body);

    /***上下班数据推送**/
    @POST(mVerson + "/Basic/online" + mToken)
    Observable<BaseModel> submitOnLineData(@Path("token") String token, @Body RequestBody body);

    /***系统更新**/
    @POST(mVerson + "/Basic/update")
    Observable<BaseModel<UpdateBean>> getUpdateData(@Body RequestBody body);

    /***活动列表**/
    @POST(mVerson + "/Activity/activityList" + mToken)
    Observable<BaseModel<BaseListModel<ActListBean>>> getActListData(@Path("token") String token, @Body RequestBody body);

    /***申请活动**/
    @POST(mVerson + "/Activity/activityClick" + mToken)
    Observable<BaseModel> submitActClickData(@Path("token") String token, @Body RequestBody body);

    /***签到月份数量**/
    @POST(mVerson + "/Checkin/checkinDays" + mToken)
    Observable<BaseModel<SignDaysBean>> getSignDaysData(@Path("token") String token, @Body RequestBody body);

    /***签到**/
    @POST(mVerson + "/Checkin/checkin" + mToken)
    Observable<BaseModel<SignDaysBean>> submitSignData(@Path("token") String token, @Body RequestBody body);
    /**  登录页面获取授权码**/
    @POST(mVerson + "/AppLogin/getAuthorizationCodeByToken")
    Observable<BaseModel<AuthBean>> getAuthorizationCodeByTokenData(@Body RequestBody body);
}
