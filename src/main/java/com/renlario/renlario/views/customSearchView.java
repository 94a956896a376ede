package com.renlario.renlario.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

/**
 * SearchView that also submits an empty query: the screens search around the user's location
 * when the search text is empty, which SearchView itself never submits.
 */
public class customSearchView extends SearchView {

    public customSearchView(Context context) {
        super(context);
    }

    public customSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public customSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnQueryTextListener(final OnQueryTextListener listener) {
        // The parent's listener is set first. The editor listener below then replaces any editor
        // action listener already on the text field.
        super.setOnQueryTextListener(listener);
        // Each call registers the editor listener again, so it always calls the newest listener.
        SearchAutoComplete searchText = findViewById(androidx.appcompat.R.id.search_src_text);
        // The keyboard's search action hands the text, empty or not, to the listener.
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // With a null listener the search action still counts as handled, but nothing is
                // submitted.
                if (listener != null) {
                    listener.onQueryTextSubmit(getQuery().toString());
                }
                // Returning true handles every action id, so the keyboard's default action never
                // runs.
                return true;
            }
        });
    }
}
