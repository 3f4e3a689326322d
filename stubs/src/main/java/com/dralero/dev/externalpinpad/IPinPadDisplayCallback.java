/*
 * Stand-in for the dralero POS SDK's IPinPadDisplayCallback (not served by any registry): the PIN pad display callback passed over Binder. The app calls none of its
 * methods, so it has none of its own.
 */
package com.dralero.dev.externalpinpad;

import android.os.IInterface;

public interface IPinPadDisplayCallback extends IInterface {
}
