/*
 * Stand-in for the dralero POS SDK's IPinPadDownloadKeyCallback$Stub (not served by any registry): the Binder side of the key download callback.
 * asInterface gives the local object in-process, else the remote binder behind the interface.
 */
package com.dralero.dev.externalpinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class IPinPadDownloadKeyCallback$Stub extends Binder implements IPinPadDownloadKeyCallback {
    public static final String DESCRIPTOR = "com.dralero.dev.externalpinpad.IPinPadDownloadKeyCallback";

    public IPinPadDownloadKeyCallback$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IPinPadDownloadKeyCallback asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IPinPadDownloadKeyCallback) {
            return (IPinPadDownloadKeyCallback) local;
        }
        return () -> binder;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
