/*
 * Binder interface that delivers either an Account result or a boolean status result.
 */
package norleria;

import android.accounts.Account;
import android.os.IInterface;

public interface NorleRiaCallbacks extends IInterface {
    void onAccountResult(Account account);

    void onStatusResult(boolean status);
}
