/*
 * Sends product, plan and product-setting requests through one ProductTask. Each method packs its
 * string arguments into a fresh HashMap under fixed keys and passes the task call, with the
 * caller's observer, to HttpManager.commonBindObserver. uploadImg is the one method whose map
 * holds okhttp3 RequestBody values built from local files instead of strings. getInstance creates
 * a single instance lazily under double-checked locking; it owns the task set once in its
 * constructor and keeps no request state between calls.
 */
package com.jalmeria.shoes2.A25175Http.model.impl;

import com.jalmeria.shoes2.A25175Bean.Employee.ChildrenBean;
import com.jalmeria.shoes2.A25175Bean.Product.PlanBean;
import com.jalmeria.shoes2.A25175Bean.Product.PlanDetailBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean;
import com.jalmeria.shoes2.A25175Bean.Product.ProductLableBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.HttpManager;
import com.jalmeria.shoes2.A25175Http.model.ProductModel;
import com.jalmeria.shoes2.A25175Http.task.ProductTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.jalmeria.shoes2.A25175Bean.Product.ProductBean2;
import java.io.File;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 产品
 */
public class ProductManagerModel implements ProductModel {

    /**
     * Set once in the constructor and shared by every request method on the single instance.
     */
    private ProductTask task;
    /**
     * volatile so a thread reading a non-null value outside the lock in getInstance sees a fully
     * built object.
     */
    private static volatile ProductManagerModel instance;

    /**
     * The repeated null check under the class lock stops two threads that both saw null from each
     * constructing an instance.
     */
    public static final ProductManagerModel getInstance() {
        if (instance == null) {
            synchronized (ProductManagerModel.class) {
                if (instance == null) {
                    instance = new ProductManagerModel();
                }
            }
        }
        return instance;
    }

    /**
     * getService is called once here, so every later method reuses the same task; the constructor
     * is private, so getInstance is the only path to it.
     */
    private ProductManagerModel() {
        task = HttpManager.getService(ProductTask.class);
    }


    /**
     * addPlan sends cmp, while editPlan does not and selects its record by id instead. Otherwise
     * both send date, number, detail and note.
     */
    @Override
    public void addPlan(String token, String cmp, String date, String number, String detail, String note, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("date", date);
        params.put("number", number);
        params.put("detail", detail);
        params.put("note", note);
        HttpManager.commonBindObserver(task.addPlan(token, params), observer);
    }

    /**
     * The id goes under the key deleteId, not id as in deleteProduct and deleteProductClassify.
     */
    @Override
    public void deletePlan(String token, String deleteId, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("deleteId", deleteId);
        HttpManager.commonBindObserver(task.deletePlan(token, params), observer);
    }

    @Override
    public void editPlan(String token, String id, String date, String number, String detail, String note, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("date", date);
        params.put("number", number);
        params.put("detail", detail);
        params.put("note", note);
        HttpManager.commonBindObserver(task.editPlan(token, params), observer);
    }

    @Override
    public void generatePlanNumber(String token, String cmp, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        HttpManager.commonBindObserver(task.generatePlanNumber(token, params), observer);
    }

    @Override
    public void getGeneralSetting(String token, String cmp, BaseHttpObserver<ProductLableBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        HttpManager.commonBindObserver(task.getGeneralSetting(token, params), observer);
    }

    /**
     * Only cmp is sent; the observer receives the result as a List of ChildrenBean.
     */
    @Override
    public void getProdClassify(String token, String cmp, BaseHttpObserver<List<ChildrenBean>> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        HttpManager.commonBindObserver(task.getProdClassify(token, params), observer);
    }

    /**
     * getProductDetail and getProductDetail2 send the same single id key. They differ only in the
     * task method called and in the observer's result type, ProductBean against ProductBean2.
     */
    @Override
    public void getProductDetail(String token, String id, BaseHttpObserver<ProductBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpManager.commonBindObserver(task.getProductDetail(token, params), observer);
    }

    /**
     * The interface version sends no valid key. The fifteen-argument overload at the end of the
     * class builds the same map plus valid and calls the same task.getProductList.
     */
    @Override
    public void getProductList(String token, String page, String limit, String cmp, String column, String order, String normal, String label, String year, String number, String name, String category, String spec, String barCode, BaseHttpObserver<List<ProductBean>> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("cmp", cmp);
        params.put("column", column);
        params.put("order", order);
        params.put("normal", normal);
        params.put("label", label);
        params.put("year", year);
        params.put("number", number);
        params.put("name", name);
        params.put("category", category);
        params.put("spec", spec);
        params.put("barCode", barCode);
        HttpManager.commonBindObserver(task.getProductList(token, params), observer);
    }

    /**
     * Sends no cmp key. color and size sit alongside the plan number and the product filters
     * pnumber, pname and pid.
     */
    @Override
    public void listPlan(String token, String page, String limit, String start, String end, String number, String pnumber, String pname, String pid, String color, String size, BaseHttpObserver<PlanBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("start", start);
        params.put("end", end);
        params.put("number", number);
        params.put("pnumber", pnumber);
        params.put("pname", pname);
        params.put("pid", pid);
        params.put("color", color);
        params.put("size", size);
        HttpManager.commonBindObserver(task.listPlan(token, params), observer);
    }

    @Override
    public void planDetail(String token, String id, BaseHttpObserver<PlanDetailBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpManager.commonBindObserver(task.planDetail(token, params), observer);
    }

    /**
     * Each path becomes one RequestBody typed image/jpg, whatever the file's real extension. A
     * null paths list throws NullPointerException at the loop, while an empty list still makes the
     * call with an empty map.
     */
    @Override
    public void uploadImg(String token, List<String> paths, BaseHttpObserver<List<String>> observer) {
        Map<String, RequestBody> params = new HashMap<>();
        // The key uses only file.getName(), not the folder. Two paths ending in the same file
        // name, such as a/1.jpg and b/1.jpg, give the same key, so the later one replaces the
        // earlier and only one part remains for both.
        for (String path : paths) {
            File file = new File(path);
            // Named like OfficeManagerModel.upload: the key carries each file name into its part.
            params.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        }
        HttpManager.commonBindObserver(task.uploadImg(token, params), observer);
    }

    @Override
    public void getProductDetail2(String token, String id, BaseHttpObserver<ProductBean2> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpManager.commonBindObserver(task.getProductDetail2(token, params), observer);
    }

    /**
     * Sends twenty-six fields, each under a key spelled like its parameter. editProduct sends the
     * same set plus id and setPrice, so a field added to one method must be added to the other
     * separately.
     */
    @Override
    public void addProduct(String token, String cmp, String news, String name, String barCode, String classid, String date, String keyword, String fpspec, String basesize, String packsize, String packunit, String acquisition, String retail, String store, String positions, String safetys, String minimum, String value, String image, String display, String valid, String open, String forbid, String forbid2, String specs, String tabSpec, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("news", news);
        params.put("name", name);
        params.put("barCode", barCode);
        params.put("classid", classid);
        params.put("date", date);
        params.put("keyword", keyword);
        params.put("fpspec", fpspec);
        params.put("basesize", basesize);
        params.put("packsize", packsize);
        params.put("packunit", packunit);
        params.put("acquisition", acquisition);
        params.put("retail", retail);
        params.put("store", store);
        params.put("positions", positions);
        params.put("safetys", safetys);
        params.put("minimum", minimum);
        params.put("value", value);
        params.put("image", image);
        params.put("display", display);
        params.put("valid", valid);
        params.put("open", open);
        params.put("forbid", forbid);
        params.put("forbid2", forbid2);
        params.put("specs", specs);
        params.put("tabSpec", tabSpec);
        HttpManager.commonBindObserver(task.addProduct(token, params), observer);
    }

    @Override
    public void editProduct(String token, String cmp, String id, String news, String name, String barCode, String classid, String date, String keyword, String fpspec, String basesize, String packsize, String packunit, String acquisition, String retail, String store, String positions, String safetys, String minimum, String value, String image, String display, String valid, String open, String forbid, String forbid2, String setPrice, String specs, String tabSpec, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("id", id);
        params.put("news", news);
        params.put("name", name);
        params.put("barCode", barCode);
        params.put("classid", classid);
        params.put("date", date);
        params.put("keyword", keyword);
        params.put("fpspec", fpspec);
        params.put("basesize", basesize);
        params.put("packsize", packsize);
        params.put("packunit", packunit);
        params.put("acquisition", acquisition);
        params.put("retail", retail);
        params.put("store", store);
        params.put("positions", positions);
        params.put("safetys", safetys);
        params.put("minimum", minimum);
        params.put("value", value);
        params.put("image", image);
        params.put("display", display);
        params.put("valid", valid);
        params.put("open", open);
        params.put("forbid", forbid);
        params.put("forbid2", forbid2);
        // Apart from id, setPrice is the only key editProduct sends that addProduct lacks.
        params.put("setPrice", setPrice);
        params.put("specs", specs);
        params.put("tabSpec", tabSpec);
        HttpManager.commonBindObserver(task.editProduct(token, params), observer);
    }

    @Override
    public void getPnumber(String token, String cmp, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        HttpManager.commonBindObserver(task.getPnumber(token, params), observer);
    }

    @Override
    public void addProductClassify(String token, String cmp, String pid, String name, String orderNum, String type, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("pid", pid);
        params.put("name", name);
        params.put("orderNum", orderNum);
        params.put("type", type);
        HttpManager.commonBindObserver(task.addProductClassify(token, params), observer);
    }

    /**
     * Same keys as addProductClassify, plus id to select the record being changed.
     */
    @Override
    public void editProductClassify(String token, String cmp, String id, String pid, String name, String orderNum, String type, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("id", id);
        params.put("pid", pid);
        params.put("name", name);
        params.put("orderNum", orderNum);
        params.put("type", type);
        HttpManager.commonBindObserver(task.editProductClassify(token, params), observer);
    }

    /**
     * deleteProductClassify and deleteProduct both send a lone id key, each to its own task
     * method.
     */
    @Override
    public void deleteProductClassify(String token, String id, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpManager.commonBindObserver(task.deleteProductClassify(token, params), observer);
    }

    @Override
    public void deleteProduct(String token, String id, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpManager.commonBindObserver(task.deleteProduct(token, params), observer);
    }

    /**
     * The three setGeneralSetting variants each send cmp plus one value through their own task
     * method: color here, label in setGeneralSetting and size in setGeneralSetting3.
     */
    @Override
    public void setGeneralSetting2(String token, String cmp, String color, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("color", color);
        HttpManager.commonBindObserver(task.setGeneralSetting2(token, params), observer);
    }

    @Override
    public void setGeneralSetting(String token, String cmp, String label, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("label", label);
        HttpManager.commonBindObserver(task.setGeneralSetting(token, params), observer);
    }

    @Override
    public void setGeneralSetting3(String token, String cmp, String size, BaseHttpObserver<String> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("cmp", cmp);
        params.put("size", size);
        HttpManager.commonBindObserver(task.setGeneralSetting3(token, params), observer);
    }

    /** getProductList for the screens that also send the valid flag ("1"). */
    public void getProductList(String token, String page, String limit, String cmp, String column, String order, String normal, String label, String year, String number, String name, String category, String spec, String barCode, String valid, BaseHttpObserver<List<ProductBean>> observer) {
        // Chosen over the interface version only when a valid argument is passed. Otherwise both
        // build the same map and call the same task.getProductList.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("cmp", cmp);
        params.put("column", column);
        params.put("order", order);
        params.put("normal", normal);
        params.put("label", label);
        params.put("year", year);
        params.put("number", number);
        params.put("name", name);
        params.put("category", category);
        params.put("spec", spec);
        params.put("barCode", barCode);
        params.put("valid", valid);
        HttpManager.commonBindObserver(task.getProductList(token, params), observer);
    }
}
