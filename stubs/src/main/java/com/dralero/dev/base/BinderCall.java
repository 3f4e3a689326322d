/*
 * Stand-in for the dralero POS SDK's client-side Binder calls (not served by any registry): what
 * each of its proxies does per method, once: the interface token, the arguments, the transaction,
 * the remote exception header, then the result, in the order the service's Stub reads and writes
 * them.
 */
package com.dralero.dev.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class BinderCall {

    public interface Args {
        void write(Parcel data);
    }

    public interface Reply<T> {
        T read(Parcel reply);
    }

    private BinderCall() {
    }

    /**
     * Null args send the token alone; a null reply reads nothing after the exception header.
     */
    public static <T> T transact(IBinder remote, String descriptor, int code, Args args, Reply<T> reply) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            if (args != null) {
                args.write(data);
            }
            remote.transact(code, data, out, 0);
            out.readException();
            return reply == null ? null : reply.read(out);
        } finally {
            out.recycle();
            data.recycle();
        }
    }

    /**
     * A Parcelable goes after an int flag: 1 and its fields, or 0 for null.
     */
    public static void writeParcelable(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    public static IBinder binderOf(IInterface callback) {
        return callback == null ? null : callback.asBinder();
    }

    public static boolean readBoolean(Parcel reply) {
        return reply.readInt() != 0;
    }
}
