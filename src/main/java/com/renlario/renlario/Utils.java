/*
 * Static helpers the screens call directly; none of them keeps state between calls. The image
 * format and the base URLs for logos, categories and messages are read from the app's private
 * preferences file, and each falls back to a built-in default when its key is unset. Image loading
 * goes through a Picasso instance and can be wrapped in a Firebase performance trace that is
 * stopped on both success and failure. jsonToMap and fromJson call each other to turn nested JSON
 * into plain maps and lists.
 */
package com.renlario.renlario;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Helpers shared by the screens: connectivity, image settings and loading, sizes and JSON.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Returns true only when there is an active network and it reports itself connected; with no
     * active network the info is null and the result is false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Each getter below opens the same private preferences file, so a value stored under its key
     * replaces the default on the very next call.
     */
    public static String getImageFormat(Context context) {
        return context.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE)
                .getString("property_images_format", "png");
    }

    public static String getOrganizationsLogoImageURL(Context context) {
        return context.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE)
                .getString("logo_img_url", "https://app.example/images/logos");
    }

    public static String getCategoriesImageURL(Context context) {
        return context.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE)
                .getString("category_img_url", "https://media.example/app/images/categories");
    }

    public static String getMessagesImageURL(Context context) {
        return context.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE)
                .getString("message_img_url", "https://app.example/portal/images/messages");
    }

    public static int dpToPxX(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by the horizontal dpi over the default density of 160 and rounds to the nearest
        // pixel: 10 dp at an xdpi of 320 gives 10 × 2 = 20 px.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Rounds value up to a multiple of base, so image sizes requested from the server fall on a
     * few steps. For example base 20 turns 65 into 80.
     */
    public static int roundingUpBy(float base, int value) {
        // Exact multiples stay unchanged: with base 20, a value of 60 gives ceil(3.0) × 20 = 60,
        // and 0 stays 0.
        return (int) (Math.ceil(value / base) * base);
    }

    /**
     * Loads url into imageView. A placeholder of -1 means none. With analytics on, the load is
     * timed with a "Get_Image" performance trace.
     */
    public static void loadImage(Picasso picasso, String url, int placeholderResId, ImageView imageView, boolean analytics) {
        RequestCreator request = picasso.load(url);
        // Any value other than -1 is passed on as a drawable resource id.
        if (placeholderResId != -1) {
            request.placeholder(placeholderResId);
        }
        if (!analytics) {
            request.into(imageView);
            return;
        }
        // The trace starts before into() so that it covers the whole load.
        final Trace trace = FirebasePerformance.getInstance().newTrace("Get_Image");
        trace.start();
        // Attribute values are limited to 100 characters.
        trace.putAttribute("url", url.length() > 100 ? url.substring(0, 100) : url);
        // Both callbacks stop the trace, so a failed load still ends it.
        request.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                trace.stop();
            }

            @Override
            public void onError(Exception e) {
                trace.stop();
            }
        });
    }

    /**
     * A bundled resource is loaded with no placeholder and no trace.
     */
    public static void loadImage(Picasso picasso, int resId, ImageView imageView) {
        picasso.load(resId).into(imageView);
    }

    public static Picasso buildPicasso(Context context) {
        // Each call builds a separate instance with the builder's default settings.
        return new Picasso.Builder(context).build();
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }

    public static boolean isPdf(String fileName) {
        // The test is case-sensitive, so "report.PDF" gives false.
        return fileName.endsWith(".pdf");
    }

    /**
     * Keys are visited in the order json.keys() yields them, and each value is converted through
     * fromJson.
     */
    public static HashMap<String, Object> jsonToMap(JSONObject json) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, fromJson(json.get(key)));
        }
        return map;
    }

    /**
     * Objects become HashMaps and arrays become Lists, recursively, so {"a":[1,{"b":2}]} turns
     * into a map from a to a list holding 1 and a map from b to 2.
     */
    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return jsonToMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        // Strings, numbers, booleans and JSONObject.NULL are returned as they are.
        return value;
    }
}
