/*
 * Holds one input string and, depending on variant, applies it to a different target: variants 0–3
 * and 11 write it into semantics properties, 4 tests equality, 5 passes it to the argument's l
 * method, 6–10 return an updated ManualEntryState copy, and any other variant prefixes it to the
 * argument string. The variant is fixed at construction.
 */
package app.ui3

import com.renlario.renlario.R
import com.stripe.android.financialconnections.features.manualentry.ManualEntryState
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import r1.q_2
import r1.t_2

// Several single-argument callbacks share this class; [variant] selects which one runs.
class ManualEntryFieldHandler(
    @JvmField val input: String,
    @JvmField val variant: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    fun applyToState(state: ManualEntryState): ManualEntryState = when (variant) {
        // An empty account number gives the required error and more than 17 characters gives the
        // too-long error; otherwise the error is cleared to null.
        6 -> {
            val error = when {
                input.isEmpty() -> R.string.stripe_validation_account_required
                input.length > 17 -> R.string.stripe_validation_account_too_long
                else -> null
            }
            state.copy(accountNumberError = error)
        }
        7 -> {
            val error = when {
                input.isEmpty() -> R.string.stripe_validation_routing_required
                input.length != 9 -> R.string.stripe_validation_routing_too_short
                else -> {
                    val regex = Pattern.compile("^\\d{9}$")
                    // Weighted digit sum must be a multiple of 10.
                    val isValid = if (regex.matcher(input).matches()) {
                        var sum = 0
                        var multiplicand = 0
                        for (char in input) {
                            sum += char.digitToInt(10) * (p4.f_2.R.invoke(multiplicand) as Number).toInt()
                            multiplicand++
                        }
                        sum % 10 == 0
                    } else {
                        false
                    }
                    if (isValid) null else R.string.stripe_validation_no_us_routing
                }
            }
            state.copy(routingNumberError = error)
        }
        // Variants 8 and 9 store the raw input without validation; variant 10 falls through to the
        // phone number branch.
        8 -> state.copy(accountNumber = input)
        9 -> state.copy(routingNumber = input)
        else -> state.copy(phoneNumber = input)
    }

    fun applyToField(semantics: t_2) {
        when (variant) {
            0, 1 -> {
                q_2.c(semantics, input)
                q_2.d(semantics, 5)
            }
            2 -> {
                q_2.e(semantics, input)
            }
            3 -> {
                q_2.c(semantics, input)
            }
            else -> {
                val pattern = Pattern.compile("\\d")
                val matcher = pattern.matcher(input)
                val formatted = matcher.replaceAll("$0 ")
                q_2.c(semantics, formatted)
            }
        }
    }

    override fun invoke(argument: Any?): Any? = when (variant) {
        0, 1, 2, 3, 11 -> {
            applyToField(argument as t_2)
            Unit
        }
        4 -> (argument as String?) == input
        5 -> {
            val db = argument as q4.a_2
            db.l(input)
            null
        }
        // These variants return the new state, while the field variants return Unit.
        6, 7, 8, 9, 10 -> applyToState(argument as ManualEntryState)
        else -> {
            val line = argument as String
            input + line
        }
    }
}
