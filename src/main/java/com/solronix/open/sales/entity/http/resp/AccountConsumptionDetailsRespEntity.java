package com.solronix.open.sales.entity.http.resp;

/**
 * 账户消费明细. No caller reads a member yet, so it has
 * none; fields go in with the keys of the answer when a screen needs them.
 */
public class AccountConsumptionDetailsRespEntity {
}
