/*
 * Wraps each dashboard statistics call as a request on one PanelTask. It passes the token and, for
 * most calls, a HashMap of string filters, then hands the result with the caller's observer to
 * HttpManager.commonBindObserver. getInstance builds a single instance lazily with double-checked
 * locking, and the private constructor sets its task field once. Calls keep no state between them,
 * so they may run in any order. Key names differ between calls even where they play the same role,
 * so each map must use the keys of its own endpoint, not a neighbour's.
 */
package com.jalmeria.shoes2.A25175Http.model.impl;

import com.jalmeria.shoes2.A25175Bean.PanelData.DaysCollectionBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.DaysOrderBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.DaysPaymentBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.MeterSumBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.OrderCountBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.PaymentInfoBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.StateOrderBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.SumPaymentBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
import com.jalmeria.shoes2.A25175Http.HttpManager;
import com.jalmeria.shoes2.A25175Http.model.PanelModel;
import com.jalmeria.shoes2.A25175Http.task.PanelTask;

import java.util.HashMap;
import java.util.Map;
import com.jalmeria.shoes2.A25175Bean.PanelData.DaysMeterBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.DaysReturnBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.OrderSendnfoBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.ProductStockBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.ProductsMeterBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.PurchaseInfoBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.PurchaseSumBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.SpreadMeterBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.SpreadPurchaseBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.SpreadStockBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.StateStockBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.StockInfoBean;

/**
 * 面板数据
 */
public class PanelManagerModel implements PanelModel {

    /**
     * Assigned only in the constructor; every method below reads it to build its request.
     */
    private PanelTask task;
    /**
     * volatile so the unlocked first null check in getInstance never hands out a half-built
     * object.
     */
    private static volatile PanelManagerModel instance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static final PanelManagerModel getInstance() {
        if (instance == null) {
            synchronized (PanelManagerModel.class) {
                if (instance == null) {
                    instance = new PanelManagerModel();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way in and HttpManager.getService runs once for this
     * class.
     */
    private PanelManagerModel() {
        task = HttpManager.getService(PanelTask.class);
    }

    /**
     * Sends an empty map rather than none, unlike getPurchaseSum and getStateStock, which pass
     * only the token. The task method's signature decides which form each call must use.
     */
    @Override
    public void getStateOrder(String token, BaseHttpObserver<StateOrderBean> observer) {
        Map<String, String> params = new HashMap<>();
        HttpManager.commonBindObserver(task.getStateOrder(token, params), observer);
    }

    @Override
    public void getSumPayment(String token, BaseHttpObserver<SumPaymentBean> observer) {
        Map<String, String> params = new HashMap<>();
        HttpManager.commonBindObserver(task.getSumPayment(token,params),observer);
    }

    @Override
    public void getMeterSum(String token, BaseHttpObserver<MeterSumBean> observer) {
        Map<String, String> params = new HashMap<>();
        HttpManager.commonBindObserver(task.getMeterSum(token,params),observer);
    }

    /**
     * type, start and end go under exactly these keys; getDaysOrder, getDaysPayment, getOrderCount
     * and getPaymentInfo use the same three.
     */
    @Override
    public void getDaysCollection(String token, String type, String start, String end, BaseHttpObserver<DaysCollectionBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type",type);
        params.put("start",start);
        params.put("end",end);
        HttpManager.commonBindObserver(task.getDaysCollection(token,params),observer);
    }

    @Override
    public void getDaysOrder(String token, String type, String start, String end, BaseHttpObserver<DaysOrderBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type",type);
        params.put("start",start);
        params.put("end",end);
        HttpManager.commonBindObserver(task.getDaysOrder(token,params),observer);
    }

    @Override
    public void getDaysPayment(String token, String type, String start, String end, BaseHttpObserver<DaysPaymentBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type",type);
        params.put("start",start);
        params.put("end",end);
        HttpManager.commonBindObserver(task.getDaysPayment(token,params),observer);
    }

    @Override
    public void getOrderCount(String token, String type, String start, String end, BaseHttpObserver<OrderCountBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type",type);
        params.put("start",start);
        params.put("end",end);
        HttpManager.commonBindObserver(task.getOrderCount(token,params),observer);
    }

    @Override
    public void getPaymentInfo(String token, String type, String start, String end, BaseHttpObserver<PaymentInfoBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type",type);
        params.put("start",start);
        params.put("end",end);
        HttpManager.commonBindObserver(task.getPaymentInfo(token,params),observer);
    }

    /**
     * Adds tag before type and uses beginTime and endTime for the range. getDaysReturn and
     * getSpreadPurchase use the same range keys, not the start and end of the calls above.
     */
    @Override
    public void getPurchaseInfo(String token, String tag, String type, String beginTime, String endTime, BaseHttpObserver<PurchaseInfoBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("tag", tag);
        params.put("type", type);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        HttpManager.commonBindObserver(task.getPurchaseInfo(token, params), observer);
    }

    @Override
    public void getDaysReturn(String token, String type, String beginTime, String endTime, BaseHttpObserver<DaysReturnBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        HttpManager.commonBindObserver(task.getDaysReturn(token, params), observer);
    }

    /**
     * No map at all: the task method takes the token alone, so this call has nothing to filter by.
     */
    @Override
    public void getPurchaseSum(String token, BaseHttpObserver<PurchaseSumBean> observer) {
        HttpManager.commonBindObserver(task.getPurchaseSum(token), observer);
    }

    @Override
    public void getSpreadPurchase(String token, String type, String beginTime, String endTime, BaseHttpObserver<SpreadPurchaseBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        HttpManager.commonBindObserver(task.getSpreadPurchase(token, params), observer);
    }

    /**
     * The range keys here are startTime and endTime, shared with getProductsMeter, and differ from
     * both beginTime/endTime and start/end.
     */
    @Override
    public void getDaysMeter(String token, String type, String startTime, String endTime, BaseHttpObserver<DaysMeterBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        HttpManager.commonBindObserver(task.getDaysMeter(token, params), observer);
    }

    @Override
    public void getProductsMeter(String token, String type, String startTime, String endTime, BaseHttpObserver<ProductsMeterBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        HttpManager.commonBindObserver(task.getProductsMeter(token, params), observer);
    }

    /**
     * A single searchDate string is the only filter, rather than a pair of range keys.
     */
    @Override
    public void getSpreadMeter(String token, String searchDate, BaseHttpObserver<SpreadMeterBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("searchDate", searchDate);
        HttpManager.commonBindObserver(task.getSpreadMeter(token, params), observer);
    }

    /**
     * The only filter is one string under dateBeginEnd, passed through without parsing or
     * checking. getStockInfo and getSpreadStock send the same key.
     */
    @Override
    public void getProductsStock(String token, String dateBeginEnd, BaseHttpObserver<ProductStockBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("dateBeginEnd", dateBeginEnd);
        HttpManager.commonBindObserver(task.getProductsStock(token, params), observer);
    }

    @Override
    public void getStockInfo(String token, String dateBeginEnd, BaseHttpObserver<StockInfoBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("dateBeginEnd", dateBeginEnd);
        HttpManager.commonBindObserver(task.getStockInfo(token, params), observer);
    }

    /**
     * startDate and endDate are used as range keys by this call alone in the class.
     */
    @Override
    public void getOrderSendInfo(String token, String type, String startDate, String endDate, BaseHttpObserver<OrderSendnfoBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        HttpManager.commonBindObserver(task.getOrderSendInfo(token, params), observer);
    }

    @Override
    public void getSpreadStock(String token, String dateBeginEnd, BaseHttpObserver<SpreadStockBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("dateBeginEnd", dateBeginEnd);
        HttpManager.commonBindObserver(task.getSpreadStock(token, params), observer);
    }

    /**
     * Like getPurchaseSum, this sends the token only, with no parameter map.
     */
    @Override
    public void getStateStock(String token, BaseHttpObserver<StateStockBean> observer) {
        HttpManager.commonBindObserver(task.getStateStock(token), observer);
    }
}
