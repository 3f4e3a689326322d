/*
 * Stand-in for the dralero POS SDK's IPinPadDisplayCallback$Stub (not served by any registry): the Binder side of the PIN pad display callback.
 * asInterface gives the local object in-process, else the remote binder behind the interface.
 */
package com.dralero.dev.externalpinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class IPinPadDisplayCallback$Stub extends Binder implements IPinPadDisplayCallback {
    public static final String DESCRIPTOR = "com.dralero.dev.externalpinpad.IPinPadDisplayCallback";

    public IPinPadDisplayCallback$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IPinPadDisplayCallback asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IPinPadDisplayCallback) {
            return (IPinPadDisplayCallback) local;
        }
        return () -> binder;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
