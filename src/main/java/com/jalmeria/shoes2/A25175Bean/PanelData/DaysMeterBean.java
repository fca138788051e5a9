/*
 * Holds two String lists, data and product, behind plain accessors. Their sizes are never
 * compared, and the getters return the stored lists, not copies.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

import java.util.List;

public class DaysMeterBean {

    private List<String> data;
    private List<String> product;

    public List<String> getData() {
        return data;
    }

    public List<String> getProduct() {
        return product;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setProduct(List<String> product) {
        this.product = product;
    }

}
