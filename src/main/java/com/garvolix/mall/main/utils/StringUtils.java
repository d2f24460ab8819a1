/*
 * Static helpers for the app's text handling: regex checks for phone numbers, e-mail, tax codes
 * and nicknames, number and price formatting with DecimalFormat, masking of IDs and phone numbers,
 * version comparison, and span styling applied directly to a TextView. The methods keep no state
 * and can be called in any order. The only calls between helpers are these: setPrice chooses
 * between formatNumPresent and doubleRemoveDecimal, copyCode reports through
 * ToastUtil.showToastByIOS, and id hands off to Installation.
 */
package com.garvolix.mall.main.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.UnderlineSpan;
import android.text.style.UpdateAppearance;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvolix.mall.main.base.Installation;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class StringUtils {

    /**
     * Accepts exactly 11 digits that start with 1 and have 1–9 as the second digit, because
     * matches() must cover the whole string. For example, "13812345678" passes and
     * "+8613812345678" fails. Null or empty input returns false before the regex runs.
     */
    public static boolean isMoblie(String str) {
        if (TextUtils.isEmpty(str)) return false;
        String regex = "[1][123456789]\\d{9}";
        return str.matches(regex);
    }

    public static boolean isEmpty(String str) {
        return str == null || TextUtils.isEmpty(str);
    }


    /***
     * 获取中国电话号码
     */
    public static String getCelnum(String phoneNumber) {
        // Null or empty input returns null. Otherwise the result joins every substring the pattern
        // finds, left to right, with commas. If nothing matches, the result is the empty string.
        if (phoneNumber != null && phoneNumber.length() > 0) {
            // 正则表达式判断输入是否正确
            String pattern = "(1|861)([0-9])\\d{9}|\\d{3}-\\d{8}|\\d{4}-\\d{7,8}$*";

            // 正则 验证正否匹配
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(phoneNumber);

            //更新后的手机号码
            StringBuffer newphoneNumber = new StringBuffer();
            while (m.find()) {
                newphoneNumber.append(m.group());
                newphoneNumber.append(",");
            }
            // Drops the comma added after the last match. The length check keeps an empty buffer
            // from being touched.
            if (newphoneNumber.length() > 0)
                newphoneNumber.deleteCharAt(newphoneNumber.length() - 1);
            return newphoneNumber.toString();
        }
        return null;
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        // On any failure the stack trace is printed and versionName stays "". A null versionName
        // also becomes "", so callers get "" rather than null.
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 比较两个版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0
     *
     * @param version1
     * @param version2
     * @return
     */
    public static int compareVersion(String version1, String version2) {
        // Identical strings return 0 before any splitting or parsing.
        if (version1.equals(version2)) {
            return 0;
        }
        if (isEmpty(version1)) return 0;
        if (isEmpty(version2)) return 1;
        // Components are split on dots and compared as integers, so "1.10" against "1.9" gives
        // 10−9 = 1 and returns 1. A non-numeric component makes Integer.parseInt throw
        // NumberFormatException.
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        // When the shared prefix is equal, the longer version wins only if one of its remaining
        // components is above zero. So "1.2.0" against "1.2" returns 0, while "1.2.1" against
        // "1.2" returns 1.
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }

            }
            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            // The raw difference is reduced to 1 or -1.
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * 竞猜引导提示语,两种颜色
     *
     * @param str1
     * @param str2
     * @param textView
     */
    public static void setGuideTips(String str1, String str2, TextView textView) {
        // The space added by the format belongs to the second range, which runs from str1.length()
        // to the end. The first part is black and the rest, space included, is green #5DC004.
        String content = String.format("%s %s", str1, str2);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5DC004")), str1.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 多个字符串不同样式处理
     */
    public void setStringStyle(TextView view, SpannableStringBuilder builder, int[] start, int[] end, UpdateAppearance[] styleArray, boolean isClick) {
        // Precondition: start and end must be at least as long as styleArray, because entry i of
        // each gives the range for style i. SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at a
        // range's end take that style.
        for (int i = 0; i < styleArray.length; i++) {
            builder.setSpan(styleArray[i], start[i], end[i], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // LinkMovementMethod is what lets clickable spans among the styles receive taps.
        if (isClick) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        view.setText(builder);
    }

    /**
     * 验证邮箱
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        if (null == email || "".equals(email)) return false;
        Pattern p = Pattern.compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");//复杂匹配
        Matcher m = p.matcher(email);
        return m.matches();
    }


    /**
     * 格式化数字，不足的补0
     *
     * @param num
     * @return
     */
    public static String initOdds(double num) {
        // Always prints two decimals, so 1.5 gives "1.50". Replacing commas turns a locale's comma
        // decimal separator back into a dot.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(num).replaceAll(",", ".");
    }

    public static String doubleRemoveDecimal(double var) {
        // The "#" pattern rounds to a whole number using DecimalFormat's default HALF_EVEN
        // rounding, so 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat fmt = new DecimalFormat("#");
        return fmt.format(var);
    }


    /**
     * 格式化double
     *
     * @param var
     * @return
     */
    public static String formatDouble(double var) {
        // "###0.00" has no grouping, so any comma in the output is the locale's decimal separator.
        // Only values above 999 with a fractional part have their last comma turned into a dot, so
        // 1234.5 gives "1234.50". All other values return the locale's own output.
        DecimalFormat dcmFmt = new DecimalFormat("###0.00");
        if (var > 999 && var % 1 != 0) {
            try {
                StringBuilder builder = new StringBuilder(dcmFmt.format(var));
                int index = builder.lastIndexOf(",");
                if (index > 0)
                    builder = builder.replace(index, index + 1, ".");
                return builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dcmFmt.format(var);
    }

    /**
     * 对数字进行格式化，每隔三位用逗号分隔
     *
     * @param number
     * @return
     */
    public static String formatNum(int number) {
        // Groups thousands, so 1234567 gives "1,234,567". The grouping symbol follows the default
        // locale.
        DecimalFormat format = new DecimalFormat("#,###");
        return format.format(number);
    }
    /**
     * 格式化double
     * @param var
     * @return
     */
    public static String formatNumPresent(double var) {
        // Follows the same steps as formatDouble. setPrice calls it when isPresent is true.
        DecimalFormat dcmFmt = new DecimalFormat("###0.00");
        if (var > 999 && var % 1 != 0) {
            try {
                StringBuilder builder = new StringBuilder(dcmFmt.format(var));
                int index = builder.lastIndexOf(",");
                if (index > 0)
                    builder = builder.replace(index, index + 1, ".");
                return builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dcmFmt.format(var);
    }

    /**
     * 复制文字,粘贴功能
     */
    public static void copyCode(Context context, String code, String toastMsg) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text labelled "code". The confirmation toast appears only when
        // toastMsg is non-empty.
        cmb.setPrimaryClip(ClipData.newPlainText("code", code));
        if (!isEmpty(toastMsg)) {
            ToastUtil.showToastByIOS(context, toastMsg);
        }
    }

    /**
     * 下划线
     *
     * @param id
     * @param idStr
     */
    public static void setUnderline(TextView id, String idStr) {
        SpannableString content = new SpannableString(idStr);
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        id.setText(content);
    }


    /**
     * 通过分隔符组合生成字符串
     *
     * @param spr
     * @param obj
     * @return
     */
    public static String join(String spr, String[] obj) {
        // A null array yields "". A null separator concatenates the items with nothing between
        // them, and null elements append "null". For example, join("-", {"a","b"}) gives "a-b".
        StringBuffer sb = new StringBuffer();

        if (obj != null) {
            for (int i = 0; i < obj.length; i++) {
                if (spr != null && i != 0) {
                    sb.append(spr);
                }
                sb.append(obj[i]);
            }
        }
        return sb.toString();
    }


    /**
     * 获取唯一标识
     *
     * @param context
     * @return
     */
    public static String id(Context context) {
        return Installation.id(context);
    }


    /**
     * 隐藏中间
     *
     * @param loginId
     * @return
     */
    public static String hiddenPart(String loginId) {
        // Keeps the first four and last three characters and replaces the rest with stars, so
        // "13812345678" (11 characters) gives "1381****678". Strings of 7 characters or fewer come
        // back unchanged.
        StringBuilder builder = new StringBuilder();
        char[] chars = loginId.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i > 3 && i < (chars.length - 3)) {
                builder.append("*");
            } else {
                builder.append(chars[i]);
            }
        }
        return builder.toString();
    }

    /**
     * 提取出数字
     */
    public static String getNumbers(String content) {
        // Returns only the first run of digits, so "abc12de34" gives "12". Returns "" when the
        // content has no digits.
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    public static String shieldPhoneNum(String phoneNum) {
        // Always inserts four stars after the first three characters. Characters 3–6 are replaced
        // only when the input is longer than 7. For example, "13812345678" gives "138****5678",
        // "12345" gives "123****45", "12" gives "12****", and null gives "".
        if (phoneNum != null) {
            if (phoneNum.length() > 3) {
                if (phoneNum.length() > 7) {
                    return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
                } else {
                    return phoneNum.substring(0, 3) + "****" + phoneNum.substring(3);
                }
            } else {
                return phoneNum + "****";
            }
        } else {
            return "";
        }
    }

    /**
     * Works from the lowest digit up, prefixing each digit with its positional unit, then regexes
     * collapse the zeros. For 1005 the loop builds "一千零百零十五"; "零[千百十]" turns it into "一千零零五", and
     * "零+" into "一千零五". Zero or negative input gives "".
     */
    public static String numberToChinese(int num) {
        String[] str1 = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] str2 = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        String result = "";
        int n;
        for (int i = 0; num > 0; i++) {
            n = num % 10;
            result = str1[n] + str2[i] + result;
            num = num / 10;
        }
        result = result.replaceAll("零[千百十]", "零");
        result = result.replaceAll("零+万", "万");
        result = result.replaceAll("零+亿", "亿");
        // "亿万" arises when the whole ten-thousand group is zero, and it becomes "亿零".
        result = result.replaceAll("亿万", "亿零");
        result = result.replaceAll("零+", "零");
        // Strips a trailing 零, so 10 gives "一十".
        result = result.replaceAll("零$", "");
        return result;
    }

    /**
     * 在TextView中加入一个图片的Tag
     *
     * @param context
     * @param view
     * @param headerText
     * @param text
     * @param drawable
     */
    public static void addTagToTextView(Context context, TextView view, String headerText, String text, Drawable drawable) {
        // Null or empty headerText becomes "", so the span can start at index 0.
        if (TextUtils.isEmpty(headerText)) {
            headerText = "";
        }
        String str = headerText + text;
        // Builds an off-screen LinearLayout holding a white, centred label on the given drawable.
        // The layout is measured without limits and laid out 9dp wider than the label, and its
        // drawing cache becomes the tag image.
        LinearLayout linearLayout = new LinearLayout(context);
        TextView tvItem = new TextView(context);
        tvItem.setText(text);
        tvItem.setBackground(drawable);
        tvItem.setTextSize(12);
        tvItem.setTextColor(Color.parseColor("#FFFFFF"));
        tvItem.setIncludeFontPadding(false);
        tvItem.setPadding(AutoSizeUtils.dp2px(context, 10), AutoSizeUtils.dp2px(context, 7), AutoSizeUtils.dp2px(context, 10), AutoSizeUtils.dp2px(context, 7));
        tvItem.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.leftMargin = AutoSizeUtils.dp2px(context, 10);
        params1.bottomMargin = AutoSizeUtils.dp2px(context, 3);
        linearLayout.addView(tvItem, params1);
        linearLayout.setDrawingCacheEnabled(true);
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        linearLayout.layout(0, 0, tvItem.getMeasuredWidth() + AutoSizeUtils.dp2px(context, 9), tvItem.getMeasuredHeight());
        // The cache is copied before destroyDrawingCache, so the ImageSpan keeps a bitmap that
        // outlives the cache.
        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
        linearLayout.destroyDrawingCache();
        ImageSpan imageSpan = new ImageSpan(context, bitmap);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        // The image covers the characters of text that follow headerText. The view therefore shows
        // the header as plain text followed by the rendered tag.
        spannableStringBuilder.setSpan(imageSpan, headerText.length(), str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(spannableStringBuilder);
    }

    /**
     * 统一社会信用代码校验（仅字母或数字）
     *
     * @param taxno
     * @return
     */
    public static boolean isTaxNum(String taxno) {
        // Accepts letters and digits only, with at least one character.
        if (TextUtils.isEmpty(taxno)) {
            return false;
        }
        return taxno.matches("^[A-Za-z0-9]+$");
    }

    public static boolean isNickName(String taxno) {
        if (TextUtils.isEmpty(taxno)) {
            return false;
        }
        // Only two shapes pass: ASCII letters and digits up to 15 characters, or Chinese
        // characters in U+4E00–U+9FA5 only, up to 7. Strings that mix the two or contain an
        // underscore pass the first regex but fall through to false, so "张三abc" gives false.
        if (taxno.matches("^[\\u4E00-\\u9FA5A-Za-z0-9_]+$")){
            if (taxno.matches("^[A-Za-z0-9]+$")){
                if (taxno.length()>15){
                    return false;
                }else {
                    return true;
                }
            }
            if (taxno.matches("^[\\u4e00-\\u9fa5]{0,}$")){
                if (taxno.length()>7){
                    return false;
                }else {
                    return true;
                }
            }
        }else {
            return false;
        }
        return false;
    }

    public static void setPrice(TextView textView, double price, int size1, int size2, boolean isPresent) {
        SpannableString sp = new SpannableString(String.format("\u00A5%s",isPresent?formatNumPresent(price): doubleRemoveDecimal(price)));
        //字体
        sp.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(textView.getContext(), size1)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.dp2px(textView.getContext(), size2)), 1, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sp);
    }

    //添加首部空格实现缩进
    public static SpannableString getSpannableString(float indent, String content){
        SpannableString spannableString = new SpannableString(content);
        // LeadingMarginSpan.Standard(indent, 0) indents only the first line by indent pixels.
        // Later lines start at the margin.
        spannableString.setSpan(new LeadingMarginSpan.Standard((int) indent,0),0,content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
