/*
 * Declares the production-scan (meter) HTTP calls as a Retrofit interface. Each method names a
 * POST path and the type its reply is parsed into, wrapped in ApiBean and delivered through an
 * RxJava Observable that sends the request when subscribed. Every call carries the X-Token header,
 * and calls with a params map send it as a form-encoded body. Paths fall under mobile/process,
 * mobile/machine, emp/process, emp/system and panel. Several scans come in pairs: a scan call
 * replying with ScanMeterBean and a matching Confirm call replying with ScanMeterConfirmBean.
 */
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import com.jalmeria.shoes2.A25175Bean.Meter.ManufactureRecordBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ProcessModelBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ScanQrCodeConfirmBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ScanQrcodeBean;
import com.jalmeria.shoes2.A25175Bean.Meter.ScanReocrdMonthStatisicBean;

public interface MeterTask {
    /**
     * The validity answer is parsed into MixCodeBean, so it arrives as bean fields rather than a
     * bare boolean.
     */
    @FormUrlEncoded
    @POST("mobile/process/mixCodeIsValid")
    Observable<ApiBean<MixCodeBean>> mixCodeIsValid(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * LoginTask declares empQrInfo on this same path with the same EmployeeInfoBean reply, so
     * either interface reaches the same endpoint.
     */
    @FormUrlEncoded
    @POST("mobile/process/empQrInfo")
    Observable<ApiBean<EmployeeInfoBean>> empQrInfo(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Replies with a List of ProcessBean from the Employee package. listProcess2 returns
     * ProcessModelBean.ProcessBean instead, a different type.
     */
    @FormUrlEncoded
    @POST("mobile/process/listProcess")
    Observable<ApiBean<List<ProcessBean>>> listProcess(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Pairs with scanProductProcessConfirm. This call replies with ScanMeterBean and the confirm
     * call with ScanMeterConfirmBean, and scanEmpProductProcess and scanCodeProcess follow the
     * same pairing.
     */
    @FormUrlEncoded
    @POST("mobile/process/scanProductProcess")
    Observable<ApiBean<ScanMeterBean>> scanProductProcess(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/scanProductProcessConfirm")
    Observable<ApiBean<ScanMeterConfirmBean>> scanProductProcessConfirm(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/scanEmpProductProcess")
    Observable<ApiBean<ScanMeterBean>> scanEmpProductProcess(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/scanEmpProductProcessConfirm")
    Observable<ApiBean<ScanMeterConfirmBean>> scanEmpProductProcessConfirm(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/processIn")
    Observable<ApiBean<ProcessInBean>> processIn(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Posts under mobile/process, while cancelMachineScanRecord posts the same final segment under
     * mobile/machine, so the two differ only by path prefix.
     */
    @FormUrlEncoded
    @POST("mobile/process/cancelQrCodeScanRecord")
    Observable<ApiBean<String>> cancelQrCodeScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * This call and four others parse into ScanMeterRecordBean: searchProcessScanRecord,
     * listEmpProcessScanRecord, listMachineScanRecord and listQrCodeScanRecord. A field change
     * there touches all five lists.
     */
    @FormUrlEncoded
    @POST("mobile/process/listProcessScanRecord")
    Observable<ApiBean<ScanMeterRecordBean>> listProcessScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/searchProcessScanRecord")
    Observable<ApiBean<ScanMeterRecordBean>> searchProcessScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/listEmpProcessScanRecord")
    Observable<ApiBean<ScanMeterRecordBean>> listEmpProcessScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * signIn and signInfo both reply with SignInfoBean, so the sign-in result and a later status
     * query share one shape.
     */
    @FormUrlEncoded
    @POST("mobile/machine/signIn")
    Observable<ApiBean<SignInfoBean>> signIn(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/machine/signInfo")
    Observable<ApiBean<SignInfoBean>> signInfo(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @POST("mobile/machine/signOut")
    Observable<ApiBean<String>> signOut(@Header("X-Token") String token);

    /**
     * The Java name differs from the path, which ends in listQrCodeScanRecord under
     * mobile/machine. The method named listQrCodeScanRecord posts that segment under emp/process.
     */
    @FormUrlEncoded
    @POST("mobile/machine/listQrCodeScanRecord")
    Observable<ApiBean<ScanMeterRecordBean>> listMachineScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/machine/deleteScheduleEmp")
    Observable<ApiBean<String>> deleteScheduleEmp(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Java name and path differ here too. editQrCodeScanRecord posts the same final segment under
     * emp/process.
     */
    @FormUrlEncoded
    @POST("mobile/machine/editQrCodeScanRecord")
    Observable<ApiBean<String>> editMachineScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/machine/cancelQrCodeScanRecord")
    Observable<ApiBean<String>> cancelMachineScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/process/listQrCodeScanRecord")
    Observable<ApiBean<ScanMeterRecordBean>> listQrCodeScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/machine/scanCodeProcess")
    Observable<ApiBean<ScanMeterBean>> scanCodeProcess(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/machine/scanCodeProcessConfirm")
    Observable<ApiBean<ScanMeterConfirmBean>> scanCodeProcessConfirm(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * The only call under panel/. Its reply is parsed into PanelDataBean.
     */
    @FormUrlEncoded
    @POST("panel/panelData")
    Observable<ApiBean<PanelDataBean>> panelData(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/process/editQrCodeScanRecord")
    Observable<ApiBean<String>> editQrCodeScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Posts under emp/process and parses the reply into MeterCheckByEmpBean, a type no other call
     * here uses.
     */
    @FormUrlEncoded
    @POST("emp/process/getQrCodeScanRecordSumGroupByEmp")
    Observable<ApiBean<MeterCheckByEmpBean>> getQrCodeScanRecordSumGroupByEmp(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/machine/listMachine")
    Observable<ApiBean<MachineBean>> listMachine(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * getMeterSet and setNeedTprint both sit under emp/system. The first reads MeterSetBean, the
     * second returns only a String.
     */
    @FormUrlEncoded
    @POST("emp/system/getMeterSet")
    Observable<ApiBean<MeterSetBean>> getMeterSet(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/process/getFilterCondition")
    Observable<ApiBean<FilterConditionBean>> getFilterCondition(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    // Paths for calls the screens make that were missing here; each follows its neighbours' naming.
    @FormUrlEncoded
    @POST("mobile/machine/cancelQrCodeScanRecord2")
    Observable<ApiBean<String>> cancelQrCodeScanRecord2(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Pairs with scanQrCodeConfirm, but this pair uses ScanQrcodeBean and ScanQrCodeConfirmBean
     * rather than the ScanMeter beans.
     */
    @FormUrlEncoded
    @POST("mobile/machine/scanQrCode")
    Observable<ApiBean<ScanQrcodeBean>> scanQrCode(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/machine/scanQrCodeConfirm")
    Observable<ApiBean<ScanQrCodeConfirmBean>> scanQrCodeConfirm(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * The reply is ManufactureRecordBean, not the ScanMeterRecordBean used by the other
     * scan-record lists. editScanRecord posts to the matching edit path.
     */
    @FormUrlEncoded
    @POST("mobile/machine/listScanRecord")
    Observable<ApiBean<ManufactureRecordBean>> listScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/machine/editScanRecord")
    Observable<ApiBean<String>> editScanRecord(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emp/system/setNeedTprint")
    Observable<ApiBean<String>> setNeedTprint(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * Body-less, and the path spelling getScanReocrdMonthStatisic must match the server route
     * exactly.
     */
    @POST("mobile/machine/getScanReocrdMonthStatisic")
    Observable<ApiBean<ScanReocrdMonthStatisicBean>> getScanReocrdMonthStatisic(@Header("X-Token") String token);

    /**
     * Returns the nested ProcessModelBean.ProcessBean elements, while listTemplate returns the
     * outer ProcessModelBean list.
     */
    @FormUrlEncoded
    @POST("mobile/process/listProcess2")
    Observable<ApiBean<List<ProcessModelBean.ProcessBean>>> listProcess2(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/process/listTemplate")
    Observable<ApiBean<List<ProcessModelBean>>> listTemplate(@Header("X-Token") String token, @FieldMap Map<String, String> params);

    /**
     * The reply is only a String, so any updated processes must be read again through listProcess2
     * or listTemplate.
     */
    @FormUrlEncoded
    @POST("mobile/process/setProductProcess")
    Observable<ApiBean<String>> setProductProcess(@Header("X-Token") String token, @FieldMap Map<String, String> params);
}
