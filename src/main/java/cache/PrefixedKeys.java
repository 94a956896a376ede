/*
 * Builds cache keys by checking that a value's string form is only letters and digits, then
 * prefixing it. Prefix "user" turns 42 into "user_42", while "a-b" throws.
 */
package cache;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class PrefixedKeys implements KeyScheme {

	public static final Pattern KEY_PATTERN = Pattern.compile("^[\\p{L}\\p{N}]+$");

	public final String keyPrefix;

	public PrefixedKeys(String keyPrefix) {
		this.keyPrefix = keyPrefix.concat("_");
	}

	public final String toKey(Object returnValue) {
		var k = returnValue.toString();
		if (!KEY_PATTERN.matcher(k).matches()) {
			throw new IllegalArgumentException(Intrinsics.stringPlus("Invalid key: ", k));
		}
		return this.keyPrefix + returnValue;
	}

}
