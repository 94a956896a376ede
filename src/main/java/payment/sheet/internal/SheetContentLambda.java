/*
 * Re-runs sheetContent with the arguments captured at construction, as a two-argument lambda
 * taking a composer and an int that is read but not used.
 */
package payment.sheet.internal;

public final class SheetContentLambda extends lambdas.Lambda implements functions.Function2 {
   public final boolean enabled;
   public final String heading;
   public final String subtitle;
   public final functions.Function0 onDismiss;
   public final functions.Function0 onConfirm;
   public final functions.Function3 leading;
   public final functions.Function3 trailing;
   public final int changedBits;

   public SheetContentLambda(boolean enabled, String heading, String subtitle, functions.Function0 onDismiss, functions.Function0 onConfirm, functions.Function3 leading, functions.Function3 trailing, int changedBits) {
      super(2);
      this.enabled = enabled;
      this.heading = heading;
      this.subtitle = subtitle;
      this.onDismiss = onDismiss;
      this.onConfirm = onConfirm;
      this.leading = leading;
      this.trailing = trailing;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      composition.Composer composer = (composition.Composer) o;
      ((Number) o1).intValue();
      // Bit 0 is set on the captured flags before updateChangedFlags, so changedBits 6 becomes 7;
      // the incoming int plays no part in the flags.
      screens.ScreenUtils.sheetContent(this.enabled, this.heading, this.subtitle, this.onDismiss, this.onConfirm, this.leading, this.trailing, composer, composeutil.RuntimeHelpers.updateChangedFlags(this.changedBits | 1));
      return unit.Unit.INSTANCE;
   }
}
