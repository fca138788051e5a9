/*
 * Models an account summary in three levels: this class holds bill, free, pay and total strings
 * and a list of DetailBean entries. Each DetailBean holds the same four strings plus its own list
 * of OdsBean lines. No level computes its figures from the one below, so a summary total matches
 * its details only when whatever fills the beans sets them that way. Every accessor stores or
 * returns a field directly, with lists kept by reference rather than copied. None of the three
 * classes implements Serializable.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

public class CustomerAccountBean {

  private String bill;
  private String free;
  private String pay;
  private String total;
  /**
   * detail stays null until setDetail is called, so code reading it must handle both null and an
   * empty list.
   */
  private List<DetailBean> detail;

  public String getBill() {
    return bill;
  }

  public String getFree() {
    return free;
  }

  public String getPay() {
    return pay;
  }

  public String getTotal() {
    return total;
  }

  public List<DetailBean> getDetail() {
    return detail;
  }

  public void setBill(String bill) {
    this.bill = bill;
  }

  public void setFree(String free) {
    this.free = free;
  }

  public void setPay(String pay) {
    this.pay = pay;
  }

  public void setTotal(String total) {
    this.total = total;
  }

  public void setDetail(List<DetailBean> detail) {
    this.detail = detail;
  }

  /**
   * Static nested entry with no link back to its CustomerAccountBean. oid and onumber are both
   * Strings here, and date is plain text that is never parsed.
   */
  public static class DetailBean {

    private String bill;
    private String date;
    private String free;
    private String oid;
    private String onumber;
    private String pay;
    private String remark;
    private String title;
    private String total;
    /**
     * ods holds this entry's lines by reference; an entry can carry an empty list or none at all.
     */
    private List<OdsBean> ods;

    public String getBill() {
      return bill;
    }

    public String getDate() {
      return date;
    }

    public String getFree() {
      return free;
    }

    public String getOid() {
      return oid;
    }

    public String getOnumber() {
      return onumber;
    }

    public String getPay() {
      return pay;
    }

    public String getRemark() {
      return remark;
    }

    public String getTitle() {
      return title;
    }

    public String getTotal() {
      return total;
    }

    public List<OdsBean> getOds() {
      return ods;
    }

    public void setBill(String bill) {
      this.bill = bill;
    }

    public void setDate(String date) {
      this.date = date;
    }

    public void setFree(String free) {
      this.free = free;
    }

    public void setOid(String oid) {
      this.oid = oid;
    }

    public void setOnumber(String onumber) {
      this.onumber = onumber;
    }

    public void setPay(String pay) {
      this.pay = pay;
    }

    public void setRemark(String remark) {
      this.remark = remark;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setTotal(String total) {
      this.total = total;
    }

    public void setOds(List<OdsBean> ods) {
      this.ods = ods;
    }

    /**
     * Static nested line item. amount is an int while price and sum are Strings, and sum is never
     * derived from them. For example, after setAmount(3) and setPrice("10"), getSum still returns
     * null, or whatever setSum last stored.
     */
    public static class OdsBean {

      private int amount;
      private String color;
      private String pname;
      private int pid;
      private String pnumber;
      private String price;
      private String pspec;
      private int spid;
      private String sum;
      /**
       * unit and punit are independent ints, and neither is checked against amount or parts.
       */
      private int unit;
      private String size;
      private String packing;
      private int parts;
      private int id;
      private int punit;
      /**
       * img is kept by reference, so editing the returned list edits this line item.
       */
      private List<String> img;

      public int getAmount() {
        return amount;
      }

      public String getColor() {
        return color;
      }

      public String getPname() {
        return pname;
      }

      public int getPid() {
        return pid;
      }

      public String getPnumber() {
        return pnumber;
      }

      public String getPrice() {
        return price;
      }

      public String getPspec() {
        return pspec;
      }

      public int getSpid() {
        return spid;
      }

      public String getSum() {
        return sum;
      }

      public int getUnit() {
        return unit;
      }

      public String getSize() {
        return size;
      }

      /**
       * Getters and setters in this class are interleaved rather than grouped, so check the whole
       * class when adding or renaming a property.
       */
      public void setSize(String size) {
        this.size = size;
      }

      public String getPacking() {
        return packing;
      }

      public void setPacking(String packing) {
        this.packing = packing;
      }

      public int getParts() {
        return parts;
      }

      public void setParts(int parts) {
        this.parts = parts;
      }

      public int getId() {
        return id;
      }

      public void setId(int id) {
        this.id = id;
      }

      public List<String> getImg() {
        return img;
      }

      public void setImg(List<String> img) {
        this.img = img;
      }

      public void setAmount(int amount) {
        this.amount = amount;
      }

      public void setColor(String color) {
        this.color = color;
      }

      public void setPname(String pname) {
        this.pname = pname;
      }

      public void setPid(int pid) {
        this.pid = pid;
      }

      public void setPnumber(String pnumber) {
        this.pnumber = pnumber;
      }

      public void setPrice(String price) {
        this.price = price;
      }

      public void setPspec(String pspec) {
        this.pspec = pspec;
      }

      public void setSpid(int spid) {
        this.spid = spid;
      }

      public void setSum(String sum) {
        this.sum = sum;
      }

      public void setUnit(int unit) {
        this.unit = unit;
      }

      public int getPunit() {
        return punit;
      }

      public void setPunit(int punit) {
        this.punit = punit;
      }
    }
  }
}
