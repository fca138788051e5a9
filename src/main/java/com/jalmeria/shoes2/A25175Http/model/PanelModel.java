/*
 * Declares the dashboard's data requests. Each method names one set of chart or summary figures
 * and binds the server's answer to an observer typed by the bean those figures arrive in. The date
 * range is spelled differently from method to method: start/end, beginTime/endTime,
 * startTime/endTime, startDate/endDate, or one combined dateBeginEnd. Check each signature before
 * passing a range.
 */
package com.jalmeria.shoes2.A25175Http.model;

import com.jalmeria.shoes2.A25175Bean.PanelData.DaysCollectionBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.DaysOrderBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.DaysPaymentBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.MeterSumBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.OrderCountBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.PaymentInfoBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.StateOrderBean;
import com.jalmeria.shoes2.A25175Bean.PanelData.SumPaymentBean;
import com.jalmeria.shoes2.A25175Http.BaseHttpObserver;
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
 * Every method returns void, so results reach the caller only through the observer. The chart
 * and dashboard methods take a type and a start and end. The last three take only the token, so
 * no filter for them can be passed from here.
 */
public interface PanelModel {

    //获取首页图表数据
    void getDaysOrder(String token, String type, String start, String end, BaseHttpObserver<DaysOrderBean> observer);

    //获取回款图表数据
    void getDaysPayment(String token, String type, String start, String end, BaseHttpObserver<DaysPaymentBean> observer);

    //获取收款图表数据
    void getDaysCollection(String token, String type, String start, String end, BaseHttpObserver<DaysCollectionBean> observer);

    //获取仪表盘数据
    void getOrderCount(String token, String type, String start, String end, BaseHttpObserver<OrderCountBean> observer);

    //获取仪表盘应收账款
    void getPaymentInfo(String token, String type, String start, String end, BaseHttpObserver<PaymentInfoBean> observer);

    //获取仪表盘订单数据
    void getStateOrder(String token, BaseHttpObserver<StateOrderBean> observer);

    //获取仪表盘-本年累计回款数据
    void getSumPayment(String token, BaseHttpObserver<SumPaymentBean> observer);

    //获取仪表盘-本月计件数量据
    void getMeterSum(String token, BaseHttpObserver<MeterSumBean> observer);

    /**
     * Takes a tag ahead of type, unlike the other ranged chart calls, so a caller copying
     * getDaysReturn's argument list must insert it first.
     */
    void getPurchaseInfo(String token, String tag, String type, String beginTime, String endTime, BaseHttpObserver<PurchaseInfoBean> observer);
    void getDaysReturn(String token, String type, String beginTime, String endTime, BaseHttpObserver<DaysReturnBean> observer);
    /**
     * Takes no type or range, like getStateStock at the end, so the figures it returns cannot be
     * narrowed through this signature.
     */
    void getPurchaseSum(String token, BaseHttpObserver<PurchaseSumBean> observer);
    void getSpreadPurchase(String token, String type, String beginTime, String endTime, BaseHttpObserver<SpreadPurchaseBean> observer);
    void getDaysMeter(String token, String type, String startTime, String endTime, BaseHttpObserver<DaysMeterBean> observer);
    void getProductsMeter(String token, String type, String startTime, String endTime, BaseHttpObserver<ProductsMeterBean> observer);
    /**
     * One searchDate replaces the start and end pair, so a range cannot be expressed through this
     * method's signature.
     */
    void getSpreadMeter(String token, String searchDate, BaseHttpObserver<SpreadMeterBean> observer);
    /**
     * dateBeginEnd packs the whole range into a single String, and getStockInfo and getSpreadStock
     * share this form. This interface does not fix the layout inside that String.
     */
    void getProductsStock(String token, String dateBeginEnd, BaseHttpObserver<ProductStockBean> observer);
    void getStockInfo(String token, String dateBeginEnd, BaseHttpObserver<StockInfoBean> observer);
    /**
     * Uses startDate and endDate for the range, passed after type as in the other type-first
     * methods.
     */
    void getOrderSendInfo(String token, String type, String startDate, String endDate, BaseHttpObserver<OrderSendnfoBean> observer);
    void getSpreadStock(String token, String dateBeginEnd, BaseHttpObserver<SpreadStockBean> observer);
    void getStateStock(String token, BaseHttpObserver<StateStockBean> observer);
}
