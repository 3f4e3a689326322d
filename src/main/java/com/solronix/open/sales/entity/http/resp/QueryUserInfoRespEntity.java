package com.solronix.open.sales.entity.http.resp;

/**
 * 用户信息. No caller reads a member yet, so it has
 * none; fields go in with the keys of the answer when a screen needs them.
 */
public class QueryUserInfoRespEntity {
}
