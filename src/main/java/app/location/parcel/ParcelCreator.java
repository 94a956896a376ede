/*
 * Rebuilds one of thirty model types from an Android Parcel, choosing the type by the integer
 * fixed when the creator is made, so one class can serve as the CREATOR for many types. For each
 * type but one, createFromParcel reads an object header that gives an end position, then loops
 * over field headers until the parcel position reaches that end. Each header is dispatched on its
 * low 16 bits to a typed ParcelReader call, and unknown ids go to skipField. After the loop it
 * calls enforceNoOverread and passes the collected values to the type's constructor. newArray uses
 * the same integer-to-type mapping to allocate typed arrays, and typeId 3 alone reads a bare
 * string with no header.
 */
package app.location.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.internal.location.zzd;
import com.google.android.gms.internal.location.zzdh;
import com.google.android.gms.location.LocationSettingsStates;

import protocol.ProtocolParseException;

import app.parcel3.ParcelReader;

/**
 * Parcelable creator shared by several types; typeId selects which one is read or allocated.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Chooses the type in both createFromParcel and newArray. Any value outside 0 to 28 falls to
     * the LatLngBounds branch in both methods. Because the field is final and both switches depend
     * only on it, one creator instance produces a single type for its whole life.
     */
    public final int typeId;

    /**
     * Accepts any int without a range check. The index is used only as a switch key, so an
     * out-of-range value is not rejected but maps to LatLngBounds.
     */
    public ParcelCreator(int index) {
        typeId = index;
    }

    /**
     * Reads one object of the type chosen by typeId, starting at the parcel's current position. A
     * field that never appears keeps the default assigned before its loop, which is null, false,
     * zero or the listed initial value. Fields may arrive in any order, because dispatch is by id
     * and not by position. If an id appears twice it is read twice, and since each case simply
     * assigns, the later value wins.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Shared by the branches whose plain int field is not given its own local. Cases 1, 4, 14,
        // 15, 17 and 28 assign it from their parcel and pass it to their constructor. Only one
        // case runs per call and the local starts at 0 each time, so no value carries over between
        // types, and an absent field reaches the constructor as 0.
        int validate = 0;
        // Used only by case 26, which stores the field 3 float here. It stays 0f when that field
        // is missing.
        float zoom = 0f;
        // These case numbers must line up with the switch in newArray. If one mapping changes
        // without the other, the array type handed out for a typeId no longer matches the objects
        // created for it.
        switch (typeId) {
            case 0:
                // The value returned here is the end position of this object's fields. Each
                // branch's loop keeps reading headers only while dataPosition is below it, and the
                // same value is later passed to enforceNoOverread.
                int validate0 = ParcelReader.readObjectHeader(parcel);
                String appId0 = null;
                while (parcel.dataPosition() < validate0) {
                    // Each field starts with a header int. The whole int, not just the id, is
                    // passed on to the chosen reader so that call can consume that field's
                    // payload.
                    int param0 = parcel.readInt();
                    // Casting to char keeps only the low 16 bits as the field id. For example, a
                    // header of 0x00100002 becomes 2 and selects case 2, whatever the upper half
                    // holds.
                    switch ((char) param0) {
                        case 2:
                            appId0 = ParcelReader.readString(param0, parcel);
                            break;
                        default:
                            // Any id other than 2 is handed to skipField with its header. The loop
                            // then reads the next header from wherever that call leaves the
                            // position.
                            ParcelReader.skipField(param0, parcel);
                    }
                }
                // Called once the position is no longer below the end, with that same end value,
                // and before the object is built. Any exception it raises therefore stops
                // construction.
                ParcelReader.enforceNoOverread(validate0, parcel);
                // appId0 is null when field 2 never appeared; no default string is substituted.
                return new com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension(appId0);
            // Case 1 reads an int and two strings, with ids 2 to 4.
            case 1:
                int validate1 = ParcelReader.readObjectHeader(parcel);
                String persistentId1 = null;
                String type1 = null;
                while (parcel.dataPosition() < validate1) {
                    int param1 = parcel.readInt();
                    switch ((char) param1) {
                        case 2:
                            // Field 2 is stored in the shared validate local and becomes the first
                            // constructor argument.
                            validate = ParcelReader.readInt(param1, parcel);
                            break;
                        case 3:
                            persistentId1 = ParcelReader.readString(param1, parcel);
                            break;
                        case 4:
                            type1 = ParcelReader.readString(param1, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param1, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate1, parcel);
                // The argument order matches field ids 2, 3 and 4, and both strings stay null if
                // their fields are absent.
                return new com.google.android.gms.fido.u2f.api.common.ChannelIdValue(validate, persistentId1, type1);
            case 2:
                int validate2 = ParcelReader.readObjectHeader(parcel);
                // version2 defaults to 0 when field 1 is absent, while the string, list and byte
                // array default to null.
                int version2 = 0;
                String id2 = null;
                java.util.ArrayList transports2 = null;
                byte[] hint2 = null;
                while (parcel.dataPosition() < validate2) {
                    int param2 = parcel.readInt();
                    switch ((char) param2) {
                        case 1:
                            version2 = ParcelReader.readInt(param2, parcel);
                            break;
                        case 2:
                            hint2 = ParcelReader.readByteArray(param2, parcel);
                            break;
                        case 3:
                            id2 = ParcelReader.readString(param2, parcel);
                            break;
                        case 4:
                            // The list elements are built by Transport.CREATOR, and the list stays
                            // null if field 4 never appears.
                            transports2 = ParcelReader.readTypedList(parcel, param2, com.google.android.gms.fido.common.Transport.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(param2, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate2, parcel);
                // The constructor order differs from the field order: field 1, then field 3, then
                // field 4, with the field 2 byte array last. Keep this mapping in mind when adding
                // fields.
                return new com.google.android.gms.fido.u2f.api.common.KeyHandle(version2, id2, transports2, hint2);
            case 3:
                // Unlike every other branch, this one reads no object header and no end position.
                // The object is a single string at the current position, so there is no field loop
                // and no enforceNoOverread call.
                String data3 = parcel.readString();
                try {
                    // The raw string is passed straight to ProtocolVersion.b. Its checked
                    // ProtocolParseException has to be caught here, because createFromParcel
                    // overrides an interface method that declares no checked exceptions.
                    return com.google.android.gms.fido.u2f.api.common.ProtocolVersion.b(data3);
                } catch (ProtocolParseException error) {
                    // The exception is rethrown unchecked with the original as its cause. A string
                    // that fails to parse therefore aborts the whole unparcel instead of yielding
                    // null.
                    throw new RuntimeException(error);
                }
            case 4:
                int validate4 = ParcelReader.readObjectHeader(parcel);
                String type4 = null;
                String challenge4 = null;
                byte[] appId4 = null;
                while (parcel.dataPosition() < validate4) {
                    int param4 = parcel.readInt();
                    switch ((char) param4) {
                        case 1:
                            // Field 1 is an int held in the shared validate local.
                            validate = ParcelReader.readInt(param4, parcel);
                            break;
                        case 2:
                            type4 = ParcelReader.readString(param4, parcel);
                            break;
                        case 3:
                            appId4 = ParcelReader.readByteArray(param4, parcel);
                            break;
                        case 4:
                            challenge4 = ParcelReader.readString(param4, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param4, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate4, parcel);
                // The arguments are passed as field 2, field 4, field 1 and then field 3. Keep
                // this order in step with the constructor whenever fields change.
                return new com.google.android.gms.fido.u2f.api.common.RegisterRequest(type4, challenge4, validate, appId4);
            case 5:
                int validate5 = ParcelReader.readObjectHeader(parcel);
                // Boxed Integer and Double keep an absent field visible as null. A primitive local
                // would instead turn a missing field 2 or 3 into zero.
                Integer requestCode5 = null;
                Double timeoutSeconds5 = null;
                Uri appId5 = null;
                java.util.ArrayList regReq5 = null;
                java.util.ArrayList signReq5 = null;
                ChannelIdValue cidPubKey5 = null;
                String bindingId5 = null;
                while (parcel.dataPosition() < validate5) {
                    int param5 = parcel.readInt();
                    switch ((char) param5) {
                        case 2:
                            requestCode5 = ParcelReader.readIntObject(param5, parcel);
                            break;
                        case 3:
                            timeoutSeconds5 = ParcelReader.readDoubleObject(param5, parcel);
                            break;
                        case 4:
                            // Read through the platform Uri.CREATOR and cast back to Uri, because
                            // the reader's return value is used untyped.
                            appId5 = (Uri) ParcelReader.readParcelable(parcel, param5, Uri.CREATOR);
                            break;
                        case 5:
                            regReq5 = ParcelReader.readTypedList(parcel, param5, com.google.android.gms.fido.u2f.api.common.RegisterRequest.CREATOR);
                            break;
                        case 6:
                            // Field 6 holds RegisteredKey elements, the type that case 6 builds,
                            // even though the local is named for sign requests.
                            signReq5 = ParcelReader.readTypedList(parcel, param5, com.google.android.gms.fido.u2f.api.common.RegisteredKey.CREATOR);
                            break;
                        case 7:
                            cidPubKey5 = (com.google.android.gms.fido.u2f.api.common.ChannelIdValue) ParcelReader.readParcelable(parcel, param5, com.google.android.gms.fido.u2f.api.common.ChannelIdValue.CREATOR);
                            break;
                        case 8:
                            bindingId5 = ParcelReader.readString(param5, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param5, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate5, parcel);
                // The seven arguments are passed in field-id order 2 through 8.
                return new com.google.android.gms.fido.u2f.api.common.RegisterRequestParams(requestCode5, timeoutSeconds5, appId5, regReq5, signReq5, cidPubKey5, bindingId5);
            case 6:
                int validate6 = ParcelReader.readObjectHeader(parcel);
                com.google.android.gms.fido.u2f.api.common.KeyHandle keyHandle6 = null;
                String version6 = null;
                String challenge6 = null;
                while (parcel.dataPosition() < validate6) {
                    int param6 = parcel.readInt();
                    switch ((char) param6) {
                        case 2:
                            // Field 2 is a nested KeyHandle, the type that case 2 builds, read
                            // through KeyHandle.CREATOR.
                            keyHandle6 = (com.google.android.gms.fido.u2f.api.common.KeyHandle) ParcelReader.readParcelable(parcel, param6, com.google.android.gms.fido.u2f.api.common.KeyHandle.CREATOR);
                            break;
                        case 3:
                            challenge6 = ParcelReader.readString(param6, parcel);
                            break;
                        case 4:
                            version6 = ParcelReader.readString(param6, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param6, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate6, parcel);
                // Field 3 goes into challenge6 and field 4 into version6. The constructor takes
                // challenge before version, so ids 3 and 4 map to positions 2 and 3.
                return new com.google.android.gms.fido.u2f.api.common.RegisteredKey(keyHandle6, challenge6, version6);
            case 7:
                int validate7 = ParcelReader.readObjectHeader(parcel);
                Integer requestCode7 = null;
                Double timeoutSeconds7 = null;
                Uri appId7 = null;
                // This branch has the same shape as case 5, except that field 5 is a byte array
                // and field 6 is the only list.
                byte[] dataToSign7 = null;
                java.util.ArrayList fts7 = null;
                ChannelIdValue cidPubKey7 = null;
                String bindingId7 = null;
                while (parcel.dataPosition() < validate7) {
                    int param7 = parcel.readInt();
                    switch ((char) param7) {
                        case 2:
                            requestCode7 = ParcelReader.readIntObject(param7, parcel);
                            break;
                        case 3:
                            timeoutSeconds7 = ParcelReader.readDoubleObject(param7, parcel);
                            break;
                        case 4:
                            appId7 = (Uri) ParcelReader.readParcelable(parcel, param7, Uri.CREATOR);
                            break;
                        case 5:
                            dataToSign7 = ParcelReader.readByteArray(param7, parcel);
                            break;
                        case 6:
                            // The elements are RegisteredKey, the same element type as field 6 in
                            // case 5.
                            fts7 = ParcelReader.readTypedList(parcel, param7, com.google.android.gms.fido.u2f.api.common.RegisteredKey.CREATOR);
                            break;
                        case 7:
                            cidPubKey7 = (com.google.android.gms.fido.u2f.api.common.ChannelIdValue) ParcelReader.readParcelable(parcel, param7, com.google.android.gms.fido.u2f.api.common.ChannelIdValue.CREATOR);
                            break;
                        case 8:
                            bindingId7 = ParcelReader.readString(param7, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param7, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate7, parcel);
                // The seven arguments follow field order 2 through 8, as in case 5.
                return new com.google.android.gms.fido.u2f.api.common.SignRequestParams(requestCode7, timeoutSeconds7, appId7, dataToSign7, fts7, cidPubKey7, bindingId7);
            case 8:
                int validate8 = ParcelReader.readObjectHeader(parcel);
                String countryCode8 = null;
                while (parcel.dataPosition() < validate8) {
                    int param8 = parcel.readInt();
                    switch ((char) param8) {
                        case 2:
                            countryCode8 = ParcelReader.readString(param8, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param8, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate8, parcel);
                // The only field is string id 2, and it is null if absent.
                return new com.google.android.gms.identity.intents.model.CountrySpecification(countryCode8);
            case 9:
                int validate9 = ParcelReader.readObjectHeader(parcel);
                String name9 = null;
                String address1_9 = null;
                String address2_9 = null;
                String address3_9 = null;
                String address4_9 = null;
                String address5_9 = null;
                String city9 = null;
                String state9 = null;
                String country9 = null;
                String countryCode9 = null;
                String postcode9 = null;
                String phone9 = null;
                String companyName9 = null;
                String email9 = null;
                // The one non-string field, id 14; it is false when absent.
                boolean isPostBox9 = false;
                while (parcel.dataPosition() < validate9) {
                    int param9 = parcel.readInt();
                    switch ((char) param9) {
                        case 2:
                            name9 = ParcelReader.readString(param9, parcel);
                            break;
                        case 3:
                            address1_9 = ParcelReader.readString(param9, parcel);
                            break;
                        case 4:
                            address2_9 = ParcelReader.readString(param9, parcel);
                            break;
                        case 5:
                            address3_9 = ParcelReader.readString(param9, parcel);
                            break;
                        case 6:
                            address4_9 = ParcelReader.readString(param9, parcel);
                            break;
                        case 7:
                            address5_9 = ParcelReader.readString(param9, parcel);
                            break;
                        case 8:
                            city9 = ParcelReader.readString(param9, parcel);
                            break;
                        case 9:
                            state9 = ParcelReader.readString(param9, parcel);
                            break;
                        case 10:
                            country9 = ParcelReader.readString(param9, parcel);
                            break;
                        case 11:
                            countryCode9 = ParcelReader.readString(param9, parcel);
                            break;
                        case 12:
                            postcode9 = ParcelReader.readString(param9, parcel);
                            break;
                        case 13:
                            phone9 = ParcelReader.readString(param9, parcel);
                            break;
                        case 14:
                            isPostBox9 = ParcelReader.readBoolean(param9, parcel);
                            break;
                        case 15:
                            companyName9 = ParcelReader.readString(param9, parcel);
                            break;
                        case 16:
                            email9 = ParcelReader.readString(param9, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param9, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate9, parcel);
                // The constructor order equals the field order 2 through 16, so the boolean sits
                // at position 13, matching field 14.
                return new com.google.android.gms.identity.intents.model.UserAddress(name9, address1_9, address2_9, address3_9, address4_9, address5_9, city9, state9, country9, countryCode9, postcode9, phone9, isPostBox9, companyName9, email9);
            case 10:
                int validate10 = ParcelReader.readObjectHeader(parcel);
                java.util.ArrayList countries10 = null;
                while (parcel.dataPosition() < validate10) {
                    int param10 = parcel.readInt();
                    switch ((char) param10) {
                        case 2:
                            // The elements are CountrySpecification, the type that case 8 builds.
                            countries10 = ParcelReader.readTypedList(parcel, param10, com.google.android.gms.identity.intents.model.CountrySpecification.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(param10, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate10, parcel);
                return new com.google.android.gms.identity.intents.UserAddressRequest(countries10);
            case 11:
                int validate11 = ParcelReader.readObjectHeader(parcel);
                com.google.android.gms.common.api.Status status11 = null;
                LocationSettingsStates states11 = null;
                while (parcel.dataPosition() < validate11) {
                    int param11 = parcel.readInt();
                    switch ((char) param11) {
                        case 1:
                            // Field ids in this branch start at 1, not 2 as in several earlier
                            // branches. Adding a field means checking the id actually used in the
                            // parcel.
                            status11 = (com.google.android.gms.common.api.Status) ParcelReader.readParcelable(parcel, param11, com.google.android.gms.common.api.Status.CREATOR);
                            break;
                        case 2:
                            states11 = (LocationSettingsStates) ParcelReader.readParcelable(parcel, param11, LocationSettingsStates.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(param11, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate11, parcel);
                // Status comes first and the states object second, each null if its field is
                // missing.
                return new com.google.android.gms.location.LocationSettingsResult(status11, states11);
            case 12:
                int validate12 = ParcelReader.readObjectHeader(parcel);
                // All six flags default to false and come from field ids 1 to 6, in the same order
                // as the constructor.
                boolean gpsUsable12 = false;
                boolean networkUsable12 = false;
                boolean bleUsable12 = false;
                boolean sensorUsable12 = false;
                boolean locationUsable12 = false;
                boolean backgroundUsable12 = false;
                while (parcel.dataPosition() < validate12) {
                    int param12 = parcel.readInt();
                    switch ((char) param12) {
                        case 1:
                            gpsUsable12 = ParcelReader.readBoolean(param12, parcel);
                            break;
                        case 2:
                            networkUsable12 = ParcelReader.readBoolean(param12, parcel);
                            break;
                        case 3:
                            bleUsable12 = ParcelReader.readBoolean(param12, parcel);
                            break;
                        case 4:
                            sensorUsable12 = ParcelReader.readBoolean(param12, parcel);
                            break;
                        case 5:
                            locationUsable12 = ParcelReader.readBoolean(param12, parcel);
                            break;
                        case 6:
                            backgroundUsable12 = ParcelReader.readBoolean(param12, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param12, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate12, parcel);
                return new com.google.android.gms.location.LocationSettingsStates(gpsUsable12, networkUsable12, bleUsable12, sensorUsable12, locationUsable12, backgroundUsable12);
            case 13:
                int validate13 = ParcelReader.readObjectHeader(parcel);
                // Unlike most branches, these defaults are not zero: both ints start at 1 and both
                // longs at -1. An object whose fields are absent therefore carries these values.
                int duration13 = 1;
                int repetitions13 = 1;
                long start13 = -1;
                long step13 = -1;
                while (parcel.dataPosition() < validate13) {
                    int param13 = parcel.readInt();
                    switch ((char) param13) {
                        case 1:
                            duration13 = ParcelReader.readInt(param13, parcel);
                            break;
                        case 2:
                            repetitions13 = ParcelReader.readInt(param13, parcel);
                            break;
                        case 3:
                            start13 = ParcelReader.readLong(param13, parcel);
                            break;
                        case 4:
                            step13 = ParcelReader.readLong(param13, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param13, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate13, parcel);
                // Passed in field order 1 to 4.
                return new com.google.android.gms.location.zzac(duration13, repetitions13, start13, step13);
            case 14:
                int validate14 = ParcelReader.readObjectHeader(parcel);
                java.util.ArrayList requests14 = null;
                while (parcel.dataPosition() < validate14) {
                    int param14 = parcel.readInt();
                    switch ((char) param14) {
                        case 1:
                            // The elements are zzaj, the type that case 15 builds.
                            requests14 = ParcelReader.readTypedList(parcel, param14, com.google.android.gms.location.zzaj.CREATOR);
                            break;
                        case 2:
                            validate = ParcelReader.readInt(param14, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param14, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate14, parcel);
                // The int from field 2 comes first and the list from field 1 second, which is the
                // reverse of their ids.
                return new com.google.android.gms.location.SleepSegmentRequest(validate, requests14);
            case 15:
                int validate15 = ParcelReader.readObjectHeader(parcel);
                int schedtype15 = 0;
                int starttime15 = 0;
                int startdate15 = 0;
                while (parcel.dataPosition() < validate15) {
                    int param15 = parcel.readInt();
                    switch ((char) param15) {
                        case 1:
                            // Field 1 is stored in the shared validate local and becomes the first
                            // constructor argument. The other three ints default to 0.
                            validate = ParcelReader.readInt(param15, parcel);
                            break;
                        case 2:
                            schedtype15 = ParcelReader.readInt(param15, parcel);
                            break;
                        case 3:
                            starttime15 = ParcelReader.readInt(param15, parcel);
                            break;
                        case 4:
                            startdate15 = ParcelReader.readInt(param15, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param15, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate15, parcel);
                return new com.google.android.gms.location.zzaj(validate, schedtype15, starttime15, startdate15);
            case 16:
                int validate16 = ParcelReader.readObjectHeader(parcel);
                long timeoutMs16 = 0;
                boolean triggerUpdate16 = false;
                WorkSource workSource16 = null;
                String reason16 = null;
                int[] gsmCids16 = null;
                boolean coarseLocation16 = false;
                String packageName16 = null;
                long rate16 = 0;
                String activity16 = null;
                while (parcel.dataPosition() < validate16) {
                    int param16 = parcel.readInt();
                    switch ((char) param16) {
                        case 1:
                            timeoutMs16 = ParcelReader.readLong(param16, parcel);
                            break;
                        case 2:
                            triggerUpdate16 = ParcelReader.readBoolean(param16, parcel);
                            break;
                        case 3:
                            // Read through the platform WorkSource.CREATOR and cast back. It stays
                            // null here when field 3 is absent, unlike the WorkSource defaults in
                            // cases 19 and 23.
                            workSource16 = (WorkSource) ParcelReader.readParcelable(parcel, param16, WorkSource.CREATOR);
                            break;
                        case 4:
                            reason16 = ParcelReader.readString(param16, parcel);
                            break;
                        case 5:
                            // An int array read from field 5, null if absent.
                            gsmCids16 = ParcelReader.readIntArray(param16, parcel);
                            break;
                        case 6:
                            coarseLocation16 = ParcelReader.readBoolean(param16, parcel);
                            break;
                        case 7:
                            packageName16 = ParcelReader.readString(param16, parcel);
                            break;
                        case 8:
                            rate16 = ParcelReader.readLong(param16, parcel);
                            break;
                        case 9:
                            activity16 = ParcelReader.readString(param16, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param16, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate16, parcel);
                // The nine arguments are passed in field order 1 to 9.
                return new com.google.android.gms.location.zzb(timeoutMs16, triggerUpdate16, workSource16, reason16, gsmCids16, coarseLocation16, packageName16, rate16, activity16);
            case 17:
                int validate17 = ParcelReader.readObjectHeader(parcel);
                int event17 = 0;
                while (parcel.dataPosition() < validate17) {
                    int param17 = parcel.readInt();
                    switch ((char) param17) {
                        case 1:
                            // Field 1 is stored in the shared validate local and becomes the first
                            // argument, ahead of the field 2 int.
                            validate = ParcelReader.readInt(param17, parcel);
                            break;
                        case 2:
                            event17 = ParcelReader.readInt(param17, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param17, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate17, parcel);
                return new com.google.android.gms.location.ActivityTransition(validate, event17);
            case 18:
                int validate18 = ParcelReader.readObjectHeader(parcel);
                String activity18 = null;
                String tag18 = null;
                java.util.ArrayList trigger18 = null;
                java.util.ArrayList clients18 = null;
                while (parcel.dataPosition() < validate18) {
                    int param18 = parcel.readInt();
                    switch ((char) param18) {
                        case 1:
                            // Field 1 is a list of ActivityTransition, the type that case 17
                            // builds.
                            trigger18 = ParcelReader.readTypedList(parcel, param18, com.google.android.gms.location.ActivityTransition.CREATOR);
                            break;
                        case 2:
                            activity18 = ParcelReader.readString(param18, parcel);
                            break;
                        case 3:
                            // The elements are read by ClientIdentity.CREATOR; the list is null if
                            // field 3 is missing.
                            clients18 = ParcelReader.readTypedList(parcel, param18, com.google.android.gms.common.internal.ClientIdentity.CREATOR);
                            break;
                        case 4:
                            tag18 = ParcelReader.readString(param18, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param18, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate18, parcel);
                // The constructor takes field 2, field 4, field 1 and then field 3, which is not
                // the id order.
                return new com.google.android.gms.location.ActivityTransitionRequest(activity18, tag18, trigger18, clients18);
            case 19:
                int validate19 = ParcelReader.readObjectHeader(parcel);
                // These defaults apply only to fields missing from the parcel: both longs start at
                // Long.MAX_VALUE and quality starts at 102.
                long duration19 = java.lang.Long.MAX_VALUE;
                int device19 = 0;
                int quality19 = 102;
                long expiry19 = java.lang.Long.MAX_VALUE;
                boolean bypass19 = false;
                // Starts as an empty WorkSource, so the constructor gets a non-null object unless
                // field 6 is present. In that case whatever readParcelable returns replaces it.
                WorkSource workSource19 = new WorkSource();
                int impersonate19 = 0;
                String activity19 = null;
                zzd legacy19 = null;
                while (parcel.dataPosition() < validate19) {
                    int param19 = parcel.readInt();
                    switch ((char) param19) {
                        case 1:
                            duration19 = ParcelReader.readLong(param19, parcel);
                            break;
                        case 2:
                            device19 = ParcelReader.readInt(param19, parcel);
                            break;
                        case 3:
                            quality19 = ParcelReader.readInt(param19, parcel);
                            break;
                        case 4:
                            expiry19 = ParcelReader.readLong(param19, parcel);
                            break;
                        case 5:
                            bypass19 = ParcelReader.readBoolean(param19, parcel);
                            break;
                        case 6:
                            workSource19 = (WorkSource) ParcelReader.readParcelable(parcel, param19, WorkSource.CREATOR);
                            break;
                        case 7:
                            impersonate19 = ParcelReader.readInt(param19, parcel);
                            break;
                        case 8:
                            activity19 = ParcelReader.readString(param19, parcel);
                            break;
                        case 9:
                            legacy19 = (zzd) ParcelReader.readParcelable(parcel, param19, zzd.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(param19, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate19, parcel);
                // The arguments run in field order 1 to 5, then 7, 8, 6 and 9. The WorkSource from
                // field 6 is moved after the string from field 8.
                return new com.google.android.gms.location.CurrentLocationRequest(duration19, device19, quality19, expiry19, bypass19, impersonate19, activity19, workSource19, legacy19);
            case 20:
                int validate20 = ParcelReader.readObjectHeader(parcel);
                java.util.ArrayList geofence20 = null;
                int settings20 = 0;
                // reason20 starts as a non-null string, unlike the other string locals in this
                // method, so the constructor receives it unchanged when field 3 is absent.
                String reason20 = "";
                String packageName20 = null;
                while (parcel.dataPosition() < validate20) {
                    int param20 = parcel.readInt();
                    switch ((char) param20) {
                        case 1:
                            // The elements are read by zzdh.CREATOR, and the list is null if field
                            // 1 is missing.
                            geofence20 = ParcelReader.readTypedList(parcel, param20, zzdh.CREATOR);
                            break;
                        case 2:
                            settings20 = ParcelReader.readInt(param20, parcel);
                            break;
                        case 3:
                            reason20 = ParcelReader.readString(param20, parcel);
                            break;
                        case 4:
                            packageName20 = ParcelReader.readString(param20, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param20, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate20, parcel);
                // The four arguments are passed in field order 1 to 4.
                return new com.google.android.gms.location.GeofencingRequest(geofence20, settings20, reason20, packageName20);
            case 21:
                int validate21 = ParcelReader.readObjectHeader(parcel);
                // duration21 defaults to Long.MAX_VALUE, and the other locals default to zero,
                // false or null.
                long duration21 = java.lang.Long.MAX_VALUE;
                int histInMillis21 = 0;
                boolean bypass21 = false;
                String activity21 = null;
                zzd legacy21 = null;
                while (parcel.dataPosition() < validate21) {
                    int param21 = parcel.readInt();
                    switch ((char) param21) {
                        case 1:
                            duration21 = ParcelReader.readLong(param21, parcel);
                            break;
                        case 2:
                            histInMillis21 = ParcelReader.readInt(param21, parcel);
                            break;
                        case 3:
                            bypass21 = ParcelReader.readBoolean(param21, parcel);
                            break;
                        case 4:
                            activity21 = ParcelReader.readString(param21, parcel);
                            break;
                        case 5:
                            legacy21 = (zzd) ParcelReader.readParcelable(parcel, param21, zzd.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(param21, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate21, parcel);
                // The five arguments are passed in field order 1 to 5.
                return new com.google.android.gms.location.LastLocationRequest(duration21, histInMillis21, bypass21, activity21, legacy21);
            case 22:
                int validate22 = ParcelReader.readObjectHeader(parcel);
                com.google.android.gms.location.zzac[] list22 = null;
                long latency22 = 0;
                // The defaults are quality 1000, both counts 1, latency 0 and a null array, used
                // for any field the parcel omits.
                int quality22 = 1000;
                int active22 = 1;
                int total22 = 1;
                while (parcel.dataPosition() < validate22) {
                    int param22 = parcel.readInt();
                    switch ((char) param22) {
                        case 1:
                            active22 = ParcelReader.readInt(param22, parcel);
                            break;
                        case 2:
                            total22 = ParcelReader.readInt(param22, parcel);
                            break;
                        case 3:
                            latency22 = ParcelReader.readLong(param22, parcel);
                            break;
                        case 4:
                            quality22 = ParcelReader.readInt(param22, parcel);
                            break;
                        case 5:
                            // Read as a typed array through zzac.CREATOR, the type that case 13
                            // builds, and cast to zzac[].
                            list22 = (com.google.android.gms.location.zzac[]) ParcelReader.readTypedArray(parcel, param22, com.google.android.gms.location.zzac.CREATOR);
                            break;
                        case 6:
                            // read but not passed on
                            ParcelReader.readBoolean(param22, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param22, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate22, parcel);
                // The constructor takes field 4 first, then fields 1, 2, 3 and 5. Field 6 has no
                // slot in it.
                return new com.google.android.gms.location.LocationAvailability(quality22, active22, total22, latency22, list22);
            case 23:
                int validate23 = ParcelReader.readObjectHeader(parcel);
                long minUpdateIntervalMillis23 = java.lang.Long.MAX_VALUE;
                long duration23 = java.lang.Long.MAX_VALUE;
                // Defaults for all sixteen constructor values are set here, so a parcel that omits
                // a field still builds a request. The long defaults include Long.MAX_VALUE,
                // 3600000 and 600000, and delayMillis23 starts at -1.
                int quality23 = 102;
                long maxUpdateAgeMillis23 = 0;
                int maxDownloadLimit23 = Integer.MAX_VALUE;
                float minPrefWindow23 = 0f;
                long intervalMillis23 = 3600000;
                boolean binaryPayloadSupport23 = false;
                long minDownloadLimit23 = 600000;
                long delayMillis23 = -1;
                int maxDownloadLimit2 = 0;
                int reason23 = 0;
                boolean bypass23 = false;
                // Starts as an empty WorkSource that field 16, if present, replaces, the same as
                // in case 19.
                WorkSource workSource23 = new WorkSource();
                String tag23 = null;
                zzd legacy23 = null;
                while (parcel.dataPosition() < validate23) {
                    int param23 = parcel.readInt();
                    switch ((char) param23) {
                        case 1:
                            quality23 = ParcelReader.readInt(param23, parcel);
                            break;
                        case 2:
                            intervalMillis23 = ParcelReader.readLong(param23, parcel);
                            break;
                        case 3:
                            minDownloadLimit23 = ParcelReader.readLong(param23, parcel);
                            break;
                        // There is no case 4 in this switch. A field with id 4 goes to skipField
                        // like any unknown id, and its value never reaches the constructor.
                        case 5:
                            duration23 = ParcelReader.readLong(param23, parcel);
                            break;
                        case 6:
                            maxDownloadLimit23 = ParcelReader.readInt(param23, parcel);
                            break;
                        case 7:
                            minPrefWindow23 = ParcelReader.readFloat(param23, parcel);
                            break;
                        case 8:
                            maxUpdateAgeMillis23 =  ParcelReader.readLong(param23, parcel);
                            break;
                        case 9:
                            binaryPayloadSupport23 =  ParcelReader.readBoolean(param23, parcel);
                            break;
                        case 10:
                            minUpdateIntervalMillis23 =  ParcelReader.readLong(param23, parcel);
                            break;
                        case 11:
                            delayMillis23 = ParcelReader.readLong(param23, parcel);
                            break;
                        case 12:
                            maxDownloadLimit2 = ParcelReader.readInt(param23, parcel);
                            break;
                        case 13:
                            reason23 = ParcelReader.readInt(param23, parcel);
                            break;
                        case 14:
                            tag23 = ParcelReader.readString(param23, parcel);
                            break;
                        case 15:
                            bypass23 = ParcelReader.readBoolean(param23, parcel);
                            break;
                        case 16:
                            workSource23 = (WorkSource) ParcelReader.readParcelable(parcel, param23, WorkSource.CREATOR);
                            break;
                        case 17:
                            legacy23 = (zzd) ParcelReader.readParcelable(parcel, param23, zzd.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(param23, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate23, parcel);
                // The constructor order differs from the field order: fields 1, 2 and 3, then 8,
                // 5, 10, 6, 7, 9 and 11, then 12 through 17. A wrong swap here silently exchanges
                // values of the same primitive type.
                return new com.google.android.gms.location.LocationRequest(quality23, intervalMillis23, minDownloadLimit23, maxUpdateAgeMillis23, duration23, minUpdateIntervalMillis23, maxDownloadLimit23, minPrefWindow23, binaryPayloadSupport23, delayMillis23, maxDownloadLimit2, reason23, tag23, bypass23, workSource23, legacy23);
            case 24:
                int validate24 = ParcelReader.readObjectHeader(parcel);
                // Starts from the static LocationResult.b rather than null, and keeps that value
                // unless field 1 is present.
                java.util.List locations24 = com.google.android.gms.location.LocationResult.b;
                while (parcel.dataPosition() < validate24) {
                    int param24 = parcel.readInt();
                    switch ((char) param24) {
                        case 1:
                            // The elements are platform android.location.Location objects, read
                            // through Location.CREATOR.
                            locations24 = ParcelReader.readTypedList(parcel, param24, android.location.Location.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(param24, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate24, parcel);
                return new com.google.android.gms.location.LocationResult(locations24);
            case 25:
                int validate25 = ParcelReader.readObjectHeader(parcel);
                java.util.ArrayList requests25 = null;
                boolean alwaysShow25 = false;
                boolean neededForInjectedLocation25 = false;
                while (parcel.dataPosition() < validate25) {
                    int param25 = parcel.readInt();
                    switch ((char) param25) {
                        case 1:
                            // The elements are LocationRequest, the type that case 23 builds.
                            requests25 = ParcelReader.readTypedList(parcel, param25, com.google.android.gms.location.LocationRequest.CREATOR);
                            break;
                        case 2:
                            alwaysShow25 = ParcelReader.readBoolean(param25, parcel);
                            break;
                        case 3:
                            neededForInjectedLocation25 = ParcelReader.readBoolean(param25, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param25, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate25, parcel);
                // The list comes first, then the two flags, in field order 1 to 3.
                return new com.google.android.gms.location.LocationSettingsRequest(requests25, alwaysShow25, neededForInjectedLocation25);
            case 26:
                int validate26 = ParcelReader.readObjectHeader(parcel);
                com.google.android.gms.maps.model.LatLng target26 = null;
                float tilt26 = 0f;
                float bearing26 = 0f;
                while (parcel.dataPosition() < validate26) {
                    int param26 = parcel.readInt();
                    switch ((char) param26) {
                        case 2:
                            target26 = (com.google.android.gms.maps.model.LatLng) ParcelReader.readParcelable(parcel, param26, com.google.android.gms.maps.model.LatLng.CREATOR);
                            break;
                        case 3:
                            // Stored in the method-level zoom local rather than a case-local one.
                            // Only this branch touches it, so it holds just this parcel's value.
                            zoom = ParcelReader.readFloat(param26, parcel);
                            break;
                        case 4:
                            tilt26 = ParcelReader.readFloat(param26, parcel);
                            break;
                        case 5:
                            bearing26 = ParcelReader.readFloat(param26, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param26, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate26, parcel);
                // The target, zoom, tilt and bearing are passed in field order 2 to 5, and the
                // three floats default to 0f.
                return new com.google.android.gms.maps.model.CameraPosition(target26, zoom, tilt26, bearing26);
            case 27:
                int validate27 = ParcelReader.readObjectHeader(parcel);
                com.google.android.gms.maps.model.LatLng topLeft27 = null;
                com.google.android.gms.maps.model.LatLng topRight27 = null;
                com.google.android.gms.maps.model.LatLng bottomRight27 = null;
                com.google.android.gms.maps.model.LatLng bottomLeft27 = null;
                com.google.android.gms.maps.model.LatLngBounds bounds27 = null;
                while (parcel.dataPosition() < validate27) {
                    int param27 = parcel.readInt();
                    switch ((char) param27) {
                        case 2:
                            topLeft27 = (com.google.android.gms.maps.model.LatLng) ParcelReader.readParcelable(parcel, param27, com.google.android.gms.maps.model.LatLng.CREATOR);
                            break;
                        case 3:
                            topRight27 = (com.google.android.gms.maps.model.LatLng) ParcelReader.readParcelable(parcel, param27, com.google.android.gms.maps.model.LatLng.CREATOR);
                            break;
                        case 4:
                            bottomRight27 = (com.google.android.gms.maps.model.LatLng) ParcelReader.readParcelable(parcel, param27, com.google.android.gms.maps.model.LatLng.CREATOR);
                            break;
                        case 5:
                            bottomLeft27 = (com.google.android.gms.maps.model.LatLng) ParcelReader.readParcelable(parcel, param27, com.google.android.gms.maps.model.LatLng.CREATOR);
                            break;
                        case 6:
                            // Field 6 is a LatLngBounds, the type that the default branch builds.
                            bounds27 = (com.google.android.gms.maps.model.LatLngBounds) ParcelReader.readParcelable(parcel, param27, com.google.android.gms.maps.model.LatLngBounds.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(param27, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate27, parcel);
                // The four corners are passed in field order 2 to 5, with the bounds last. Any of
                // them is null when missing.
                return new com.google.android.gms.maps.model.VisibleRegion(topLeft27, topRight27, bottomRight27, bottomLeft27, bounds27);
            case 28:
                int validate28 = ParcelReader.readObjectHeader(parcel);
                android.os.IBinder iBinder28 = null;
                Float width28 = null;
                while (parcel.dataPosition() < validate28) {
                    int param28 = parcel.readInt();
                    switch ((char) param28) {
                        case 2:
                            // Field 2 is stored in the shared validate local and becomes the first
                            // argument.
                            validate = ParcelReader.readInt(param28, parcel);
                            break;
                        case 3:
                            // Read with readBinder and passed as the second argument; it is null
                            // if field 3 is absent.
                            iBinder28 = ParcelReader.readBinder(param28, parcel);
                            break;
                        case 4:
                            // A boxed Float, so a missing field 4 reaches the constructor as null
                            // rather than 0f.
                            width28 = ParcelReader.readFloatObject(param28, parcel);
                            break;
                        default:
                            ParcelReader.skipField(param28, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate28, parcel);
                return new com.google.android.gms.maps.model.Cap(validate, iBinder28, width28);
            default:
                // Handles typeId 29 and any other value not matched above, including negatives. An
                // unexpected index therefore still reads the stream as LatLngBounds instead of
                // failing on the switch.
                int validate1000 = ParcelReader.readObjectHeader(parcel);
                com.google.android.gms.maps.model.LatLng southwest29 = null;
                com.google.android.gms.maps.model.LatLng northeast29 = null;
                while (parcel.dataPosition() < validate1000) {
                    int param29 = parcel.readInt();
                    switch ((char) param29) {
                        case 2:
                            southwest29 = (com.google.android.gms.maps.model.LatLng) ParcelReader.readParcelable(parcel, param29, com.google.android.gms.maps.model.LatLng.CREATOR);
                            break;
                        case 3:
                            northeast29 = (com.google.android.gms.maps.model.LatLng) ParcelReader.readParcelable(parcel, param29, com.google.android.gms.maps.model.LatLng.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(param29, parcel);
                    }
                }
                ParcelReader.enforceNoOverread(validate1000, parcel);
                // Field 2 is passed first and field 3 second, and both are null when absent.
                return new com.google.android.gms.maps.model.LatLngBounds(southwest29, northeast29);
        }
    }

    /**
     * Allocates an array of the same type that createFromParcel builds for this typeId. Every slot
     * starts null, and a negative size throws NegativeArraySizeException, as Java array creation
     * does.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (typeId) {
            case 0: return new com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension[size];
            case 1: return new com.google.android.gms.fido.u2f.api.common.ChannelIdValue[size];
            case 2: return new com.google.android.gms.fido.u2f.api.common.KeyHandle[size];
            // ProtocolVersion objects come from a bare string in createFromParcel rather than a
            // header read, but the array type still follows the shared numbering.
            case 3: return new com.google.android.gms.fido.u2f.api.common.ProtocolVersion[size];
            case 4: return new com.google.android.gms.fido.u2f.api.common.RegisterRequest[size];
            case 5: return new com.google.android.gms.fido.u2f.api.common.RegisterRequestParams[size];
            case 6: return new com.google.android.gms.fido.u2f.api.common.RegisteredKey[size];
            case 7: return new com.google.android.gms.fido.u2f.api.common.SignRequestParams[size];
            case 8: return new com.google.android.gms.identity.intents.model.CountrySpecification[size];
            case 9: return new com.google.android.gms.identity.intents.model.UserAddress[size];
            case 10: return new com.google.android.gms.identity.intents.UserAddressRequest[size];
            case 11: return new com.google.android.gms.location.LocationSettingsResult[size];
            case 12: return new com.google.android.gms.location.LocationSettingsStates[size];
            case 13: return new com.google.android.gms.location.zzac[size];
            case 14: return new com.google.android.gms.location.SleepSegmentRequest[size];
            case 15: return new com.google.android.gms.location.zzaj[size];
            case 16: return new com.google.android.gms.location.zzb[size];
            case 17: return new com.google.android.gms.location.ActivityTransition[size];
            case 18: return new com.google.android.gms.location.ActivityTransitionRequest[size];
            case 19: return new com.google.android.gms.location.CurrentLocationRequest[size];
            case 20: return new com.google.android.gms.location.GeofencingRequest[size];
            case 21: return new com.google.android.gms.location.LastLocationRequest[size];
            case 22: return new com.google.android.gms.location.LocationAvailability[size];
            case 23: return new com.google.android.gms.location.LocationRequest[size];
            case 24: return new com.google.android.gms.location.LocationResult[size];
            case 25: return new com.google.android.gms.location.LocationSettingsRequest[size];
            case 26: return new com.google.android.gms.maps.model.CameraPosition[size];
            case 27: return new com.google.android.gms.maps.model.VisibleRegion[size];
            case 28: return new com.google.android.gms.maps.model.Cap[size];
            // The default catches 29 and every other unmatched value, matching the default branch
            // of createFromParcel.
            default: return new com.google.android.gms.maps.model.LatLngBounds[size];
        }
    }
}
