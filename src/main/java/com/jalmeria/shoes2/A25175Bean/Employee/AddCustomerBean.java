/*
 * Holds one customer record as a mutable, serializable set of properties. The record has a nested
 * BillBean for bill figures and a list of ContactBean entries. Every accessor reads or writes one
 * field directly, with no validation, conversion or derived value, so a getter returns exactly
 * what its setter last received. Fields keep Java defaults until set: String, list and BillBean
 * fields start null, and int fields start 0. Both nested classes are static, so each can be built
 * and filled on its own and then attached with setBill or setContact in any order.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives one from the
 * class structure; adding, removing or retyping a field changes that value, and data serialized
 * earlier may then fail to load. For the whole object to serialize, BillBean and ContactBean are
 * Serializable too, and any List stored in categoryName, contact or district must itself be a
 * serializable implementation.
 */
public class AddCustomerBean implements Serializable {

  private String address;
  private String bankaccountname;
  private String bankaccountnumber;
  private String bankname;
  /**
   * The BillBean has its own beginbill field, which is held apart from beginBill below; setting
   * one never updates the other, so the two can differ.
   */
  private BillBean bill;
  private String beginBill;
  private String category;
  private String cmpName;
  private String cname;
  private String cnumber;
  /**
   * emp and empName are stored separately, and nothing here keeps them consistent with each other.
   */
  private int emp;
  private String empName;
  /**
   * end and start are kept as plain text; the bean neither parses them nor compares them.
   */
  private String end;
  private int id;
  private String invoiceaddress;
  private String invoicephone;
  private String phone;
  private String remark;
  private String start;
  private String taxIdentification;
  private String transport;
  private String username;
  /**
   * valid is an int rather than a boolean, so any int value is accepted; a bean that was never
   * given a value reports 0.
   */
  private int valid;
  /**
   * The list fields are stored and returned by reference, not copied, so changing a list passed to
   * a setter or returned by a getter changes this bean's contents.
   */
  private List<String> categoryName;
  /**
   * contact may be null, empty or hold several entries; the bean does not check how many of them
   * have a particular main value.
   */
  private List<ContactBean> contact;
  private List<String> district;
  /**
   * invoice and rank have their accessors after the nested classes, at the end of the class.
   */
  private String invoice;
  private String rank;

  public String getAddress() {
    return address;
  }

  public String getBankaccountname() {
    return bankaccountname;
  }

  public String getBankaccountnumber() {
    return bankaccountnumber;
  }

  public String getBankname() {
    return bankname;
  }

  public BillBean getBill() {
    return bill;
  }

  public String getBeginBill() {
    return beginBill;
  }

  public String getCategory() {
    return category;
  }

  public String getCmpName() {
    return cmpName;
  }

  public String getCname() {
    return cname;
  }

  public String getCnumber() {
    return cnumber;
  }

  public int getEmp() {
    return emp;
  }

  public String getEmpName() {
    return empName;
  }

  public String getEnd() {
    return end;
  }

  public int getId() {
    return id;
  }

  public String getInvoiceaddress() {
    return invoiceaddress;
  }

  public String getInvoicephone() {
    return invoicephone;
  }

  public String getPhone() {
    return phone;
  }

  public String getRemark() {
    return remark;
  }

  public String getStart() {
    return start;
  }

  public String getTaxIdentification() {
    return taxIdentification;
  }

  public String getTransport() {
    return transport;
  }

  public String getUsername() {
    return username;
  }

  public int getValid() {
    return valid;
  }

  public List<String> getCategoryName() {
    return categoryName;
  }

  public List<ContactBean> getContact() {
    return contact;
  }

  public List<String> getDistrict() {
    return district;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setBankaccountname(String bankaccountname) {
    this.bankaccountname = bankaccountname;
  }

  public void setBankaccountnumber(String bankaccountnumber) {
    this.bankaccountnumber = bankaccountnumber;
  }

  public void setBankname(String bankname) {
    this.bankname = bankname;
  }

  public void setBill(BillBean bill) {
    this.bill = bill;
  }

  public void setBeginBill(String beginBill) {
    this.beginBill = beginBill;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setCmpName(String cmpName) {
    this.cmpName = cmpName;
  }

  public void setCname(String cname) {
    this.cname = cname;
  }

  public void setCnumber(String cnumber) {
    this.cnumber = cnumber;
  }

  public void setEmp(int emp) {
    this.emp = emp;
  }

  public void setEmpName(String empName) {
    this.empName = empName;
  }

  public void setEnd(String end) {
    this.end = end;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setInvoiceaddress(String invoiceaddress) {
    this.invoiceaddress = invoiceaddress;
  }

  public void setInvoicephone(String invoicephone) {
    this.invoicephone = invoicephone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setStart(String start) {
    this.start = start;
  }

  public void setTaxIdentification(String taxIdentification) {
    this.taxIdentification = taxIdentification;
  }

  public void setTransport(String transport) {
    this.transport = transport;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setValid(int valid) {
    this.valid = valid;
  }

  /**
   * categoryName is a list kept apart from the single category string; setting one leaves the
   * other untouched.
   */
  public void setCategoryName(List<String> categoryName) {
    this.categoryName = categoryName;
  }

  public void setContact(List<ContactBean> contact) {
    this.contact = contact;
  }

  public void setDistrict(List<String> district) {
    this.district = district;
  }

  /**
   * All bill figures are Strings, so no arithmetic or rounding happens here, and total is stored
   * as given rather than computed from bill, pay, free or otherFee. Because the class is static,
   * it has no link to the AddCustomerBean that holds it.
   */
  public static class BillBean implements Serializable {

    private String beginbill;
    private String bill;
    private String free;
    private String pay;
    private String total;
    private String otherFee;

    public String getOtherFee() {
      return otherFee;
    }

    public void setOtherFee(String otherFee) {
      this.otherFee = otherFee;
    }

    public String getBeginbill() {
      return beginbill;
    }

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

    public void setBeginbill(String beginbill) {
      this.beginbill = beginbill;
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
  }

  /**
   * address, phone, transport and district repeat names from the outer class but are separate
   * fields, so a contact's values never fill in or replace the customer's values.
   */
  public static class ContactBean implements Serializable {

    private String address;
    private int id;
    /**
     * main is a plain int: any value is accepted, and several contacts in one list may carry the
     * same value.
     */
    private int main;
    private String name;
    private String phone;
    private String qq;
    private String transport;
    private String wechat;
    /**
     * The district list is kept by reference and is independent of the outer class's district
     * list.
     */
    private List<String> district;

    public String getAddress() {
      return address;
    }

    public int getId() {
      return id;
    }

    public int getMain() {
      return main;
    }

    public String getName() {
      return name;
    }

    public String getPhone() {
      return phone;
    }

    public String getQq() {
      return qq;
    }

    public String getTransport() {
      return transport;
    }

    public String getWechat() {
      return wechat;
    }

    public List<String> getDistrict() {
      return district;
    }

    public void setAddress(String address) {
      this.address = address;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setMain(int main) {
      this.main = main;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setPhone(String phone) {
      this.phone = phone;
    }

    public void setQq(String qq) {
      this.qq = qq;
    }

    public void setTransport(String transport) {
      this.transport = transport;
    }

    public void setWechat(String wechat) {
      this.wechat = wechat;
    }

    public void setDistrict(List<String> district) {
      this.district = district;
    }
  }

  public String getInvoice() {
    return invoice;
  }

  public void setInvoice(String invoice) {
    this.invoice = invoice;
  }

  public String getRank() {
    return rank;
  }

  public void setRank(String rank) {
    this.rank = rank;
  }
}
