package com.jalmeria.shoes2.A25175Http.task;

import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.MixCodeBean;
import com.jalmeria.shoes2.A25175Bean.Employee.PanelDataBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ProcessBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ProcessInBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterConfirmBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterRecordBean;
import com.jalmeria.shoes2.A25175Bean.Meter.FilterConditionBean;
import com.jalmeria.shoes2.A25175Bean.Meter.MachineBean;
import com.jalmeria.shoes2.A25175Bean.Meter.MeterCheckByEmpBean;
import com.jalmeria.shoes2.A25175Bean.Meter.MeterSetBean;
import com.jalmeria.shoes2.A25175Bean.Meter.SignInfoBean;
import com.jalmeria.shoes2.A25175Http.ApiBean;

import d.a.b0;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The same X-Token rule applies here. The paths mix mobile/, emp/ and panel/ prefixes, all
 * relative to one base URL.
 */
public interface MeterTask {
    @FormUrlEncoded
    @POST("mobile/process/mixCodeIsValid")
    b0<ApiBean<MixCodeBean>> mixCodeIsValid(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/empQrInfo")
    b0<ApiBean<EmployeeInfoBean>> empQrInfo(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/listProcess")
    b0<ApiBean<List<ProcessBean>>> listProcess(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Each scan call has a Confirm counterpart that replies with ScanMeterConfirmBean instead of
     * ScanMeterBean. Keep the two beans in step when either changes.
     */
    @FormUrlEncoded
    @POST("mobile/process/scanProductProcess")
    b0<ApiBean<ScanMeterBean>> scanProductProcess(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/scanProductProcessConfirm")
    b0<ApiBean<ScanMeterConfirmBean>> scanProductProcessConfirm(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/scanEmpProductProcess")
    b0<ApiBean<ScanMeterBean>> scanEmpProductProcess(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/scanEmpProductProcessConfirm")
    b0<ApiBean<ScanMeterConfirmBean>> scanEmpProductProcessConfirm(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/processIn")
    b0<ApiBean<ProcessInBean>> processIn(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * This cancels under mobile/process. cancelMachineScanRecord below cancels under
     * mobile/machine.
     */
    @FormUrlEncoded
    @POST("mobile/process/cancelQrCodeScanRecord")
    b0<ApiBean<String>> cancelQrCodeScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * The list and search calls for scan records all parse into ScanMeterRecordBean.
     */
    @FormUrlEncoded
    @POST("mobile/process/listProcessScanRecord")
    b0<ApiBean<ScanMeterRecordBean>> listProcessScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/searchProcessScanRecord")
    b0<ApiBean<ScanMeterRecordBean>> searchProcessScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/listEmpProcessScanRecord")
    b0<ApiBean<ScanMeterRecordBean>> listEmpProcessScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/machine/signIn")
    b0<ApiBean<SignInfoBean>> signIn(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/machine/signInfo")
    b0<ApiBean<SignInfoBean>> signInfo(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @POST("mobile/machine/signOut")
    b0<ApiBean<String>> signOut(@Header("X-Token") String token);

    /**
     * The Java name differs from the path. listMachineScanRecord posts to
     * mobile/machine/listQrCodeScanRecord, while listQrCodeScanRecord below posts to emp/process.
     */
    @FormUrlEncoded
    @POST("mobile/machine/listQrCodeScanRecord")
    b0<ApiBean<ScanMeterRecordBean>> listMachineScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/machine/deleteScheduleEmp")
    b0<ApiBean<String>> deleteScheduleEmp(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * editMachineScanRecord posts to mobile/machine. editQrCodeScanRecord below posts to
     * emp/process.
     */
    @FormUrlEncoded
    @POST("mobile/machine/editQrCodeScanRecord")
    b0<ApiBean<String>> editMachineScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/machine/cancelQrCodeScanRecord")
    b0<ApiBean<String>> cancelMachineScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/process/listQrCodeScanRecord")
    b0<ApiBean<ScanMeterRecordBean>> listQrCodeScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/machine/scanCodeProcess")
    b0<ApiBean<ScanMeterBean>> scanCodeProcess(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/machine/scanCodeProcessConfirm")
    b0<ApiBean<ScanMeterConfirmBean>> scanCodeProcessConfirm(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("panel/panelData")
    b0<ApiBean<PanelDataBean>> panelData(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/process/editQrCodeScanRecord")
    b0<ApiBean<String>> editQrCodeScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/process/getQrCodeScanRecordSumGroupByEmp")
    b0<ApiBean<MeterCheckByEmpBean>> getQrCodeScanRecordSumGroupByEmp(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/machine/listMachine")
    b0<ApiBean<MachineBean>> listMachine(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/system/getMeterSet")
    b0<ApiBean<MeterSetBean>> getMeterSet(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/process/getFilterCondition")
    b0<ApiBean<FilterConditionBean>> getFilterCondition(@Header("X-Token") String token, @FieldMap Map<String, String> params);
}
