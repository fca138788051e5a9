/*
 * Groups six order-state summaries under one outer object, with a getter and setter for each
 * state; every summary is its own static nested holder. All summary values are strings, so counts
 * and amounts pass through without parsing. Four holders share the ordercount, count and amount
 * shape. The send-part and unchecked holders replace count and amount with their own pairs of
 * fields.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

public class StateOrderBean {

	/**
	 * Each nested field stays null until its setter is called, so readers must null-check before
	 * reaching into a state's values.
	 */
	private WaitConfirmBean waitConfirm;
	private ConfirmBean confirm;
	private SendPartBean sendPart;
	private UnCheckedBean unChecked;
	private SendedBean sended;
	private ClosedBean closed;

	public WaitConfirmBean getWaitConfirm() {
		return waitConfirm;
	}

	public ConfirmBean getConfirm() {
		return confirm;
	}

	public SendPartBean getSendPart() {
		return sendPart;
	}

	public UnCheckedBean getUnChecked() {
		return unChecked;
	}

	public SendedBean getSended() {
		return sended;
	}

	public ClosedBean getClosed() {
		return closed;
	}

	public void setWaitConfirm(WaitConfirmBean waitConfirm) {
		this.waitConfirm = waitConfirm;
	}

	public void setConfirm(ConfirmBean confirm) {
		this.confirm = confirm;
	}

	public void setSendPart(SendPartBean sendPart) {
		this.sendPart = sendPart;
	}

	public void setUnChecked(UnCheckedBean unChecked) {
		this.unChecked = unChecked;
	}

	public void setSended(SendedBean sended) {
		this.sended = sended;
	}

	public void setClosed(ClosedBean closed) {
		this.closed = closed;
	}

	/**
	 * Static, so it can be built on its own without an outer StateOrderBean instance.
	 */
	public static class WaitConfirmBean {

		/**
		 * Order count is held apart from count, so the two may differ; this class does not relate
		 * them.
		 */
		private String ordercount;
		private String count;
		private String amount;

		public String getOrdercount() {
			return ordercount;
		}

		public String getCount() {
			return count;
		}

		public String getAmount() {
			return amount;
		}

		public void setOrdercount(String ordercount) {
			this.ordercount = ordercount;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}
	}

	/**
	 * Has the same three fields as WaitConfirmBean but is a distinct type, so one cannot be passed
	 * where the other is expected.
	 */
	public static class ConfirmBean {

		private String ordercount;
		private String count;
		private String amount;

		public String getOrdercount() {
			return ordercount;
		}

		public String getCount() {
			return count;
		}

		public String getAmount() {
			return amount;
		}

		public void setOrdercount(String ordercount) {
			this.ordercount = ordercount;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}
	}

	/**
	 * Splits its state into notSend and sended strings instead of count and amount; no sum or
	 * check ties them to ordercount.
	 */
	public static class SendPartBean {

		private String ordercount;
		private String notSend;
		private String sended;

		public String getOrdercount() {
			return ordercount;
		}

		public String getNotSend() {
			return notSend;
		}

		public String getSended() {
			return sended;
		}

		public void setOrdercount(String ordercount) {
			this.ordercount = ordercount;
		}

		public void setNotSend(String notSend) {
			this.notSend = notSend;
		}

		public void setSended(String sended) {
			this.sended = sended;
		}
	}

	/**
	 * Pairs uncheckAmount with checkAmount; like the other holders, it keeps both as strings
	 * without converting them.
	 */
	public static class UnCheckedBean {

		private String ordercount;
		private String uncheckAmount;
		private String checkAmount;

		public String getOrdercount() {
			return ordercount;
		}

		public String getUncheckAmount() {
			return uncheckAmount;
		}

		public String getCheckAmount() {
			return checkAmount;
		}

		public void setOrdercount(String ordercount) {
			this.ordercount = ordercount;
		}

		public void setUncheckAmount(String uncheckAmount) {
			this.uncheckAmount = uncheckAmount;
		}

		public void setCheckAmount(String checkAmount) {
			this.checkAmount = checkAmount;
		}
	}

	/**
	 * Another ordercount, count and amount holder, kept separate from the waiting, confirmed and
	 * closed ones.
	 */
	public static class SendedBean {

		private String ordercount;
		private String count;
		private String amount;

		public String getOrdercount() {
			return ordercount;
		}

		public String getCount() {
			return count;
		}

		public String getAmount() {
			return amount;
		}

		public void setOrdercount(String ordercount) {
			this.ordercount = ordercount;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}
	}

	/**
	 * Last of the six states; like every field in this file, its values default to null.
	 */
	public static class ClosedBean {

		private String ordercount;
		private String count;
		private String amount;

		public String getOrdercount() {
			return ordercount;
		}

		public String getCount() {
			return count;
		}

		public String getAmount() {
			return amount;
		}

		public void setOrdercount(String ordercount) {
			this.ordercount = ordercount;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}
	}
}
