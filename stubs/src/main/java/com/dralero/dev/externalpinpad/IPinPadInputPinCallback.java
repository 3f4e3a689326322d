/*
 * Stand-in for the dralero POS SDK's IPinPadInputPinCallback (not served by any registry): the PIN entry callback passed over Binder. The app calls none of its
 * methods, so it has none of its own.
 */
package com.dralero.dev.externalpinpad;

import android.os.IInterface;

public interface IPinPadInputPinCallback extends IInterface {
}
