/*
 * Rebuilds payment, card, launcher-configuration, Link and financial-connections model objects
 * from an Android Parcel, with one creator class serving many models. The int given to the
 * constructor fixes, for the instance's lifetime, which model createFromParcel reads and which
 * array type newArray allocates. Both switches use the same numbering, and every value outside 0
 * to 28 falls through to the Token case. Each branch reads values strictly in the order they were
 * written: an int flag comes before each nullable nested value and an int count before each
 * collection. Nested objects are handed to their own CREATOR or to readParcelable.
 */
package cysadex;

import android.os.Parcel;
import android.os.Parcelable;

import cardtypes.AccountRangeKind;
import cardtypes.CardBrand;
import cardtypes.CardFunding;

import com.stripe.android.cards.Bin;
import com.stripe.android.financialconnections.model.ConsentPane;
import com.stripe.android.financialconnections.model.NetworkingLinkSignupPane;
import com.stripe.android.financialconnections.model.TextUpdate;
import com.stripe.android.financialconnections.model.VisualUpdate;
import com.stripe.android.googlepaylauncher.GooglePayLauncher$BillingAddressConfig;
import com.stripe.android.googlepaylauncher.GooglePayLauncher$Config;
import com.stripe.android.googlepaylauncher.GooglePayLauncherContract$PaymentIntentArgs;
import com.stripe.android.googlepaylauncher.GooglePayLauncherContract$SetupIntentArgs;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher$BillingAddressConfig;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher$Config;
import com.stripe.android.link.LinkConfiguration;
import com.stripe.android.model.AccountRange;
import com.stripe.android.model.Address;
import com.stripe.android.model.BankAccount;
import com.stripe.android.model.BankStatuses;
import com.stripe.android.model.BinRange;
import com.stripe.android.model.Card;
import com.stripe.android.model.CardMetadata;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.ConsumerPaymentDetails;
import com.stripe.android.model.ConsumerSession;
import com.stripe.android.model.ConsumerSessionLookup;
import com.stripe.android.model.Customer;
import com.stripe.android.model.CustomerBankAccount;
import com.stripe.android.model.CustomerCard;
import com.stripe.android.model.CustomerSource;
import com.stripe.android.model.FinancialConnectionsSession;
import com.stripe.android.model.GooglePayResult;
import com.stripe.android.model.MandateDataParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.PaymentMethodsList;
import com.stripe.android.model.ShippingInformation;
import com.stripe.android.model.ShippingMethod;
import com.stripe.android.model.Source;
import com.stripe.android.model.Stripe3ds2AuthParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.model.Token;

import converters.AddressFormatConverter;
import googlepay.GooglePayEnvironment;
import kotlinsupport.KotlinChecks;
import parsers.TokenTypeParser;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Parcelable.Creator is implemented without a type argument, so both methods return Object types
 * and callers must cast the result to the model that matches type.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // Selects which model class this creator reads and builds.
    public final int type;

    /**
     * The constructor does no range check. Any int is accepted, and values other than 0 to 28 act
     * as the Token creator in both methods.
     */
    public ParcelCreator(int i) {
        this.type = i;
    }

    /**
     * Each branch checks parcel for null before its first read. Parcel reads are positional, so
     * data laid out for another model, or in another field order, produces wrong values or
     * exceptions.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                NetworkingLinkSignupPane signupPane = null;
                // A zero int means the pane was written as null, and nothing more is consumed for
                // it; any non-zero value means a full ConsentPane follows. For example, flags 0
                // then 1 give a null consent pane and a parsed signup pane.
                ConsentPane consentPane = parcel.readInt() == 0 ? null : ConsentPane.CREATOR.createFromParcel(parcel);
                if (parcel.readInt() != 0) {
                    signupPane = NetworkingLinkSignupPane.CREATOR.createFromParcel(parcel);
                }
                return new TextUpdate(consentPane, signupPane);
            case 1:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // Two boolean flags are read before the string list, even though the constructor
                // takes the list first. The read order, not the argument order, must mirror how
                // the parcel was written.
                boolean visualFlag = parcel.readInt() != 0;
                boolean otherVisualFlag = parcel.readInt() != 0;
                ArrayList<String> stringList = parcel.createStringArrayList();
                return new VisualUpdate(stringList, visualFlag, otherVisualFlag);
            case 2:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // Reads a flag, then a format name converted by AddressFormatConverter, then a
                // second flag. Case 6 has the same layout but uses the payment-method-launcher
                // conversion.
                return new GooglePayLauncher$BillingAddressConfig(parcel.readInt() != 0, AddressFormatConverter.parseLauncherFormat(parcel.readString()), parcel.readInt() != 0);
            case 3:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // Enum.valueOf throws IllegalArgumentException when the stored name matches no
                // GooglePayEnvironment constant, and NullPointerException when the string is null.
                // The nested billing config has no presence flag, so it is always read.
                return new GooglePayLauncher$Config(GooglePayEnvironment.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), parcel.readInt() != 0, GooglePayLauncher$BillingAddressConfig.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0);
            case 4:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // Reads a string followed by a full GooglePayLauncher$Config, whose CREATOR
                // consumes that config's fields before the constructor runs.
                return new GooglePayLauncherContract$PaymentIntentArgs(parcel.readString(), GooglePayLauncher$Config.CREATOR.createFromParcel(parcel));
            case 5:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // Uses the same leading layout as case 4, with one more string read after the
                // config.
                return new GooglePayLauncherContract$SetupIntentArgs(parcel.readString(), GooglePayLauncher$Config.CREATOR.createFromParcel(parcel), parcel.readString());
            case 6:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                return new GooglePayPaymentMethodLauncher$BillingAddressConfig(parcel.readInt() != 0, AddressFormatConverter.parsePaymentMethodLauncherFormat(parcel.readString()), parcel.readInt() != 0);
            case 7:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                return new GooglePayPaymentMethodLauncher$Config(GooglePayEnvironment.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), parcel.readInt() != 0, GooglePayPaymentMethodLauncher$BillingAddressConfig.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0);
            case 8:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // The nested StripeIntent is read with LinkConfiguration's class loader, which
                // resolves the concrete class named in the parcel. A stored object of an unrelated
                // type fails the cast with ClassCastException.
                StripeIntent stripeIntent = (StripeIntent) parcel.readParcelable(LinkConfiguration.class.getClassLoader());
                String linkString1 = parcel.readString();
                String linkString2 = parcel.readString();
                String linkString3 = parcel.readString();
                String linkString4 = parcel.readString();
                String linkString5 = parcel.readString();
                String linkString6 = parcel.readString();
                int entryIndex = 0;
                LinkedHashMap linkMap = null;
                // The map is optional: a zero flag leaves linkMap null rather than empty, and the
                // constructor receives it that way.
                if (parcel.readInt() != 0) {
                    int linkMapSize = parcel.readInt();
                    linkMap = new LinkedHashMap(linkMapSize);
                    // The loop stops when entryIndex equals the count, and a negative count
                    // already fails in the LinkedHashMap constructor. Each entry is a parcelable
                    // key followed by a string value. A repeated key overwrites the earlier value
                    // but keeps its first position.
                    while (entryIndex != linkMapSize) {
                        linkMap.put(parcel.readParcelable(LinkConfiguration.class.getClassLoader()), parcel.readString());
                        entryIndex++;
                    }
                }
                return new LinkConfiguration(stripeIntent, linkString1, linkString2, linkString3, linkString4, linkString5, linkString6, linkMap);
            case 9:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // Reads a nested BinRange in the case 12 layout (two strings), then an int, an
                // AccountRangeKind constant name and a final string.
                return new AccountRange(BinRange.CREATOR.createFromParcel(parcel), parcel.readInt(), AccountRangeKind.valueOf(parcel.readString()), parcel.readString());
            case 10:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                return new Address(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 11:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // This count-prefixed map has no null flag, so BankStatuses always gets a map,
                // which is empty when the count is zero. A negative count throws
                // IllegalArgumentException when the map is constructed.
                int statusCount = parcel.readInt();
                LinkedHashMap statuses = new LinkedHashMap(statusCount);
                for (int i = 0; i != statusCount; i++) {
                    // Each value is stored as an int and turned into a Boolean: 0 becomes false
                    // and any other value true.
                    statuses.put(parcel.readString(), Boolean.valueOf(parcel.readInt() != 0));
                }
                return new BankStatuses(statuses);
            case 12:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                return new BinRange(parcel.readString(), parcel.readString());
            case 13:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // Each optional int uses a presence flag plus, only when the flag is non-zero, the
                // value. Flag 0 consumes one int and yields null, while flag 1 followed by 12
                // consumes two ints and yields 12.
                Integer optionalInt1 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer optionalInt2 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String cardString1 = parcel.readString();
                String cardString2 = parcel.readString();
                String cardString3 = parcel.readString();
                String cardString4 = parcel.readString();
                String cardString5 = parcel.readString();
                String cardString6 = parcel.readString();
                String cardString7 = parcel.readString();
                String cardString8 = parcel.readString();
                String cardString9 = parcel.readString();
                String cardString10 = parcel.readString();
                // The brand has no presence flag and must be a valid CardBrand name, or valueOf
                // throws.
                CardBrand cardBrand = CardBrand.valueOf(parcel.readString());
                // Java evaluates arguments left to right, so the reads inside this call continue
                // the stream in order. First comes a flagged tokenization value, which is parsed
                // from a string or defaults to 0 without consuming one. Then come six strings and
                // an optional CardFunding name behind its own flag.
                return new Card(optionalInt1, optionalInt2, cardString1, cardString2, cardString3, cardString4, cardString5, cardString6, cardString7, cardString8, cardString9, cardString10, cardBrand, parcel.readInt() == 0 ? 0 : TokenTypeParser.parseCardEnum(parcel.readString()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : CardFunding.valueOf(parcel.readString()));
            case 14:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // The Bin is read with CardMetadata's class loader; the concrete class is resolved
                // from the name stored in the parcel.
                Bin bin = (Bin) parcel.readParcelable(CardMetadata.class.getClassLoader());
                int rangeCount = parcel.readInt();
                // Each range is parsed inline with AccountRange.CREATOR. The count sizes the list
                // up front, so a negative count throws IllegalArgumentException before any range
                // is read.
                ArrayList accountRanges = new ArrayList(rangeCount);
                for (int i = 0; i != rangeCount; i++) {
                    accountRanges.add(AccountRange.CREATOR.createFromParcel(parcel));
                }
                return new CardMetadata(bin, accountRanges);
            case 15:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                CardBrand paramsBrand = CardBrand.valueOf(parcel.readString());
                int setSize = parcel.readInt();
                // LinkedHashSet keeps first-seen order and drops duplicate strings, so the set can
                // end up with fewer than setSize entries.
                LinkedHashSet stringSet = new LinkedHashSet(setSize);
                for (int i = 0; i != setSize; i++) {
                    stringSet.add(parcel.readString());
                }
                String paramsText1 = parcel.readString();
                // Two plain ints with no presence flags follow the first string, so neither can be
                // null.
                int paramsInt1 = parcel.readInt();
                int paramsInt2 = parcel.readInt();
                String paramsText2 = parcel.readString();
                String paramsText3 = parcel.readString();
                // The address is optional: it is parsed by Address.CREATOR only when its flag is
                // non-zero.
                Address paramsAddress = parcel.readInt() == 0 ? null : Address.CREATOR.createFromParcel(parcel);
                String paramsText4 = parcel.readString();
                LinkedHashMap paramsMap = null;
                // Unlike the set, this string-to-string map can be null: a zero flag leaves
                // paramsMap null instead of an empty map.
                if (parcel.readInt() != 0) {
                    int mapSize = parcel.readInt();
                    paramsMap = new LinkedHashMap(mapSize);
                    for (int i = 0; i != mapSize; i++) {
                        paramsMap.put(parcel.readString(), parcel.readString());
                    }
                }
                return new CardParams(paramsBrand, stringSet, paramsText1, paramsInt1, paramsInt2, paramsText2, paramsText3, paramsAddress, paramsText4, paramsMap);
            case 16:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // Reads two strings, an optional PaymentMethodCreateParams, a string, a boolean
                // flag, another string and an optional MandateDataParams. Each optional object has
                // its own flag just before it.
                return new ConfirmSetupIntentParams(parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : PaymentMethodCreateParams.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readInt() == 0 ? null : MandateDataParams.CREATOR.createFromParcel(parcel));
            case 17:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                int detailsCount = parcel.readInt();
                ArrayList paymentDetails = new ArrayList(detailsCount);
                for (int i = 0; i != detailsCount; i++) {
                    // readParcelable reads a class name for each element, so each list entry is
                    // built as whatever class was stored. All of them are resolved through
                    // ConsumerPaymentDetails' class loader.
                    paymentDetails.add(parcel.readParcelable(ConsumerPaymentDetails.class.getClassLoader()));
                }
                return new ConsumerPaymentDetails(paymentDetails);
            case 18:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                boolean lookupFlag = parcel.readInt() != 0;
                // The first flag is read into a local so that it is consumed before the session's
                // presence flag. The trailing string is read only after the optional
                // ConsumerSession.
                return new ConsumerSessionLookup(lookupFlag, parcel.readInt() != 0 ? ConsumerSession.CREATOR.createFromParcel(parcel) : null, parcel.readString());
            case 19:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                String customerString1 = parcel.readString();
                String customerString2 = parcel.readString();
                // Customer starts with two strings and a flagged ShippingInformation, then a
                // count-prefixed list of parcelables.
                ShippingInformation shippingInformation = parcel.readInt() == 0 ? null : ShippingInformation.CREATOR.createFromParcel(parcel);
                int itemCount = parcel.readInt();
                ArrayList customerItems = new ArrayList(itemCount);
                for (int i = 0; i != itemCount; i++) {
                    customerItems.add(parcel.readParcelable(Customer.class.getClassLoader()));
                }
                // After the item list come a flag, an optional Integer stored as a presence flag
                // plus value, three strings and a final flag, read in that order as arguments.
                return new Customer(customerString1, customerString2, shippingInformation, customerItems, parcel.readInt() != 0, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            case 20:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // The single field is read with readParcelable and cast, so a stored object that
                // is not a BankAccount throws ClassCastException.
                return new CustomerBankAccount((BankAccount) parcel.readParcelable(CustomerBankAccount.class.getClassLoader()));
            case 21:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // This follows the same single-field pattern as case 20, but the stored object
                // must be a Card.
                return new CustomerCard((Card) parcel.readParcelable(CustomerCard.class.getClassLoader()));
            case 22:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // Source is parsed directly by its CREATOR with no presence flag, so a source is
                // always expected.
                return new CustomerSource(Source.CREATOR.createFromParcel(parcel));
            case 23:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // Reads two required strings.
                return new FinancialConnectionsSession(parcel.readString(), parcel.readString());
            case 24:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // The Token is read with readParcelable, which resolves the class from the name
                // stored in the parcel, rather than with Token's CREATOR. It is followed by an
                // optional Address behind a flag.
                Token token = (Token) parcel.readParcelable(GooglePayResult.class.getClassLoader());
                Address resultAddress = parcel.readInt() == 0 ? null : Address.CREATOR.createFromParcel(parcel);
                // Three strings and an optional ShippingInformation follow the address.
                return new GooglePayResult(token, resultAddress, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : ShippingInformation.CREATOR.createFromParcel(parcel));
            case 25:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                int methodCount = parcel.readInt();
                ArrayList paymentMethods = new ArrayList(methodCount);
                // Each payment method is parsed inline with PaymentMethod.CREATOR. A zero count
                // yields an empty list, never null.
                for (int i = 0; i != methodCount; i++) {
                    paymentMethods.add(PaymentMethod.CREATOR.createFromParcel(parcel));
                }
                return new PaymentMethodsList(paymentMethods);
            case 26:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // Reads an optional Address behind a flag, then two strings.
                return new ShippingInformation(parcel.readInt() == 0 ? null : Address.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString());
            case 27:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // Reads two strings, a long, a Currency read through Java serialization, and a
                // final string. The cast throws ClassCastException if the serialized object is not
                // a Currency.
                return new ShippingMethod(parcel.readString(), parcel.readString(), parcel.readLong(), (Currency) parcel.readSerializable(), parcel.readString());
            case 28:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // Reads seven strings, one int and a final string, all required and in this exact
                // order.
                return new Stripe3ds2AuthParams(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString());
            // Handles type 29 and every other value outside 0 to 28.
            default:
                KotlinChecks.checkNotNullParam(parcel, "parcel");
                // The type string is converted by TokenTypeParser, and the Date arrives through
                // Java serialization. After two flags come an optional BankAccount and an optional
                // Card, each behind its own presence flag.
                return new Token(parcel.readString(), TokenTypeParser.parseTokenType(parcel.readString()), (Date) parcel.readSerializable(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() == 0 ? null : BankAccount.CREATOR.createFromParcel(parcel), parcel.readInt() != 0 ? Card.CREATOR.createFromParcel(parcel) : null);
        }
    }

    /**
     * Allocates an array of the same model class that createFromParcel builds for this type. A
     * negative size throws NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new TextUpdate[i];
            case 1:
                return new VisualUpdate[i];
            case 2:
                return new GooglePayLauncher$BillingAddressConfig[i];
            case 3:
                return new GooglePayLauncher$Config[i];
            case 4:
                return new GooglePayLauncherContract$PaymentIntentArgs[i];
            case 5:
                return new GooglePayLauncherContract$SetupIntentArgs[i];
            case 6:
                return new GooglePayPaymentMethodLauncher$BillingAddressConfig[i];
            case 7:
                return new GooglePayPaymentMethodLauncher$Config[i];
            case 8:
                return new LinkConfiguration[i];
            case 9:
                return new AccountRange[i];
            case 10:
                return new Address[i];
            case 11:
                return new BankStatuses[i];
            case 12:
                return new BinRange[i];
            case 13:
                return new Card[i];
            case 14:
                return new CardMetadata[i];
            case 15:
                return new CardParams[i];
            case 16:
                return new ConfirmSetupIntentParams[i];
            case 17:
                return new ConsumerPaymentDetails[i];
            case 18:
                return new ConsumerSessionLookup[i];
            case 19:
                return new Customer[i];
            case 20:
                return new CustomerBankAccount[i];
            case 21:
                return new CustomerCard[i];
            case 22:
                return new CustomerSource[i];
            case 23:
                return new FinancialConnectionsSession[i];
            case 24:
                return new GooglePayResult[i];
            case 25:
                return new PaymentMethodsList[i];
            case 26:
                return new ShippingInformation[i];
            case 27:
                return new ShippingMethod[i];
            case 28:
                return new Stripe3ds2AuthParams[i];
            // This matches the default branch of createFromParcel, so out-of-range types get Token
            // arrays.
            default:
                return new Token[i];
        }
    }
}
