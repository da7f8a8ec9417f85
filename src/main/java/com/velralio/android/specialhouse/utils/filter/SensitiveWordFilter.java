package com.velralio.android.specialhouse.utils.filter;

import android.content.Context;

import java.util.Map;

/**
 * Looks for words of the sensitive-word tree that {@link SensitiveWordInit} builds. Without a word
 * list nothing counts as sensitive.
 */
public class SensitiveWordFilter {

    /** Stop at the shortest word found. */
    public static final int MIN_MATCH_TYPE = 1;

    private Map sensitiveWordMap;

    public SensitiveWordFilter(Context context, boolean isChat) {
        sensitiveWordMap = new SensitiveWordInit().initKeyWord(context, isChat);
    }

    public boolean isContaintSensitiveWord(String txt, int matchType) {
        for (int i = 0; i < txt.length(); i++) {
            if (checkSensitiveWord(txt, i, matchType) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Length of the word that starts at beginIndex, or 0. With MIN_MATCH_TYPE the first complete
     * word wins; otherwise the longest one.
     */
    private int checkSensitiveWord(String txt, int beginIndex, int matchType) {
        if (sensitiveWordMap == null) {
            return 0;
        }
        int matchLength = 0;
        int wordLength = 0;
        Map nowMap = sensitiveWordMap;
        for (int i = beginIndex; i < txt.length(); i++) {
            nowMap = (Map) nowMap.get(txt.charAt(i));
            if (nowMap == null) {
                break;
            }
            matchLength++;
            if ("1".equals(nowMap.get("isEnd"))) {
                wordLength = matchLength;
                if (matchType == MIN_MATCH_TYPE) {
                    break;
                }
            }
        }
        return wordLength;
    }
}
