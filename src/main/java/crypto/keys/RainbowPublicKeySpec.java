/*
 * KeySpec holding a public key as a variable count plus quadratic, linear and constant coefficient
 * arrays in public final fields.
 */
package crypto.keys;

import java.security.spec.KeySpec;

public final class RainbowPublicKeySpec implements KeySpec {
    public final int numVars;
    public final short[][] quadraticTerms;
    public final short[][] linearTerms;
    public final short[] constants;

    public RainbowPublicKeySpec(int numVars, short[][] quadraticTerms,
                                 short[][] linearTerms, short[] constants) {
        // References are stored without copying or checking sizes against numVars.
        this.numVars = numVars; this.quadraticTerms = quadraticTerms;
        this.linearTerms = linearTerms; this.constants = constants;
    }
}
