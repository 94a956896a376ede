/*
 * Adapts a Retrofit callback so that a successful response body reaches onSuccess on an AsyncTask
 * background thread, while error statuses and transport failures reach onError. A status field
 * shared by the outer callback and its inner task moves from INITIATED to PROGRESS when the task
 * starts, and then to ENDED when it finishes. It moves to ERROR on a failure, or to CANCELLED
 * through cancelTask. Each callback owns one task, so it can deliver only one successful response.
 */
package com.renlario.renlario.controllers;

import android.os.AsyncTask;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class RestfulCallback<T> implements Callback<T> {

    protected static final String TAG = RestfulCallback.class.getName();

    protected final Date started;

    protected RestfulStatus status;

    /**
     * Created once per callback, and an AsyncTask can execute only once, so this callback cannot
     * be reused for a second call.
     */
    protected RestfulCallback<T>.PostReceiveDataOperation currentTask = new PostReceiveDataOperation();

    public RestfulCallback() {
        this.started = new Date();
        this.status = RestfulStatus.INITIATED;
    }

    private class PostReceiveDataOperation extends AsyncTask<Object, Void, String> {

        @Override
        protected String doInBackground(Object... o) {
            if (!isCancelled()) {
                // Runs on the background thread, so onSuccess must not touch views directly; the
                // date passed is when this callback was constructed, not when the response
                // arrived.
                RestfulCallback.this.onSuccess((T) o[0], (Response) o[1], started);
            }
            return "executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Android skips onPostExecute for a cancelled task, so a callback cancelled mid-run
            // stays CANCELLED instead of becoming ENDED.
            RestfulCallback.this.status = RestfulStatus.ENDED;
            postExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so preExecute sees PROGRESS already
            // set.
            RestfulCallback.this.status = RestfulStatus.PROGRESS;
            preExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {}
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A cancelled callback drops the response entirely, so neither onSuccess nor postExecute
        // is called. An error status such as 404 or 500 goes to onError like a failed call.
        if (this.status != RestfulStatus.CANCELLED) {
            if (response.isSuccessful()) {
                currentTask.execute(response.body(), response);
            } else {
                onFailure(call, new HttpException(response));
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        // Marks ERROR before notifying, so a later cancelTask from inside onError does nothing.
        this.status = RestfulStatus.ERROR;
        onError(throwable);
    }

    public void preExecute() {}

    public void postExecute(String result) {}

    public abstract void onSuccess(T object, Response response, Date date);

    public abstract void onError(Throwable throwable);

    public abstract void onError(Error error);

    public boolean isCancelled() {
        return (this.status == RestfulStatus.CANCELLED);
    }

    public void cancelTask() {

        // Only a callback still INITIATED or PROGRESS is cancelled, so onCancel fires at most
        // once; cancel(false) lets an onSuccess already running finish rather than interrupting
        // it.
        if (this.status != RestfulStatus.ENDED && this.status != RestfulStatus.ERROR && this.status != RestfulStatus.CANCELLED) {
            this.status = RestfulStatus.CANCELLED;
            currentTask.cancel(false);
            onCancel(this.started);
        }
    }

    public void onCancel(Date date ) {
    }
}
