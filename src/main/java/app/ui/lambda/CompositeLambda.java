/*
 * Routes one argument per call to a behaviour chosen by the integer id fixed at construction,
 * reading three constructor-supplied values by casting them to whatever types that behaviour
 * expects. invoke is the single entry point: it casts its argument per id and either handles it
 * inline or forwards it to createDisposableEffect, applyGraphicsLayer, onStringEvent, onPointerTap
 * or invoke(Throwable). Each of these switches on the same id again and sends every id it does not
 * name to its default branch, so each helper gives the intended result only for the ids invoke
 * forwards to it. invoke returns u_2.a unless a case returns its own value, such as a disposable
 * handle, a navigation entry, a reduced state or a Bundle.
 */
package app.ui.lambda;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.activity.t_2;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.i2_2;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.x_2;
import androidx.lifecycle.f0_2;

import app.ui.lambda.c_2;
import app.ui.lambda.i_2;

import com.airbnb.mvrx.MavericksState;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity;
import com.stripe.android.paymentsheet.addresselement.AddressLauncherResult;

import d0.g2_2;
import d0.h2_2;
import d0.j2_2;
import d0.s0_2;
import d0.u1_2;

import dj.q_2;

import en.s_2;
import en.w_2;

import app.ui.flow.i1_2;
import app.ui.flow.y1_2;

import i0.e1_2;
import i0.q0_2;
import i0.r0_2;
import i0.v2_2;

import i4.n0_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.flow.c1_2;

import l1.t0_2;
import l1.u0_2;

import n1.j1_2;

import s.o0_2;
import s.t1_2;

import app.ui3.v0_2;

import t1.y_2;
import t1.z_2;

import tm.u_2;

import u.h1_2;

import xj.c0_2;
import xj.r_2;

import y0.b0_2;
import y0.l0_2;
import y0.o_2;

import z.e0_2;

import app.lambdas.h0_2;

/**
 * Several single-argument lambdas merged into one class; {@code lambdaId} selects the behaviour
 * and the three captured values are interpreted per behaviour.
 */
public final class CompositeLambda extends en.k_2 implements dn.c_2 {
    /**
     * Selects the branch in invoke and in every helper; it is final, so one instance keeps one
     * behaviour for its whole life.
     */
    public final int lambdaId;
    /**
     * The three captures have no fixed type: each branch casts them on use, so a capture of the
     * wrong type fails with ClassCastException only when that branch runs, not at construction.
     */
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;

    public CompositeLambda(Object first, Object second, Object third, int id) {
        // Passes 1 to the en.k_2 constructor, matching the one-argument invoke overridden below.
        super(1);
        this.lambdaId = id;
        this.firstCapture = first;
        this.secondCapture = second;
        this.thirdCapture = third;
    }

    /**
     * Each branch does its setup work immediately and returns a q0_2 built from the same captures;
     * the scope argument is only passed to rh.e_2.c0. invoke reaches this for ids 0, 1, 3, 4, 15,
     * 19 and 26, and 26 lands in the default branch.
     */
    public final q0_2 createDisposableEffect(r0_2 scope) {
        switch (lambdaId) {
            case 0: {
                rh.e_2.c0(scope, "$this$DisposableEffect");
                t_2 dispatcher = (t_2) firstCapture;
                f0_2 lifecycleOwner = (f0_2) secondCapture;
                i_2 callback = (i_2) thirdCapture;
                // Registration happens before the return value is built, so the callback is
                // already attached to the dispatcher for the lifecycle owner when the c_2 wrapper
                // (tag 1) holding the same callback is handed back.
                dispatcher.a(lifecycleOwner, callback);
                return new c_2(callback, 1);
            }
            case 1: {
                rh.e_2.c0(scope, "$this$DisposableEffect");
                r0.t_2 holder = (r0.t_2) firstCapture;
                r.t_2 registry = (r.t_2) thirdCapture;
                // No setup work here: the holder, the raw second capture and the registry are
                // bundled into r.h_2 with tag 0; case 3 builds the same class with tag 1.
                return new r.h_2(holder, secondCapture, registry, 0);
            }
            case 3: {
                rh.e_2.c0(scope, "$this$DisposableEffect");
                e1_2 keyState = (e1_2) firstCapture;
                Map map = (Map) secondCapture;
                v.m_2 holder = (v.m_2) thirdCapture;
                return new r.h_2(keyState, map, holder, 1);
            }
            case 4: {
                rh.e_2.c0(scope, "$this$DisposableEffect");
                // The handle is stored only when v0_2.d reports true for the second capture;
                // otherwise the state is left as it was and only the c_2 wrapper (tag 2) is
                // returned.
                if (v0_2.d((e1_2) secondCapture)) {
                    e1_2 handleState = (e1_2) thirdCapture;
                    z.t_2 handle = (z.t_2) firstCapture;
                    Object current = null;
                    // A null handle still reaches the setValue below and sets the state to null; a
                    // non-null handle has c() called on it before it becomes the state's value.
                    if (handle != null) {
                        handle.c();
                        current = handle;
                    }
                    handleState.setValue(current);
                }
                return new c_2((e1_2) thirdCapture, 2);
            }
            case 15: {
                rh.e_2.c0(scope, "$this$DisposableEffect");
                x_2 fragment = (x_2) firstCapture;
                androidx.fragment.app.r0_2 fragmentManager;
                // The manager comes from the fragment's t() when the fragment exists and t() is
                // non-null; otherwise it falls back to the activity's B() when the context is an
                // a0_2, and stays null for any other context. Example: a null fragment and a
                // context that is not an a0_2 give a null manager and a null existing value.
                if (fragment == null || (fragmentManager = fragment.t()) == null) {
                    Context context = (Context) secondCapture;
                    a0_2 activity;
                    if (context instanceof a0_2) {
                        activity = (a0_2) context;
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        fragmentManager = activity.B();
                    } else {
                        fragmentManager = null;
                    }
                }
                // The lookup uses the container view's id, so the returned o0_2 (tag 8) carries
                // whatever the manager holds at that id at this moment, or null when there is no
                // manager.
                Object existing = fragmentManager != null
                        ? fragmentManager.C(((FragmentContainerView) thirdCapture).getId()) : null;
                return new o0_2(8, existing, fragmentManager);
            }
            case 19: {
                rh.e_2.c0(scope, "$this$DisposableEffect");
                e1_2 pendingState = (e1_2) firstCapture;
                // The entries are handed over only while the pending flag is true, and the flag is
                // cleared after the loop, so a later effect run with the same state skips them
                // until something sets the flag again.
                if ((Boolean) pendingState.getValue()) {
                    Iterable entries = (Iterable) (List) ((v2_2) secondCapture).getValue();
                    n0_2 navigator = (j4.e_2) thirdCapture;
                    for (i4.k_2 entry : (Iterable<i4.k_2>) entries) {
                        navigator.getClass();
                        rh.e_2.c0(entry, "entry");
                        // Each entry is passed, one at a time and in list order, to the c method
                        // of the navigator's b().
                        navigator.b().c(entry);
                    }
                    pendingState.setValue(Boolean.FALSE);
                }
                return new o0_2(11, (v2_2) secondCapture, (j4.e_2) thirdCapture);
            }
            default: {
                rh.e_2.c0(scope, "$this$DisposableEffect");
                c0_2 launcherHost = (c0_2) firstCapture;
                androidx.activity.result.h_2 registryOwner = (androidx.activity.result.h_2) secondCapture;
                // registryOwner.g() is read below, so the registry owner capture goes through
                // rh.e_2.Z before use.
                rh.e_2.Z(registryOwner);
                launcherHost.getClass();
                r_2 resultCallback = new r_2(launcherHost, 0);
                // Registers under the fixed key "CollectBankAccountLauncher" with an r_2 callback
                // bound to the launcher host, and replaces the host's field y with the new
                // launcher; running this effect again registers under the same key and overwrites
                // y.
                launcherHost.y = new ej.a_2(registryOwner.g()
                        .d("CollectBankAccountLauncher",
                                new com.stripe.android.payments.bankaccount.navigation.e_2(), new q_2(resultCallback)));
                // The returned o0_2 (tag 13) pairs the third capture with the same host whose y
                // was just set.
                return new o0_2(13, (ek.m_2) thirdCapture, launcherHost);
            }
        }
    }

    /**
     * Both branches pass the string only to rh.e_2.c0; they differ in what reaches i2_2.a and in
     * call order. invoke reaches this for ids 22 and 23, with 23 taking the default branch.
     */
    public final void onStringEvent(String value) {
        switch (lambdaId) {
            case 22:
                // Here i2_2.a receives the e field of the kh.d_2 capture, and dn.a_2.j() runs
                // after it.
                rh.e_2.c0(value, "it");
                ((i2_2) firstCapture).a(((kh.d_2) secondCapture).e);
                ((dn.a_2) thirdCapture).j();
                return;
            default:
                // This branch calls j() first and then passes the third capture, cast to String,
                // to i2_2.a.
                rh.e_2.c0(value, "it");
                ((dn.a_2) firstCapture).j();
                ((i2_2) secondCapture).a((String) thirdCapture);
                return;
        }
    }

    /**
     * Copies current state values into the layer's fields on each call, so the layer follows state
     * changes as they happen. invoke reaches this for ids 2 and 13, with 13 taking the default
     * branch; the two branches read the captures in different positions.
     */
    public final void applyGraphicsLayer(b0_2 layer) {
        switch (lambdaId) {
            case 2: {
                rh.e_2.c0(layer, "$this$graphicsLayer");
                v2_2 alphaState = (v2_2) firstCapture;
                t1_2 unusedSpec = r.o0_2.a;
                // c takes the first capture's number, while a and b both read the second capture's
                // state, e.g. a value of 0.9 gives a = b = 0.9.
                layer.c = ((Number) alphaState.getValue()).floatValue();
                v2_2 scaleState = (v2_2) secondCapture;
                layer.a = ((Number) scaleState.getValue()).floatValue();
                layer.b = ((Number) scaleState.getValue()).floatValue();
                layer.J = ((l0_2) ((v2_2) thirdCapture).getValue()).a;
                return;
            }
            default: {
                rh.e_2.c0(layer, "$this$graphicsLayer");
                v2_2 scaleState = (v2_2) secondCapture;
                float unusedValue = y1_2.a;
                // Same fields as case 2 with the captures permuted: a and b from the second, c
                // from the third and J from the first, which is an e1_2 here rather than a v2_2.
                layer.a = ((Number) scaleState.getValue()).floatValue();
                layer.b = ((Number) scaleState.getValue()).floatValue();
                layer.c = ((Number) ((v2_2) thirdCapture).getValue()).floatValue();
                layer.J = ((l0_2) ((e1_2) firstCapture).getValue()).a;
                return;
            }
        }
    }

    /**
     * Maps a tap position to a character offset through the current layout result and looks for an
     * annotation covering exactly that offset; a tap before any layout result exists is ignored.
     * invoke reaches this for ids 24 and 28, with 28 taking the default branch.
     */
    public final void onPointerTap(long position) {
        switch (lambdaId) {
            case 24: {
                y_2 layoutResult = (y_2) ((e1_2) secondCapture).getValue();
                if (layoutResult != null) {
                    t1.e_2 text = (t1.e_2) firstCapture;
                    int offset = layoutResult.l(position);
                    // Only annotations tagged "clickable" over the range [offset, offset] are
                    // considered; when um.q_2.y2 yields a range, its a value is passed to the
                    // third capture's callback.
                    t1.d_2 range = (t1.d_2) um.q_2.y2(text.b(offset, offset, "clickable"));
                    if (range != null) {
                        ((dn.c_2) thirdCapture).invoke(range.a);
                    }
                }
                return;
            }
            default: {
                y_2 layoutResult = (y_2) ((e1_2) firstCapture).getValue();
                if (layoutResult != null) {
                    t1.e_2 text = (t1.e_2) secondCapture;
                    i2_2 uriHandler = (i2_2) thirdCapture;
                    int offset = layoutResult.l(position);
                    // Here all annotations at the offset are queried, and the uri handler receives
                    // the range's a only when rh.e_2.X matches the range's d against "URL"; other
                    // tags are ignored.
                    t1.d_2 range = (t1.d_2) um.q_2.y2(text.a(offset, offset));
                    if (range != null && rh.e_2.X(range.d, "URL")) {
                        uriHandler.a((String) range.a);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Shared return value for every case that breaks out of the switch.
        u_2 unit = u_2.a;

        switch (lambdaId) {
            case 0:
                // Ids 0, 1, 3, 4, 15, 19 and 26 return the handle built by createDisposableEffect.
                return createDisposableEffect((r0_2) obj);
            case 1:
                return createDisposableEffect((r0_2) obj);
            case 2:
                applyGraphicsLayer((b0_2) obj);
                break;
            case 3:
                return createDisposableEffect((r0_2) obj);
            case 4:
                return createDisposableEffect((r0_2) obj);
            case 5: {
                float floatValue = ((Number) obj).floatValue();
                float direction;
                // The sign flips the incoming delta before it reaches the scroller and flips the
                // result back, so consumed has the input's sign. Example: input 10 with d false
                // gives delta -10; if a(-10) returns -4, consumed is 4.
                if (((u.e_2) firstCapture).d) {
                    direction = 1.0F;
                } else {
                    direction = -1.0F;
                }
                float delta = direction * floatValue;
                float consumed = ((h1_2) secondCapture).a(delta) * direction;
                // A partial consume cancels the job: in the example above 4 < 10, so the third
                // capture receives a CancellationException whose message carries both numbers.
                if (Math.abs(consumed) < Math.abs(floatValue)) {
                    kotlinx.coroutines.e1_2 job = (kotlinx.coroutines.e1_2) thirdCapture;
                    String message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < "
                            + floatValue + ")";
                    CancellationException cancellationException = new CancellationException(message);
                    // initCause(null) fixes the cause as null; Throwable allows initCause at most
                    // once, so no later call can attach another cause.
                    cancellationException.initCause(null);
                    job.b(cancellationException);
                }
                break;
            }
            case 6: {
                int intValue = ((Number) obj).intValue();
                // Valid indices run from 0 to j() - 1; e.g. with j() = 5, index 5 throws "Can't
                // scroll to index 5, it is out of bounds [0, 5)" before anything is launched.
                boolean inBounds = intValue >= 0 && intValue < ((z.q_2) firstCapture).j();
                z.q_2 listState = (z.q_2) firstCapture;
                if (!inBounds) {
                    String message = a5.r_2.u("Can't scroll to index ", intValue, ", it is out of bounds [0, ")
                            .append(listState.j()).append(')').toString().toString();
                    throw new IllegalArgumentException(message);
                }
                d0_2 coroutineScope = (d0_2) secondCapture;
                z.b0_2 scrollState = (z.b0_2) thirdCapture;
                // The scroll work is an e0_2 block given to dg.f_2.D0 on the captured coroutine
                // scope; TRUE is returned as soon as D0 returns.
                dg.f_2.D0(coroutineScope, null, 0, new e0_2(scrollState, intValue, null), 3);
                return Boolean.TRUE;
            }
            case 7: {
                h0_2 newValue = (h0_2) obj;
                // The whole new value is stored in the second capture first, so edits that change
                // only the selection are still kept.
                rh.e_2.c0(newValue, "newTextFieldValueState");
                ((e1_2) secondCapture).setValue(newValue);
                e1_2 textState = (e1_2) thirdCapture;
                String previousText = (String) textState.getValue();
                t1.e_2 annotatedText = newValue.a;
                // The comparison uses the old text read before textState is overwritten; computing
                // it after the setValue would make every edit look unchanged.
                boolean changed = !rh.e_2.X(previousText, annotatedText.a);
                String newText = annotatedText.a;
                textState.setValue(newText);
                // The first capture is called with the new text only when the text differs, so a
                // cursor move or selection change produces no callback.
                if (changed) {
                    ((dn.c_2) firstCapture).invoke(newText);
                }
                break;
            }
            case 8: {
                a1.f_2 drawScope = (a1.f_2) obj;
                rh.e_2.c0(drawScope, "$this$drawBehind");
                g2_2 fieldState = (g2_2) firstCapture;
                h2_2 layoutState = fieldState.c();
                // Nothing is drawn, not even through y8.b_2.A, until the field state's c() returns
                // a layout state.
                if (layoutState != null) {
                    h0_2 fieldValue = (h0_2) secondCapture;
                    z1.u_2 offsetMapping = (z1.u_2) thirdCapture;
                    o_2 canvas = drawScope.M().a();
                    rh.e_2.c0(canvas, "canvas");
                    rh.e_2.c0(fieldValue, "value");
                    rh.e_2.c0(offsetMapping, "offsetMapping");
                    y_2 textLayout = layoutState.a;
                    rh.e_2.c0(textLayout, "textLayoutResult");
                    y0.e_2 selectionPaint = fieldState.t;
                    rh.e_2.c0(selectionPaint, "selectionPaint");
                    long selection = fieldValue.b;
                    // A collapsed selection (z_2.b true) skips the highlight; otherwise both ends
                    // are mapped through offsetMapping.e, and a mapped range that is empty also
                    // skips it.
                    if (!z_2.b(selection)) {
                        int start = offsetMapping.e(z_2.f(selection));
                        int end = offsetMapping.e(z_2.e(selection));
                        if (start != end) {
                            t1.i_2 multiParagraph = textLayout.b;
                            multiParagraph.getClass();
                            boolean startValid = start >= 0 && start <= end;
                            t1.k_2 intrinsics = multiParagraph.a;
                            // Mapped offsets must satisfy 0 <= start <= end <= text length; e.g.
                            // start 2 and end 9 on a 5-character text throw
                            // IllegalArgumentException naming the range [0..5).
                            if (!(startValid && end <= intrinsics.a.a.length())) {
                                String message = a5.r_2.v("Start(", start, ") or End(", end, ") is out of range [0..")
                                        .append(intrinsics.a.a.length()).append("), or start > end!").toString().toString();
                                throw new IllegalArgumentException(message);
                            }
                            y0.g_2 selectionPath;
                            if (start != end) {
                                ArrayList paragraphInfos = multiParagraph.h;
                                // The paragraph walk starts at the index le.l_2.M0 returns for
                                // start and stops at the first paragraph beginning at or after
                                // end; paragraphs whose b equals c are skipped.
                                int index = le.l_2.M0(start, paragraphInfos);
                                selectionPath = androidx.compose.ui.graphics.a_2.f();
                                int size = paragraphInfos.size();
                                for (; index < size; index++) {
                                    t1.l_2 paragraphInfo = (t1.l_2) paragraphInfos.get(index);
                                    int paragraphStart = paragraphInfo.b;
                                    if (paragraphStart >= end) {
                                        break;
                                    }
                                    if (paragraphStart != paragraphInfo.c) {
                                        // Global offsets are converted to paragraph-local ones
                                        // with paragraphInfo.b and then checked against the
                                        // paragraph's own text length; a failure here throws
                                        // AssertionError rather than IllegalArgumentException.
                                        int localStart = paragraphInfo.b(start);
                                        int localEnd = paragraphInfo.b(end);
                                        t1.a_2 paragraph = paragraphInfo.a;
                                        paragraph.getClass();
                                        boolean localValid = localStart >= 0 && localStart <= localEnd;
                                        CharSequence charSequence = paragraph.e;
                                        if (!localValid || localEnd > charSequence.length()) {
                                            String message = a5.r_2.v("Start(", localStart, ") or End(", localEnd,
                                                    ") is out of Range(0..").append(charSequence.length())
                                                    .append("), or start > end!").toString();
                                            throw new AssertionError(message);
                                        }
                                        Path path = new Path();
                                        u1.u_2 layoutImpl = paragraph.d;
                                        layoutImpl.getClass();
                                        // getSelectionPath on layoutImpl.d fills the path for the
                                        // local range; the path is then shifted down by f_3 when
                                        // that value is non-zero and the path is not empty.
                                        layoutImpl.d.getSelectionPath(localStart, localEnd, path);
                                        int topOffset = layoutImpl.f_3;
                                        if (topOffset != 0 && !path.isEmpty()) {
                                            path.offset(0.0F, topOffset);
                                        }
                                        y0.g_2 paragraphPath = new y0.g_2(path);
                                        // Each paragraph path is translated vertically by the
                                        // paragraph's f before being added to the combined path,
                                        // so each part lands at its paragraph's vertical position.
                                        long translation = le.l_2.v(0.0F, paragraphInfo.f);
                                        Matrix matrix = paragraphPath.d;
                                        matrix.reset();
                                        matrix.setTranslate(x0.c_2.d(translation), x0.c_2.e(translation));
                                        paragraphPath.a.transform(matrix);
                                        x6.c_2.a(selectionPath, paragraphPath);
                                    }
                                }
                            } else {
                                selectionPath = androidx.compose.ui.graphics.a_2.f();
                            }
                            // The combined selection path is drawn with the field's selection
                            // paint before y8.b_2.A runs.
                            canvas.i(selectionPath, selectionPaint);
                        }
                    }
                    // Called with the canvas and the text layout whenever a layout state exists,
                    // after any highlight and whether or not one was drawn.
                    y8.b_2.A(canvas, textLayout);
                }
                break;
            }
            case 9: {
                List list = (List) obj;
                rh.e_2.c0(list, "it");
                // The w_2 capture's a is read at call time, so each call uses whatever value it
                // holds then.
                sc.e_2.J(list, (z1.i_2) firstCapture, (dn.c_2) secondCapture, (z1.q0_2) ((w_2) thirdCapture).a);
                break;
            }
            case 10: {
                e0.t_2 commandContext = (e0.t_2) obj;
                rh.e_2.c0(commandContext, "$this$commandExecutionContext");
                // The command comes from the first capture's ordinal. Cases 0 to 25 and 42 to 46
                // return directly; cases 26 to 41 break out and reach the shared step after the
                // switch that extends the selection.
                int ordinal = ((s0_2) firstCapture).ordinal();
                t1.e_2 text = commandContext.g;
                h2_2 layoutState = commandContext.i;
                y_2 textLayout = commandContext.c;
                e0.d0_2 preparedSelection = commandContext.e;
                u1_2 editor;
                List commands;
                switch (ordinal) {
                    case 0: {
                        s.u1_2 collapseAction = s.u1_2.S;
                        preparedSelection.a = null;
                        // For a non-empty text, a collapsed selection runs collapseAction instead;
                        // otherwise the selection collapses onto one end, z_2.f when f() is true
                        // and z_2.e when it is false. Case 1 picks the opposite ends. Empty text
                        // only clears preparedSelection.a.
                        if (text.a.length() > 0) {
                            if (z_2.b(commandContext.f)) {
                                collapseAction.invoke(commandContext);
                                return unit;
                            }
                            boolean isLtr = commandContext.f();
                            long range = commandContext.f;
                            int cursor;
                            if (isLtr) {
                                cursor = z_2.f(range);
                            } else {
                                cursor = z_2.e(range);
                            }
                            commandContext.x(cursor, cursor);
                        }
                        return unit;
                    }
                    case 1: {
                        s.u1_2 collapseAction = s.u1_2.T;
                        preparedSelection.a = null;
                        if (text.a.length() > 0) {
                            if (z_2.b(commandContext.f)) {
                                collapseAction.invoke(commandContext);
                                return unit;
                            }
                            boolean isLtr = commandContext.f();
                            long range = commandContext.f;
                            int cursor;
                            if (isLtr) {
                                cursor = z_2.e(range);
                            } else {
                                cursor = z_2.f(range);
                            }
                            commandContext.x(cursor, cursor);
                        }
                        return unit;
                    }
                    case 2:
                        commandContext.r();
                        return unit;
                    case 3:
                        commandContext.j();
                        return unit;
                    case 4:
                        commandContext.l();
                        return unit;
                    case 5:
                        commandContext.o();
                        return unit;
                    case 6:
                        commandContext.w();
                        return unit;
                    case 7:
                        commandContext.t();
                        return unit;
                    case 8:
                        commandContext.u();
                        return unit;
                    case 9:
                        commandContext.v();
                        return unit;
                    case 10:
                        if (text.a.length() > 0 && textLayout != null) {
                            // Cases 10 to 13 move the caret one step backward (-1) or forward (1),
                            // through g with the text layout or h with the layout state; a missing
                            // layout or empty text leaves the selection untouched.
                            int cursor = commandContext.g(textLayout, -1);
                            commandContext.x(cursor, cursor);
                        }
                        return unit;
                    case 11:
                        if (text.a.length() > 0 && textLayout != null) {
                            int cursor = commandContext.g(textLayout, 1);
                            commandContext.x(cursor, cursor);
                        }
                        return unit;
                    case 12:
                        if (text.a.length() > 0 && layoutState != null) {
                            int cursor = commandContext.h(layoutState, -1);
                            commandContext.x(cursor, cursor);
                        }
                        return unit;
                    case 13:
                        if (text.a.length() > 0 && layoutState != null) {
                            int cursor = commandContext.h(layoutState, 1);
                            commandContext.x(cursor, cursor);
                        }
                        return unit;
                    case 14:
                        preparedSelection.a = null;
                        if (text.a.length() > 0) {
                            // Collapses the selection to offset 0.
                            commandContext.x(0, 0);
                        }
                        return unit;
                    case 15:
                        commandContext.s();
                        return unit;
                    // Cases 16 to 18 act on the editor's b and do not use the command context.
                    case 16:
                        ((u1_2) secondCapture).b.d(false);
                        return unit;
                    case 17:
                        ((u1_2) secondCapture).b.l();
                        return unit;
                    case 18:
                        ((u1_2) secondCapture).b.f();
                        return unit;
                    case 19:
                        // Cases 19 to 24 ask commandContext.a for a command list built from a
                        // fixed action; a null list means nothing is applied, and a non-null one
                        // goes to the editor's a.
                        commands = commandContext.a(s.u1_2.U);
                        if (commands != null) {
                            ((u1_2) secondCapture).a(commands);
                            return unit;
                        }
                        return unit;
                    case 20:
                        commands = commandContext.a(d0.t1_2.b);
                        if (commands != null) {
                            ((u1_2) secondCapture).a(commands);
                            return unit;
                        }
                        return unit;
                    case 21:
                        commands = commandContext.a(d0.t1_2.c);
                        if (commands != null) {
                            ((u1_2) secondCapture).a(commands);
                            return unit;
                        }
                        return unit;
                    case 22:
                        commands = commandContext.a(d0.t1_2.d);
                        if (commands != null) {
                            ((u1_2) secondCapture).a(commands);
                            return unit;
                        }
                        return unit;
                    case 23:
                        commands = commandContext.a(d0.t1_2.e);
                        if (commands != null) {
                            ((u1_2) secondCapture).a(commands);
                            return unit;
                        }
                        return unit;
                    case 24:
                        commands = commandContext.a(d0.t1_2.C);
                        if (commands != null) {
                            ((u1_2) secondCapture).a(commands);
                            return unit;
                        }
                        return unit;
                    case 25:
                        preparedSelection.a = null;
                        if (text.a.length() > 0) {
                            // Selects the whole text, e.g. 0 to 12 for a 12-character text.
                            commandContext.x(0, text.a.length());
                        }
                        return unit;
                    case 26:
                        // Cases 26 to 41 run the same movement as their non-extending counterparts
                        // (28 to 31 mirror 10 to 13, 32 mirrors 14, 33 mirrors 15, 34 mirrors 3,
                        // 35 mirrors 2, 36 to 41 mirror 4 to 9) and then fall to the step after
                        // the switch.
                        commandContext.i();
                        break;
                    case 27:
                        commandContext.q();
                        break;
                    case 28:
                        if (text.a.length() > 0 && textLayout != null) {
                            int cursor = commandContext.g(textLayout, -1);
                            commandContext.x(cursor, cursor);
                        }
                        break;
                    case 29:
                        if (text.a.length() > 0 && textLayout != null) {
                            int cursor = commandContext.g(textLayout, 1);
                            commandContext.x(cursor, cursor);
                        }
                        break;
                    case 30:
                        if (text.a.length() > 0 && layoutState != null) {
                            int cursor = commandContext.h(layoutState, -1);
                            commandContext.x(cursor, cursor);
                        }
                        break;
                    case 31:
                        if (text.a.length() > 0 && layoutState != null) {
                            int cursor = commandContext.h(layoutState, 1);
                            commandContext.x(cursor, cursor);
                        }
                        break;
                    case 32:
                        preparedSelection.a = null;
                        if (text.a.length() > 0) {
                            commandContext.x(0, 0);
                        }
                        break;
                    case 33:
                        commandContext.s();
                        break;
                    case 34:
                        commandContext.j();
                        break;
                    case 35:
                        commandContext.r();
                        break;
                    case 36:
                        commandContext.l();
                        break;
                    case 37:
                        commandContext.o();
                        break;
                    case 38:
                        commandContext.w();
                        break;
                    case 39:
                        commandContext.t();
                        break;
                    case 40:
                        commandContext.u();
                        break;
                    case 41:
                        commandContext.v();
                        break;
                    case 42:
                        preparedSelection.a = null;
                        if (text.a.length() > 0) {
                            // Collapses the selection to the offset z_2.c gives for it.
                            int cursor = z_2.c(commandContext.f);
                            commandContext.x(cursor, cursor);
                        }
                        return unit;
                    case 43:
                        editor = (u1_2) secondCapture;
                        // When the editor's e is false, a single z1.c_2 command inserting a
                        // newline is applied; when it is true nothing is inserted and the third
                        // capture's a is set to false instead. Case 44 does the same with a tab.
                        if (!editor.e) {
                            editor.a(le.l_2.t1(new z1.c_2("\n", 1)));
                            return unit;
                        }
                        ((s_2) thirdCapture).a = false;
                        return unit;
                    case 44:
                        editor = (u1_2) secondCapture;
                        if (!editor.e) {
                            editor.a(le.l_2.t1(new z1.c_2("\t", 1)));
                            return unit;
                        }
                        ((s_2) thirdCapture).a = false;
                        return unit;
                    case 45: {
                        // Record the current value, then step back one entry in the history.
                        editor = (u1_2) secondCapture;
                        j2_2 history = editor.h;
                        if (history != null) {
                            long range = commandContext.f;
                            // The current value, built from h, the text and the selection with the
                            // value 4, goes to history.a before history.b is read, so the step
                            // back starts from whatever a left there.
                            history.a(h0_2.a(commandContext.h, text, range, 4));
                        }
                        j2_2 undoHistory = editor.h;
                        if (undoHistory != null) {
                            Object restored = null;
                            j5.m_2 current = undoHistory.b;
                            // Undo needs a node with a predecessor: with one entry or none there
                            // is nothing to restore and the editor is not called.
                            if (current != null) {
                                j5.m_2 previous = (j5.m_2) current.b;
                                if (previous != null) {
                                    undoHistory.b = previous;
                                    // d drops by the moved value's text length, and that value is
                                    // pushed onto c so redo can reach it. Example: undoing from
                                    // "abc" to "ab" subtracts 3 from d and leaves "abc" on top of
                                    // c.
                                    undoHistory.d -= ((h0_2) current.c).a.a.length();
                                    h0_2 currentValue = (h0_2) current.c;
                                    j5.m_2 redoStack = undoHistory.c;
                                    undoHistory.c = new j5.m_2(redoStack, currentValue);
                                    restored = (h0_2) previous.c;
                                }
                            }
                            if (restored != null) {
                                // The restored value is sent back through the editor's k callback.
                                editor.k.invoke(restored);
                                return unit;
                            }
                        }
                        return unit;
                    }
                    case 46: {
                        // Step forward one entry in the history.
                        editor = (u1_2) secondCapture;
                        j2_2 history = editor.h;
                        if (history != null) {
                            Object restored = null;
                            j5.m_2 next = history.c;
                            // Redo pops the head of c, pushes it onto b and adds its text length
                            // to d, the reverse of case 45; an empty c leaves everything
                            // unchanged.
                            if (next != null) {
                                history.c = (j5.m_2) next.b;
                                h0_2 nextValue = (h0_2) next.c;
                                j5.m_2 undoStack = history.b;
                                history.b = new j5.m_2(undoStack, nextValue);
                                int length = history.d;
                                history.d = ((h0_2) next.c).a.a.length() + length;
                                restored = (h0_2) next.c;
                            }
                            if (restored != null) {
                                editor.k.invoke(restored);
                                return unit;
                            }
                        }
                        return unit;
                    }
                    default:
                        return unit;
                }
                // Keep the original selection start and extend to the new cursor position.
                if (text.a.length() > 0) {
                    int unusedRange = z_2.c;
                    // The high 32 bits of b become the anchor and z_2.c of the current selection
                    // the other end; e.g. b = (3L << 32) | 7 gives anchor 3.
                    commandContext.f = kotlinx.coroutines.e0_2.k((int) (commandContext.b >> 32), z_2.c(commandContext.f));
                }
                return unit;
            }
            case 11: {
                t0_2 placementScope = (t0_2) obj;
                rh.e_2.c0(placementScope, "$this$layout");
                u0_2 badgePlaceable = (u0_2) firstCapture;
                int badgeWidth = badgePlaceable.a;
                f2.b_2 density = (l1.h0_2) secondCapture;
                // The horizontal offset is f0.u_2.b when the badge is at most twice Q(f0.u_2.a)
                // wide and f0.u_2.c otherwise.
                float horizontalOffset = (badgeWidth <= density.Q(f0.u_2.a) * 2 ? 0 : 1) != 0 ? f0.u_2.b : f0.u_2.c;
                u0_2 anchorPlaceable = (u0_2) thirdCapture;
                // The anchor is placed at the origin; the badge goes right of it at anchorWidth +
                // Q(offset) and is raised by half its b. Example: anchor width 48, Q(offset) of 4
                // and badge b of 16 put the badge at (52, -8).
                t0_2.e(placementScope, anchorPlaceable, 0, 0);
                int anchorWidth = anchorPlaceable.a;
                t0_2.e(placementScope, badgePlaceable, density.Q(horizontalOffset) + anchorWidth, -badgePlaceable.b / 2);
                break;
            }
            case 12: {
                r1.t_2 semantics = (r1.t_2) obj;
                rh.e_2.c0(semantics, "$this$semantics");
                String description = (String) firstCapture;
                ln.g_2[] unusedProperties = r1.q_2.a;
                rh.e_2.c0(description, "<set-?>");
                // The description is written into the property at index 2 of r1.q_2.a through
                // r1.o_2.d.
                r1.o_2.d.a(semantics, r1.q_2.a[2], description);
                f0.h1_2 sheetState = (f0.h1_2) secondCapture;
                // The extra t.r0_2 action (tag 5) is added only when the sheet's current value is
                // i1_2.Open; otherwise only the description is set.
                if ((i1_2) sheetState.a.e() == i1_2.Open) {
                    d0_2 coroutineScope = (d0_2) thirdCapture;
                    r1.q_2.a(semantics, new t.r0_2(5, sheetState, coroutineScope));
                }
                break;
            }
            case 13:
                applyGraphicsLayer((b0_2) obj);
                break;
            case 15:
                return createDisposableEffect((r0_2) obj);
            case 16: {
                j1_2 owner = (j1_2) obj;
                rh.e_2.c0(owner, "owner");
                AndroidComposeView composeView = null;
                // Registration happens only for an AndroidComposeView owner; any other j1_2 goes
                // straight to the pending-view step.
                if (owner instanceof AndroidComposeView) {
                    composeView = (AndroidComposeView) owner;
                }
                if (composeView != null) {
                    g2.e_2 viewHolder = (g2.e_2) firstCapture;
                    n1.e0_2 layoutNode = (n1.e0_2) secondCapture;
                    rh.e_2.c0(viewHolder, "view");
                    rh.e_2.c0(layoutNode, "layoutNode");
                    // The holder-to-node entry is added before the view is attached and the
                    // node-to-holder entry after, so both lookups exist once this block finishes.
                    composeView.getAndroidViewsHandler$ui_release().getHolderToLayoutNode().put(viewHolder, layoutNode);
                    composeView.getAndroidViewsHandler$ui_release().addView(viewHolder);
                    composeView.getAndroidViewsHandler$ui_release().getLayoutNodeToHolder().put(layoutNode, viewHolder);
                    WeakHashMap unusedMap = g3.v0_2.a;
                    // g3.e0_2.s is then called on the holder with 1, and a t_2 built from the
                    // layout node and the compose view is set on it through g3.v0_2.t.
                    g3.e0_2.s(viewHolder, 1);
                    g3.v0_2.t(viewHolder, new androidx.compose.ui.platform.t_2(layoutNode, composeView, composeView));
                }
                // This runs whatever the owner type: a non-null view held in the w_2 capture is
                // set on the holder.
                Object pendingView = ((w_2) thirdCapture).a;
                if (pendingView != null) {
                    ((g2.e_2) firstCapture).setView$ui_release((View) pendingView);
                }
                break;
            }
            case 17:
                // Forwards to invoke(Throwable), whose case 17 branch handles it.
                invoke((Throwable) obj);
                break;
            case 18: {
                i4.k_2 backStackEntry = (i4.k_2) obj;
                rh.e_2.c0(backStackEntry, "backStackEntry");
                i4.u_2 destination = backStackEntry.b;
                if (!(destination instanceof i4.u_2)) {
                    destination = null;
                }
                Object result = null;
                // A null destination returns null. Otherwise the navigator's c decides: null
                // yields null, the same destination returns the entry unchanged, and a different
                // one yields a new entry from navigator.b().b with navigated.f applied to the
                // entry's c.
                if (destination != null) {
                    n0_2 navigator = (n0_2) firstCapture;
                    a5.r_2.y(thirdCapture);
                    i4.u_2 navigated = navigator.c(destination);
                    if (navigated != null) {
                        if (rh.e_2.X(navigated, destination)) {
                            result = backStackEntry;
                        } else {
                            result = navigator.b().b(navigated, navigated.f(backStackEntry.c));
                        }
                    }
                }
                // This returns its computed value, which may be null, rather than u_2.a.
                return result;
            }
            case 19:
                return createDisposableEffect((r0_2) obj);
            case 20: {
                MavericksState state = (MavericksState) obj;
                rh.e_2.c0(state, "$this$setState");
                dn.e_2 reducer = (dn.e_2) firstCapture;
                Throwable error = (Throwable) secondCapture;
                ln.e_2 asyncProperty = (ln.e_2) thirdCapture;
                Object previousValue = null;
                // The previous async value is read only when both the property and its current
                // value are non-null, else it stays null; the reducer receives the state and an
                // o5.h_2 of that value with the captured error, and its result is returned.
                if (asyncProperty != null) {
                    o5.b_2 asyncValue = (o5.b_2) asyncProperty.get(state);
                    if (asyncValue != null) {
                        previousValue = asyncValue.a();
                    }
                }
                return (MavericksState) reducer.invoke(state, new o5.h_2(previousValue, error));
            }
            case 21: {
                MavericksState state = (MavericksState) obj;
                rh.e_2.c0(state, "state");

                Bundle bundle = new Bundle();
                Class viewModelClass = (Class) firstCapture;
                Class stateClass = (Class) secondCapture;
                Object args = thirdCapture;

                // The state goes under "mvrx:saved_instance_state" through
                // kotlinx.coroutines.e0_2.i0 with false, with the view-model and state classes
                // stored beside it.
                bundle.putBundle("mvrx:saved_instance_state",
                        kotlinx.coroutines.e0_2.i0(state, false));
                bundle.putSerializable("mvrx:saved_viewmodel_class", viewModelClass);
                bundle.putSerializable("mvrx:saved_state_class", stateClass);
                // Null args are left out. Parcelable is tested first, so an object that is both
                // Parcelable and Serializable is stored with putParcelable; anything else throws
                // IllegalStateException.
                if (args != null) {
                    if (args instanceof Parcelable) {
                        bundle.putParcelable("mvrx:saved_args", (Parcelable) args);
                    } else if (args instanceof Serializable) {
                        bundle.putSerializable("mvrx:saved_args", (Serializable) args);
                    } else {
                        throw new IllegalStateException("Args must be parcelable or serializable".toString());
                    }
                }

                return bundle;
            }
            case 22:
                onStringEvent((String) obj);
                break;
            case 23:
                onStringEvent((String) obj);
                break;
            case 24:
                onPointerTap(((x0.c_2) obj).a);
                break;
            case 25: {
                AddressLauncherResult addressLauncherResult = (AddressLauncherResult) obj;
                rh.e_2.c0(addressLauncherResult, "result");
                d0_2 coroutineScope = (d0_2) firstCapture;
                qg.n_2 sheetHandler = (qg.n_2) secondCapture;
                AddressElementActivity activity = (AddressElementActivity) thirdCapture;
                // The address result, with the handler and activity, is handled by a pj.c_2 block
                // given to dg.f_2.D0 on the captured scope.
                dg.f_2.D0(coroutineScope, null, 0, new pj.c_2(sheetHandler, activity, addressLauncherResult, null), 3);
                break;
            }
            case 26:
                return createDisposableEffect((r0_2) obj);
            case 27: {
                yk.f_2 selectedLpm = (yk.f_2) obj;
                rh.e_2.c0(selectedLpm, "selectedLpm");

                // Nothing happens when rh.e_2.X matches the new selection with the first capture;
                // otherwise the code state is updated and an event is reported.
                if (!rh.e_2.X((yk.f_2) firstCapture, selectedLpm)) {
                    e1_2 codeState = (e1_2) thirdCapture;
                    String code = selectedLpm.a;
                    codeState.setValue(code);

                    ek.m_2 viewModel = (ek.m_2) secondCapture;
                    viewModel.getClass();

                    rh.e_2.c0(code, "code");

                    c1_2 intentFlow = viewModel.v;
                    StripeIntent intent = (StripeIntent) intentFlow.getValue();
                    boolean missingId = false;
                    // missingId is true when there is no current intent or its d() is null; the
                    // intent type comes from dg.f_2.p0 and stays null without an intent.
                    if ((intent != null ? intent.d() : null) == null) {
                        missingId = true;
                    }

                    String intentType = null;
                    StripeIntent currentIntent = (StripeIntent) intentFlow.getValue();
                    if (currentIntent != null) {
                        intentType = dg.f_2.p0(currentIntent);
                    }
                    rj.b_2 eventReporter = (rj.b_2) viewModel.f;
                    eventReporter.getClass();

                    // The reported event carries the selected code, the intent type and the
                    // missing-id flag.
                    eventReporter.a(new rj.n_2(code, intentType, missingId));
                }
                break;
            }
            case 28:
                onPointerTap(((x0.c_2) obj).a);
                break;
            default:
                // Every id not named above, such as 14 or anything past 28, is sent here, so the
                // argument must be a Throwable or the cast fails.
                invoke((Throwable) obj);
                break;
        }

        return unit;
    }

    /**
     * Handles id 17 and, through the default branch, every id invoke does not name.
     */
    public final void invoke(Throwable error) {
        switch (lambdaId) {
            case 17: {
                ((dn.c_2) firstCapture).invoke(error);

                // The error first goes to the first capture, then to the i method of
                // channelHolder.c, and after that the channel is drained.
                pd.r_2 channelHolder = (pd.r_2) secondCapture;
                ((qn.q_2) channelHolder.c).i(error);
                u_2 handled;
                do {
                    // g() is called repeatedly, each element is passed with the error to the third
                    // capture, and the loop ends at the first null or qn.s_2 result; e.g. two
                    // elements followed by a qn.s_2 give two callback calls.
                    Object element = ((qn.q_2) channelHolder.c).g();
                    if (element instanceof qn.s_2) {
                        element = null;
                    }
                    if (element == null) {
                        handled = null;
                    } else {
                        ((dn.e_2) thirdCapture).invoke(element, error);
                        handled = u_2.a;
                    }
                } while (handled != null);
                return;
            }
            default: {
                dn.c_2 onUndelivered = (dn.c_2) firstCapture;
                xm.h_2 coroutineContext = (xm.h_2) thirdCapture;

                // kotlinx.coroutines.j2_2.m receives the first and second captures; a non-null
                // result is passed with the captured context to dg.f_2.t0.
                kotlinx.coroutines.internal.c0_2 undeliveredException = kotlinx.coroutines.j2_2.m(onUndelivered, secondCapture, null);
                if (undeliveredException != null) {
                    dg.f_2.t0(coroutineContext, undeliveredException);
                }
                return;
            }
        }
    }
}
