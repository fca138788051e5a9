/*
 * Orders supply entries by sort letter. @ comes first and # comes last, any other letters are
 * compared as strings, and equal letters tie.
 */
package com.jalmeria.shoes2.A25175Common;

import com.jalmeria.shoes2.A25175Bean.Material.SupplyListBean;

import java.util.Comparator;

public class SupplyComparator implements Comparator<SupplyListBean.DataBean> {
    @Override
    public int compare(SupplyListBean.DataBean o1, SupplyListBean.DataBean o2) {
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
