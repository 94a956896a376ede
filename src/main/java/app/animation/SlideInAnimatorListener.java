package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.view.View;

/**
 * Firebase In-App Messaging's slide-in (its animator's listener, shrunk into this class): once the
 * view has jumped to its start offset, it slides back into place while fading in, over the
 * platform's long animation time.
 */
public final class SlideInAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final Application application;

    public SlideInAnimatorListener(View view, Application application) {
        this.view = view;
        this.application = application;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Targets zero translation and full opacity, undoing both the start offset and the
        // transparency.
        view.animate()
                .translationX(0)
                .translationY(0)
                .alpha(1.0f)
                .setDuration(application.getResources().getInteger(android.R.integer.config_longAnimTime))
                .setListener(null);
    }
}
