/*
 * Handles the step after a session sync. A failed c0_2.m ends the sheet. On success the code picks
 * between the path for devices without a web handler and the launch of the auth flow, and any
 * launch state built by q_2 goes to c.b.
 */
package app.dordevik.actions

import android.content.Intent
import android.net.Uri
import com.stripe.android.financialconnections.FinancialConnectionsSheetState
import com.stripe.android.financialconnections.FinancialConnectionsSheetViewModel
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetActivityResult
import ei.c0_2
import gh.v0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SynchronizeSessionCoroutine(
    private val viewModel: FinancialConnectionsSheetViewModel,
    private val state: FinancialConnectionsSheetState,
) {

    /**
     * Synchronizes the FC session and opens the auth flow.
     *
     * If synchronizing fails:
     *   -> sheet finishes with [FinancialConnectionsSheetActivityResult.Failed]
     * If no activity can open a web link, the no-browser path is launched instead.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke() {
        runCatching {
            // The cast to c0_2 is unchecked at compile time, so a different runtime type throws
            // ClassCastException inside runCatching and ends in the Failed result.
            val synchronize = viewModel.g
            (synchronize.c as c0_2).m(synchronize.a.a, synchronize.b)
        }.onFailure { e ->
            FinancialConnectionsSheetViewModel.i(
                viewModel,
                state,
                FinancialConnectionsSheetActivityResult.Failed(e)
            )
        }.onSuccess { synchronizeSessionResponse ->
            val m = viewModel.m
            // Asks the package manager from m.a whether any activity resolves a VIEW intent for a
            // bare https URI; a null from resolveActivity means none does.
            val b = Intent("android.intent.action.VIEW", Uri.parse("https://"))
                .resolveActivity(m.a.packageManager) != null
            val scope = viewModel.b
            if (!b) {
                scope.launch(block = s_2(viewModel, null) as suspend CoroutineScope.() -> Unit)
            } else {
                val manifest = synchronizeSessionResponse.a
                val n = viewModel.n
                // A non-null value from n.b.i() wins; only a null falls back to the manifest,
                // where v0_2.a returning false and K(manifest, 2) equal to "treatment" gives true,
                // and anything else gives false.
                val flowIsNativeFinancialConnectionSession = n.b.i() ?: run {
                    // both checks run, as the experiment lookup is always made
                    val disabled = v0_2.a(manifest)
                    val inTreatment = ki.c_2.K(manifest, 2) == "treatment"
                    !disabled && inTreatment
                }
                // This coroutine starts before the b0 check, so it runs whether or not a launch
                // state is built.
                scope.launch(
                    block = y_2(viewModel, synchronizeSessionResponse, null) as suspend CoroutineScope.() -> Unit
                )
                if (synchronizeSessionResponse.a.b0 == null) {
                    viewModel.g(z_2(viewModel))
                } else {
                    // true maps to NONE and false to ON_EXTERNAL_ACTIVITY, and the same flag is
                    // passed to q_2 unchanged.
                    val nativeFinancialConnectionSession =
                        if (flowIsNativeFinancialConnectionSession) {
                            FinancialConnectionsSheetState.a_2.NONE
                        } else {
                            FinancialConnectionsSheetState.a_2.ON_EXTERNAL_ACTIVITY
                        }
                    val launchState = com.stripe.android.financialconnections.q_2(
                        synchronizeSessionResponse,
                        nativeFinancialConnectionSession,
                        flowIsNativeFinancialConnectionSession
                    )
                    viewModel.c.b(launchState)
                }
            }
        }
    }
}
