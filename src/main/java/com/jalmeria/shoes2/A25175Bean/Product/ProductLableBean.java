/*
 * Carries three lists of strings side by side, each stored and returned by reference, with no
 * logic linking them.
 */
package com.jalmeria.shoes2.A25175Bean.Product;

import java.util.List;

/**
 * Unlike ProductBean, this class does not implement Serializable, and its lists stay null until
 * set.
 */
public class ProductLableBean {
    private List<String> color;
    private List<String> label;
    private List<String> size;

    public List<String> getColor() {
        return color;
    }

    public List<String> getLabel() {
        return label;
    }

    public List<String> getSize() {
        return size;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setSize(List<String> size) {
        this.size = size;
    }
}
