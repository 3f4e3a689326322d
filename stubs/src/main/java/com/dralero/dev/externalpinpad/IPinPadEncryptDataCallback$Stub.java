/*
 * Stand-in for the dralero POS SDK's IPinPadEncryptDataCallback$Stub (not served by any registry): the Binder side of the MAC result callback.
 * asInterface gives the local object in-process, else the remote binder behind the interface.
 */
package com.dralero.dev.externalpinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class IPinPadEncryptDataCallback$Stub extends Binder implements IPinPadEncryptDataCallback {
    public static final String DESCRIPTOR = "com.dralero.dev.externalpinpad.IPinPadEncryptDataCallback";

    public IPinPadEncryptDataCallback$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IPinPadEncryptDataCallback asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IPinPadEncryptDataCallback) {
            return (IPinPadEncryptDataCallback) local;
        }
        return () -> binder;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
