/*
 * Stand-in for the dralero POS SDK's IMagCard$Stub$Proxy (not served by any registry): the client
 * side of the magnetic card service in another process, writing what IMagCard$Stub reads.
 */
package com.dralero.dev.magcard;

import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.BinderCall;
import com.dralero.dev.base.BinderRet;

public class IMagCard$Stub$Proxy implements IMagCard {

    private final IBinder mRemote;

    public IMagCard$Stub$Proxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    private <T> T call(int code, BinderCall.Args args, BinderCall.Reply<T> reply) throws RemoteException {
        return BinderCall.transact(mRemote, IMagCard$Stub.DESCRIPTOR, code, args, reply);
    }

    @Override
    public void swipe(MagCardCmd cmd, IOnSwipedListener listener) throws RemoteException {
        call(IMagCard$Stub.TRANSACTION_swipe, data -> {
            BinderCall.writeParcelable(data, cmd);
            data.writeStrongBinder(BinderCall.binderOf(listener));
        }, null);
    }

    @Override
    public BinderRet swipeSync(MagCardCmd cmd) throws RemoteException {
        return call(IMagCard$Stub.TRANSACTION_swipeSync, data -> BinderCall.writeParcelable(data, cmd),
                reply -> reply.readInt() != 0 ? BinderRet.CREATOR.createFromParcel(reply) : null);
    }

    @Override
    public boolean cancel() throws RemoteException {
        return call(IMagCard$Stub.TRANSACTION_cancel, null, BinderCall::readBoolean);
    }

    @Override
    public boolean setPromptTone(boolean on) throws RemoteException {
        return call(IMagCard$Stub.TRANSACTION_setPromptTone, data -> data.writeInt(on ? 1 : 0), BinderCall::readBoolean);
    }

    @Override
    public int getSwipeCardSpeed() throws RemoteException {
        return call(IMagCard$Stub.TRANSACTION_getSwipeCardSpeed, null, reply -> reply.readInt());
    }
}
