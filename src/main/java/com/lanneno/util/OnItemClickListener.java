package com.lanneno.util;

import android.view.View;

/**
 * A click listener for a list row or one of its views that remembers the row's position and hands
 * both on to the screen's callback.
 */
public class OnItemClickListener implements View.OnClickListener {
    private final int position;
    private final OnItemClickCallback callback;

    public OnItemClickListener(int position, OnItemClickCallback callback) {
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClicked(view, position);
    }

    public interface OnItemClickCallback {
        void onItemClicked(View view, int position);
    }
}
