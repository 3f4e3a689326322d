/*
 * Stand-in for the dralero POS SDK's IExternalPinPadOld$Stub$Proxy (not served by any registry):
 * the client side of the PIN pad service in another process, writing what IExternalPinPadOld$Stub
 * reads, in its order.
 */
package com.dralero.dev.externalpinpad;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dralero.dev.base.BinderCall;

public class IExternalPinPadOld$Stub$Proxy implements IExternalPinPadOld {

    private final IBinder mRemote;

    public IExternalPinPadOld$Stub$Proxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    private <T> T call(int code, BinderCall.Args args, BinderCall.Reply<T> reply) throws RemoteException {
        return BinderCall.transact(mRemote, IExternalPinPadOld$Stub.DESCRIPTOR, code, args, reply);
    }

    @Override
    public boolean open() throws RemoteException {
        return call(IExternalPinPadOld$Stub.TRANSACTION_open, null, BinderCall::readBoolean);
    }

    @Override
    public boolean close() throws RemoteException {
        return call(IExternalPinPadOld$Stub.TRANSACTION_close, null, BinderCall::readBoolean);
    }

    @Override
    public boolean reset() throws RemoteException {
        return call(IExternalPinPadOld$Stub.TRANSACTION_reset, null, BinderCall::readBoolean);
    }

    @Override
    public void getPin(boolean online, PinInfo info, IPinPadInputPinCallback callback) throws RemoteException {
        call(IExternalPinPadOld$Stub.TRANSACTION_getPin, data -> {
            data.writeInt(online ? 1 : 0);
            BinderCall.writeParcelable(data, info);
            data.writeStrongBinder(BinderCall.binderOf(callback));
        }, null);
    }

    @Override
    public void stopGetPin() throws RemoteException {
        call(IExternalPinPadOld$Stub.TRANSACTION_stopGetPin, null, null);
    }

    @Override
    public byte[] getRandom() throws RemoteException {
        return call(IExternalPinPadOld$Stub.TRANSACTION_getRandom, null, Parcel::createByteArray);
    }

    @Override
    public boolean setUID(byte[] uid) throws RemoteException {
        return call(IExternalPinPadOld$Stub.TRANSACTION_setUID, data -> data.writeByteArray(uid), BinderCall::readBoolean);
    }

    @Override
    public boolean setPSW(int type, byte[] password) throws RemoteException {
        return call(IExternalPinPadOld$Stub.TRANSACTION_setPSW, data -> {
            data.writeInt(type);
            data.writeByteArray(password);
        }, BinderCall::readBoolean);
    }

    @Override
    public byte[] releasePinPad(byte[] random, byte[] uid, byte mode, byte[] password, byte[] mac) throws RemoteException {
        return call(IExternalPinPadOld$Stub.TRANSACTION_releasePinPad, data -> {
            data.writeByteArray(random);
            data.writeByteArray(uid);
            data.writeByte(mode);
            data.writeByteArray(password);
            data.writeByteArray(mac);
        }, Parcel::createByteArray);
    }

    @Override
    public byte[] getPinPadVersion() throws RemoteException {
        return call(IExternalPinPadOld$Stub.TRANSACTION_getPinPadVersion, null, Parcel::createByteArray);
    }

    @Override
    public byte[] chocePinKey(byte keyType, byte keyIndex, byte[] random, byte[] mac) throws RemoteException {
        return call(IExternalPinPadOld$Stub.TRANSACTION_chocePinKey, data -> {
            data.writeByte(keyType);
            data.writeByte(keyIndex);
            data.writeByteArray(random);
            data.writeByteArray(mac);
        }, Parcel::createByteArray);
    }

    @Override
    public boolean loadMainkey(int keyIndex, byte[] key, byte[] checkValue) throws RemoteException {
        return call(IExternalPinPadOld$Stub.TRANSACTION_loadMainkey, data -> {
            data.writeInt(keyIndex);
            data.writeByteArray(key);
            data.writeByteArray(checkValue);
        }, BinderCall::readBoolean);
    }

    @Override
    public boolean loadWorkKey(int mainKeyIndex, int keyType, int keyIndex, byte[] key, byte[] checkValue) throws RemoteException {
        return call(IExternalPinPadOld$Stub.TRANSACTION_loadWorkKey, data -> {
            data.writeInt(mainKeyIndex);
            data.writeInt(keyType);
            data.writeInt(keyIndex);
            data.writeByteArray(key);
            data.writeByteArray(checkValue);
        }, BinderCall::readBoolean);
    }

    @Override
    public void getMac(MacInfo info, IPinPadEncryptDataCallback callback) throws RemoteException {
        call(IExternalPinPadOld$Stub.TRANSACTION_getMac, data -> {
            BinderCall.writeParcelable(data, info);
            data.writeStrongBinder(BinderCall.binderOf(callback));
        }, null);
    }

    @Override
    public void disperseWkey(byte keyType, byte[] key, byte mainKeyIndex, byte keyIndex, IPinPadDownloadKeyCallback callback) throws RemoteException {
        call(IExternalPinPadOld$Stub.TRANSACTION_disperseWkey, data -> {
            data.writeByte(keyType);
            data.writeByteArray(key);
            data.writeByte(mainKeyIndex);
            data.writeByte(keyIndex);
            data.writeStrongBinder(BinderCall.binderOf(callback));
        }, null);
    }

    @Override
    public void disperseMkey(byte[] key, byte keyIndex, IPinPadDownloadKeyCallback callback) throws RemoteException {
        call(IExternalPinPadOld$Stub.TRANSACTION_disperseMkey, data -> {
            data.writeByteArray(key);
            data.writeByte(keyIndex);
            data.writeStrongBinder(BinderCall.binderOf(callback));
        }, null);
    }

    /**
     * The service gets out's length (-1 for none) and answers the result, then out's contents.
     */
    @Override
    public int encryptByTdk(int keyIndex, int mode, byte algorithm, byte[] iv, byte[] input, byte[] out) throws RemoteException {
        return call(IExternalPinPadOld$Stub.TRANSACTION_encryptByTdk, data -> {
            data.writeInt(keyIndex);
            data.writeInt(mode);
            data.writeByte(algorithm);
            data.writeByteArray(iv);
            data.writeByteArray(input);
            data.writeInt(out == null ? -1 : out.length);
        }, reply -> {
            int result = reply.readInt();
            if (out != null) {
                reply.readByteArray(out);
            }
            return result;
        });
    }

    @Override
    public void display(String firstLine, String secondLine, IPinPadDisplayCallback callback) throws RemoteException {
        call(IExternalPinPadOld$Stub.TRANSACTION_display, data -> {
            data.writeString(firstLine);
            data.writeString(secondLine);
            data.writeStrongBinder(BinderCall.binderOf(callback));
        }, null);
    }
}
