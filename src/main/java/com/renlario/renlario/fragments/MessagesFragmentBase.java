package com.renlario.renlario.fragments;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.renlario.renlario.views.MessagesLoaded;

public class MessagesFragmentBase extends Fragment {

    OnFragmentCursorLoadedFinishListener onFragmentCursorLoadedFinishListener;

    // Container Activity must implement this interface
    public interface OnFragmentCursorLoadedFinishListener {
        /**
         * Called when a fragment's cursor load ends, so the activity can update that fragment's
         * empty or list view.
         */
        public void OnFragmentCursorLoadedFinish(MessagesLoaded messagesLoadedFragment);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception.
        onFragmentCursorLoadedFinishListener = (OnFragmentCursorLoadedFinishListener) activity;
    }
}
