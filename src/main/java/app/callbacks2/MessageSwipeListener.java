/*
 * Moves a MessageDetailActivity to the next or previous message by replacing it with a new
 * instance. Touches on the view go to a GestureDetector built around a TouchImageGestureListener
 * that holds this object. Both moves try the activity's cursor first and then the app-wide
 * searchResults list. They write messageID and messagePosition into the activity's extras, start
 * the new instance, finish the current one and play a slide animation; nothing happens when
 * neither source has a neighbouring message.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.renlario.renlario.R;
import com.renlario.renlario.activities.MessageDetailActivity;
import com.renlario.renlario.applications.MyApplication;
import com.renlario.renlario.models.Message;

import java.util.List;

public final class MessageSwipeListener implements View.OnTouchListener {

    public final MessageDetailActivity activity;
    public final GestureDetector gestureDetector;

    public static final int DIRECTION_NONE = 0;

    public MessageSwipeListener(MessageDetailActivity messageDetailActivity, Context context) {

        this.activity = messageDetailActivity;
        this.gestureDetector = new GestureDetector(context, new TouchImageGestureListener(this));
    }


    /**
     * Advancing the cursor also moves its row, so the id is read from the row after the current
     * one and messagePosition grows by one.
     */
    public final void showNextMessage() {
        MessageDetailActivity activity = this.activity;

        boolean okToMove = false;
        if (activity.cursor != null) {
            if (activity.cursor.moveToNext()) {
                // cursor contains more messages
                okToMove = true;
                activity.extras.putInt("messageID", activity.cursor.getInt(activity.cursor.getColumnIndex("server_message_id")));
                activity.extras.putInt("messagePosition", ++activity.messagePosition);
            }
        }
        // Reached when there is no cursor or it has no further row. With five results and position
        // 3 the move goes to index 4; at position 4 nothing happens.
        if (!okToMove) {
            List<Message> messages = MyApplication.getInstance().searchResults;
            if ((messages.size() >= 2) && (activity.messagePosition < messages.size() - 1)) {
                // go to next message
                okToMove = true;
                activity.extras.putInt("messageID", messages.get(++activity.messagePosition).getServerID());
                activity.extras.putInt("messagePosition", activity.messagePosition);
            }
        }
        if (okToMove) {
            Intent intent = new Intent(activity.appContext, MessageDetailActivity.class);
            // Any other keys already in activity.extras are carried to the new instance as well.
            intent.putExtras(activity.extras);
            activity.startActivity(intent);
            activity.finish();
            // Called right after startActivity and finish so the slide replaces the default
            // transition for this switch.
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    /**
     * Works from the cursor when it has more than 2 rows, or exactly 2 rows with a position above
     * 0. The cursor holds only the rows around the current message, so its first row is the
     * previous message; the position is lowered by one.
     */
    public final void showPreviousMessage() {
        MessageDetailActivity activity = this.activity;

        Intent intent = new Intent(activity.appContext, MessageDetailActivity.class);
        boolean okToMove = false;
        if (activity.cursor != null && ((activity.cursor.getCount() > 2) || (activity.cursor.getCount() == 2 && activity.messagePosition > 0))) {
            // cursor contains more messages
            okToMove = true;
            activity.cursor.moveToFirst();
            activity.extras.putInt("messageID", activity.cursor.getInt(activity.cursor.getColumnIndex("server_message_id")));
            activity.extras.putInt("messagePosition", --activity.messagePosition);
        } else {
            List<Message> messages = MyApplication.getInstance().searchResults;
            // With position 0 nothing happens; with position 2 the new instance shows index 1 of
            // searchResults.
            if (messages.size() >= 2 && activity.messagePosition > 0) {
                // go to previous message
                okToMove = true;
                activity.extras.putInt("messageID", messages.get(--activity.messagePosition).getServerID());
                activity.extras.putInt("messagePosition", activity.messagePosition);
            }
        }
        if (okToMove) {
            intent.putExtras(activity.extras);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    /**
     * Returns whether the detector consumed the event, which onTouch hands back to the view.
     */
    public final boolean handleTouch(View view, MotionEvent motionEvent) { return (this.gestureDetector.onTouchEvent(motionEvent)); }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) { return handleTouch(view, motionEvent); }

}
