/*
 * Turns the input controller's values into a state flow in the view model's scope, starting at
 * null, and passes each value to a LinkSignupAccountHandler.
 */
package app.signup

import com.stripe.android.financialconnections.features.networkinglinksignup.NetworkingLinkSignupViewModel

import app.flow.DerivedFlow
import app.sharing.SharingDefaults

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

class LinkSignupAccountCollector(val viewModel: NetworkingLinkSignupViewModel, val parentState: LinkSignupState) {
    suspend fun collect() {
        // A state flow never completes, so this suspends until cancelled; collectLatest cancels
        // unfinished handling once a newer value arrives.
        DerivedFlow(parentState.inputController.valueFlow(), 3)
            .stateIn(viewModel.viewModelScope, SharingDefaults.started, null)
            .collectLatest(LinkSignupAccountHandler(viewModel))
    }
}
