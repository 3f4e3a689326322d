/*
 * Stand-in for the dralero POS SDK's IExternalPinPadOld (not served by any registry): the external
 * PIN pad service, as IExternalPinPadOld$Stub serves it.
 */
package com.dralero.dev.externalpinpad;

import android.os.IInterface;
import android.os.RemoteException;

public interface IExternalPinPadOld extends IInterface {

    boolean open() throws RemoteException;

    boolean close() throws RemoteException;

    boolean reset() throws RemoteException;

    void getPin(boolean online, PinInfo info, IPinPadInputPinCallback callback) throws RemoteException;

    void stopGetPin() throws RemoteException;

    byte[] getRandom() throws RemoteException;

    boolean setUID(byte[] uid) throws RemoteException;

    boolean setPSW(int type, byte[] password) throws RemoteException;

    byte[] releasePinPad(byte[] random, byte[] uid, byte mode, byte[] password, byte[] mac) throws RemoteException;

    byte[] getPinPadVersion() throws RemoteException;

    byte[] chocePinKey(byte keyType, byte keyIndex, byte[] random, byte[] mac) throws RemoteException;

    boolean loadMainkey(int keyIndex, byte[] key, byte[] checkValue) throws RemoteException;

    boolean loadWorkKey(int mainKeyIndex, int keyType, int keyIndex, byte[] key, byte[] checkValue) throws RemoteException;

    void getMac(MacInfo info, IPinPadEncryptDataCallback callback) throws RemoteException;

    void disperseWkey(byte keyType, byte[] key, byte mainKeyIndex, byte keyIndex, IPinPadDownloadKeyCallback callback) throws RemoteException;

    void disperseMkey(byte[] key, byte keyIndex, IPinPadDownloadKeyCallback callback) throws RemoteException;

    /**
     * Fills out with the encrypted data and answers its length (or an error below 0).
     */
    int encryptByTdk(int keyIndex, int mode, byte algorithm, byte[] iv, byte[] input, byte[] out) throws RemoteException;

    void display(String firstLine, String secondLine, IPinPadDisplayCallback callback) throws RemoteException;
}
