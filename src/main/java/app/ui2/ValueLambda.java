/*
 * A one-argument callback that returns X(argument, value) at index 0. Every other index returns
 * the captured value whatever the argument is.
 */
package app.ui2;

public final class ValueLambda extends en.k_2 implements dn.c_2 {
    public final int caseIndex;
    public final Object value;

    public ValueLambda(Object obj, int i) {
        super(1);
        this.caseIndex = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        final int index = this.caseIndex;
        final Object captured = this.value;
        switch (index) {
            case 0:
                result = rh.e_2.X(obj, captured);
                return result;
            // Cases 1 onward still cast and unbox the argument, so a non-Number throws
            // ClassCastException and null throws NullPointerException before the value is
            // returned.
            case 1:
                ((Number) obj).intValue();
                result = captured;
                return result;
            case 2:
                ((Number) obj).intValue();
                result = captured;
                return result;
            case 3:
                ((Number) obj).intValue();
                result = captured;
                return result;
            default:
                ((Number) obj).intValue();
                result = captured;
                return result;
        }
    }
}
