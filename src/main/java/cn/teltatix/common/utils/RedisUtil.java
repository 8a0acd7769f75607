/*
 * Thin wrapper over a Spring RedisTemplate for cached values, key lookup by pattern, expiry and
 * atomic counters. Value methods go through the template's value operations and serializers. incr,
 * decr, setNX, setNXTime and setExpire instead work on the raw connection using key.getBytes().
 * Pattern-based methods use the KEYS command: getValuesByPrefix, getKeys and getRootKeys, plus del
 * or hasKey with a trailing "*". Reads swallow exceptions and return null or an empty list, so
 * absence and failure look the same.
 */
package cn.teltatix.common.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.data.redis.connection.RedisConnection;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.ValueOperations;
import org.springframework.stereotype.Component;

@Component
public class RedisUtil {
    /**
     * Raw-typed template; its configured serializers decide how keys and values are stored.
     */
    @Resource
    private RedisTemplate redisTemplate;


    public <T> T get(String key) {
        ValueOperations<String, T> operation;
        try {
            // Existence is checked first, so a missing key returns null without a read.
            if (!hasKey(key)) {
                return null;
            }
            operation = redisTemplate.opsForValue();
            return operation.get(key);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 获取符合前缀的所有键值
     *
     * @param keyPrefix 键值前缀
     * @param <T>
     * @return
     */
    public <T> List<T> getValuesByPrefix(String keyPrefix) {
        try {
            // The prefix is used as a glob, so "*", "?" or "[" inside it also act as wildcards.
            Set<String> matchingKeys = redisTemplate.keys(keyPrefix + "*");
            if (matchingKeys == null || matchingKeys.isEmpty()) {
                return Collections.emptyList();
            }

            // 转换为List后再排序
            List<String> sortedKeys = new ArrayList<>(matchingKeys);
            // Values come back in lexicographic key order; for example, "a:10" comes before "a:2".
            Collections.sort(sortedKeys);

            List<T> values = new ArrayList<>();
            ValueOperations<String, T> operation = redisTemplate.opsForValue();

            for (String key : sortedKeys) {
                T value = operation.get(key);
                // A key that expires between KEYS and GET yields null and is skipped.
                if (value != null) {
                    values.add(value);
                }
            }
            return values;
        } catch (Exception ex) {
            return Collections.emptyList();
        }
    }

    /**
     * 默认过期时长为2个小时，单位：秒
     */
    private static final long DEFAULT_EXPIRE = 7200;

    /**
     * 写入缓存
     *
     * @param key   缓存key
     * @param value 缓存内容
     */
    public <T> void set(String key, T value) {
        ValueOperations<String, T> operation = redisTemplate.opsForValue();
        // Every value written by this overload expires after DEFAULT_EXPIRE seconds.
        operation.set(key, value, DEFAULT_EXPIRE, TimeUnit.SECONDS);
    }

    public <T> void set(String key, T value, Long timeout) {
        ValueOperations<String, T> operation = redisTemplate.opsForValue();
        // The timeout is in seconds and is unboxed, so it must not be null.
        operation.set(key, value, timeout, TimeUnit.SECONDS);
    }


    /**
     * 删除缓存
     *
     * @param key 缓存key
     */
    public void del(String key) {
        // Only a trailing "*" switches to pattern deletion, where all keys matched by KEYS are
        // deleted together; any other key is deleted literally.
        if (StringUtils.endsWith(key, "*")) {
            //暂时只支持包含最后一位进行筛选，其他字段不支持
            Set<String> keys = redisTemplate.keys(key);
            redisTemplate.delete(keys);
        } else {
            redisTemplate.delete(key);
        }
    }

    public void del(Collection collection) {
        redisTemplate.delete(collection);
    }

    public boolean hasKey(String key) {
        if (StringUtils.endsWith(key, "*")) {
            Set<String> keys = redisTemplate.keys(key);
            return keys != null && keys.size() > 0;
        } else {
            // Exact-key check; the Boolean result is unboxed.
            return redisTemplate.hasKey(key);
        }
    }

    /**
     * 根据匹配包含前缀的key
     *
     * @param prefix
     * @return
     */
    public Set<String> getKeys(String prefix) {
        return redisTemplate.keys(prefix.concat("*"));
    }

    /**
     * 获取所有键值的根条件数据
     *
     * @return
     */
    public Set<String> getRootKeys() {
        Set<String> rootKeys = new HashSet<>();

        // An empty prefix makes the pattern "*", so every key in the database is read.
        Set<String> allKeys = getKeys("");
        for (String key : allKeys) {
            // Keeps the text before the first colon; for example, "authToken:3-ab" gives
            // "authToken", and a key with no colon is kept whole.
            rootKeys.add(key.split(":")[0]);
        }

        return rootKeys;
    }

    /**
     * 获取指定缓存失效时间
     *
     * @param key 缓存key
     * @return 失效时间
     */
    public long getKeyExpire(String key, TimeUnit timeUnit) {
        // A missing key gives 0. Otherwise this returns Redis's remaining time in timeUnit, which
        // is -1 for a key without expiry.
        if (!hasKey(key)) return 0;
        return redisTemplate.getExpire(key, timeUnit);
    }

    public long getKeyExpire(String key) {
        return getKeyExpire(key, TimeUnit.SECONDS);
    }

    /**
     * 增加，当key不存在则默认key的值为0再增加
     *
     * @param key
     * @param value
     * @return 自增后的值
     */
    public Long incr(String key, long value) {
        // INCRBY on the raw key bytes. A missing key counts from 0, so incr("n", 5) returns 5, and
        // the stored value must be an integer string.
        return (Long) redisTemplate.execute((RedisConnection con) -> con.incrBy(key.getBytes(), value));
    }

    /**
     * 减少，当key不存在则默认key的值为0再减少
     *
     * @param key
     * @param value
     * @return 自减后的值
     */
    public Long decr(String key, long value) {
        // DECRBY works the same way, so decr("n", 5) on a missing key returns -5.
        return (Long) redisTemplate.execute((RedisConnection con) -> con.decrBy(key.getBytes(), value));
    }

    /**
     * 不存在时添加
     *
     * @param key
     * @param value
     * @return
     */
    public Object setNX(String key, String value) {
        // Returns the connection's Boolean, true only if the key did not exist. No expiry is set.
        return redisTemplate.execute((RedisConnection con) -> con.setNX(key.getBytes(), value.getBytes()));
    }

    public Object setNXTime(String key, String value, long timeoutInSeconds) {
        return redisTemplate.execute((RedisConnection connection) -> {
            // SETNX 成功后再设置过期时间
            Boolean setSuccess = connection.setNX(key.getBytes(), value.getBytes());
            if (setSuccess != null && setSuccess) {
                connection.expire(key.getBytes(), timeoutInSeconds);
                return true;
            }
            return false;
        });
    }

    /**
     * 设置过期时间（秒）
     *
     * @param key
     * @param value
     * @return
     */
    public Object setExpire(String key, Long value) {
        // Returns the connection's Boolean: whether the key existed and got the new timeout.
        return redisTemplate.execute((RedisConnection con) -> con.expire(key.getBytes(), value));
    }

    /**
     * 获取过期时间
     */
    public Long getExpire(String key) {
        // Remaining lifetime in seconds as reported by the template.
        return redisTemplate.opsForValue().getOperations().getExpire(key);
    }
}
