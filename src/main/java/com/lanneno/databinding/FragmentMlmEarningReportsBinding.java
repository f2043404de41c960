/*
 * Keeps the views of the earning report screen: a wallet TextView and seven level sections, each a
 * LinearLayout paired with the RecyclerView that shares its number. All are final and set once by
 * the constructor, which the Impl feeds from its mapped slots.
 */
package com.lanneno.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed holder for the views of the fragment_mlm_earning_reports layout that have ids.
 */
public abstract class FragmentMlmEarningReportsBinding extends ViewDataBinding {
    /**
     * levelLayoutN and rvMlmLevelN belong to the same level N, from 1 to 7.
     */
    @NonNull
    public final LinearLayout levelLayout1;

    @NonNull
    public final LinearLayout levelLayout2;

    @NonNull
    public final LinearLayout levelLayout3;

    @NonNull
    public final LinearLayout levelLayout4;

    @NonNull
    public final LinearLayout levelLayout5;

    @NonNull
    public final LinearLayout levelLayout6;

    @NonNull
    public final LinearLayout levelLayout7;

    @NonNull
    public final RecyclerView rvMlmLevel1;

    @NonNull
    public final RecyclerView rvMlmLevel2;

    @NonNull
    public final RecyclerView rvMlmLevel3;

    @NonNull
    public final RecyclerView rvMlmLevel4;

    @NonNull
    public final RecyclerView rvMlmLevel5;

    @NonNull
    public final RecyclerView rvMlmLevel6;

    @NonNull
    public final RecyclerView rvMlmLevel7;

    /**
     * Slot 1 in layout order, yet passed last because parameters are alphabetical by field name.
     */
    @NonNull
    public final TextView tvWallet;

    /**
     * Layout slots interleave the levels: level N's layout is slot 2N and its list slot 2N+1, so
     * for level 3 the Impl passes slot 6 as levelLayout3 and slot 7 as rvMlmLevel3. Alphabetical
     * order puts all seven layouts before the seven lists.
     */
    protected FragmentMlmEarningReportsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout levelLayout1, LinearLayout levelLayout2,
            LinearLayout levelLayout3, LinearLayout levelLayout4, LinearLayout levelLayout5,
            LinearLayout levelLayout6, LinearLayout levelLayout7, RecyclerView rvMlmLevel1,
            RecyclerView rvMlmLevel2, RecyclerView rvMlmLevel3, RecyclerView rvMlmLevel4,
            RecyclerView rvMlmLevel5, RecyclerView rvMlmLevel6, RecyclerView rvMlmLevel7,
            TextView tvWallet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelLayout1 = levelLayout1;
        this.levelLayout2 = levelLayout2;
        this.levelLayout3 = levelLayout3;
        this.levelLayout4 = levelLayout4;
        this.levelLayout5 = levelLayout5;
        this.levelLayout6 = levelLayout6;
        this.levelLayout7 = levelLayout7;
        this.rvMlmLevel1 = rvMlmLevel1;
        this.rvMlmLevel2 = rvMlmLevel2;
        this.rvMlmLevel3 = rvMlmLevel3;
        this.rvMlmLevel4 = rvMlmLevel4;
        this.rvMlmLevel5 = rvMlmLevel5;
        this.rvMlmLevel6 = rvMlmLevel6;
        this.rvMlmLevel7 = rvMlmLevel7;
        this.tvWallet = tvWallet;
    }
}
