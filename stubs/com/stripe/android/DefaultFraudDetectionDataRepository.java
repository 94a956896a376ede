/*
 * Stand-in for Stripe's DefaultFraudDetectionDataRepository (stripe-android payments-core), which
 * fetches fraud-detection data from Stripe's servers when a configuration is set up. The code runs
 * the library's refresh block itself (RetrieveAccountBlock, the name the code gives that
 * compiler-made coroutine block); here it fetches nothing.
 */
package com.stripe.android;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DefaultFraudDetectionDataRepository {

    public static final class RetrieveAccountBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        public RetrieveAccountBlock(DefaultFraudDetectionDataRepository repository, Continuation<? super Unit> completion) {
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }

    public final CoroutineContext workContext;

    public DefaultFraudDetectionDataRepository(Context context, CoroutineContext workContext) {
        this.workContext = workContext;
    }
}
