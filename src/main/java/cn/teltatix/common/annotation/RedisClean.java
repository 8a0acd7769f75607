/*
 * Runtime method annotation whose key and field must both be given at each use, since neither has
 * a default.
 */
package cn.teltatix.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface RedisClean {
    String key();
    String field();
}
