/*
 * Stateless helpers for numbers, strings and colours: resource lookup by name, binomial counts,
 * rounding to two decimals decided by the thousandths digit, listing k-element combinations,
 * drawing sorted unique random numbers alone or in distinct groups, comparing dotted versions,
 * number formatting, a file's MD5 as lowercase hex, full-width to half-width conversion, and alpha
 * edits on ARGB colours. The methods stand alone, with four links. getCombinationNumEx wraps
 * getCombinationNum. getGroupRoundCode fills each row with getRoundCode and orders the rows with
 * ArrayIntComparator. fileMD5 formats its digest through byteArrayToHex.
 */
package com.garvolix.mall.main.banner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class CommonFunc {

    //根据资源图片名称，获取资源图片id
    public static final int getResourceId(Context context, String name, String defaultType) {

        // Returns 0 when the resources cannot be loaded, the same value getIdentifier gives for a
        // name it cannot find, so callers test for 0.
        PackageManager PM = context.getPackageManager();
        try {
            Resources res = PM.getResourcesForApplication(context.getPackageName());
            return res.getIdentifier(name, defaultType, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //组合
    public static final long getCombinationNum(long n, long m) {
        // Invalid input yields 0, and that includes C(0,0) because n must be positive here;
        // getCombinationNumEx covers that case.
        if (n <= 0 || m < 0 || n < m) return 0L;
        long nRet = 1;
        long nDelta, nIdx;
        if (m == n || m == 0) return 1;

        if (m == 1 || n - m == 1) return n; //m为1时 结果为n
        // The smaller of m and n−m becomes nIdx. n is multiplied down to the larger one plus 1,
        // and the result is divided by nIdx!. For C(6,3): nIdx=3, nDelta=4, so 6·5·4=120, then
        // /3=40, /2=20. Each division is exact, because a product of consecutive integers is
        // divisible by the factorial of their count. The full product must fit in a long before
        // any division takes place.
        if (n - m > m) {
            nIdx = m;
            nDelta = n - m + 1;
        } else {
            nIdx = n - m;
            nDelta = m + 1;
        }
        //相约化简
        for (long i = n; i >= nDelta; i--) {
            nRet *= i;
        }

        //求nIdx的阶乘
        for (long i = nIdx; i > 1; i--) {
            nRet /= i;
        }
        return nRet;
    }

    //特殊的组合情况
    public static final long getCombinationNumEx(long n, long m) {
        if (n == 0 && m == 0) return 1;
        return getCombinationNum(n, m);
    }

    //银行家舍入法
    public static final double siSheliuRuwu(double fValue) {
        // Keeps two decimals, and the third decimal decides: above 5 rounds up, exactly 5 rounds
        // up only when the second decimal is odd, and digits past the third are ignored. Trace for
        // 0.375: lMod=300, lMod1=75, uNum1=7, uNum2=5, so the result is (300+80)/1000=0.38. For
        // 0.125: uNum1=2 is even, so it truncates to 0.12.
        long lTmp = (long) fValue;
        double fRet = 0;
        long lMod = (long) (fValue * 1000) - lTmp * 1000;  //小数点后三位
        lMod = lMod / 100 * 100;                            //十分位部分
        long uNum1, uNum2, lMod1;
        lMod1 = (long) (fValue * 1000) - (lTmp * 1000 + lMod);  //百分位和千分位
        uNum1 = lMod1 / 10;                                     //百分位
        uNum2 = lMod1 - uNum1 * 10;                           //千分位
        if ((uNum2 == 5 && (uNum1 % 2) > 0) || uNum2 > 5) {
            fRet = lTmp + (lMod + (uNum1 + 1) * 10) / 1000.0;
        }  //千分位大于5，或等于5且百分位为奇数时进位
        else {
            fRet = (long) (fValue * 100) / 100.0;
        }

        return fRet;
    }

    //列出从arr中取k个元素的全部组合
    public static final int splitComposeToSingle(List arr, int k, List ret) {
        final int nNumMax = 50;
        int nLen = arr.size();
        if (nLen < 1 || nLen > nNumMax || k > nLen) return 0;
        ArrayList list = new ArrayList<>();
        boolean[] arrPos = new boolean[nNumMax];
        for (int i = 0; i < k; i++) {
            list.add(arr.get(i));
            arrPos[i] = true;
        }
        ret.add(list);
        if (k == nLen) {
            return ret.size();
        }
        boolean bEnd = false;

        while (!bEnd) {
            boolean bFinde0Mine = k >= nLen; //是否已找到第一个为1的位
            int nPos0IdxMine = 0;
            for (int i = 0; i < nLen; i++) {
                if (!bFinde0Mine && arrPos[i]) {
                    nPos0IdxMine = i;
                    bFinde0Mine = true;
                } //先找到第一个为1的位
                if (arrPos[i] && i < (nLen - 1) && !arrPos[i + 1]) {

                    arrPos[i] = false;
                    arrPos[i + 1] = true;

                    //把左侧的1移到最左端
                    for (int j = 0; j < i - nPos0IdxMine; j++) {
                        arrPos[j] = arrPos[nPos0IdxMine + j];


                    }
                    //清零
                    for (int j = i - nPos0IdxMine; j < i; j++) {
                        arrPos[j] = false;
                    }

                    if (nPos0IdxMine == i && i + 1 == nLen - k) {
                        bEnd = true;   //已是最后一个组合
                    }

                    break;
                }


            }

            ArrayList arr1 = new ArrayList<>();
            for (int i = 0; i < nLen; i++) {
                if (arrPos[i]) {
                    arr1.add(arr.get(i));
                }
            }
            ret.add(arr1);

        }
        return ret.size();
    }

    //生成不重复的随机号码并排序
    public static final void getRoundCode(int[] pCode, int sMin, int sMax) {
        // Fills pCode with distinct values between sMin and sMax inclusive, in ascending order.
        // The range must hold at least pCode.length values, or the do-while never finds a new one.
        for (int i = 0; i < pCode.length; i++) {
            pCode[i] = 0;
        }
        Random ran = new Random();
        ran.setSeed(ran.nextInt() * 3 + 1);  //另设新种子
        for (int i = 0; i < pCode.length; ) {
            int x;
            do {
                x = Math.abs(ran.nextInt()) % (sMax - sMin + 1) + sMin;
            }                      //求出位数范围内的随机数
            while (i != 0 && Arrays.binarySearch(pCode, 0, i, x) >= 0);      //在已生成的号码中二分查找，避免重复
            pCode[i++] = x;
            // Sorting the filled prefix after each insert keeps it ordered, which the binary
            // search in the next draw needs.
            Arrays.sort(pCode, 0, i);
        }
    }

    /// <summary>
    /// 一组号码的保真算法
    /// </summary>
    /// <param name="pCodeArray">要生成的号码放在二维数组里，保证一维数组的长度已经设置好</param>
    /// <param name="sMin">最小可选号码，含</param>
    /// <param name="sMax">最大可选号码，含</param>

    public static final void getGroupRoundCode(int[][] pCodeArray, int sMin, int sMax) {
        // Each row is redrawn until it differs from every accepted row. After a row is accepted,
        // rows 0..m are re-sorted with the same comparator, so the binary search over accepted
        // rows stays valid and the finished array is in ascending order.
        ArrayIntComparator ar = new ArrayIntComparator();

        for (int m = 0; m < pCodeArray.length; ) {
            do {
                getRoundCode(pCodeArray[m], sMin, sMax);   //生成第m组号码

            } //找到不同的一组号码
            while (m != 0 && Arrays.binarySearch(pCodeArray, 0, m, pCodeArray[m], ar) >= 0);     //用二分法检索,找到不同的。当m为0,无须找，跳出循环接继续

            ++m;
            Arrays.sort(pCodeArray, 0, m, ar);  //并排列顺序


        }
    }

    /**
     * Orders int arrays by length first, then element by element, so {9} comes before {1,2} and
     * {1,2} comes before {1,3}; equal content gives 0, which the group search treats as a
     * duplicate.
     */
    private static class ArrayIntComparator implements Comparator<int[]> {
        @Override
        public int compare(int[] o1, int[] o2) {
            if (o1.length == o2.length) {
                for (int i = 0; i < o1.length; i++) {
                    if (o1[i] != o2[i]) {
                        return o1[i] - o2[i];
                    }
                }
                return 0;
            } else
                return o1.length - o2.length;
        }

    }

    public static <E> List<E> arrayToList(E[] arr)
    {
        // Builds a new, resizable ArrayList in array order, unlike the fixed-size view that
        // Arrays.asList returns.
        List<E> list = new ArrayList<>();
        for (E e : arr)
            list.add(e);
        return list;
    }

    //版本号比较
    public static final int versionCompare(String version1, String version2) {
        // Segments are split on dots and compared as integers, so "1.10" is greater than "1.9" and
        // "1.2" is less than "1.2.0". A segment that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        String[] vals1 = version1.split("\\.");
        String[] vals2 = version2.split("\\.");
        int i = 0;
        int n1 = 0;
        int n2 = 0;
        int n1Len = vals1.length;
        int n2Len = vals2.length;
        int nMinLen = n1Len < n2Len ? n1Len : n2Len;
        while (i < nMinLen) {
            n1 = Integer.parseInt(vals1[i]);
            n2 = Integer.parseInt(vals2[i]);
            if (n1 < n2) {
                return -1;
            } else if (n1 > n2) {
                return 1;
            }
            i++;
        }
        //前面各段相同时，段数多的版本更大
        if (n1Len < n2Len) return -1;
        else if (n1Len > n2Len) return 1;
        else return 0;
    }

    public static final String getFormatSp(double spValue) {
        // Values above 999.9999 are truncated to a whole number (1234.56 gives "1234"), values
        // from 99.9999 up get one decimal (123.456 gives "123.5"), and smaller ones get two (5.678
        // gives "5.68"). String.format uses the default locale, so the decimal separator can be a
        // comma.
        if (spValue > 999.9999) return String.format("%d", (int) spValue);
        else if (spValue >= 99.9999) return String.format("%.1f", spValue);
        else return String.format("%.2f", spValue);
    }

    /**
     * Returns the file's MD5 as 32 lowercase hex characters, or null on any exception, a missing
     * file included. Closing in finally swallows the errors from streams that were never opened.
     */
    public static String fileMD5(String inputFile) {
        int bufferSize =256*1024;
        FileInputStream fileInputStream = null;
        DigestInputStream digestInputStream = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            fileInputStream = new FileInputStream(inputFile);
            digestInputStream = new DigestInputStream(fileInputStream, messageDigest);

             //`file、while` 读取避免OOM异常，提高读取速度。DigestInputStream实现了用MessageDigest更新相关摘要的流
            byte[] buffer = new byte[bufferSize];
            while (digestInputStream.read(buffer) > 0) ;
            //通过getMessageDigest拿到的通过摘要算法算出的摘要
            messageDigest = digestInputStream.getMessageDigest();
            //然后把它转换为16进制的字符串
            byte[] resultByteArray = messageDigest.digest();
            return byteArrayToHex(resultByteArray);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                digestInputStream.close();
            } catch (Exception e) {
            }
            try {
                fileInputStream.close();
            } catch (Exception e) {
            }
        }
    }

    public static String byteArrayToHex(byte[] byteArray) {

        // 首先初始化一个字符数组，用来存放每个16进制字符
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        // new一个字符数组，这个就是用来组成结果字符串的（解释一下：一个byte是八位二进制，也就是2位十六进制字符（2的8次方等于16的2次方））
        char[] resultCharArray = new char[byteArray.length * 2];

        // 遍历字节数组，通过位运算，转换成字符放到字符数组中去

        int index = 0;

        for (byte b : byteArray) {

            // The & 0xf is needed because the byte is sign-extended before the shift: byte 0xA5
            // becomes 0xFFFFFFA5, >>> 4 gives 0x0FFFFFFA, and masking leaves 0xA, so with the low
            // nibble this byte prints as "a5".
            resultCharArray[index++] = hexDigits[b >>> 4 & 0xf]; //取字节中高4位的数字转换,位操作>>>，把二进制的位进行相应的移动,0xf是二进制低4个1

            resultCharArray[index++] = hexDigits[b & 0xf];          //取字节中低4位的数字转换，0xf是二进制低4个1

        }

        // 字符数组组合成字符串返回
        return new String(resultCharArray);
    }

    /**
     * Converts character by character. Characters outside the full-width space and the full-width
     * printable range are left unchanged, so full-width Ａ (65313) becomes A (65) while other text
     * passes through.
     */
    public static String ToDBC(String input) {                   //转半角的函数
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {

            if (c[i] == 12288) {                                    //全角空格为12288，半角空格为32
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)                       //其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * alpha is meant to run from 0 to 1. 0.5 truncates to 0x7F, so color 0x80112233 becomes
     * 0x7F112233.
     */
    public static final int getAlphaColor(int color,float alpha){
        //保留色彩值的RGB部分，把透明度设为alpha
        return (0xFFFFFF & color) | ( (int)(alpha *0xFF) << 24);
    }
    /**
     * For example, 0x00112233 becomes 0xFF112233, and a colour that is already opaque is returned
     * unchanged.
     */
    public static final int getNoAlphaColor(int color){
        //与色彩值做或运算
        //作用是把该色彩值前两位强制变为0xff
        return color | 0xFF000000;
    }

}
