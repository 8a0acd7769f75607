/*
 * Runtime method annotation: field must be given, while key is optional, expired defaults to 7200
 * and read defaults to true.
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
public @interface RedisCache {
    String key() default "";
    String field();

    long expired() default 7200;

    boolean read() default true;
}
