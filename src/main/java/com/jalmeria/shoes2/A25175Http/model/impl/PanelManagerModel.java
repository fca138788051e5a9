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

/**
 * 面板数据
 */
public class PanelManagerModel implements PanelModel {

    /**
     * Same pattern as OrderManagerModel: one PanelTask proxy is built in the constructor and
     * shared through getInstance.
     */
    private PanelTask task;
    private static PanelManagerModel instance;

    /**
     * The outer check avoids the lock after creation. The inner check stops two first callers
     * racing in from both building an instance.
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

    private PanelManagerModel() {
        task = HttpManager.getService(PanelTask.class);
    }

    /**
     * The first three calls send an empty map, so only the token is passed. No company, type or
     * date range goes with them.
     */
    @Override
    public void getStateOrder(String header_gToken, BaseHttpObserver<StateOrderBean> observer) {
        Map<String, String> params = new HashMap<>();
        HttpManager.commonBindObserver(task.getStateOrder(header_gToken, params), observer);
    }

    @Override
    public void getSumPayment(String header_gToken, BaseHttpObserver<SumPaymentBean> observer) {
        Map<String, String> params = new HashMap<>();
        HttpManager.commonBindObserver(task.getSumPayment(header_gToken,params),observer);
    }

    @Override
    public void getMeterSum(String header_gToken, BaseHttpObserver<MeterSumBean> observer) {
        Map<String, String> params = new HashMap<>();
        HttpManager.commonBindObserver(task.getMeterSum(header_gToken,params),observer);
    }

    /**
     * The rest of the calls share the keys type, start and end, passed through unchanged. Only the
     * PanelTask call and the result bean differ between them.
     */
    @Override
    public void getDaysCollection(String header_gToken, String type, String start, String end, BaseHttpObserver<DaysCollectionBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type",type);
        params.put("start",start);
        params.put("end",end);
        HttpManager.commonBindObserver(task.getDaysCollection(header_gToken,params),observer);
    }

    @Override
    public void getDaysOrder(String header_gToken, String type, String start, String end, BaseHttpObserver<DaysOrderBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type",type);
        params.put("start",start);
        params.put("end",end);
        HttpManager.commonBindObserver(task.getDaysOrder(header_gToken,params),observer);
    }

    @Override
    public void getDaysPayment(String header_gToken, String type, String start, String end, BaseHttpObserver<DaysPaymentBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type",type);
        params.put("start",start);
        params.put("end",end);
        HttpManager.commonBindObserver(task.getDaysPayment(header_gToken,params),observer);
    }

    @Override
    public void getOrderCount(String header_gToken, String type, String start, String end, BaseHttpObserver<OrderCountBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type",type);
        params.put("start",start);
        params.put("end",end);
        HttpManager.commonBindObserver(task.getOrderCount(header_gToken,params),observer);
    }

    @Override
    public void getPaymentInfo(String header_gToken, String type, String start, String end, BaseHttpObserver<PaymentInfoBean> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type",type);
        params.put("start",start);
        params.put("end",end);
        HttpManager.commonBindObserver(task.getPaymentInfo(header_gToken,params),observer);
    }
}
