/*
 * Turns typed employee-side calls into calls on EmployeeTask. Each method packs its arguments into
 * a map keyed by field names, hands the map and the token to the matching EmployeeTask method, and
 * passes the result with the caller's observer to HttpManager.commonBindObserver. One shared
 * instance holds the single EmployeeTask obtained from HttpManager.getService, so every request
 * method goes through the same service object. Most requests are plain string maps, while
 * addFeedBack and setEmpImg build multipart bodies from files on disk. Every method returns void,
 * so outcomes reach the caller only through the observer.
 */
package com.jalmeria.shoes2.A25175Http.model.impl;

import com.daldalia.a25175utils.ToastUtils;
import com.jalmeria.shoes2.A25175Bean.Customer.CustomerInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeBean;
import com.jalmeria.shoes2.A25175Bean.Employee.EmployeeInfoBean;
import com.jalmeria.shoes2.A25175Bean.Employee.MessageBean;
import com.jalmeria.shoes2.A25175Bean.Employee.OrderAmountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.RolesBean;
import com.jalmeria.shoes2.A25175Bean.Employee.SystemPackingBean;
import com.jalmeria.shoes2.A25175Bean.Employee.TransportBean;
import com.jalmeria.shoes2.A25175Bean.HeadInfoBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.HttpManager;
import com.jalmeria.shoes2.A25175Http.model.EmployeeModel;
import com.jalmeria.shoes2.A25175Http.task.EmployeeTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements EmployeeModel as one lazily created instance per process. The constructor is private,
 * so callers can reach it only through getInstance.
 */
public class EmployeeManagerModel implements EmployeeModel {
    /**
     * This field is volatile so that a thread reading a non-null instance outside the lock also
     * sees the task field the constructor set. Without it, the unlocked first check could observe
     * a partly built object.
     */
    private static volatile EmployeeManagerModel instance;
    /**
     * The constructor sets this service object once, and every request method shares it. Nothing
     * reassigns it afterwards.
     */
    private EmployeeTask task;
    public static final EmployeeManagerModel getInstance(){
        // This is double-checked locking. The outer test skips the lock once the instance exists.
        // The inner test stops two threads that both passed the outer test from building two
        // instances.
        if(instance==null){
            synchronized (EmployeeManagerModel.class){
                if(instance==null){
                    instance=new EmployeeManagerModel();
                }
            }
        }
        return instance;
    }
    private EmployeeManagerModel(){
        // Because getInstance guards construction, this runs once per process, so getService is
        // asked for EmployeeTask at most once here.
        task= HttpManager.getService(EmployeeTask.class);
    }
    @Override
    public void addCompanyAccount(String token, String cmp, String date, String money, String name, String account, String isDefault, BaseHttpObserver<String> observer) {
        // HashMap accepts null values, so every argument is put even when null and the map always
        // holds these six keys.
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("date",date);
        map.put("money",money);
        map.put("name",name);
        map.put("account",account);
        // The key is lowercase isdefault, not the parameter name isDefault. editCompanyAccount
        // uses the same lowercase key.
        map.put("isdefault",isDefault);
        HttpManager.commonBindObserver(task.addCompanyAccount(token,map),observer);
    }

    @Override
    public void addEmployee(String token, String cmp, String roles, String rank, String number, String name, String phone, String account, String pass, String address, String valid, BaseHttpObserver<String> observer) {
        // These are the same eleven keys that editEmployee2 sends, except id. The password goes
        // under pass exactly as given.
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("roles",roles);
        map.put("rank",rank);
        map.put("number",number);
        map.put("name",name);
        map.put("phone",phone);
        map.put("account",account);
        map.put("pass",pass);
        map.put("address",address);
        map.put("valid",valid);
        HttpManager.commonBindObserver(task.addEmployee(token,map),observer);
    }

    @Override
    public void addFeedBack(String token, String name, String phone, String content, List<String> files, BaseHttpObserver<String> observer) {
        // File parts and text parts share this one map, keyed by part name.
        Map<String, RequestBody> map = new HashMap<>();
        // An empty list adds no file parts, and the request then carries only name, phone and
        // content.
        for(String path:files){
            File file=new File(path);
            // Every file is labelled image/jpg whatever its real type.
            RequestBody rBody= RequestBody.create(MediaType.parse("image/jpg"), file);
            // The key embeds a quoted filename after the field name files, so each part carries
            // its own file name. Two paths that end in the same name collide. For example,
            // /a/x.jpg and /b/x.jpg both give the key files"; filename="x.jpg, and the later file
            // replaces the earlier one in the map.
            map.put("files\"; filename=\""+file.getName(),rBody);
        }
        // The text fields are added after the files and are created with a null media type.
        map.put("name",RequestBody.create(null,name));
        map.put("phone",RequestBody.create(null,phone));
        map.put("content",RequestBody.create(null,content));
        HttpManager.commonBindObserver(task.addFeedBack(token,map),observer);
    }

    @Override
    public void addTransport(String token, String name, String district, String address, String phone, String def, String sort, String valid, BaseHttpObserver<String> observer) {
        // Unlike listTransport, this request sends no cmp key. The def, sort and valid values are
        // forwarded as the strings given.
        HashMap<String,String> map=new HashMap<>();
        map.put("name",name);
        map.put("district",district);
        map.put("address",address);
        map.put("phone",phone);
        map.put("def",def);
        map.put("sort",sort);
        map.put("valid",valid);

        HttpManager.commonBindObserver(task.addTransport(token,map),observer);
    }

    @Override
    public void deleteCompanyAccount(String token, String deleteId, BaseHttpObserver<String> observer) {
        // deleteCompanyAccount, deleteEmployee and deleteTransport differ only in the task call.
        // Each sends the single key deleteId.
        HashMap<String,String> map=new HashMap<>();
        map.put("deleteId",deleteId);

        HttpManager.commonBindObserver(task.deleteCompanyAccount(token,map),observer);
    }

    @Override
    public void deleteEmployee(String token, String deleteId, BaseHttpObserver<String> observer) {
        HashMap<String,String> map=new HashMap<>();
        map.put("deleteId",deleteId);

        HttpManager.commonBindObserver(task.deleteEmployee(token,map),observer);
    }

    @Override
    public void deleteTransport(String token, String deleteId, BaseHttpObserver<String> observer) {
        HashMap<String,String> map=new HashMap<>();
        map.put("deleteId",deleteId);

        HttpManager.commonBindObserver(task.deleteTransport(token,map),observer);
    }

    @Override
    public void editCompanyAccount(String token, String id, String date, String cdate, String udate, String money, String balance, String name, String account, String isDefault, BaseHttpObserver<String> observer) {
        // Besides id, this sends both money and balance and three date strings. No cmp key is
        // sent, unlike addCompanyAccount.
        HashMap<String,String> map=new HashMap<>();
        map.put("id",id);
        map.put("date",date);
        map.put("cdate",cdate);
        map.put("udate",udate);
        map.put("money",money);
        map.put("balance",balance);
        map.put("name",name);
        map.put("account",account);
        map.put("isdefault",isDefault);

        HttpManager.commonBindObserver(task.editCompanyAccount(token,map),observer);
    }

    @Override
    public void editEmployee(String token, String cmp, String name, String phone, String pass, String address, BaseHttpObserver<String> observer) {
        // Only five fields are sent here, with no id, roles, rank or account. editEmployee2 sends
        // the full set together with id.
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("name",name);
        map.put("phone",phone);
        map.put("pass",pass);
        map.put("address",address);

        HttpManager.commonBindObserver(task.editEmployee(token,map),observer);
    }

    @Override
    public void editEmployee2(String token, String cmp, String id, String roles, String rank, String number, String name, String phone, String account, String pass, String address, String valid, BaseHttpObserver<String> observer) {
        // These are the same keys as addEmployee plus id. The overload at the end of the class
        // adds reset on top of them.
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("id",id);
        map.put("roles",roles);
        map.put("rank",rank);
        map.put("number",number);
        map.put("name",name);
        map.put("phone",phone);
        map.put("account",account);
        map.put("pass",pass);
        map.put("address",address);
        map.put("valid",valid);
        HttpManager.commonBindObserver(task.editEmployee2(token,map),observer);
    }

    @Override
    public void editTransport(String token, String id, String name, String district, String address, String phone, String def, String sort, String valid, BaseHttpObserver<String> observer) {
        // These are the same keys as addTransport plus id.
        HashMap<String,String> map=new HashMap<>();
        map.put("id",id);
        map.put("name",name);
        map.put("district",district);
        map.put("address",address);
        map.put("phone",phone);
        map.put("def",def);
        map.put("sort",sort);
        map.put("valid",valid);

        HttpManager.commonBindObserver(task.editTransport(token,map),observer);
    }

    @Override
    public void getAndroid(String token, String cmp, String key, BaseHttpObserver<String> observer) {
        // The request sends cmp and key, and the observer receives a plain string.
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("key",key);

        HttpManager.commonBindObserver(task.getAndroid(token,map),observer);
    }

    @Override
    public void getCompanyAccount(String token, String cmp, String query, BaseHttpObserver<List<CompanyAccountBean>> observer) {
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("query",query);

        HttpManager.commonBindObserver(task.getCompanyAccount(token,map),observer);
    }

    @Override
    public void getCustomerInfo(String token, String cmp, BaseHttpObserver<CustomerInfoBean> observer) {
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        // platform is fixed to "1" rather than taken from the caller. getEmpInfo sends the same
        // value.
        map.put("platform","1");

        HttpManager.commonBindObserver(task.getCustomerInfo(token,map),observer);
    }

    @Override
    public void getCustomerList(String token, String cmp, String page, String limit, BaseHttpObserver<List<CustomerBean>> observer) {
        // page and limit are forwarded as strings without any numeric check here.
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("page",page);
        map.put("limit",limit);

        HttpManager.commonBindObserver(task.getCustomerList(token,map),observer);
    }

    @Override
    public void getCustomerProduct(String token, BaseHttpObserver<SystemPackingBean> observer) {
        // This request carries only the token, so no map is built. The overload near the end of
        // the class delegates here.
        HttpManager.commonBindObserver(task.getCustomerProduct(token),observer);
    }

    @Override
    public void getEmpInfo(String token, String cmp, BaseHttpObserver<EmployeeInfoBean> observer) {
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("platform","1");

        HttpManager.commonBindObserver(task.getEmpInfo(token,map),observer);
    }

    @Override
    public void getEnumber(String token, String cmp, BaseHttpObserver<String> observer) {
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);

        HttpManager.commonBindObserver(task.getEnumber(token,map),observer);
    }

    @Override
    public void getLabels(String token, BaseHttpObserver<List<String>> observer) {
        // This request carries only the token and returns a list of strings.
        HttpManager.commonBindObserver(task.getLabels(token),observer);
    }

    @Override
    public void getMessageDetail(String token, String id, BaseHttpObserver<MessageBean> observer) {
        HashMap<String,String> map=new HashMap<>();
        map.put("id",id);

        HttpManager.commonBindObserver(task.getMessageDetail(token,map),observer);
    }

    @Override
    public void getMessageList(String token, String cmp, String page, String limit, String read, String label, BaseHttpObserver<List<MessageBean>> observer) {
        // The read and label filters are sent alongside paging. A null filter still appears as a
        // key with a null value.
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("page",page);
        map.put("limit",limit);
        map.put("read",read);
        map.put("label",label);

        HttpManager.commonBindObserver(task.getMessageList(token,map),observer);
    }

    @Override
    public void getOrderAmountInfo(String token, String cmp, String mode, String start, String end, BaseHttpObserver<OrderAmountBean> observer) {
        // mode, start and end are forwarded exactly as the caller formats them.
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("mode",mode);
        map.put("start",start);
        map.put("end",end);

        HttpManager.commonBindObserver(task.getOrderAmountInfo(token,map),observer);
    }

    @Override
    public void getPrintFooter(String token, BaseHttpObserver<List<HeadInfoBean>> observer) {
        // This request carries only the token. setPrintFooter writes back by id with a footers
        // string.
        HttpManager.commonBindObserver(task.getPrintFooter(token),observer);
    }

    @Override
    public void getPrintTitle(String token, String key, BaseHttpObserver<String> observer) {
        HashMap<String,String> map=new HashMap<>();
        // The title is read by key, and setPrintTitle writes a title under the same key.
        map.put("key",key);

        HttpManager.commonBindObserver(task.getPrintTitle(token,map),observer);
    }

    @Override
    public void getRoles(String token, String cmp, String all, BaseHttpObserver<List<RolesBean>> observer) {
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("all",all);

        HttpManager.commonBindObserver(task.getRoles(token,map),observer);
    }

    @Override
    public void listEmployee(String token, String cmp, String page, String limit, String query, String roles, String rank, String number, String name, String phone, String address, String valid, String column, String order, BaseHttpObserver<List<EmployeeBean>> observer) {
        // This builds fourteen keys: paging, a free-text query, per-field filters, and column and
        // order. All of them are put whatever their value, so an unused filter still occupies its
        // key as null.
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("page",page);
        map.put("limit",limit);
        map.put("query",query);
        map.put("roles",roles);
        map.put("rank",rank);

        map.put("number",number);
        map.put("name",name);
        map.put("phone",phone);
        map.put("address",address);
        map.put("valid",valid);

        map.put("column",column);
        map.put("order",order);

        HttpManager.commonBindObserver(task.listEmployee(token,map),observer);
    }

    @Override
    public void listTransport(String token, String cmp, String page, String limit, String name, String phone, String address, BaseHttpObserver<List<TransportBean>> observer) {
        // Only name, phone and address are sent as filters. Fields such as def or valid have no
        // filter in this request.
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("page",page);
        map.put("limit",limit);

        map.put("name",name);
        map.put("phone",phone);
        map.put("address",address);

        HttpManager.commonBindObserver(task.listTransport(token,map),observer);
    }

    @Override
    public void setCustomerProduct(String token, String cmp, String data, BaseHttpObserver<String> observer) {
        // data is sent as one string, so any structure in it must already be encoded by the
        // caller.
        HashMap<String,String> map=new HashMap<>();
        map.put("cmp",cmp);
        map.put("data",data);

        HttpManager.commonBindObserver(task.setCustomerProduct(token,map),observer);

    }

    @Override
    public void setEmpImg(String token, String filePath, BaseHttpObserver<String> observer) {
        // Unlike addFeedBack, this path is checked for existence before any body is built.
        File file=new File(filePath);
        // A missing file shows a toast and returns before commonBindObserver runs, so the observer
        // receives no callback at all for this call.
        if(!file.exists()){
            ToastUtils.showText("文件不存在！");
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The file goes in a form part named file that carries the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // An empty multipart/form-data body is passed as the task's second argument, alongside the
        // file part.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), "");

        HttpManager.commonBindObserver(task.setEmpImg(token,body,part),observer);
    }

    @Override
    public void setPrintFooter(String token, String id, String footers, BaseHttpObserver<String> observer) {
        HashMap<String,String> map=new HashMap<>();
        // The id selects the footer entry, and footers is sent as one string.
        map.put("id",id);
        map.put("footers",footers);

        HttpManager.commonBindObserver(task.setPrintFooter(token,map),observer);
    }

    @Override
    public void setPrintTitle(String token, String key, String title, BaseHttpObserver<String> observer) {
        HashMap<String,String> map=new HashMap<>();
        // title is stored under the same key that getPrintTitle reads.
        map.put("key",key);
        map.put("title",title);

        HttpManager.commonBindObserver(task.setPrintTitle(token,map),observer);
    }

    /** For callers that pass the company too: the request carries only the token, which names the company. */
    public void getCustomerProduct(String token, String cmp, BaseHttpObserver<SystemPackingBean> observer) {
        getCustomerProduct(token, observer);
    }

    /** editEmployee2 for callers that also send the password-reset flag. */
    public void editEmployee2(String token, String cmp, String id, String roles, String rank, String number, String name, String phone, String account, String pass, String address, String valid, String reset, BaseHttpObserver<String> observer) {
        // This builds the same eleven keys as the overridden editEmployee2 before adding reset.
        HashMap<String, String> map = new HashMap<>();
        map.put("cmp", cmp);
        map.put("id", id);
        map.put("roles", roles);
        map.put("rank", rank);
        map.put("number", number);
        map.put("name", name);
        map.put("phone", phone);
        map.put("account", account);
        map.put("pass", pass);
        map.put("address", address);
        map.put("valid", valid);
        map.put("reset", reset);
        // It calls the same task method as the eleven-key version, so both variants reach one task
        // call and differ only in the map.
        HttpManager.commonBindObserver(task.editEmployee2(token, map), observer);
    }
}
