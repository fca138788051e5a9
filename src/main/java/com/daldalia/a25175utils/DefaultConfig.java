/*
 * Holds one static, changeable default integer, initially set to 1.
 */
package com.daldalia.a25175utils;

public class DefaultConfig {
    public static Integer defaultValue = 1;
}
