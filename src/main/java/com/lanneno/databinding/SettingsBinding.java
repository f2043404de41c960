/*
 * Holds the six settings views that have ids as public final fields, set once by the constructor
 * that a subclass calls with views it has already found and cast. Nothing here looks up views or
 * changes them afterwards, so @NonNull holds only if the subclass passes non-null views.
 */
package com.lanneno.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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

    /**
     * The three ImageViews and the three LinearLayouts each share a type, so swapped arguments in
     * the subclass call still compile but bind one toggle or row to another's field.
     */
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
}
