/*
 * Serves as a function from a back stack entry to a transition, choosing by kind and by
 * stateHolder.isPopping among four lookup tables keyed by each item's E. Kind 0 reads the
 * destination from c() and casts fallback results to p0_2; other kinds read it from a() and cast
 * to q0_2.
 */
package app.navigation

import i4.k_2
import app.ui2.p0_2
import app.ui2.q0_2
import app.ui2.t_2
import sc.e_2

/**
 * Picks a transition (enter for kind 0, exit otherwise) from the first destination in the
 * hierarchy that has one registered, else from the matching fallback.
 */
class NavTransitionSelector(
    private val stateHolder: NavigatorState,
    private val fallbackWhenPopping: (t_2) -> Any?,
    private val fallback: (t_2) -> Any?,
    private val kind: Int,
) : (t_2) -> Any? {

    override fun invoke(navBackStackEntry: t_2): Any? = when (kind) {
        0 -> {
            val destination = (navBackStackEntry.c() as k_2).b as AnimatedDestination
            // isPopping is read on every call, so one selector switches tables as that state
            // changes.
            if (stateHolder.isPopping.value as Boolean) {
                // The first item from e_2.E whose table entry returns non-null wins; only when all
                // miss does fallbackWhenPopping run.
                e_2.E(destination).firstNotNullOfOrNull {
                    transitionMapLeft[it.E]?.invoke(navBackStackEntry)
                } ?: fallbackWhenPopping(navBackStackEntry) as p0_2?
            } else {
                e_2.E(destination).firstNotNullOfOrNull {
                    leftTransitionFallbacks[it.E]?.invoke(navBackStackEntry)
                } ?: fallback(navBackStackEntry) as p0_2?
            }
        }
        else -> {
            // Exit kinds take the destination from a() rather than c().
            val destination = (navBackStackEntry.a() as k_2).b as AnimatedDestination
            if (stateHolder.isPopping.value as Boolean) {
                e_2.E(destination).firstNotNullOfOrNull {
                    transitionMapRight[it.E]?.invoke(navBackStackEntry)
                } ?: fallbackWhenPopping(navBackStackEntry) as q0_2?
            } else {
                e_2.E(destination).firstNotNullOfOrNull {
                    rightTransitionFallbacks[it.E]?.invoke(navBackStackEntry)
                } ?: fallback(navBackStackEntry) as q0_2?
            }
        }
    }
}
