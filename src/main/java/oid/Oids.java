package oid;

import asn1.ObjectIdentifier;

/**
 * Object identifiers under the 1.3.14 arc.
 *
 */
public interface Oids {
	/**
	 * Interface fields are implicitly static and final; both are set, in order, when Oids is first
	 * initialized.
	 */
	ObjectIdentifier sha1Oid = createOids();

	// Creates the identifiers of the arc in order; only 1.3.14.3.2.26 is kept.
	static ObjectIdentifier createOids() {
		new ObjectIdentifier("1.3.14.3.2.2");
		new ObjectIdentifier("1.3.14.3.2.3");
		new ObjectIdentifier("1.3.14.3.2.4");
		new ObjectIdentifier("1.3.14.3.2.6");
		new ObjectIdentifier("1.3.14.3.2.7");
		new ObjectIdentifier("1.3.14.3.2.8");
		new ObjectIdentifier("1.3.14.3.2.9");
		new ObjectIdentifier("1.3.14.3.2.17");
		return new ObjectIdentifier("1.3.14.3.2.26");
	}

	/**
	 * initialize always returns true; the identifiers it builds are not stored.
	 */
	boolean initialized = initialize();

	static boolean initialize() {
		new ObjectIdentifier("1.3.14.3.2.27");
		new ObjectIdentifier("1.3.14.3.2.29");
		new ObjectIdentifier("1.3.14.7.2.1.1");

		return true;
	}
}
