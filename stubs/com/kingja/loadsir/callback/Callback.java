package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for LoadSir's Callback (the library is not served as a plain jar): one state of a
 * page (loading, empty, error ...) with its layout.
 */
public abstract class Callback {
    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    /**
     * Called on a tap on this state's view; true when the state takes the tap itself, false to
     * reload.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** A new view of this state in parent; a tap on it reloads unless the state takes it. */
    public View createView(ViewGroup parent, OnReloadListener listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(v.getContext(), v)) {
                listener.onReload(v);
            }
        });
        return view;
    }
}
