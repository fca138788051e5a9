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

import f.a.b0;

import i.d0;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface OfficeTask {

    /**
     * 页面 emp/salary/score/getAchieveList
     */
    @FormUrlEncoded
    @POST("emp/salary/score/getAchieveList")
    b0<ApiBean<AchieveBean>> getAchieveList(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/salary/score/addAchieve
     */
    @FormUrlEncoded
    @POST("emp/salary/score/addAchieve")
    b0<ApiBean<String>> addAchieve(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/salary/score/deleteAchieve
     */
    @FormUrlEncoded
    @POST("emp/salary/score/deleteAchieve")
    b0<ApiBean<String>> deleteAchieve(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/salary/score/editAchieve
     */
    @FormUrlEncoded
    @POST("emp/salary/score/editAchieve")
    b0<ApiBean<String>> editAchieve(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/getApproveModelList
     */
    @FormUrlEncoded
    @POST("emp/approve/getApproveModelList")
    b0<ApiBean<ApproveModelBean>> getApproveModelList(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/system/uploadAndroid
     */
    @Multipart
    @POST("emp/system/uploadAndroid")
    b0<ApiBean<AdBean>> uploadAndroid(@Header("X-Token") String token, @PartMap Map<String, d0> params);

    /**
     * 页面 emp/approve/upload
     */
    @Multipart
    @POST("emp/approve/upload")
    b0<ApiBean<List<AdBean>>> upload(@Header("X-Token") String token, @PartMap Map<String, d0> params);

    /**
     * 页面 emp/approve/createApprove
     */
    @FormUrlEncoded
    @POST("emp/approve/createApprove")
    b0<ApiBean<String>> createApprove(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/getApproveList
     */
    @FormUrlEncoded
    @POST("emp/approve/getApproveList")
    b0<ApiBean<ApproveBean>> getApproveList(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/editApprove
     */
    @FormUrlEncoded
    @POST("emp/approve/editApprove")
    b0<ApiBean<String>> editApprove(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/deleteApprove
     */
    @FormUrlEncoded
    @POST("emp/approve/deleteApprove")
    b0<ApiBean<String>> deleteApprove(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/deleteAttach
     */
    @FormUrlEncoded
    @POST("emp/approve/deleteAttach")
    b0<ApiBean<String>> deleteAttach(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/getApproveDetail
     */
    @FormUrlEncoded
    @POST("emp/approve/getApproveDetail")
    b0<ApiBean<ApproveDetailBean>> getApproveDetail(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/passApprove
     */
    @FormUrlEncoded
    @POST("emp/approve/passApprove")
    b0<ApiBean<String>> passApprove(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/employee/getEmployeeClassify
     */
    @FormUrlEncoded
    @POST("emp/employee/getEmployeeClassify")
    b0<ApiBean<List<ChildrenBean>>> getEmployeeClassify(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/approve/getApproveFeeList
     */
    @FormUrlEncoded
    @POST("emp/approve/getApproveFeeList")
    b0<ApiBean<ApproveFeeBean>> getApproveFeeList(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/attendance/getCurrentAccounting
     */
    @FormUrlEncoded
    @POST("emp/attendance/getCurrentAccounting")
    b0<ApiBean<PersonalAccountBean>> getCurrentAccounting(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/holiday/addHoliday
     */
    @FormUrlEncoded
    @POST("emp/holiday/addHoliday")
    b0<ApiBean<String>> addHoliday(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/holiday/getHolidayList
     */
    @FormUrlEncoded
    @POST("emp/holiday/getHolidayList")
    b0<ApiBean<HolidayBean>> getHolidayList(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * 页面 emp/holiday/deleteHoliday
     */
    @FormUrlEncoded
    @POST("emp/holiday/deleteHoliday")
    b0<ApiBean<String>> deleteHoliday(@Header("X-Token") String token, @FieldMap Map<String, String> params);


    /**
     * 页面 emp/holiday/editHoliday
     */
    @FormUrlEncoded
    @POST("emp/holiday/editHoliday")
    b0<ApiBean<String>> editHoliday(@Header("X-Token") String token, @FieldMap Map<String, String> params);
}
