/*
 * Builds signed tokens carrying either a userId claim or a map claim, and reads them back. Both
 * create methods share getBuilder for the standard claims and sign with the secret from
 * JdSoftGlobal. decoded checks signature, issuer and time claims with the same secret, and verify,
 * getUserId and getMap all route through it. Failures are logged and turned into null rather than
 * thrown.
 */
package cn.teltatix.common.utils;

import cn.hutool.core.lang.UUID;
import cn.teltatix.common.config.JdSoftGlobal;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTCreationException;
import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.Date;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Issues and reads HMAC256-signed tokens with a fixed issuer, valid for two hours from creation.
 * The key is the jdsoft.jwt-secret setting; without it create throws IllegalArgumentException.
 */
public class JwtUtil {
    private static final Logger log = LoggerFactory.getLogger(JwtUtil.class);

    //有效时间
    private static final long EXPIRE_TIME =2 * 60 * 60 * 1000L;
    //发行者
    private static final String ISSUER="smanor";
    //声明名称
    private static final String USER_ID_CLAIM_NAME="userId";
    /**
     * Claim name under which create(Map) stores the whole map; getMap reads it back with asMap.
     */
    private static final String MAP_CLAIM_NAME="map";
    /**
     * 创建 JwtToken.
     * @param userId
     * @return
     */
    public static String create(Long userId){
        // The token stays null if signing throws JWTCreationException, so callers must check the
        // result for null.
        String token = null;
        try{
            Algorithm algorithm = Algorithm.HMAC256(JdSoftGlobal.getJwtSecret());
            // Besides the standard claims, this token holds only userId, so getMap on it returns
            // null.
            token = getBuilder().withClaim(USER_ID_CLAIM_NAME,userId).sign(algorithm);
        }catch (JWTCreationException e){
            log.error("JwtToken创建异常",e.getMessage());
        }
        return token;
    }
    /**
     * 创建 JwtToken.
     * @param map
     * @return
     */
    public static String create(Map<String,Object> map){
        String token = null;
        try{
            Algorithm algorithm = Algorithm.HMAC256(JdSoftGlobal.getJwtSecret());
            // Map values must be types the JWT library can encode as claims. Otherwise withClaim
            // throws IllegalArgumentException, which the catch below does not cover.
            token = getBuilder().withClaim(MAP_CLAIM_NAME,map).sign(algorithm);
        }catch (JWTCreationException e){
            log.error("JwtToken创建异常",e.getMessage());
        }
        return token;
    }
    private static JWTCreator.Builder getBuilder(){
        // Not-before equals the issue time, so the token is valid at once. The random JWT id makes
        // two tokens for the same user differ.
        Date nowDate = new Date();
        Date expiresDate = new Date(System.currentTimeMillis() + EXPIRE_TIME);
        return JWT.create()
                //设置发行者
                .withIssuer(ISSUER)
                //设置主题
                .withSubject("user")
                //设置自定义用户组
                .withAudience("webFrontEnd")
                //设置发行日期
                .withIssuedAt(nowDate)
                //设置过期日期
                .withExpiresAt(expiresDate)
                //设置生效日期
                .withNotBefore(nowDate)
                //唯一标识
                .withJWTId(UUID.fastUUID().toString());
    }
    public static boolean verify(String token){
        // True exactly when decoded returns a token, meaning the signature, issuer and time checks
        // all passed.
        return StringUtils.isNotNull(decoded(token));
    }
    /**
     * 解码 JwtToken.
     * @param token
     * @return
     */
    private static DecodedJWT decoded(String token){
        try{
            Algorithm algorithm = Algorithm.HMAC256(JdSoftGlobal.getJwtSecret());
            // Only the issuer is required explicitly. The library's verify also rejects an expired
            // or not-yet-valid token, while subject and audience are not checked.
            JWTVerifier verifier = JWT.require(algorithm)
                    .withIssuer(ISSUER)
                    .build();
            return verifier.verify(token);
        }catch (Exception e){
            log.error("JwtToken解码异常",e.getMessage());
            return null;
        }
    }

    /**
     * 获取用户id
     * @param token
     * @return
     */
    public static Long getUserId(String token){
        DecodedJWT jwt = decoded(token);
        if(StringUtils.isNotNull(jwt)){
            Map<String, Claim> claims = jwt.getClaims();
            // Returns null if the token is invalid or has no userId claim, such as one made by
            // create(Map).
            return Optional.ofNullable(claims).map(claim->claim.get(USER_ID_CLAIM_NAME)).map(Claim::asLong).orElse(null);
        }else{
            return null;
        }
    }
    /**
     * 获取Map
     * @param token
     * @return
     */
    public static Map<String,Object> getMap(String token){
        DecodedJWT jwt = decoded(token);
        if(StringUtils.isNotNull(jwt)){
            Map<String, Claim> claims = jwt.getClaims();
            // Likewise returns null for an invalid token or one made by create(Long). asMap turns
            // nested claim values back into plain Java objects.
            return Optional.ofNullable(claims).map(claim->claim.get(MAP_CLAIM_NAME)).map(Claim::asMap).orElse(null);
        }else{
            return null;
        }
    }
}
