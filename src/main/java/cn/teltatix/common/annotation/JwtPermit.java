/*
 * Runtime method annotation with an integer typeId, defaulting to 0, that reflection can read from
 * the method.
 */
package cn.teltatix.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JwtPermit {
    int typeId() default 0;
}
