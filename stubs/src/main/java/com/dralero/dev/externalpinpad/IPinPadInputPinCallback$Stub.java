/*
 * Stand-in for the dralero POS SDK's IPinPadInputPinCallback$Stub (not served by any registry): the Binder side of the PIN entry callback.
 * asInterface gives the local object in-process, else the remote binder behind the interface.
 */
package com.dralero.dev.externalpinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class IPinPadInputPinCallback$Stub extends Binder implements IPinPadInputPinCallback {
    public static final String DESCRIPTOR = "com.dralero.dev.externalpinpad.IPinPadInputPinCallback";

    public IPinPadInputPinCallback$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IPinPadInputPinCallback asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IPinPadInputPinCallback) {
            return (IPinPadInputPinCallback) local;
        }
        return () -> binder;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
