/*
 * No state at all; receiving an instance is the complete message.
 */
package com.solronix.open.sales.entity.bus;

public class BusEventUpdateUnreadCountEntity {
}
