/*
 * Handles one click in one of five ways, chosen by the int type, and casts the stored target and
 * payload to whatever that branch expects. Type 0 opens the tapped sub-organization. Type 1
 * disables a 3DS2 challenge button and dispatches a cancel action. Type 2 moves a single
 * selection, and type 3 moves the selected payment method by id and reports the tapped one. Any
 * other value selects the holder's position in a SelectablePaymentAdapter. If the type does not
 * match the objects passed in, the first cast throws ClassCastException.
 */
package app.organizations;

import android.view.View;

import androidx.recyclerview.widget.o1_2;

import com.renlario.renlario.activities.SubOrganizationsActivity;
import com.renlario.renlario.models.Organization;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.stripe3ds2.transaction.ChallengeAction;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;
import com.stripe.android.stripe3ds2.views.ThreeDS2Button;

import payments.PaymentMethodAdapter;
import payments.PaymentMethodListener;
import payments.PaymentMethodViewHolder;
import payments.PaymentMethodViewHolder2;
import payments.SelectablePaymentAdapter;
import payments.SingleSelectAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import lists.ListUtils;
import screens.SubOrganizationsListAdapter;
import util.KotlinChecks;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Fixed at construction. SubOrganizationsAdapter.f passes 0, with itself as target and the
     * bound OrganizationViewHolder2 as payload.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public ActionClickListener2(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.type) {
            case 0:
                SubOrganizationsAdapter subOrganizationsAdapter = (SubOrganizationsAdapter) target;
                OrganizationViewHolder2 organizationViewHolder = (OrganizationViewHolder2) payload;
                // This is the position written to the holder when it was last bound, so it indexes
                // items as they were at bind time.
                int itemPosition = organizationViewHolder.position;
                // The target must be the SubOrganizationsListAdapter subclass, because items,
                // activity and mode are read from that type.
                SubOrganizationsListAdapter listAdapter = (SubOrganizationsListAdapter) subOrganizationsAdapter;
                ArrayList items = listAdapter.items;
                SubOrganizationsActivity activity = listAdapter.activity;
                switch (listAdapter.mode) {
                    case 0:
                        SubOrganizationsActivity.openOrganization(activity, (Organization) items.get(itemPosition));
                        break;
                    default:
                        SubOrganizationsActivity.openOrganization(activity, (Organization) items.get(itemPosition));
                        break;
                }
                return;
            case 1:
                ThreeDS2Button threeDS2Button = (ThreeDS2Button) target;
                ChallengeActivity challengeActivity = (ChallengeActivity) payload;
                // Making the button unclickable before the cancel is dispatched stops a second tap
                // from sending it again.
                threeDS2Button.setClickable(false);
                challengeActivity.K().d(ChallengeAction.Cancel.a);
                return;
            case 2:
                SingleSelectAdapter singleSelectAdapter = (SingleSelectAdapter) target;
                o1_2 holder = (o1_2) payload;
                int adapterPosition = holder.d();
                int selectedPosition = singleSelectAdapter.selectedPosition;
                // Example: selected 2, tap 5 gives e(2), e(5), onSelected(5) and selectedPosition
                // 5. Tapping 5 again skips every call and only rewrites the same value. With no
                // prior selection (-1), only the new position goes to e.
                if (adapterPosition != selectedPosition) {
                    if (selectedPosition != -1) {
                        singleSelectAdapter.e(selectedPosition);
                    }
                    singleSelectAdapter.e(adapterPosition);
                    singleSelectAdapter.onSelected.invoke(Integer.valueOf(adapterPosition));
                }
                singleSelectAdapter.selectedPosition = adapterPosition;
                return;
            case 3:
                PaymentMethodAdapter paymentMethodAdapter = (PaymentMethodAdapter) target;
                o1_2 methodHolder = (o1_2) payload;
                int clickedPosition = ((PaymentMethodViewHolder) methodHolder).d();
                // Linear search for the index of the method whose a equals selectedId.
                // previousPosition ends at -1 when no method matches.
                Iterator it = paymentMethodAdapter.methods.iterator();
                int previousPosition = 0;
                while (true) {
                    if (!it.hasNext()) {
                        previousPosition = -1;
                        break;
                    } else if (KotlinChecks.areEqual(((PaymentMethod) it.next()).a, paymentMethodAdapter.selectedId)) {
                        break;
                    } else {
                        previousPosition++;
                    }
                }
                // Example: ids [A, B, C] with selectedId B give previousPosition 1. Tapping index
                // 2 calls e(1), sets selectedId to C, then calls e(2).
                if (previousPosition != clickedPosition) {
                    paymentMethodAdapter.e(previousPosition);
                    PaymentMethod paymentMethod = (PaymentMethod) ListUtils.getOrNull(clickedPosition, paymentMethodAdapter.methods);
                    // When getOrNull returns null for the clicked index, the selected id is
                    // cleared.
                    paymentMethodAdapter.selectedId = paymentMethod != null ? paymentMethod.a : null;
                }
                // Runs on every tap, including when the selection did not change.
                paymentMethodAdapter.e(clickedPosition);
                PaymentMethodListener paymentMethodListener = paymentMethodAdapter.listener;
                // Without a listener the tap only updates the selection. With one, the method at
                // the clicked position is also handed to the host's recycler view as the tapped
                // method.
                if (paymentMethodListener != null) {
                    PaymentMethod tappedMethod = paymentMethodAdapter.getPaymentMethod(clickedPosition);
                    paymentMethodListener.host.getBinding().recyclerView.setTappedPaymentMethod$payments_core_release(tappedMethod);
                    return;
                }
                return;
            default:
                // Every type other than 0 to 3 lands here, so the target must be a
                // SelectablePaymentAdapter and the payload a PaymentMethodViewHolder2.
                SelectablePaymentAdapter selectablePaymentAdapter = (SelectablePaymentAdapter) target;
                PaymentMethodViewHolder2 paymentMethodViewHolder2 = (PaymentMethodViewHolder2) payload;
                selectablePaymentAdapter.select(paymentMethodViewHolder2.d());
                return;
        }
    }
}
