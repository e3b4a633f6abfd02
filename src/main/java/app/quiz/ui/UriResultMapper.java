/*
 * One-argument adapter whose kind decides how its input reaches the wrapped inner function. Kinds
 * 1 and 2 wrap a non-null Uri in CustomUri and ignore null; kind 3 passes an EqualizerConfig on
 * after a null check; any kind other than 0 to 4 hands a Long on and returns inner's result; kinds
 * 0 and 4 also call inner with their input, and kind 4 returns inner's result.
 */
package app.quiz.ui;

import android.net.Uri;

import app.quran.reader.CustomUri;
import app.quran.reader.EqualizerConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UriResultMapper implements Function1 {
	public final int kind;
	public final Function1 inner;

	@Override
	public final Object invoke(final Object obj) {
		switch (kind) {
			case 0:
				I0.x_2 coordinates = (I0.x_2) obj;
				Intrinsics.checkNotNullParameter(coordinates, "coordinates");
				final r0.c_2 bounds = I0.l0_2.i(coordinates).q(coordinates, true);
				this.inner.invoke(bounds);
				return Unit.INSTANCE;
			case 1:
				Uri uri = (Uri) obj;
				if (uri != null) {
					this.inner.invoke(new CustomUri(uri));
				}
				return Unit.INSTANCE;
			case 2:
				Uri uri2 = (Uri) obj;
				if (uri2 != null) {
					this.inner.invoke(new CustomUri(uri2));
				}
				return Unit.INSTANCE;
			case 3:
				EqualizerConfig equalizerConfig = (EqualizerConfig) obj;
				Intrinsics.checkNotNullParameter(equalizerConfig, "it");
				this.inner.invoke(equalizerConfig);
				return Unit.INSTANCE;
			case 4:
				j0.f_2 snapshot = (j0.f_2) this.inner.invoke((j0.k_2) obj);
				synchronized (j0.n_2.c) {
					// This field update runs inside a synchronized block on that object, so two
					// callers cannot interleave it.
					j0.n_2.d = j0.n_2.d.e(snapshot.g());
				}
				return snapshot;
			default:
				Long value = (Long) obj;
				value.longValue();
				return this.inner.invoke(value);
		}
	}

	public UriResultMapper(Function1 inner, int kind) {
		this.kind = kind;
		this.inner = inner;
	}
}
