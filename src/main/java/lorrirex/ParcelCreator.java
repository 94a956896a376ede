/*
 * Rebuilds Stripe payment-sheet, address-launcher, bank-account and related model objects from an
 * Android Parcel, with one Parcelable.Creator class serving many types. Each instance is fixed to
 * a single type by the integer passed to its constructor, and both createFromParcel and newArray
 * switch on that same integer. createFromParcel reads primitives, strings and nested objects in a
 * fixed sequence that must match the order in which the data was written to the parcel. Nested
 * values are read either through another type's CREATOR, often with a leading presence int, or
 * through readParcelable. Ids 0 to 28 each name one type, and every other id falls through to
 * PollingContract.Args.
 */
package lorrirex;

import android.content.res.ColorStateList;
import android.os.Parcel;
import android.os.Parcelable;

import com.stripe.android.financialconnections.model.FinancialConnectionsSession;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.Source;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.model.WeChat;
import com.stripe.android.networking.FraudDetectionData;
import com.stripe.android.payments.PaymentFlowResult;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountResponseInternal;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountResultInternal;
import com.stripe.android.paymentsheet.PaymentOptionContract;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetContractV2;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.addresselement.AddressDetails;
import com.stripe.android.paymentsheet.addresselement.AddressElementActivityContract;
import com.stripe.android.paymentsheet.addresselement.AddressLauncher;
import com.stripe.android.paymentsheet.addresselement.AddressLauncherResult;
import com.stripe.android.paymentsheet.model.PaymentIntentClientSecret;
import com.stripe.android.paymentsheet.model.SetupIntentClientSecret;
import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments;
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingContract;
import com.stripe.android.paymentsheet.state.PaymentSheetState;
import com.stripe.android.ui.core.Amount;

import java.io.Serializable;
import java.util.LinkedHashSet;

import checks.KotlinChecks;
import errors.SerializableError;
import parsing.EnumParser;

/**
 * A single Creator class covers every supported type, so adding a type means adding a case with
 * the same id to both switches below.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Chooses which type this creator builds. Ids 0 to 28 map to distinct cases, and any other
     * value, negative ones included, takes the default branch.
     */
    public final int creatorId;

    /**
     * The id is stored once and never changes, so the instance always builds the same type.
     */
    public ParcelCreator(int creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * Reads the fields of the selected type in wire order and passes them to its constructor.
     * Reading one field too many or too few shifts every later read, so each case must mirror the
     * writer exactly.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // These locals are declared before the switch so several cases can share them for the same
        // optional-value pattern.
        Integer optionalInt;
        Boolean optionalBoolean;
        Float optionalFloat;
        Float optionalFloat2;
        AddressDetails addressDetails;
        // Each case consumes only its own type's fields. A nested type is decoded by calling that
        // type's CREATOR, which reads its fields from the same parcel position.
        switch (this.creatorId) {
            case 0:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // Java evaluates constructor arguments left to right, so the nine readString calls
                // map in order to the nine WeChat parameters.
                return new WeChat(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 1:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // The three strings come before the long on the wire, although the constructor
                // takes the long first. The locals keep the read order separate from the argument
                // order.
                String dataString1 = parcel.readString();
                String dataString2 = parcel.readString();
                String dataString3 = parcel.readString();
                long longValue = parcel.readLong();
                return new FraudDetectionData(longValue, dataString1, dataString2, dataString3);
            case 2:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                String resultString = parcel.readString();
                int resultInt = parcel.readInt();
                // Any Serializable that is not a SerializableError, including null, becomes null
                // in the result instead of causing a cast failure.
                Serializable serializable = parcel.readSerializable();
                // The boolean here is true only when the int is exactly 1. The trailing reads, a
                // string, a Source parcelable and another string, follow after it.
                return new PaymentFlowResult.Unvalidated(resultString, resultInt, serializable instanceof SerializableError ? (SerializableError) serializable : null, parcel.readInt() == 1, parcel.readString(), (Source) parcel.readParcelable(Source.class.getClassLoader()), parcel.readString());
            case 3:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // readParcelable takes the class loader of the enclosing Result class so the
                // nested parcelable's class can be resolved.
                return new CollectBankAccountContract.Result((CollectBankAccountResultInternal) parcel.readParcelable(CollectBankAccountContract.Result.class.getClassLoader()));
            case 4:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // Two parcelables are read back to back, the intent first and the session second,
                // and both use the same class loader.
                return new CollectBankAccountResponseInternal((StripeIntent) parcel.readParcelable(CollectBankAccountResponseInternal.class.getClassLoader()), (FinancialConnectionsSession) parcel.readParcelable(CollectBankAccountResponseInternal.class.getClassLoader()));
            case 5:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // The full state is decoded inline through its CREATOR with no presence flag, so
                // it is always present on the wire.
                PaymentSheetState.Full fullState = PaymentSheetState.Full.CREATOR.createFromParcel(parcel);
                // Optional int pattern: a leading int of 0 means null and nothing more is read,
                // and any other value is followed by the actual int. For example, the ints 1 then
                // 42 give Integer 42, while 0 gives null and consumes one int.
                if (parcel.readInt() == 0) {
                    optionalInt = null;
                } else {
                    optionalInt = Integer.valueOf(parcel.readInt());
                }
                // Booleans travel as ints, and any nonzero value counts as true.
                boolean optionFlag = parcel.readInt() != 0;
                // The set is written as a count followed by that many strings.
                int firstSetSize = parcel.readInt();
                // The count presizes the LinkedHashSet, which keeps the strings in wire order.
                // Duplicates collapse, so a count of 3 with "a", "b", "a" yields a set of two.
                LinkedHashSet firstSet = new LinkedHashSet(firstSetSize);
                for (int index = 0; index != firstSetSize; index++) {
                    firstSet.add(parcel.readString());
                }
                return new PaymentOptionContract.Args(fullState, optionalInt, optionFlag, firstSet);
            case 6:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // Six consecutive strings fill the address fields in constructor order.
                return new PaymentSheet.Address(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 7:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // Two Colors blocks are read in sequence and become the first and second
                // constructor arguments, followed by shapes, typography and the primary button.
                return new PaymentSheet.Appearance((PaymentSheet.Colors) PaymentSheet.Colors.CREATOR.createFromParcel(parcel), (PaymentSheet.Colors) PaymentSheet.Colors.CREATOR.createFromParcel(parcel), (PaymentSheet.Shapes) PaymentSheet.Shapes.CREATOR.createFromParcel(parcel), (PaymentSheet.Typography) PaymentSheet.Typography.CREATOR.createFromParcel(parcel), (PaymentSheet.PrimaryButton) PaymentSheet.PrimaryButton.CREATOR.createFromParcel(parcel));
            case 8:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // The address is optional and is preceded by its presence int. The three strings
                // after it are read whether or not an address was present.
                return new PaymentSheet.BillingDetails(parcel.readInt() == 0 ? null : PaymentSheet.Address.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString());
            case 9:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // Three strings are passed to parseCollectionMode and a fourth to
                // parseAddressCollectionMode, then a nonzero int gives the final flag.
                return new PaymentSheet.BillingDetailsCollectionConfiguration(EnumParser.parseCollectionMode(parcel.readString()), EnumParser.parseCollectionMode(parcel.readString()), EnumParser.parseCollectionMode(parcel.readString()), EnumParser.parseAddressCollectionMode(parcel.readString()), parcel.readInt() != 0);
            case 10:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // Eleven ints are read in sequence and passed positionally.
                return new PaymentSheet.Colors(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            case 11:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                String configurationString = parcel.readString();
                // Every optional nested object here uses the same scheme: an int of 0 means null,
                // and otherwise the object's fields follow directly.
                PaymentSheet.CustomerConfiguration customerConfiguration = parcel.readInt() == 0 ? null : PaymentSheet.CustomerConfiguration.CREATOR.createFromParcel(parcel);
                PaymentSheet.GooglePayConfiguration googlePayConfiguration = parcel.readInt() == 0 ? null : PaymentSheet.GooglePayConfiguration.CREATOR.createFromParcel(parcel);
                // The ColorStateList is read through readParcelable rather than a presence int, so
                // its own encoding records whether it is present.
                ColorStateList colorStateList = (ColorStateList) parcel.readParcelable(PaymentSheet.Configuration.class.getClassLoader());
                PaymentSheet.BillingDetails billingDetails = parcel.readInt() == 0 ? null : PaymentSheet.BillingDetails.CREATOR.createFromParcel(parcel);
                AddressDetails configurationAddress = parcel.readInt() == 0 ? null : AddressDetails.CREATOR.createFromParcel(parcel);
                // Two flags sit between the optional address details and the always-present
                // appearance block.
                boolean configurationFlag1 = parcel.readInt() != 0;
                boolean configurationFlag2 = parcel.readInt() != 0;
                PaymentSheet.Appearance appearance = PaymentSheet.Appearance.CREATOR.createFromParcel(parcel);
                String configurationString2 = parcel.readString();
                // The collection configuration has no presence int, so it is always decoded.
                PaymentSheet.BillingDetailsCollectionConfiguration collectionConfiguration = PaymentSheet.BillingDetailsCollectionConfiguration.CREATOR.createFromParcel(parcel);
                return new PaymentSheet.Configuration(configurationString, customerConfiguration, googlePayConfiguration, colorStateList, billingDetails, configurationAddress, configurationFlag1, configurationFlag2, appearance, configurationString2, collectionConfiguration);
            case 12:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                return new PaymentSheet.CustomerConfiguration(parcel.readString(), parcel.readString());
            case 13:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // The first string is turned into an environment value through EnumParser, and the
                // two remaining strings are passed unchanged.
                return new PaymentSheet.GooglePayConfiguration(EnumParser.parseEnvironment(parcel.readString()), parcel.readString(), parcel.readString());
            case 14:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // Two color blocks come first, followed by shape and typography, each decoded
                // through its own CREATOR.
                return new PaymentSheet.PrimaryButton((PaymentSheet.PrimaryButtonColors) PaymentSheet.PrimaryButtonColors.CREATOR.createFromParcel(parcel), (PaymentSheet.PrimaryButtonColors) PaymentSheet.PrimaryButtonColors.CREATOR.createFromParcel(parcel), (PaymentSheet.PrimaryButtonShape) PaymentSheet.PrimaryButtonShape.CREATOR.createFromParcel(parcel), (PaymentSheet.PrimaryButtonTypography) PaymentSheet.PrimaryButtonTypography.CREATOR.createFromParcel(parcel));
            case 15:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                if (parcel.readInt() == 0) {
                    optionalInt = null;
                } else {
                    optionalInt = Integer.valueOf(parcel.readInt());
                }
                // Only the first color is optional. The other two ints are always present.
                return new PaymentSheet.PrimaryButtonColors(optionalInt, parcel.readInt(), parcel.readInt());
            case 16:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // Both floats are independently optional. For example, the sequence 1, 8.0, 0
                // gives a first value of 8.0 and a second of null.
                if (parcel.readInt() == 0) {
                    optionalFloat = null;
                } else {
                    optionalFloat = Float.valueOf(parcel.readFloat());
                }
                if (parcel.readInt() == 0) {
                    optionalFloat2 = null;
                } else {
                    optionalFloat2 = Float.valueOf(parcel.readFloat());
                }
                return new PaymentSheet.PrimaryButtonShape(optionalFloat, optionalFloat2);
            case 17:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // The font value is an optional int and is followed by an optional float, and each
                // has its own presence int.
                if (parcel.readInt() == 0) {
                    optionalInt = null;
                } else {
                    optionalInt = Integer.valueOf(parcel.readInt());
                }
                if (parcel.readInt() == 0) {
                    optionalFloat = null;
                } else {
                    optionalFloat = Float.valueOf(parcel.readFloat());
                }
                return new PaymentSheet.PrimaryButtonTypography(optionalInt, optionalFloat);
            case 18:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // Both shape values are required floats and are read with no presence ints.
                return new PaymentSheet.Shapes(parcel.readFloat(), parcel.readFloat());
            case 19:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // The float is read before the optional int because the wire order puts it first.
                float typographyFloat = parcel.readFloat();
                if (parcel.readInt() == 0) {
                    optionalInt = null;
                } else {
                    optionalInt = Integer.valueOf(parcel.readInt());
                }
                return new PaymentSheet.Typography(typographyFloat, optionalInt);
            case 20:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // The initialization mode is read through readParcelable using the class loader of
                // Args.
                PaymentSheet.InitializationMode initializationMode = (PaymentSheet.InitializationMode) parcel.readParcelable(PaymentSheetContractV2.Args.class.getClassLoader());
                PaymentSheet.Configuration configuration = parcel.readInt() == 0 ? null : PaymentSheet.Configuration.CREATOR.createFromParcel(parcel);
                // The trailing optional int is decoded inline with the same scheme: a zero flag
                // gives null, and otherwise the next int is boxed.
                return new PaymentSheetContractV2.Args(initializationMode, configuration, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
            case 21:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                return new PaymentSheetContractV2.Result((PaymentSheetResult) parcel.readParcelable(PaymentSheetContractV2.Result.class.getClassLoader()));
            case 22:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                String detailsString = parcel.readString();
                PaymentSheet.Address address = parcel.readInt() == 0 ? null : PaymentSheet.Address.CREATOR.createFromParcel(parcel);
                String detailsString2 = parcel.readString();
                // The optional boolean uses two ints, a presence flag and then the value. The
                // sequence 1, 0 gives FALSE, and a single 0 gives null.
                if (parcel.readInt() == 0) {
                    optionalBoolean = null;
                } else {
                    optionalBoolean = Boolean.valueOf(parcel.readInt() != 0);
                }
                return new AddressDetails(detailsString, address, detailsString2, optionalBoolean);
            case 23:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // The launcher configuration is optional and follows the leading string, guarded
                // by its presence int.
                return new AddressElementActivityContract.Args(parcel.readString(), parcel.readInt() == 0 ? null : AddressLauncher.Configuration.CREATOR.createFromParcel(parcel));
            case 24:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                return new AddressElementActivityContract.Result((AddressLauncherResult) parcel.readParcelable(AddressElementActivityContract.Result.class.getClassLoader()));
            case 25:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // Appearance has no presence flag and is always read first for this type.
                PaymentSheet.Appearance launcherAppearance = PaymentSheet.Appearance.CREATOR.createFromParcel(parcel);
                if (parcel.readInt() == 0) {
                    addressDetails = null;
                } else {
                    addressDetails = AddressDetails.CREATOR.createFromParcel(parcel);
                }
                // This is the first of two string sets in this case, encoded as a count followed
                // by strings and kept in wire order in a LinkedHashSet.
                int secondSetSize = parcel.readInt();
                LinkedHashSet secondSet = new LinkedHashSet(secondSetSize);
                for (int index = 0; index != secondSetSize; index++) {
                    secondSet.add(parcel.readString());
                }
                // A string, an optional additional-fields block and two more strings separate the
                // two sets, so their positions must not change.
                String launcherString = parcel.readString();
                AddressLauncher.AdditionalFieldsConfiguration additionalFields = parcel.readInt() == 0 ? null : AddressLauncher.AdditionalFieldsConfiguration.CREATOR.createFromParcel(parcel);
                String launcherString2 = parcel.readString();
                String launcherString3 = parcel.readString();
                // The second set closes the record. A mismatch in any earlier read would make this
                // count come from the wrong bytes.
                int thirdSetSize = parcel.readInt();
                LinkedHashSet thirdSet = new LinkedHashSet(thirdSetSize);
                for (int index = 0; index != thirdSetSize; index++) {
                    thirdSet.add(parcel.readString());
                }
                return new AddressLauncher.Configuration(launcherAppearance, addressDetails, secondSet, launcherString, additionalFields, launcherString2, launcherString3, thirdSet);
            case 26:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // The client secret is a single string.
                return new PaymentIntentClientSecret(parcel.readString());
            case 27:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                return new SetupIntentClientSecret(parcel.readString());
            case 28:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                // Two strings bracket the two flags, and after them come the parcelable amount,
                // the optional billing and address objects, the create params and the
                // always-present collection configuration.
                String formString = parcel.readString();
                boolean formFlag1 = parcel.readInt() != 0;
                boolean formFlag2 = parcel.readInt() != 0;
                String formString2 = parcel.readString();
                // Amount and PaymentMethodCreateParams are read through readParcelable with the
                // FormArguments class loader instead of through a presence int.
                Amount amount = (Amount) parcel.readParcelable(FormArguments.class.getClassLoader());
                PaymentSheet.BillingDetails formBillingDetails = parcel.readInt() == 0 ? null : PaymentSheet.BillingDetails.CREATOR.createFromParcel(parcel);
                AddressDetails formAddressDetails = parcel.readInt() == 0 ? null : AddressDetails.CREATOR.createFromParcel(parcel);
                PaymentMethodCreateParams paymentMethodCreateParams = (PaymentMethodCreateParams) parcel.readParcelable(FormArguments.class.getClassLoader());
                PaymentSheet.BillingDetailsCollectionConfiguration formCollectionConfiguration = PaymentSheet.BillingDetailsCollectionConfiguration.CREATOR.createFromParcel(parcel);
                return new FormArguments(formString, formFlag1, formFlag2, formString2, amount, formBillingDetails, formAddressDetails, paymentMethodCreateParams, formCollectionConfiguration);
            // Every id outside 0 to 28 lands here and decodes PollingContract.Args.
            default:
                KotlinChecks.checkNotNullParameter(parcel, "parcel");
                String pollingString = parcel.readString();
                if (parcel.readInt() == 0) {
                    optionalInt = null;
                } else {
                    optionalInt = Integer.valueOf(parcel.readInt());
                }
                // After the string and the optional int come three required ints, which are passed
                // positionally.
                return new PollingContract.Args(pollingString, optionalInt, parcel.readInt(), parcel.readInt(), parcel.readInt());
        }
    }

    /**
     * Returns an empty typed array of the requested length for the same id. It must stay in step
     * with createFromParcel so that both methods serve the same type.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Each case mirrors the case with the same number in createFromParcel.
        switch (this.creatorId) {
            case 0:
                return new WeChat[size];
            case 1:
                return new FraudDetectionData[size];
            case 2:
                return new PaymentFlowResult.Unvalidated[size];
            case 3:
                return new CollectBankAccountContract.Result[size];
            case 4:
                return new CollectBankAccountResponseInternal[size];
            case 5:
                return new PaymentOptionContract.Args[size];
            case 6:
                return new PaymentSheet.Address[size];
            case 7:
                return new PaymentSheet.Appearance[size];
            case 8:
                return new PaymentSheet.BillingDetails[size];
            case 9:
                return new PaymentSheet.BillingDetailsCollectionConfiguration[size];
            case 10:
                return new PaymentSheet.Colors[size];
            case 11:
                return new PaymentSheet.Configuration[size];
            case 12:
                return new PaymentSheet.CustomerConfiguration[size];
            case 13:
                return new PaymentSheet.GooglePayConfiguration[size];
            case 14:
                return new PaymentSheet.PrimaryButton[size];
            case 15:
                return new PaymentSheet.PrimaryButtonColors[size];
            case 16:
                return new PaymentSheet.PrimaryButtonShape[size];
            case 17:
                return new PaymentSheet.PrimaryButtonTypography[size];
            case 18:
                return new PaymentSheet.Shapes[size];
            case 19:
                return new PaymentSheet.Typography[size];
            case 20:
                return new PaymentSheetContractV2.Args[size];
            case 21:
                return new PaymentSheetContractV2.Result[size];
            case 22:
                return new AddressDetails[size];
            case 23:
                return new AddressElementActivityContract.Args[size];
            case 24:
                return new AddressElementActivityContract.Result[size];
            case 25:
                return new AddressLauncher.Configuration[size];
            case 26:
                return new PaymentIntentClientSecret[size];
            case 27:
                return new SetupIntentClientSecret[size];
            case 28:
                return new FormArguments[size];
            // Like createFromParcel, any unmatched id yields PollingContract.Args arrays.
            default:
                return new PollingContract.Args[size];
        }
    }
}
