package cn.teltatix.common.utils.security;

import cn.teltatix.common.utils.StringUtils;

/**
 * 脱敏工具类: each method keeps the named leading and trailing characters and puts the symbol in
 * place of each character between them.
 */
public class DesensitizedUtils {
    /**
     * 对字符串进行脱敏操作
     *
     * @param origin          原始字符串
     * @param prefixNoMaskLen 左侧需要保留几位明文字段
     * @param suffixNoMaskLen 右侧需要保留几位明文字段
     * @param symbol          用于遮罩的字符串, 如'*'
     * @return 脱敏后结果; null, empty, or with nothing between the kept parts, the origin as it is
     */
    public static String desValue(String origin, Integer prefixNoMaskLen, Integer suffixNoMaskLen, String symbol) {
        if (StringUtils.isEmpty(origin)) {
            return origin;
        }
        int length = origin.length();
        int maskLen = length - prefixNoMaskLen - suffixNoMaskLen;
        if (maskLen <= 0) {
            return origin;
        }
        return origin.substring(0, prefixNoMaskLen) + StringUtils.repeat(symbol, maskLen)
                + origin.substring(length - suffixNoMaskLen);
    }

    /**
     * 【中文姓名】只显示第一个汉字，其他隐藏为星号，比如：张**
     */
    public static String chineseName(String fullName, String symbol) {
        return desValue(fullName, 1, 0, symbol);
    }

    /**
     * 【身份证号】显示前六位、后四位
     */
    public static String idCard(String id, String symbol) {
        return desValue(id, 6, 4, symbol);
    }

    /**
     * 【手机号码】前三位，后四位，其他隐藏，比如：138****5678
     */
    public static String mobilePhone(String num, String symbol) {
        return desValue(num, 3, 4, symbol);
    }

    /**
     * 【固定电话】后四位，其他隐藏
     */
    public static String fixedPhone(String num, String symbol) {
        return desValue(num, 0, 4, symbol);
    }

    /**
     * 【地址】只显示前六位，其他隐藏
     */
    public static String address(String address, String symbol) {
        return desValue(address, 6, 0, symbol);
    }

    /**
     * 【电子邮箱】邮箱前缀仅显示第一个字母，@及后面的地址显示，比如：a****@example.com; without "@" the
     * origin as it is
     */
    public static String email(String email, String symbol) {
        int index = StringUtils.indexOf(email, "@");
        if (index < 0) {
            return email;
        }
        return desValue(email, 1, email.length() - index, symbol);
    }

    /**
     * 【银行卡号】前六位，后四位，其他用星号隐藏
     */
    public static String bankCard(String cardNum, String symbol) {
        return desValue(cardNum, 6, 4, symbol);
    }

    /**
     * 【密码】全部字符都用星号代替
     */
    public static String secret(String password, String symbol) {
        return desValue(password, 0, 0, symbol);
    }
}
