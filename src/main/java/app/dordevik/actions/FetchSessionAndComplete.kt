/*
 * Runs one suspend lookup through the view model and turns its outcome into the sheet's next step.
 * A value returned by h.a becomes the session of a Completed result, passed with the state to the
 * static i; any thrown error goes through m_2 to g.
 */
package app.dordevik.actions

import com.stripe.android.financialconnections.FinancialConnectionsSheetState
import com.stripe.android.financialconnections.FinancialConnectionsSheetViewModel
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetActivityResult

internal class FetchSessionAndComplete(
    private val viewModel: FinancialConnectionsSheetViewModel,
    private val state: FinancialConnectionsSheetState,
) {
    suspend fun invoke() {
        runCatching {
            viewModel.h.a(state.e())
        }.onSuccess { dordeVikSession ->
            FinancialConnectionsSheetViewModel.i(
                viewModel,
                state,
                FinancialConnectionsSheetActivityResult.Completed(null, dordeVikSession, null)
            )
        }.onFailure { e ->
            viewModel.g(m_2(viewModel, e))
        }
    }
}
