/*
 * Toggles the activity's options layout as the legal-information scroll view scrolls. The options
 * are hidden when the given button becomes visible and shown again once it is out of view.
 * optionsVisible holds the last applied state, so visibility is only changed on a transition.
 */
package app.callbacks2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.renlario.renlario.activities.LegalInformationActivity;

public final class LegalInfoScrollListener implements ViewTreeObserver.OnScrollChangedListener
{
    public final LegalInformationActivity activity;
    public final Button button;
    /**
     * Starts true, matching the options being shown before the first scroll event.
     */
    public Boolean optionsVisible;

    public LegalInfoScrollListener(LegalInformationActivity context, Button sender)
    {
        this.activity = context;
        this.button = sender;
        this.optionsVisible = Boolean.valueOf(true);
    }

    @Override
    public final void onScrollChanged()
    {
        boolean flag = true;
        Rect bounds = new Rect();
        this.activity.scrollView.getHitRect(bounds);
        // getLocalVisibleRect fills the rect with the button's visible area and returns whether
        // any part of it is visible. That return value alone drives the decision.
        if(( this.optionsVisible).booleanValue() && this.button.getLocalVisibleRect(bounds))
        {
            this.activity.optionsLayout.setVisibility(View.GONE);
            flag = false;
        }
        else
        {
            // This covers the two steady states: options shown with the button hidden, and options
            // hidden with the button visible. Both leave everything unchanged.
            if(this.optionsVisible.booleanValue() || this.button.getLocalVisibleRect(bounds))
            {
                return;
            }
            this.activity.optionsLayout.setVisibility(View.VISIBLE);
        }
        this.optionsVisible = Boolean.valueOf(flag);
    }
}
