/*
 * Works like the session lookup, but the value from i.a is split into two parts. The first part
 * fills the session slot of Completed and the second fills the token slot, while the first slot
 * stays null.
 */
package app.dordevik.actions

import com.stripe.android.financialconnections.FinancialConnectionsSheetState
import com.stripe.android.financialconnections.FinancialConnectionsSheetViewModel
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetActivityResult

internal class FetchTokenAndComplete(
    private val viewModel: FinancialConnectionsSheetViewModel,
    private val state: FinancialConnectionsSheetState
) {
    suspend fun invoke() {
        runCatching {
            // The result is destructured, so its type must provide component1 and component2.
            viewModel.i.a(state.e())
        }.onSuccess { (dordeVikSession, token) ->
            FinancialConnectionsSheetViewModel.i(
                viewModel,
                state,
                FinancialConnectionsSheetActivityResult.Completed(null, dordeVikSession, token)
            )
        }.onFailure { e ->
            viewModel.g(o_2(viewModel, e))
        }
    }
}
