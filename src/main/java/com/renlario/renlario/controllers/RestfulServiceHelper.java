/*
 * Reads every message whose sync-operation column equals PENDING through the app's content
 * resolver and turns each row into a MessageInfo. Each MessageInfo holds the server id, the read
 * count and the read dates. The list follows cursor order and is empty when nothing is pending.
 */
package com.renlario.renlario.controllers;

import android.content.Context;
import android.database.Cursor;

import app.data.MessageContract;
import com.renlario.renlario.models.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class RestfulServiceHelper {

    public static final String TAG = RestfulServiceHelper.class.getName();

    private Context mContext;

    public RestfulServiceHelper(Context context){
        this.mContext = context;
    }

    public List<MessageInfo> getMessagesToSync(){
        List<MessageInfo> messagesList = new ArrayList<MessageInfo>();
        MessageInfo messageInfo;
        // A null projection returns all columns; the single selection argument binds "PENDING" to
        // the placeholder in the where clause.
        Cursor cursor = mContext.getContentResolver().query(MessageContract.messagesUri,
                null, MessageContract.syncOperationColumn + " = ?",
                new String[] { "PENDING" },
                null);
        
        while (cursor.moveToNext()) {
            long serverMessageId = cursor.getLong(cursor.getColumnIndex(MessageContract.serverIdColumn));
            long numReads = cursor.getLong(cursor.getColumnIndex(MessageContract.numReadsColumn));
            String lastReadDate = cursor.getString(cursor.getColumnIndex(MessageContract.lastReadDateColumn));
            // The constructor below takes the last read date before the first read date, so keep
            // this argument order when editing.
            String firstReadDate = cursor.getString(cursor.getColumnIndex(MessageContract.readDateColumn));
            messageInfo = new MessageInfo(serverMessageId, numReads, lastReadDate, firstReadDate);
            messagesList.add(messageInfo);
        }
        cursor.close();
        return messagesList;
    }
}
