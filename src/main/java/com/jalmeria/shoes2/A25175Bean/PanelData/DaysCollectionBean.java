/*
 * Carries two string lists, data and date, with getters and setters that store and return the same
 * list references unchanged.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

import java.util.List;

public class DaysCollectionBean {

	private List<String> data;
	private List<String> date;

	public List<String> getData() {
		return data;
	}

	public List<String> getDate() {
		return date;
	}

	public void setData(List<String> data) {
		this.data = data;
	}

	public void setDate(List<String> date) {
		this.date = date;
	}
}
