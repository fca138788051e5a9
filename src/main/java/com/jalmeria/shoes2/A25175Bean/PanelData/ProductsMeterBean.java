/*
 * Keeps three String lists (complete, product and unComplete), each with its own getter and
 * setter. Values stay as text, so nothing is summed or parsed, and all three remain null until
 * set.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

import java.util.List;

public class ProductsMeterBean {

    private List<String> complete;
    private List<String> product;
    private List<String> unComplete;

    public List<String> getComplete() {
        return complete;
    }

    public List<String> getProduct() {
        return product;
    }

    public List<String> getUnComplete() {
        return unComplete;
    }

    public void setComplete(List<String> complete) {
        this.complete = complete;
    }

    public void setProduct(List<String> product) {
        this.product = product;
    }

    public void setUnComplete(List<String> unComplete) {
        this.unComplete = unComplete;
    }
}
