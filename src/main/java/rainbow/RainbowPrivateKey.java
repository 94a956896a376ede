/*
 * Rainbow private key holding two matrix-vector pairs, vinegar indices and layer specs. equals and
 * hashCode both cover every field, and getEncoded wraps the fields in a PKCS#8 PrivateKeyInfo
 * tagged with the Rainbow algorithm identifier and NULL parameters.
 */
package rainbow;

import asn1.NullValue;

import encoding.AlgorithmOids;
import encoding.RainbowPrivateKeyData;

import hashing.ArrayHashing;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

import params.RainbowLayerSpec;

import pkcs.PrivateKeyInfo;

import service.ServiceClient;

import x509.AlgorithmIdentifier;

public final class RainbowPrivateKey implements PrivateKey {
	public final short[][] matrixA;
	public final short[] vectorB;
	public final short[][] matrixC;
	public final short[] vectorD;
	public final int[] vinegarIndices;
	public final RainbowLayerSpec[] layers;

	/**
	 * Arrays are stored as given, not copied, so later changes by the caller show through this
	 * key.
	 */
	public RainbowPrivateKey(short[][] A1inv, short[] b1, short[][] A2inv, short[] b2, int[] vi, RainbowLayerSpec[] layers) {
		matrixA = A1inv;
		vectorB = b1;
		matrixC = A2inv;
		vectorD = b2;
		vinegarIndices = vi;
		this.layers = layers;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == null || !(other instanceof RainbowPrivateKey)) {
			return false;
		}

		boolean rv = true;
		RainbowPrivateKey otherKey = (RainbowPrivateKey) other;

		// Matrices and vectors are compared through ServiceClient and vinegar indices by
		// Arrays.equals. The results are ANDed into rv rather than returning early.
		rv &= ServiceClient.equalMatrices(matrixA, otherKey.matrixA)
				&& ServiceClient.equalMatrices(matrixC, otherKey.matrixC) && ServiceClient.equalVectors(vectorB, otherKey.vectorB)
				&& ServiceClient.equalVectors(vectorD, otherKey.vectorD)
				&& Arrays.equals(vinegarIndices, otherKey.vinegarIndices);

		// A differing layer count returns false before the loop, which indexes both layer arrays
		// with the same i.
		if (layers.length != otherKey.layers.length) {
			return false;
		}
		for (int i = layers.length - 1; i >= 0; i--) {
			rv &= layers[i].equals(otherKey.layers[i]);
		}
		return rv;
	}

	@Override
	public final String getAlgorithm() {
		return "Rainbow";
	}

	@Override
	public final byte[] getEncoded() {
		RainbowPrivateKeyData privKey = new RainbowPrivateKeyData(matrixA, vectorB, matrixC, vectorD,
				vinegarIndices, layers);

		byte[] res = null;
		try {
			AlgorithmIdentifier algId = new AlgorithmIdentifier(AlgorithmOids.rainbow, NullValue.INSTANCE);
			PrivateKeyInfo pki = new PrivateKeyInfo(algId, privKey, null, null);
			res = pki.getEncoded();
		} catch (IOException e) {}
		// Null when building the encoding throws IOException.
		return res;
	}

	@Override
	public final String getFormat() {
		return "PKCS#8";
	}

	@Override
	public final int hashCode() {
		// Seeded with the layer count; each component is then folded in by multiplying by 37 and
		// adding its hash. Layers are folded last to first, the same order the equals loop uses.
		int hash = layers.length;
		hash *= 37;
		hash += ArrayHashing.hashMatrix(matrixA);
		hash *= 37;
		hash += ArrayHashing.hashVector(vectorB);
		hash *= 37;
		hash += ArrayHashing.hashMatrix(matrixC);
		hash *= 37;
		hash += ArrayHashing.hashVector(vectorD);
		hash *= 37;
		hash += ArrayHashing.hashInts(vinegarIndices);
		for (int i = layers.length - 1; i >= 0; i--) {
			hash *= 37;
			hash += layers[i].hashCode();
		}
		return hash;
	}
}
