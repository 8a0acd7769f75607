/*
 * Delegates to Hutool's IdUtil; each call returns a new random id.
 */
package cn.teltatix.common.utils.uuid;

import cn.hutool.core.util.IdUtil;

/**
 * ID生成器工具类
 */
public class IdUtils {
    /**
     * 简化的UUID，去掉了横线：32 hex characters.
     */
    public static String fastSimpleUUID() {
        return IdUtil.fastSimpleUUID();
    }
}
