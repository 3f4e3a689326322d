package com.solronix.open.sales.entity.http.resp;

/**
 * 保证金微信下单 (plain data). No caller reads a member yet, so it has
 * none; fields go in with the keys of the answer when a screen needs them.
 */
public class DepositWechatPayRespEntity {
}
