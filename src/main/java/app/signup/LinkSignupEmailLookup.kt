package app.signup

import com.stripe.android.financialconnections.features.networkinglinksignup.NetworkingLinkSignupViewModel

import kotlinx.coroutines.delay

class LinkSignupEmailLookup(private val viewModel: NetworkingLinkSignupViewModel, private val email: String) {
    // Waits a shorter time for addresses ending in ".com" before looking them up.
    suspend fun lookup(): Any? {
        // The match is case-sensitive, so ".COM" waits 1000 ms; cancelling during the wait skips
        // the lookup.
        delay(if (email.endsWith(".com", false)) 300L else 1000L)
        return viewModel.emailLookup.lookup(email)
    }
}
