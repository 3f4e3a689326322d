/*
 * Stand-in for the dralero POS SDK's IOnSwipedListener (not served by any registry): the card swipe listener passed over Binder. The app calls none of its
 * methods, so it has none of its own.
 */
package com.dralero.dev.magcard;

import android.os.IInterface;

public interface IOnSwipedListener extends IInterface {
}
