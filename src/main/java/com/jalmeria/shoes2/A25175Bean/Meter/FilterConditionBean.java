/*
 * Holds seven lists, one for each nested entry type, and each entry carries one to three text
 * values. A caller fills the lists through the setters and reads them back through the getters.
 * Nothing here filters, sorts or validates the lists, and nothing links one list to another. Every
 * list field stays null until its setter is called. Each setter keeps the given list reference
 * itself, so later changes its owner makes to that list show through the getters.
 */
package com.jalmeria.shoes2.A25175Bean.Meter;

import java.util.List;

public class FilterConditionBean {

	/**
	 * None of the seven lists is checked for null, emptiness or duplicate entries, so readers must
	 * handle all three cases.
	 */
	private List<ColorBean> color;
	private List<EnameBean> ename;
	private List<EnumberBean> enumber;
	private List<PnameBean> pname;
	private List<PnumberBean> pnumber;
	private List<ProcessNameBean> processName;
	private List<SizeBean> size;

	public List<ColorBean> getColor() {
		return color;
	}

	public List<EnameBean> getEname() {
		return ename;
	}

	public List<EnumberBean> getEnumber() {
		return enumber;
	}

	public List<PnameBean> getPname() {
		return pname;
	}

	public List<PnumberBean> getPnumber() {
		return pnumber;
	}

	public List<ProcessNameBean> getProcessName() {
		return processName;
	}

	public List<SizeBean> getSize() {
		return size;
	}

	public void setColor(List<ColorBean> color) {
		this.color = color;
	}

	public void setEname(List<EnameBean> ename) {
		this.ename = ename;
	}

	public void setEnumber(List<EnumberBean> enumber) {
		this.enumber = enumber;
	}

	public void setPname(List<PnameBean> pname) {
		this.pname = pname;
	}

	public void setPnumber(List<PnumberBean> pnumber) {
		this.pnumber = pnumber;
	}

	public void setProcessName(List<ProcessNameBean> processName) {
		this.processName = processName;
	}

	public void setSize(List<SizeBean> size) {
		this.size = size;
	}

	/**
	 * The class is static, so entries can be created without a FilterConditionBean instance, using
	 * the implicit no-argument constructor.
	 */
	public static class ColorBean {

		private String color;

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}
	}

	/**
	 * Has the same three text fields as EnumberBean, so the two types carry identical data. They
	 * still cannot be swapped between the typed lists of the outer class.
	 */
	public static class EnameBean {

		private String ename;
		private String enumber;
		private String eid;

		public String getEname() {
			return ename;
		}

		public String getEnumber() {
			return enumber;
		}

		public String getEid() {
			return eid;
		}

		public void setEname(String ename) {
			this.ename = ename;
		}

		public void setEnumber(String enumber) {
			this.enumber = enumber;
		}

		public void setEid(String eid) {
			this.eid = eid;
		}
	}

	public static class EnumberBean {

		private String ename;
		private String enumber;
		private String eid;

		public String getEname() {
			return ename;
		}

		public String getEnumber() {
			return enumber;
		}

		public String getEid() {
			return eid;
		}

		public void setEname(String ename) {
			this.ename = ename;
		}

		public void setEnumber(String enumber) {
			this.enumber = enumber;
		}

		public void setEid(String eid) {
			this.eid = eid;
		}
	}

	/**
	 * Has the same two fields as PnumberBean. The two types differ only in which list of the outer
	 * class holds them.
	 */
	public static class PnameBean {

		private String pname;
		private String pnumber;

		public String getPname() {
			return pname;
		}

		public String getPnumber() {
			return pnumber;
		}

		public void setPname(String pname) {
			this.pname = pname;
		}

		public void setPnumber(String pnumber) {
			this.pnumber = pnumber;
		}
	}

	public static class PnumberBean {

		private String pname;
		private String pnumber;

		public String getPname() {
			return pname;
		}

		public String getPnumber() {
			return pnumber;
		}

		public void setPname(String pname) {
			this.pname = pname;
		}

		public void setPnumber(String pnumber) {
			this.pnumber = pnumber;
		}
	}

	/**
	 * Both prname and prid are text, so prid compares as a string rather than a number; for
	 * example "10" sorts before "9".
	 */
	public static class ProcessNameBean {

		private String prname;
		private String prid;

		public String getPrname() {
			return prname;
		}

		public String getPrid() {
			return prid;
		}

		public void setPrname(String prname) {
			this.prname = prname;
		}

		public void setPrid(String prid) {
			this.prid = prid;
		}
	}

	public static class SizeBean {

		private String size;

		public String getSize() {
			return size;
		}

		public void setSize(String size) {
			this.size = size;
		}
	}
}
