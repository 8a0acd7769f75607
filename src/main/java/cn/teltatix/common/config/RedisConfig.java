/*
 * Builds the RedisTemplate bean. Keys and hash keys are UTF-8 strings. Values and hash values go
 * through a Jackson mapper that records each value's class, so reads come back as the type that
 * was written, e.g. a User rather than a map.
 */
package cn.teltatix.common.config;

import cn.teltatix.common.annotation.SensitiveField;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * redis配置: keys as plain strings, values as JSON that keeps the Java type.
 */
@Configuration
public class RedisConfig {
    @Bean
    public RedisTemplate<Object, Object> redisTemplate(RedisConnectionFactory connectionFactory) {
        ObjectMapper mapper = new ObjectMapper();
        // Redis keeps values as they are; SensitiveField masking is for JSON responses only.
        mapper.setAnnotationIntrospector(new JacksonAnnotationIntrospector() {
            @Override
            public Object findSerializer(Annotated a) {
                // Returning null drops the custom serializer for SensitiveField members, so
                // Jackson falls back to its default. A phone such as 13812345678 is therefore
                // stored and read back whole, as AuthTokenUtilTest expects.
                return a.hasAnnotation(SensitiveField.class) ? null : super.findSerializer(a);
            }
        });
        // EVERYTHING adds type information to every value as an extra property; without it a User
        // read as Object would come back as a LinkedHashMap.
        mapper.activateDefaultTyping(mapper.getPolymorphicTypeValidator(), ObjectMapper.DefaultTyping.EVERYTHING,
                JsonTypeInfo.As.PROPERTY);
        GenericJackson2JsonRedisSerializer valueSerializer = new GenericJackson2JsonRedisSerializer(mapper);

        RedisTemplate<Object, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(connectionFactory);
        // The key serializers take only String, so keys and hash keys passed to this template must
        // be Strings.
        template.setKeySerializer(StringRedisSerializer.UTF_8);
        template.setHashKeySerializer(StringRedisSerializer.UTF_8);
        template.setValueSerializer(valueSerializer);
        template.setHashValueSerializer(valueSerializer);
        template.afterPropertiesSet();
        return template;
    }
}
