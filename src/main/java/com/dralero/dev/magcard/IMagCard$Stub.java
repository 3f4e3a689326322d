/*
 * Server-side Binder dispatcher for the magnetic card interface. onTransact unpacks each call,
 * invokes the abstract operation a concrete subclass implements and writes its result to the
 * reply, while asInterface returns the local object in-process or a proxy for a remote binder. A
 * swipe runs either with a listener binder or synchronously, returning a BinderRet.
 */
package com.dralero.dev.magcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

public abstract class IMagCard$Stub extends Binder implements com.dralero.dev.magcard.IMagCard
{
  public static final String DESCRIPTOR = "com.dralero.dev.magcard.IMagCard";
  public static final int TRANSACTION_swipe = 1;
  public static final int TRANSACTION_swipeSync = 2;
  public static final int TRANSACTION_cancel = 3;
  public static final int TRANSACTION_setPromptTone = 4;
  public static final int TRANSACTION_getSwipeCardSpeed = 5;

  public IMagCard$Stub()
  {
    attachInterface(this, DESCRIPTOR);
  }

  public static com.dralero.dev.magcard.IMagCard asInterface(IBinder objBinder)
  {
    if (objBinder == null) {
      return null;
    }
    IInterface iin = objBinder.queryLocalInterface(DESCRIPTOR);
    // A local implementation is returned as is, so same-process callers avoid parceling.
    if ((iin != null) && ((iin instanceof com.dralero.dev.magcard.IMagCard))) {
      return (com.dralero.dev.magcard.IMagCard)iin;
    }
    return new IMagCard$Stub$Proxy(objBinder);
  }

  public IBinder asBinder()
  {
    return this;
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
  {
    switch (code)
    {
    case 1598968902:
      reply.writeString(DESCRIPTOR);
      return true;
    case TRANSACTION_swipe: {
      data.enforceInterface(DESCRIPTOR);
      // A leading presence int selects null (0) or a MagCardCmd read from the bytes that follow.
      MagCardCmd _arg0;
      if (0 != data.readInt())
        _arg0 = MagCardCmd.CREATOR.createFromParcel(data);
      else {
        _arg0 = null;
      }
      // The listener binder follows the command on the wire; no return value is written for swipe.
      swipe(_arg0, IOnSwipedListener$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    }
    case TRANSACTION_swipeSync: {
      data.enforceInterface(DESCRIPTOR);
      MagCardCmd _arg0;
      if (0 != data.readInt())
        _arg0 = MagCardCmd.CREATOR.createFromParcel(data);
      else {
        _arg0 = null;
      }
      BinderRet _result = swipeSync(_arg0);
      reply.writeNoException();
      // A null BinderRet is sent as a lone 0; otherwise 1 is written and then the object, with
      // flag 1 (Parcelable.PARCELABLE_WRITE_RETURN_VALUE) because it is a return value.
      if (_result != null) {
        reply.writeInt(1);
        _result.writeToParcel(reply, 1);
      } else {
        reply.writeInt(0);
      }
      return true;
    }
    case TRANSACTION_cancel: {
      data.enforceInterface(DESCRIPTOR);
      boolean _result = cancel();
      reply.writeNoException();
      reply.writeInt(_result ? 1 : 0);
      return true;
    }
    case TRANSACTION_setPromptTone: {
      data.enforceInterface(DESCRIPTOR);
      // The tone flag arrives as an int, and any nonzero value means true.
      boolean _result = setPromptTone(0 != data.readInt());
      reply.writeNoException();
      reply.writeInt(_result ? 1 : 0);
      return true;
    }
    case TRANSACTION_getSwipeCardSpeed: {
      data.enforceInterface(DESCRIPTOR);
      int _result = getSwipeCardSpeed();
      reply.writeNoException();
      reply.writeInt(_result);
      return true;
    }
    }
    return super.onTransact(code, data, reply, flags);
  }
}
