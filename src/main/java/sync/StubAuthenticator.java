/*
 * Account authenticator that performs no real operation: addAccount and confirmCredentials return
 * null, and the other five overrides throw UnsupportedOperationException.
 */
package sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.os.Bundle;

public final class StubAuthenticator extends AbstractAccountAuthenticator {
    @Override
    public final Bundle editProperties(AccountAuthenticatorResponse response, String
            accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                             String authTokenType, String[] requiredFeatures, Bundle options) {
        // Unlike most operations here this one does not throw; callers get null instead of a
        // result Bundle.
        return null;
    }

    @Override
    public final Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
                                     Bundle options) {
        // Same behaviour as addAccount: no exception and no result Bundle.
        return null;
    }

    @Override
    public final Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String
            authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                    String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[]
            features) {
        throw new UnsupportedOperationException();
    }

    /**
     * super(null) passes no Context to the framework base class. The constructor is protected on a
     * final class, so only code in package sync can create one.
     */
    protected StubAuthenticator() {
        super(null);
    }
}
