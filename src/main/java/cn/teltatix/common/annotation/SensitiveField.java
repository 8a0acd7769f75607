package cn.teltatix.common.annotation;

import cn.teltatix.common.enums.DesTypeEnum;
import cn.teltatix.common.json.DesensitizedSerialize;

import com.fasterxml.jackson.annotation.JacksonAnnotationsInside;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 定义实体字段是否脱敏
 */
@Inherited
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@JacksonAnnotationsInside
@JsonSerialize(using = DesensitizedSerialize.class)
public @interface SensitiveField {

    /**
     * 是否进行过加密
     */
    boolean encrypt() default true;

    /**
     * 序列化后是否解密
     *
     * @return 是否解密
     */
    boolean decrypt() default true;

    /**
     * 指定脱敏类型
     */
    DesTypeEnum desType() default DesTypeEnum.NONE;

    /**
     * 展示前几位
     *
     * @return 长度
     */
    int prefixNoMaskLen() default 0;

    /**
     * 展示后几位
     *
     * @return 长度
     */
    int suffixNoMaskLen() default 0;

    /**
     * 脱敏数据符号
     *
     * @return 符号
     */
    String symbol() default "*";

}
