/*
 * Coroutine body that restyles the system navigation bar through a SystemBarsController. It turns
 * off light navigation-bar icons, enables contrast enforcement on API 29 and above, and sets the
 * bar color to ColorUtils.defaultBarColor. invoke creates a fresh instance bound to the same
 * controller and runs it at once. Nothing suspends, so each run completes in one step. Each window
 * step is skipped when the controller has no insets controller or no window.
 */
package app.bottomsheet;

import android.os.Build;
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

import systemui.SystemBarsController;
import systemui.SystemBarsDefaults;

import transform.ColorTransform;

// Resets the system navigation bar color, enforcing its contrast on API 29 and above.
public final class NavigationBarColorEffect extends SuspendLambda implements Function2 {
    public final SystemBarsController navBarOwner;

    public NavigationBarColorEffect(SystemBarsController navBarOwner,
                                    Continuation completion) {
        super(2, completion);
        this.navBarOwner = navBarOwner;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new NavigationBarColorEffect(this.navBarOwner, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        long navBarColor = ColorUtils.defaultBarColor;
        ColorTransform colorTransform = SystemBarsDefaults.defaultColorTransform;
        SystemBarsController controller = this.navBarOwner;
        controller.getClass();
        // colorTransform is used only in this null check; the bar color below is set without
        // passing through it.
        KotlinChecks.checkNotNullParameter(colorTransform, "transformColorForLightContent");
        InsetsController insetsController = controller.insetsController;
        if (insetsController != null) {
            ((InsetsControllerImpl) insetsController.impl).setAppearanceLightNavigationBars(false);
        }
        // setNavigationBarContrastEnforced exists only from API 29, so older devices skip it and
        // receive just the color.
        if (Build.VERSION.SDK_INT >= 29) {
            Window window = controller.window;
            if (window != null) {
                window.setNavigationBarContrastEnforced(true);
            }
        }
        Window window2 = controller.window;
        if (window2 != null) {
            // The platform setter takes an int, so the long Compose color is converted before the
            // call.
            window2.setNavigationBarColor(androidx.compose.ui.graphics.a_2.p(navBarColor));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        return ((NavigationBarColorEffect) create((CoroutineScope) p1, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }
}
