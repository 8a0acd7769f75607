/*
 * Marks methods or classes, kept at runtime for reflection, with an integer roleId that defaults
 * to 0 when omitted.
 */
package cn.teltatix.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface AuthToken {

    int roleId() default 0;

}
