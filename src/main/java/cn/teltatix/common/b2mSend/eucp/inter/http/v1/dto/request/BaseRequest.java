package cn.teltatix.common.b2mSend.eucp.inter.http.v1.dto.request;

import java.io.Serializable;

/**
 * Base of the gateway request bodies.
 */
public class BaseRequest implements Serializable {
	private static final long serialVersionUID = 1L;
}
