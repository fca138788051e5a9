/*
 * Orders customers by sort letter: @ comes before every other letter, # comes after every other
 * letter, and all other letters are compared as strings.
 */
package com.jalmeria.shoes2.A25175Common;

import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean2;

import java.util.Comparator;

public class CustomerComparator implements Comparator<CustomerBean2> {
    @Override
    public int compare(CustomerBean2 o1, CustomerBean2 o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
