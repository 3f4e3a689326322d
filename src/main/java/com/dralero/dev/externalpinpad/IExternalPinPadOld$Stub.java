/*
 * Server-side Binder dispatcher for the old external PIN pad interface. A concrete subclass
 * supplies the abstract pad operations, and onTransact unpacks each incoming Parcel, calls the
 * matching operation and packs its result into the reply. asInterface is the client entry point:
 * it returns the local object when caller and service share a process, and a proxy over the binder
 * otherwise. Arguments are read in the fixed order the caller wrote them, and callbacks arrive as
 * binders that are wrapped into their interfaces before the call.
 */
package com.dralero.dev.externalpinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IExternalPinPadOld$Stub extends Binder implements com.dralero.dev.externalpinpad.IExternalPinPadOld
{
  /**
   * Interface token checked by every pad transaction and used for local lookups in asInterface; it
   * must match on both ends of the binder.
   */
  public static final String DESCRIPTOR = "com.dralero.dev.externalpinpad.IExternalPinPadOld";
  /**
   * Transaction codes are the wire contract with remote callers; renumbering one would send a call
   * built with the old numbers to a different operation.
   */
  public static final int TRANSACTION_open = 1;
  public static final int TRANSACTION_close = 2;
  public static final int TRANSACTION_reset = 3;
  public static final int TRANSACTION_getPin = 4;
  public static final int TRANSACTION_stopGetPin = 5;
  public static final int TRANSACTION_getRandom = 6;
  public static final int TRANSACTION_setUID = 7;
  public static final int TRANSACTION_setPSW = 8;
  public static final int TRANSACTION_releasePinPad = 9;
  public static final int TRANSACTION_getPinPadVersion = 10;
  public static final int TRANSACTION_chocePinKey = 11;
  public static final int TRANSACTION_loadMainkey = 12;
  public static final int TRANSACTION_loadWorkKey = 13;
  public static final int TRANSACTION_getMac = 14;
  public static final int TRANSACTION_disperseWkey = 15;
  public static final int TRANSACTION_disperseMkey = 16;
  public static final int TRANSACTION_encryptByTdk = 17;
  public static final int TRANSACTION_display = 18;

  public IExternalPinPadOld$Stub()
  {
    // Registers this object under DESCRIPTOR so that queryLocalInterface in the same process
    // returns it directly instead of a proxy.
    attachInterface(this, DESCRIPTOR);
  }

  public static com.dralero.dev.externalpinpad.IExternalPinPadOld asInterface(IBinder objBinder) {
    // A null binder yields a null interface rather than a proxy.
    if (objBinder == null) {
      return null;
    }
    IInterface iin = objBinder.queryLocalInterface(DESCRIPTOR);
    // A local hit means the service lives in this process, so calls skip parceling entirely.
    if ((iin != null) && (iin instanceof com.dralero.dev.externalpinpad.IExternalPinPadOld)) {
      return (com.dralero.dev.externalpinpad.IExternalPinPadOld)iin;
    }
    return new IExternalPinPadOld$Stub$Proxy(objBinder);
  }

  public IBinder asBinder()
  {
    return this;
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
  {
    switch (code)
    {
    // Interface-descriptor query code (IBinder.INTERFACE_TRANSACTION); it is answered with the
    // token alone and performs no enforceInterface check.
    case 1598968902:
      reply.writeString(DESCRIPTOR);
      return true;
    case TRANSACTION_open: {
      // enforceInterface throws SecurityException when the caller's token differs, so a mismatched
      // client fails before any pad operation runs.
      data.enforceInterface(DESCRIPTOR);
      boolean _result = open();
      reply.writeNoException();
      // Booleans travel as int 1 or 0, written after the no-exception header; that order is what
      // the reading side expects.
      reply.writeInt(_result ? 1 : 0);
      return true;
    }
    case TRANSACTION_close: {
      data.enforceInterface(DESCRIPTOR);
      boolean _result = close();
      reply.writeNoException();
      reply.writeInt(_result ? 1 : 0);
      return true;
    }
    case TRANSACTION_reset: {
      data.enforceInterface(DESCRIPTOR);
      boolean _result = reset();
      reply.writeNoException();
      reply.writeInt(_result ? 1 : 0);
      return true;
    }
    case TRANSACTION_getPin: {
      data.enforceInterface(DESCRIPTOR);
      boolean _arg0 = 0 != data.readInt();
      // A presence int comes before the PinInfo: 0 gives null, and any other value means the
      // object's fields follow in the parcel.
      PinInfo _arg1;
      if (0 != data.readInt())
        _arg1 = PinInfo.CREATOR.createFromParcel(data);
      else {
        _arg1 = null;
      }
      // The callback binder is wrapped through its own Stub.asInterface; getPin returns nothing
      // here, so the reply holds only the no-exception header.
      getPin(_arg0, _arg1, IPinPadInputPinCallback$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    }
    case TRANSACTION_stopGetPin:
      data.enforceInterface(DESCRIPTOR);
      stopGetPin();
      reply.writeNoException();
      return true;
    case TRANSACTION_getRandom: {
      data.enforceInterface(DESCRIPTOR);
      byte[] _result = getRandom();
      reply.writeNoException();
      reply.writeByteArray(_result);
      return true;
    }
    case TRANSACTION_setUID: {
      data.enforceInterface(DESCRIPTOR);
      boolean _result = setUID(data.createByteArray());
      reply.writeNoException();
      reply.writeInt(_result ? 1 : 0);
      return true;
    }
    case TRANSACTION_setPSW: {
      data.enforceInterface(DESCRIPTOR);
      boolean _result = setPSW(data.readInt(), data.createByteArray());
      reply.writeNoException();
      reply.writeInt(_result ? 1 : 0);
      return true;
    }
    case TRANSACTION_releasePinPad: {
      data.enforceInterface(DESCRIPTOR);
      // Arguments are consumed strictly left to right: two byte arrays, one byte, then two more
      // arrays; any other write order on the caller's side would misread them.
      byte[] _result = releasePinPad(data.createByteArray(), data.createByteArray(), data.readByte(), data.createByteArray(), data.createByteArray());
      reply.writeNoException();
      reply.writeByteArray(_result);
      return true;
    }
    case TRANSACTION_getPinPadVersion: {
      data.enforceInterface(DESCRIPTOR);
      byte[] _result = getPinPadVersion();
      reply.writeNoException();
      reply.writeByteArray(_result);
      return true;
    }
    case TRANSACTION_chocePinKey: {
      data.enforceInterface(DESCRIPTOR);
      // Two single bytes precede the two arrays, and writeByteArray also encodes a null result, as
      // length -1.
      byte[] _result = chocePinKey(data.readByte(), data.readByte(), data.createByteArray(), data.createByteArray());
      reply.writeNoException();
      reply.writeByteArray(_result);
      return true;
    }
    case TRANSACTION_loadMainkey: {
      data.enforceInterface(DESCRIPTOR);
      boolean _result = loadMainkey(data.readInt(), data.createByteArray(), data.createByteArray());
      reply.writeNoException();
      reply.writeInt(_result ? 1 : 0);
      return true;
    }
    case TRANSACTION_loadWorkKey: {
      data.enforceInterface(DESCRIPTOR);
      // Three ints are read before the two arrays, in parameter order.
      boolean _result = loadWorkKey(data.readInt(), data.readInt(), data.readInt(), data.createByteArray(), data.createByteArray());
      reply.writeNoException();
      reply.writeInt(_result ? 1 : 0);
      return true;
    }
    case TRANSACTION_getMac: {
      data.enforceInterface(DESCRIPTOR);
      // Same presence-int scheme as PinInfo: 0 means a null MacInfo.
      MacInfo _arg0;
      if (0 != data.readInt())
        _arg0 = MacInfo.CREATOR.createFromParcel(data);
      else {
        _arg0 = null;
      }
      getMac(_arg0, IPinPadEncryptDataCallback$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    }
    case TRANSACTION_disperseWkey:
      data.enforceInterface(DESCRIPTOR);
      // Wire order is byte, array, byte, byte, then the callback binder; no reply value is
      // written.
      disperseWkey(data.readByte(), data.createByteArray(), data.readByte(), data.readByte(), IPinPadDownloadKeyCallback$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case TRANSACTION_disperseMkey:
      data.enforceInterface(DESCRIPTOR);
      disperseMkey(data.createByteArray(), data.readByte(), IPinPadDownloadKeyCallback$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case TRANSACTION_encryptByTdk: {
      data.enforceInterface(DESCRIPTOR);
      int _arg0 = data.readInt();
      int _arg1 = data.readInt();
      byte _arg2 = data.readByte();
      byte[] _arg3 = data.createByteArray();
      byte[] _arg4 = data.createByteArray();
      int _arg5_length = data.readInt();
      // output buffer sized by the caller; a negative length means no buffer
      byte[] _arg5 = null;
      // Lengths above 1000000 are rejected before allocation, so a corrupt length cannot force a
      // huge array; for example, 2000000 throws BadParcelableException, while 16 allocates a
      // 16-byte buffer.
      if (_arg5_length > 1000000) {
        throw new android.os.BadParcelableException("Array too large: " + _arg5_length);
      }
      if (_arg5_length >= 0) {
        _arg5 = new byte[_arg5_length];
      }
      // The implementation fills _arg5 in place; after the int result the buffer is written back
      // so the caller can read the output, and a null buffer goes out as a null array.
      int _result = encryptByTdk(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
      reply.writeNoException();
      reply.writeInt(_result);
      reply.writeByteArray(_arg5);
      return true;
    }
    case TRANSACTION_display: {
      data.enforceInterface(DESCRIPTOR);
      // Both strings are read before the callback binder, matching the caller's write order.
      String _arg0 = data.readString();
      String _arg1 = data.readString();
      display(_arg0, _arg1, IPinPadDisplayCallback$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    }
    }
    // Unrecognised codes fall through to Binder's default handling.
    return super.onTransact(code, data, reply, flags);
  }
}
