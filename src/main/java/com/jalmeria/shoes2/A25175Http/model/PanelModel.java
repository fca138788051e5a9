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

/**
 * Every method returns void, so results reach the caller only through the observer. The chart
 * methods take a days argument where the dashboard methods take types instead. The last three take
 * only the token, so no filter for them can be passed from here.
 */
public interface PanelModel {

    //获取首页图表数据
    void getDaysOrder(String token, String orderType, String tagName, String days, BaseHttpObserver<DaysOrderBean> observer);

    //获取回款图表数据
    void getDaysPayment(String token, String orderType, String tagName, String days, BaseHttpObserver<DaysPaymentBean> observer);

    //获取收款图表数据
    void getDaysCollection(String token, String orderType, String tagName, String days, BaseHttpObserver<DaysCollectionBean> observer);

    //获取仪表盘数据
    void getOrderCount(String token, String orderType, String tagName, String types, BaseHttpObserver<OrderCountBean> observer);

    //获取仪表盘应收账款
    void getPaymentInfo(String token, String orderType, String tagName, String types, BaseHttpObserver<PaymentInfoBean> observer);

    //获取仪表盘订单数据
    void getStateOrder(String token, BaseHttpObserver<StateOrderBean> observer);

    //获取仪表盘-本年累计回款数据
    void getSumPayment(String token, BaseHttpObserver<SumPaymentBean> observer);

    //获取仪表盘-本月计件数量据
    void getMeterSum(String token, BaseHttpObserver<MeterSumBean> observer);



}
