/*
 * Compares two objects by each selector in turn and returns the first nonzero result. With no
 * selectors, or when every selector ties, it returns 0.
 */
package comparators;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SelectorComparator<T> implements Comparator<T> {
	public final Function1<T, Comparable<?>>[] selectors;

	public SelectorComparator(final Function1<T, Comparable<?>>[] selectors) {
		this.selectors = selectors;
	}

	@Override
	public final int compare(final T a, final T b) {
		Intrinsics.checkNotNullParameter(selectors, "$selectors");
		for (final Function1<T, Comparable<?>> selector : selectors) {
			// compareValues treats null as less than any non-null value, so a missing selected
			// value sorts first.
			final int comparison = ComparisonsKt.compareValues(
					(Comparable) selector.invoke(a),
					(Comparable) selector.invoke(b));
			if (comparison != 0) {
				return comparison;
			}
		}
		return 0;
	}
}
