/*
 * Checks that every method of b, called on the object that b.a.a builds around a Receiver, reaches
 * the same-named overload of the receiver with the same argument, and that the result carries the
 * binder of the receiver's own answer. Receiver logs each call as a string and keeps its latest
 * answer, so after call i the loop compares log entry i and that answer. The calls and expected
 * strings are parallel arrays matched by index.
 */
package com.google.android.gms.maps.model.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class bTest {

	/** Records each call it receives and answers with a new IObjectWrapper. */
	private static final class Receiver extends b.a {
		final List<String> calls = new ArrayList<>();
		IObjectWrapper result;

		private IObjectWrapper answer(String call) {
			calls.add(call);
			// A new wrapper for each call means the binder check passes only if the returned
			// object belongs to this call's answer, not an earlier one.
			result = new IObjectWrapper.Stub() {
			};
			return result;
		}

		@Override public IObjectWrapper a(int i) { return answer("a(int) " + i); }
		@Override public IObjectWrapper a() { return answer("a()"); }
		@Override public IObjectWrapper a(String str) { return answer("a(String) " + str); }
		/**
		 * A bitmap is logged by its size, so 3 by 2 gives 3x2, and a null bitmap logs as null.
		 */
		@Override public IObjectWrapper a(Bitmap bitmap) { return answer("a(Bitmap) " + (bitmap == null ? null : bitmap.getWidth() + "x" + bitmap.getHeight())); }
		@Override public IObjectWrapper c(String str) { return answer("c(String) " + str); }
		@Override public IObjectWrapper b(String str) { return answer("b(String) " + str); }
		@Override public IObjectWrapper a(float f) { return answer("a(float) " + f); }
		/**
		 * The receiver is its own binder, which is what b.a.a is handed.
		 */
		@Override public IBinder asBinder() { return this; }
	}

	private interface Call {
		IObjectWrapper on(b proxy) throws Exception;
	}

	@Test
	public void eachCallReachesTheSameMethodAndReturnsItsBinder() throws Exception {
		Receiver receiver = new Receiver();
		b proxy = b.a.a(receiver);
		Call[] calls = { p -> p.a(7), p -> p.a(), p -> p.a("x"), p -> p.b("y"), p -> p.c("z"),
				p -> p.a(1.5f), p -> p.a(Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888)), p -> p.a((Bitmap) null) };
		String[] expected = { "a(int) 7", "a()", "a(String) x", "b(String) y", "c(String) z",
				"a(float) 1.5", "a(Bitmap) 3x2", "a(Bitmap) null" };
		for (int i = 0; i < calls.length; i++) {
			IObjectWrapper returned = calls[i].on(proxy);
			assertEquals(expected[i], receiver.calls.get(i));
			// Binders are compared rather than wrappers, since the returned wrapper may be another
			// object around the same binder.
			assertSame(receiver.result.asBinder(), returned.asBinder());
		}
		// The test requires a null binder to give null.
		assertNull(b.a.a((IBinder) null));
	}
}
