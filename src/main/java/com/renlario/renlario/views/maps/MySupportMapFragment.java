package com.renlario.renlario.views.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment whose view sits inside a TouchableWrapper, so the hosting screen learns when the
 * user moves the map.
 */
public class MySupportMapFragment extends SupportMapFragment {

    /**
     * Null until onCreateView runs, so the interaction listener can only be set after the view
     * exists.
     */
    public TouchableWrapper mTouchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, parent, savedInstanceState);
        // The wrapper becomes the fragment's root view, so every map touch passes through its
        // dispatchTouchEvent.
        mTouchView = new TouchableWrapper(getActivity());
        mTouchView.addView(mapView);
        return mTouchView;
    }
}
