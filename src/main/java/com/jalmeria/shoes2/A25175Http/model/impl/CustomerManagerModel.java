/*
 * Builds the request parameters for customer-related server calls and hands each call, together
 * with the caller's observer, to HttpManager. Every public method copies its string arguments into
 * a new map under fixed keys, asks the shared CustomerTask for the matching call with the token
 * and that map, and passes that call and the observer to HttpManager.commonBindObserver; none of
 * them returns anything. The only shared state is the single instance and its task, both created
 * once on first use through getInstance. No method checks or converts its arguments: values, null
 * included, go into the map as given.
 */
package com.jalmeria.shoes2.A25175Http.model.impl;

import com.jalmeria.shoes2.A25175Bean.Employee.AddCustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean2;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerDetailBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.HttpManager;
import com.jalmeria.shoes2.A25175Http.model.CustomerModel;
import com.jalmeria.shoes2.A25175Http.task.CustomerTask;

import java.util.HashMap;
import java.util.List;
import com.jalmeria.shoes2.A25175Bean.Customer.ContactMapBean;
import java.util.Map;

/**
 * Callers can only obtain this object through getInstance, because the constructor is private.
 */
public class CustomerManagerModel implements CustomerModel {
    /**
     * Marked volatile so that a thread reading a non-null value in the unlocked first check also
     * sees a fully constructed object with its task already set.
     */
    private static volatile CustomerManagerModel instance;
    /**
     * Obtained once from HttpManager in the constructor and reused by every request; each method
     * below calls exactly one method on it.
     */
    private CustomerTask task;

    private CustomerManagerModel() {
        // This runs only once, inside getInstance's locked block, so every request goes through
        // the same task object.
        task = HttpManager.getService(CustomerTask.class);
    }

    public static final CustomerManagerModel getInstance() {
        // The first check takes no lock, which keeps calls cheap once the instance exists.
        if (instance == null) {
            synchronized (CustomerManagerModel.class) {
                // The second check, made under the lock, stops two threads that both passed the
                // first check from each building an instance: the later thread finds the field set
                // and skips creation.
                if (instance == null) {
                    instance = new CustomerManagerModel();
                }
            }
        }
        return instance;
    }


    @Override
    public void addCustomer(String token, String cmp, String category, String rank, String start, String end, String cnumber, String cname, String beginBill, String emp, String phone, String username, String password, String invoice, String invoicephone, String invoiceaddress, String taxIdentification, String bankname, String bankaccountnumber, String remark, String valid, String contacts,BaseHttpObserver<AddCustomerBean> observer) {
        // Each call builds a fresh map, so concurrent requests never share parameters. The token
        // travels as a separate task argument, not inside the map. The 21 fields below are sent
        // under keys spelled exactly like their parameter names.
        HashMap<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("category", category);
        params.put("rank", rank);
        params.put("start", start);
        params.put("end", end);
        params.put("cnumber", cnumber);
        params.put("cname", cname);
        params.put("beginBill", beginBill);
        params.put("emp", emp);
        params.put("phone", phone);
        params.put("username", username);
        params.put("password", password);
        params.put("invoice", invoice);
        params.put("invoicephone", invoicephone);
        params.put("invoiceaddress", invoiceaddress);
        params.put("taxIdentification", taxIdentification);
        params.put("bankname", bankname);
        params.put("bankaccountnumber", bankaccountnumber);
        params.put("remark", remark);
        params.put("valid", valid);
        params.put("contacts",contacts);
        // The method returns at once; the outcome reaches the caller only through the observer
        // that HttpManager binds to this call.
        HttpManager.commonBindObserver(task.addCustomer(token, params),observer);
    }

    @Override
    public void customerDetail(String token, String cmp, String id, BaseHttpObserver<AddCustomerBean> observer) {
        // This method shares the AddCustomerBean result type with addCustomer and editCustomer.
        // getCustomerDetail below, by contrast, sends only an id with no cmp and yields a
        // CustomerDetailBean.
        HashMap<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("id", id);
        HttpManager.commonBindObserver(task.customerDetail(token, params),observer);
    }

    @Override
    public void deleteCustomer(String token, String cmp, String deleteIds, BaseHttpObserver<String> observer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        // All the ids go in one string value; this method does no splitting or joining of its own.
        params.put("deleteIds", deleteIds);
        HttpManager.commonBindObserver(task.deleteCustomer(token, params),observer);
    }

    @Override
    public void editCustomer(String token, String cmp, String id, String category, String rank, String start, String end, String cnumber, String cname, String beginBill, String emp, String phone, String username, String password, String invoice, String invoicephone, String invoiceaddress, String taxIdentification, String bankname, String bankaccountnumber, String remark, String valid, String contacts,BaseHttpObserver<AddCustomerBean> observer) {
        // Mirrors addCustomer key for key, with id added to select the customer to change. Keep
        // the two key lists in step whenever a field is added or renamed, or one call will send it
        // and the other will not.
        HashMap<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("id",id);
        params.put("category", category);
        params.put("rank", rank);
        params.put("start", start);
        params.put("end", end);
        params.put("cnumber", cnumber);
        params.put("cname", cname);
        params.put("beginBill", beginBill);
        params.put("emp", emp);
        params.put("phone", phone);
        params.put("username", username);
        params.put("password", password);
        params.put("invoice", invoice);
        params.put("invoicephone", invoicephone);
        params.put("invoiceaddress", invoiceaddress);
        params.put("taxIdentification", taxIdentification);
        params.put("bankname", bankname);
        params.put("bankaccountnumber", bankaccountnumber);
        params.put("remark", remark);
        params.put("valid", valid);
        params.put("contacts",contacts);
        HttpManager.commonBindObserver(task.editCustomer(token, params),observer);
    }

    @Override
    public void getCNumber(String token, String cmp, BaseHttpObserver<String> observer) {
        // Only the cmp key is sent, and the result comes back as a single string.
        HashMap<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        HttpManager.commonBindObserver(task.getCNumber(token, params),observer);
    }

    @Override
    public void getCustomerClassify(String token, String cmp, BaseHttpObserver<List<ChildrenBean>> observer) {
        // The classification list arrives as ChildrenBean items, and cmp is the only filter sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        HttpManager.commonBindObserver(task.getCustomerClassify(token, params),observer);
    }

    @Override
    public void getCustomerDetail(String token, String id, BaseHttpObserver<CustomerDetailBean> observer) {
        HashMap<String, String> params = new HashMap<>();
        // Unlike most methods here, no cmp key is sent, only the id.
        params.put("id", id);
        HttpManager.commonBindObserver(task.getCustomerDetail(token, params),observer);
    }

    @Override
    public void getCustomerList(String token, String cmp, String page, String limit, String category, String cnumber, String cname, String contactname, String contactPhone,BaseHttpObserver<List<CustomerBean>> observer) {
        // page and limit are strings passed through unchanged, so any numeric format or range is
        // left to the caller and the server.
        HashMap<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("page", page);
        params.put("limit", limit);
        params.put("category", category);
        params.put("cnumber", cnumber);
        params.put("cname", cname);
        params.put("contactname",contactname);
        // The key is the all-lowercase contactphone, even though the parameter is named
        // contactPhone, while contactname matches its parameter exactly.
        params.put("contactphone",contactPhone);
        HttpManager.commonBindObserver(task.getCustomerList(token, params),observer);
    }
    @Override
    public void getCustomerList2(String token, String cmp, String page, String limit, String category, String cnumber, String cname, String phone, BaseHttpObserver<List<CustomerBean2>> observer) {
        // Sends the same paging and filter keys as getCustomerList, except that a single phone key
        // replaces contactname and contactphone. Results arrive as CustomerBean2 items.
        HashMap<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("page", page);
        params.put("limit", limit);
        params.put("category", category);
        params.put("cnumber", cnumber);
        params.put("cname", cname);
        params.put("phone",phone);
        HttpManager.commonBindObserver(task.getCustomerList2(token, params),observer);
    }

    @Override
    public void getCustomerRanksSetting(String token, String cmp, BaseHttpObserver<List<String>> observer) {
        // Reads the ranks back as a list of strings, whereas setCustomerRanksSetting sends them as
        // one string.
        HashMap<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        HttpManager.commonBindObserver(task.getCustomerRanksSetting(token, params),observer);
    }

    @Override
    public void listTransport(String token, String cmp, String page, String limit,BaseHttpObserver<List<CompanyAccountBean>> observer) {
        // Uses the same page and limit keys as the customer lists, but returns CompanyAccountBean
        // records.
        HashMap<String, String> params = new HashMap<>();
        params.put("cmp",cmp);
        params.put("page",page);
        params.put("limit",limit);
        HttpManager.commonBindObserver(task.listTransport(token, params),observer);
    }

    @Override
    public void setCustomerRanksSetting(String token, String ranks, BaseHttpObserver<String> observer) {
        HashMap<String, String> params = new HashMap<>();
        // Only the ranks key is sent, with no cmp, so the token alone must identify the scope.
        params.put("ranks", ranks);
        HttpManager.commonBindObserver(task.setCustomerRanksSetting(token, params),observer);
    }

    @Override
    public void setCustomerValid(String token, String cmp, String ids, String valid, BaseHttpObserver<String> observer) {
        HashMap<String, String> params = new HashMap<>();
        // ids and valid go in one request, and the valid key is the same one that addCustomer and
        // editCustomer send.
        params.put("cmp", cmp);
        params.put("ids", ids);
        params.put("valid", valid);
        HttpManager.commonBindObserver(task.setCustomerValid(token, params),observer);
    }

    @Override
    public void getContactMapList(String token, String customerState, String shareState, String customerName, BaseHttpObserver<ContactMapBean> observer) {
        // The map is declared as Map rather than HashMap, which changes nothing at run time. No
        // cmp key is sent, only these three filters.
        Map<String, String> params = new HashMap<>();
        params.put("customerState", customerState);
        params.put("shareState", shareState);
        params.put("customerName", customerName);
        HttpManager.commonBindObserver(task.getContactMapList(token, params), observer);
    }

    @Override
    public void addCustomerClassify(String token, String cmp, String parentId, String customerClassName, String pageSize, String level, BaseHttpObserver<String> observer) {
        // editCustomerClassify sends these same five keys plus id.
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("parentId", parentId);
        params.put("customerClassName", customerClassName);
        params.put("pageSize", pageSize);
        params.put("level", level);
        HttpManager.commonBindObserver(task.addCustomerClassify(token, params), observer);
    }

    @Override
    public void deleteCustomerClassify(String token, String id, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        // The class is identified by id alone; no cmp is sent.
        params.put("id", id);
        HttpManager.commonBindObserver(task.deleteCustomerClassify(token, params), observer);
    }

    @Override
    public void editCustomerClassify(String token, String cmp, String id, String parentId, String customerClassName, String pageSize, String level, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("id", id);
        params.put("parentId", parentId);
        params.put("customerClassName", customerClassName);
        params.put("pageSize", pageSize);
        params.put("level", level);
        HttpManager.commonBindObserver(task.editCustomerClassify(token, params), observer);
    }

    @Override
    public void editContactMap(String token, String id, String customerId, String lat, String lng, String province, String city, String county, String district, String address, BaseHttpObserver<String> observer) {
        // Uses the same location keys as addContactMap, plus id to select the existing entry. lat
        // and lng are sent as strings, so their number format is whatever the caller produced.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("customerId", customerId);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("district", district);
        params.put("address", address);
        HttpManager.commonBindObserver(task.editContactMap(token, params), observer);
    }

    @Override
    public void addContactMap(String token, String customerId, String lat, String lng, String province, String city, String county, String district, String address, BaseHttpObserver<String> observer) {
        // county and district are separate keys, and both are always put in the map, even when an
        // argument is null.
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("district", district);
        params.put("address", address);
        HttpManager.commonBindObserver(task.addContactMap(token, params), observer);
    }
}
