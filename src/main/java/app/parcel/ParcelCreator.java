package app.parcel;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.search.GoogleNowAuthState;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.wallet.CardInfo;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentMethodToken;
import com.google.android.gms.wallet.button.ButtonOptions;
import com.google.android.gms.wallet.button.zzc;
import com.google.android.gms.wallet.wobs.CommonWalletObject;
import com.google.android.gms.wallet.wobs.LabelValue;
import com.google.android.gms.wallet.wobs.LabelValueRow;
import com.google.android.gms.wallet.wobs.LoyaltyPoints;
import com.google.android.gms.wallet.wobs.LoyaltyPointsBalance;
import com.google.android.gms.wallet.wobs.TextModuleData;
import com.google.android.gms.wallet.wobs.TimeInterval;
import com.google.android.gms.wallet.wobs.UriData;
import com.google.android.gms.wallet.wobs.WalletObjectMessage;

import java.util.ArrayList;

import parcelio.ParcelWriter;

import app.parcel3.ParcelReader;

/**
 * Implements the raw Parcelable.Creator, so results come back typed as Object and Object[] and
 * callers must cast them to the type their kind selects. createFromParcel and newArray use only
 * locals and the final kind field, so one instance per kind can be reused across calls and
 * parcels.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // Selects which Parcelable type this creator reads and allocates.
    public final int kind;

    /**
     * Stores the selector with no range check. Any int is accepted, negatives included, and any
     * value outside 0 to 28 makes both factory methods produce PaymentData. The numbering is
     * positional: kind 0 is LatLng, 7 is GoogleMapOptions, 20 is CommonWalletObject. Renumbering a
     * type therefore means changing the matching case in both switches, or newArray will allocate
     * a different type than createFromParcel returns.
     */
    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Writes a zzau as one framed object whose ids 2 to 5 carry a string, a nested parcelable, a
     * string and a long. These are the ids and types case 10 of createFromParcel reads, so a
     * change to an id or a type here needs the same change there. Every field write must sit
     * between beginObjectHeader and finishObjectHeader, because the start value returned by the
     * first call is the only link to the second.
     */
    public static void writeEventRecord(zzau this_, Parcel parcel, int flags) {
        // start marks where this object's frame begins and must reach finishObjectHeader
        // unchanged. The same constant is passed by writeAttribute, so both writers open their
        // frames the same way.
        int start = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 2, this_.a, false);
        // The caller's flags are passed to the nested write, so the write flags given to this
        // method also apply to the inner object. Case 10 reads id 3 back through zzas.CREATOR.
        ParcelWriter.writeParcelable(parcel, 3, this_.b, flags, false);
        ParcelWriter.writeString(parcel, 4, this_.c, false);
        ParcelWriter.writeLong(parcel, 5, this_.d);
        // Must come after the last field write, so that every field lies inside the frame opened
        // with start.
        ParcelWriter.finishObjectHeader(start, parcel);
    }

    /**
     * Writes a zzlk in the layout case 11 reads: ids 1, 2, 3, 4, 6, 7 and 8, as int, string, long,
     * boxed Long, string, string and boxed Double. Id 5, which case 11 reads as a boxed Float, is
     * not written here. A value written by this method and read by case 11 therefore comes back
     * with that field null. No flags parameter is taken because none of these writes is a nested
     * parcelable.
     */
    public static void writeAttribute(zzlk this_, Parcel parcel) {
        int start = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeInt(parcel, 1, this_.a);
        ParcelWriter.writeString(parcel, 2, this_.b, false);
        ParcelWriter.writeLong(parcel, 3, this_.c);
        // Uses the boxed-long writer. Case 11 pairs it with readLongObject, whose local stays null
        // rather than 0 when id 4 is absent.
        ParcelWriter.writeLongObject(parcel, 4, this_.d);
        ParcelWriter.writeString(parcel, 6, this_.e, false);
        ParcelWriter.writeString(parcel, 7, this_.C, false);
        // Boxed double at id 8, read back by readDoubleObject in case 11, where the local starts
        // null.
        ParcelWriter.writeDoubleObject(parcel, 8, this_.D);
        ParcelWriter.finishObjectHeader(start, parcel);
    }

    /**
     * Reads one object of the kind chosen at construction, starting at the parcel's current
     * position, and returns with the position at or beyond that object's end. Every case follows
     * the same rules. Fields may arrive in any order. An id seen twice keeps the value read last.
     * An id that never appears leaves its local at its starting value. Any id the case does not
     * list goes to skipUnknownField. Each branch ends in a return, so no kind falls through into
     * the next.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // kind is final, so the branch taken is the same on every call to this instance. The
        // default branch takes every value other than 0 to 28.
        switch (this.kind) {
            // Kind 0, LatLng: only ids 2 and 3 are kept, both read as doubles.
            case 0: {
                // The returned position bounds the field loop below. Reading stops once
                // dataPosition reaches it, so bytes after it are left for whatever the caller
                // reads next.
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                // Both coordinates start at 0.0, so a parcel missing id 2 or id 3 yields a LatLng
                // with 0.0 in that coordinate instead of an error.
                double latitude = 0.0d;
                double longitude = 0.0d;
                // Each pass reads one header with Parcel.readInt, which moves the position forward
                // four bytes, then reads the field body through a helper that is given that
                // header. The loop exits once the position reaches or passes objectEnd.
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    // Only the low sixteen bits choose the field. A header of 196610, which is 3 ×
                    // 65536 + 2, casts to 2 and is read as latitude. The full header, upper bits
                    // included, is still passed to the reader helper.
                    char field = (char) header;
                    if (field == 2) {
                        latitude = ParcelReader.readDouble(header, parcel);
                    } else if (field != 3) {
                        // The inverted test sends every id other than 2 and 3 to skipUnknownField,
                        // so an id this case does not list is never read as a coordinate.
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        longitude = ParcelReader.readDouble(header, parcel);
                    }
                }
                // Called with the same objectEnd once the loop exits and before the object is
                // built, so whatever it checks about the final position happens before any value
                // is returned.
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new LatLng(latitude, longitude);
            }
            // Kind 1, MarkerOptions: ids 2 to 15 with no gaps. Id 2 is a nested LatLng, 3 and 4
            // are strings, 5 a binder, 8 to 10 booleans, and the rest floats.
            case 1: {
                float floatField13 = 0.0f;
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                float floatField6 = 0.0f;
                float floatField7 = 0.0f;
                float floatField11 = 0.0f;
                // Two floats start at non-zero values, id 12 at 0.5 and id 14 at 1.0, so a parcel
                // without those ids builds the marker with those values rather than 0. Every other
                // float starts at 0 and every flag at false.
                float floatField12 = 0.5f;
                LatLng position = null;
                float floatField14 = 1.0f;
                float floatField15 = 0.0f;
                String stringField3 = null;
                String stringField4 = null;
                IBinder iconBinder = null;
                boolean flagField8 = false;
                boolean flagField9 = false;
                boolean flagField10 = false;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    // The character literals below are only ids written as chars: '\b' is 8, '\t'
                    // 9, '\n' 10, '\f' 12 and '\r' 13. Id 1 and anything above 15 reach default.
                    switch ((char) header) {
                        case 2:
                            // The nested read returns an Object that is cast to LatLng. The local
                            // stays null when id 2 is absent, and that null is passed to the
                            // constructor.
                            position = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            stringField3 = ParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            stringField4 = ParcelReader.createString(header, parcel);
                            break;
                        case 5:
                            // Id 5 is read as a raw IBinder, not through a CREATOR, and stays null
                            // when absent.
                            iconBinder = ParcelReader.readIBinder(header, parcel);
                            break;
                        case 6:
                            floatField6 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 7:
                            floatField7 = ParcelReader.readFloat(header, parcel);
                            break;
                        case '\b':
                            flagField8 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case '\t':
                            flagField9 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case '\n':
                            flagField10 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 11:
                            floatField11 = ParcelReader.readFloat(header, parcel);
                            break;
                        case '\f':
                            floatField12 = ParcelReader.readFloat(header, parcel);
                            break;
                        case '\r':
                            floatField13 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 14:
                            floatField14 = ParcelReader.readFloat(header, parcel);
                            break;
                        case 15:
                            floatField15 = ParcelReader.readFloat(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                // Constructor arguments follow ids 2 to 15 in order, so a new id needs a case
                // above and an argument in the matching slot here.
                return new MarkerOptions(position, stringField3, stringField4, iconBinder, floatField6, floatField7, flagField8, flagField9, flagField10, floatField11, floatField12, floatField13, floatField14, floatField15);
            }
            // Kind 2, PatternItem: an int at id 2 and a boxed float at id 3.
            case 2: {
                // Because the local is a boxed Float starting null, a parcel without id 3 reaches
                // the constructor as null, which stays distinct from a sent 0.0. The int from id 2
                // has no such marker and defaults to 0.
                Float floatField3 = null;
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                int intField2 = 0;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        intField2 = ParcelReader.readInt(header, parcel);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        floatField3 = ParcelReader.readFloatObject(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new PatternItem(intField2, floatField3);
            }
            // Kind 3, StampStyle: a single binder at id 2. Every other id is skipped, and
            // StampStyle is built with null when id 2 never appears.
            case 3: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                IBinder binder = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        binder = ParcelReader.readIBinder(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new StampStyle(binder);
            }
            // Kind 4, StrokeStyle: a float at 2, ints at 3 and 4, a boolean at 5 and a nested
            // StampStyle at 6.
            case 4: {
                StampStyle stamp = null;
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                int intField3 = 0;
                int intField4 = 0;
                boolean flagField5 = false;
                float floatField2 = 0.0f;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        floatField2 = ParcelReader.readFloat(header, parcel);
                    } else if (field == 3) {
                        intField3 = ParcelReader.readInt(header, parcel);
                    } else if (field == 4) {
                        intField4 = ParcelReader.readInt(header, parcel);
                    } else if (field == 5) {
                        flagField5 = ParcelReader.readBoolean(header, parcel);
                    } else if (field != 6) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // The nested StampStyle is read within this object's frame. When it
                        // returns, this loop carries on from wherever the inner read left the
                        // position.
                        stamp = (StampStyle) ParcelReader.createParcelable(parcel, header, StampStyle.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                // Arguments follow ids 2 to 6 in order. The StampStyle stays null when id 6 is
                // absent.
                return new StrokeStyle(floatField2, intField3, intField4, flagField5, stamp);
            }
            // Kind 5, StyleSpan: a nested StrokeStyle at id 2 and a double at id 3.
            case 5: {
                StrokeStyle strokeStyle = null;
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                double doubleField3 = 0.0d;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        // Nesting can go two levels deep here. A StyleSpan holds a StrokeStyle,
                        // which can hold a StampStyle, and each is read through its CREATOR inside
                        // the enclosing frame.
                        strokeStyle = (StrokeStyle) ParcelReader.createParcelable(parcel, header, StrokeStyle.CREATOR);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        doubleField3 = ParcelReader.readDouble(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new StyleSpan(strokeStyle, doubleField3);
            }
            // Kind 6, Tile: ints at ids 2 and 3 and a byte array at id 4. The array stays null
            // when id 4 is absent.
            case 6: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                byte[] data = null;
                int intField2 = 0;
                int intField3 = 0;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        intField2 = ParcelReader.readInt(header, parcel);
                    } else if (field == 3) {
                        intField3 = ParcelReader.readInt(header, parcel);
                    } else if (field != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        data = ParcelReader.createByteArray(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                // The constructor takes the array between the two ints, so the call passes ids 2,
                // 4 and 3 in that order rather than in id order.
                return new Tile(intField2, data, intField3);
            }
            // Kind 7, GoogleMapOptions: mostly single bytes, plus an int at 4, a CameraPosition at
            // 5, boxed floats at 16 and 17, LatLngBounds at 18, a boxed int at 20 and a string at
            // 21.
            case 7: {
                CameraPosition cameraPosition = null;
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                Float floatField16 = null;
                Float floatField17 = null;
                LatLngBounds bounds = null;
                Integer integerField20 = null;
                String stringField21 = null;
                // The twelve byte locals, for ids 2, 3, 6 to 12, 14, 15 and 19, start at -1 rather
                // than 0. An absent id therefore reaches the constructor as -1, apart from a sent
                // 0. intField4 starts at 0.
                byte byteField2 = -1;
                byte byteField3 = -1;
                byte byteField6 = -1;
                byte byteField7 = -1;
                byte byteField8 = -1;
                byte byteField9 = -1;
                byte byteField10 = -1;
                byte byteField11 = -1;
                byte byteField12 = -1;
                byte byteField14 = -1;
                byte byteField15 = -1;
                byte byteField19 = -1;
                int intField4 = 0;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    // Java matches switch labels by value, so the default label placed in the
                    // middle does not stop ids 14 and above from reaching their own cases.
                    switch ((char) header) {
                        case 2:
                            byteField2 = ParcelReader.readByte(header, parcel);
                            break;
                        case 3:
                            byteField3 = ParcelReader.readByte(header, parcel);
                            break;
                        case 4:
                            intField4 = ParcelReader.readInt(header, parcel);
                            break;
                        case 5:
                            cameraPosition = (CameraPosition) ParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                            break;
                        case 6:
                            byteField6 = ParcelReader.readByte(header, parcel);
                            break;
                        case 7:
                            byteField7 = ParcelReader.readByte(header, parcel);
                            break;
                        case '\b':
                            byteField8 = ParcelReader.readByte(header, parcel);
                            break;
                        case '\t':
                            byteField9 = ParcelReader.readByte(header, parcel);
                            break;
                        case '\n':
                            byteField10 = ParcelReader.readByte(header, parcel);
                            break;
                        case 11:
                            byteField11 = ParcelReader.readByte(header, parcel);
                            break;
                        case '\f':
                            byteField12 = ParcelReader.readByte(header, parcel);
                            break;
                        // Id 13 shares its label with default, so it goes to skipUnknownField like
                        // an unknown id and no local receives its value.
                        case '\r':
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                        case 14:
                            byteField14 = ParcelReader.readByte(header, parcel);
                            break;
                        case 15:
                            byteField15 = ParcelReader.readByte(header, parcel);
                            break;
                        case 16:
                            // Ids 16, 17 and 20 use boxed readers and stay null when absent,
                            // unlike the byte fields, which fall back to -1.
                            floatField16 = ParcelReader.readFloatObject(header, parcel);
                            break;
                        case 17:
                            floatField17 = ParcelReader.readFloatObject(header, parcel);
                            break;
                        case 18:
                            // The nested bounds object is read through LatLngBounds.CREATOR and
                            // stays null when id 18 is missing.
                            bounds = (LatLngBounds) ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        case 19:
                            byteField19 = ParcelReader.readByte(header, parcel);
                            break;
                        case 20:
                            integerField20 = ParcelReader.readIntegerObject(header, parcel);
                            break;
                        case 21:
                            stringField21 = ParcelReader.createString(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                // Nineteen arguments in id order from 2 to 21, with 13 left out. A new id needs
                // both a case and an argument in its slot.
                return new GoogleMapOptions(byteField2, byteField3, intField4, cameraPosition, byteField6, byteField7, byteField8, byteField9, byteField10, byteField11, byteField12, byteField14, byteField15, floatField16, floatField17, bounds, byteField19, integerField20, stringField21);
            }
            // Kind 8, zzac: strings at 2, 3 and 7, a nested zzlk at 4, longs at 5, 9 and 11, a
            // boolean at 6, and nested zzau objects at 8, 10 and 12.
            case 8: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                long longField5 = 0;
                long longField9 = 0;
                long longField11 = 0;
                String stringField2 = null;
                String stringField3 = null;
                zzlk parcelableField4 = null;
                String stringField7 = null;
                zzau parcelableField8 = null;
                zzau parcelableField10 = null;
                zzau parcelableField12 = null;
                // Longs 5, 9 and 11 default to 0 and the flag to false. The strings and nested
                // objects default to null, and each default reaches the constructor unchanged when
                // its id is absent.
                boolean flagField6 = false;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            stringField3 = ParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            // Id 4 holds a zzlk, the type writeAttribute writes and case 11 reads.
                            parcelableField4 = (zzlk) ParcelReader.createParcelable(parcel, header, zzlk.CREATOR);
                            break;
                        case 5:
                            longField5 = ParcelReader.readLong(header, parcel);
                            break;
                        case 6:
                            flagField6 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 7:
                            stringField7 = ParcelReader.createString(header, parcel);
                            break;
                        case '\b':
                            // Ids 8, 10 and 12 each hold a zzau, the type writeEventRecord writes,
                            // and each goes into its own local, so their order in the constructor
                            // depends only on id.
                            parcelableField8 = (zzau) ParcelReader.createParcelable(parcel, header, zzau.CREATOR);
                            break;
                        case '\t':
                            longField9 = ParcelReader.readLong(header, parcel);
                            break;
                        case '\n':
                            parcelableField10 = (zzau) ParcelReader.createParcelable(parcel, header, zzau.CREATOR);
                            break;
                        case 11:
                            longField11 = ParcelReader.readLong(header, parcel);
                            break;
                        case '\f':
                            parcelableField12 = (zzau) ParcelReader.createParcelable(parcel, header, zzau.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                // Arguments follow ids 2 to 12 in order, with no gaps.
                return new zzac(stringField2, stringField3, parcelableField4, longField5, flagField6, stringField7, parcelableField8, longField9, parcelableField10, longField11, parcelableField12);
            }
            // Kind 9, zzas: one Bundle at id 2, read whole by createBundle. Null is passed on when
            // the id is absent.
            case 9: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        bundle = ParcelReader.createBundle(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new zzas(bundle);
            }
            // Kind 10, zzau, the reverse of writeEventRecord: a string at 2, a nested zzas at 3, a
            // string at 4 and a long at 5.
            case 10: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                String stringField2 = null;
                zzas parcelableField3 = null;
                String stringField4 = null;
                long longField5 = 0;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        stringField2 = ParcelReader.createString(header, parcel);
                    } else if (field == 3) {
                        // The nested zzas is the type kind 9 builds, read here through
                        // zzas.CREATOR inside this frame.
                        parcelableField3 = (zzas) ParcelReader.createParcelable(parcel, header, zzas.CREATOR);
                    } else if (field == 4) {
                        stringField4 = ParcelReader.createString(header, parcel);
                    } else if (field != 5) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        longField5 = ParcelReader.readLong(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                // Arguments follow ids 2 to 5, the same order writeEventRecord writes them.
                return new zzau(stringField2, parcelableField3, stringField4, longField5);
            }
            // Kind 11, zzlk, the reverse of writeAttribute. Ids start at 1 here, and the boxed
            // fields at ids 4, 5 and 8 stay null when absent, while the primitive int and long
            // default to 0.
            case 11: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField6 = null;
                Long longField4 = null;
                Float floatField5 = null;
                String stringField7 = null;
                Double doubleField8 = null;
                long longField3 = 0;
                int intField1 = 0;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            stringField2 = ParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            longField3 = ParcelReader.readLong(header, parcel);
                            break;
                        case 4:
                            longField4 = ParcelReader.readLongObject(header, parcel);
                            break;
                        case 5:
                            floatField5 = ParcelReader.readFloatObject(header, parcel);
                            break;
                        case 6:
                            stringField6 = ParcelReader.createString(header, parcel);
                            break;
                        case 7:
                            stringField7 = ParcelReader.createString(header, parcel);
                            break;
                        case '\b':
                            doubleField8 = ParcelReader.readDoubleObject(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                // Arguments follow ids 1 to 8 in order.
                return new zzlk(intField1, stringField2, longField3, longField4, floatField5, stringField6, stringField7, doubleField8);
            }
            // Kind 12, zzq: ids 2 to 29 of strings, longs, flags, an int, a boxed Boolean and a
            // string list.
            case 12: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                // Defaults differ field by field. Flags 9 and 16 start true and the other flags
                // false. Long 11 starts at -2147483648, the smallest int value widened to long,
                // and the other longs at 0. Strings 25 and 26 start non-null, while the other
                // strings and the list start null. Each default reaches the constructor unchanged
                // when its id is absent.
                boolean flagField9 = true;
                boolean flagField10 = false;
                boolean flagField16 = true;
                boolean flagField18 = false;
                boolean flagField28 = false;
                int intField15 = 0;
                String stringField25 = "";
                String stringField26 = "";
                long longField11 = -2147483648L;
                long longField6 = 0;
                long longField7 = 0;
                long longField13 = 0;
                long longField14 = 0;
                long longField22 = 0;
                long longField29 = 0;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField8 = null;
                String stringField12 = null;
                String stringField19 = null;
                Boolean booleanField21 = null;
                ArrayList listField23 = null;
                String stringField24 = null;
                String stringField27 = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    // There is no case for id 17, and id 20 shares its label with default, so both
                    // go to skipUnknownField and nothing from them reaches zzq.
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            stringField3 = ParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            stringField4 = ParcelReader.createString(header, parcel);
                            break;
                        case 5:
                            stringField5 = ParcelReader.createString(header, parcel);
                            break;
                        case 6:
                            longField6 = ParcelReader.readLong(header, parcel);
                            break;
                        case 7:
                            longField7 = ParcelReader.readLong(header, parcel);
                            break;
                        case '\b':
                            stringField8 = ParcelReader.createString(header, parcel);
                            break;
                        case '\t':
                            flagField9 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case '\n':
                            flagField10 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 11:
                            longField11 = ParcelReader.readLong(header, parcel);
                            break;
                        case '\f':
                            stringField12 = ParcelReader.createString(header, parcel);
                            break;
                        case '\r':
                            longField13 = ParcelReader.readLong(header, parcel);
                            break;
                        case 14:
                            longField14 = ParcelReader.readLong(header, parcel);
                            break;
                        case 15:
                            intField15 = ParcelReader.readInt(header, parcel);
                            break;
                        case 16:
                            flagField16 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 18:
                            flagField18 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 19:
                            stringField19 = ParcelReader.createString(header, parcel);
                            break;
                        case 20:
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                        case 21:
                            // Id 21 is a boxed Boolean, null when absent, unlike the primitive
                            // flags around it.
                            booleanField21 = ParcelReader.readBooleanObject(header, parcel);
                            break;
                        case 22:
                            longField22 = ParcelReader.readLong(header, parcel);
                            break;
                        case 23:
                            // Id 23 is a list of strings. When it is absent the constructor
                            // receives null, not an empty list, unlike the list fields of
                            // CommonWalletObject.
                            listField23 = ParcelReader.createStringList(header, parcel);
                            break;
                        case 24:
                            stringField24 = ParcelReader.createString(header, parcel);
                            break;
                        case 25:
                            stringField25 = ParcelReader.createString(header, parcel);
                            break;
                        case 26:
                            stringField26 = ParcelReader.createString(header, parcel);
                            break;
                        case 27:
                            stringField27 = ParcelReader.createString(header, parcel);
                            break;
                        case 28:
                            flagField28 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 29:
                            longField29 = ParcelReader.readLong(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                // Twenty-six arguments in id order from 2 to 29, without 17 and 20. A new id needs
                // its local placed in the matching slot here.
                return new zzq(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, flagField9, flagField10, longField11, stringField12, longField13, longField14, intField15, flagField16, flagField18, stringField19, booleanField21, longField22, listField23, stringField24, stringField25, stringField26, stringField27, flagField28, longField29);
            }
            // Kind 13, GoogleNowAuthState: strings at ids 1 and 2 and a long at id 3.
            case 13: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                long longField3 = 0;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        stringField1 = ParcelReader.createString(header, parcel);
                    } else if (field == 2) {
                        stringField2 = ParcelReader.createString(header, parcel);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        longField3 = ParcelReader.readLong(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                // The long from id 3 is passed first, ahead of the strings from ids 1 and 2, so
                // constructor order differs from id order.
                return new GoogleNowAuthState(longField3, stringField1, stringField2);
            }
            // Kind 14, zaa: ints at ids 1 and 2 and an Intent at id 3.
            case 14: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                int intField1 = 0;
                int intField2 = 0;
                Intent intent = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        intField1 = ParcelReader.readInt(header, parcel);
                    } else if (field == 2) {
                        intField2 = ParcelReader.readInt(header, parcel);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // The Intent is read through the platform's Intent.CREATOR, the same
                        // nesting path the library types use, and stays null when id 3 is absent.
                        intent = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new zaa(intField1, intField2, intent);
            }
            // Kind 15, zag: a string list at id 1 and a string at id 2.
            case 15: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                ArrayList listField1 = null;
                String stringField2 = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        listField1 = ParcelReader.createStringList(header, parcel);
                    } else if (field != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        stringField2 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                // The string from id 2 is passed before the list from id 1. Both stay null when
                // absent.
                return new zag(stringField2, listField1);
            }
            // Kind 16, zai: an int at id 1 and a nested zat at id 2, which stays null when absent.
            case 16: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                int intField1 = 0;
                zat parcelableField2 = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        intField1 = ParcelReader.readInt(header, parcel);
                    } else if (field != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        parcelableField2 = (zat) ParcelReader.createParcelable(parcel, header, zat.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new zai(intField1, parcelableField2);
            }
            // Kind 17, zak: an int at id 1, a ConnectionResult at id 2 and a nested zav at id 3.
            case 17: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                int intField1 = 0;
                ConnectionResult connectionResult = null;
                zav parcelableField3 = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // The tests are nested with not-equal checks first, but the mapping is the
                    // same as elsewhere: 1 to the int, 2 to the ConnectionResult, 3 to the zav,
                    // and anything else to skipUnknownField.
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipUnknownField(header, parcel);
                            } else {
                                parcelableField3 = (zav) ParcelReader.createParcelable(parcel, header, zav.CREATOR);
                            }
                        } else {
                            connectionResult = (ConnectionResult) ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                        }
                    } else {
                        intField1 = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new zak(intField1, connectionResult, parcelableField3);
            }
            // Kind 18, ButtonOptions: ints at ids 1 to 3 and a string at id 4.
            case 18: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                String stringField4 = null;
                int intField2 = 0;
                int intField3 = 0;
                int intField1 = 0;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        intField1 = ParcelReader.readInt(header, parcel);
                    } else if (field == 2) {
                        intField2 = ParcelReader.readInt(header, parcel);
                    } else if (field == 3) {
                        intField3 = ParcelReader.readInt(header, parcel);
                    } else if (field != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        stringField4 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                // The string from id 4 goes third and the int from id 3 goes last, so constructor
                // order differs from id order.
                return new ButtonOptions(intField1, intField2, stringField4, intField3);
            }
            // Kind 19, zzc: a string at id 1 and an int at id 2, passed in that order and
            // defaulting to null and 0.
            case 19: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                String stringField1 = null;
                int intField2 = 0;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        stringField1 = ParcelReader.createString(header, parcel);
                    } else if (field != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        intField2 = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new zzc(stringField1, intField2);
            }
            // Kind 20, CommonWalletObject: strings at 2 to 9, 14 and 15, an int at 10, a boolean
            // at 17, a TimeInterval at 12, and typed lists at 11, 13, 16, 18, 19 and 20.
            case 20: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                // The six list locals start as empty ArrayLists, not null, so an absent list id
                // reaches the constructor as an empty list. When an id is present, the list
                // returned by createTypedList replaces the empty one rather than being added to
                // it.
                ArrayList messages = new ArrayList();
                ArrayList locations = new ArrayList();
                ArrayList labelValueRows = new ArrayList();
                ArrayList uriDataField18 = new ArrayList();
                ArrayList textModules = new ArrayList();
                ArrayList uriDataField20 = new ArrayList();
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                String stringField9 = null;
                TimeInterval timeInterval = null;
                String stringField14 = null;
                String stringField15 = null;
                int intField10 = 0;
                boolean flagField17 = false;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    // Each typed list is read through its element type's CREATOR, so messages,
                    // locations, rows, text modules and both UriData lists reuse the same nested
                    // reading.
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            stringField3 = ParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            stringField4 = ParcelReader.createString(header, parcel);
                            break;
                        case 5:
                            stringField5 = ParcelReader.createString(header, parcel);
                            break;
                        case 6:
                            stringField6 = ParcelReader.createString(header, parcel);
                            break;
                        case 7:
                            stringField7 = ParcelReader.createString(header, parcel);
                            break;
                        case '\b':
                            stringField8 = ParcelReader.createString(header, parcel);
                            break;
                        case '\t':
                            stringField9 = ParcelReader.createString(header, parcel);
                            break;
                        case '\n':
                            intField10 = ParcelReader.readInt(header, parcel);
                            break;
                        case 11:
                            messages = ParcelReader.createTypedList(parcel, header, WalletObjectMessage.CREATOR);
                            break;
                        case '\f':
                            timeInterval = (TimeInterval) ParcelReader.createParcelable(parcel, header, TimeInterval.CREATOR);
                            break;
                        case '\r':
                            // Locations are read as LatLng elements, the type kind 0 builds.
                            locations = ParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case 14:
                            stringField14 = ParcelReader.createString(header, parcel);
                            break;
                        case 15:
                            stringField15 = ParcelReader.createString(header, parcel);
                            break;
                        case 16:
                            labelValueRows = ParcelReader.createTypedList(parcel, header, LabelValueRow.CREATOR);
                            break;
                        case 17:
                            flagField17 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 18:
                            // Ids 18 and 20 both hold UriData lists and are kept in separate
                            // locals, so swapping the two ids would swap the lists in the
                            // constructor without any error.
                            uriDataField18 = ParcelReader.createTypedList(parcel, header, UriData.CREATOR);
                            break;
                        case 19:
                            textModules = ParcelReader.createTypedList(parcel, header, TextModuleData.CREATOR);
                            break;
                        case 20:
                            uriDataField20 = ParcelReader.createTypedList(parcel, header, UriData.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                // Nineteen arguments in id order from 2 to 20, with no gaps.
                return new CommonWalletObject(stringField2, stringField3, stringField4, stringField5, stringField6, stringField7, stringField8, stringField9, intField10, messages, timeInterval, locations, stringField14, stringField15, labelValueRows, flagField17, uriDataField18, textModules, uriDataField20);
            }
            // Kind 21, LabelValue: strings at ids 2 and 3, each null when absent.
            case 21: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        stringField2 = ParcelReader.createString(header, parcel);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        stringField3 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new LabelValue(stringField2, stringField3);
            }
            // Kind 22, LabelValueRow: strings at ids 2 and 3 and a list of LabelValue at id 4.
            case 22: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                // The list starts empty, as in kind 20, so an absent id 4 gives an empty list.
                // Present elements are read with LabelValue.CREATOR, the type kind 21 builds.
                ArrayList labelValues = new ArrayList();
                String stringField2 = null;
                String stringField3 = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        stringField2 = ParcelReader.createString(header, parcel);
                    } else if (field == 3) {
                        stringField3 = ParcelReader.createString(header, parcel);
                    } else if (field != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        labelValues = ParcelReader.createTypedList(parcel, header, LabelValue.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new LabelValueRow(stringField2, stringField3, labelValues);
            }
            // Kind 23, LoyaltyPointsBalance: ints at 2 and 7, strings at 3 and 5, a double at 4
            // and a long at 6.
            case 23: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                int intField2 = 0;
                String stringField3 = null;
                double doubleField4 = 0.0d;
                // intField7 starts at -1 while every other number starts at 0, so an absent id 7
                // is passed as -1.
                int intField7 = -1;
                long longField6 = 0;
                String stringField5 = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            intField2 = ParcelReader.readInt(header, parcel);
                            break;
                        case 3:
                            stringField3 = ParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            doubleField4 = ParcelReader.readDouble(header, parcel);
                            break;
                        case 5:
                            stringField5 = ParcelReader.createString(header, parcel);
                            break;
                        case 6:
                            longField6 = ParcelReader.readLong(header, parcel);
                            break;
                        case 7:
                            intField7 = ParcelReader.readInt(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                // Arguments follow ids 2 to 7 in order.
                return new LoyaltyPointsBalance(intField2, stringField3, doubleField4, stringField5, longField6, intField7);
            }
            // Kind 24, LoyaltyPoints: a string at id 2, a nested LoyaltyPointsBalance at id 3 and
            // a TimeInterval at id 5.
            case 24: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                String stringField2 = null;
                LoyaltyPointsBalance balance = null;
                TimeInterval timeInterval = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        stringField2 = ParcelReader.createString(header, parcel);
                    } else if (field == 3) {
                        balance = (LoyaltyPointsBalance) ParcelReader.createParcelable(parcel, header, LoyaltyPointsBalance.CREATOR);
                    } else if (field != 5) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        timeInterval = (TimeInterval) ParcelReader.createParcelable(parcel, header, TimeInterval.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new LoyaltyPoints(stringField2, balance, timeInterval);
            }
            // Kind 25, TextModuleData: the same two-string layout as kinds 21 and 27. Only the
            // built type differs.
            case 25: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        stringField2 = ParcelReader.createString(header, parcel);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        stringField3 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new TextModuleData(stringField2, stringField3);
            }
            // Kind 26, TimeInterval: longs at ids 2 and 3, each 0 when absent, passed in id order.
            case 26: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                long longField2 = 0;
                long longField3 = 0;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        longField2 = ParcelReader.readLong(header, parcel);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        longField3 = ParcelReader.readLong(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new TimeInterval(longField2, longField3);
            }
            // Kind 27, UriData: strings at ids 2 and 3, the element type of both UriData lists in
            // kind 20.
            case 27: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        stringField2 = ParcelReader.createString(header, parcel);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        stringField3 = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new UriData(stringField2, stringField3);
            }
            // Kind 28, WalletObjectMessage: strings at 2 and 3, a TimeInterval at 4 and UriData
            // objects at 5 and 6.
            case 28: {
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                TimeInterval timeInterval = null;
                // Ids 5 and 6 are both UriData and go to separate locals, so their constructor
                // slots depend only on the id each arrives under.
                UriData uriDataField5 = null;
                UriData uriDataField6 = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        stringField2 = ParcelReader.createString(header, parcel);
                    } else if (field == 3) {
                        stringField3 = ParcelReader.createString(header, parcel);
                    } else if (field == 4) {
                        timeInterval = (TimeInterval) ParcelReader.createParcelable(parcel, header, TimeInterval.CREATOR);
                    } else if (field == 5) {
                        uriDataField5 = (UriData) ParcelReader.createParcelable(parcel, header, UriData.CREATOR);
                    } else if (field != 6) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        uriDataField6 = (UriData) ParcelReader.createParcelable(parcel, header, UriData.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                return new WalletObjectMessage(stringField2, stringField3, timeInterval, uriDataField5, uriDataField6);
            }
            // Reached for kind 29 and for every other value outside 0 to 28, negatives included,
            // and builds PaymentData.
            default: {
                // Ids start at 1: a string, then CardInfo, UserAddress and PaymentMethodToken
                // nested objects, then strings at 5 and 7 and Bundles at 6 and 8.
                int objectEnd = ParcelReader.validateObjectHeader(parcel);
                CardInfo cardInfo = null;
                UserAddress userAddress = null;
                PaymentMethodToken paymentMethodToken = null;
                String stringField5 = null;
                Bundle bundleField6 = null;
                String stringField7 = null;
                Bundle bundleField8 = null;
                String stringField1 = null;
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = ParcelReader.createString(header, parcel);
                            break;
                        case 2:
                            cardInfo = (CardInfo) ParcelReader.createParcelable(parcel, header, CardInfo.CREATOR);
                            break;
                        case 3:
                            userAddress = (UserAddress) ParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case 4:
                            paymentMethodToken = (PaymentMethodToken) ParcelReader.createParcelable(parcel, header, PaymentMethodToken.CREATOR);
                            break;
                        case 5:
                            stringField5 = ParcelReader.createString(header, parcel);
                            break;
                        case 6:
                            bundleField6 = ParcelReader.createBundle(header, parcel);
                            break;
                        case 7:
                            stringField7 = ParcelReader.createString(header, parcel);
                            break;
                        case '\b':
                            bundleField8 = ParcelReader.createBundle(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(objectEnd, parcel);
                // Arguments follow ids 1 to 8 in order. Any id left absent is passed as null.
                return new PaymentData(stringField1, cardInfo, userAddress, paymentMethodToken, stringField5, bundleField6, stringField7, bundleField8);
            }
        }
    }

    /**
     * Allocates an array of the type createFromParcel builds for the same kind, with every slot
     * null. The kind numbers here must stay in step with those in createFromParcel, and values
     * outside 0 to 28 give PaymentData in both. A negative size makes the allocation throw
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new LatLng[size];
            case 1:
                return new MarkerOptions[size];
            case 2:
                return new PatternItem[size];
            case 3:
                return new StampStyle[size];
            case 4:
                return new StrokeStyle[size];
            case 5:
                return new StyleSpan[size];
            case 6:
                return new Tile[size];
            case 7:
                return new GoogleMapOptions[size];
            case 8:
                return new zzac[size];
            case 9:
                return new zzas[size];
            case 10:
                return new zzau[size];
            case 11:
                return new zzlk[size];
            case 12:
                return new zzq[size];
            case 13:
                return new GoogleNowAuthState[size];
            case 14:
                return new zaa[size];
            case 15:
                return new zag[size];
            case 16:
                return new zai[size];
            case 17:
                return new zak[size];
            case 18:
                return new ButtonOptions[size];
            case 19:
                return new zzc[size];
            case 20:
                return new CommonWalletObject[size];
            case 21:
                return new LabelValue[size];
            case 22:
                return new LabelValueRow[size];
            case 23:
                return new LoyaltyPointsBalance[size];
            case 24:
                return new LoyaltyPoints[size];
            case 25:
                return new TextModuleData[size];
            case 26:
                return new TimeInterval[size];
            case 27:
                return new UriData[size];
            case 28:
                return new WalletObjectMessage[size];
            default:
                return new PaymentData[size];
        }
    }
}
