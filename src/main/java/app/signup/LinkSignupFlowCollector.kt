/*
 * Turns the text controller's values into a state flow in the view model's scope, starting at
 * null, and passes each value to a SignupFieldHandler.
 */
package app.signup

import com.stripe.android.financialconnections.features.networkinglinksignup.NetworkingLinkSignupViewModel

import app.flow.DerivedFlow
import app.sharing.SharingDefaults
import app.signup.handlers.SignupFieldHandler

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

class LinkSignupFlowCollector(val viewModel: NetworkingLinkSignupViewModel, val parentState: LinkSignupState) {
    suspend fun collect() {
        // Suspends until cancelled, because a state flow never completes; a newer value cancels
        // any handling still running for the older one.
        DerivedFlow(parentState.textController.valueFlow(), 3)
            .stateIn(viewModel.viewModelScope, SharingDefaults.started, null)
            .collectLatest(SignupFieldHandler(viewModel, 1))
    }
}
