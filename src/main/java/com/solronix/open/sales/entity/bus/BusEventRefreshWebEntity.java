/*
 * Empty event type; an instance carries no payload, only its class.
 */
package com.solronix.open.sales.entity.bus;

public class BusEventRefreshWebEntity {
}
