/*
 * Declares the office endpoints as a Retrofit service interface whose calls return RxJava
 * Observables; Retrofit builds the implementation from these annotations. Every method takes the
 * session token, sent as the X-Token header, and a map of parameters. Most methods are form posts
 * whose map entries become url-encoded fields; the two upload methods send the map as multipart
 * parts instead. Each response is wrapped in ApiBean, whose type argument names the payload: a
 * bean, a list, or a plain String for write calls.
 */
package com.jalmeria.shoes2.A25175Http.task;

import com.jalmeria.shoes2.A25175Bean.AdBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Office.AchieveBean;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveBean;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveDetailBean;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveFeeBean;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveModelBean;
import com.jalmeria.shoes2.A25175Bean.Office.HolidayBean;
import com.jalmeria.shoes2.A25175Bean.Office.PersonalAccountBean;
import com.jalmeria.shoes2.A25175Http.ApiBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Paths have no leading slash, so they resolve against the base URL given to the Retrofit builder;
 * a leading slash would resolve from the host root instead.
 */
public interface OfficeTask {

    /**
     * 页面 emp/salary/score/getAchieveList
     */
    @FormUrlEncoded
    @POST("emp/salary/score/getAchieveList")
    Observable<ApiBean<AchieveBean>> getAchieveList(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/salary/score/addAchieve
     */
    @FormUrlEncoded
    @POST("emp/salary/score/addAchieve")
    Observable<ApiBean<String>> addAchieve(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/salary/score/deleteAchieve
     */
    @FormUrlEncoded
    @POST("emp/salary/score/deleteAchieve")
    Observable<ApiBean<String>> deleteAchieve(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/salary/score/editAchieve
     */
    @FormUrlEncoded
    @POST("emp/salary/score/editAchieve")
    Observable<ApiBean<String>> editAchieve(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/getApproveModelList
     */
    @FormUrlEncoded
    @POST("emp/approve/getApproveModelList")
    Observable<ApiBean<ApproveModelBean>> getApproveModelList(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/system/uploadAndroid
     */
    @Multipart
    @POST("emp/system/uploadAndroid")
    Observable<ApiBean<AdBean>> uploadAndroid(@Header("X-Token") String token, @PartMap Map<String, RequestBody> params);

    /**
     * 页面 emp/approve/upload
     */
    @Multipart
    @POST("emp/approve/upload")
    Observable<ApiBean<List<AdBean>>> upload(@Header("X-Token") String token, @PartMap Map<String, RequestBody> params);

    /**
     * 页面 emp/approve/createApprove
     */
    @FormUrlEncoded
    @POST("emp/approve/createApprove")
    Observable<ApiBean<String>> createApprove(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/getApproveList
     */
    @FormUrlEncoded
    @POST("emp/approve/getApproveList")
    Observable<ApiBean<ApproveBean>> getApproveList(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/editApprove
     */
    @FormUrlEncoded
    @POST("emp/approve/editApprove")
    Observable<ApiBean<String>> editApprove(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/deleteApprove
     */
    @FormUrlEncoded
    @POST("emp/approve/deleteApprove")
    Observable<ApiBean<String>> deleteApprove(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/deleteAttach
     */
    @FormUrlEncoded
    @POST("emp/approve/deleteAttach")
    Observable<ApiBean<String>> deleteAttach(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/getApproveDetail
     */
    @FormUrlEncoded
    @POST("emp/approve/getApproveDetail")
    Observable<ApiBean<ApproveDetailBean>> getApproveDetail(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/passApprove
     */
    @FormUrlEncoded
    @POST("emp/approve/passApprove")
    Observable<ApiBean<String>> passApprove(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/employee/getEmployeeClassify
     */
    @FormUrlEncoded
    @POST("emp/employee/getEmployeeClassify")
    Observable<ApiBean<List<ChildrenBean>>> getEmployeeClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/getApproveFeeList
     */
    @FormUrlEncoded
    @POST("emp/approve/getApproveFeeList")
    Observable<ApiBean<ApproveFeeBean>> getApproveFeeList(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/attendance/getCurrentAccounting
     */
    @FormUrlEncoded
    @POST("emp/attendance/getCurrentAccounting")
    Observable<ApiBean<PersonalAccountBean>> getCurrentAccounting(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/holiday/addHoliday
     */
    @FormUrlEncoded
    @POST("emp/holiday/addHoliday")
    Observable<ApiBean<String>> addHoliday(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/holiday/getHolidayList
     */
    @FormUrlEncoded
    @POST("emp/holiday/getHolidayList")
    Observable<ApiBean<HolidayBean>> getHolidayList(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/holiday/deleteHoliday
     */
    @FormUrlEncoded
    @POST("emp/holiday/deleteHoliday")
    Observable<ApiBean<String>> deleteHoliday(@Header("X-Token") String token, @FieldMap Map<String, String> params);


    /**
     * 页面 emp/holiday/editHoliday
     */
    @FormUrlEncoded
    @POST("emp/holiday/editHoliday")
    Observable<ApiBean<String>> editHoliday(@Header("X-Token") String token, @FieldMap Map<String, String> params);
}
