package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

/**
 * Typed holder for the views of the settings layout that have ids.
 */
public abstract class SettingsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBtnNotification;

    @NonNull
    public final ImageView ivBtnSound;

    @NonNull
    public final ImageView ivBtnVibration;

    @NonNull
    public final LinearLayout llAppInfo;

    @NonNull
    public final LinearLayout llPrivacy;

    @NonNull
    public final LinearLayout llTermsCondition;

    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBtnNotification, ImageView ivBtnSound, ImageView ivBtnVibration,
            LinearLayout llAppInfo, LinearLayout llPrivacy, LinearLayout llTermsCondition) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBtnNotification = ivBtnNotification;
        this.ivBtnSound = ivBtnSound;
        this.ivBtnVibration = ivBtnVibration;
        this.llAppInfo = llAppInfo;
        this.llPrivacy = llPrivacy;
        this.llTermsCondition = llTermsCondition;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.settings, root,
                attachToRoot, component);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.settings, null, false,
                component);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated settings layout.
        return (SettingsBinding) bind(component, view, R.layout.settings);
    }
}
