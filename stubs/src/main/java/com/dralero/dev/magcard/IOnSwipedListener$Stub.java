/*
 * Stand-in for the dralero POS SDK's IOnSwipedListener$Stub (not served by any registry): the Binder side of the card swipe listener.
 * asInterface gives the local object in-process, else the remote binder behind the interface.
 */
package com.dralero.dev.magcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class IOnSwipedListener$Stub extends Binder implements IOnSwipedListener {
    public static final String DESCRIPTOR = "com.dralero.dev.magcard.IOnSwipedListener";

    public IOnSwipedListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IOnSwipedListener asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IOnSwipedListener) {
            return (IOnSwipedListener) local;
        }
        return () -> binder;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
