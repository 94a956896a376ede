/*
 * Rebuilds one of thirty classes from the Play services wallet, identity intents, maps and
 * Firebase packages out of Parcel data, with the int given at construction fixing which class an
 * instance handles. createFromParcel switches on that int, asks ParcelReader for the object's end
 * position, then reads one int header per field and routes its low 16 bits to a typed ParcelReader
 * call, skipping ids it does not know. Each field lands in a local that starts at a default, and
 * the locals are passed to the target constructor. newArray uses the same int, so both switches
 * must map each int to the same class.
 */
package app.wallet.parcel;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.internal.firebase_auth_api.zzadu;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.CardInfo;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.CreateWalletObjectsRequest;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.GiftCardWalletObject;
import com.google.android.gms.wallet.InstrumentInfo;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.LoyaltyWalletObject;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.OfferWalletObject;
import com.google.android.gms.wallet.PaymentCardRecognitionIntentRequest;
import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodToken;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.ShippingAddressRequirements;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.wobs.CommonWalletObject;
import com.google.android.gms.wallet.wobs.LabelValueRow;
import com.google.android.gms.wallet.wobs.LoyaltyPoints;
import com.google.android.gms.wallet.wobs.TextModuleData;
import com.google.android.gms.wallet.wobs.TimeInterval;
import com.google.android.gms.wallet.wobs.UriData;
import com.google.android.gms.wallet.wobs.WalletObjectMessage;
import com.google.android.gms.wallet.zza;
import com.google.android.gms.wallet.zzaj;
import com.google.android.gms.wallet.zzau;
import com.google.firebase.appindexing.internal.zzb;
import com.google.firebase.appindexing.internal.zzc;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.internal.zzae;
import com.google.firebase.auth.internal.zzag;
import com.google.firebase.auth.internal.zzbd;
import com.google.firebase.auth.internal.zzp;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzt;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.auth.internal.zzz;
import com.google.firebase.auth.zze;

import java.util.ArrayList;

import app.parcel3.ParcelReader;

/**
 * Parcelable creator shared by several parcelable classes; {@code type} selects which one is read.
 */
public final class TypedCreator implements android.os.Parcelable.Creator {

    /**
     * Assigned only in the constructor, so an instance always decodes and allocates the same
     * class. The values 0 to 28 have their own branches, and every other value, negatives
     * included, reaches the default branch and produces zzx in both methods.
     */
    public final int type;

    /**
     * No range check happens here. An argument such as 29 or -1 is accepted, and both
     * createFromParcel and newArray later treat it as the zzx case.
     */
    public TypedCreator(final int type) {
        this.type = type;
    }

    // Each field header carries the field id in its low 16 bits; the whole header is passed to the reader.
    @Override
    public Object createFromParcel(final Parcel parcel) {
        // All thirty branches follow one protocol: read the object header, loop over field headers
        // until the end position, dispatch on the field id, then pass the end bound back to
        // ParcelReader and build the object. Adding a field to a branch needs both a local with
        // its default and a matching id label.
        switch (this.type) {
            case 0: {
                // The returned value serves as an absolute Parcel position. The loop runs while
                // dataPosition is below it, so every field of this object must be consumed or
                // skipped before the position reaches it.
                int end = ParcelReader.readObjectHeader(parcel);
                // Each local holds the value a field gets when its id never appears in the parcel.
                // Here that is false, null or an empty ArrayList as declared, except flagField9,
                // which starts as true.
                boolean flagField1 = false;
                boolean flagField2 = false;
                CardRequirements cardRequirements = null;
                boolean flagField4 = false;
                ShippingAddressRequirements shippingAddressRequirements = null;
                ArrayList<Integer> intList = null;
                PaymentMethodTokenizationParameters paymentMethodTokenizationParameters = null;
                TransactionInfo transactionInfo = null;
                // Unlike the other three booleans in this branch, this one defaults to true, so a
                // parcel that lacks field 9 still yields true.
                boolean flagField9 = true;
                String stringField10 = null;
                byte[] bytes = null;
                Bundle bundle = null;
                // Fields may arrive in any order. If an id repeats, the later read overwrites the
                // local, so the last occurrence wins.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps only the low 16 bits as an unsigned value. For example,
                    // a header of 0x00120003 becomes 3 and reaches the CardRequirements read,
                    // whatever the upper half holds.
                    switch ((char) header) {
                        case 1:
                            flagField1 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 2:
                            flagField2 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 3:
                            // The nested object is decoded by the given CREATOR from inside this
                            // object's bounds. The whole header goes along with it.
                            cardRequirements = ParcelReader.readParcelable(parcel, header, CardRequirements.CREATOR);
                            break;
                        case 4:
                            flagField4 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 5:
                            shippingAddressRequirements = ParcelReader.readParcelable(parcel, header, ShippingAddressRequirements.CREATOR);
                            break;
                        case 6:
                            // Field 6 is read as a list of Integer values. The local stays null
                            // when the id is absent.
                            intList = ParcelReader.readIntList(header, parcel);
                            break;
                        case 7:
                            paymentMethodTokenizationParameters = ParcelReader.readParcelable(parcel, header, PaymentMethodTokenizationParameters.CREATOR);
                            break;
                        case 8:
                            transactionInfo = ParcelReader.readParcelable(parcel, header, TransactionInfo.CREATOR);
                            break;
                        case 9:
                            flagField9 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 10:
                            stringField10 = ParcelReader.readString(header, parcel);
                            break;
                        // Field 11 fills the Bundle and field 12 fills the byte array. The
                        // constructor below takes the bytes before the bundle, so the argument
                        // order differs from the id order at the tail.
                        case 11:
                            bundle = ParcelReader.readBundle(header, parcel);
                            break;
                        case 12:
                            bytes = ParcelReader.readByteArray(header, parcel);
                            break;
                        default:
                            // Any id without a label is handed to skipField, which must move the
                            // position past that field's payload. Without it the next readInt
                            // would land inside the payload and misread it as a header.
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                // The same end bound from readObjectHeader goes back to ParcelReader. The loop
                // exits on any position at or past end, so a field read that ran beyond the
                // object's bounds is only visible to this call.
                ParcelReader.enforceNoOverread(end, parcel);
                // Arguments follow field ids 1 to 10, then bytes from id 12 and the bundle from id
                // 11.
                return new PaymentDataRequest(flagField1, flagField2, cardRequirements, flagField4, shippingAddressRequirements, intList, paymentMethodTokenizationParameters, transactionInfo, flagField9, stringField10, bytes, bundle);
            }
            case 1: {
                int end = ParcelReader.readObjectHeader(parcel);
                int intField2 = 0;
                String stringField3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The nested ifs act as a switch on the id. Because the ids are distinct, the
                    // order of the tests does not change the outcome.
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            ParcelReader.skipField(header, parcel);
                        } else {
                            stringField3 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        // Field 2 is a plain int, so the result is 0 when it is absent.
                        intField2 = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The int from field 2 comes first and the string from field 3 second; an absent
                // string stays null.
                return new PaymentMethodToken(intField2, stringField3);
            }
            case 2: {
                // Declaring locals before readObjectHeader does not matter, because only that call
                // and the loop move the Parcel position.
                Bundle bundle = null;
                int end = ParcelReader.readObjectHeader(parcel);
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            ParcelReader.skipField(header, parcel);
                        } else {
                            bundle = ParcelReader.readBundle(header, parcel);
                        }
                    } else {
                        intField2 = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The bundle from field 3 stays null when that id never appears.
                return new PaymentMethodTokenizationParameters(intField2, bundle);
            }
            case 3: {
                int end = ParcelReader.readObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                int intField4 = 0;
                int intField5 = 0;
                // Ids 2 to 5 are read here; ids 0, 1 and anything above 5 are skipped.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    ParcelReader.skipField(header, parcel);
                                } else {
                                    intField5 = ParcelReader.readInt(header, parcel);
                                }
                            } else {
                                intField4 = ParcelReader.readInt(header, parcel);
                            }
                        } else {
                            stringField3 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        stringField2 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The constructor takes the two ints from fields 4 and 5 first, then the strings
                // from fields 2 and 3. This is the reverse of the id order, which matters if
                // fields are renumbered.
                return new zzaj(intField4, intField5, stringField2, stringField3);
            }
            case 4: {
                int end = ParcelReader.readObjectHeader(parcel);
                ArrayList stringList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 1 is meaningful for this class; every other header is skipped, so a
                    // parcel that holds only unknown ids yields a ShippingAddressRequirements with
                    // a null list.
                    if ((char) header != 1) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        // Field 1 is read as a list of Strings and stored in a raw ArrayList
                        // before it goes to the constructor.
                        stringList = ParcelReader.readStringList(header, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                return new ShippingAddressRequirements(stringList);
            }
            case 5: {
                int end = ParcelReader.readObjectHeader(parcel);
                String stringField2 = null;
                int intField1 = 0;
                String stringField3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                ParcelReader.skipField(header, parcel);
                            } else {
                                stringField3 = ParcelReader.readString(header, parcel);
                            }
                        } else {
                            stringField2 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        // Field 1 is an int that defaults to 0; fields 2 and 3 are strings that
                        // default to null.
                        intField1 = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // Arguments follow the id order 1, 2, 3.
                return new TransactionInfo(intField1, stringField2, stringField3);
            }
            case 6: {
                Bundle bundle = null;
                int end = ParcelReader.readObjectHeader(parcel);
                String stringField2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            ParcelReader.skipField(header, parcel);
                        } else {
                            // Field 3 is a Bundle; field 2 is the string, and the constructor
                            // takes the string first.
                            bundle = ParcelReader.readBundle(header, parcel);
                        }
                    } else {
                        stringField2 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                return new zzau(stringField2, bundle);
            }
            case 7: {
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                String stringField9 = null;
                String stringField10 = null;
                String stringField12 = null;
                // This branch has no label for id 1, so such a header falls to skipField. Ids 2
                // through 12 map to ten strings and one boolean at id 11.
                int end = ParcelReader.readObjectHeader(parcel);
                boolean flagField11 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            stringField4 = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            stringField5 = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            stringField6 = ParcelReader.readString(header, parcel);
                            break;
                        case 7:
                            stringField7 = ParcelReader.readString(header, parcel);
                            break;
                        case 8:
                            stringField8 = ParcelReader.readString(header, parcel);
                            break;
                        case 9:
                            stringField9 = ParcelReader.readString(header, parcel);
                            break;
                        case 10:
                            stringField10 = ParcelReader.readString(header, parcel);
                            break;
                        case 11:
                            // Field 11 is the only non-string field here and defaults to false.
                            flagField11 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 12:
                            stringField12 = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The eleven arguments follow the ids 2 through 12 in order, with the boolean in
                // tenth position.
                return new zza(stringField2, stringField3, stringField4, stringField5, stringField6, stringField7, stringField8, stringField9, stringField10, flagField11, stringField12);
            }
            case 8: {
                UserAddress userAddress = null;
                int end = ParcelReader.readObjectHeader(parcel);
                int intField4 = 0;
                String stringField2 = null;
                String stringField3 = null;
                String stringField1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        ParcelReader.skipField(header, parcel);
                                    } else {
                                        // The nested UserAddress from field 5 is decoded with that
                                        // class's CREATOR and is passed last.
                                        userAddress = ParcelReader.readParcelable(parcel, header, UserAddress.CREATOR);
                                    }
                                } else {
                                    intField4 = ParcelReader.readInt(header, parcel);
                                }
                            } else {
                                stringField3 = ParcelReader.readString(header, parcel);
                            }
                        } else {
                            stringField2 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        stringField1 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The strings from ids 1 to 3, then the int from id 4 and the address from id 5,
                // match the id order.
                return new CardInfo(stringField1, stringField2, stringField3, intField4, userAddress);
            }
            case 9: {
                int end = ParcelReader.readObjectHeader(parcel);
                // Field 2 defaults to true while field 3 defaults to false. A parcel without
                // either yields the pair true and false.
                boolean flagField2 = true;
                int intField4 = 0;
                ArrayList intList = null;
                boolean flagField3 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipField(header, parcel);
                                } else {
                                    intField4 = ParcelReader.readInt(header, parcel);
                                }
                            } else {
                                flagField3 = ParcelReader.readBoolean(header, parcel);
                            }
                        } else {
                            flagField2 = ParcelReader.readBoolean(header, parcel);
                        }
                    } else {
                        // Field 1 is a list of Integer values and stays null when absent.
                        intList = ParcelReader.readIntList(header, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // Arguments follow the ids 1 to 4.
                return new CardRequirements(intList, flagField2, flagField3, intField4);
            }
            case 10: {
                GiftCardWalletObject giftCardWalletObject = null;
                int end = ParcelReader.readObjectHeader(parcel);
                OfferWalletObject offerWalletObject = null;
                LoyaltyWalletObject loyaltyWalletObject = null;
                int intField5 = 0;
                // Ids 2, 3 and 4 each carry a different wallet object class, and each one is
                // decoded by its own CREATOR.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    ParcelReader.skipField(header, parcel);
                                } else {
                                    intField5 = ParcelReader.readInt(header, parcel);
                                }
                            } else {
                                giftCardWalletObject = ParcelReader.readParcelable(parcel, header, GiftCardWalletObject.CREATOR);
                            }
                        } else {
                            offerWalletObject = ParcelReader.readParcelable(parcel, header, OfferWalletObject.CREATOR);
                        }
                    } else {
                        loyaltyWalletObject = ParcelReader.readParcelable(parcel, header, LoyaltyWalletObject.CREATOR);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The constructor order is loyalty from id 2, offer from id 3 and gift card from
                // id 4, then the int from id 5.
                return new CreateWalletObjectsRequest(loyaltyWalletObject, offerWalletObject, giftCardWalletObject, intField5);
            }
            case 11: {
                int end = ParcelReader.readObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                // Ids 6 and 7 both decode with zza.CREATOR, and ids 9 and 10 both decode
                // UserAddress. Separate locals keep each pair apart, so swapping two labels would
                // silently exchange the values.
                zzaj objectField4 = null;
                String stringField5 = null;
                zza objectField6 = null;
                zza objectField7 = null;
                String[] stringArray = null;
                UserAddress userAddressField9 = null;
                UserAddress userAddressField10 = null;
                InstrumentInfo[] instrumentInfos = null;
                PaymentMethodToken paymentMethodToken = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            objectField4 = ParcelReader.readParcelable(parcel, header, zzaj.CREATOR);
                            break;
                        case 5:
                            stringField5 = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            objectField6 = ParcelReader.readParcelable(parcel, header, zza.CREATOR);
                            break;
                        case 7:
                            objectField7 = ParcelReader.readParcelable(parcel, header, zza.CREATOR);
                            break;
                        case 8:
                            // Field 8 is a String array and stays null when absent.
                            stringArray = ParcelReader.readStringArray(header, parcel);
                            break;
                        case 9:
                            userAddressField9 = ParcelReader.readParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case 10:
                            userAddressField10 = ParcelReader.readParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case 11:
                            // Field 11 is an array of InstrumentInfo read with that class's
                            // CREATOR, unlike the list readers used elsewhere.
                            instrumentInfos = ParcelReader.readTypedArray(parcel, header, InstrumentInfo.CREATOR);
                            break;
                        case 12:
                            paymentMethodToken = ParcelReader.readParcelable(parcel, header, PaymentMethodToken.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The eleven arguments follow the ids 2 through 12.
                return new FullWallet(stringField2, stringField3, objectField4, stringField5, objectField6, objectField7, stringArray, userAddressField9, userAddressField10, instrumentInfos, paymentMethodToken);
            }
            case 12: {
                CommonWalletObject commonWalletObject = null;
                int end = ParcelReader.readObjectHeader(parcel);
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField7 = null;
                String stringField9 = null;
                // The two long fields default to 0, so a missing id 6 or id 8 produces 0 rather
                // than null.
                long longField6 = 0;
                long longField8 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // The nested CommonWalletObject comes from id 2 and is the first
                            // constructor argument.
                            commonWalletObject = ParcelReader.readParcelable(parcel, header, CommonWalletObject.CREATOR);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            stringField4 = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            stringField5 = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            longField6 = ParcelReader.readLong(header, parcel);
                            break;
                        case 7:
                            stringField7 = ParcelReader.readString(header, parcel);
                            break;
                        case 8:
                            longField8 = ParcelReader.readLong(header, parcel);
                            break;
                        case 9:
                            stringField9 = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // Arguments follow the ids 2 through 9, with longs at the fifth and seventh
                // positions.
                return new GiftCardWalletObject(commonWalletObject, stringField3, stringField4, stringField5, longField6, stringField7, longField8, stringField9);
            }
            case 13: {
                int end = ParcelReader.readObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                int intField4 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                ParcelReader.skipField(header, parcel);
                            } else {
                                // Field 4 is an int defaulting to 0; fields 2 and 3 are strings.
                                intField4 = ParcelReader.readInt(header, parcel);
                            }
                        } else {
                            stringField3 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        stringField2 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The int from id 4 is passed first, ahead of the strings from ids 2 and 3.
                return new InstrumentInfo(intField4, stringField2, stringField3);
            }
            case 14: {
                int end = ParcelReader.readObjectHeader(parcel);
                ArrayList intListField2 = null;
                String stringField4 = null;
                String stringField5 = null;
                ArrayList intListField6 = null;
                String stringField8 = null;
                boolean flagField7 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // There is no label for id 3, so it is skipped along with any id outside 2 and
                    // 4 to 8.
                    switch ((char) header) {
                        case 2:
                            // Ids 2 and 6 are both Integer lists held in separate locals; either
                            // stays null when absent.
                            intListField2 = ParcelReader.readIntList(header, parcel);
                            break;
                        case 4:
                            stringField4 = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            stringField5 = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            intListField6 = ParcelReader.readIntList(header, parcel);
                            break;
                        case 7:
                            flagField7 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 8:
                            stringField8 = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // Arguments follow the ids 2, 4, 5, 6, 7 and 8.
                return new IsReadyToPayRequest(intListField2, stringField4, stringField5, intListField6, flagField7, stringField8);
            }
            case 15: {
                // The six list locals start as empty ArrayLists, not null. A parcel lacking one of
                // those ids therefore hands the constructor an empty list, while a present id
                // replaces the list with the reader's result.
                ArrayList walletObjectMessages = new ArrayList();
                ArrayList latLngs = new ArrayList();
                ArrayList labelValueRows = new ArrayList();
                ArrayList uriDataField20 = new ArrayList();
                ArrayList textModuleData = new ArrayList();
                ArrayList uriDataField22 = new ArrayList();
                LoyaltyPoints loyaltyPoints = null;
                String stringField2 = null;
                TimeInterval timeInterval = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                String stringField9 = null;
                String stringField10 = null;
                String stringField11 = null;
                String stringField16 = null;
                String stringField17 = null;
                // End is read only after all the defaults are set up, which is fine because none
                // of those declarations touch the Parcel.
                int end = ParcelReader.readObjectHeader(parcel);
                boolean flagField19 = false;
                int intField12 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            stringField4 = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            stringField5 = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            stringField6 = ParcelReader.readString(header, parcel);
                            break;
                        case 7:
                            stringField7 = ParcelReader.readString(header, parcel);
                            break;
                        case 8:
                            stringField8 = ParcelReader.readString(header, parcel);
                            break;
                        case 9:
                            stringField9 = ParcelReader.readString(header, parcel);
                            break;
                        case 10:
                            stringField10 = ParcelReader.readString(header, parcel);
                            break;
                        case 11:
                            stringField11 = ParcelReader.readString(header, parcel);
                            break;
                        case 12:
                            // Field 12 is the only int here and defaults to 0.
                            intField12 = ParcelReader.readInt(header, parcel);
                            break;
                        case 13:
                            // Field 13 decodes a list of WalletObjectMessage with that class's
                            // CREATOR and replaces the empty default list.
                            walletObjectMessages = ParcelReader.readTypedList(parcel, header, WalletObjectMessage.CREATOR);
                            break;
                        case 14:
                            timeInterval = ParcelReader.readParcelable(parcel, header, TimeInterval.CREATOR);
                            break;
                        case 15:
                            // Field 15 decodes LatLng entries from the maps model package into a
                            // list.
                            latLngs = ParcelReader.readTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case 16:
                            stringField16 = ParcelReader.readString(header, parcel);
                            break;
                        case 17:
                            stringField17 = ParcelReader.readString(header, parcel);
                            break;
                        case 18:
                            labelValueRows = ParcelReader.readTypedList(parcel, header, LabelValueRow.CREATOR);
                            break;
                        case 19:
                            // Field 19 is the only boolean and defaults to false.
                            flagField19 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 20:
                            // Ids 20 and 22 both decode UriData lists into separate locals.
                            // Swapping the labels would exchange the two lists without any error.
                            uriDataField20 = ParcelReader.readTypedList(parcel, header, UriData.CREATOR);
                            break;
                        case 21:
                            textModuleData = ParcelReader.readTypedList(parcel, header, TextModuleData.CREATOR);
                            break;
                        case 22:
                            uriDataField22 = ParcelReader.readTypedList(parcel, header, UriData.CREATOR);
                            break;
                        case 23:
                            loyaltyPoints = ParcelReader.readParcelable(parcel, header, LoyaltyPoints.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The twenty-two arguments follow the ids 2 through 23 in order.
                return new LoyaltyWalletObject(stringField2, stringField3, stringField4, stringField5, stringField6, stringField7, stringField8, stringField9, stringField10, stringField11, intField12, walletObjectMessages, timeInterval, latLngs, stringField16, stringField17, labelValueRows, flagField19, uriDataField20, textModuleData, uriDataField22, loyaltyPoints);
            }
            case 16: {
                String stringField2 = null;
                LoyaltyWalletObject[] loyaltyWalletObjects = null;
                UserAddress userAddressField10 = null;
                UserAddress userAddressField11 = null;
                int end = ParcelReader.readObjectHeader(parcel);
                String stringField3 = null;
                InstrumentInfo[] instrumentInfos = null;
                OfferWalletObject[] offerWalletObjects = null;
                String stringField5 = null;
                zza objectField6 = null;
                zza objectField7 = null;
                String[] stringArray = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            // Field 4 is a String array and becomes the third constructor
                            // argument, after the strings from ids 2 and 3.
                            stringArray = ParcelReader.readStringArray(header, parcel);
                            break;
                        case 5:
                            stringField5 = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            objectField6 = ParcelReader.readParcelable(parcel, header, zza.CREATOR);
                            break;
                        case 7:
                            objectField7 = ParcelReader.readParcelable(parcel, header, zza.CREATOR);
                            break;
                        case 8:
                            // Ids 8 and 9 decode arrays, not lists, of loyalty and offer objects,
                            // each with its own class's CREATOR.
                            loyaltyWalletObjects = ParcelReader.readTypedArray(parcel, header, LoyaltyWalletObject.CREATOR);
                            break;
                        case 9:
                            offerWalletObjects = ParcelReader.readTypedArray(parcel, header, OfferWalletObject.CREATOR);
                            break;
                        case 10:
                            userAddressField10 = ParcelReader.readParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case 11:
                            userAddressField11 = ParcelReader.readParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case 12:
                            // Field 12 is an array of InstrumentInfo.
                            instrumentInfos = ParcelReader.readTypedArray(parcel, header, InstrumentInfo.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The eleven arguments follow the ids 2 to 12, with id 4's array placed third.
                return new MaskedWallet(stringField2, stringField3, stringArray, stringField5, objectField6, objectField7, loyaltyWalletObjects, offerWalletObjects, userAddressField10, userAddressField11, instrumentInfos);
            }
            case 17: {
                int end = ParcelReader.readObjectHeader(parcel);
                int intField1 = 0;
                String stringField2 = null;
                String stringField3 = null;
                CommonWalletObject commonWalletObject = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipField(header, parcel);
                                } else {
                                    commonWalletObject = ParcelReader.readParcelable(parcel, header, CommonWalletObject.CREATOR);
                                }
                            } else {
                                stringField3 = ParcelReader.readString(header, parcel);
                            }
                        } else {
                            stringField2 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        intField1 = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The int from id 1, the strings from ids 2 and 3, and the nested object from id 4
                // match the id order.
                return new OfferWalletObject(intField1, stringField2, stringField3, commonWalletObject);
            }
            case 18: {
                int end = ParcelReader.readObjectHeader(parcel);
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        // Only id 1 is read; an absent id 1 gives 0.
                        intField1 = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                return new PaymentCardRecognitionIntentRequest(intField1);
            }
            case 19: {
                int end = ParcelReader.readObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        // Field 1 is decoded with the platform PendingIntent.CREATOR; the result
                        // stays null when the id is absent.
                        pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                return new PaymentCardRecognitionIntentResponse(pendingIntent);
            }
            case 20: {
                int end = ParcelReader.readObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                // Field 5 is a nested zzb decoded with zzb.CREATOR, next to six strings and one
                // Bundle.
                zzb objectField5 = null;
                String stringField6 = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = ParcelReader.readString(header, parcel);
                            break;
                        case 2:
                            stringField2 = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            stringField4 = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            objectField5 = ParcelReader.readParcelable(parcel, header, zzb.CREATOR);
                            break;
                        case 6:
                            stringField6 = ParcelReader.readString(header, parcel);
                            break;
                        case 7:
                            bundle = ParcelReader.readBundle(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The seven arguments follow the ids 1 through 7.
                return new zzc(stringField1, stringField2, stringField3, stringField4, objectField5, stringField6, bundle);
            }
            case 21: {
                String stringField3 = null;
                String stringField4 = null;
                boolean flagField2 = false;
                boolean flagField6 = false;
                byte[] bytes = null;
                int intField1 = 0;
                // This branch declares all its defaults before reading the header, then reads ids
                // 1 to 6.
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            flagField2 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            stringField4 = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            // Field 5 is a byte array and stays null when absent.
                            bytes = ParcelReader.readByteArray(header, parcel);
                            break;
                        case 6:
                            flagField6 = ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // Arguments follow the ids 1 through 6.
                return new zzb(intField1, flagField2, stringField3, stringField4, bytes, flagField6);
            }
            case 22: {
                int end = ParcelReader.readObjectHeader(parcel);
                // Both fields are longs defaulting to 0, read from ids 1 and 2.
                long longField1 = 0;
                long longField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipField(header, parcel);
                        } else {
                            longField2 = ParcelReader.readLong(header, parcel);
                        }
                    } else {
                        longField1 = ParcelReader.readLong(header, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The long from id 1 comes first, then the long from id 2.
                return new zzz(longField1, longField2);
            }
            case 23: {
                int end = ParcelReader.readObjectHeader(parcel);
                ArrayList phoneMultiFactorInfos = null;
                zze objectField4 = null;
                zzx objectField5 = null;
                ArrayList totpMultiFactorInfos = null;
                zzag objectField2 = null;
                String stringField3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Ids 1 and 6 decode lists with two different CREATORs,
                            // PhoneMultiFactorInfo and TotpMultiFactorInfo, into raw ArrayList
                            // locals.
                            phoneMultiFactorInfos = ParcelReader.readTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                            break;
                        case 2:
                            objectField2 = ParcelReader.readParcelable(parcel, header, zzag.CREATOR);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            // Ids 4 and 5 decode nested zze and zzx values with their own
                            // CREATORs.
                            objectField4 = ParcelReader.readParcelable(parcel, header, zze.CREATOR);
                            break;
                        case 5:
                            objectField5 = ParcelReader.readParcelable(parcel, header, zzx.CREATOR);
                            break;
                        case 6:
                            totpMultiFactorInfos = ParcelReader.readTypedList(parcel, header, TotpMultiFactorInfo.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The six arguments follow the ids 1 through 6.
                return new zzae(phoneMultiFactorInfos, objectField2, stringField3, objectField4, objectField5, totpMultiFactorInfos);
            }
            case 24: {
                int end = ParcelReader.readObjectHeader(parcel);
                String stringField1 = null;
                zzx objectField5 = null;
                String stringField2 = null;
                ArrayList totpMultiFactorInfos = null;
                ArrayList phoneMultiFactorInfos = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        ParcelReader.skipField(header, parcel);
                                    } else {
                                        objectField5 = ParcelReader.readParcelable(parcel, header, zzx.CREATOR);
                                    }
                                } else {
                                    // Here the Totp list is id 4 and the Phone list is id 3, the
                                    // reverse of their places in other branches, so each label
                                    // must stay with its CREATOR.
                                    totpMultiFactorInfos = ParcelReader.readTypedList(parcel, header, TotpMultiFactorInfo.CREATOR);
                                }
                            } else {
                                phoneMultiFactorInfos = ParcelReader.readTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                            }
                        } else {
                            stringField2 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        stringField1 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The constructor takes the Phone list from id 3 before the Totp list from id 4,
                // then the zzx from id 5.
                return new zzag(stringField1, stringField2, phoneMultiFactorInfos, totpMultiFactorInfos, objectField5);
            }
            case 25: {
                int end = ParcelReader.readObjectHeader(parcel);
                ArrayList totpMultiFactorInfos = null;
                ArrayList phoneMultiFactorInfos = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipField(header, parcel);
                        } else {
                            // In this branch the Phone list is id 1 and the Totp list is id 2.
                            totpMultiFactorInfos = ParcelReader.readTypedList(parcel, header, TotpMultiFactorInfo.CREATOR);
                        }
                    } else {
                        phoneMultiFactorInfos = ParcelReader.readTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The Phone list is passed first and the Totp list second; either stays null if
                // its id is absent.
                return new zzbd(phoneMultiFactorInfos, totpMultiFactorInfos);
            }
            case 26: {
                int end = ParcelReader.readObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                boolean flagField3 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                ParcelReader.skipField(header, parcel);
                            } else {
                                // Field 3 is a boolean defaulting to false; ids 1 and 2 are
                                // strings.
                                flagField3 = ParcelReader.readBoolean(header, parcel);
                            }
                        } else {
                            stringField2 = ParcelReader.readString(header, parcel);
                        }
                    } else {
                        stringField1 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // Arguments follow the ids 1, 2 and 3.
                return new zzp(stringField1, stringField2, flagField3);
            }
            case 27: {
                // All three fields are nested objects, each decoded with its own class's CREATOR:
                // zzx from id 1, zzp from id 2 and zze from id 3.
                zze objectField3 = null;
                int end = ParcelReader.readObjectHeader(parcel);
                zzx objectField1 = null;
                zzp objectField2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                ParcelReader.skipField(header, parcel);
                            } else {
                                objectField3 = ParcelReader.readParcelable(parcel, header, zze.CREATOR);
                            }
                        } else {
                            objectField2 = ParcelReader.readParcelable(parcel, header, zzp.CREATOR);
                        }
                    } else {
                        objectField1 = ParcelReader.readParcelable(parcel, header, zzx.CREATOR);
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The constructor takes them in the id order 1, 2, 3.
                return new zzr(objectField1, objectField2, objectField3);
            }
            case 28: {
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                int end = ParcelReader.readObjectHeader(parcel);
                String stringField8 = null;
                // Field 7 is the only boolean and defaults to false; ids 1 to 6 and 8 are strings.
                boolean flagField7 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = ParcelReader.readString(header, parcel);
                            break;
                        case 2:
                            stringField2 = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            stringField4 = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            stringField5 = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            stringField6 = ParcelReader.readString(header, parcel);
                            break;
                        case 7:
                            flagField7 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 8:
                            stringField8 = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // Fields 3 and 5 are passed in swapped constructor positions.
                return new zzt(stringField1, stringField2, stringField5, stringField4, stringField3, stringField6, flagField7, stringField8);
            }
            // Every type value outside 0 to 28 lands here. For example, a TypedCreator built with
            // 29 or -1 decodes a zzx.
            default: {
                String stringField3 = null;
                String stringField4 = null;
                zzadu objectField1 = null;
                ArrayList objectListField5 = null;
                ArrayList stringList = null;
                String stringField7 = null;
                zzbd objectField12 = null;
                boolean flagField10 = false;
                // This is a boxed Boolean starting as null, so an absent id 8 stays
                // distinguishable from an explicit false, unlike the primitive flagField10.
                Boolean flagObjectField8 = null;
                zze objectField11 = null;
                zzz objectField9 = null;
                zzt objectField2 = null;
                int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            objectField1 = ParcelReader.readParcelable(parcel, header, zzadu.CREATOR);
                            break;
                        case 2:
                            // Id 2 decodes a single zzt, while id 5 decodes a list of zzt with the
                            // same CREATOR.
                            objectField2 = ParcelReader.readParcelable(parcel, header, zzt.CREATOR);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            stringField4 = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            objectListField5 = ParcelReader.readTypedList(parcel, header, zzt.CREATOR);
                            break;
                        case 6:
                            stringList = ParcelReader.readStringList(header, parcel);
                            break;
                        case 7:
                            stringField7 = ParcelReader.readString(header, parcel);
                            break;
                        case 8:
                            // Id 8 uses the boxed reader, so its result can be null as well as
                            // true or false.
                            flagObjectField8 = ParcelReader.readBooleanObject(header, parcel);
                            break;
                        case 9:
                            objectField9 = ParcelReader.readParcelable(parcel, header, zzz.CREATOR);
                            break;
                        case 10:
                            flagField10 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 11:
                            objectField11 = ParcelReader.readParcelable(parcel, header, zze.CREATOR);
                            break;
                        case 12:
                            // Field 12 is a nested zzbd, the same class the type 25 branch builds.
                            objectField12 = ParcelReader.readParcelable(parcel, header, zzbd.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.enforceNoOverread(end, parcel);
                // The twelve arguments follow the ids 1 through 12.
                return new zzx(objectField1, objectField2, stringField3, stringField4, objectListField5, stringList, stringField7, flagObjectField8, objectField9, flagField10, objectField11, objectField12);
            }
        }
    }

    /**
     * This returns an array typed to the class that createFromParcel builds for the same type
     * value.
     */
    @Override
    public Object[] newArray(final int size) {
        // Each case must match the branch with the same number in createFromParcel, or arrays
        // would be typed to a different class from their elements. A negative size throws
        // NegativeArraySizeException from the array creation.
        switch (this.type) {
            case 0:
                return new PaymentDataRequest[size];
            case 1:
                return new PaymentMethodToken[size];
            case 2:
                return new PaymentMethodTokenizationParameters[size];
            case 3:
                return new zzaj[size];
            case 4:
                return new ShippingAddressRequirements[size];
            case 5:
                return new TransactionInfo[size];
            case 6:
                return new zzau[size];
            case 7:
                return new zza[size];
            case 8:
                return new CardInfo[size];
            case 9:
                return new CardRequirements[size];
            case 10:
                return new CreateWalletObjectsRequest[size];
            case 11:
                return new FullWallet[size];
            case 12:
                return new GiftCardWalletObject[size];
            case 13:
                return new InstrumentInfo[size];
            case 14:
                return new IsReadyToPayRequest[size];
            case 15:
                return new LoyaltyWalletObject[size];
            case 16:
                return new MaskedWallet[size];
            case 17:
                return new OfferWalletObject[size];
            case 18:
                return new PaymentCardRecognitionIntentRequest[size];
            case 19:
                return new PaymentCardRecognitionIntentResponse[size];
            case 20:
                return new zzc[size];
            case 21:
                return new zzb[size];
            case 22:
                return new zzz[size];
            case 23:
                return new zzae[size];
            case 24:
                return new zzag[size];
            case 25:
                return new zzbd[size];
            case 26:
                return new zzp[size];
            case 27:
                return new zzr[size];
            case 28:
                return new zzt[size];
            // As in createFromParcel, any type outside 0 to 28 maps to zzx, so both defaults must
            // change together.
            default:
                return new zzx[size];
        }
    }

}
