/*
 * Creates a token for a User in Redis and checks the token's shape, its lifetime and the stored
 * user. It then reads the user again through the token header of a mocked current request. The
 * finally block clears the request and deletes the Redis key, so nothing stays behind for other
 * tests.
 */
package cn.teltatix.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.teltatix.common.ExampleApplication;
import cn.teltatix.common.ExampleApplication.User;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@SpringBootTest(classes = ExampleApplication.class)
class AuthTokenUtilTest {
    @Autowired
    private AuthTokenUtil<User> authTokenUtil;

    @Autowired
    private RedisUtil redisUtil;

    @Test
    void tokenStoresTheUserForTwoHours() {
        String token = authTokenUtil.createToken(2, new User(7L, "alice", "13812345678"));
        try {
            // The token is the hour count, a dash, and 32 lower-case hex characters.
            assertTrue(token.matches("2-[0-9a-f]{32}"), token);
            // Two hours is 7200 seconds; the margin allows for time passing since creation.
            assertTrue(redisUtil.getKeyExpire(AuthTokenUtil.TOKEN_PREFIX + token) > 7100);
            // The phone comes back whole, since RedisConfig stores SensitiveField values unmasked.
            assertEquals("13812345678", authTokenUtil.getUserInfo(token).getPhone());

            // Binding a mock request to this thread lets the no-argument getUserInfo find the
            // token in its "token" header.
            MockHttpServletRequest request = new MockHttpServletRequest();
            request.addHeader("token", token);
            RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
            User user = authTokenUtil.getUserInfo();
            assertEquals("alice", user.getName());
            assertEquals("13812345678", user.getPhone());
        } finally {
            RequestContextHolder.resetRequestAttributes();
            redisUtil.del(AuthTokenUtil.TOKEN_PREFIX + token);
        }
    }
}
