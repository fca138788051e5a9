/*
 * Holds one set of totals together with the detail rows they belong to, each row being a
 * MeterCheckByEmpBean.ArrayBean. Values go in and come out unchanged through the accessors.
 */
package com.jalmeria.shoes2.A25175Bean.Meter;

import java.io.Serializable;
import java.util.List;

public class MeterCheckBean implements Serializable {

	/**
	 * Uses the same row type as MeterCheckByEmpBean.array, so a list read from there can be stored
	 * here without conversion. The reference is kept, not copied.
	 */
	private List<MeterCheckByEmpBean.ArrayBean> detail;
	private String eid;
	private String ename;
	private String enumber;
	/**
	 * The counts are int and default to 0. The price totals are text and default to null, and no
	 * arithmetic is done on them here.
	 */
	private int sumAmount;
	private int sumPart;
	private String sumPrice1;
	private String sumPrice2;
	private int sumUnit;

	public List<MeterCheckByEmpBean.ArrayBean> getDetail() {
		return detail;
	}

	public String getEid() {
		return eid;
	}

	public String getEname() {
		return ename;
	}

	public String getEnumber() {
		return enumber;
	}

	public int getSumAmount() {
		return sumAmount;
	}

	public int getSumPart() {
		return sumPart;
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

	public void setDetail(List<MeterCheckByEmpBean.ArrayBean> detail) {
		this.detail = detail;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public void setEnumber(String enumber) {
		this.enumber = enumber;
	}

	public void setSumAmount(int sumAmount) {
		this.sumAmount = sumAmount;
	}

	public void setSumPart(int sumPart) {
		this.sumPart = sumPart;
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

}
