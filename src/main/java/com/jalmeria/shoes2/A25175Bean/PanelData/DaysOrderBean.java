/*
 * Pairs a date list with an order list; each setter keeps the passed list itself, so later changes
 * to that list show through.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

import java.util.List;

public class DaysOrderBean {

	private List<String> date;
	private List<String> order;

	public List<String> getDate() {
		return date;
	}

	public List<String> getOrder() {
		return order;
	}

	public void setDate(List<String> date) {
		this.date = date;
	}

	public void setOrder(List<String> order) {
		this.order = order;
	}
}
