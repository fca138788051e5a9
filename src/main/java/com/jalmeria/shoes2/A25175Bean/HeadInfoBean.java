/*
 * Holds an id, a name and a list of footer strings as plain properties; setFooters keeps the
 * caller's list itself, so later edits to it show through getFooters.
 */
package com.jalmeria.shoes2.A25175Bean;

import java.util.List;

public class HeadInfoBean {
    private List<String> footers;
    private int id;
    private String name;

    public List<String> getFooters() {
        return this.footers;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setFooters(List<String> footers) {
        this.footers = footers;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
