/*
 * Shows Message items as cards in a RecyclerView, each with a title, a preview image and an
 * optional end-date label. Messages arrive as a list that replaces or extends the current one, or
 * are read row by row from a database Cursor, and that one list backs getItemCount and every bind.
 * Binding picks the preview: for a PDF, its first page rendered once and cached as a PNG beside
 * it, otherwise a server image URL loaded through Picasso. Read state lives on each Message, and
 * marking it redraws the row so the title changes from bold to normal. A click goes first to the
 * subclass through messageClicked and then to the listener.
 */
package com.renlario.renlario.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.settings.PreferenceKeys;
import app.settings.SettingsStore;
import com.renlario.renlario.DateUtilities;
import com.renlario.renlario.R;
import com.renlario.renlario.Utils;
import com.renlario.renlario.models.Message;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings({"deprecation", "SameParameterValue","unused"})
public abstract class AllMessagesOrganizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Used as the prefix of every Crashlytics log line and as the Logcat tag.
    private static final String TAG = AllMessagesOrganizationAdapter.class.getName();

    // Held by reference, not copied, so changes the caller makes to a list passed in show up on
    // the next bind.
    private List<Message> messagesList;
    private Picasso picasso;
    // Sent as the width and height query parameters of every image URL; nothing in this class
    // changes them.
    private String width = "500";
    private String height = "500";
    private final Context context;
    private final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    private SettingsStore configurationApp;
    // Read once in the constructor and passed to every URL image load.
    private Boolean withAnalytics;
    private final MessagesListAdapterListener listener;

    // A null data list becomes an empty ArrayList, so getItemCount and the mark methods work
    // before any data arrives.
    public AllMessagesOrganizationAdapter(Context context, List<Message> data, MessagesListAdapterListener listener) {
        this.context = context;
        this.picasso = Picasso.get();
        this.configurationApp = new SettingsStore(context, mFirebaseRemoteConfig);

        withAnalytics = configurationApp.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);
        if (data != null) {
            messagesList = data;
        } else {
            messagesList = new ArrayList<>();
        }
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; every viewType gets
        // the same layout.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_layout, parent, false);

        return new MessageViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a MessageViewHolder for every
        // viewType.
        onBindViewHolder ((MessageViewHolder)holder, position);
    }

    // Swaps in the caller's list by reference and redraws every row.
    public void refreshList(List<Message> data) {
        messagesList = data;
        notifyDataSetChanged();
    }

    // Appends into the current list in place, so if that list came from the caller, the caller's
    // list grows too.
    public void addList(List<Message> data) {
        messagesList.addAll(data);
        notifyDataSetChanged();
    }



    // Fills a holder from the message at position; the whole body sits in a try, so any exception
    // is logged to Crashlytics and the row keeps whatever it last showed.
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {
        try {
            // The click listener reads these holder fields when clicked, so they are set before it
            // is attached.
            holder.messageID = messagesList.get(position).getServerID();

            holder.position = position;
            ViewGroup.LayoutParams layoutParams = holder.parentLayout.getLayoutParams();
            // The first row is 300dp tall and the others 200dp, converted to pixels by display
            // density; at density 2.0, row 0 is 600px and the rest 400px.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (holder.position == 0 ? 300 : 200), context.getResources().getDisplayMetrics());
            layoutParams.height = px;
            holder.parentLayout.setLayoutParams(layoutParams);

            // A new listener is set on each bind and replaces the last one, so a recycled view
            // reports its current item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Log.d(TAG, "onItemClicked holder.messageID" + holder.messageID + " holder.position: " + holder.position);
                    messageClicked(holder.messageID, holder.position);
                    listener.onItemClicked(holder.position);
                }
            });

            final String nameFile = messagesList.get(position).getImageName();

            if (nameFile != null && !nameFile.isEmpty()) {
                holder.imageView.setVisibility(View.VISIBLE);
                // Only the part after the last dot decides the branch; a name with no dot is
                // treated as an image.
                if (nameFile.endsWith(".pdf")) {
                    try {
                        File file = null;
                        File fileImage = null;
                        // This app-specific Downloads directory can be null when external storage
                        // is unavailable; then both files stay null and the fallback icon branch
                        // runs.
                        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        if (dir != null) {
                            file = new File(dir.getAbsolutePath() + "/" + nameFile);
                            // The cache name is the PDF name plus ".png", so "report.pdf" is
                            // cached as "report.pdf.png" in the same directory.
                            fileImage = new File(dir.getAbsolutePath() + "/" + nameFile + ".png");
                        }
                        // A cached preview is used first, so the PDF is rendered only while no PNG
                        // exists for it.
                        if (fileImage != null && fileImage.exists()) {
                            final Bitmap bitmap = BitmapFactory.decodeFile(fileImage.getAbsolutePath());
                            holder.imageView.setImageBitmap(bitmap);

                        } else if (file != null && file.exists()) {

                            // PdfRenderer exists only from API 21; below that, this branch sets no
                            // image.
                            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                try {
                                    ParcelFileDescriptor fileDescriptor =
                                            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

                                    PdfRenderer renderer = new PdfRenderer(fileDescriptor);

                                    final Bitmap bitmap;

                                    // Only the first page is rendered as a preview
                                    PdfRenderer.Page page = renderer.openPage(0);

                                    // The view has a size only after layout; a bind before layout
                                    // sees 0 and shows the icon, and a view of 360x400px gets a
                                    // 360x400 page bitmap.
                                    if (holder.imageView.getWidth() > 0 && holder.imageView.getHeight() > 0) {
                                        bitmap = Bitmap.createBitmap(holder.imageView.getWidth(), holder.imageView.getHeight(), Bitmap.Config.ARGB_8888);

                                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                        // Cache the preview next to the PDF for later binds
                                        FileOutputStream out = new FileOutputStream(dir.getAbsolutePath() + "/" + nameFile + ".png");
                                        // PNG is lossless, so the quality value of 100 has no
                                        // effect on the output.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                        out.close();
                                    } else {
                                        bitmap = BitmapFactory.decodeResource(context.getResources(),
                                                R.drawable.pdf);
                                    }
                                    // The page is closed before the renderer and the renderer
                                    // before the descriptor, the reverse of the order they were
                                    // opened.
                                    page.close();
                                    renderer.close();
                                    fileDescriptor.close();
                                    // Only a rendered first page is cached; the fallback icon is
                                    // shown but not saved, so a later bind renders the page.
                                    holder.imageView.setImageBitmap(bitmap);
                                } catch (FileNotFoundException e) {
                                    // Only FileNotFoundException is caught here; other errors,
                                    // such as from an unreadable PDF, reach the outer catch, which
                                    // also shows the icon.
                                    FirebaseCrashlytics.getInstance().log(TAG + ": " + e.getMessage());
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                                            R.drawable.pdf);
                                    holder.imageView.setImageBitmap(bitmap);
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                                    R.drawable.pdf);
                            holder.imageView.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log(TAG + ": " + e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.pdf);
                        holder.imageView.setImageBitmap(bitmap);
                    }
                } else {
                    // The URL prefix and image format come from SettingsStore with built-in
                    // defaults; the message's image name, 500, 500 and the format are appended as
                    // query parameters.
                    final String urlPreFixImagesMessage = configurationApp.getString("message_img_url", "https://app.example/portal/images/messages");

                    //format images
                    final String formatImages = configurationApp.getString("property_images_format", "png");
                    String imageUrl =
                            Uri.parse(urlPreFixImagesMessage)
                                    .buildUpon()
                                    .appendQueryParameter("name", nameFile)
                                    .appendQueryParameter("width", width)
                                    .appendQueryParameter("height", height)
                                    .appendQueryParameter("format", formatImages)
                                    .appendQueryParameter("x-kon-appid", String.valueOf(1))
                                    .build().toString();

                    // Utils.loadImage gets the Picasso instance, the built URL, the absent
                    // drawable, the target view and the analytics flag.
                    Utils.loadImage(picasso, imageUrl, R.drawable.absent, holder.imageView, withAnalytics);
                }
            } else {
                // Without an image name, the absent drawable is loaded into the view.
                Utils.loadImage(picasso, R.drawable.absent, holder.imageView);
            }

            holder.imageView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            // The title is set on every bind, replacing text left by an earlier item in a recycled
            // view.
            holder.titleView.setText(messagesList.get(position).getTitle());

            //check end date for message
            holder.endDateView.setText("");
            // Stays null when the message has no end date, which hides the label.
            Date endDate = null;
            if (messagesList.get(position).getEndDate() != null) {
                endDate = messagesList.get(position).getEndDate();
            }
            if (endDate != null) {
                try {
                    holder.endDateView.setVisibility(View.VISIBLE);
                    // The branches below use the day count from DateUtilities: below 0 shows the
                    // expired text in black, 0 to 30 shows a relative span in bold primary color
                    // (12 is shown), and above 30 hides the label (45 is hidden); each visible
                    // branch sets its own color and typeface because recycled views keep the last
                    // style.
                    long dateDifference = DateUtilities.getDateDifferenceInDays(endDate);

                    if (dateDifference < 0) {
                        holder.endDateView.setText(context.getString(R.string.expired_message));
                        holder.endDateView.setTextColor(ContextCompat.getColor(context, R.color.black));
                        holder.endDateView.setTypeface(null, Typeface.NORMAL);
                    } else if (dateDifference <= 30) {
                        holder.endDateView.setText(DateUtilities.getRelativeTimeSpan(context, dateDifference));
                        holder.endDateView.setTextColor(ContextCompat.getColor(context, R.color.primary));
                        holder.endDateView.setTypeface(null, Typeface.BOLD);
                    } else {
                        holder.endDateView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A failure here only affects the label; the read-state styling below still
                    // runs.
                    FirebaseCrashlytics.getInstance().log(TAG + ": " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.e(TAG, "Exception", e);
                }
            } else {
                holder.endDateView.setVisibility(View.GONE);
            }

            // Both branches set the typeface, so a recycled view never keeps bold from an unread
            // item.
            if (!messagesList.get(position).isReadFlag()) {
                holder.titleView.setTypeface(null, Typeface.BOLD);
            } else {
                holder.titleView.setTypeface(null, Typeface.NORMAL);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the backing list, which reflects refreshList, addList and the cursor load.
        return messagesList.size();
    }

    // Resets the holder's title and end-date text to empty and color to black, and sets the image
    // to CENTER_INSIDE without adjusted bounds.
    private void restartViewHolderUI (final MessageViewHolder holder) {
        holder.endDateView.setText("");
        holder.endDateView.setTextColor(ContextCompat.getColor(context, R.color.black));
        holder.imageView.setAdjustViewBounds(false);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.titleView.setText("");
        holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.black));
    }


    // Only an unread message is changed and redrawn, so repeat calls cause no redraw; a position
    // out of range on a non-empty list throws inside the try and is logged.
    public void markReadMessage(int position) {
        try {
            if (!messagesList.isEmpty()) {
                if (!messagesList.get(position).isReadFlag()) {
                    messagesList.get(position).setReadFlag(true);
                    notifyItemChanged(position);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }
    }

    // Sets every flag first, then redraws all rows once; an empty list causes no redraw.
    public void markAllMessagesRead() {
        try {
            if (!messagesList.isEmpty()) {
                for (Message msg : messagesList) {
                    msg.setReadFlag(true);
                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }
    }

    // An empty list returns false without indexing; on a non-empty list, a position out of range
    // throws, and nothing here catches it.
    public boolean isReadMessage(int position) {
        if (!messagesList.isEmpty()) {
            if (messagesList.get(position).isReadFlag()) {
                return true;
            }
        }
        return false;
    }


    // Appends one Message per row to the current list; it does not clear the list, notify the
    // adapter or close the cursor, and it leaves the cursor after the last row.
    public void refreshList(final Cursor cursor) {
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Message msg = new Message();
                    msg.setServerID(cursor.getInt(cursor.getColumnIndex("server_message_id")));
                    int read = cursor.getInt(cursor.getColumnIndex("read_flg"));
                    // Only 1 counts as read; 0 or any other value leaves the message unread.
                    boolean readFlag = read == 1;
                    msg.setReadFlag(readFlag);
                    msg.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    msg.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    final String nameFile = cursor.getString(cursor.getColumnIndex("image_name"));
                    if (nameFile != null && !nameFile.isEmpty()) {
                        msg.setImageName(nameFile);
                    }
                    try {
                        // Expects a timestamp with milliseconds and a numeric zone offset, parsed
                        // in the default locale; a value that fails to parse leaves the end date
                        // unset, and the row is still added.
                        DateFormat dateFormatISO8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
                        String endDate = cursor.getString(cursor.getColumnIndex("end_date"));
                        if (endDate != null && !endDate.isEmpty()) {
                            msg.setEndDate(dateFormatISO8601.parse(endDate));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    msg.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    messagesList.add(msg);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            // Any other exception ends the loop, and rows already added stay in the list.
            FirebaseCrashlytics.getInstance().log(TAG + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }

    }

    // The subclass hook, called with the message's server id and row position before the listener
    // is notified.
    public abstract void messageClicked(int othersMsgId, int position);

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public TextView endDateView;
        public RelativeLayout parentLayout;
        /**
         * Both fields are rewritten on each bind and read by the click listener.
         */
        public int messageID;
        public int position;

        public MessageViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.message_title);
            imageView = view.findViewById(R.id.message_image);
            endDateView = view.findViewById(R.id.message_end_date);
            parentLayout = view.findViewById(R.id.message_parent_layout);
        }

    }

    // Receives only the clicked row position, after messageClicked has run.
    public interface MessagesListAdapterListener {
        void onItemClicked(int position);
    }

}
