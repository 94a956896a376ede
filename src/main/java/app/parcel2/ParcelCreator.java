/*
 * Rebuilds a fixed set of auth, credential, sign-in, messaging and status objects from a Parcel,
 * with one creator instance per target class chosen by the integer passed to the constructor.
 * createFromParcel and newArray both switch on that same number, so each number maps to one class
 * in both methods, and every number outside 0 to 28 maps to ClientIdentity. Except for type 26,
 * every branch follows one pattern. It gets an end position from
 * ParcelReader.validateObjectHeader, reads tagged fields until the parcel position reaches that
 * end, and keeps each value in a local that starts at a default. It then calls
 * ParcelReader.ensureAtEnd and passes the locals to the target constructor.
 */
package app.parcel2;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

import java.util.ArrayList;

import app.parcel3.ParcelReader;

/**
 * A single creator class that serves many Parcelable types. The only state is the final type
 * number, so one instance always decodes the same class and can be shared as a CREATOR.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int type;
    
    /**
     * Stores the selector without checking it. Any int is accepted, and values other than 0
     * through 28, negatives included, fall to the ClientIdentity branches in both methods.
     */
    public ParcelCreator(int type) {
        super();
        this.type = type;
    }
    
    /**
     * Decodes one object of the class picked by type, starting at the parcel's current position.
     * Each branch reads its own field layout and builds its own result, so the returned Object's
     * runtime class depends only on type. For example, type 3 returns an IdToken and type 99
     * returns a ClientIdentity.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each branch assigns this exactly once before the switch ends, including the default, so
        // the return below always has a value.
        Object result;
        int selected = this.type;
        // Read once into a local, which is enough because the field is final. Adding a new class
        // needs a new case here and a matching case in newArray, placed before the default branch.
        switch (selected) {
            // CredentialPickerConfig has four flag and int fields numbered 1 to 4, plus a version
            // code under the separate id 1000.
            case 0: {
                // The returned int is the parcel position where this object's fields stop. The
                // loop below compares dataPosition against it, so nested objects and trailing data
                // after this object are not consumed as its fields.
                int end = ParcelReader.validateObjectHeader(parcel);
                // These starting values are what the constructor receives when a field is absent.
                // For example, a parcel holding only field 1 yields versionCode 0, prompt 0 and
                // the two other flags false.
                int versionCode = 0;
                int prompt = 0;
                boolean showAddAccountButton = false;
                boolean showCancelButton = false;
                boolean forNewAccount = false;
                // Fields may come in any order, because each header names its own field. If an id
                // repeats, the later value overwrites the earlier one.
                while(parcel.dataPosition() < end) {
                    // Each field starts with a 4-byte header int, read here so that the position
                    // advances past it before the field's own reader runs.
                    int header = parcel.readInt();
                    // The low 16 bits hold the field id. For example, header 0x000C0004 masks to 4
                    // and is read as prompt. The whole header, upper bits included, is still
                    // passed to each reader.
                    switch (65535 & header) {
                        case 1: {
                            showAddAccountButton = ParcelReader.readBoolean(header, parcel);
                            break;
                        }
                        case 2: {
                            showCancelButton = ParcelReader.readBoolean(header, parcel);
                            break;
                        }
                        case 3: {
                            forNewAccount = ParcelReader.readBoolean(header, parcel);
                            break;
                        }
                        case 4: {
                            prompt = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        // Id 1000 is the version code. Its masked header is 0x03E8, so it never
                        // collides with the small field ids.
                        case 1000: {
                            versionCode = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        // Ids with no case go to skipUnknownField along with their header. If the
                        // position did not move past the field's payload, the next readInt would
                        // take payload bytes as a header.
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                // The loop stops once dataPosition is no longer below end. This call gets both end
                // and the parcel so it can check where reading stopped against the declared end
                // before the object is built.
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor's argument order is not the field-id order. versionCode from id
                // 1000 goes first, and prompt from id 4 goes second.
                result = new CredentialPickerConfig(versionCode, prompt, showAddAccountButton, showCancelButton, forNewAccount);
                break;
            }
            // CredentialRequest has eight numbered fields plus version 1000. The two picker
            // configs are nested objects of the same class as type 0.
            case 1: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String[] accountTypes = null;
                CredentialPickerConfig credentialPickerConfig = null;
                CredentialPickerConfig credentialHintPickerConfig = null;
                String serverClientId = null;
                String idTokenNonce = null;
                int versionCode = 0;
                boolean passwordLoginSupported = false;
                boolean idTokenRequested = false;
                boolean requireUserMediation = false;
                // The cases below use continue instead of break. Because the switch is the last
                // statement in the loop body, both go straight to the next loop test, so the
                // behaviour matches the other branches.
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            passwordLoginSupported = ParcelReader.readBoolean(header, parcel);
                            continue;
                        }
                        case 2: {
                            // Field 2 is a String array. If it is absent, accountTypes stays null
                            // rather than becoming an empty array.
                            accountTypes = ParcelReader.createStringArray(header, parcel);
                            continue;
                        }
                        case 3: {
                            // The nested config is decoded through CredentialPickerConfig.CREATOR,
                            // with the header passed along. The cast narrows the reader's wider
                            // return type, so a creator that yielded another class would fail here
                            // with ClassCastException.
                            credentialPickerConfig = (CredentialPickerConfig) ParcelReader.readParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                            continue;
                        }
                        case 4: {
                            // Fields 3 and 4 have the same class and differ only by id. Mixing up
                            // their ids would quietly swap the two configs.
                            credentialHintPickerConfig = (CredentialPickerConfig) ParcelReader.readParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                            continue;
                        }
                        case 5: {
                            idTokenRequested = ParcelReader.readBoolean(header, parcel);
                            continue;
                        }
                        case 6: {
                            serverClientId = ParcelReader.createString(header, parcel);
                            continue;
                        }
                        case 7: {
                            idTokenNonce = ParcelReader.createString(header, parcel);
                            continue;
                        }
                        case 8: {
                            requireUserMediation = ParcelReader.readBoolean(header, parcel);
                            continue;
                        }
                        case 1000: {
                            versionCode = ParcelReader.readInt(header, parcel);
                            continue;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The arguments are reordered from the field ids. For example, field 1
                // passwordLoginSupported goes in second, after versionCode from id 1000, and field
                // 2 accountTypes goes in third.
                result = new CredentialRequest(versionCode, passwordLoginSupported, accountTypes, credentialPickerConfig, credentialHintPickerConfig, idTokenRequested, serverClientId, idTokenNonce, requireUserMediation);
                break;
            }
            // HintRequest has seven numbered fields plus version 1000. Its nested picker config is
            // field 1 here, while in CredentialRequest the configs are fields 3 and 4.
            case 2: {
                int end = ParcelReader.validateObjectHeader(parcel);
                CredentialPickerConfig hintPickerConfig = null;
                String[] accountTypes = null;
                String serverClientId = null;
                String idTokenNonce = null;
                int versionCode = 0;
                boolean emailAddressIdentifierSupported = false;
                boolean phoneNumberIdentifierSupported = false;
                boolean idTokenRequested = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            // The hint picker config, if present, is read as a nested
                            // CredentialPickerConfig. If absent it stays null.
                            hintPickerConfig = (CredentialPickerConfig) ParcelReader.readParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                            break;
                        }
                        case 2: {
                            emailAddressIdentifierSupported = ParcelReader.readBoolean(header, parcel);
                            break;
                        }
                        case 3: {
                            phoneNumberIdentifierSupported = ParcelReader.readBoolean(header, parcel);
                            break;
                        }
                        case 4: {
                            accountTypes = ParcelReader.createStringArray(header, parcel);
                            break;
                        }
                        case 5: {
                            idTokenRequested = ParcelReader.readBoolean(header, parcel);
                            break;
                        }
                        case 6: {
                            serverClientId = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 7: {
                            idTokenNonce = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 1000: {
                            versionCode = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The field order 1 to 7 matches the argument order after versionCode. The two
                // boolean identifier flags follow the config.
                result = new HintRequest(versionCode, hintPickerConfig, emailAddressIdentifierSupported, phoneNumberIdentifierSupported, accountTypes, idTokenRequested, serverClientId, idTokenNonce);
                break;
            }
            // IdToken has only two string fields and no version id, so a header with id 1000 here
            // goes to the skip path.
            case 3: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String accountType = null;
                String idToken = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            accountType = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 2: {
                            idToken = ParcelReader.createString(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Either string is null if its field was missing.
                result = new IdToken(accountType, idToken);
                break;
            }
            // AuthorizationRequest has eight numbered fields and no version code. The three
            // booleans default to false and all object fields to null.
            case 4: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList requestedScopes = null;
                String serverClientId = null;
                boolean serverAuthCodeRequested = false;
                boolean idTokenRequested = false;
                Account account = null;
                String hostedDomain = null;
                String sessionId = null;
                boolean forceCodeForRefreshToken = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            // Field 1 is a typed list built with Scope.CREATOR. It is a raw
                            // ArrayList because the reader's return type carries no element type.
                            requestedScopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        }
                        case 2: {
                            serverClientId = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 3: {
                            serverAuthCodeRequested = ParcelReader.readBoolean(header, parcel);
                            break;
                        }
                        case 4: {
                            idTokenRequested = ParcelReader.readBoolean(header, parcel);
                            break;
                        }
                        case 5: {
                            // The account uses the platform Account.CREATOR with the same
                            // nested-read call used for gms types.
                            account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                            break;
                        }
                        case 6: {
                            hostedDomain = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 7: {
                            sessionId = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 8: {
                            forceCodeForRefreshToken = ParcelReader.readBoolean(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The eight fields go to the constructor in field-id order, with no version
                // argument.
                result = new AuthorizationRequest(requestedScopes, serverClientId, serverAuthCodeRequested, idTokenRequested, account, hostedDomain, sessionId, forceCodeForRefreshToken);
                break;
            }
            // AuthorizationResult has six fields. The granted scopes here are plain strings,
            // unlike the Scope objects in type 4.
            case 5: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String serverAuthCode = null;
                String accessToken = null;
                String idToken = null;
                ArrayList grantedScopes = null;
                GoogleSignInAccount signInAccount = null;
                PendingIntent pendingIntent = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            serverAuthCode = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 2: {
                            accessToken = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 3: {
                            idToken = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 4: {
                            // The list is read as strings with createStringList, not as a typed
                            // list, so its elements are String rather than Scope.
                            grantedScopes = ParcelReader.createStringList(header, parcel);
                            break;
                        }
                        case 5: {
                            // A full GoogleSignInAccount is decoded inline through its own
                            // CREATOR. That is the same class that type 19 builds.
                            signInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        }
                        case 6: {
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The fields go in id order, 1 to 6.
                result = new AuthorizationResult(serverAuthCode, accessToken, idToken, grantedScopes, signInAccount, pendingIntent);
                break;
            }
            // BeginSignInResult carries only a PendingIntent at field 1, so a single if replaces
            // the switch.
            case 6: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 1 is kept. Any other id, including 1000, goes to skipUnknownField
                    // below.
                    if ((65535 & header) == 1) {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                        continue;
                    }
                    // This is reached for every id other than 1, because the if body ends with
                    // continue.
                    ParcelReader.skipUnknownField(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // pendingIntent stays null if field 1 never appeared.
                result = new BeginSignInResult(pendingIntent);
                break;
            }
            // GetPhoneNumberHintIntentRequest stores one int at field 1. If the field is absent,
            // theme stays 0.
            case 7: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int theme = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((65535 & header) == 1) {
                        theme = ParcelReader.readInt(header, parcel);
                        continue;
                    }
                    ParcelReader.skipUnknownField(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                result = new GetPhoneNumberHintIntentRequest(theme);
                break;
            }
            // GetSignInIntentRequest has four strings, a boolean and an int theme, numbered 1 to
            // 6.
            case 8: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String serverClientId = null;
                String hostedDomain = null;
                String loginHint = null;
                String nonce = null;
                boolean requestVerifiedPhoneNumber = false;
                int theme = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            serverClientId = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 2: {
                            hostedDomain = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 3: {
                            loginHint = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 4: {
                            nonce = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 5: {
                            requestVerifiedPhoneNumber = ParcelReader.readBoolean(header, parcel);
                            break;
                        }
                        case 6: {
                            theme = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The arguments follow the field ids, so a new field needs both a case and a
                // constructor change in the same position.
                result = new GetSignInIntentRequest(serverClientId, hostedDomain, loginHint, nonce, requestVerifiedPhoneNumber, theme);
                break;
            }
            // SaveAccountLinkingTokenRequest has a PendingIntent first, then three strings, a
            // string list of scopes and the theme.
            case 9: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                String serviceId = null;
                String tokenType = null;
                ArrayList scopes = null;
                String sessionId = null;
                int theme = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case 2: {
                            serviceId = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 3: {
                            tokenType = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 4: {
                            // As in type 5, the scopes are plain strings from createStringList.
                            scopes = ParcelReader.createStringList(header, parcel);
                            break;
                        }
                        case 5: {
                            sessionId = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 6: {
                            theme = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor takes the six values in field-id order.
                result = new SaveAccountLinkingTokenRequest(pendingIntent, serviceId, tokenType, scopes, sessionId, theme);
                break;
            }
            // Same single-field layout as types 6 and 12. Only the resulting class differs.
            case 10: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((65535 & header) == 1) {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                        continue;
                    }
                    ParcelReader.skipUnknownField(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                result = new SaveAccountLinkingTokenResult(pendingIntent);
                break;
            }
            // SavePasswordRequest nests a SignInPassword at field 1, decoded through that class's
            // CREATOR, followed by a session string and an int theme.
            case 11: {
                int end = ParcelReader.validateObjectHeader(parcel);
                SignInPassword signInPassword = null;
                String sessionId = null;
                int theme = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            signInPassword = (SignInPassword) ParcelReader.readParcelable(parcel, header, SignInPassword.CREATOR);
                            break;
                        }
                        case 2: {
                            sessionId = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 3: {
                            theme = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // signInPassword is null when field 1 is absent. Nothing here checks for that
                // before construction.
                result = new SavePasswordRequest(signInPassword, sessionId, theme);
                break;
            }
            // Same PendingIntent-only layout as types 6 and 10, producing a SavePasswordResult.
            case 12: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((65535 & header) == 1) {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                        continue;
                    }
                    ParcelReader.skipUnknownField(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                result = new SavePasswordResult(pendingIntent);
                break;
            }
            // SignInCredential has nine fields: seven strings, a Uri at field 5 and a nested
            // PublicKeyCredential at field 9.
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String id = null;
                String displayName = null;
                String givenName = null;
                String familyName = null;
                Uri profilePictureUri = null;
                String password = null;
                String googleIdToken = null;
                String phoneNumber = null;
                PublicKeyCredential publicKeyCredential = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            id = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 2: {
                            displayName = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 3: {
                            givenName = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 4: {
                            familyName = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 5: {
                            // The Uri is rebuilt through the platform Uri.CREATOR. It remains null
                            // when field 5 is missing.
                            profilePictureUri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        }
                        case 6: {
                            password = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 7: {
                            googleIdToken = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 8: {
                            phoneNumber = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 9: {
                            // The nested credential is decoded with PublicKeyCredential.CREATOR
                            // and cast. A null header payload leaves whatever the reader returns.
                            publicKeyCredential = (PublicKeyCredential) ParcelReader.readParcelable(parcel, header, PublicKeyCredential.CREATOR);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // All nine values pass through in field-id order.
                result = new SignInCredential(id, displayName, givenName, familyName, profilePictureUri, password, googleIdToken, phoneNumber, publicKeyCredential);
                break;
            }
            // SignInPassword has two string fields. Type 11 also decodes this class as a nested
            // value through SignInPassword.CREATOR.
            case 14: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String id = null;
                String password = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            id = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 2: {
                            password = ParcelReader.createString(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                result = new SignInPassword(id, password);
                break;
            }
            // ProxyRequest has a URL, an int method, a long timeout, a byte array body and a
            // Bundle of headers, plus version 1000.
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                Bundle headers = null;
                int httpMethod = 0;
                String url = null;
                byte[] body = null;
                long timeoutMillis = 0L;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            url = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 2: {
                            httpMethod = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 3: {
                            // Field 3 is read as a long, so its local starts as 0L. A parcel
                            // without it yields a zero timeout value.
                            timeoutMillis = ParcelReader.readLong(header, parcel);
                            break;
                        }
                        case 4: {
                            // The body is read as a byte array. It stays null, not empty, when
                            // absent.
                            body = ParcelReader.createByteArray(header, parcel);
                            break;
                        }
                        case 5: {
                            // The headers are a whole Bundle read with readBundle, so the keys and
                            // values are whatever the sender stored.
                            headers = ParcelReader.readBundle(header, parcel);
                            break;
                        }
                        case 1000: {
                            versionCode = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // versionCode from id 1000 goes first, and field 1 url goes second, so the field
                // ids again differ from the argument positions.
                result = new ProxyRequest(versionCode, url, httpMethod, timeoutMillis, body, headers);
                break;
            }
            // ProxyResponse carries two separate int status codes, fields 1 and 3, plus a
            // PendingIntent, a Bundle, a byte body and version 1000.
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                Bundle headers = null;
                byte[] body = null;
                int versionCode = 0;
                int gmsStatusCode = 0;
                int statusCode = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            gmsStatusCode = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 2: {
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case 3: {
                            statusCode = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 4: {
                            headers = ParcelReader.readBundle(header, parcel);
                            break;
                        }
                        case 5: {
                            body = ParcelReader.createByteArray(header, parcel);
                            break;
                        }
                        case 1000: {
                            versionCode = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Field 1's value is the second argument and field 3's is the fourth, with the
                // PendingIntent from field 2 between them.
                result = new ProxyResponse(versionCode, gmsStatusCode, pendingIntent, statusCode, headers, body);
                break;
            }
            // GoogleSignInOptionsExtensionParcelable keeps its version code at field 1, not 1000,
            // then an int at field 2 and a Bundle at field 3.
            case 17: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                int versionCode = 0;
                int extensionType = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            versionCode = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 2: {
                            extensionType = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 3: {
                            bundle = ParcelReader.readBundle(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // A missing Bundle passes null. The two ints default to 0.
                result = new GoogleSignInOptionsExtensionParcelable(versionCode, extensionType, bundle);
                break;
            }
            // SignInConfiguration reads only ids 2 and 5. Ids 1, 3, 4 and any others go to the
            // skip path.
            case 18: {
                int end = ParcelReader.validateObjectHeader(parcel);
                GoogleSignInOptions options = null;
                String consumerPackageName = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 2: {
                            consumerPackageName = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 5: {
                            // The options object at field 5 is decoded with
                            // GoogleSignInOptions.CREATOR. That is the class built by type 20.
                            options = (GoogleSignInOptions) ParcelReader.readParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Field 2's string is the first argument and field 5's options the second.
                result = new SignInConfiguration(consumerPackageName, options);
                break;
            }
            // GoogleSignInAccount has twelve fields, with the version code at field 1. Field 8 is
            // a long, and field 10 is a typed list of Scope.
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String obfuscatedIdentifier = null;
                ArrayList grantedScopes = null;
                String givenName = null;
                String familyName = null;
                long expirationTimeSecs = 0L;
                int versionCode = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            versionCode = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 2: {
                            id = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 3: {
                            idToken = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 4: {
                            email = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 5: {
                            displayName = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 6: {
                            photoUrl = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        }
                        case 7: {
                            serverAuthCode = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 8: {
                            // Read as a long at field 8. It defaults to 0L when absent.
                            expirationTimeSecs = ParcelReader.readLong(header, parcel);
                            break;
                        }
                        case 9: {
                            obfuscatedIdentifier = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 10: {
                            // Unlike type 5's string list, the scopes here are Scope objects built
                            // by Scope.CREATOR.
                            grantedScopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        }
                        case 11: {
                            givenName = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 12: {
                            familyName = ParcelReader.createString(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor order matches field ids 1 to 12 except for the long. The field 8
                // value comes right after field 7's string, which keeps it in place.
                result = new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
                break;
            }
            // GoogleSignInOptions has ten fields with version at field 1. It includes three
            // booleans and a typed list of extension parcelables at field 9.
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList scopes = null;
                Account account = null;
                String serverClientId = null;
                String hostedDomain = null;
                ArrayList extensions = null;
                String logSessionId = null;
                int versionCode = 0;
                boolean idTokenRequested = false;
                boolean serverAuthCodeRequested = false;
                boolean forceCodeForRefreshToken = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            versionCode = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 2: {
                            scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        }
                        case 3: {
                            account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                            break;
                        }
                        case 4: {
                            idTokenRequested = ParcelReader.readBoolean(header, parcel);
                            break;
                        }
                        case 5: {
                            serverAuthCodeRequested = ParcelReader.readBoolean(header, parcel);
                            break;
                        }
                        case 6: {
                            forceCodeForRefreshToken = ParcelReader.readBoolean(header, parcel);
                            break;
                        }
                        case 7: {
                            serverClientId = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 8: {
                            hostedDomain = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 9: {
                            // Each list element is decoded by
                            // GoogleSignInOptionsExtensionParcelable.CREATOR, the class built by
                            // type 17.
                            extensions = ParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        }
                        case 10: {
                            logSessionId = ParcelReader.createString(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The extension list is not passed directly. It goes through GoogleSignInOptions.C
                // first, and that call's result is the ninth argument.
                result = new GoogleSignInOptions(versionCode, scopes, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, GoogleSignInOptions.C(extensions), logSessionId);
                break;
            }
            // SignInAccount reads only ids 4, 7 and 8. Its two strings start as empty strings
            // rather than null, so the constructor gets non-null defaults when those fields are
            // absent.
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String email = "";
                GoogleSignInAccount signInAccount = null;
                String userId = "";
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 4: {
                            email = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 7: {
                            signInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        }
                        case 8: {
                            userId = ParcelReader.createString(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The email from field 4 comes first, then the nested account, then field 8's
                // string.
                result = new SignInAccount(email, signInAccount, userId);
                break;
            }
            // AccountChangeEvent has version at field 1, a long at field 2, and two ints and two
            // strings at fields 3 to 6.
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String accountName = null;
                String changeData = null;
                int changeType = 0;
                int eventIndex = 0;
                int versionCode = 0;
                long timestamp = 0L;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            versionCode = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 2: {
                            timestamp = ParcelReader.readLong(header, parcel);
                            break;
                        }
                        case 3: {
                            accountName = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 4: {
                            changeType = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 5: {
                            eventIndex = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 6: {
                            changeData = ParcelReader.createString(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow field ids 1 to 6. A change to either side must keep them
                // aligned.
                result = new AccountChangeEvent(versionCode, timestamp, accountName, changeType, eventIndex, changeData);
                break;
            }
            // AccountChangeEventsRequest has version at 1, an int at 2, a string at 3 and an
            // Account at 4.
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int eventIndex = 0;
                int versionCode = 0;
                String accountName = null;
                Account account = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            versionCode = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 2: {
                            eventIndex = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 3: {
                            accountName = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 4: {
                            account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The values pass through in field-id order, and Account is null if field 4 is
                // absent.
                result = new AccountChangeEventsRequest(versionCode, eventIndex, accountName, account);
                break;
            }
            // AccountChangeEventsResponse holds version at field 1 and a typed list of
            // AccountChangeEvent at field 2. Each element is decoded by that class's CREATOR, like
            // type 22.
            case 24: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList events = null;
                int versionCode = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            versionCode = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 2: {
                            events = ParcelReader.createTypedList(parcel, header, AccountChangeEvent.CREATOR);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // events is null, not an empty list, when field 2 is missing.
                result = new AccountChangeEventsResponse(versionCode, events);
                break;
            }
            // CloudMessage wraps a single Intent at field 1, read with the platform
            // Intent.CREATOR. Every other id is skipped.
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Intent intent = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((65535 & header) == 1) {
                        intent = (Intent) ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                        continue;
                    }
                    ParcelReader.skipUnknownField(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                result = new CloudMessage(intent);
                break;
            }
            // Unlike every other branch, this one has no object header, field loop or end check.
            // It reads exactly one strong binder at the current position.
            case 26: {
                // readStrongBinder consumes only the binder entry. The parcel must have been
                // written with writeStrongBinder at this same position.
                IBinder binder = parcel.readStrongBinder();
                result = new zzd(binder);
                break;
            }
            // Scope has version at field 1 and a string at field 2. Types 4, 19 and 20 also decode
            // Scope elements through Scope.CREATOR.
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String scopeUri = null;
                int versionCode = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            versionCode = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 2: {
                            scopeUri = ParcelReader.createString(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                result = new Scope(versionCode, scopeUri);
                break;
            }
            // Status has an int code, a message string, a PendingIntent, a nested ConnectionResult
            // and version 1000.
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ConnectionResult connectionResult = null;
                String statusMessage = null;
                PendingIntent pendingIntent = null;
                int statusCode = 0;
                int versionCode = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            statusCode = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 2: {
                            statusMessage = ParcelReader.createString(header, parcel);
                            break;
                        }
                        case 3: {
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case 4: {
                            // The ConnectionResult is decoded through its own CREATOR and stays
                            // null if field 4 is absent.
                            connectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
                            break;
                        }
                        case 1000: {
                            versionCode = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // versionCode from id 1000 goes first, followed by fields 1 to 4 in order.
                result = new Status(versionCode, statusCode, statusMessage, pendingIntent, connectionResult);
                break;
            }
            // Handles every type not matched above, not just one value. For example, 29, 100 and
            // -1 all decode a ClientIdentity with an int at field 1 and a string at field 2.
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String packageName = null;
                int uid = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (65535 & header) {
                        case 1: {
                            uid = ParcelReader.readInt(header, parcel);
                            break;
                        }
                        case 2: {
                            packageName = ParcelReader.createString(header, parcel);
                            break;
                        }
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // uid defaults to 0 and packageName to null when their fields are missing.
                result = new ClientIdentity(uid, packageName);
            }
        }
        // The caller gets the object as a plain Object and must cast it to the class implied by
        // type.
        return result;
    }
    
    /**
     * Allocates an empty array whose element class matches what createFromParcel builds for the
     * same type. The two switches must list the same numbers with the same classes.
     */
    @Override
    public final Object[] newArray(int size) {
        // The array's runtime component type is the specific class. Storing an object of another
        // class into it throws ArrayStoreException, so a mismatch between the two switches would
        // show up there.
        Object[] array;
        // Types 0 to 28 each pick one class, in the same order as createFromParcel.
        switch (this.type) {
            case 0: {
                array = new CredentialPickerConfig[size];
                break;
            }
            case 1: {
                array = new CredentialRequest[size];
                break;
            }
            case 2: {
                array = new HintRequest[size];
                break;
            }
            case 3: {
                array = new IdToken[size];
                break;
            }
            case 4: {
                array = new AuthorizationRequest[size];
                break;
            }
            case 5: {
                array = new AuthorizationResult[size];
                break;
            }
            case 6: {
                array = new BeginSignInResult[size];
                break;
            }
            case 7: {
                array = new GetPhoneNumberHintIntentRequest[size];
                break;
            }
            case 8: {
                array = new GetSignInIntentRequest[size];
                break;
            }
            case 9: {
                array = new SaveAccountLinkingTokenRequest[size];
                break;
            }
            case 10: {
                array = new SaveAccountLinkingTokenResult[size];
                break;
            }
            case 11: {
                array = new SavePasswordRequest[size];
                break;
            }
            case 12: {
                array = new SavePasswordResult[size];
                break;
            }
            case 13: {
                array = new SignInCredential[size];
                break;
            }
            case 14: {
                array = new SignInPassword[size];
                break;
            }
            case 15: {
                array = new ProxyRequest[size];
                break;
            }
            case 16: {
                array = new ProxyResponse[size];
                break;
            }
            case 17: {
                array = new GoogleSignInOptionsExtensionParcelable[size];
                break;
            }
            case 18: {
                array = new SignInConfiguration[size];
                break;
            }
            case 19: {
                array = new GoogleSignInAccount[size];
                break;
            }
            case 20: {
                array = new GoogleSignInOptions[size];
                break;
            }
            case 21: {
                array = new SignInAccount[size];
                break;
            }
            case 22: {
                array = new AccountChangeEvent[size];
                break;
            }
            case 23: {
                array = new AccountChangeEventsRequest[size];
                break;
            }
            case 24: {
                array = new AccountChangeEventsResponse[size];
                break;
            }
            case 25: {
                array = new CloudMessage[size];
                break;
            }
            // The array element class matches the binder-wrapping branch for type 26.
            case 26: {
                array = new zzd[size];
                break;
            }
            case 27: {
                array = new Scope[size];
                break;
            }
            case 28: {
                array = new Status[size];
                break;
            }
            // Mirrors the decoder's default, so any unlisted type, including negative ones, gives
            // a ClientIdentity array. A negative size throws NegativeArraySizeException.
            default: {
                array = new ClientIdentity[size];
            }
        }
        // Every slot of the returned array is null, and its length is exactly size.
        return array;
    }
}
