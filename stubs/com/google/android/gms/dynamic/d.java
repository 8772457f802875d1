// Stand-in for the object wrapper that the binder interface
// com.google.android.gms.maps.model.a.b returns from each of its calls: an IInterface whose
// binder can cross a Parcel, with only what b's proxy and receiving side use.
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface d extends IInterface {

	/** Receiving side: an implementation of b creates one of these to return. */
	public static abstract class a extends Binder implements d {

		private static final String DESCRIPTOR = "com.google.android.gms.dynamic.d";

		public a() {
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		/**
		 * Null for null; the binder's own d when it is one in this process; else a proxy d that
		 * holds the binder.
		 */
		public static d a(final IBinder binder) {
			if (binder == null) return null;
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof d) return (d) local;
			return new d() {
				@Override
				public IBinder asBinder() {
					return binder;
				}
			};
		}
	}
}
