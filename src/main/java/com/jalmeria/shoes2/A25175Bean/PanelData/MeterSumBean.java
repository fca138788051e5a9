/*
 * Holds four summary totals as strings, sumComplete, sumNotComplete, sumOrder and sumOutput, with
 * plain accessors.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

public class MeterSumBean {

	/**
	 * Totals are kept as text, so no number parsing or range check happens here; a field stays
	 * null until its setter runs.
	 */
	private String sumComplete;
	private String sumNotComplete;
	private String sumOrder;
	private String sumOutput;

	public String getSumComplete() {
		return sumComplete;
	}

	public String getSumNotComplete() {
		return sumNotComplete;
	}

	public String getSumOrder() {
		return sumOrder;
	}

	public String getSumOutput() {
		return sumOutput;
	}

	public void setSumComplete(String sumComplete) {
		this.sumComplete = sumComplete;
	}

	public void setSumNotComplete(String sumNotComplete) {
		this.sumNotComplete = sumNotComplete;
	}

	public void setSumOrder(String sumOrder) {
		this.sumOrder = sumOrder;
	}

	public void setSumOutput(String sumOutput) {
		this.sumOutput = sumOutput;
	}
}
