/*
 * Subclass of v_2 whose constructor always passes zero to its superclass.
 */
package crypto.codec;

import androidx.fragment.app.v_2;

public final class FragmentStub extends v_2 {
    protected FragmentStub() { super(0); }
}
