/*
 * Describes every HTTP call the app makes to its backend as a Retrofit service interface, with
 * each method bound to one path and returning an RxJava 1 Observable of the decoded reply. Every
 * method except LoginIn and checkUpdata carries a loginToken, which the caller supplies on each
 * call because the interface keeps no state. Plain lookups send form-encoded fields. Calls that
 * upload photos use multipart bodies, in which each text value is a RequestBody and each file is a
 * pre-built MultipartBody.Part. Several methods share a path and differ only in extra filter
 * fields and in the type the reply is decoded into.
 */
package com.garrora.wisdomhydrant.protocol;

import com.garrora.wisdomhydrant.entity.AddPolicePointEntity;
import com.garrora.wisdomhydrant.entity.AlarmAreStypeNums;
import com.garrora.wisdomhydrant.entity.AlarmArea;
import com.garrora.wisdomhydrant.entity.AlarmBizBean;
import com.garrora.wisdomhydrant.entity.AlarmItem;
import com.garrora.wisdomhydrant.entity.AlarmItemDetail;
import com.garrora.wisdomhydrant.entity.AlarmProcessResult;
import com.garrora.wisdomhydrant.entity.AngleHistory;
import com.garrora.wisdomhydrant.entity.AreaCodeList;
import com.garrora.wisdomhydrant.entity.AreaList;
import com.garrora.wisdomhydrant.entity.AutoCheckReportEntity;
import com.garrora.wisdomhydrant.entity.CheckDeviceItem;
import com.garrora.wisdomhydrant.entity.CheckResultEntity;
import com.garrora.wisdomhydrant.entity.DeviceCountItem;
import com.garrora.wisdomhydrant.entity.DeviceDetail;
import com.garrora.wisdomhydrant.entity.DeviceListItem;
import com.garrora.wisdomhydrant.entity.FindWaitEntity;
import com.garrora.wisdomhydrant.entity.HistoryItem;
import com.garrora.wisdomhydrant.entity.HydrantTypeItem;
import com.garrora.wisdomhydrant.entity.InspectionListEntity;
import com.garrora.wisdomhydrant.entity.InspectionSearchEntity;
import com.garrora.wisdomhydrant.entity.InstallResult;
import com.garrora.wisdomhydrant.entity.LineChartItem;
import com.garrora.wisdomhydrant.entity.LineItem;
import com.garrora.wisdomhydrant.entity.ManagerCompanyList;
import com.garrora.wisdomhydrant.entity.MessageItem;
import com.garrora.wisdomhydrant.entity.MessageListItem;
import com.garrora.wisdomhydrant.entity.OperateHistory;
import com.garrora.wisdomhydrant.entity.PicUploadResult;
import com.garrora.wisdomhydrant.entity.PoliceTaskEntity;
import com.garrora.wisdomhydrant.entity.RepairRecordDetailItem;
import com.garrora.wisdomhydrant.entity.ReturnResult;
import com.garrora.wisdomhydrant.entity.SetHasReadByType;
import com.garrora.wisdomhydrant.entity.StartAutoCheckEntity;
import com.garrora.wisdomhydrant.entity.StopAutoCheckEntity;
import com.garrora.wisdomhydrant.entity.TaskListEntity;
import com.garrora.wisdomhydrant.entity.UpdataItem;
import com.garrora.wisdomhydrant.entity.UserItem;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation of this interface at runtime, so the annotations are the
 * whole request definition. With the RxJava 1 call adapter each returned Observable is cold:
 * nothing is sent until subscription, and each new subscriber sends the request again. A non-2xx
 * reply reaches subscribers as an error rather than a decoded body, because every return type is
 * the body itself and not a wrapping Response.
 */
public interface WisdomCoversAPI {

    /**
     * This is the only call that takes no login token. The four values go out as a form body. A
     * null String argument is left out of the form rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<UserItem> LoginIn(@Field("username") String username,
                                 @Field("password") String password,
                                 @Field("appClientId") String appClientId,
                                 @Field("appType") String appType);


    @Multipart
    @POST("logout")
    Observable<ReturnResult> LoginOut(@Part("loginToken") RequestBody LoginToken,
                                      @Part("appClientId") RequestBody appClientId);

    /**
     * This is the form-encoded counterpart to the multipart area calls below: the same token goes
     * out as a plain String field instead of a RequestBody.
     */
    @FormUrlEncoded
    @POST("area/getManagementArea")
    Observable<AreaCodeList> GetArea(@Field("loginToken") String LoginToken);

    /**
     * It takes only the token, yet it is multipart, so even this single value needs a RequestBody
     * wrapper.
     */
    @Multipart
    @POST("firehydrant/statistics")
    Observable<DeviceCountItem> GetDeviceCount(@Part("loginToken") RequestBody LoginToken);

    /**
     * pointX and pointY are primitives, so they are always sent. Retrofit turns them into text
     * with Double.toString, so 113.5 goes out as "113.5", while a tiny value such as 0.0001 goes
     * out as "1.0E-4". GetDeviceFixList posts to this same path with one extra flag and decodes
     * into a different type.
     */
    @FormUrlEncoded
    @POST("firehydrant/page")
    Observable<DeviceListItem> GetDeviceList(@Field("loginToken") String LoginToken,
                                             @Field("pointX") double pointX,
                                             @Field("pointY") double pointY,
                                             @Field("pageNum") int pageNum,
                                             @Field("pageSize") int pageSize);

    /**
     * areaID is a RequestBody, so an area identifier read from a form-encoded reply must be
     * rewrapped before it can be passed here.
     */
    @Multipart
    @POST("area/getAllChildrenByAreaID")
    Observable<AreaList> GetAreaList(@Part("loginToken") RequestBody LoginToken,
                                     @Part("areaID") RequestBody areaID);

    /**
     * Returns the company list from a multipart request; getCompanyTree reads from a different
     * path and hands back the body unparsed.
     */
    @Multipart
    @POST("company/queryForList")
    Observable<ManagerCompanyList> GetManagementList(@Part("loginToken") RequestBody LoginToken);

    @Multipart
    @POST("firehydrant/add")
    Observable<InstallResult> DeviceInstall(@Part("loginToken") RequestBody LoginToken,
                                            @Part("firehydrant.firehydrantNo") RequestBody deviceNo,
                                            @Part("firehydrant.devModel") RequestBody deviceModel,
                                            @Part("firehydrant.firehydrantType") RequestBody deviceType,
                                            @Part("firehydrant.areaID") RequestBody areaID,
                                            @Part("firehydrant.addr") RequestBody addr,
                                            @Part("firehydrant.pointY") RequestBody pointY,
                                            @Part("firehydrant.pointX") RequestBody pointX,
                                            @Part("firehydrant.coID") RequestBody coID,
                                            @Part("firehydrant.remark") RequestBody remark,
                                            @Part("firehydrant.cover.model") RequestBody coverModel,
                                            @Part("firehydrant.cover.no") RequestBody coverNo,
                                            @Part("firehydrant.hydraulic.model") RequestBody hydraulicModel,
                                            @Part("firehydrant.hydraulic.no") RequestBody hydraulicNo,
                                            @Part("firehydrant.company") RequestBody company,
                                            @Part MultipartBody.Part file1,
                                            @Part MultipartBody.Part file2,
                                            @Part MultipartBody.Part file3,
                                            @Part MultipartBody.Part file4,
                                            @Part MultipartBody.Part file5);

    /**
     * The device id goes out as an int field named firehydrantID, while the Java parameter is
     * deviceID. The same pairing repeats in the four state-change calls that follow.
     */
    @FormUrlEncoded
    @POST("firehydrant/detail")
    Observable<DeviceDetail> GetDeviceDetail(@Field("firehydrantID") int deviceID,
                                             @Field("loginToken") String LoginToken);

    /**
     * Delete, disable, enable and defend all share one shape: an int id plus the token as form
     * fields, answered with a generic ReturnResult.
     */
    @FormUrlEncoded
    @POST("firehydrant/delete")
    Observable<ReturnResult> DeleteDevice(@Field("firehydrantID") int deviceID,
                                          @Field("loginToken") String LoginToken);

    /**
     * Sends the same two form fields as DeleteDevice, posted to the disable path.
     */
    @FormUrlEncoded
    @POST("firehydrant/disable")
    Observable<ReturnResult> DisableDevice(@Field("firehydrantID") int deviceID,
                                           @Field("loginToken") String LoginToken);

    /**
     * The request body is identical to DisableDevice's; only the path string differs, so a slip in
     * it would still compile and show up only at run time.
     */
    @FormUrlEncoded
    @POST("firehydrant/enable")
    Observable<ReturnResult> EnableDevice(@Field("firehydrantID") int deviceID,
                                          @Field("loginToken") String LoginToken);

    /**
     * Posts the id and token to the defending path. DisarmedDevice below is the multipart call on
     * the sibling disarmed path and also takes a time window, a remark, a position and up to two
     * photos.
     */
    @FormUrlEncoded
    @POST("firehydrant/defending")
    Observable<ReturnResult> DefendingDevice(@Field("firehydrantID") int deviceID,
                                             @Field("loginToken") String LoginToken);

    /**
     * Here the id is a RequestBody rather than the int the other state calls take, so the caller
     * must convert it to text first. The start and end times are sent as whatever text the caller
     * wraps; nothing here fixes a format. The Java parameter desc fills the remark part. The two
     * unnamed file parts follow the same rule as DeviceInstall: each must name itself, and null
     * ones are omitted.
     */
    @Multipart
    @POST("firehydrant/disarmed")
    Observable<ReturnResult> DisarmedDevice(@Part("firehydrantID") RequestBody deviceID,
                                            @Part("loginToken") RequestBody LoginToken,
                                            @Part("disarmedStartTime") RequestBody startTime,
                                            @Part("disarmedEndTime") RequestBody endTime,
                                            @Part("remark") RequestBody desc,
                                            @Part("pointX") RequestBody pointX,
                                            @Part("pointY") RequestBody pointY,
                                            @Part MultipartBody.Part file1,
                                            @Part MultipartBody.Part file2);

    /**
     * totalNumber is forwarded unchanged as a form field alongside the id, and the reply is
     * decoded into LineChartItem. getAngleHistory at the end uses the same three field names.
     */
    @FormUrlEncoded
    @POST("HydraulicHeart/getPressuresByFirehydrant")
    Observable<LineChartItem> GetLineChartData(@Field("loginToken") String LoginToken,
                                               @Field("firehydrantID") int deviceID,
                                               @Field("totalNumber") int totalNumber);

    /**
     * areaID and external are Strings, so a null for either drops that field from the body instead
     * of sending an empty value.
     */
    @FormUrlEncoded
    @POST("AlarmHistory/alarmStatistics")
    Observable<AlarmAreStypeNums> getAlarmTypeNums(@Field("loginToken") String LoginToken,
                                                   @Field("areaID") String areaID,
                                                   @Field("external") String external);

    /**
     * Fetches a page of alarms for the caller's position. searchAlarm posts the same five fields
     * plus key and value to a search path and decodes into the same AlarmItem type.
     */
    @FormUrlEncoded
    @POST("alarm/page")
    Observable<AlarmItem> getAlarms(@Field("loginToken") String LoginToken,
                                    @Field("pointX") double pointX,
                                    @Field("pointY") double pointY,
                                    @Field("pageNum") int pageNum,
                                    @Field("pageSize") int pageSize);

    /**
     * Takes the record id as a String field named recID, together with the caller's position.
     * ProcessAlarmByAlarmId sends its record id under the part name alarmRecordID instead.
     */
    @FormUrlEncoded
    @POST("alarm/detail")
    Observable<AlarmItemDetail> getAlarmDetail(@Field("loginToken") String LoginToken,
                                               @Field("recID") String recID,
                                               @Field("pointX") double pointX,
                                               @Field("pointY") double pointY);

    /**
     * This call is multipart, so time, remark, situation and dealResult must each be wrapped as a
     * RequestBody; their text formats are not constrained here. The two unnamed file parts follow
     * the same self-naming rule as the install call. getAlarmProcessResult posts a near-identical
     * body keyed by firehydrantID instead of alarmRecordID and adds pointX and pointY.
     */
    @Multipart
    @POST("alarm/processAlarm")
    Observable<AlarmProcessResult> ProcessAlarmByAlarmId(@Part("alarmRecordID") RequestBody alarmRecordID,
                                                         @Part("loginToken") RequestBody LoginToken,
                                                         @Part("time") RequestBody time,
                                                         @Part("remark") RequestBody remark,
                                                         @Part("situation") RequestBody situation,
                                                         @Part("dealResult") RequestBody dealResult,
                                                         @Part MultipartBody.Part file1,
                                                         @Part MultipartBody.Part file2);

    /**
     * type is a free String forwarded unchanged, and the reply is decoded into LineItem.
     */
    @FormUrlEncoded
    @POST("report/firehydrantCount")
    Observable<LineItem> getDataCount(@Field("loginToken") String LoginToken,
                                      @Field("type") String type);

    /**
     * Shares HistoryItem as its reply type with getInstallHistory, which posts the same paging
     * fields to report/firehydrantList, so one decoding path serves both lists.
     */
    @FormUrlEncoded
    @POST("report/repairRecordList")
    Observable<HistoryItem> getAlarmHistory(@Field("loginToken") String LoginToken,
                                            @Field("pageNum") int pageNum,
                                            @Field("pageSize") int pageSize);

    /**
     * Sends a single unnamed file part; as elsewhere, the MultipartBody.Part must carry its own
     * form-data name. userId is a RequestBody sent next to the token.
     */
    @Multipart
    @POST("user/headPic")
    Observable<PicUploadResult> setUserIcon(@Part("loginToken") RequestBody LoginToken,
                                            @Part("userId") RequestBody userId,
                                            @Part MultipartBody.Part file1);

    /**
     * Fetches a paged log for one device: the int deviceID is sent as firehydrantID after the
     * paging fields.
     */
    @FormUrlEncoded
    @POST("firehydrantLog/findByFirehydrantID")
    Observable<OperateHistory> getHistoryByCover(@Field("loginToken") String LoginToken,
                                                 @Field("pageNum") int pageNum,
                                                 @Field("pageSize") int pageSize,
                                                 @Field("firehydrantID") int deviceID);

    /**
     * The old password goes in a part named password and the new one in newPassword. Both are
     * RequestBody, so swapping the two arguments still compiles, and the order at the call site
     * matters.
     */
    @Multipart
    @POST("user/editPassword")
    Observable<ReturnResult> ChangePassword(@Part("loginToken") RequestBody LoginToken,
                                            @Part("userId") RequestBody userId,
                                            @Part("password") RequestBody oldPwd,
                                            @Part("newPassword") RequestBody newPwd);

    /**
     * Returning the raw ResponseBody bypasses the converter entirely. The caller must read the
     * body itself, can read it only once, and must close it.
     */
    @FormUrlEncoded
    @POST("company/findCompanyTree")
    Observable<ResponseBody> getCompanyTree(@Field("loginToken") String LoginToken);


    /**
     * repairRecID is a String field, so an id held as a number must be converted before the call.
     */
    @FormUrlEncoded
    @POST("RepairRecord/findByRepairRecID")
    Observable<RepairRecordDetailItem> getRepairDetail(@Field("loginToken") String LoginToken,
                                                       @Field("repairRecID") String repairRecID);

    /**
     * Sends the same paging fields as getAlarmHistory to a different report path and decodes into
     * the same HistoryItem.
     */
    @FormUrlEncoded
    @POST("report/firehydrantList")
    Observable<HistoryItem> getInstallHistory(@Field("loginToken") String LoginToken,
                                              @Field("pageNum") int pageNum,
                                              @Field("pageSize") int pageSize);

    /**
     * Sends only the token; getMessageByPage and setHasReadByType below narrow their requests by
     * msgType.
     */
    @FormUrlEncoded
    @POST("message/unReadMessageInfo")
    Observable<MessageItem> getMessage(@Field("loginToken") String LoginToken);

    /**
     * type is forwarded unchanged to enummap/getByType, and the reply is decoded into
     * HydrantTypeItem.
     */
    @FormUrlEncoded
    @POST("enummap/getByType")
    Observable<HydrantTypeItem> getHydrantType(@Field("loginToken") String LoginToken, @Field("type") String type);

    /**
     * msgType is a String, so passing null leaves it out of the form, while the paging fields,
     * being primitives, are always sent.
     */
    @FormUrlEncoded
    @POST("message/page")
    Observable<MessageListItem> getMessageByPage(@Field("loginToken") String LoginToken,
                                                 @Field("pageNum") int pageNum,
                                                 @Field("pageSize") int pageSize,
                                                 @Field("msgType") String msgType);

    /**
     * Takes the same msgType field as getMessageByPage, so the value used to list one kind of
     * message can be passed straight through here.
     */
    @FormUrlEncoded
    @POST("message/setHasReadByType")
    Observable<SetHasReadByType> setHasReadByType(@Field("loginToken") String LoginToken,
                                                  @Field("msgType") String msgType);

    /**
     * Posts an int alarmBizID, a String value and the device id to the TestData/alarmdata path,
     * and the reply is a generic ReturnResult. getAlarmBiz also sends an alarmBizID, but inside a
     * condition[...] key.
     */
    @FormUrlEncoded
    @POST("TestData/alarmdata")
    Observable<ReturnResult> SendAlarm(@Field("alarmBizID") int alarmBizID,
                                       @Field("value") String value,
                                       @Field("loginToken") String LoginToken,
                                       @Field("firehydrantID") int deviceID);

    /**
     * Uses the same time, remark, situation, dealResult and two-photo shape as
     * ProcessAlarmByAlarmId, but is keyed by firehydrantID and adds the caller's coordinates as
     * extra parts, which must already be text inside RequestBody wrappers.
     */
    @Multipart
    @POST("alarm/processAlarmByFirehydrantID")
    Observable<AlarmProcessResult> getAlarmProcessResult(@Part("firehydrantID") RequestBody firehydrantID,
                                                         @Part("loginToken") RequestBody LoginToken,
                                                         @Part("time") RequestBody time,
                                                         @Part("remark") RequestBody remark,
                                                         @Part("situation") RequestBody situation,
                                                         @Part("dealResult") RequestBody dealResult,
                                                         @Part("pointX") RequestBody pointX,
                                                         @Part("pointY") RequestBody pointY,
                                                         @Part MultipartBody.Part file1,
                                                         @Part MultipartBody.Part file2);

    /**
     * Posts the install fields plus firehydrant.firehydrantID to firehydrant/modify, but the
     * parameter order differs from DeviceInstall. Here addr follows the coordinates, and cover.no
     * and hydraulic.no come before their model parts. Because every argument is a RequestBody,
     * copying a DeviceInstall call and adding the id would compile yet swap values. The Java name
     * manageName feeds the firehydrant.company part.
     */
    @Multipart
    @POST("firehydrant/modify")
    Observable<ReturnResult> ReInstall(
            @Part("loginToken") RequestBody LoginToken,
            @Part("firehydrant.firehydrantNo") RequestBody deviceNo,
            @Part("firehydrant.devModel") RequestBody deviceModel,
            @Part("firehydrant.firehydrantID") RequestBody firehydrantID,
            @Part("firehydrant.firehydrantType") RequestBody deviceType,
            @Part("firehydrant.areaID") RequestBody areaID,
            @Part("firehydrant.pointY") RequestBody pointY,
            @Part("firehydrant.pointX") RequestBody pointX,
            @Part("firehydrant.addr") RequestBody addr,
            @Part("firehydrant.coID") RequestBody coID,
            @Part("firehydrant.remark") RequestBody remark,
            @Part("firehydrant.cover.no") RequestBody coverNo,
            @Part("firehydrant.cover.model") RequestBody coverMode,
            @Part("firehydrant.hydraulic.no") RequestBody hydraulicNo,
            @Part("firehydrant.hydraulic.model") RequestBody hydraulicMode,
            @Part("firehydrant.company") RequestBody manageName,
            @Part MultipartBody.Part file1,
            @Part MultipartBody.Part file2,
            @Part MultipartBody.Part file3,
            @Part MultipartBody.Part file4,
            @Part MultipartBody.Part file5);

    /**
     * This is the only GET. json and token become URL query parameters, percent-encoded by
     * Retrofit, so a raw JSON string is escaped rather than breaking the URL. A null for either
     * leaves that parameter out.
     */
    @GET("CommonQueryObject.action")
    Observable<UpdataItem> checkUpdata(@Query("json") String json,
                                       @Query("token") String token);

    /**
     * The bracketed key condition[areaName] is sent literally as the field name and is
     * percent-encoded on the wire as condition%5BareaName%5D.
     */
    @FormUrlEncoded
    @POST("area/findAlarmArea")
    Observable<AlarmArea> findAlarmArea(@Field("loginToken") String LoginToken,
                                        @Field("pageNum") int pageNum,
                                        @Field("pageSize") int pageSize,
                                        @Field("condition[areaName]") String areaName);

    /**
     * Position and the task order number travel inside condition[...] keys here, unlike
     * GetDeviceList, where pointX and pointY are top-level fields.
     */
    @FormUrlEncoded
    @POST("InspectionInfo/search")
    Observable<InspectionSearchEntity> findListByTaskNo(@Field("loginToken") String LoginToken,
                                                        @Field("condition[pointX]") double pointX,
                                                        @Field("condition[pointY]") double pointY,
                                                        @Field("pageNum") int pageNum,
                                                        @Field("pageSize") int pageSize,
                                                        @Field("condition[taskOrderNo]") String taskOrderNo);

    /**
     * alarmBizID is an int and is therefore always present, while areaID is a String inside
     * condition[areaID] and is dropped when null.
     */
    @FormUrlEncoded
    @POST("firehydrant/countByBizID")
    Observable<AlarmBizBean> getAlarmBiz(@Field("loginToken") String LoginToken,
                                         @Field("pageNum") int pageNum,
                                         @Field("pageSize") int pageSize,
                                         @Field("condition[alarmBizID]") int alarmBizID,
                                         @Field("condition[areaID]") String areaID);

    /**
     * Uses the same path and first five fields as GetDeviceList. The added lastInspectionRecord
     * boolean is sent as "true" or "false", and the reply is decoded into CheckDeviceItem rather
     * than DeviceListItem.
     */
    @FormUrlEncoded
    @POST("firehydrant/page")
    Observable<CheckDeviceItem> GetDeviceFixList(@Field("loginToken") String LoginToken,
                                                 @Field("pointX") double pointX,
                                                 @Field("pointY") double pointY,
                                                 @Field("pageNum") int pageNum,
                                                 @Field("pageSize") int pageSize,
                                                 @Field("lastInspectionRecord") boolean lastInspectionRecord);

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL,
     * replacing any path the base URL has; paths without a slash are appended to it instead. The
     * same holds for every other slash-prefixed path here.
     */
    @FormUrlEncoded
    @POST("/InspectionInfo/inspectionInfos")
    Observable<InspectionListEntity> getInspectionList(@Field("loginToken") String LoginToken,
                                                       @Field("condition[pointX]") double pointX,
                                                       @Field("condition[pointY]") double pointY,
                                                       @Field("pageNum") int pageNum,
                                                       @Field("pageSize") int pageSize);

    /**
     * Uses the same path and fields as getInspectionList plus condition[devNo]. A null devNo drops
     * that key, which makes the form body identical to the unfiltered getInspectionList request.
     */
    @FormUrlEncoded
    @POST("/InspectionInfo/inspectionInfos")
    Observable<InspectionListEntity> searchInInspection(@Field("loginToken") String LoginToken,
                                                        @Field("condition[pointX]") double pointX,
                                                        @Field("condition[pointY]") double pointY,
                                                        @Field("pageNum") int pageNum,
                                                        @Field("pageSize") int pageSize,
                                                        @Field("condition[devNo]") String devNo);

    /**
     * state is a String inside condition[state]. The boolean goes out as "true" or "false" under
     * the key spelled exactly condition[endAtferNow].
     */
    @FormUrlEncoded
    @POST("/InspectionTaskOrder/search")
    Observable<TaskListEntity> getTaskList(@Field("loginToken") String LoginToken,
                                           @Field("pageNum") int pageNum,
                                           @Field("pageSize") int pageSize,
                                           @Field("condition[state]") String state,
                                           @Field("condition[endAtferNow]") boolean endAtferNow);

    /**
     * This slash-prefixed path is shared with searchInWait. The coordinates here are top-level
     * fields, not condition[...] keys as in the inspection calls.
     */
    @FormUrlEncoded
    @POST("/firehydrant/findWait")
    Observable<FindWaitEntity> findWaitList(@Field("loginToken") String LoginToken,
                                            @Field("pointX") double pointX,
                                            @Field("pointY") double pointY,
                                            @Field("pageNum") int pageNum,
                                            @Field("pageSize") int pageSize);

    /**
     * alarmStates sits in a condition[...] key, while value is a top-level field; a null for
     * either removes it from the form.
     */
    @FormUrlEncoded
    @POST("firehydrant/searchForApp")
    Observable<DeviceListItem> searchDevice(@Field("loginToken") String LoginToken,
                                            @Field("pointX") double pointX,
                                            @Field("pointY") double pointY,
                                            @Field("pageNum") int pageNum,
                                            @Field("pageSize") int pageSize,
                                            @Field("condition[alarmStates]") String alarmStates,
                                            @Field("value") String value);

    /**
     * Uses the same path and fields as searchDevice plus lastInspectionRecord and decodes into
     * CheckDeviceItem, mirroring how GetDeviceFixList extends GetDeviceList.
     */
    @FormUrlEncoded
    @POST("firehydrant/searchForApp")
    Observable<CheckDeviceItem> searchFixDevice(@Field("loginToken") String LoginToken,
                                                @Field("pointX") double pointX,
                                                @Field("pointY") double pointY,
                                                @Field("pageNum") int pageNum,
                                                @Field("pageSize") int pageSize,
                                                @Field("condition[alarmStates]") String alarmStates,
                                                @Field("value") String value,
                                                @Field("lastInspectionRecord") boolean lastInspectionRecord);


    /**
     * Adds a top-level value field to findWaitList's body; when value is null, the form is the
     * same as findWaitList's.
     */
    @FormUrlEncoded
    @POST("/firehydrant/findWait")
    Observable<FindWaitEntity> searchInWait(@Field("loginToken") String LoginToken,
                                            @Field("pointX") double pointX,
                                            @Field("pointY") double pointY,
                                            @Field("pageNum") int pageNum,
                                            @Field("pageSize") int pageSize,
                                            @Field("value") String value);


    /**
     * Fetches a paged list with the caller's position as top-level fields, and the reply is
     * decoded into PoliceTaskEntity.
     */
    @FormUrlEncoded
    @POST("/PoliceTask/search")
    Observable<PoliceTaskEntity> getPoliceTaskList(@Field("loginToken") String LoginToken,
                                                   @Field("pointX") double pointX,
                                                   @Field("pointY") double pointY,
                                                   @Field("pageNum") int pageNum,
                                                   @Field("pageSize") int pageSize);

    /**
     * key and value are both Strings forwarded unchanged, whereas searchDevice filters through a
     * condition[alarmStates] key instead of a key field.
     */
    @FormUrlEncoded
    @POST("alarm/searchForApp")
    Observable<AlarmItem> searchAlarm(@Field("loginToken") String LoginToken,
                                      @Field("pointX") double pointX,
                                      @Field("pointY") double pointY,
                                      @Field("pageNum") int pageNum,
                                      @Field("pageSize") int pageSize,
                                      @Field("key") String key,
                                      @Field("value") String value);

    /**
     * Sends one position with an int taskID. All fields but the token are primitives, so only a
     * null token can shorten this form.
     */
    @FormUrlEncoded
    @POST("/PolicePoint/addPoint")
    Observable<AddPolicePointEntity> addPolicePoint(@Field("loginToken") String LoginToken,
                                                    @Field("pointX") double pointX,
                                                    @Field("pointY") double pointY,
                                                    @Field("taskID") int taskID);

    /**
     * Every value in this multipart call is a RequestBody, so the caller must turn both
     * coordinates and the inspection time into text. Up to two self-named photo parts follow, and
     * null ones are omitted.
     */
    @Multipart
    @POST("InspectionRecord/add")
    Observable<CheckResultEntity> reportCheck(@Part("loginToken") RequestBody LoginToken,
                                              @Part("firehydrantID") RequestBody firehydrantID,
                                              @Part("result") RequestBody result,
                                              @Part("inspectionType") RequestBody inspectionType,
                                              @Part("inspectionTime") RequestBody inspectionTime,
                                              @Part("pointX") RequestBody pointX,
                                              @Part("pointY") RequestBody pointY,
                                              @Part("remark") RequestBody remark,
                                              @Part MultipartBody.Part file1,
                                              @Part MultipartBody.Part file2);

    /**
     * isNew is sent as "true" or "false". appClient is a String under a different name from the
     * appClientId field used at login.
     */
    @FormUrlEncoded
    @POST("InspectionOrder/start")
    Observable<StartAutoCheckEntity> startCheckAuto(@Field("loginToken") String LoginToken,
                                                    @Field("appClient") String appClient,
                                                    @Field("isNew") boolean isNew);

    /**
     * Ends a run identified by inspectionNo, the same field that reportCheckAuto sends along with
     * a position.
     */
    @FormUrlEncoded
    @POST("InspectionOrder/end")
    Observable<StopAutoCheckEntity> stopCheckAuto(@Field("loginToken") String LoginToken,
                                                  @Field("inspectionNo") String inspectionNo);

    /**
     * Reports one position for the run named by inspectionNo; the coordinates are top-level
     * doubles formatted with Double.toString.
     */
    @FormUrlEncoded
    @POST("InspectionOrder/report")
    Observable<AutoCheckReportEntity> reportCheckAuto(@Field("loginToken") String LoginToken,
                                                      @Field("inspectionNo") String inspectionNo,
                                                      @Field("pointX") double pointX,
                                                      @Field("pointY") double pointY);

    /**
     * Uses the same three field names as GetLineChartData, with the id first. The server reads
     * form fields by name, so their order does not change the values it receives, and the reply is
     * decoded into AngleHistory.
     */
    @FormUrlEncoded
    @POST("CoverHeart/getInclinationAnglesByFirehydrant")
    Observable<AngleHistory> getAngleHistory(@Field("firehydrantID") int firehydrantID,
                                             @Field("loginToken") String LoginToken,
                                             @Field("totalNumber") int totalNumber);

}
