/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

public class PermissionBean {
}
