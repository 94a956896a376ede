/*
 * Wraps one payload object and, depending on an integer kind, acts as a window-insets listener, a
 * masked-text offset mapper, a key-to-edit-action mapper, a task completion handler or a spring
 * entry lookup. Each constructor sets kind and payload, and every callback switches on kind and
 * casts payload to the type that branch expects, so a mismatched pair fails with a
 * ClassCastException at call time. The same kind number means a different payload type in
 * different methods: kind 0 is a spring list for getEntry, a string for mapOffset, an insets
 * adapter for onApplyWindowInsets and a key filter for mapKeyEvent. Some instances chain to
 * others: the default key-mapping branch hands unmatched keys to a dispatcher held as payload, and
 * the kind 4 sign-up completion registers a new kind 3 dispatcher that wraps itself. Several
 * insets branches read, write or call members of the layout classes through LibraryState,
 * addressed by name as strings.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import textmask.TextSource;

import offset.OffsetMapper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl;
import com.renlario.renlario.activities.LoginActivity;
import com.renlario.renlario.activities.OrganizationDetailActivity;
import com.renlario.renlario.activities.OrganizationMessagesActivity;
import com.renlario.renlario.activities.SignupActivity;

import keymapping.EditAction;
import keymapping.KeyShortcuts;
import keymapping.KeyMapper;

import kotlin.ResultKt;

import delegate.InsetsAdapter;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import accessibility.ItemReference;
import accessibility.LegacyHelper;
import accessibility.ModernHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;


import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import app.callbacks2.ResetPasswordClickListener;
import app.callbacks2.SignupClickListener;

import spring.SpringGroup;
import spring.SpringEntry;
import spring.SpringProvider;
import spring.ItemLookup;

import callbacks.ViewInsetsListener;


import kotlin.collections.CollectionsKt;

import lambdas.Consumer2;

import reset.Resettable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.firebase.dynamiclinks.ShortDynamicLink;

import com.google.firebase.FirebaseApp;

import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;

import kotlin.jvm.functions.Function1;

import input.KeyEventWrapper;
import input.KeyEvents;
import input.KeyMatcher;

import androidx.core.graphics.Insets;


import androidx.core.util.ObjectsCompat;

import padding.PaddingState;

/**
 * One instance is normally used through only the interfaces its kind was built for; the other
 * methods either return constants or cast payload to a type it does not hold.
 */
public class TaggedDispatcher implements ViewInsetsListener, OffsetMapper, KeyMapper, OnApplyWindowInsetsListener,
        OnCompleteListener, ItemLookup, Consumer2, Resettable {

    // The type of 'payload' is determined by 'kind'.
    public int kind;
    public Object payload;

    /**
     * General-purpose constructor used by callers such as onComplete's kind 4 branch; the caller
     * is responsible for pairing kind with a payload of the type its callbacks will cast to.
     */
    public TaggedDispatcher(Object payload, int kind) {

        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Chooses the helper by API level: on Android O (API 26) and later the modern helper is used,
     * otherwise the legacy one, and either receives this dispatcher.
     */
    public TaggedDispatcher() {

        kind = 3;
        payload = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new ModernHelper(this) : new LegacyHelper(this);
    }

    /**
     * Builds one SpringEntry per provider index from 0 up to, but not including, size(), all
     * sharing f and A; the range size doubles as the list's initial capacity. With size 3 the list
     * holds entries for get(0), get(1) and get(2); with size 0 it is empty and any getEntry call
     * fails.
     */
    public TaggedDispatcher(float f, float A, SpringProvider receiver) {

        kind = 0;
        IntRange range = RangesKt.until(0, receiver.size());
        List springs = new ArrayList<SpringEntry>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator iterator = ((Iterable) range).iterator();
        while (((IntIterator) iterator).hasNext()) {
            int i = ((IntIterator) iterator).nextInt();
            springs.add(new SpringEntry(f, A, receiver.get(i)));
        }
        payload = springs;
    }

    /**
     * Stores a single entry, which getEntry returns for every index.
     */
    public TaggedDispatcher(float f, float A) {

        kind = 1;
        payload = new SpringEntry(f, A, 0.01f);
    }

    public TaggedDispatcher(SpringGroup springGroup) {

        kind = 2;
        payload = springGroup;
    }

    /**
     * The argument is ignored; kind stays at its default 0 and payload stays null.
     */
    public TaggedDispatcher(int i) {
    }

    /**
     * Only i2 and textHolder are kept; the long argument is not stored.
     */
    public TaggedDispatcher(long i, int i2, Object textHolder) {

        kind = i2;
        payload = textHolder;
    }

    /**
     * Returns the insets to pass on; only branch 3 consumes the system window insets, and only
     * branch 0 delegates to the view's own handling.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {

        int oldTop;
        int newTop;
        WindowInsetsCompat windowInsetsCompatRoot = windowInsets;
        boolean willNotDraw;
        switch (kind) {

            case 0:
                oldTop = windowInsets.getSystemWindowInsetTop();
                // The adapter may replace just the top inset. If the window reports top 63 and the
                // adapter returns 0, the insets are rebuilt as (left, 0, right, bottom); if it
                // also returns 63, the original object is used unchanged.
                newTop = ((InsetsAdapter) payload).computeInsets(windowInsets, null);
                if (oldTop != newTop) {
                    int stableLeft = windowInsets.getSystemWindowInsetLeft();
                    int stableRight = windowInsets.getSystemWindowInsetRight();
                    int stableBottom = windowInsets.getSystemWindowInsetBottom();
                    WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(windowInsets);
                    Insets insetsStart = Insets.of(stableLeft, newTop, stableRight, stableBottom);
                    builder.setSystemWindowInsets(insetsStart);
                    windowInsets = builder.build();
                }
                // Lets the view apply its own default handling to the possibly rewritten insets
                // and returns what that handling produces.
                return ViewCompat.onApplyWindowInsets(view, windowInsets);

            case 1:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) payload;
                // Equal insets skip all work, so a repeated dispatch with the same values does not
                // trigger another layout pass.
                if (!ObjectsCompat.equals(coordinatorLayout.getLastWindowInsets(), windowInsets)) {
                    LibraryState.set(coordinatorLayout, CoordinatorLayout.class, "mLastInsets", windowInsets);
                    // The status-bar background flag becomes true only when the top inset is
                    // positive, e.g. 24 sets it and 0 clears it.
                    LibraryState.set(coordinatorLayout, CoordinatorLayout.class, "mDrawStatusBarBackground", windowInsets.getSystemWindowInsetTop() > 0);
                    // Drawing is disabled only when there is neither a status-bar background to
                    // paint nor a view background.
                    coordinatorLayout.setWillNotDraw(
                            !(Boolean) LibraryState.get(coordinatorLayout, CoordinatorLayout.class, "mDrawStatusBarBackground") && coordinatorLayout.getBackground() == null);
                    if (!windowInsetsCompatRoot.isConsumed()) {
                        for (int i = 0, count = coordinatorLayout.getChildCount(); i < count; i++) {
                            View childAt = coordinatorLayout.getChildAt(i);
                            WeakHashMap viewMap = (WeakHashMap) LibraryState.get(null, ViewCompat.class, "sViewPropertyAnimatorMap");
                            if (ViewCompat.getFitsSystemWindows(childAt)
                                    && ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() != null
                                    && windowInsetsCompatRoot.isConsumed()) {
                                break;
                            }
                        }
                    }
                    // Layout is requested only after a change, so children are measured against
                    // the new stored insets.
                    coordinatorLayout.requestLayout();
                }
                // Hands back the insets exactly as received, without consuming them.
                return windowInsets;

            case 2:
                AppBarLayout appBarLayout = (AppBarLayout) payload;
                WeakHashMap viewMap = (WeakHashMap) LibraryState.get(null, ViewCompat.class, "sViewPropertyAnimatorMap");
                // When the app bar does not fit system windows, null is stored instead, so later
                // inset changes compare equal and cause no relayout.
                WindowInsetsCompat lastInsets =
                        ViewCompat.getFitsSystemWindows(appBarLayout) ? windowInsets : null;
                if (!ObjectsCompat.equals(LibraryState.get(appBarLayout, AppBarLayout.class, "lastInsets"), lastInsets)) {
                    LibraryState.set(appBarLayout, AppBarLayout.class, "lastInsets", lastInsets);
                    // Drawing stays enabled only when a status-bar foreground is set and the top
                    // inset, read through the getTopInset call made by name, is above zero.
                    appBarLayout.setWillNotDraw(
                            !(appBarLayout.getStatusBarForeground() != null && (Integer) LibraryState.call(appBarLayout, AppBarLayout.class, "getTopInset") > 0));
                    appBarLayout.requestLayout();
                }
                return windowInsets;

            case 3:
                ScrimInsetsFrameLayout insetNavigationView = (ScrimInsetsFrameLayout) payload;
                // The Rect is created once on the first dispatch; later dispatches overwrite the
                // same object in place.
                if (LibraryState.get(insetNavigationView, ScrimInsetsFrameLayout.class, "insets") == null) {
                    LibraryState.set(insetNavigationView, ScrimInsetsFrameLayout.class, "insets", new Rect());
                }
                ((Rect) LibraryState.get(insetNavigationView, ScrimInsetsFrameLayout.class, "insets")).set(
                        windowInsets.getSystemWindowInsetLeft(),
                        windowInsets.getSystemWindowInsetTop(),
                        windowInsets.getSystemWindowInsetRight(),
                        windowInsets.getSystemWindowInsetBottom());
                // The presenter is read as a NavigationView field, so this branch needs a
                // NavigationView as payload, not just any ScrimInsetsFrameLayout.
                NavigationMenuPresenter navMenuPresenter = (NavigationMenuPresenter) LibraryState.get(insetNavigationView, NavigationView.class, "presenter");
                newTop = windowInsets.getSystemWindowInsetTop();
                // Top padding is recomputed only when the top inset changes. With a stored default
                // of 0 and a new top of 24, the default becomes 24 and the menu view gets top
                // padding 24 if the header layout is empty and the presenter sits behind the
                // status bar, otherwise 0.
                if ((Integer) LibraryState.get(navMenuPresenter, NavigationMenuPresenter.class, "paddingTopDefault") != newTop) {
                    LibraryState.set(navMenuPresenter, NavigationMenuPresenter.class, "paddingTopDefault", newTop);
                    int topPadding = (((ViewGroup) LibraryState.get(navMenuPresenter, NavigationMenuPresenter.class, "headerLayout")).getChildCount() == 0 && navMenuPresenter.isBehindStatusBar())
                            ? (Integer) LibraryState.get(navMenuPresenter, NavigationMenuPresenter.class, "paddingTopDefault") : 0;
                    View headerView = (View) LibraryState.get(navMenuPresenter, NavigationMenuPresenter.class, "menuView");
                    headerView.setPadding(
                            0, topPadding, 0, headerView.getPaddingBottom());
                }
                // The bottom padding follows the bottom inset on every dispatch, while the top
                // padding set above is kept.
                View headerView = (View) LibraryState.get(navMenuPresenter, NavigationMenuPresenter.class, "menuView");
                headerView.setPadding(
                        0, headerView.getPaddingTop(), 0, windowInsets.getSystemWindowInsetBottom());
                // The header layout receives the full, unconsumed insets so it can lay itself out
                // under the status bar.
                ViewCompat.dispatchApplyWindowInsets((View) LibraryState.get(navMenuPresenter, NavigationMenuPresenter.class, "headerLayout"), windowInsets);
                // Scrim drawing is skipped when every system inset is zero or when no inset
                // foreground drawable is set.
                willNotDraw = windowInsetsCompatRoot.getSystemWindowInsets().equals(Insets.NONE)
                        || LibraryState.get(insetNavigationView, ScrimInsetsFrameLayout.class, "insetForeground") == null;
                insetNavigationView.setWillNotDraw(willNotDraw);
                ViewCompat.postInvalidateOnAnimation(insetNavigationView);
                // Consuming the system window insets here means the caller receives a copy with
                // them cleared, unlike the other branches.
                return windowInsetsCompatRoot.consumeSystemWindowInsets();

            default:
                // Only bottom, left and right are copied; the top inset in PaddingState is left as
                // it was before updatePadding runs.
                PaddingState paddingState = (PaddingState) payload;
                paddingState.bottomInset = windowInsets.getSystemWindowInsetBottom();
                paddingState.leftInset = windowInsets.getSystemWindowInsetLeft();
                paddingState.rightInset = windowInsets.getSystemWindowInsetRight();
                paddingState.updatePadding();
                return windowInsets;
        }
    }

    @Override
    public void onReset() {
    }

    @Override
    public int mapOffset(int offset) {

        switch (kind) {

            case 0:
                // Offsets up to 3 pass through unchanged; larger ones shift left by the string's
                // length. With a payload of length 2, offset 5 maps to 3 and offset 3 stays 3.
                return offset > 3 ? offset - ((String) payload).length() : offset;

            default:
                // The mask marks input positions with '#' and every other character is a literal
                // inserted by the mask.
                String label = ((TextSource) payload).config.mask;
                int offsetLength = 0;
                if (offset != 0) {
                    // Only the first offset characters of the mask matter, capped at its length.
                    // For mask "(##) ##" and offset 4 the prefix is "(##)", its two literals are
                    // subtracted, and the result is 2.
                    String prefix = label.substring(0, Math.min(offset, label.length()));
                    // Collects the characters before the offset that are not '#' placeholders.
                    StringBuilder builder = new StringBuilder();
                    int length = prefix.length();
                    for (int i = 0; i < length; i++) {
                        char next = prefix.charAt(i);
                        if (next != '#') {
                            builder.append(next);
                        }
                    }
                    int literalCount = builder.toString().length();
                    // Past the end of the mask one extra position is subtracted. For the same
                    // mask, length 7, offset 9 counts 3 literals and returns 9 - 4 = 5; offset 0
                    // returns 0 without scanning.
                    offsetLength = offset - (offset > label.length() ? literalCount + 1 : literalCount);
                }

                return offsetLength;
        }
    }

    @Override
    public Object getPayload() {
        return payload;
    }

    @Override
    public int unmapOffset(int offset) {

        switch (kind) {

            case 0:
                // Offsets up to 2 pass through; larger ones move right by the string's length, so
                // with a payload of length 2 offset 3 becomes 5.
                return offset > 2 ? offset + ((String) payload).length() : offset;

            default:

                String label = ((TextSource) payload).config.mask;
                int ignoredChars = 0;
                int chars = 0;
                if (offset != 0) {

                    // Stays -1 when the mask has fewer '#' placeholders than the offset asks for.
                    int position = -1;
                    for (char next : label.toCharArray()) {
                        chars++;
                        // The && short-circuits, so the counter rises only on '#' characters. Once
                        // the offset-th placeholder is found, position holds the count of mask
                        // characters up to and including it, and later placeholders cannot match
                        // again. For mask "(##) ##" and offset 3 the third '#' is the sixth
                        // character, giving 6; offset 2 gives 3, which mapOffset turns back into
                        // 2.
                        if (next == '#' && ++ignoredChars == offset) {
                            position = chars;
                        }
                    }
                    // Beyond the last placeholder the remainder is placed after the whole mask
                    // plus one. For mask "(##) ##", which has 4 placeholders, offset 5 yields 5 -
                    // 4 + 8 = 9, and mapOffset(9) returns 5.
                    if (position == -1) {
                        offset = offset - ignoredChars + (label.length() + 1);
                    } else {
                        offset = position;
                    }
                }
                return offset;
        }
    }

    public ItemReference findItem(int i) {
        return null;
    }

    @Override
    public boolean equals2(Object obj) {
        return obj == payload || (obj != null
                && obj.equals(payload));
    }

    public ItemReference getSection(int i) {
        return null;
    }


    /**
     * Kind 0 indexes into the list built by the provider constructor, kind 1 returns its single
     * entry whatever the index, and any other kind returns the SpringGroup payload, also ignoring
     * the index.
     */
    public SpringGroup getEntry(int index) {

        switch (kind) {

            case 0:
            case 1:
                return (SpringEntry) (kind == 0
                        ? ((List) payload).get(index) : payload);

            default:
                return (SpringGroup) payload;
        }
    }

    /**
     * Both branches return payload, so the result does not depend on kind.
     */
    public Object getTarget() {

        switch (kind) {

            case 0:
                return payload;

            default:
                return payload;
        }
    }

    /**
     * Maps a key event to an edit action, or null when no binding applies. The order of modifier
     * checks decides which binding wins when several modifiers are held.
     */
    public EditAction mapKeyEvent(KeyEvent keyEvent) {

        EditAction action = null;

        switch (kind) {

            case 0: {
                // The payload is a predicate over the wrapped event that decides whether the
                // shortcut modifier is held; its result picks the shortcut table.
                Function1 keyFilter = (Function1) payload;
                boolean shortcutPressed =
                        ((Boolean) keyFilter.invoke(new KeyEventWrapper(keyEvent))).booleanValue();

                // This block covers every case except "shortcut modifier held together with
                // Shift"; that combination falls to the else branch below, where only Z maps to
                // REDO.
                if (!shortcutPressed || !keyEvent.isShiftPressed()) {

                    if (((Boolean) keyFilter.invoke(new KeyEventWrapper(keyEvent))).booleanValue()) {

                        // Reached only with the shortcut modifier held and Shift released, so for
                        // example shortcut plus C or Insert copies and shortcut plus Z undoes.
                        long keyCode = KeyEvents.getKey(keyEvent);
                        if (KeyMatcher.matches(keyCode, KeyShortcuts.C)
                                || KeyMatcher.matches(keyCode, KeyShortcuts.INSERT)) {
                            return EditAction.COPY;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.V)) {
                            return EditAction.PASTE;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.X)) {
                            return EditAction.CUT;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.A)) {
                            return EditAction.SELECT_ALL;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.Y)) {
                            return EditAction.REDO;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.Z)) {
                            return EditAction.UNDO;
                        }

                        else {
                            return null;
                        }
                    }

                    else if (keyEvent.isCtrlPressed()) {
                        return null;
                    }

                    else if (keyEvent.isShiftPressed()) {

                        long keyCode = KeyEvents.getKey(keyEvent);
                        if (KeyMatcher.matches(keyCode, KeyShortcuts.LEFT)) {
                            return EditAction.SELECT_LEFT_CHAR;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.RIGHT)) {
                            return EditAction.SELECT_RIGHT_CHAR;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.UP)) {
                            return EditAction.SELECT_UP;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.DOWN)) {
                            return EditAction.SELECT_DOWN;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.PAGE_UP)) {
                            return EditAction.SELECT_PAGE_UP;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.PAGE_DOWN)) {
                            return EditAction.SELECT_PAGE_DOWN;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.HOME)) {
                            return EditAction.SELECT_LINE_START;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.END)) {
                            return EditAction.SELECT_LINE_END;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.INSERT)) {
                            return EditAction.PASTE;
                        }

                        else {
                            return null;
                        }
                    }

                    else {

                        long keyCode = KeyEvents.getKey(keyEvent);
                        if (KeyMatcher.matches(keyCode, KeyShortcuts.LEFT)) {
                            return EditAction.LEFT_CHAR;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.RIGHT)) {
                            return EditAction.RIGHT_CHAR;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.UP)) {
                            return EditAction.UP;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.DOWN)) {
                            return EditAction.DOWN;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.PAGE_UP)) {
                            return EditAction.PAGE_UP;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.PAGE_DOWN)) {
                            return EditAction.PAGE_DOWN;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.HOME)) {
                            return EditAction.LINE_START;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.END)) {
                            return EditAction.LINE_END;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.ENTER)) {
                            return EditAction.NEW_LINE;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.BACKSPACE)) {
                            return EditAction.DELETE_PREV_CHAR;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.DELETE)) {
                            return EditAction.DELETE_NEXT_CHAR;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.PASTE)) {
                            return EditAction.PASTE;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.CUT)) {
                            return EditAction.CUT;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.COPY)) {
                            return EditAction.COPY;
                        }

                        else if (KeyMatcher.matches(keyCode, KeyShortcuts.TAB)) {
                            return EditAction.TAB;
                        }

                        else {
                            return null;
                        }
                    }
                }

                else if (KeyMatcher.matches(KeyEvents.getKey(keyEvent), KeyShortcuts.Z)) {
                    return EditAction.REDO;
                }

                return null;
            }

            default:
                // Shift+Ctrl is tested before Ctrl alone, so Ctrl+Shift+Left selects a word
                // instead of moving by one. Because the branches are exclusive, Shift+Home with
                // Ctrl released yields SELECT_HOME here and never reaches the delegate's
                // SELECT_LINE_START.
                if (keyEvent.isShiftPressed() && keyEvent.isCtrlPressed()) {

                    long keyCode = KeyEvents.getKey(keyEvent);
                    if (KeyMatcher.matches(keyCode, KeyShortcuts.LEFT)) {
                        action = EditAction.SELECT_LEFT_WORD;
                    }
                    else if (KeyMatcher.matches(keyCode, KeyShortcuts.RIGHT)) {
                        action = EditAction.SELECT_RIGHT_WORD;
                    }
                    else if (KeyMatcher.matches(keyCode, KeyShortcuts.UP)) {
                        action = EditAction.SELECT_PREV_PARAGRAPH;
                    }
                    else if (KeyMatcher.matches(keyCode, KeyShortcuts.DOWN)) {
                        action = EditAction.SELECT_NEXT_PARAGRAPH;
                    }
                }

                else if (keyEvent.isCtrlPressed()) {

                    long keyCode = KeyEvents.getKey(keyEvent);
                    if (KeyMatcher.matches(keyCode, KeyShortcuts.LEFT)) {
                        action = EditAction.LEFT_WORD;
                    }
                    else if (KeyMatcher.matches(keyCode, KeyShortcuts.RIGHT)) {
                        action = EditAction.RIGHT_WORD;
                    }
                    else if (KeyMatcher.matches(keyCode, KeyShortcuts.UP)) {
                        action = EditAction.PREV_PARAGRAPH;
                    }
                    else if (KeyMatcher.matches(keyCode, KeyShortcuts.DOWN)) {
                        action = EditAction.NEXT_PARAGRAPH;
                    }
                    else if (KeyMatcher.matches(keyCode, KeyShortcuts.H)) {
                        action = EditAction.DELETE_PREV_CHAR;
                    }
                    else if (KeyMatcher.matches(keyCode, KeyShortcuts.DELETE)) {
                        action = EditAction.DELETE_NEXT_WORD;
                    }
                    else if (KeyMatcher.matches(keyCode, KeyShortcuts.BACKSPACE)) {
                        action = EditAction.DELETE_PREV_WORD;
                    }
                    else if (KeyMatcher.matches(keyCode, KeyShortcuts.BACKSLASH)) {
                        action = EditAction.DESELECT;
                    }
                }

                else if (keyEvent.isShiftPressed()) {

                    long keyCode = KeyEvents.getKey(keyEvent);
                    if (KeyMatcher.matches(keyCode, KeyShortcuts.HOME)) {
                        action = EditAction.SELECT_HOME;
                    }
                    else if (KeyMatcher.matches(keyCode, KeyShortcuts.END)) {
                        action = EditAction.SELECT_END;
                    }
                }

                else if (keyEvent.isAltPressed()) {

                    long keyCode = KeyEvents.getKey(keyEvent);
                    if (KeyMatcher.matches(keyCode, KeyShortcuts.BACKSPACE)) {
                        action = EditAction.DELETE_FROM_LINE_START;
                    }
                    else if (KeyMatcher.matches(keyCode, KeyShortcuts.DELETE)) {
                        action = EditAction.DELETE_TO_LINE_END;
                    }
                }

                // Any key not matched above, including a matched modifier group with an unlisted
                // key, is passed to the dispatcher held as payload, which must itself be a
                // TaggedDispatcher.
                if (action != null) {
                    return action;
                } else {
                    return ((TaggedDispatcher) (KeyMapper) payload).mapKeyEvent(keyEvent);
                }
        }

    }

    public boolean performAction(int i, int i2, Bundle bundle) {
        return false;
    }

    @Override
    public void onComplete(Task task) {

        switch (kind) {

            case 0:
                // Any exception thrown while handling the result, including one from getResult or
                // a cast, is caught below, so the progress indicator is dismissed on every path.
                try {
                    if (task.isSuccessful()) {
                        // On success the generated short link is handed to the activity for
                        // sharing; on failure only an "Error" toast is shown.
                        Uri shortLink = ((ShortDynamicLinkImpl) (ShortDynamicLink) task.getResult()).shortLink;
                        ((OrganizationDetailActivity) payload).shareOrganization(shortLink);
                    } else {
                        Toast.makeText((OrganizationDetailActivity) payload, "Error", Toast.LENGTH_SHORT).show();
                        Objects.toString(task.getException());
                        task.getException().getLocalizedMessage();
                        task.getException().getMessage();
                    }
                    ((OrganizationDetailActivity) payload).dismissProgress();
                } catch (Exception e) {
                    ((OrganizationDetailActivity) payload).dismissProgress();
                    // The crash log line is prefixed with the activity's class name so entries
                    // from the two share branches can be told apart.
                    FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
                    StringBuilder stringBuilder = new StringBuilder("com.renlario.renlario.activities.OrganizationDetailActivity: ");
                    crashLogger.log(stringBuilder.append(e.getMessage()).toString());
                    crashLogger.recordException(e);
                }
                break;


            case 1:
                // Same flow as kind 0, but for the messages activity, which shares an invite
                // instead of the organization.
                try {
                    if (task.isSuccessful()) {
                        Uri shortLink = ((ShortDynamicLinkImpl) (ShortDynamicLink) task.getResult()).shortLink;
                        ((OrganizationMessagesActivity) payload).shareInvite(shortLink);
                    } else {
                        Toast.makeText((OrganizationMessagesActivity) payload, "Error", Toast.LENGTH_SHORT).show();
                        Objects.toString(task.getException());
                        task.getException().getLocalizedMessage();
                        task.getException().getMessage();
                    }
                    ((OrganizationMessagesActivity) payload).dismissProgress();
                } catch (Exception e) {
                    ((OrganizationMessagesActivity) payload).dismissProgress();
                    FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
                    StringBuilder stringBuilder = new StringBuilder("com.renlario.renlario.activities.OrganizationMessagesActivity: ");
                    crashLogger.log(stringBuilder.append(e.getMessage()).toString());
                    crashLogger.recordException(e);
                }
                break;

            case 2:
                // A successful reset email closes the activity; on failure it stays open so the
                // user can retry, and the progress bar is hidden in both cases.
                if (task.isSuccessful()) {
                    Toast.makeText(((ResetPasswordClickListener) payload).activity, "We have sent you instructions to reset your password!", Toast.LENGTH_SHORT).show();
                    ((ResetPasswordClickListener) payload).activity.finish();
                } else {
                    Toast.makeText(((ResetPasswordClickListener) payload).activity, "Failed to send reset email!", Toast.LENGTH_SHORT).show();
                }
                ((ResetPasswordClickListener) payload).activity.progressBar.setVisibility(View.GONE);
                break;

            case 3:
                // On a successful profile update the login screen is started and the sign-up
                // activity finishes; a failed update leaves the user on the sign-up screen with no
                // message.
                if (task.isSuccessful()) {
                    // The payload is the dispatcher that handled the sign-up result.
                    TaggedDispatcher signupDispatcher = (TaggedDispatcher) payload;
                    Context context = ((SignupClickListener) signupDispatcher.payload).activity;
                    SignupActivity activity = ((SignupClickListener) signupDispatcher.payload).activity;
                    context.startActivity(new Intent(activity, LoginActivity.class));
                    ((SignupClickListener) signupDispatcher.payload).activity.finish();
                    return;
                }
                break;
            case 4:
                // The toast always reports the raw success flag of account creation, before either
                // branch runs.
                Toast.makeText(((SignupClickListener) payload).activity, "create User With Email:onComplete:" + task.isSuccessful(), Toast.LENGTH_SHORT).show();
                SignupActivity signupActivity = ((SignupClickListener) payload).activity;
                signupActivity.progressBar.setVisibility(View.GONE);
                if (task.isSuccessful()) {
                    boolean hide = signupActivity.pendingFullName == null;
                    // When no full name is pending, a null name is passed and the third flag is
                    // set to true; otherwise the pending name is sent with the flag false.
                    UserProfileChangeRequest request = new UserProfileChangeRequest(hide ? null : signupActivity.pendingFullName, null, hide, false);
                    AuthResult result = (AuthResult) task.getResult();
                    zzx firebaseUser = (zzx) result.getUser();
                    FirebaseAuth instance = FirebaseAuth.getInstance(FirebaseApp.getInstance(firebaseUser.c));
                    // Chains the next step: the kind 3 dispatcher wraps this kind 4 instance, so
                    // its handler can reach the sign-up activity through this payload.
                    TaggedDispatcher tagDispatcher = new TaggedDispatcher(this, 3);
                    firebaseUser.updateProfile(request)
                            .addOnCompleteListener(tagDispatcher);

                } else {
                    Toast.makeText(signupActivity, "Authentication failed." + task.getException(), Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                // Bridges the task to a suspended coroutine held as payload. The exception is
                // checked first, so a failing task resumes the coroutine with a failure result.
                Exception exception = task.getException();
                Object result;
                CancellableContinuation waiter;
                // With no exception, a cancelled task cancels the continuation instead of resuming
                // it; otherwise the coroutine resumes with the task's result, e.g. a task yielding
                // "x" resumes the waiter with "x".
                if (exception == null) {
                    boolean isCanceled = task.isCanceled();
                    waiter = (CancellableContinuation) payload;
                    if (isCanceled) {
                        ((CancellableContinuationImpl) waiter).cancel(null);
                        return;
                    }
                    result = task.getResult();
                } else {
                    waiter = (CancellableContinuation) payload;
                    // Wraps the exception in a Kotlin failure result, so resumeWith rethrows it at
                    // the suspension point.
                    result = ResultKt.createFailure(exception);
                }
                ((CancellableContinuationImpl) waiter).resumeWith(result);
        }
    }

}
