/*
 * Orders comparables by their own compareTo after rejecting null arguments. reversed returns the
 * ReverseOrder singleton, so reversing twice gives back NaturalOrder.INSTANCE.
 */
package comparators;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class NaturalOrder implements Comparator<Comparable<Object>> {
	public static final NaturalOrder INSTANCE = new NaturalOrder();

	@Override
	public final int compare(final Comparable<Object> a, final Comparable<Object> b) {
		Intrinsics.checkNotNullParameter(a, "a");
		Intrinsics.checkNotNullParameter(b, "b");

		return a.compareTo(b);
	}

	@Override
	public final Comparator<Comparable<Object>> reversed() {
		return ReverseOrder.INSTANCE;
	}
}
