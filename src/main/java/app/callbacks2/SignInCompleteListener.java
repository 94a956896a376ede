package app.callbacks2;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.zzt;
import com.google.firebase.auth.internal.zzx;
import com.renlario.renlario.activities.ConfigurationActivity;
import com.renlario.renlario.controllers.RestfulService;

import java.util.HashMap;

import app.net.ServiceResponseCallback;
import authsupport.TokenResult;
import logging.CrashLogger;

public final class SignInCompleteListener implements OnCompleteListener
{

    public final int mode;
    public final SignInFragment fragment;

    @Override
    public final void onComplete(Task task) {
        // Mode 0 is used by updateUi for a token fetch; every other mode only inspects the task
        // outcome and does nothing further.
        switch (mode) {
            case 0:
                if (task.isSuccessful()) {
                    String idToken = ((TokenResult) task.getResult()).token;
                    SignInFragment owner = fragment;
                    // The user is read from the fragment's auth instance at completion time, not
                    // captured when the task started.
                    FirebaseUser user = owner.auth.f;
                    String uid, email, service, name;
                    // The photo Uri is parsed lazily from its string form
                    zzt info = ((zzx) user ).b;
                    String photo = info.d;
                    // The Uri is cached on the info object, so it is parsed at most once while the
                    // cached value stays null.
                    if (!TextUtils.isEmpty(photo) && info.e == null)
                    {
                        info.e = Uri.parse(photo);
                    }
                    Uri uri_photo = info.e;

                    // Without a photo, an empty string is sent rather than null.
                    String uri = "";
                    // The second parse mirrors the first and finds the cached Uri, so u is
                    // non-null here.
                    if (uri_photo != null) {
                        zzt info2 = ((zzx) user).b;
                        String photo2 = info2.d;
                        if (!TextUtils.isEmpty(photo2) && info2.e == null)
                        {
                            info2.e = Uri.parse(photo2);
                        }
                        Uri u = info2.e;
                        uri = u.toString();
                    }
                    // The fragment's activity is expected to be a ConfigurationActivity; any other
                    // host makes this cast throw.
                    ConfigurationActivity params = (ConfigurationActivity) owner.getActivity();
                    zzt info3 =  ((zzx) user).b;
                    email = info3.C;
                    service = info3.b;
                    uid = info3.a;
                    name = info3.c;

                    RestfulService restfulService = params.restfulService;
                    try {
                        HashMap<String, String> hashmap = new HashMap<>();

                        hashmap.put("email", email);
                        hashmap.put("providerID", service);
                        hashmap.put("uid", uid);
                        hashmap.put("name", name);
                        hashmap.put("token", idToken);
                        hashmap.put("photo", uri);

                        // The same values go both in the map and as separate arguments; the two
                        // must stay in step.
                        restfulService.restClient.saveLoggedInUsersData(
                                "users/saveloggedinusersdata",
                                hashmap,
                                email,
                                service,
                                uid,
                                name,
                                idToken,
                                uri)
                                .enqueue(new ServiceResponseCallback(restfulService, 1));
                    } catch (Exception exception) {
                        // Failures building or enqueueing the request are logged, never rethrown
                        // into the task callback.
                        CrashLogger logger = CrashLogger.getInstance();
                        com.google.android.gms.internal.ads.a_2.E(exception,
                                new StringBuilder("com.renlario.renlario.controllers.RestfulService: "), logger, exception);
                    }

                } else {
                    // A failed token fetch is ignored: no request is sent and nothing is shown.
                    task.getException();
                }

                break;

            default:
                task.isSuccessful();
                if (!task.isSuccessful()) {
                    task.getException();
                }

                break;
        }
    }

    /**
     * Instantiates a new instance of this class.
     */
    public SignInCompleteListener(SignInFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }


}
