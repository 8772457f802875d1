/*
 * Marshals seven calls across a Binder boundary under the descriptor
 * com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate. A caller gets an
 * implementation from a(IBinder). That returns the object itself when the binder lives in this
 * process and registered the descriptor; otherwise it wraps the binder in Proxy. Proxy writes the
 * descriptor and one argument into a Parcel and sends it under a fixed transaction code. On the
 * receiving side, onTransact checks the descriptor, reads the argument in the same order, calls
 * the abstract method and writes back a binder. Both sides must agree on the codes 1 to 7 and on
 * the argument layout.
 */
package com.google.android.gms.maps.model.a;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface whose seven calls each return an IObjectWrapper built from the binder in the
 * reply. Every call blocks the caller until the remote side answers.
 */
public interface b extends IInterface {
    /**
     * Each declaration maps to a fixed transaction code: a(int) 1, a(String) 2, b(String) 3, a()
     * 4, a(float) 5, a(Bitmap) 6, c(String) 7. The declaration order differs from the code order,
     * so a new method needs an unused code added to both Proxy and onTransact.
     */
    IObjectWrapper a(int resourceId) throws RemoteException;

    IObjectWrapper a() throws RemoteException;

    IObjectWrapper a(String str) throws RemoteException;

    IObjectWrapper a(Bitmap bitmap) throws RemoteException;

    IObjectWrapper c(String str) throws RemoteException;

    /**
     * b(String) and c(String) share a(String)'s parameter type, and only the transaction code (3
     * and 7 against 2) tells the receiver which of the three to run.
     */
    IObjectWrapper b(String str) throws RemoteException;

    IObjectWrapper a(float f) throws RemoteException;

    /**
     * Receiving-side base class: a concrete subclass supplies the seven methods, and Binder hands
     * each incoming call to onTransact, which dispatches by code.
     */
    public static abstract class a extends Binder implements b {

        /**
         * Caller-side implementation around the remote binder. Every method follows the same
         * steps: obtain two parcels, write the interface token and then the argument, transact,
         * rethrow any remote exception, read the returned binder, and recycle both parcels in
         * finally.
         */
        private static final class Proxy implements b {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public final IBinder asBinder() {
                // Returns the wrapped remote binder, so handing this Proxy back across Binder
                // sends the original remote object rather than a new one.
                return this.remote;
            }

            public final IObjectWrapper a(int resourceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must equal the string that enforceInterface checks in onTransact;
                    // on a mismatch the receiver throws instead of running the call.
                    _data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    _data.writeInt(resourceId);
                    // Code 1 selects case 1 in onTransact, and flags 0 makes this a two-way call
                    // whose answer fills _reply.
                    this.remote.transact(1, _data, _reply, 0);
                    // Consumes the header the receiver wrote with writeNoException, or rethrows
                    // the exception it recorded there, before the binder is read.
                    _reply.readException();
                    return IObjectWrapper.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws, and neither parcel may be used after this.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public final IObjectWrapper a() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    // Code 4 carries only the interface token, so case 4 on the receiving side
                    // reads nothing more before calling a().
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    return IObjectWrapper.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public final IObjectWrapper a(String str) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    _data.writeString(str);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    return IObjectWrapper.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public final IObjectWrapper a(Bitmap bitmap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    // The 1 or 0 marker written here is what case 6 reads before deciding whether
                    // to unparcel a Bitmap, so a null bitmap arrives as null instead of being
                    // written.
                    if (bitmap != null) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    return IObjectWrapper.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public final IObjectWrapper c(String str) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    _data.writeString(str);
                    this.remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    return IObjectWrapper.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public final IObjectWrapper b(String str) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    _data.writeString(str);
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    return IObjectWrapper.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public final IObjectWrapper a(float value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    _data.writeFloat(value);
                    // Code 5; readFloat in case 5 must pair with this writeFloat, because reading
                    // any other type would misread the value.
                    remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    return IObjectWrapper.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Returns null for a null binder. An object found by queryLocalInterface is used directly,
         * with no parcelling; otherwise every call goes through a new Proxy.
         */
        public static b a(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
            if ((local != null) && ((local instanceof b)))
                return (b) local;
            return new Proxy(binder);
        }

        /**
         * Runs on a Binder thread for remote callers, so the seven methods may run concurrently.
         * Returning true tells Binder the code was handled, and codes outside 1 to 7 go to
         * Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                // Answers the descriptor query that a remote caller's getInterfaceDescriptor
                // sends, without reading any argument.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    return true;
                case 1: {
                    data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    IObjectWrapper result = a(data.readInt());
                    reply.writeNoException();
                    // A null result is written as a null binder instead of calling asBinder on it.
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    IObjectWrapper result = a(data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    IObjectWrapper result = b(data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    IObjectWrapper result = a();
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    IObjectWrapper result = a(data.readFloat());
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    // a leading non-zero int marks a parcelled bitmap
                    IObjectWrapper result = a(data.readInt() != 0
                            ? Bitmap.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                case 7: {
                    data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    IObjectWrapper result = c(data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
            }
        }
    }
}
