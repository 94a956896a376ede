/*
 * Records the state of one panel, identified by a fixed panelId. It holds layout attributes,
 * content, decor and panel views, a menu with its presenter, a themed context, status flags and a
 * Bundle for saved menu state. All fields are public and mutable, and they start at Java defaults
 * except refreshMenuContent.
 */
package app.broadcast;

import android.os.Bundle;
import android.view.View;

import menus.MenuListPresenter;
import menus.MenuModel;
import theming.ThemedContext;

public final class PanelState {
    public int background;
    public int gravity;
    public int windowAnimations;
    public DialogContentLayout contentLayout;
    public View decorView;
    public View panelView;
    public MenuListPresenter menuPresenter;
    public MenuModel menu;
    public ThemedContext windowContext;
    public boolean isPrepared;
    public boolean isHandled;
    public boolean isOpen;
    public boolean isExpanded;
    public Bundle frozenMenuState;
    public final int panelId;
    public boolean refreshMenuContent;

    public PanelState(int panelId) {
        this.panelId = panelId;
        this.refreshMenuContent = false;
    }
}
