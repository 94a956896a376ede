/*
 * Bundles five composable bodies into one three-argument function object, where the int field a
 * picks the body and the Object fields c, d, e and C hold captured values that each body casts
 * back to its own types. q runs kinds 0, 1 and 2 inline. Kind 0 draws a child inside an
 * AnimatedVisibility scope and records that scope in a map on the captured t_2. Kind 1 remembers a
 * saveable-state registry and a layout adapter and lays out content through them. Kind 2 builds a
 * column of account rows for an institution. Every other kind goes through a(), which shows
 * loading, error or success content from an o5 async value on a verification state. Field b
 * carries the caller's changed flags, which are shifted and masked into the flags passed to each
 * callee.
 */
package r;

import androidx.compose.ui.platform.n2_2;

import com.renlario.renlario.R;
import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationState;
import com.stripe.android.financialconnections.features.networkingsavetolinkverification.NetworkingSaveToLinkVerificationState;
import com.stripe.android.financialconnections.model.FinancialConnectionsInstitution;
import com.stripe.android.financialconnections.model.Image;
import com.stripe.android.financialconnections.model.n1_2;

import d0.i1_2;

import i0.v2_2;

import java.util.Collection;
import java.util.List;

import app.ui3.x1_2;
import app.ui3.x2_2;

public final class i_2 extends en.k_2 implements dn.f_2 {

    // a selecciona la variante del lambda
    public final int a;
    /**
     * c, d, e and C change meaning with a: for kind 2 they hold the account list, institution,
     * header and skip callback, and for kind 3 the state, verification callback, scroll state and
     * change-email callback.
     */
    public final Object c;
    public final Object d;
    public final Object e;
    /**
     * Caller's changed flags; each body extracts a different bit range from it with shifts and
     * masks.
     */
    public final int b;
    public final Object C;

    /**
     * Parameters are stored out of order: first goes to c, second to d, function to e and third to
     * C. j_2 calls this constructor for kind 0 as (changed, 0, transitionScope, entryKey,
     * saveableState, saveEntry).
     */
    public i_2(int changed, int kind, Object first, Object second, Object third, tm.b_2 function) {
        super(3);
        this.a = kind;
        this.c = first;
        this.d = second;
        this.e = function;
        this.b = changed;
        this.C = third;
    }

    // a = 3 → LinkStepUpVerificationState; resto → NetworkingSaveToLinkVerificationState
    public final void a(w.s0_2 paddingValues, i0.i_2 composer, int rowChanged) {
        // An async value equal to this o5.b1_2.b instance is handled exactly like an o5.n_2: both
        // show the loading content.
        final o5.b1_2 uninitialized = o5.b1_2.b;

        // Only 3 is matched by name; q forwards kind 3 and every value outside 0 to 3 here, so the
        // default branch serves kind 4 and any other such value.
        switch (this.a) {

            // ----------------------------------------------------------------
            // Verificación de LinkStepUp
            // ----------------------------------------------------------------
            case 3: {
                rh.e_2.c0(paddingValues, "it");

                // The early return needs the flags masked with 0x51 to equal exactly 16 and
                // composerImpl.y() to return true; rowChanged 0x10 qualifies, while 0x11 or 0x50
                // do not.
                if ((rowChanged & 0x51) == 16) {
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.S();
                        return;
                    }
                }

                final LinkStepUpVerificationState state =
                        (LinkStepUpVerificationState) c;
                final o5.b_2 stepUpDataAsync = state.c();
                final i0.y_2 composerImpl = (i0.y_2) composer;

                // Each branch of this chain calls Y with its own key, including the last else for
                // any other o5.b_2 subclass, so the single r(false) after the chain always follows
                // exactly one Y.
                if (rh.e_2.X(stepUpDataAsync, uninitialized)
                        || stepUpDataAsync instanceof o5.n_2) {
                    // Cargando
                    composerImpl.Y(-1041529126);
                    kl.g_2.c(composerImpl, 0);

                } else if (stepUpDataAsync instanceof o5.h_2) {
                    // Error
                    composerImpl.Y(-1041529076);
                    // The failure held in field b of o5.h_2 goes to the error content with the
                    // callback in d; with b = 0x380 the flags are ((0x380 >> 3) & 0x70) | 8 =
                    // 0x78.
                    f.b_2.D(
                            ((o5.h_2) stepUpDataAsync).b,
                            (dn.c_2) d,
                            composerImpl,
                            (b >> 3) & 0x70 | 8
                    );

                } else if (stepUpDataAsync instanceof o5.a1_2) {
                    // Éxito
                    composerImpl.Y(-1041528909);

                    final oh.g_2 stepUpData =
                            (oh.g_2) ((o5.a1_2) stepUpDataAsync).b;

                    // The loaded oh.g_2 is passed with state.b(), state.d(), the scroll state in e
                    // and the change-email callback in C; with b = 0x1C00 the flags are (0x1C00 <<
                    // 3) & 0xE000 = 0xE000, then | 0x1048 = 0xF048.
                    f.b_2.F(
                            state.b(),
                            state.d(),
                            (x2_2) e,
                            stepUpData,
                            (dn.c_2) C,
                            composerImpl,
                            0xe000 & (b << 3) | 0x1048
                    );

                } else {
                    composerImpl.Y(-1041528596);
                }
                // Closes whichever keyed group was opened in the chain above.
                composerImpl.r(false);
                return;
            }

            // ----------------------------------------------------------------
            // Verificación de NetworkingSaveToLink
            // ----------------------------------------------------------------
            default: {
                rh.e_2.c0(paddingValues, "it");

                if ((rowChanged & 0x51) == 16) {
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.S();
                        return;
                    }
                }

                final NetworkingSaveToLinkVerificationState state =
                        (NetworkingSaveToLinkVerificationState) c;
                final o5.b_2 payloadAsync = state.c();
                final i0.y_2 composerImpl = (i0.y_2) composer;

                // Loading is tested the same way as in kind 3, but here success is checked before
                // error.
                if (rh.e_2.X(payloadAsync, uninitialized)
                        || payloadAsync instanceof o5.n_2) {
                    // Cargando
                    composerImpl.Y(-1990075018);
                    kl.g_2.c(composerImpl, 0);

                } else if (payloadAsync instanceof o5.a1_2) {
                    // Éxito
                    composerImpl.Y(-1990074965);

                    final uh.j_2 payload =
                            (uh.j_2) ((o5.a1_2) payloadAsync).b;

                    // Here the scroll state sits in d and the callback in e, the reverse of kind
                    // 3; with b = 0x380 the flags are (0x380 << 3) & 0x1C00 = 0x1C00, then | 0x208
                    // = 0x1E08.
                    g1.c_2.k0(
                            state.b(),
                            (x2_2) d,
                            payload,
                            (dn.a_2) e,
                            composerImpl,
                            (b << 3) & 0x1c00 | 0x208
                    );

                } else if (payloadAsync instanceof o5.h_2) {
                    // Error
                    composerImpl.Y(-1990074695);
                    // The error content here takes the callback in C rather than d; with b =
                    // 0x1C00 the flags are (0x1C00 >> 6) & 0x70 = 0x70, then | 8 = 0x78.
                    f.b_2.D(
                            ((o5.h_2) payloadAsync).b,
                            (dn.c_2) C,
                            composerImpl,
                            (b >> 6) & 0x70 | 8
                    );

                } else {
                    // Any other o5.b_2 subclass only opens a keyed group, so nothing is drawn.
                    composerImpl.Y(-1990074545);
                }
                composerImpl.r(false);
                return;
            }
        }
    }

    @Override
    public final Object q(Object arg1, Object arg2, Object arg3) {
        final tm.u_2 unit = tm.u_2.a;

        // Kinds 0, 1 and 2 are built here; 3 and every other value go to a() with arg1 cast to
        // w.s0_2, so a() must receive padding-type arguments.
        switch (this.a) {

            case 0: {
                final b0_2 scope = (b0_2) arg1;
                final i0.i_2 composer = (i0.i_2) arg2;
                int changedRoot = ((Number) arg3).intValue();

                rh.e_2.c0(scope, "$this$AnimatedVisibility");

                // If the low bits 0xe are empty, they are filled from composer.e(scope): 4 when it
                // returns true and 2 otherwise. For example, changedRoot 16 becomes 20 or 18.
                if ((changedRoot & 0xe) == 0) {
                    changedRoot |= ((i0.y_2) composer).e(scope)
                            ? 4
                            : 2;
                }

                // The early return needs bits 2 and 16 set and bits 1, 8 and 64 clear. After the
                // step above, 16 with e(scope) false becomes 18 and may return early, while 20 (16
                // & 0x5b) cannot.
                if ((changedRoot & 0x5b) == 18) {
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.S();
                        return unit;
                    }
                }

                t_2 transitionScope;
                // transitionScope is assigned inside the argument list so the next line can use
                // it. The b.g_2 built from C, d and that t_2 runs against the scope before the map
                // is written.
                ko.d_2.a(
                        scope,
                        new b.g_2((r0.t_2) C, d, transitionScope = (t_2) c, 1),
                        composer
                );
                // Records scope.a under the entry key d in the t_2's d map, then calls the content
                // in e. Its flags merge (b >> 9) & 0x380 with the scope bits: b = 0x70000 and
                // changedRoot 4 give 0x384.
                transitionScope.d.put(d, scope.a);

                ((dn.g_2) e).z(
                        scope,
                        d,
                        composer,
                        (b >> 9) & 0x380 | changedRoot & 0xe
                );
                return unit;
            }

            case 1: {
                // For kind 1, C holds a v2_2, c a z.y_2 that may be null, d the modifier and e the
                // dn.e_2 content.
                final q0.d_2 saveableStateProvider = (q0.d_2) arg1;
                final i0.i_2 composer = (i0.i_2) arg2;
                ((Number) arg3).intValue();

                rh.e_2.c0(saveableStateProvider, "saveableStateHolder");

                final v2_2 savedState = (v2_2) C;

                final i0.y_2 composerImpl = (i0.y_2) composer;
                // When B() yields the sentinel he.z_2.a, a z.p_2 is built from the provider and an
                // x1_2 over the saved state, then stored with l0. Later passes reuse that first
                // registry even if saveableStateProvider changes.
                composerImpl.Y(-492369756);
                Object saveableState = composerImpl.B();
                final vd.b_2 empty = he.z_2.a;
                if (saveableState == empty) {
                    saveableState = new z.p_2(
                            saveableStateProvider,
                            new x1_2(savedState, 3)
                    );
                    composerImpl.l0(saveableState);
                }
                composerImpl.r(false);

                final z.p_2 saveableStateRegistry = (z.p_2) saveableState;

                // The l1.b1_2 adapter wraps a z.r_2 over that same registry and is likewise
                // created only on the first pass.
                composerImpl.Y(-492369756);
                Object adapterObj = composerImpl.B();
                if (adapterObj == empty) {
                    adapterObj = new l1.b1_2(new z.r_2(saveableStateRegistry));
                    composerImpl.l0(adapterObj);
                }
                composerImpl.r(false);

                final l1.b1_2 navAdapter = (l1.b1_2) adapterObj;

                final z.y_2 manualRestored = (z.y_2) c;

                // This group is opened whether or not c is null, so the sequence of groups is the
                // same either way. With b = 0x380 the flags are (0x380 >> 6) & 0xe = 0xe, then |
                // 0x40 | 0x200 = 0x24E.
                composerImpl.Y(-1523808544);
                if (manualRestored != null) {
                    i1_2.Y(
                            manualRestored,
                            saveableStateRegistry,
                            navAdapter,
                            composer,
                            (b >> 6) & 0xe | 0x40 | 0x200
                    );
                }
                composerImpl.r(false);

                final t0.l_2 modifier = (t0.l_2) d;
                final dn.e_2 content = (dn.e_2) e;

                composerImpl.Y(511388516);
                // The non-short-circuit | makes both e() calls run on every pass; with ||, a true
                // first result would skip the second call and change what the composer records.
                // The u.h0_2 lambda is rebuilt when either call returns true or the slot is empty.
                boolean changed = composerImpl.e(saveableStateRegistry)
                        | composerImpl.e(content);
                Object lambdaObj = composerImpl.B();
                if (changed || lambdaObj == empty) {
                    lambdaObj = new u.h0_2(3, saveableStateRegistry, content);
                    composerImpl.l0(lambdaObj);
                }
                composerImpl.r(false);

                // Flags keep bits 4 to 6 of b: b = 0x30 gives 0x30 | 8 = 0x38.
                androidx.compose.ui.layout.a_2.b(
                        navAdapter,
                        modifier,
                        (dn.e_2) lambdaObj,
                        composer,
                        b & 0x70 | 8,
                        0
                );
                return unit;
            }

            // ----------------------------------------------------------------
            // Lista de cuentas + institution
            // ----------------------------------------------------------------
            case 2: {
                final w.r_2 scope = (w.r_2) arg1;
                final i0.i_2 composer = (i0.i_2) arg2;
                final int changedRoot = ((Number) arg3).intValue();

                rh.e_2.c0(scope, "$this$AccessibleDataCalloutBox");

                if ((changedRoot & 0x51) == 16) {
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.S();
                        return unit;
                    }
                }

                final w.f_2 arrangement = w.j_2.a;
                final w.h_2 verticalArrangement = new w.h_2(12);

                // For kind 2, c holds the account list, d the institution, e the kh.d_2 header and
                // C the skip callback.
                final List accounts = (List) c;
                final FinancialConnectionsInstitution institution =
                        (FinancialConnectionsInstitution) d;
                final kh.d_2 header = (kh.d_2) e;
                final dn.a_2 onSkipClick = (dn.a_2) C;

                final i0.y_2 composerImpl = (i0.y_2) composer;
                composerImpl.Y(-483455358);

                final t0.i_2 modifierFill = t0.i_2.a; // defecto

                // Column children are spaced by a w.h_2 built with 12 and aligned with s5.h_2.K.
                final l1.e0_2 columnPolicy = w.x_2.a(
                        verticalArrangement,
                        s5.h_2.K,
                        composerImpl
                );

                composerImpl.Y(-1323940314);

                // Three values are read with composerImpl.k from f1_2 keys before the node exists;
                // kl.c0_2.S and ng.n_2.m then store them on it.
                final f2.b_2 density =
                        (f2.b_2) composerImpl.k(androidx.compose.ui.platform.f1_2.e);
                final f2.j_2 layoutDirection =
                        (f2.j_2) composerImpl.k(androidx.compose.ui.platform.f1_2.k);
                final n2_2 viewConfig =
                        (n2_2) composerImpl.k(androidx.compose.ui.platform.f1_2.p);

                n1.h_2.t.getClass();
                final n1.j_2 composeUiNodeCtor = n1.g_2.b;

                final p0.c_2 colContentLambda =
                        androidx.compose.ui.layout.a_2.k(modifierFill);

                // The column is emitted only when composerImpl.a is an i0.c_2; otherwise
                // kl.c0_2.C() is called and throw null ends the method.
                if (!(composerImpl.a instanceof i0.c_2)) {
                    kl.c0_2.C();
                    throw null;
                }
                composerImpl.b0();

                if (composerImpl.L) {
                    composerImpl.l(composeUiNodeCtor);
                } else {
                    composerImpl.n0();
                }

                composerImpl.x = false;
                kl.c0_2.S(composerImpl, columnPolicy, n1.g_2.e);
                kl.c0_2.S(composerImpl, density, n1.g_2.d);
                kl.c0_2.S(composerImpl, layoutDirection, n1.g_2.f);
                ng.n_2.v(
                        0,
                        colContentLambda,
                        ng.n_2.m(composerImpl, viewConfig, n1.g_2.g, composerImpl),
                        composerImpl,
                        2058660585
                );

                final Collection accountCollection = (Collection) accounts;
                // Five or more accounts collapse into one row titled with the institution's d,
                // whose subtitle is the formatted count: 7 accounts give one row showing 7. With
                // four accounts there are four rows, and an empty list gives none.
                if (accountCollection.size() >= 5) {
                    composerImpl.Y(1860759824);

                    // Every row shows the institution's icon URL, or null when institution.e is
                    // null.
                    final Image iconImageModel = institution.e;
                    final String imageUrl =
                            (iconImageModel != null)
                                    ? iconImageModel.a
                                    : null;

                    kh.c_2.e(
                            institution.d,
                            y8.b_2.H(
                                    R.string.stripe_success_infobox_accounts,
                                    new Object[]{Integer.valueOf(accountCollection.size())},
                                    composerImpl
                            ),
                            imageUrl,
                            composerImpl,
                            0,
                            0
                    );

                } else {
                    composerImpl.Y(1860760173);

                    for (final Object accObj : accounts) {
                        final n1_2 account = (n1_2) accObj;

                        final Image iconImageModel = institution.e;
                        final String imageUrl =
                                (iconImageModel != null)
                                        ? iconImageModel.a
                                        : null;

                        // Each row's title joins account.d and account.c() with a single space and
                        // has no subtitle.
                        final String accountSuffix = account.c();

                        kh.c_2.e(
                                account.d + " " + accountSuffix,
                                null,
                                imageUrl,
                                composerImpl,
                                0,
                                2
                        );
                    }
                }
                composerImpl.r(false);

                composerImpl.Y(-2124194779);
                // theme.c, read through ji.f_2.e, is passed to g1.c_2.s, which is drawn after the
                // account rows and before the header content.
                final ji.b_2 theme = (ji.b_2) composerImpl.k(ji.f_2.e);
                composerImpl.r(false);

                g1.c_2.s(null, theme.c, 0.0F, 0.0F, composerImpl, 0, 13);

                // With b = 0x1C00 the flags are (0x1C00 >> 6) & 0x70 = 0x70, then | 8 = 0x78.
                kh.c_2.d(
                        header,
                        onSkipClick,
                        composerImpl,
                        (b >> 6) & 0x70 | 8
                );

                // These closing calls end the column opened before the rows, so every child
                // emitted above must come before them.
                composerImpl.r(false);
                composerImpl.r(true);
                composerImpl.r(false);
                composerImpl.r(false);
                return unit;
            }

            case 3:
                a((w.s0_2) arg1, (i0.i_2) arg2, ((Number) arg3).intValue());
                return unit;

            default:
                // Any kind outside 0 to 3 takes the same path as kind 3; a() then sends it to its
                // own default branch.
                a((w.s0_2) arg1, (i0.i_2) arg2, ((Number) arg3).intValue());
                return unit;
        }
    }

    // a = 3 → LinkStepUpVerificationState
    public i_2(LinkStepUpVerificationState state,
               dn.c_2 onLinkStepUpVerificationClicked,
               int changed,
               x2_2 scrollState,
               dn.c_2 onChangeEmailClicked) {
        super(3);
        // Sets a to 3, laying out state, verification callback, scroll state and change-email
        // callback in the order the kind-3 branch of a() casts them.
        this.a = 3;
        this.c = state;
        this.d = onLinkStepUpVerificationClicked;
        this.b = changed;
        this.e = scrollState;
        this.C = onChangeEmailClicked;
    }

    // a = 2 → lista de cuentas + institution
    public i_2(List accounts,
               FinancialConnectionsInstitution institution,
               kh.d_2 header,
               dn.a_2 onSkipClick,
               int changed) {
        super(3);
        // Sets a to 2; q's kind-2 branch reads the list from c, the institution from d, the header
        // from e and the skip callback from C.
        this.a = 2;
        this.c = accounts;
        this.d = institution;
        this.e = header;
        this.C = onSkipClick;
        this.b = changed;
    }
}
