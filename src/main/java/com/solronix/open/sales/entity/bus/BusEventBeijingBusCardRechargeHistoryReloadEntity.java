/*
 * Has no fields; posting an instance is itself the whole signal.
 */
package com.solronix.open.sales.entity.bus;

public class BusEventBeijingBusCardRechargeHistoryReloadEntity {
}
