package cn.teltatix.common.enums;

/**
 * 脱敏类型枚举
 *
 */

public enum DesTypeEnum {
    /**
     * NONE
     */
    NONE,
    /**
     * 自定义
     */
    CUSTOMER,

    /**
     * 中文名
     */
    CHINESE_NAME,
    /**
     * 身份证
     */
    ID_CARD,
    /**
     * 手机号
     */
    MOBILE_PHONE,
    /**
     * 座机号
     */
    FIXED_PHONE,
    /**
     * 地址
     */
    ADDRESS,
    /**
     * 电子邮件
     */
    EMAIL,
    /**
     * 银行卡
     */
    BANK_CARD,

    /**
     * Adding a constant needs a matching case in DesensitizedSerialize, or serialize throws.
     */
    SECRET
}
