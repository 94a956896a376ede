/*
 * Binds a list of Message objects to RecyclerView rows built from message_layout, each held by a
 * MessageViewHolder. A bind sets the row height and shows an image: a server image loaded through
 * Picasso for ordinary image names, or, for PDFs in the app's downloads folder, a PNG of the first
 * page that is rendered once and cached. It then fills the title, read state and an expiry label.
 * SettingsStore supplies the image URL, format and size, and a smaller measured size is written
 * back for later binds. loadFromCursor fills the list from database rows, and the mark methods
 * flip read flags and refresh rows. Most failures are logged to Crashlytics rather than thrown.
 */
package app.organizations;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlario.renlario.R;
import com.renlario.renlario.models.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.renlario.renlario.DateUtilities;
import com.renlario.renlario.Utils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.settings.PreferenceKeys;
import app.settings.SettingsStore;
import com.squareup.picasso.Picasso;
import androidx.core.content.ContextCompat;

public abstract class MessageListAdapter extends RecyclerView.Adapter {

    /**
     * Row count that loadFromCursor must exceed before it reads anything, so an empty cursor adds
     * no messages.
     */
    public static final int NONE = 0;

    public final List<Message> mMessages;
    public final Context mContext;
    public final MessageListener mListener;
    public final Picasso imageLoader;

    /**
     * Read once at construction, so a later change to the setting affects only adapters built
     * afterwards; passed to every server image load.
     */
    public final Boolean responseAnalyticsEnabled;
    public final SettingsStore preferences;

    /**
     * Shared by all rows and reassigned from the stored settings on each image bind, so these hold
     * the last size used rather than a per-row value; "500" is only the starting default.
     */
    public String imageWidth = "500";
    public String imageHeight = "500";

    public MessageListAdapter(Context context, List<Message> messages, MessageListener listener) {
        this.mContext = context;
        imageLoader = Picasso.get();
        preferences = new SettingsStore(context, FirebaseRemoteConfig.getInstance());

        responseAnalyticsEnabled = preferences.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);

        // A null list becomes an empty ArrayList, so mMessages is never null and getItemCount
        // returns 0 instead of failing.
        if (messages != null)
            this.mMessages = messages;
        else
            this.mMessages = new ArrayList<>();

        this.mListener = listener;
    }

    @Override
    public final int getItemCount() {
        return mMessages.size();
    }

    /**
     * Creates a ViewHolder for the RecyclerView
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every row uses the same layout and holder type; viewType is not consulted.
        View view = inflater.inflate(R.layout.message_layout, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * Initializes each message with it's data
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MessageViewHolder instances.
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        List<Message> messages = mMessages;
        Context context = mContext;
        SettingsStore preferences = this.preferences;

        // Any exception during binding is logged and swallowed, leaving whatever the recycled row
        // showed before in the views not yet updated.
        try {
            // View Holder
            viewHolder.messageServerId = messages.get(position).getServerID();
            viewHolder.position = position;

            // Components inside view holder
            ImageView imageView = viewHolder.imageView;
            TextView titleView = viewHolder.titleView;
            TextView endDateView = viewHolder.endDateView;
            RelativeLayout parentLayout = viewHolder.parentLayout;

            // Custom height layout
            int height = 200;
            if (position == 0) {
                // Taller view for the first message
                height = 300;
            }
            ViewGroup.LayoutParams layoutParams = parentLayout.getLayoutParams();
            // Converts dp to pixels for the current screen; at a density of 2.0 an ordinary 200 dp
            // row becomes 400 px and the first row 600 px.
            layoutParams.height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics()));
            parentLayout.setLayoutParams(layoutParams);

            // Click listener
            viewHolder.itemView.setOnClickListener(new androidx.appcompat.widget.c_2(13, MessageListAdapter.this, viewHolder));

            String imageUrl;
            String imageName = messages.get(position).getImageName();
            if(imageName != null && !imageName.isEmpty()){
                imageView.setVisibility(View.VISIBLE);
                // Only a name ending in ".pdf" takes the PDF branch; a name with no dot is treated
                // as an image.
                if (!imageName.endsWith(".pdf")) {
                    // Host URL and image format come from settings, falling back to the given
                    // defaults when unset.
                    imageUrl = preferences.getString("message_img_url", "https://images.messaging.example/app/images/messages");
                    String imageFormat = preferences.getString("property_images_format", "png");
                    float percentage = 100.0F;
                    try {
                        // The stored size can only shrink: a value is replaced only when the view
                        // has been measured (non-zero) and Utils.roundingUpBy on that dimension is
                        // below it. A non-numeric stored size makes Integer.valueOf throw into the
                        // catch below, and the request then uses the size strings as they stand.
                        imageWidth = SettingsStore.getString("property_messages_images_default_width", imageWidth);
                        imageHeight = SettingsStore.getString("property_messages_images_default_height", imageHeight);

                        if (imageView.getWidth() > 0 && Utils.roundingUpBy(percentage, imageView.getWidth()) < Integer.valueOf(imageWidth)) {
                            imageWidth = String.valueOf(Utils.roundingUpBy(percentage, imageView.getWidth()));
                            SettingsStore.preferencesEditor().putString("property_messages_images_default_width", imageWidth);
                        }
                        if (imageView.getHeight() > 0 && Utils.roundingUpBy(percentage, imageView.getHeight()) < Integer.valueOf(imageHeight)) {
                            imageHeight = String.valueOf(Utils.roundingUpBy(percentage, imageView.getHeight()));
                            SettingsStore.preferencesEditor().putString("property_messages_images_default_height", imageHeight);
                        }
                    }catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log("nf.c: " + e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    // The query carries the image name, the chosen width and height, the format
                    // and a fixed app id of 1.
                    Uri builtUri = Uri.parse(imageUrl).buildUpon()
                            .appendQueryParameter("name", imageName)
                            .appendQueryParameter("width", imageWidth)
                            .appendQueryParameter("height", imageHeight)
                            .appendQueryParameter("format", imageFormat)
                            .appendQueryParameter("x-kon-appid", String.valueOf(1))
                            .build();

                    Utils.loadImage(imageLoader, builtUri.toString(), R.drawable.absent, imageView, responseAnalyticsEnabled);

                } else {
                    try {
                        File file = null, pdfFile = null;
                        try {
                            // Getting downloads folder
                            File downloadsFolder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            // Without external storage the folder is null, both files stay null,
                            // and the placeholder PDF icon is shown further down.
                            if (downloadsFolder != null) {
                                // original pdf file
                                file = new File(downloadsFolder.getAbsolutePath() + "/" + imageName);
                                // image generated from pdf
                                pdfFile = new File(downloadsFolder.getAbsolutePath() + "/" + imageName + ".png");
                                // Rejects names that would resolve outside the downloads folder,
                                // such as ones containing "../"; a rejected name falls through to
                                // the placeholder icon.
                                if (!isInsideFolder(downloadsFolder, file) || !isInsideFolder(downloadsFolder, pdfFile)) {
                                    file = null;
                                    pdfFile = null;
                                }
                            }
                            Bitmap pdf;
                            // A PNG saved by an earlier render takes priority, so once a page has
                            // been cached later binds decode the PNG instead of opening the PDF.
                            if (pdfFile != null && pdfFile.exists()) {
                                pdf = BitmapFactory.decodeFile(pdfFile.getAbsolutePath());
                                imageView.setImageBitmap(pdf);
                            } else if (file != null && file.exists()) {
                                try {
                                    ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                                    PdfRenderer pdfRenderer = new PdfRenderer(fd);
                                    // Renders the first page
                                    PdfRenderer.Page rendererPage = pdfRenderer.openPage(0);
                                    int rendererPageWidth = imageView.getWidth();
                                    int rendererPageHeight = imageView.getHeight();
                                    // Checks if width and height are > 0
                                    if (rendererPageWidth > 0 && rendererPageHeight > 0) {
                                        pdf = Bitmap.createBitmap(rendererPageWidth,
                                                rendererPageHeight, Bitmap.Config.ARGB_8888);
                                        rendererPage.render(pdf, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                    } else {
                                        // Uses placeholder image otherwise
                                        pdf = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pdf);
                                    }
                                    imageView.setImageBitmap(pdf);
                                    if (rendererPageWidth > 0 && rendererPageHeight > 0) {
                                        // Saved as PNG at quality 100 next to the PDF under the
                                        // name plus ".png", the file the cache check above looks
                                        // for.
                                        FileOutputStream out = new FileOutputStream(pdfFile);
                                        pdf.compress(Bitmap.CompressFormat.PNG, 100, out);
                                        out.close();
                                    }
                                    rendererPage.close();
                                    pdfRenderer.close();
                                    fd.close();
                                } catch (FileNotFoundException e) {
                                    FirebaseCrashlytics.getInstance().log("nf.c: " + e.getMessage());
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf));
                                    e.printStackTrace();
                                }
                            } else {
                                pdf = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pdf);
                                imageView.setImageBitmap(pdf);
                            }

                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().log("nf.c: " + e.getMessage());
                            FirebaseCrashlytics.getInstance().recordException(e);
                            imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf));
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log("nf.c: " + e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                        // Returning here skips the title, end date and typeface updates for this
                        // row.
                        return;
                    }
                }
            } else {
                // Without an image name the "absent" drawable is loaded in place of a server
                // image.
                Utils.loadImage(imageLoader, R.drawable.absent, imageView);
            }

            // Every path that reaches here leaves the image view visible, placeholders included.
            imageView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            // Setting the title
            titleView.setText(messages.get(position).getTitle());

            // Setting the end date
            endDateView.setText("");
            // The label was just cleared, so a recycled row cannot keep another message's date
            // text; color and weight are set only in the branches below.
            Date endDate = null;
            if (messages.get(position).getEndDate() != null) {
                endDate = messages.get(position).getEndDate();
            }
            if (endDate != null) {
                try {
                    endDateView.setVisibility(View.VISIBLE);
                    long daysLeft = DateUtilities.getDateDifferenceInDays(endDate);
                    // Negative days means expired (black, normal weight); 0 to 30 shows a relative
                    // span in the primary color and bold; over 30 hides the label. For example 12
                    // days shows a bold relative text and 45 days shows nothing.
                    if (daysLeft < 0) {
                        endDateView.setText(context.getString(R.string.expired_message));
                        endDateView.setTextColor(ContextCompat.getColor(context, R.color.black));
                        endDateView.setTypeface(null, 0);
                    } else if (daysLeft <= 30) {
                        endDateView.setText(DateUtilities.getRelativeTimeSpan(context, daysLeft));
                        endDateView.setTextColor(ContextCompat.getColor(context, R.color.primary));
                        endDateView.setTypeface(null, 1);
                    } else {
                        endDateView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("nf.c: " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else {
                endDateView.setVisibility(View.GONE);
            }

            // Bold message titles for messages not viewed
            titleView.setTypeface(null, messages.get(position).isReadFlag() ? 0 : 1);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("nf.c: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Compares canonical paths, which resolves ".." and symbolic links, and appends a separator to
     * the base so a sibling such as "Download2" does not pass as inside "Download". Throws
     * IOException if a path cannot be resolved, which the binding code catches.
     */
    private static boolean isInsideFolder(File folder, File candidate) throws IOException {
        String base = folder.getCanonicalPath();
        String path = candidate.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Returns false for an empty list; for a non-empty list an out-of-range position throws
     * IndexOutOfBoundsException, which is not caught here.
     */
    public final boolean isMessageRead(int pos){
        List<Message> mms = mMessages;
        if (!mms.isEmpty()) {
            return mms.get(pos).isReadFlag();
        }
        return false;
    }

    /**
     * Marks every message read and redraws all rows with one notifyDataSetChanged; an empty list
     * triggers no refresh.
     */
    public final void markAllRead(){
        List<Message> mms = mMessages;
        try {
            if (!mms.isEmpty()) {
                for (Message message : mms) {
                    message.setReadFlag(true);
                }
                // Refreshes all message views
                notifyDataSetChanged();
            }
        }catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("nf.c: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Only a change from unread to read calls notifyItemChanged, so repeated calls for the same
     * row redraw nothing; an invalid position is logged, not thrown.
     */
    public final void markRead(int pos){
        List<Message> mms = mMessages;
        try {
            if (!mms.isEmpty()) {
                if (!mms.get(pos).isReadFlag()) {
                    mms.get(pos).setReadFlag(true);
                    notifyItemChanged(pos);
                }
            }
        }catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("nf.c: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Appends one Message per cursor row to the existing list without clearing it, so loading
     * twice duplicates entries. It does not notify the adapter, so the caller must refresh the
     * view afterwards. Any exception stops the loop, and rows already added stay.
     */
    public final void loadFromCursor(Cursor cursor) {
        List<Message> messages = this.mMessages;
        try {
            if (cursor != null && cursor.getCount() > NONE) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Message message = new Message();
                    message.setServerID(cursor.getInt(cursor.getColumnIndex("server_message_id")));
                    // read_flg is an integer column; only 1 counts as read, any other value as
                    // unread.
                    message.setReadFlag((cursor.getInt(cursor.getColumnIndex("read_flg")) == 1));
                    message.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    message.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    String imageName = cursor.getString(cursor.getColumnIndex("image_name"));
                    /* Don't set image name if the string is empty or null */
                    if (imageName != null && !imageName.isEmpty()) {
                        message.setImageName(imageName);
                    }
                    try {
                        @SuppressLint("SimpleDateFormat")
                        DateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
                        String endDate = cursor.getString(cursor.getColumnIndex("end_date"));
                        if (endDate != null && !endDate.isEmpty()) {
                            message.setEndDate(f.parse(endDate));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    message.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    messages.add(message);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("nf.c: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
