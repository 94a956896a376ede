package app.data;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * This class defines the content provider contract.
 */
public abstract class ProviderContract implements BaseColumns {

    /** A content:// style uri to the authority for the provider */
    public static final Uri baseUri = Uri.parse("content://com.renlario.renlario");
}
