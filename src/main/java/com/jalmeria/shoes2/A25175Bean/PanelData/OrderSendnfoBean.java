/*
 * Holds four String lists (notSend, order, product and send), each set and read on its own. No
 * setter compares list sizes or contents, so nothing ensures that send and notSend together match
 * order. Getters return the stored references.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

import java.util.List;

public class OrderSendnfoBean {

    private List<String> notSend;
    private List<String> order;
    private List<String> product;
    private List<String> send;

    public List<String> getNotSend() {
        return notSend;
    }

    public List<String> getOrder() {
        return order;
    }

    public List<String> getProduct() {
        return product;
    }

    public List<String> getSend() {
        return send;
    }

    public void setNotSend(List<String> notSend) {
        this.notSend = notSend;
    }

    public void setOrder(List<String> order) {
        this.order = order;
    }

    public void setProduct(List<String> product) {
        this.product = product;
    }

    public void setSend(List<String> send) {
        this.send = send;
    }

}
