/*
 * Holds three string lists, date, inCome and outCome, with getters and setters that pass list
 * references through untouched; nothing here checks that the lists have matching lengths.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

import java.util.List;

public class DaysPaymentBean {

	private List<String> date;
	private List<String> inCome;
	private List<String> outCome;

	public List<String> getDate() {
		return date;
	}

	public List<String> getInCome() {
		return inCome;
	}

	public List<String> getOutCome() {
		return outCome;
	}

	public void setDate(List<String> date) {
		this.date = date;
	}

	public void setInCome(List<String> inCome) {
		this.inCome = inCome;
	}

	public void setOutCome(List<String> outCome) {
		this.outCome = outCome;
	}
}
