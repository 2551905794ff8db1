/*
 * Splits text on commas; String.split drops trailing empty parts, so "a,b," gives two.
 */
package com.lorbera.common.core.text;

/**
 * 类型转换器
 * 
 */
public class Convert
{
    /**
     * 转换为String数组，以逗号分隔
     * 
     * @param str 被转换的值
     * @return 结果
     */
    public static String[] toStrArray(String str)
    {
        return str.split(",");
    }
}
