package com.solronix.open.sales.entity.web;

/**
 * H5支付数据. No caller reads a member yet, so it has
 * none; fields go in with the keys of the answer when a screen needs them.
 */
public class WebPayData {
}
