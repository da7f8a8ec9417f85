/*
 * Screens user text in four ways. Sensitive-word checks are delegated to SensitiveWordFilter. Long
 * digit runs that look like contact numbers are detected and masked, while identity-number matches
 * are spared. InputFilters reject inserted text outside allowed character sets or containing chars
 * outside the ranges isEmojiCharacter lists, and a TextWatcher clamps a numeric EditText between
 * min and max. The string helpers keep no state and share the regex constants.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.velralio.android.specialhouse.utils.filter.SensitiveWordFilter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterUtils {
    public static boolean containsSensitiveWords(String source,Context context,boolean isChat){
        // Spaces are removed and the text upper-cased before the check, so "q q" is tested as
        // "QQ".
        String str = source.replace(" ", "").toUpperCase();
        return new SensitiveWordFilter(context,isChat).isContaintSensitiveWord(str,1);
    }

    private static final String DEFAULT_REGEX = "([0-9][\\-\\(\\)\\*\\s\\.\\|\\/\\+\\?\\[\\]\"\'\\!<>《》‘“、,^~`&$？：@;:·￥#%=（）…_—。，]*){7,18}[0-9]";
    /**
     * Always matches exactly 18 characters, the length doRegex relies on when it skips past a
     * match.
     */
    private static final String ID_REGEX = "[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)";
    private static final String SPECIAL_STR = "[\\-\\(\\)\\*\\s\\.\\|\\/\\+\\?\\[\\]\"\'\\!<>《》‘“、,^~`&$？：@;:·￥#%=（）…_—。，]*";
    public static final String[] MALICIOUS_TRANSACTIONS_WORDS = {"微信", "WEIXIN", "WECHAT", "QQ",
            "扣扣", "叩叩", "支付宝", "ALIPAY", "ZHIFUBAO", "信用卡",
            "银行卡", "CREDITCARD", "XINYONGKA", "YINHANGKA"};

    public static boolean containsMaliciousNums(String source){
        boolean bool=false;
        // Spaces are removed before matching, so "1234 5678" counts as 8 digits; text empty after
        // this returns false, and a null source throws NullPointerException.
        if (!TextUtils.isEmpty(source.replace(" ",""))){
            Pattern p = Pattern.compile(DEFAULT_REGEX);
            Matcher matcher = p.matcher(source.replace(" ", ""));
            if(matcher.find()){
                return true;
            }
        }
        return bool;
    }

    /**
     * 将疑似联系方式的数字串替换为***，身份证号保留
     * @param source
     * @return
     */
    public static String filterMaliciousNums(String source){
        if (!TextUtils.isEmpty(source)){
            source=doRegex(source,DEFAULT_REGEX);
        }
        return source;
    }

    private static String doRegex(String source,String resgex){
        String matchedText;
        String replaceWords="***";
        String id="";

        // An identity-number match splits the text: the parts before and after its 18 characters
        // are each masked recursively and the match is kept as is, so several such numbers in one
        // string all survive.
        Matcher matcher = Pattern.compile(ID_REGEX).matcher(source);
        if (matcher.find()){
            id=matcher.group();
            int index=source.indexOf(id);
            String headStr=doRegex(source.substring(0,index),DEFAULT_REGEX);
            String tailStr=doRegex(source.substring(index+18,source.length()),DEFAULT_REGEX);
            source=headStr+id+tailStr;
        }else{
            Pattern p = Pattern.compile(resgex);
            matcher = p.matcher(source);
            while (matcher.find()) {
                matchedText = matcher.group();
                // String.replace masks every occurrence of the matched text, while the matcher
                // keeps scanning the original string.
                source = source.replace(matchedText,replaceWords);
            }
        }
        return source;
    }

    public static InputFilter getZhAndEnInputFilter() {
        InputFilter zhEnFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regex = "^[a-zA-Z\u4E00-\u9FA5]{1,20}$";
                if (!source.toString().matches(regex)) {
                    return "";
                } else {
                    return source;
                }
            }
        };
        return zhEnFilter;
    }

    public static InputFilter getNumAndEnInputFilter() {
        InputFilter NumEnFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regex = "^[A-Za-z0-9]{1,15}$";
                if (!source.toString().matches(regex)) {
                    return "";
                } else {
                    return source;
                }
            }
        };
        return NumEnFilter;
    }

    public static InputFilter getNoSpecialCharInputFilter() {
        InputFilter SpecialFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regex = "^[a-zA-Z0-9\u4E00-\u9FA5]{1,20}$";
                if (!source.toString().matches(regex)) {
                    return "";
                } else {
                    return source;
                }
            }
        };
        return SpecialFilter;
    }
    /**
     * Same rule as getNoSpecialCharInputFilter: letters, digits and CJK ideographs, 1 to 20 per
     * insertion.
     */
    public static InputFilter getAddressInputFilter() {
        InputFilter SpecialFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regex = "^[a-zA-Z0-9\u4E00-\u9FA5]{1,20}$";
                if (!source.toString().matches(regex)) {
                    return "";
                } else {
                    return source;
                }
            }
        };
        return SpecialFilter;
    }
    public static InputFilter getEmojiInputFilter() {
        return new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String srcStr = source.toString();

                //禁止输入emoji表情
                if (containsEmoji(srcStr)) {
                    return "";
                }
                // Returning null tells Android to accept the inserted text unchanged.
                return null;
            }
        };
    }

    /**
     * Returns true as soon as any UTF-16 char falls outside the ranges in isEmojiCharacter, such
     * as a surrogate half of an emoji or a control char like 0x1; empty text returns false.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * 输入框输入数字范围控制
     *
     * @param editText
     * @param max
     * @param min
     */
    public static void setNumberRegion(final EditText editText, final int max, final int min) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or dots-only text is skipped, so parseFloat is never handed nothing to
                // parse.
                if (!TextUtils.isEmpty(s.toString().replace(".", ""))) {
                    float num = Float.parseFloat((s.toString()));
                    // Values above max are replaced by it, e.g. typing 150 with max 100 yields
                    // "100" with the cursor at the end; values below min are replaced by min when
                    // they are 0 or another digit would exceed max. setText re-enters this listener,
                    // and the bound itself then passes the check.
                    if (num > max) {
                        s = "" + max;
                        editText.setText(s);
                        editText.setSelection(s.length());
                    } else if (num < min && (num == 0 || num * 10 > max)) {
                        s = "" + min;
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
