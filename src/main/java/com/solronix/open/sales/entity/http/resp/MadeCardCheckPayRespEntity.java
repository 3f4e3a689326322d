package com.solronix.open.sales.entity.http.resp;

/**
 * 制卡支付查询. No caller reads a member yet, so it has
 * none; fields go in with the keys of the answer when a screen needs them.
 */
public class MadeCardCheckPayRespEntity {
}
