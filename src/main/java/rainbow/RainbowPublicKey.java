/*
 * Public counterpart holding a variable count, two matrices and a vector. equals and hashCode use
 * all four fields, and getEncoded produces the DER bytes of a SubjectPublicKeyInfo with the
 * Rainbow identifier.
 */
package rainbow;

import asn1.NullValue;

import encoding.AlgorithmOids;
import encoding.RainbowPublicKeyData;

import hashing.ArrayHashing;

import java.security.PublicKey;

import service.ServiceClient;

import x509.AlgorithmIdentifier;
import x509.SubjectPublicKeyInfo;

/**
 * A Rainbow public key, encoded in X.509 form.
 *
 */
public final class RainbowPublicKey
		implements PublicKey {
	public final int numVars;
	public final short[][] matrixA;
	public final short[][] matrixB;
	public final short[] vector;


	/**
	 * Arrays are kept as passed, without copying.
	 */
	public RainbowPublicKey(int numVars, short[][] A, short[][] B, short[] c) {
		this.numVars = numVars;
		matrixA = A;
		matrixB = B;
		vector = c;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == null || !(other instanceof RainbowPublicKey)) {
			return false;
		}

		RainbowPublicKey otherKey = (RainbowPublicKey) other;

		// The cheap checks come first: a differing variable count or matrixA ends the comparison
		// before any copying.
		if (numVars != otherKey.numVars || !ServiceClient.equalMatrices(matrixA, otherKey.matrixA)) {
			return false;
		}

		// The other key's matrix and vector are compared as copies.
		short[][] otherB = new short[otherKey.matrixB.length][];
		for (int i = 0; i < otherB.length; i++) {
			// Each row is cloned individually; a null row stays null, and a null vector is passed
			// on as null.
			otherB[i] = otherKey.matrixB[i] != null ? otherKey.matrixB[i].clone() : null;
		}
		return ServiceClient.equalMatrices(matrixB, otherB)
				&& ServiceClient.equalVectors(vector, otherKey.vector != null ? otherKey.vector.clone() : null);
	}

	@Override
	public final String getAlgorithm() {
		return "Rainbow";
	}

	@Override
	public final byte[] getEncoded() {
		RainbowPublicKeyData pubKey = new RainbowPublicKeyData(numVars, matrixA, matrixB, vector);
		AlgorithmIdentifier algId = new AlgorithmIdentifier(AlgorithmOids.rainbow, NullValue.INSTANCE);

		byte[] res = null;
		try {
			res = new SubjectPublicKeyInfo(algId, pubKey).encode("DER");
		} catch (Exception e) {}
		// Null when construction or DER encoding throws any exception.
		return res;
	}

	@Override
	public final String getFormat() {
		return "X.509";
	}

	@Override
	public final int hashCode() {
		// For example, numVars 3 starts the hash at 3, which becomes 111 before matrixA's hash is
		// added. Each later field repeats the multiply-by-37 step.
		int hash = numVars;
		hash *= 37;
		hash += ArrayHashing.hashMatrix(matrixA);
		hash *= 37;
		hash += ArrayHashing.hashMatrix(matrixB);
		hash *= 37;
		hash += ArrayHashing.hashVector(vector);
		return hash;
	}
}
