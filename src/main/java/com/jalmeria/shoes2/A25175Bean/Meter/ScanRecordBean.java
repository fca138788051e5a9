/*
 * Holds a list of DataBean records beside five sum fields and total, all set independently through
 * the setters. None of the totals is derived from data. Unlike MeterCheckByEmpBean, neither this
 * class nor DataBean implements Serializable. Writing an instance through ObjectOutputStream
 * therefore throws NotSerializableException.
 */
package com.jalmeria.shoes2.A25175Bean.Meter;

import java.util.List;

public class ScanRecordBean {

	private List<DataBean> data;
	private int sumAmount;
	private int sumParts;
	private String sumPrice1;
	private String sumPrice2;
	private int sumUnit;
	/**
	 * total is set separately from data, so it need not equal data.size(). For example, total may
	 * be 40 while data holds 10 entries, and nothing here objects.
	 */
	private int total;

	public List<DataBean> getData() {
		return data;
	}

	public int getSumAmount() {
		return sumAmount;
	}

	public int getSumParts() {
		return sumParts;
	}

	public String getSumPrice1() {
		return sumPrice1;
	}

	public String getSumPrice2() {
		return sumPrice2;
	}

	public int getSumUnit() {
		return sumUnit;
	}

	public int getTotal() {
		return total;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public void setSumAmount(int sumAmount) {
		this.sumAmount = sumAmount;
	}

	public void setSumParts(int sumParts) {
		this.sumParts = sumParts;
	}

	public void setSumPrice1(String sumPrice1) {
		this.sumPrice1 = sumPrice1;
	}

	public void setSumPrice2(String sumPrice2) {
		this.sumPrice2 = sumPrice2;
	}

	public void setSumUnit(int sumUnit) {
		this.sumUnit = sumUnit;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * Has 22 fields: three int counts (amount, parts, unit) that default to 0, and 19 text fields
	 * that default to null. The class is static, so records are built without an outer instance.
	 */
	public static class DataBean {

		private String code;
		/**
		 * date is plain text and no format is parsed or enforced. Comparing two dates as strings
		 * follows character order, not time order.
		 */
		private String date;
		private String ename;
		private String enumber;
		private String id;
		private String nextProcess;
		private String pname;
		private String pnumber;
		private int amount;
		private int parts;
		/**
		 * price1 and price2 are text while amount, parts and unit are int. Multiplying a price by
		 * a count needs parsing outside this class.
		 */
		private String price1;
		private String price2;
		private int unit;

		/**
		 * color and size here are plain strings. FilterConditionBean wraps values with the same
		 * names in ColorBean and SizeBean objects, so comparing the two means taking the string
		 * out of each wrapper first.
		 */
		private String color;
		private String number;
		private String onumber;
		private String pid;
		private String processId;
		private String processName;
		private String size;
		private String snumber;
		private String spid;

		public int getAmount() {
			return amount;
		}

		public String getCode() {
			return code;
		}

		public String getColor() {
			return color;
		}

		public String getDate() {
			return date;
		}

		public String getEname() {
			return ename;
		}

		public String getEnumber() {
			return enumber;
		}

		public String getId() {
			return id;
		}

		public String getNextProcess() {
			return nextProcess;
		}

		public String getNumber() {
			return number;
		}

		public String getOnumber() {
			return onumber;
		}

		public int getParts() {
			return parts;
		}

		public String getPid() {
			return pid;
		}

		public String getPname() {
			return pname;
		}

		public String getPnumber() {
			return pnumber;
		}

		public String getPrice1() {
			return price1;
		}

		public String getPrice2() {
			return price2;
		}

		public String getProcessId() {
			return processId;
		}

		public String getProcessName() {
			return processName;
		}

		public String getSize() {
			return size;
		}

		public String getSnumber() {
			return snumber;
		}

		public String getSpid() {
			return spid;
		}

		public int getUnit() {
			return unit;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setEname(String ename) {
			this.ename = ename;
		}

		public void setEnumber(String enumber) {
			this.enumber = enumber;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setNextProcess(String nextProcess) {
			this.nextProcess = nextProcess;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public void setOnumber(String onumber) {
			this.onumber = onumber;
		}

		public void setParts(int parts) {
			this.parts = parts;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public void setPname(String pname) {
			this.pname = pname;
		}

		public void setPnumber(String pnumber) {
			this.pnumber = pnumber;
		}

		public void setPrice1(String price1) {
			this.price1 = price1;
		}

		public void setPrice2(String price2) {
			this.price2 = price2;
		}

		public void setProcessId(String processId) {
			this.processId = processId;
		}

		public void setProcessName(String processName) {
			this.processName = processName;
		}

		public void setSize(String size) {
			this.size = size;
		}

		public void setSnumber(String snumber) {
			this.snumber = snumber;
		}

		public void setSpid(String spid) {
			this.spid = spid;
		}

		public void setUnit(int unit) {
			this.unit = unit;
		}
	}
}
