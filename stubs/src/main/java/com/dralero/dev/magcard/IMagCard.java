/*
 * Stand-in for the dralero POS SDK's IMagCard (not served by any registry): the magnetic card
 * reader service, as IMagCard$Stub serves it.
 */
package com.dralero.dev.magcard;

import android.os.IInterface;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

public interface IMagCard extends IInterface {

    void swipe(MagCardCmd cmd, IOnSwipedListener listener) throws RemoteException;

    BinderRet swipeSync(MagCardCmd cmd) throws RemoteException;

    boolean cancel() throws RemoteException;

    boolean setPromptTone(boolean on) throws RemoteException;

    int getSwipeCardSpeed() throws RemoteException;
}
