/*
 * Holds one record with four text fields (end, msid, name, start), an int state and a list of
 * EmpsBean entries. The accessors store and return values unchanged. Nothing links the entries to
 * the record's own fields.
 */
package com.jalmeria.shoes2.A25175Bean.Meter;

import java.util.List;

public class SignInfoBean {

	private List<EmpsBean> emps;
	private String end;
	private String msid;
	private String name;
	private String start;
	/**
	 * state is an int that defaults to 0, so an unset state cannot be told apart from one set to
	 * 0.
	 */
	private int state;

	public List<EmpsBean> getEmps() {
		return emps;
	}

	public String getEnd() {
		return end;
	}

	public String getMsid() {
		return msid;
	}

	public String getName() {
		return name;
	}

	public String getStart() {
		return start;
	}

	public int getState() {
		return state;
	}

	public void setEmps(List<EmpsBean> emps) {
		this.emps = emps;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setMsid(String msid) {
		this.msid = msid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setState(int state) {
		this.state = state;
	}

	public static class EmpsBean {

		private String ename;
		private String enumber;
		/**
		 * mseid is an int while the outer record's msid is text, so comparing the two needs a
		 * conversion first.
		 */
		private int mseid;

		public String getEname() {
			return ename;
		}

		public String getEnumber() {
			return enumber;
		}

		public int getMseid() {
			return mseid;
		}

		public void setEname(String ename) {
			this.ename = ename;
		}

		public void setEnumber(String enumber) {
			this.enumber = enumber;
		}

		public void setMseid(int mseid) {
			this.mseid = mseid;
		}
	}
}
