package com.daldalia.a25175utils;

import android.icu.text.Transliterator;

/**
 * Chinese text to pinyin (lower case, no spaces; other characters kept), used to sort names and
 * to find the index letter. convert, getSelling and getSpelling are the callers' names for it.
 */
public class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        return transliterator.transliterate(chs).replace(" ", "").toLowerCase();
    }

    public String convert(String chs) {
        return getSelling(chs);
    }

    public String getSpelling(String chs) {
        return getSelling(chs);
    }
}
