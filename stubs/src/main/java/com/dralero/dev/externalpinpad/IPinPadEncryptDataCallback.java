/*
 * Stand-in for the dralero POS SDK's IPinPadEncryptDataCallback (not served by any registry): the MAC result callback passed over Binder. The app calls none of its
 * methods, so it has none of its own.
 */
package com.dralero.dev.externalpinpad;

import android.os.IInterface;

public interface IPinPadEncryptDataCallback extends IInterface {
}
