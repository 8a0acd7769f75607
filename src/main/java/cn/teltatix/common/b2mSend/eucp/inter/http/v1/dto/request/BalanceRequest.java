/*
 * A BaseRequest subtype adding no fields, only its own serialization version.
 */
package cn.teltatix.common.b2mSend.eucp.inter.http.v1.dto.request;

public class BalanceRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
}
