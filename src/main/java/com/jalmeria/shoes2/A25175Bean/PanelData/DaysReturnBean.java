/*
 * Holds two String lists, amount and date, with plain accessors. Both stay null until set, and no
 * link between their sizes is checked.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

import java.util.List;

public class DaysReturnBean {

    private List<String> amount;
    private List<String> date;

    public List<String> getAmount() {
        return amount;
    }

    public List<String> getDate() {
        return date;
    }

    public void setAmount(List<String> amount) {
        this.amount = amount;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }
}
