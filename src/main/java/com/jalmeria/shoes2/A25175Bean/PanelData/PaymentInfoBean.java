/*
 * Groups five string lists, date, expend, income, payment and returnAmount, behind plain getters
 * and setters that store the given references without copying them.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

import java.util.List;

public class PaymentInfoBean {

	/**
	 * Nothing here keeps the five lists the same length or lines them up by index; any such
	 * pairing is left to whoever fills and reads them.
	 */
	private List<String> date;
	private List<String> expend;
	private List<String> income;
	private List<String> payment;
	private List<String> returnAmount;

	public List<String> getDate() {
		return date;
	}

	public List<String> getExpend() {
		return expend;
	}

	public List<String> getIncome() {
		return income;
	}

	public List<String> getPayment() {
		return payment;
	}

	public List<String> getReturnAmount() {
		return returnAmount;
	}

	public void setDate(List<String> date) {
		this.date = date;
	}

	public void setExpend(List<String> expend) {
		this.expend = expend;
	}

	public void setIncome(List<String> income) {
		this.income = income;
	}

	public void setPayment(List<String> payment) {
		this.payment = payment;
	}

	public void setReturnAmount(List<String> returnAmount) {
		this.returnAmount = returnAmount;
	}
}
