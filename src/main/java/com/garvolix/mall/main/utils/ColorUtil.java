/*
 * Converts an Android color int into a "0x"-prefixed six-digit lowercase hex RGB string; alpha is
 * dropped.
 */
package com.garvolix.mall.main.utils;

import android.graphics.Color;

public  class ColorUtil {

    public static String toHexEncoding(int color){
        String R, G, B;

        StringBuffer sb = new StringBuffer();
        R = Integer.toHexString(Color.red(color)); //返回红色字面量的整型表示：Color.red(color)
        G = Integer.toHexString(Color.green(color)); //返回绿色字面量的整型表示：Color.green(color)

        B = Integer.toHexString(Color.blue(color)); //返回蓝色字面量的整型表示：Color.blue(color)

        //判断获取到的R,G,B值的长度 如果长度等于1 给R,G,B值的前边添0
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;
        sb.append("0x");
        sb.append(R);
        sb.append(G);
        sb.append(B);
        return sb.toString();
    }
}
