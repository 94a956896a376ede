/*
 * Coroutine body that sets the status bar color to the captured base color, with alpha taken from
 * a Compose State, and turns off light status-bar icons. create and invoke rebuild an instance
 * with the same controller, color and state, so each run reads the state's current value at that
 * moment. Each step is skipped when the controller lacks an insets controller or a window. The
 * body completes without suspending.
 */
package app.bottomsheet;

import android.view.Window;

import checks.KotlinChecks;

import colors.ColorUtils;

import insets.InsetsController;

import insetsimpl.InsetsControllerImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import results.ResultChecks;

import runtime.State;

import systemui.SystemBarsController;
import systemui.SystemBarsDefaults;

import transform.ColorTransform;

// Sets the status bar color from the base color and the current alpha state.
public final class StatusBarColorEffect extends SuspendLambda implements Function2 {
    public final SystemBarsController statusBarOwner;
    public final long backgroundColor;
    public final State colorState;

    public StatusBarColorEffect(SystemBarsController statusBarOwner, long backgroundColor, State colorState,
                         Continuation completion) {
        super(2, completion);
        this.statusBarOwner = statusBarOwner;
        this.backgroundColor = backgroundColor;
        this.colorState = colorState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StatusBarColorEffect(this.statusBarOwner, this.backgroundColor, this.colorState, completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultChecks.throwOnFailure(value);
        // colorState must hold a Number. For example, a value of 0.5 gives backgroundColor at half
        // alpha. The field itself keeps the base color, so repeated runs never compound the alpha.
        long backgroundColor = ColorUtils.withAlpha(this.backgroundColor, ((Number) this.colorState.getValue()).floatValue());
        ColorTransform colorTransform = SystemBarsDefaults.defaultColorTransform;
        SystemBarsController controller = this.statusBarOwner;
        controller.getClass();
        KotlinChecks.checkNotNullParameter(colorTransform, "transformColorForLightContent");
        InsetsController insetsController = controller.insetsController;
        // Light status-bar icons are switched off through the controller's implementation object
        // before the color is written.
        if (insetsController != null) {
            ((InsetsControllerImpl) insetsController.impl).setAppearanceLightStatusBars(false);
        }
        Window window = controller.window;
        if (window != null) {
            // The platform setter takes an int, so the long Compose color with the applied alpha
            // is converted first.
            window.setStatusBarColor(androidx.compose.ui.graphics.a_2.p(backgroundColor));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((StatusBarColorEffect) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
