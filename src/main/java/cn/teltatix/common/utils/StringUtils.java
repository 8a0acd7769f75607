package cn.teltatix.common.utils;

/**
 * 字符串工具类; the string work is commons-lang3's.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
    /**
     * 判断一个对象是否非空
     *
     * @param object 对象
     * @return true：非空 false：空
     */
    public static boolean isNotNull(Object object) {
        return object != null;
    }
}
