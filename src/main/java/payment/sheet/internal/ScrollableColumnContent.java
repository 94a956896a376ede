/*
 * Renders a padded, scrollable column of form content in two stages, chosen by kind. Any kind
 * other than 0 takes PaddingValues from its caller and applies them to a scrollableColumn. It
 * supplies, as the column body, a new instance of this class with kind 0 and the same fields. Kind
 * 0 then lays out a Column with 20 of horizontal padding. In order, that column holds the label
 * text, the content slot, the footer slot, and a j2_2.h call fed title, enabled and an
 * ActionCallback built from modifier and onClick.
 */
package payment.sheet.internal;

import androidx.compose.ui.platform.f1_2;
import androidx.compose.ui.platform.n2_2;

import material.TextKt;
import material.Typography;
import material.TypographyKt;

import kotlinx.coroutines.j2_2;

import layout.MeasurePolicy;

import foundation.PaddingValues;

public final class ScrollableColumnContent extends lambdas.Lambda implements functions.Function3 {
   public final String label;
   /**
    * Packed change flags from the enclosing call; kind 0 shifts and masks them into the flags for
    * each child call, and the other kind hands them unchanged to the kind 0 instance it creates.
    */
   public final int bits;
   public final functions.Function3 content;
   public final functions.Function3 footer;
   public final String title;
   public final boolean enabled;
   public final handlers.ActionHandler modifier;
   public final functions.Function0 onClick;
   public final int kind;

   public ScrollableColumnContent(String label, int bits, functions.Function3 content, functions.Function3 footer, String title, boolean enabled, handlers.ActionHandler modifier, functions.Function0 onClick, int kind) {
      super(3);
      this.kind = kind;
      this.label = label;
      this.bits = bits;
      this.content = content;
      this.footer = footer;
      this.title = title;
      this.enabled = enabled;
      this.modifier = modifier;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      unit.Unit done = unit.Unit.INSTANCE;
      ui.ModifierCompanion modifierCompanion = ui.ModifierCompanion.INSTANCE;
      int kind = this.kind;
      // ORed into the flags when the composer reports paddingValues unchanged; 4 is used when it
      // changed.
      int notChanged = 2;
      switch (kind) {
         case 0:
            {
               foundation.ColumnScope columnScope = (foundation.ColumnScope) o;
               composition.Composer composer = (composition.Composer) o1;
               int changed = ((Number) o2).intValue();
               checks.KotlinChecks.checkNotNullParameter(columnScope, "$this$ScrollableColumn");
               // Skipping happens only when the masked flags equal 16 and the composer is
               // skipping: changed 16 masks to 16 and may skip, changed 17 masks to 17 and
               // recomposes.
               if ((changed & 0x51) == 16) {
                  composition.ComposerImpl composerImpl = (composition.ComposerImpl) composer;
                  if (composerImpl.getSkipping()) {
                     composerImpl.skipToGroupEnd();
                     return done;
                  }
               }
               ui.Modifier paddedModifier = modifiers.PaddingKt.paddingSymmetric(modifierCompanion, 20, 0.0F, 2);
               String label = this.label;
               String title = this.title;
               boolean enabled = this.enabled;
               composition.ComposerImpl composerImpl = (composition.ComposerImpl) composer;
               // Compose needs each start here balanced by a matching end; in this branch the
               // closing is done by endLayoutGroups, so change both together.
               composerImpl.startReplaceableGroup(-483455358);
               MeasurePolicy measurePolicy = foundation.ColumnKt.columnMeasurePolicy(foundation.Arrangement.top, alignment.Alignments.start, composerImpl);
               composerImpl.startReplaceableGroup(-1323940314);
               density.Density localDensity = (density.Density) composerImpl.consume(f1_2.e);
               density.LayoutDirection layoutDirection = (density.LayoutDirection) composerImpl.consume(f1_2.k);
               n2_2 viewConfiguration = (n2_2) composerImpl.consume(f1_2.p);
               node.ComposeUiNode.Companion.getClass();
               node.NodeFactory factory = node.ComposeUiNodeCompanion.constructor;
               runtime.ComposableLambda materializer = androidx.compose.ui.layout.a_2.k(paddedModifier);
               if (!(composerImpl.applier instanceof composition.Applier)) {
                  composeutil.RuntimeHelpers.invalidApplier();
                  throw null;
               }
               composerImpl.startNode();
               // First composition inserts a new node from factory; on recomposition the existing
               // node is reused.
               if (composerImpl.inserting) {
                  composerImpl.createNode(factory);
               } else {
                  composerImpl.useNode();
               }
               composerImpl.reusing = false;
               composeutil.RuntimeHelpers.updateNode(composerImpl, measurePolicy, node.ComposeUiNodeCompanion.setMeasurePolicy);
               composeutil.RuntimeHelpers.updateNode(composerImpl, localDensity, node.ComposeUiNodeCompanion.setDensity);
               composeutil.RuntimeHelpers.updateNode(composerImpl, layoutDirection, node.ComposeUiNodeCompanion.setLayoutDirection);
               layouthelpers.LayoutComposables.applyMaterializer(0, materializer, layouthelpers.LayoutComposables.viewConfigurationUpdater(composerImpl, viewConfiguration, node.ComposeUiNodeCompanion.setViewConfiguration, composerImpl), composerImpl, 2058660585);
               foundation.ColumnScopeInstance columnScopeInstance = foundation.ColumnScopeInstance.INSTANCE;
               text.TextStyle textStyle = ((Typography) composerImpl.consume(TypographyKt.LocalTypography)).bodyStyle;
               // Padding only the bottom edge, by 8, separates the label from the content below
               // it.
               ui.Modifier bottomPadded = modifiers.PaddingKt.paddingEach(modifierCompanion, 0.0F, 0.0F, 0.0F, 8, 7);
               int bits = this.bits;
               // Flags for the label text: bits >> 6 & 0xe moves a caller slot into slot 0, and
               // 0x30 is fixed, so bits 0x80 gives 2 | 0x30 = 0x32.
               TextKt.text(label, bottomPadded, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl,
                     bits >> 6 & 0xe | 0x30, 0, 65532);
               // Content and footer each get 6 in the low bits plus a group lifted from bits, >>
               // 12 for content and >> 15 for footer; bits 0x10000 gives content 0x16.
               Integer contentChanged = bits >> 12 & 0x70 | 6;
               content.invoke(columnScopeInstance, composerImpl, contentChanged);
               Integer footerChanged = bits >> 15 & 0x70 | 6;
               footer.invoke(columnScopeInstance, composerImpl, footerChanged);
               ui.Modifier verticalPadded = modifiers.PaddingKt.paddingSymmetric(modifierCompanion, 0.0F, 16, 1);
               // These flags swap the two lowest three-bit slots of bits and add 0xc00: bits 0x12
               // gives 2 | 0x10 | 0xc00 = 0xc12.
               j2_2.h(title, enabled, new callbacks.ActionCallback(modifier, onClick, 2), verticalPadded, false, composerImpl, bits >> 3 & 0xe | 0xc00 | bits << 3 & 0x70, 16);
               layouthelpers.LayoutComposables.endLayoutGroups(composerImpl, false, true, false, false);
               return done;
            }
         default:
            {
               PaddingValues paddingValues = (PaddingValues) o;
               composition.Composer composer = (composition.Composer) o1;
               int changed = ((Number) o2).intValue();
               checks.KotlinChecks.checkNotNullParameter(paddingValues, "it");
               // If the low slot of changed is empty, the composer is asked whether paddingValues
               // changed. Changed 16 with the same padding gives 18 and may skip. With new padding
               // it gives 20, masks to 16 and recomposes.
               if ((((changed & 0xe) == 0 ? changed | (((composition.ComposerImpl) composer).changed(paddingValues) ? 4 : notChanged) : changed) & 0x5b) == 18) {
                  composition.ComposerImpl composerImpl = (composition.ComposerImpl) composer;
                  if (composerImpl.getSkipping()) {
                     composerImpl.skipToGroupEnd();
                     return done;
                  }
               }
               // Each run wraps a fresh kind 0 instance under key 178055957 with this instance's
               // fields, so the column body sees the values held here.
               scroll.ScrollableColumnKt.scrollableColumn(modifiers.PaddingKt.padding(modifierCompanion, paddingValues), ComposableLambdas.composableLambda(composer, 178055957, new ScrollableColumnContent(this.label, bits, content, footer, title, enabled, modifier, onClick, 0)), composer, 48,
                     0);
               return done;
            }
      }
   }
}
