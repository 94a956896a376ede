/*
 * Orders comparables descending by calling compareTo with the arguments swapped, so compare(1, 2)
 * returns a positive value. reversed returns the NaturalOrder singleton.
 */
package comparators;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ReverseOrder implements Comparator<Comparable<Object>> {
	public static final ReverseOrder INSTANCE = new ReverseOrder();

	@Override
	public final int compare(final Comparable<Object> a, final Comparable<Object> b) {
		Intrinsics.checkNotNullParameter(a, "a");
		Intrinsics.checkNotNullParameter(b, "b");
		return b.compareTo(a);
	}

	@Override
	public final Comparator<Comparable<Object>> reversed() {
		return NaturalOrder.INSTANCE;
	}
}
