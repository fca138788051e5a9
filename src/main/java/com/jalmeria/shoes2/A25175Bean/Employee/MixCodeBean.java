/*
 * Holds eight flat values, named as in the key sample above the fields, with a getter and setter
 * for each and only the implicit no-argument constructor.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

public class MixCodeBean {
    /**
     * color : 红色
     * pnumber : DD902
     * wname : 测试仓库
     * wid : 151364147518
     * pname : 女靴子
     * packed : 2
     * unit : 4
     * size : 37
     */

    private String color;
    private String pnumber;
    private String wname;
    /**
     * Kept as a String even though the sample value is all digits, so it is held as text and no
     * numeric range applies.
     */
    private String wid;
    private String pname;
    /**
     * packed and unit are primitive ints, so they read 0 until set and cannot represent a missing
     * value.
     */
    private int packed;
    private int unit;
    private String size;

    public String getColor() {
        return color;
    }

    public String getPnumber() {
        return pnumber;
    }

    public String getWname() {
        return wname;
    }

    public String getWid() {
        return wid;
    }

    public String getPname() {
        return pname;
    }

    public int getPacked() {
        return packed;
    }

    public int getUnit() {
        return unit;
    }

    public String getSize() {
        return size;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPnumber(String pnumber) {
        this.pnumber = pnumber;
    }

    public void setWname(String wname) {
        this.wname = wname;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPacked(int packed) {
        this.packed = packed;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
