package com.solronix.open.sales.entity.http.resp;

/**
 * 号码流转. No caller reads a member yet, so it has
 * none; fields go in with the keys of the answer when a screen needs them.
 */
public class RequestNumbersCirculationRespEntity {
}
