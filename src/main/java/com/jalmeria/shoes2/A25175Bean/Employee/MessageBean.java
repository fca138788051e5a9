/*
 * Holds one notice in getter-only fields with no setters, so its values come only from code that
 * writes the private fields. Every field is a String except type, which is an int, so read is text
 * and any test of it must compare strings rather than check a boolean.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

/**
 * Reply of mobile/notice/getDetail, mobile/notice/getNotice.
 */
public class MessageBean {
    private String id;
    private String create;
    private String edate;
    private String title;
    private String read;
    private int type;
    private String c;
    private String content;
    private String z;

    public String getId() {
        return id;
    }

    public String getCreate() {
        return create;
    }

    public String getEdate() {
        return edate;
    }

    public String getTitle() {
        return title;
    }

    public String getRead() {
        return read;
    }

    public int getType() {
        return type;
    }

    public String getC() {
        return c;
    }

    public String getContent() {
        return content;
    }

    public String getZ() {
        return z;
    }
}
