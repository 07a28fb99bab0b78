package com.media.atkit.obf;

public abstract class StringFormatter {

    /**
     *  String格式化store添加int参数
     */
    public static String appendInt(String store, int append){
        // For example, appendInt("id", 7) returns "id7". A null store throws NullPointerException.
        return new StringBuilder(store).append(append).toString();
    }

}
