/*
 * Defines a binder callback contract with three overloads that each deliver a status code, plus a
 * Stub that turns incoming transactions back into those calls and a Proxy that turns calls into
 * outgoing parcels. Transaction code 1 carries status, binder and Bundle, code 2 carries status
 * and Bundle, and code 3 carries status, binder and ConnectionInfo. Stub and Proxy must agree on
 * both the code numbers and the order fields are written and read, or the receiver will mis-parse
 * the parcel.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGmsCallbacks extends IInterface {
    void a(int statusCode, Bundle data) throws RemoteException;

    void a(int statusCode, IBinder service, Bundle data) throws RemoteException;

    void a(int statusCode, IBinder service, ConnectionInfo info) throws RemoteException;

    public static abstract class Stub extends com.google.android.gms.internal.stable.zzb implements IGmsCallbacks {
        public Stub() {
            super("com.google.android.gms.common.internal.IGmsCallbacks");
        }

        /**
         * A null binder yields null rather than a proxy.
         */
        public static IGmsCallbacks a(IBinder binder) {
            if (binder == null) {
                return null;
            }

            // queryLocalInterface returns the implementation itself when the binder lives in this
            // process, so same-process callers skip parceling entirely.
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsCallbacks");
            if (iInterface instanceof IGmsCallbacks) {
                return (IGmsCallbacks) iInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case reads fields in the same order the matching Proxy method writes them: the
            // int status first, then the binder, then the parcelable.
            switch (code) {
                case 1:
                    a(data.readInt(), data.readStrongBinder(), com.google.android.gms.internal.stable.zzc.a(data, Bundle.CREATOR));
                    break;
                case 2:
                    a(data.readInt(), com.google.android.gms.internal.stable.zzc.a(data, Bundle.CREATOR));
                    break;
                case 3:
                    a(data.readInt(), data.readStrongBinder(), com.google.android.gms.internal.stable.zzc.a(data, ConnectionInfo.CREATOR));
                    break;
                default:
                    // Unrecognised codes return false without writing anything to the reply.
                    return false;
            }
            // The no-exception marker is written only after a recognised code has been dispatched.
            reply.writeNoException();
            return true;
        }

        public static class Proxy extends com.google.android.gms.internal.stable.zza implements IGmsCallbacks {
            Proxy(IBinder binder) {
                super(binder, "com.google.android.gms.common.internal.IGmsCallbacks");
            }

            @Override
            public void a(int statusCode, Bundle data) throws RemoteException {
                Parcel parcel = d();
                parcel.writeInt(statusCode);
                com.google.android.gms.internal.stable.zzc.a(parcel, data);
                // Code 2 must match the Stub's case 2, which reads just an int and a Bundle.
                b(2, parcel);
            }

            @Override
            public void a(int statusCode, IBinder service, Bundle data) throws RemoteException {
                Parcel parcel = d();
                parcel.writeInt(statusCode);
                parcel.writeStrongBinder(service);
                com.google.android.gms.internal.stable.zzc.a(parcel, data);
                // Code 1 pairs with the Stub's case 1, which reads the binder before the Bundle.
                b(1, parcel);
            }

            @Override
            public void a(int statusCode, IBinder service, ConnectionInfo info) throws RemoteException {
                Parcel parcel = d();
                parcel.writeInt(statusCode);
                parcel.writeStrongBinder(service);
                com.google.android.gms.internal.stable.zzc.a(parcel, info);
                b(3, parcel);
            }
        }
    }
}
