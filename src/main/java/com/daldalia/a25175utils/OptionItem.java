/*
 * A mutable holder for three strings (value, name and code) with plain getters and setters and no
 * validation.
 */
package com.daldalia.a25175utils;

public class OptionItem {

    private String value;
    private String name;
    private String code;

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
