package com.jalmeria.shoes2.A25175Activity.Employee.Order;

import com.jalmeria.shoes2.A25175Common.BaseActivity;

/**
 * The customer twin of AddDeliverOfProductActivity and AddDeliverOfWarehouseActivity, started by
 * AddDeliverOfCustomerFragment with the extras cid, cname and cnumber. Its callers name only the
 * class, so it holds no more.
 */
public class AddDeliverOfCustomerActivity extends BaseActivity {
}
