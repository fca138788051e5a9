package com.jalmeria.shoes2.A25175Bean.Employee;

/**
 * Reply of mobile/customer/listCustomer.
 */
public class CustomerBean {
}
