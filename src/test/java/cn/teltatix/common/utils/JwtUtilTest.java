/*
 * Round-trips a user id and a map through JwtUtil. It then checks that a changed payload, a string
 * that is not a token, and a different secret all fail verification. Each test starts by setting
 * the secret on a new JdSoftGlobal, relying on that setter to change the secret JwtUtil uses.
 */
package cn.teltatix.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.teltatix.common.config.JdSoftGlobal;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JwtUtilTest {
    @BeforeEach
    void setSecret() {
        new JdSoftGlobal().setJwtSecret("test-secret");
    }

    @Test
    void tokenCarriesUserIdOrMap() {
        String token = JwtUtil.create(42L);
        assertTrue(JwtUtil.verify(token));
        assertEquals(42L, JwtUtil.getUserId(token));

        // The role 2 must come back as an Integer for the map comparison to hold.
        Map<String, Object> map = JwtUtil.getMap(JwtUtil.create(Map.of("name", "alice", "role", 2)));
        assertEquals(Map.of("name", "alice", "role", 2), map);
    }

    @Test
    void tamperedOrGarbageTokenIsRejected() {
        String token = JwtUtil.create(42L);
        String[] parts = token.split("\\.");
        String otherPayload = JwtUtil.create(7L).split("\\.")[1];
        // Takes the header and signature of the first token with the payload of a second, so the
        // signature no longer matches the content.
        String tampered = parts[0] + "." + otherPayload + "." + parts[2];
        assertFalse(JwtUtil.verify(tampered));
        // Reading a token that fails verification gives null rather than an exception.
        assertNull(JwtUtil.getUserId(tampered));
        assertFalse(JwtUtil.verify("not-a-token"));
        assertNull(JwtUtil.getMap("not-a-token"));

        // A token signed with the old secret fails once the secret changes; the BeforeEach resets
        // the secret for the next test.
        new JdSoftGlobal().setJwtSecret("another-secret");
        assertFalse(JwtUtil.verify(token));
    }
}
