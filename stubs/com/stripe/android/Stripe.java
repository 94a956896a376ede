/*
 * Stand-in for Stripe's Stripe client (stripe-android payments-core), a billing service: no
 * payment is ever made here. The code runs the library's coroutine blocks itself; they keep the
 * names the code gives these compiler-made blocks:
 * - ConfirmPaymentBlock (confirmPayment): like the library, it starts the payment activity for
 *   result with request code 50000; the result reaches the activity's onActivityResult. The client
 *   keeps the client secret of the intent it was asked to confirm.
 * - ActivityResultData and ResultHandlerBlock (onPaymentResult): the payment intent of the result
 *   (its id and client secret those of the confirmed intent; the id is the secret's part before
 *   "_secret", as in the library's PaymentIntent.ClientSecret) is NOT succeeded (status
 *   RequiresPaymentMethod, with a last payment error), delivered to the callback's onSuccess on
 *   the main thread as the library does.
 * Only a test's own call to setPaymentsSucceedForTests(true) makes results succeeded.
 */
package com.stripe.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class Stripe {

    private static volatile boolean paymentsSucceed = false;

    /** For tests only: whether the payments confirmed from now on succeed. */
    public static void setPaymentsSucceedForTests(boolean succeed) {
        paymentsSucceed = succeed;
    }

    public static boolean getAdvancedFraudSignalsEnabled() {
        return true;
    }

    public static final class ConfirmPaymentBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        private final Stripe stripe;
        private final ComponentActivity activity;
        private final ConfirmPaymentIntentParams params;

        public ConfirmPaymentBlock(Stripe stripe, ComponentActivity activity, ConfirmPaymentIntentParams params,
                                   String stripeAccountId, Continuation<? super Unit> completion) {
            this.stripe = stripe;
            this.activity = activity;
            this.params = params;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            stripe.confirmedClientSecret = params.getClientSecret();
            activity.startActivityForResult(new Intent(), 50000);
            return Unit.INSTANCE;
        }
    }

    public static final class ActivityResultData {
        private final String clientSecret;

        public ActivityResultData(Stripe stripe, Intent data, Continuation<? super PaymentIntentResult> completion) {
            clientSecret = stripe.confirmedClientSecret;
        }

        PaymentIntentResult getPaymentIntentResult() {
            String id = clientSecret == null ? null : clientSecret.split("_secret")[0];
            if (paymentsSucceed) {
                return new PaymentIntentResult(new PaymentIntent(id, clientSecret, StripeIntent.Status.Succeeded, null));
            }
            return new PaymentIntentResult(new PaymentIntent(id, clientSecret, StripeIntent.Status.RequiresPaymentMethod,
                    new PaymentIntent.Error("payment_not_made", "No payment is made by this stand-in")));
        }
    }

    public static final class ResultHandlerBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        private final ActivityResultData resultData;
        private final ApiResultCallback<PaymentIntentResult> callback;

        public ResultHandlerBlock(ActivityResultData resultData, Stripe stripe,
                                  ApiResultCallback<PaymentIntentResult> callback, Continuation<? super Unit> completion) {
            this.resultData = resultData;
            this.callback = callback;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            final PaymentIntentResult result = resultData.getPaymentIntentResult();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
            return Unit.INSTANCE;
        }
    }

    public final CoroutineContext workContext = Dispatchers.getIO();
    public final String stripeAccountId;
    private String confirmedClientSecret;

    public Stripe(Context context, String publishableKey, String stripeAccountId) {
        this.stripeAccountId = stripeAccountId;
    }
}
