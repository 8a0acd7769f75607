/*
 * Exercises RedisUtil against the Redis of the ExampleApplication context, with every key under
 * the prefix P so the AfterEach can delete them all by pattern. It covers reads and writes with
 * expiry, key and value listing, pattern deletes and checks, counters, and set-if-absent with and
 * without a lifetime.
 */
package cn.teltatix.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.teltatix.common.ExampleApplication;
import cn.teltatix.common.ExampleApplication.User;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = ExampleApplication.class)
class RedisUtilTest {
    private static final String P = "redisUtilTest:";

    @Autowired
    private RedisUtil redisUtil;

    @AfterEach
    void cleanUp() {
        redisUtil.del(P + "*");
    }

    @Test
    void storesReadsListsAndDeletes() {
        // Without a time, the value gets a lifetime above 7100 seconds, about two hours.
        redisUtil.set(P + "b", new User(1L, "bob", "13812345678"));
        redisUtil.set(P + "a", "first", 60L);
        User user = redisUtil.get(P + "b");
        assertEquals("13812345678", user.getPhone());
        assertEquals("first", redisUtil.get(P + "a"));
        assertTrue(redisUtil.getKeyExpire(P + "b") > 7100);
        // The given 60 is in seconds.
        assertTrue(redisUtil.getKeyExpire(P + "a") <= 60);
        assertEquals(Set.of(P + "a", P + "b"), redisUtil.getKeys(P));
        // getRootKeys is expected to return the part of each key before the first colon.
        assertTrue(redisUtil.getRootKeys().contains("redisUtilTest"));
        // The value of key a is expected first of the two.
        assertEquals("first", redisUtil.getValuesByPrefix(P).get(0));
        assertEquals(2, redisUtil.getValuesByPrefix(P).size());
        redisUtil.del(P + "a");
        assertFalse(redisUtil.hasKey(P + "a"));
        redisUtil.del(List.of(P + "b"));
        assertFalse(redisUtil.hasKey(P + "*"));
    }

    @Test
    void missingAndPatternKeys() {
        assertNull(redisUtil.get(P + "none"));
        // A missing key reports 0, not a negative TTL.
        assertEquals(0, redisUtil.getKeyExpire(P + "none"));
        assertTrue(redisUtil.getValuesByPrefix(P).isEmpty());
        redisUtil.set(P + "x:1", 1);
        assertTrue(redisUtil.hasKey(P + "x*"));
        redisUtil.del(P + "x*");
        assertFalse(redisUtil.hasKey(P + "x:1"));
    }

    @Test
    void countersAndSetNX() {
        // Counting starts from an absent key as 0: 0 + 5 = 5, then 5 − 2 = 3.
        assertEquals(5L, redisUtil.incr(P + "n", 5));
        assertEquals(3L, redisUtil.decr(P + "n", 2));
        // Read through Number, since the stored count may come back as Integer or Long.
        assertEquals(3, ((Number) redisUtil.get(P + "n")).intValue());

        // setNX returns true only when the key was absent; the second call leaves "1" in place.
        assertEquals(true, redisUtil.setNX(P + "lock", "1"));
        assertEquals(false, redisUtil.setNX(P + "lock", "2"));
        redisUtil.setNX(P + "raw", "plain text");
        // Per the assertion, get yields null for this plain text written by setNX.
        assertNull(redisUtil.get(P + "raw"));
        assertEquals(true, redisUtil.setExpire(P + "lock", 100L));
        assertTrue(redisUtil.getExpire(P + "lock") > 90);

        assertEquals(true, redisUtil.setNXTime(P + "t", "1", 30));
        // setNXTime on an existing key changes neither the value nor the lifetime, which stays at
        // most 30 seconds.
        assertEquals(false, redisUtil.setNXTime(P + "t", "2", 500));
        assertTrue(redisUtil.getExpire(P + "t") <= 30);
    }
}
