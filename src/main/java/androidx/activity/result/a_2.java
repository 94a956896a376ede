package androidx.activity.result;

import a5.StringFormat;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.navigation.NavBackStackEntryState;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzc;
import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzen;
import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.ads.internal.client.zzfh;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.ads.internal.client.zzu;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.appset.zza;
import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.internal.ads.zzbzx;

import java.util.ArrayList;
import java.util.HashSet;

import r8.ParcelOverreadException;
import rh.KotlinChecks;
import app.parcel3.ParcelReader;

// One creator shared by many parcelable types; the index passed in selects which type is built.
public final class a_2 implements Parcelable.Creator {
    public final int a;

    public a_2(int i) {
        a = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int creatorType = a;
        IBinder binder = null;
        String text = null;
        int number = 0;
        switch (creatorType) {
            case 0:
                return new ActivityResult(parcel);
            case 1:
                {
                    KotlinChecks.checkNotNullParameter(parcel, "inParcel");
                    Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                    KotlinChecks.checkNotNull(parcelable);
                    IntentSender sender = (IntentSender) parcelable;
                    Intent intent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                    int firstValue = parcel.readInt();
                    int secondValue = parcel.readInt();
                    return new IntentSenderRequest(sender, intent, firstValue, secondValue);
                }
            case 2:
                KotlinChecks.checkNotNullParameter(parcel, "inParcel");
                return new NavBackStackEntryState(parcel);
            case 3:
                return new ParcelImpl(parcel);
            case 4:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                            }
                            binder = ParcelReader.readIBinder(header, parcel);
                            continue;
                        }
                        number = ParcelReader.readBoolean(header, parcel) ? 1 : 0;
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new AdManagerAdViewOptions(number != 0, binder);
                }
            case 5:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    IBinder binder3 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    ParcelReader.skipUnknownField(header, parcel);
                                    continue;
                                }
                                binder3 = ParcelReader.readIBinder(header, parcel);
                                continue;
                            }
                            binder = ParcelReader.readIBinder(header, parcel);
                            continue;
                        }
                        number = ParcelReader.readBoolean(header, parcel) ? 1 : 0;
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new PublisherAdViewOptions(number != 0, binder, binder3);
                }
            case 6:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String text2 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                            }
                            text2 = ParcelReader.createString(header, parcel);
                            continue;
                        }
                        text = ParcelReader.createString(header, parcel);
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new zzc(text, text2);
                }
            case 7:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if ((char) header != '\u0002') {
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                        }
                        number = ParcelReader.readInt(header, parcel);
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new zzdu(number);
                }
            case 8:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    int number2 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    ParcelReader.skipUnknownField(header, parcel);
                                    continue;
                                }
                                text = ParcelReader.createString(header, parcel);
                                continue;
                            }
                            number2 = ParcelReader.readInt(header, parcel);
                            continue;
                        }
                        number = ParcelReader.readInt(header, parcel);
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new zzen(number, number2, text);
                }
            case 9:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String text2 = null;
                    String text3 = null;
                    zze nested4 = null;
                    IBinder binder5 = null;
                    int number1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    if (fieldId != '\u0004') {
                                        if (fieldId != '\u0005') {
                                            ParcelReader.skipUnknownField(header, parcel);
                                            continue;
                                        }
                                        binder5 = ParcelReader.readIBinder(header, parcel);
                                        continue;
                                    }
                                    nested4 = (zze) ParcelReader.createParcelable(parcel, header, zze.CREATOR);
                                    continue;
                                }
                                text3 = ParcelReader.createString(header, parcel);
                                continue;
                            }
                            text2 = ParcelReader.createString(header, parcel);
                            continue;
                        }
                        number1 = ParcelReader.readInt(header, parcel);
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new zze(number1, text2, text3, nested4, binder5);
                }
            case 10:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    int number2 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                            }
                            number2 = ParcelReader.readInt(header, parcel);
                            continue;
                        }
                        number = ParcelReader.readInt(header, parcel);
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new zzff(number, number2);
                }
            case 11:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if ((char) header != '\u000f') {
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                        }
                        text = ParcelReader.createString(header, parcel);
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new zzfh(text);
                }
            case 12:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    boolean flag3 = false;
                    boolean flag4 = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                if (fieldId != '\u0004') {
                                    ParcelReader.skipUnknownField(header, parcel);
                                    continue;
                                }
                                flag4 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            }
                            flag3 = ParcelReader.readBoolean(header, parcel);
                            continue;
                        }
                        number = ParcelReader.readBoolean(header, parcel) ? 1 : 0;
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new zzfl(number != 0, flag3, flag4);
                }
            case 13:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    long longValue2 = 0L;
                    Bundle bundle3 = null;
                    ArrayList list5 = null;
                    String text9 = null;
                    zzfh parcelable10 = null;
                    Location location11 = null;
                    String text12 = null;
                    Bundle bundle13 = null;
                    Bundle bundle14 = null;
                    ArrayList list15 = null;
                    String text16 = null;
                    String text17 = null;
                    zzc parcelable19 = null;
                    String text21 = null;
                    ArrayList list22 = null;
                    String text24 = null;
                    int number1 = 0;
                    int number4 = 0;
                    boolean flag6 = false;
                    int number7 = 0;
                    boolean flag8 = false;
                    boolean flag18 = false;
                    int number20 = 0;
                    int number23 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case '\u0001':
                                number1 = ParcelReader.readInt(header, parcel);
                                continue;
                            case '\u0002':
                                longValue2 = ParcelReader.readLong(header, parcel);
                                continue;
                            case '\u0003':
                                bundle3 = ParcelReader.createBundle(header, parcel);
                                continue;
                            case '\u0004':
                                number4 = ParcelReader.readInt(header, parcel);
                                continue;
                            case '\u0005':
                                list5 = ParcelReader.createStringList(header, parcel);
                                continue;
                            case '\u0006':
                                flag6 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\u0007':
                                number7 = ParcelReader.readInt(header, parcel);
                                continue;
                            case '\b':
                                flag8 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\t':
                                text9 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\n':
                                parcelable10 = (zzfh) ParcelReader.createParcelable(parcel, header, zzfh.CREATOR);
                                continue;
                            case '\u000b':
                                location11 = (Location) ParcelReader.createParcelable(parcel, header, Location.CREATOR);
                                continue;
                            case '\f':
                                text12 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\r':
                                bundle13 = ParcelReader.createBundle(header, parcel);
                                continue;
                            case '\u000e':
                                bundle14 = ParcelReader.createBundle(header, parcel);
                                continue;
                            case '\u000f':
                                list15 = ParcelReader.createStringList(header, parcel);
                                continue;
                            case '\u0010':
                                text16 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0011':
                                text17 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0012':
                                flag18 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\u0013':
                                parcelable19 = (zzc) ParcelReader.createParcelable(parcel, header, zzc.CREATOR);
                                continue;
                            case '\u0014':
                                number20 = ParcelReader.readInt(header, parcel);
                                continue;
                            case '\u0015':
                                text21 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0016':
                                list22 = ParcelReader.createStringList(header, parcel);
                                continue;
                            case '\u0017':
                                number23 = ParcelReader.readInt(header, parcel);
                                continue;
                            case '\u0018':
                                text24 = ParcelReader.createString(header, parcel);
                                continue;
                            default:
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new zzl(number1, longValue2, bundle3, number4, list5, flag6, number7, flag8, text9,
                            parcelable10, location11, text12, bundle13, bundle14, list15, text16, text17, flag18,
                            parcelable19, number20, text21, list22, number23, text24);
                }
            case 14:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String text2 = null;
                    zzq[] parcelables8 = null;
                    int number3 = 0;
                    int number4 = 0;
                    boolean flag5 = false;
                    int number6 = 0;
                    int number7 = 0;
                    boolean flag9 = false;
                    boolean flag10 = false;
                    boolean flag11 = false;
                    boolean flag12 = false;
                    boolean flag13 = false;
                    boolean flag14 = false;
                    boolean flag15 = false;
                    boolean flag16 = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case '\u0002':
                                text2 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0003':
                                number3 = ParcelReader.readInt(header, parcel);
                                continue;
                            case '\u0004':
                                number4 = ParcelReader.readInt(header, parcel);
                                continue;
                            case '\u0005':
                                flag5 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\u0006':
                                number6 = ParcelReader.readInt(header, parcel);
                                continue;
                            case '\u0007':
                                number7 = ParcelReader.readInt(header, parcel);
                                continue;
                            case '\b':
                                parcelables8 = (zzq[]) ParcelReader.createTypedArray(parcel, header, zzq.CREATOR);
                                continue;
                            case '\t':
                                flag9 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\n':
                                flag10 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\u000b':
                                flag11 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\f':
                                flag12 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\r':
                                flag13 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\u000e':
                                flag14 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\u000f':
                                flag15 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\u0010':
                                flag16 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            default:
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new zzq(text2, number3, number4, flag5, number6, number7, parcelables8, flag9, flag10,
                            flag11, flag12, flag13, flag14, flag15, flag16);
                }
            case 15:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    long longValue4 = 0L;
                    String text3 = null;
                    int number1 = 0;
                    int number2 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    if (fieldId != '\u0004') {
                                        ParcelReader.skipUnknownField(header, parcel);
                                        continue;
                                    }
                                    longValue4 = ParcelReader.readLong(header, parcel);
                                    continue;
                                }
                                text3 = ParcelReader.createString(header, parcel);
                                continue;
                            }
                            number2 = ParcelReader.readInt(header, parcel);
                            continue;
                        }
                        number1 = ParcelReader.readInt(header, parcel);
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new zzs(number1, number2, longValue4, text3);
                }
            case 16:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    long longValue2 = 0L;
                    String text1 = null;
                    zze parcelable3 = null;
                    Bundle bundle4 = null;
                    String text5 = null;
                    String text6 = null;
                    String text7 = null;
                    String text8 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case '\u0001':
                                text1 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0002':
                                longValue2 = ParcelReader.readLong(header, parcel);
                                continue;
                            case '\u0003':
                                parcelable3 = (zze) ParcelReader.createParcelable(parcel, header, zze.CREATOR);
                                continue;
                            case '\u0004':
                                bundle4 = ParcelReader.createBundle(header, parcel);
                                continue;
                            case '\u0005':
                                text5 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0006':
                                text6 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0007':
                                text7 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\b':
                                text8 = ParcelReader.createString(header, parcel);
                                continue;
                            default:
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new zzu(text1, longValue2, parcelable3, bundle4, text5, text6, text7, text8);
                }
            case 17:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if ((char) header != '\u0002') {
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                        }
                        number = ParcelReader.readInt(header, parcel);
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new zzw(number);
                }
            case 18:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String text2 = null;
                    String text3 = null;
                    String text4 = null;
                    String text5 = null;
                    String text6 = null;
                    String text7 = null;
                    String text8 = null;
                    Intent intent9 = null;
                    IBinder binder10 = null;
                    boolean flag11 = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case '\u0002':
                                text2 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0003':
                                text3 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0004':
                                text4 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0005':
                                text5 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0006':
                                text6 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0007':
                                text7 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\b':
                                text8 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\t':
                                intent9 = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                                continue;
                            case '\n':
                                binder10 = ParcelReader.readIBinder(header, parcel);
                                continue;
                            case '\u000b':
                                flag11 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            default:
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new com.google.android.gms.ads.internal.overlay.zzc(text2, text3, text4, text5, text6,
                            text7, text8, intent9, binder10, flag11);
                }
            case 19:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    com.google.android.gms.ads.internal.overlay.zzc parcelable2 = null;
                    IBinder binder3 = null;
                    IBinder binder4 = null;
                    IBinder binder5 = null;
                    IBinder binder6 = null;
                    String text7 = null;
                    String text9 = null;
                    IBinder binder10 = null;
                    String text13 = null;
                    zzbzx parcelable14 = null;
                    String text16 = null;
                    zzj parcelable17 = null;
                    IBinder binder18 = null;
                    String text19 = null;
                    IBinder binder23 = null;
                    String text24 = null;
                    String text25 = null;
                    IBinder binder26 = null;
                    IBinder binder27 = null;
                    IBinder binder28 = null;
                    boolean flag8 = false;
                    int number11 = 0;
                    int number12 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case '\u0002':
                                parcelable2 = (com.google.android.gms.ads.internal.overlay.zzc) ParcelReader
                                        .createParcelable(parcel, header,
                                                com.google.android.gms.ads.internal.overlay.zzc.CREATOR);
                                continue;
                            case '\u0003':
                                binder3 = ParcelReader.readIBinder(header, parcel);
                                continue;
                            case '\u0004':
                                binder4 = ParcelReader.readIBinder(header, parcel);
                                continue;
                            case '\u0005':
                                binder5 = ParcelReader.readIBinder(header, parcel);
                                continue;
                            case '\u0006':
                                binder6 = ParcelReader.readIBinder(header, parcel);
                                continue;
                            case '\u0007':
                                text7 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\b':
                                flag8 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\t':
                                text9 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\n':
                                binder10 = ParcelReader.readIBinder(header, parcel);
                                continue;
                            case '\u000b':
                                number11 = ParcelReader.readInt(header, parcel);
                                continue;
                            case '\f':
                                number12 = ParcelReader.readInt(header, parcel);
                                continue;
                            case '\r':
                                text13 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u000e':
                                parcelable14 = (zzbzx) ParcelReader.createParcelable(parcel, header, zzbzx.CREATOR);
                                continue;
                            case '\u0010':
                                text16 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0011':
                                parcelable17 = (zzj) ParcelReader.createParcelable(parcel, header, zzj.CREATOR);
                                continue;
                            case '\u0012':
                                binder18 = ParcelReader.readIBinder(header, parcel);
                                continue;
                            case '\u0013':
                                text19 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0017':
                                binder23 = ParcelReader.readIBinder(header, parcel);
                                continue;
                            case '\u0018':
                                text24 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0019':
                                text25 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u001a':
                                binder26 = ParcelReader.readIBinder(header, parcel);
                                continue;
                            case '\u001b':
                                binder27 = ParcelReader.readIBinder(header, parcel);
                                continue;
                            case '\u001c':
                                binder28 = ParcelReader.readIBinder(header, parcel);
                                continue;
                            default:
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new AdOverlayInfoParcel(parcelable2, binder3, binder4, binder5, binder6, text7, flag8,
                            text9, binder10, number11, number12, text13, parcelable14, text16, parcelable17, binder18,
                            text19, binder23, text24, text25, binder26, binder27, binder28);
                }
            case 20:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                            }
                            number = ParcelReader.readInt(header, parcel);
                            continue;
                        }
                        text = ParcelReader.createString(header, parcel);
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new zzaz(text, number);
                }
            case 21:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String text4 = null;
                    boolean flag2 = false;
                    boolean flag3 = false;
                    boolean flag5 = false;
                    float floatValue6 = 0.0F;
                    int number7 = 0;
                    boolean flag8 = false;
                    boolean flag9 = false;
                    boolean flag10 = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case '\u0002':
                                flag2 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\u0003':
                                flag3 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\u0004':
                                text4 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0005':
                                flag5 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\u0006':
                                floatValue6 = ParcelReader.readFloat(header, parcel);
                                continue;
                            case '\u0007':
                                number7 = ParcelReader.readInt(header, parcel);
                                continue;
                            case '\b':
                                flag8 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\t':
                                flag9 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            case '\n':
                                flag10 = ParcelReader.readBoolean(header, parcel);
                                continue;
                            default:
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new zzj(flag2, flag3, text4, flag5, floatValue6, number7, flag8, flag9, flag10);
                }
            case 22:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String text2 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                            }
                            text2 = ParcelReader.createString(header, parcel);
                            continue;
                        }
                        text = ParcelReader.createString(header, parcel);
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new zza(text, text2);
                }
            case 23:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                            }
                            number = ParcelReader.readInt(header, parcel);
                            continue;
                        }
                        text = ParcelReader.createString(header, parcel);
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new com.google.android.gms.appset.zzc(text, number);
                }
            case 24:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    // Ids of the fields that were actually present in the parcel.
                    HashSet presentFields = new HashSet<>();
                    ArrayList list2 = null;
                    com.google.android.gms.auth.api.accounttransfer.zzs parcelable4 = null;
                    int number1 = 0;
                    int number3 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        int readField;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    if (fieldId != '\u0004') {
                                        ParcelReader.skipUnknownField(header, parcel);
                                        continue;
                                    }
                                    parcelable4 = (com.google.android.gms.auth.api.accounttransfer.zzs) ParcelReader
                                            .createParcelable(parcel, header,
                                                    com.google.android.gms.auth.api.accounttransfer.zzs.CREATOR);
                                    readField = 4;
                                } else {
                                    number3 = ParcelReader.readInt(header, parcel);
                                    readField = 3;
                                }
                            } else {
                                list2 = ParcelReader.createTypedList(parcel, header,
                                        com.google.android.gms.auth.api.accounttransfer.zzu.CREATOR);
                                readField = 2;
                            }
                        } else {
                            number1 = ParcelReader.readInt(header, parcel);
                            readField = 1;
                        }
                        presentFields.add(readField);
                    }
                    if (parcel.dataPosition() != end) {
                        String message = StringFormat.concat("Overread allowed size end=", end);
                        throw new ParcelOverreadException(message, parcel);
                    }
                    return new zzo(presentFields, number1, list2, number3, parcelable4);
                }
            case 25:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    ArrayList list2 = null;
                    ArrayList list3 = null;
                    ArrayList list4 = null;
                    ArrayList list5 = null;
                    ArrayList list6 = null;
                    int number1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case '\u0001':
                                number1 = ParcelReader.readInt(header, parcel);
                                continue;
                            case '\u0002':
                                list2 = ParcelReader.createStringList(header, parcel);
                                continue;
                            case '\u0003':
                                list3 = ParcelReader.createStringList(header, parcel);
                                continue;
                            case '\u0004':
                                list4 = ParcelReader.createStringList(header, parcel);
                                continue;
                            case '\u0005':
                                list5 = ParcelReader.createStringList(header, parcel);
                                continue;
                            case '\u0006':
                                list6 = ParcelReader.createStringList(header, parcel);
                                continue;
                            default:
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new com.google.android.gms.auth.api.accounttransfer.zzs(number1, list2, list3, list4, list5,
                            list6);
                }
            case 26:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    // Ids of the fields that were actually present in the parcel.
                    HashSet presentFields = new HashSet<>();
                    com.google.android.gms.auth.api.accounttransfer.zzw parcelable2 = null;
                    String text3 = null;
                    String text4 = null;
                    String text5 = null;
                    int number1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        int readField;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    if (fieldId != '\u0004') {
                                        if (fieldId != '\u0005') {
                                            ParcelReader.skipUnknownField(header, parcel);
                                            continue;
                                        }
                                        text5 = ParcelReader.createString(header, parcel);
                                        readField = 5;
                                    } else {
                                        text4 = ParcelReader.createString(header, parcel);
                                        readField = 4;
                                    }
                                } else {
                                    text3 = ParcelReader.createString(header, parcel);
                                    readField = 3;
                                }
                            } else {
                                parcelable2 = (com.google.android.gms.auth.api.accounttransfer.zzw) ParcelReader
                                        .createParcelable(parcel, header,
                                                com.google.android.gms.auth.api.accounttransfer.zzw.CREATOR);
                                readField = 2;
                            }
                        } else {
                            number1 = ParcelReader.readInt(header, parcel);
                            readField = 1;
                        }
                        presentFields.add(readField);
                    }
                    if (parcel.dataPosition() != end) {
                        String message = StringFormat.concat("Overread allowed size end=", end);
                        throw new ParcelOverreadException(message, parcel);
                    }
                    return new com.google.android.gms.auth.api.accounttransfer.zzu(presentFields, number1, parcelable2,
                            text3, text4, text5);
                }
            case 27:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    // Ids of the fields that were actually present in the parcel.
                    HashSet presentFields = new HashSet<>();
                    String text2 = null;
                    byte[] bytes4 = null;
                    PendingIntent pendingIntent5 = null;
                    DeviceMetaData metaData6 = null;
                    int number1 = 0;
                    int number3 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        int readField;
                        switch ((char) header) {
                            case '\u0001':
                                number1 = ParcelReader.readInt(header, parcel);
                                readField = 1;
                                break;
                            case '\u0002':
                                text2 = ParcelReader.createString(header, parcel);
                                readField = 2;
                                break;
                            case '\u0003':
                                number3 = ParcelReader.readInt(header, parcel);
                                readField = 3;
                                break;
                            case '\u0004':
                                bytes4 = ParcelReader.createByteArray(header, parcel);
                                readField = 4;
                                break;
                            case '\u0005':
                                pendingIntent5 = (PendingIntent) ParcelReader.createParcelable(parcel, header,
                                        PendingIntent.CREATOR);
                                readField = 5;
                                break;
                            case '\u0006':
                                metaData6 = (DeviceMetaData) ParcelReader.createParcelable(parcel, header,
                                        DeviceMetaData.CREATOR);
                                readField = 6;
                                break;
                            default:
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                        }
                        presentFields.add(readField);
                    }
                    if (parcel.dataPosition() != end) {
                        String message = StringFormat.concat("Overread allowed size end=", end);
                        throw new ParcelOverreadException(message, parcel);
                    }
                    return new com.google.android.gms.auth.api.accounttransfer.zzw(presentFields, number1, text2,
                            number3, bytes4, pendingIntent5, metaData6);
                }
            case 28:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    long longValue3 = 0L;
                    int number1 = 0;
                    boolean flag2 = false;
                    boolean flag4 = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId != '\u0001') {
                            if (fieldId != '\u0002') {
                                if (fieldId != '\u0003') {
                                    if (fieldId != '\u0004') {
                                        ParcelReader.skipUnknownField(header, parcel);
                                        continue;
                                    }
                                    flag4 = ParcelReader.readBoolean(header, parcel);
                                    continue;
                                }
                                longValue3 = ParcelReader.readLong(header, parcel);
                                continue;
                            }
                            flag2 = ParcelReader.readBoolean(header, parcel);
                            continue;
                        }
                        number1 = ParcelReader.readInt(header, parcel);
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new DeviceMetaData(longValue3, number1, flag2, flag4);
                }
            default:
                {
                    int end = ParcelReader.validateObjectHeader(parcel);
                    String text1 = null;
                    String text2 = null;
                    Uri uri3 = null;
                    ArrayList list4 = null;
                    String text5 = null;
                    String text6 = null;
                    String text9 = null;
                    String text10 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case '\u0001':
                                text1 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0002':
                                text2 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0003':
                                uri3 = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                                continue;
                            case '\u0004':
                                list4 = ParcelReader.createTypedList(parcel, header, IdToken.CREATOR);
                                continue;
                            case '\u0005':
                                text5 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\u0006':
                                text6 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\t':
                                text9 = ParcelReader.createString(header, parcel);
                                continue;
                            case '\n':
                                text10 = ParcelReader.createString(header, parcel);
                                continue;
                            default:
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new Credential(text1, text2, uri3, list4, text5, text6, text9, text10);
                }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (a) {
            case 0:
                return new ActivityResult[i];
            case 1:
                return new IntentSenderRequest[i];
            case 2:
                return new NavBackStackEntryState[i];
            case 3:
                return new ParcelImpl[i];
            case 4:
                return new AdManagerAdViewOptions[i];
            case 5:
                return new PublisherAdViewOptions[i];
            case 6:
                return new zzc[i];
            case 7:
                return new zzdu[i];
            case 8:
                return new zzen[i];
            case 9:
                return new zze[i];
            case 10:
                return new zzff[i];
            case 11:
                return new zzfh[i];
            case 12:
                return new zzfl[i];
            case 13:
                return new zzl[i];
            case 14:
                return new zzq[i];
            case 15:
                return new zzs[i];
            case 16:
                return new zzu[i];
            case 17:
                return new zzw[i];
            case 18:
                return new com.google.android.gms.ads.internal.overlay.zzc[i];
            case 19:
                return new AdOverlayInfoParcel[i];
            case 20:
                return new zzaz[i];
            case 21:
                return new zzj[i];
            case 22:
                return new zza[i];
            case 23:
                return new com.google.android.gms.appset.zzc[i];
            case 24:
                return new zzo[i];
            case 25:
                return new com.google.android.gms.auth.api.accounttransfer.zzs[i];
            case 26:
                return new com.google.android.gms.auth.api.accounttransfer.zzu[i];
            case 27:
                return new com.google.android.gms.auth.api.accounttransfer.zzw[i];
            case 28:
                return new DeviceMetaData[i];
            default:
                return new Credential[i];
        }
    }
}
