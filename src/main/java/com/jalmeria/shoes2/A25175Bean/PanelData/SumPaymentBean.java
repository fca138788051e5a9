/*
 * Holds four payment totals as strings for JSON mapping by Gson.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

import com.google.gson.annotations.SerializedName;

public class SumPaymentBean {

	private String expend;
	private String income;
	private String payment;
	/**
	 * Gson reads and writes this field under the JSON key return, because return is a Java keyword
	 * and cannot be used as a field name.
	 */
	@SerializedName("return")

	private String returnX;

	public String getExpend() {
		return expend;
	}

	public String getIncome() {
		return income;
	}

	public String getPayment() {
		return payment;
	}

	public String getReturnX() {
		return returnX;
	}

	public void setExpend(String expend) {
		this.expend = expend;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public void setReturnX(String returnX) {
		this.returnX = returnX;
	}
}
