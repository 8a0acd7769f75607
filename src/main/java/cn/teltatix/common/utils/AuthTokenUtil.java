/*
 * Issues opaque login tokens and resolves them back to user data kept in Redis under "authToken:"
 * plus the token, expiring after two hours. createToken must run first to store the data.
 * getUserInfo later reads the token either from the current request's "token" header or from an
 * explicit argument.
 */
package cn.teltatix.common.utils;

import cn.teltatix.common.utils.uuid.IdUtils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class AuthTokenUtil<T> {
    /**
     * token key
     */
    public static final String TOKEN_PREFIX = "authToken:";

    /**
     * Lifetime in seconds: 2 × 60 × 60 = 7200, the unit RedisUtil.set expects.
     */
    public static final long CACHE_EXPIRE = 2 * 60 * 60;

    @Autowired
    private RedisUtil redisUtil;

    /**
     * 创建token
     *
     * @param roleId   用于权限区分
     * @param userInfo 用户信息
     * @return
     */
    public String createToken(int roleId, T userInfo) {
        // The token is the role id, a dash, then an IdUtils id; for example, roleId 3 gives "3-"
        // followed by that id.
        String token = roleId + "-" + IdUtils.fastSimpleUUID();
        //写入缓存
        redisUtil.set(TOKEN_PREFIX + token, userInfo, CACHE_EXPIRE);
        return token;
    }

    public T getUserInfo() {
        //从 header 的 token 中读取
        String token = getRequest().getHeader("token");
        return getUserInfo(token);
    }

    public T getUserInfo(String token) {
        // A missing header gives the key "authToken:null". RedisUtil.get returns null for an
        // absent key or any Redis error.
        return redisUtil.get(TOKEN_PREFIX + token);
    }

    public static HttpServletRequest getRequest() {
        ServletRequestAttributes requestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // Outside a request-bound thread the holder yields null. With assertions disabled this
        // check is skipped and the next line throws NullPointerException.
        assert requestAttributes != null;
        return requestAttributes.getRequest();
    }
}
