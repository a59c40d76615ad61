/*
 * Base for the app's fragments. onCreateView inflates getLayoutId() without attaching it to the
 * container. onViewCreated binds ButterKnife views to that fresh view, then calls init and
 * loadData in that order, so state is set up before any data is requested. onDestroyView releases
 * the binding. Subclasses also answer LoadSir reload taps through onReload; loadService is
 * declared for them but never assigned here.
 */
package com.tg.mixiang.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;

public abstract class BaseFragment extends Fragment implements Callback.OnReloadListener {
    protected final String TAG = getClass().getSimpleName();
    protected LoadService loadService;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        init(savedInstanceState);
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onViewCreated having run, since unbinder is only assigned there.
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void loadData();

    @Override
    public abstract void onReload(View v);
}
