/*
 * Carries one record of forty-six String fields, each set and read through its own setter and
 * getter, with no logic between them. Every value is kept as text, so this class never parses,
 * totals or validates anything. A caller that wants arithmetic on any field must parse it and
 * handle unset (null) or non-numeric text itself. Fields are independent: setting one never
 * updates another, so any total stays exactly as supplied. Unlike HolidayBean, this class does not
 * implement Serializable.
 */
package com.jalmeria.shoes2.A25175Bean.Office;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until its
 * setter runs.
 */
public class PersonalAccountBean {

    /**
     * Fields are listed alphabetically, and the getters and setters follow the same order. Keeping
     * that order when adding a field makes a missing accessor easy to spot.
     */
    private String absenteeism;
    private String cdate;
    private String dinner;
    private String documentaryCommission;
    private String earlyamount;
    private String eid;
    private String electricity;
    private String ename;
    /**
     * end and start are separate strings with no ordering or format check, so an end earlier than
     * start is accepted as given.
     */
    private String end;
    private String enumber;
    private String fullMonth;
    private String fullQuarter;
    private String fund;
    private String houseSubsidy;
    private String lateamount;
    private String leak;
    private String leave;
    private String mealSubsidy;
    /**
     * monthLastAmount and monthTopAmount are stored independently; no relation between the two
     * values is enforced here.
     */
    private String monthLastAmount;
    private String monthTopAmount;
    private String newsletterSubsidy;
    private String ondutyFull;
    private String ondutyHalf;
    private String other;
    private String otherBonus;
    private String otherDeduction;
    private String overdurationVal;
    private String overhourVal;
    private String oversalary;
    private String post;
    /**
     * realSalary and sumsalary are stored exactly as given and are never computed from the other
     * fields. For example, changing otherDeduction after setting realSalary leaves realSalary
     * unchanged.
     */
    private String realSalary;
    private String remark;
    private String rent;
    private String salesCommission;
    private String send;
    private String seniorityAward;
    private String social;
    private String start;
    /**
     * state and valid are free text; no set of allowed values is checked in this class.
     */
    private String state;
    private String subsidy;
    private String sumsalary;
    private String title;
    private String trafficSubsidy;
    private String travelExpenses;
    private String valid;
    private String water;

    /**
     * Each getter returns the field as stored, so an unset field yields null rather than a default
     * such as "0".
     */
    public String getAbsenteeism() {
        return absenteeism;
    }

    public String getCdate() {
        return cdate;
    }

    public String getDinner() {
        return dinner;
    }

    public String getDocumentaryCommission() {
        return documentaryCommission;
    }

    public String getEarlyamount() {
        return earlyamount;
    }

    public String getEid() {
        return eid;
    }

    public String getElectricity() {
        return electricity;
    }

    public String getEname() {
        return ename;
    }

    public String getEnd() {
        return end;
    }

    public String getEnumber() {
        return enumber;
    }

    public String getFullMonth() {
        return fullMonth;
    }

    public String getFullQuarter() {
        return fullQuarter;
    }

    public String getFund() {
        return fund;
    }

    public String getHouseSubsidy() {
        return houseSubsidy;
    }

    public String getLateamount() {
        return lateamount;
    }

    public String getLeak() {
        return leak;
    }

    public String getLeave() {
        return leave;
    }

    public String getMealSubsidy() {
        return mealSubsidy;
    }

    public String getMonthLastAmount() {
        return monthLastAmount;
    }

    public String getMonthTopAmount() {
        return monthTopAmount;
    }

    public String getNewsletterSubsidy() {
        return newsletterSubsidy;
    }

    public String getOndutyFull() {
        return ondutyFull;
    }

    public String getOndutyHalf() {
        return ondutyHalf;
    }

    public String getOther() {
        return other;
    }

    public String getOtherBonus() {
        return otherBonus;
    }

    public String getOtherDeduction() {
        return otherDeduction;
    }

    public String getOverdurationVal() {
        return overdurationVal;
    }

    public String getOverhourVal() {
        return overhourVal;
    }

    public String getOversalary() {
        return oversalary;
    }

    public String getPost() {
        return post;
    }

    public String getRealSalary() {
        return realSalary;
    }

    public String getRemark() {
        return remark;
    }

    public String getRent() {
        return rent;
    }

    public String getSalesCommission() {
        return salesCommission;
    }

    public String getSend() {
        return send;
    }

    public String getSeniorityAward() {
        return seniorityAward;
    }

    public String getSocial() {
        return social;
    }

    public String getStart() {
        return start;
    }

    public String getState() {
        return state;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public String getSumsalary() {
        return sumsalary;
    }

    public String getTitle() {
        return title;
    }

    public String getTrafficSubsidy() {
        return trafficSubsidy;
    }

    public String getTravelExpenses() {
        return travelExpenses;
    }

    public String getValid() {
        return valid;
    }

    public String getWater() {
        return water;
    }

    /**
     * Each setter overwrites its field with no trimming or checking. Passing null clears a value
     * that was set before.
     */
    public void setAbsenteeism(String absenteeism) {
        this.absenteeism = absenteeism;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }

    public void setDocumentaryCommission(String documentaryCommission) {
        this.documentaryCommission = documentaryCommission;
    }

    public void setEarlyamount(String earlyamount) {
        this.earlyamount = earlyamount;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setEnumber(String enumber) {
        this.enumber = enumber;
    }

    public void setFullMonth(String fullMonth) {
        this.fullMonth = fullMonth;
    }

    public void setFullQuarter(String fullQuarter) {
        this.fullQuarter = fullQuarter;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public void setHouseSubsidy(String houseSubsidy) {
        this.houseSubsidy = houseSubsidy;
    }

    public void setLateamount(String lateamount) {
        this.lateamount = lateamount;
    }

    public void setLeak(String leak) {
        this.leak = leak;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public void setMealSubsidy(String mealSubsidy) {
        this.mealSubsidy = mealSubsidy;
    }

    public void setMonthLastAmount(String monthLastAmount) {
        this.monthLastAmount = monthLastAmount;
    }

    public void setMonthTopAmount(String monthTopAmount) {
        this.monthTopAmount = monthTopAmount;
    }

    public void setNewsletterSubsidy(String newsletterSubsidy) {
        this.newsletterSubsidy = newsletterSubsidy;
    }

    public void setOndutyFull(String ondutyFull) {
        this.ondutyFull = ondutyFull;
    }

    public void setOndutyHalf(String ondutyHalf) {
        this.ondutyHalf = ondutyHalf;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setOtherBonus(String otherBonus) {
        this.otherBonus = otherBonus;
    }

    public void setOtherDeduction(String otherDeduction) {
        this.otherDeduction = otherDeduction;
    }

    public void setOverdurationVal(String overdurationVal) {
        this.overdurationVal = overdurationVal;
    }

    public void setOverhourVal(String overhourVal) {
        this.overhourVal = overhourVal;
    }

    public void setOversalary(String oversalary) {
        this.oversalary = oversalary;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setRealSalary(String realSalary) {
        this.realSalary = realSalary;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public void setSalesCommission(String salesCommission) {
        this.salesCommission = salesCommission;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public void setSeniorityAward(String seniorityAward) {
        this.seniorityAward = seniorityAward;
    }

    public void setSocial(String social) {
        this.social = social;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public void setSumsalary(String sumsalary) {
        this.sumsalary = sumsalary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrafficSubsidy(String trafficSubsidy) {
        this.trafficSubsidy = trafficSubsidy;
    }

    public void setTravelExpenses(String travelExpenses) {
        this.travelExpenses = travelExpenses;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public void setWater(String water) {
        this.water = water;
    }
}
