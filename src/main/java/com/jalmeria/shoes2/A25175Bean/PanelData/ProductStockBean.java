/*
 * Pairs a product list with a stock list of Strings. The two are set separately, never checked for
 * equal length, and returned without copying.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

import java.util.List;

public class ProductStockBean {

    private List<String> product;
    private List<String> stock;

    public List<String> getProduct() {
        return product;
    }

    public List<String> getStock() {
        return stock;
    }

    public void setProduct(List<String> product) {
        this.product = product;
    }

    public void setStock(List<String> stock) {
        this.stock = stock;
    }

}
