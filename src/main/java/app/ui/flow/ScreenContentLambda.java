/*
 * Three composable bodies take a scope, a composer and a changed int. Mode 0 lays out an app bar
 * row: a navigation slot or a spacer, then a weighted title row under the title text style, then
 * an actions slot. Mode 2 shows the AsyncResult of a NetworkingLinkVerificationState as loading,
 * content or error. Every other mode shows a PartnerAuthState data access notice, or a spacer when
 * there is none. The four captured fields change meaning per mode and are only cast inside invoke,
 * so constructor arguments must match what the chosen mode expects.
 */
package app.ui.flow;

import app.payments.util.PaymentUtils;
import com.stripe.android.financialconnections.features.networkinglinkverification.NetworkingLinkVerificationState;
import com.stripe.android.financialconnections.features.partnerauth.PartnerAuthState;
import com.stripe.android.financialconnections.model.DataAccessNotice;

// Several composable three-argument lambdas share this class; mode selects the body.
public final class ScreenContentLambda extends lambdas.BaseLambda implements functions.ThreeArgFunction {
    /**
     * 0 and 2 have their own branches in invoke, and any other value runs the default notice
     * branch.
     */
    public final int mode;
    /**
     * In mode 0 this is the navigation slot, and null means no navigation. Mode 2 casts it to
     * NetworkingLinkVerificationState and the default mode to PartnerAuthState.
     */
    public final Object content;
    /**
     * The caller's changed bits, which are shifted into the flags each slot call receives.
     */
    public final int flags;
    /**
     * This is the title slot in mode 0, a StateHolder in mode 2 and a one-argument callback in the
     * default mode.
     */
    public final Object metadata;
    /**
     * This is the actions slot in mode 0, the error callback in mode 2 and a no-argument callback
     * in the default mode.
     */
    public final core.FunctionBase viewModelProvider;

    public ScreenContentLambda(functions.TwoArgFunction arg1, int arg2, functions.TwoArgFunction arg3, functions.ThreeArgFunction arg4) {
        super(3);
        mode = 0;
        content = arg1;
        flags = arg2;
        metadata = arg3;
        viewModelProvider = arg4;
    }

    /**
     * The caller picks the mode. A field whose type does not suit that mode fails with a
     * ClassCastException only when invoke runs.
     */
    public ScreenContentLambda(Object state, Object session, core.FunctionBase snackbarHostState, int flag, int mode) {
        super(3);
        this.mode = mode;
        this.content = state;
        this.metadata = session;
        viewModelProvider = snackbarHostState;
        flags = flag;
    }

    @Override
    public final Object invoke(Object packet, Object metadata, Object connectivity) {
        // cardStyle is the base for fillMaxHeight and the spacer height, and opaque is the flags
        // value passed to both layout chains.
        ui.EmptyModifier cardStyle = ui.EmptyModifier.INSTANCE;
        core.UnitValue none = core.UnitValue.INSTANCE;
        int opaque = 0;
        int mode = this.mode;
        core.FunctionBase snackbarHostState = this.viewModelProvider;
        Object stateHolder = this.metadata;
        int binaryFlag = this.flags;
        Object routingState = this.content;

        switch (mode) {
            case 0: {
                arrangement.RowContentScope scope = (arrangement.RowContentScope) packet;
                runtime.ComposeContext composer = (runtime.ComposeContext) metadata;
                int flags = ((Number) connectivity).intValue();

                support.KotlinChecks.checkParameter(scope, "$this$AppBar");
                // When bits 1 to 3 of flags are clear, the scope's changed state is folded in as 4
                // or 2, and the result masked with 91 must equal 18. For example, 16 with an
                // unchanged scope becomes 18 and may skip, while 16 with a changed scope becomes
                // 20, masks to 16, and recomposes.
                if ((((flags & 14) == 0
                        ? flags | (((runtime.ComposeContextImpl) composer).changed(scope) ? 4 : 2)
                        : flags) & 91) == 18) {
                    runtime.ComposeContextImpl payloadHost = (runtime.ComposeContextImpl) composer;
                    // Even with nothing changed, the body is skipped only while the composer
                    // reports it is skipping.
                    if (payloadHost.isSkipping()) {
                        payloadHost.skipToGroupEnd();
                        return none;
                    }
                }

                functions.TwoArgFunction outerContent = (functions.TwoArgFunction) routingState;
                ui.VerticalAlignment swipeAlignment = PaymentUtils.CenterHorizontalAlignment;

                // With no navigation slot, the noNavigationSpacer spacer takes its place under a
                // group key distinct from the other branch's.
                if (outerContent == null) {
                    runtime.ComposeContextImpl hideHost = (runtime.ComposeContextImpl) composer;
                    hideHost.startGroup(-512812651);
                    widgets.Spacers.spacer(AppBarModifiers.noNavigationSpacer, composer, 6);
                    hideHost.endGroup(false);
                } else {
                    runtime.ComposeContextImpl cancel = (runtime.ComposeContextImpl) composer;
                    cancel.startGroup(-512812592);

                    ui.UiModifier baseModifier = AppBarModifiers.navigationContainer;

                    cancel.startGroup(693286680);
                    // The row measure rule pairs the START arrangement with the shared vertical
                    // alignment, and the title row below builds the same rule.
                    measure.MeasureRule layout = arrangement.RowPolicies.rowPolicy(arrangement.Arrangements.START, swipeAlignment, composer);

                    cancel.startGroup(-1323940314);
                    // Density, layout direction and the n2_2 value are consumed from the composer
                    // and then written onto the node through the four setters.
                    dimension.DensityScope density = (dimension.DensityScope) cancel.consume(androidx.compose.ui.platform.f1_2.e);
                    dimension.LayoutDir layoutDir = (dimension.LayoutDir) cancel.consume(androidx.compose.ui.platform.f1_2.k);
                    androidx.compose.ui.platform.n2_2 viewConfig = (androidx.compose.ui.platform.n2_2) cancel.consume(androidx.compose.ui.platform.f1_2.p);

                    node.UiNode.COMPANION.getClass();
                    node.NodeFactory factory = node.NodeSetters.factory;

                    composables.ComposableBlock cursor = androidx.compose.ui.layout.a_2.k(baseModifier);

                    // A node is emitted only through a NodeApplier. Any other applier goes to
                    // invalidApplier before the throw.
                    if (!(cancel.applier instanceof runtime.NodeApplier)) {
                        helpers.ComposeHelpers.invalidApplier();
                        throw null;
                    }
                    cancel.startReusableNode();

                    // First composition creates the node from the factory, while recomposition
                    // reuses the existing one. The set calls must come after this and before
                    // endNode.
                    if (cancel.inserting)
                        cancel.createNode(factory);
                    else
                        cancel.useNode();

                    cancel.reusing = false;

                    helpers.ComposeHelpers.set(composer, layout, node.NodeSetters.measurePolicySetter);
                    helpers.ComposeHelpers.set(composer, density, node.NodeSetters.densitySetter);
                    helpers.ComposeHelpers.set(composer, layoutDir, node.NodeSetters.layoutDirectionSetter);
                    helpers.ComposeHelpers.set(composer, viewConfig, node.NodeSetters.viewConfigurationSetter);

                    cancel.endNode();
                    // The layout chain built from baseModifier runs after endNode, with an
                    // UpdaterScope over this composer.
                    cursor.invoke(new runtime.UpdaterScope(composer), composer, opaque);
                    cancel.startGroup(2058660585);

                    // The navigation slot runs with ComponentHook.LOCAL bound to AlphaLevels.high.
                    // Its flags move bits 7 to 9 of binaryFlag down to bits 4 to 6 and add 8: 128
                    // gives 24, and 0 gives 8.
                    helpers.ComposeHelpers.provide(
                            new runtime.ProvidedEntry[] {
                                    ComponentHook.LOCAL.provides(app.dispatch2.AlphaLevels.high(composer, 6))
                            },
                            outerContent,
                            composer,
                            (binaryFlag >> 3 & 112) | 8
                    );

                    // These end calls unwind the groups opened above, innermost first, and
                    // removing or reordering one would unbalance the composer's groups.
                    cancel.endGroup(false);
                    cancel.endGroup(true);
                    cancel.endGroup(false);
                    cancel.endGroup(false);
                    cancel.endGroup(false);
                }

                // The title area uses weighted with factor 1.0f over a fill-max-height modifier,
                // and then builds a second row node in the same way as the navigation row.
                ui.UiModifier size = support.MessageBuilder.weighted(scope, arrangement.SizeModifiers.fillMaxHeight(cardStyle), 1.0f);
                functions.TwoArgFunction nested = (functions.TwoArgFunction) stateHolder;
                runtime.ComposeContextImpl nestedComposer = (runtime.ComposeContextImpl) composer;

                nestedComposer.startGroup(693286680);
                measure.MeasureRule subLayout = arrangement.RowPolicies.rowPolicy(arrangement.Arrangements.START, swipeAlignment, composer);

                nestedComposer.startGroup(-1323940314);
                dimension.DensityScope subDensity = (dimension.DensityScope) nestedComposer.consume(androidx.compose.ui.platform.f1_2.e);
                dimension.LayoutDir subDir = (dimension.LayoutDir) nestedComposer.consume(androidx.compose.ui.platform.f1_2.k);
                androidx.compose.ui.platform.n2_2 subView = (androidx.compose.ui.platform.n2_2) nestedComposer.consume(androidx.compose.ui.platform.f1_2.p);

                node.UiNode.COMPANION.getClass();

                node.NodeFactory subFactory = node.NodeSetters.factory;
                composables.ComposableBlock layoutChain = androidx.compose.ui.layout.a_2.k(size);

                if (!(nestedComposer.applier instanceof runtime.NodeApplier)) {
                    helpers.ComposeHelpers.invalidApplier();
                    throw null;
                }
                nestedComposer.startReusableNode();

                if (nestedComposer.inserting)
                    nestedComposer.createNode(subFactory);
                else
                    nestedComposer.useNode();

                nestedComposer.reusing = false;

                helpers.ComposeHelpers.set(composer, subLayout, node.NodeSetters.measurePolicySetter);
                helpers.ComposeHelpers.set(composer, subDensity, node.NodeSetters.densitySetter);
                helpers.ComposeHelpers.set(composer, subDir, node.NodeSetters.layoutDirectionSetter);
                helpers.ComposeHelpers.set(composer, subView, node.NodeSetters.viewConfigurationSetter);

                nestedComposer.endNode();
                layoutChain.invoke(new runtime.UpdaterScope(composer), composer, opaque);
                nestedComposer.startGroup(2058660585);

                // The title style comes from TypographyLocal.CURRENT, and the title slot is
                // wrapped in WrappedSlotLambda with binaryFlag and variant 4.
                TextStyleProvider.provide(
                        ((TypographySet) nestedComposer.consume(TypographyLocal.CURRENT)).titleStyle,
                        composition.LambdaFactory.composableLambda(composer, -2021518195, new WrappedSlotLambda(nested, binaryFlag, 4)),
                        composer,
                        48
                );

                // These four end calls close the title row, mirroring the last four of the
                // navigation row.
                nestedComposer.endGroup(false);
                nestedComposer.endGroup(true);
                nestedComposer.endGroup(false);
                nestedComposer.endGroup(false);

                // The actions slot follows the title row in the outer row scope. It runs with
                // ComponentHook.LOCAL bound to AlphaLevels.medium, inside a ProvidedSlotLambda
                // that carries binaryFlag.
                helpers.ComposeHelpers.provide(
                        new runtime.ProvidedEntry[] {
                                ComponentHook.LOCAL.provides(app.dispatch2.AlphaLevels.medium(composer))
                        },
                        composition.LambdaFactory.composableLambda(composer, 1157662914, new slots.ProvidedSlotLambda((functions.ThreeArgFunction) snackbarHostState, binaryFlag, 1)),
                        composer,
                        56
                );

                return none;
            }

            case 2: {
                arrangement.InnerPadding padding = (arrangement.InnerPadding) packet;
                runtime.ComposeContext composer = (runtime.ComposeContext) metadata;
                int flags = ((Number) connectivity).intValue();

                support.KotlinChecks.checkParameter(padding, "it");
                // The body is skipped only when flags masked with 81 equals exactly 16 and the
                // composer is skipping: 16 qualifies, but 17 or 0 does not.
                if ((flags & 81) == 16) {
                    runtime.ComposeContextImpl paddingState = (runtime.ComposeContextImpl) composer;
                    if (paddingState.isSkipping()) {
                        paddingState.skipToGroupEnd();
                        return none;
                    }
                }

                NetworkingLinkVerificationState linkState = (NetworkingLinkVerificationState) routingState;
                // Each kind of result opens its own group, even an unknown kind, so the single
                // endGroup after the chain always closes exactly the group that was opened.
                async.AsyncResult status = linkState.c();

                if (support.KotlinChecks.areEqual(status, async.NotStarted.INSTANCE) || status instanceof async.InProgress) {
                    runtime.ComposeContextImpl loadingHost = (runtime.ComposeContextImpl) composer;
                    loadingHost.startGroup(-1333454288);
                    helpers.LoadingViews.showLoading(loadingHost, 0);
                } else if (status instanceof async.Completed) {
                    runtime.ComposeContextImpl errHost = (runtime.ComposeContextImpl) composer;
                    errHost.startGroup(-1333454235);
                    // Only a Completed result carries a value. It is cast to VerificationPayload
                    // and passed on with the state holder and flags 520.
                    payload.VerificationPayload errorHandler = (payload.VerificationPayload) ((async.Completed) status).value;
                    kotlinx.coroutines.e0_2.r(linkState.b(), (app.ui3.StateHolder) stateHolder, errorHandler, errHost, 520);
                } else if (status instanceof async.Failed) {
                    runtime.ComposeContextImpl dialogHost = (runtime.ComposeContextImpl) composer;
                    dialogHost.startGroup(-1333454014);
                    async.Failed dialogInfo = (async.Failed) status;
                    // A failure passes its error and the one-argument callback to showError. The
                    // flags are built as in the navigation slot: bits 7 to 9 shift to 4 to 6, plus
                    // 8.
                    app.ActionBarHelper.showError(
                            dialogInfo.error,
                            (functions.OneArgFunction) snackbarHostState,
                            dialogHost,
                            (binaryFlag >> 3 & 112) | 8
                    );
                } else {
                    ((runtime.ComposeContextImpl) composer).startGroup(-1333453864);
                }

                ((runtime.ComposeContextImpl) composer).endGroup(false);
                return none;
            }

            default: {
                arrangement.ColumnContentScope modalLayout = (arrangement.ColumnContentScope) packet;
                runtime.ComposeContext composer = (runtime.ComposeContext) metadata;
                int flags = ((Number) connectivity).intValue();

                support.KotlinChecks.checkParameter(modalLayout, "$this$ModalBottomSheetLayout");
                if ((flags & 81) == 16) {
                    runtime.ComposeContextImpl seqHost = (runtime.ComposeContextImpl) composer;
                    if (seqHost.isSkipping()) {
                        seqHost.skipToGroupEnd();
                        return none;
                    }
                }

                PartnerAuthState authState = (PartnerAuthState) routingState;
                // A null notice means nothing to show, and nullable records whether the notice
                // branch ran.
                DataAccessNotice notice = authState.e();

                runtime.ComposeContextImpl noticeSlot = (runtime.ComposeContextImpl) composer;
                noticeSlot.startGroup(-1295751272);
                core.UnitValue nullable = null;
                if (notice != null) {
                    // The flags pack two ranges of binaryFlag plus 8: bits 13 to 15 move to 4 to
                    // 6, and bits 25 to 27 move to 7 to 9. For example, 8192 gives 24 and 33554432
                    // gives 136.
                    kotlinx.coroutines.j2_2.c(
                            notice,
                            (functions.OneArgFunction) stateHolder,
                            (functions.NoArgFunction) snackbarHostState,
                            noticeSlot,
                            (binaryFlag >> 9 & 112) | 8 | (binaryFlag >> 18 & 896)
                    );
                    nullable = none;
                }
                noticeSlot.endGroup(false);

                // The 16-unit spacer sits outside the notice group and appears only when no notice
                // was shown, so exactly one of the two is emitted.
                if (nullable == null) {
                    widgets.Spacers.spacer(arrangement.SizeModifiers.height(cardStyle, 16), noticeSlot, 6);
                }

                return none;
            }
        }
    }
}
