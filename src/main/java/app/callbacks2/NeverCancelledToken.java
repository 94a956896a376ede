/*
 * Cancellation token that reports no cancellation in every mode. When asked to register a cancel
 * listener it returns null and does not keep the listener. The mode is stored but gives the same
 * answers whatever its value.
 */
package app.callbacks2;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class NeverCancelledToken extends CancellationToken
{
    public final int mode;

    public NeverCancelledToken(int conditional)
    {
        this.mode = conditional;
    }

    @Override
    public final boolean isCancellationRequested()
    {
        switch(this.mode)
        {
            default:
                return false;
            case 0:
                return false;
            case 1:
                return false;
        }
    }

    @Override
    public final CancellationToken onCanceledRequested(OnTokenCanceledListener onTokenCanceledListener)
    {
        switch(this.mode)
        {
            default:
                return null;
            case 0:
                return null;
            case 1:
                return null;

        }
    }
}
