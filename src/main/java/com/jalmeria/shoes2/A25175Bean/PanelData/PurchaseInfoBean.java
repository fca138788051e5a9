/*
 * Keeps date, order and other as separate String lists with plain accessors. The bean does not
 * align them by index or check their sizes. Getters hand back the stored lists, so edits made
 * through them change the bean.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

import java.util.List;

public class PurchaseInfoBean {

    private List<String> date;
    private List<String> order;
    private List<String> other;

    public List<String> getDate() {
        return date;
    }

    public List<String> getOrder() {
        return order;
    }

    public List<String> getOther() {
        return other;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }

    public void setOrder(List<String> order) {
        this.order = order;
    }

    public void setOther(List<String> other) {
        this.other = other;
    }
}
