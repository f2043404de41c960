/*
 * Shows a weekly earning report split into seven collapsible levels, each a RecyclerView filled
 * from one array of a server reply. Once the view exists, onViewCreated sets up the session
 * helpers and the toolbar, then calls initView. initView gives each list a vertical layout
 * manager, makes each level header toggle its list, and finally calls callTaskForWeeklyEarning to
 * start the request. The onTaskCompleted callback parses the reply's "result" object into seven
 * EarningDTO lists, attaches an adapter to each, and writes the weekly total into tvWallet. The
 * options menu shows a cart badge whose click opens the cart screen.
 */
package com.lanneno.customer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.adepter.WeeklyEarningAdapter;
import com.lanneno.databinding.FragmentMlmEarningReportsBinding;
import com.lanneno.dto.EarningDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Levels follow one naming pattern for N from 1 to 7: header levelLayoutN, list rvMlmLevelN, data
 * mlm_level_listN and adapter weeklyEarningAdapterN. Implementing OnClickListener lets all seven
 * headers share the single onClick below.
 */
public class MLMEarningReportFragment extends Fragment implements View.OnClickListener,AppConstants {
    /**
     * Set in onViewCreated from getActivity, so it is null before then. initView, the network
     * call, the callback and initToolbar all use it and depend on that method having run first.
     */
    Context cxt;
    FragmentMlmEarningReportsBinding binding;
    AppSession appSession;
    TextView textView2;
    private MenuItem item1, mFilterAction, mFilterAction2;
    Utilities utilities;
    LinearLayoutManager manager1,manager2,manager3,manager4,manager5,manager6,manager7;
    /**
     * Each list starts empty and is replaced whole by the Gson result in onTaskCompleted, not
     * appended to. Until a reply arrives, no adapter is attached, so every level shows nothing.
     */
    ArrayList<EarningDTO> mlm_level_list1 = new ArrayList<EarningDTO>();
    ArrayList<EarningDTO> mlm_level_list2 = new ArrayList<EarningDTO>();
    ArrayList<EarningDTO> mlm_level_list3 = new ArrayList<EarningDTO>();
    ArrayList<EarningDTO> mlm_level_list4 = new ArrayList<EarningDTO>();
    ArrayList<EarningDTO> mlm_level_list5 = new ArrayList<EarningDTO>();
    ArrayList<EarningDTO> mlm_level_list6 = new ArrayList<EarningDTO>();
    ArrayList<EarningDTO> mlm_level_list7 = new ArrayList<EarningDTO>();
    WeeklyEarningAdapter weeklyEarningAdapter1, weeklyEarningAdapter2, weeklyEarningAdapter3, weeklyEarningAdapter4, weeklyEarningAdapter5, weeklyEarningAdapter6, weeklyEarningAdapter7;
    /**
     * Inflates through DataBindingUtil so later code reaches views as binding fields. binding is
     * set only here, so every use of it must come after this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_mlm_earning_reports, container, false);

        return binding.getRoot();
    }

    /**
     * cxt must be set before AppSession and Utilities are built from it. setHasOptionsMenu(true)
     * is what makes onCreateOptionsMenu get called for this fragment, and initView runs last
     * because it starts the request that needs the session.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        cxt = getActivity();
        appSession=new AppSession(cxt);
        utilities=Utilities.getInstance(cxt);
        setHasOptionsMenu(true);
        initToolbar();
        initView();
    }
    /**
     * Each RecyclerView gets its own LinearLayoutManager because a layout manager can be attached
     * to only one RecyclerView at a time. The managers are set before the request starts so the
     * lists are ready when adapters are attached.
     */
    public void initView () {
        manager1 = new LinearLayoutManager(cxt);
        manager2 = new LinearLayoutManager(cxt);
        manager3 = new LinearLayoutManager(cxt);
        manager4 = new LinearLayoutManager(cxt);
        manager5 = new LinearLayoutManager(cxt);
        manager6 = new LinearLayoutManager(cxt);
        manager7 = new LinearLayoutManager(cxt);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        manager3.setOrientation(LinearLayoutManager.VERTICAL);
        manager4.setOrientation(LinearLayoutManager.VERTICAL);
        manager5.setOrientation(LinearLayoutManager.VERTICAL);
        manager6.setOrientation(LinearLayoutManager.VERTICAL);
        manager7.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvMlmLevel1.setLayoutManager(manager1);
        binding.rvMlmLevel2.setLayoutManager(manager2);
        binding.rvMlmLevel3.setLayoutManager(manager3);
        binding.rvMlmLevel4.setLayoutManager(manager4);
        binding.rvMlmLevel5.setLayoutManager(manager5);
        binding.rvMlmLevel6.setLayoutManager(manager6);
        binding.rvMlmLevel7.setLayoutManager(manager7);
        // All seven headers share this fragment as their listener; onClick tells them apart by
        // comparing view references.
        binding.levelLayout1.setOnClickListener(this);
        binding.levelLayout2.setOnClickListener(this);
        binding.levelLayout3.setOnClickListener(this);
        binding.levelLayout4.setOnClickListener(this);
        binding.levelLayout5.setOnClickListener(this);
        binding.levelLayout6.setOnClickListener(this);
        binding.levelLayout7.setOnClickListener(this);

        callTaskForWeeklyEarning();
    }

    /**
     * Finds the tapped header by reference and flips its own list between VISIBLE and GONE. Any
     * state other than VISIBLE, including INVISIBLE, becomes VISIBLE. For example, a shown level-3
     * list hides on the first tap and reappears on the second. A view that matches no header falls
     * through every branch and changes nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.levelLayout1) {
            if (binding.rvMlmLevel1.getVisibility() == View.VISIBLE) {
                binding.rvMlmLevel1.setVisibility(View.GONE);
            } else {
                binding.rvMlmLevel1.setVisibility(View.VISIBLE);
            }
        } else if (v == binding.levelLayout2) {
            if (binding.rvMlmLevel2.getVisibility() == View.VISIBLE) {
                binding.rvMlmLevel2.setVisibility(View.GONE);
            } else {
                binding.rvMlmLevel2.setVisibility(View.VISIBLE);
            }
        } else if (v == binding.levelLayout3) {
            if (binding.rvMlmLevel3.getVisibility() == View.VISIBLE) {
                binding.rvMlmLevel3.setVisibility(View.GONE);
            } else {
                binding.rvMlmLevel3.setVisibility(View.VISIBLE);
            }
        } else if (v == binding.levelLayout4) {
            if (binding.rvMlmLevel4.getVisibility() == View.VISIBLE) {
                binding.rvMlmLevel4.setVisibility(View.GONE);
            } else {
                binding.rvMlmLevel4.setVisibility(View.VISIBLE);
            }
        } else if (v == binding.levelLayout5) {
            if (binding.rvMlmLevel5.getVisibility() == View.VISIBLE) {
                binding.rvMlmLevel5.setVisibility(View.GONE);
            } else {
                binding.rvMlmLevel5.setVisibility(View.VISIBLE);
            }
        } else if (v == binding.levelLayout6) {
            if (binding.rvMlmLevel6.getVisibility() == View.VISIBLE) {
                binding.rvMlmLevel6.setVisibility(View.GONE);
            } else {
                binding.rvMlmLevel6.setVisibility(View.VISIBLE);
            }
        } else if (v == binding.levelLayout7) {
            if (binding.rvMlmLevel7.getVisibility() == View.VISIBLE) {
                binding.rvMlmLevel7.setVisibility(View.GONE);
            } else {
                binding.rvMlmLevel7.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Swaps the notification item's action view for the custom_menu layout and fills its
     * hotlist_hot badge from the session. Only the steps from the action-view setup onward sit
     * inside the try. An exception there is printed, and the menu keeps whatever was set before
     * it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(true);
        try {
            item1 = menu.findItem(R.id.menu_notification);
            MenuItemCompat.setActionView(item1, R.layout.custom_menu);

            RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item1);
            textView2 = (TextView) notifCount.findViewById(R.id.hotlist_hot);
            if (appSession.isLogin() && appSession.getUser() != null &&
                    appSession.getUser().getCart_count() != null &&
                    !appSession.getUser().getCart_count().equals("") &&
                    appSession.getUser().getCart_count() != 0) {
                // The badge shows the user's cart count when it is non-zero. When there is no login
                // or no non-zero count, it falls back to the size of the cart list stored in the
                // session.
                textView2.setVisibility(View.VISIBLE);
                // Concatenating with "" turns the count into its decimal text, so a count of 3
                // shows "3".
                textView2.setText("" + appSession.getUser().getCart_count());
            } else if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText("" + appSession.getCartList().size());
            } else
                textView2.setVisibility(View.GONE);
            ((RelativeLayout) MenuItemCompat.getActionView(item1)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFragment(new CartList(), "CartList");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has three outcomes. With no network, it shows an OK dialog and sends nothing. With a stored,
     * non-empty base URL, it builds the weekly earning request with the user's token and
     * onTaskCompleted as the callback. Otherwise it calls Splash.callTaskForBaseUrl, and nothing
     * in this class calls this method again afterward.
     */
    private void callTaskForWeeklyEarning() {

        if (!utilities.isNetworkAvailable()) {

            utilities.dialogOK(cxt, "", cxt.getResources().getString(R.string.network_error), cxt.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls()
                    != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                // keys and values are both empty, so the request is given no parameters beyond the
                // URL and token.
                ArrayList<String> keys = new ArrayList<String>();
                HashMap<String, String> hashMap = new HashMap<String, String>();
                ArrayList<String> values = new ArrayList<String>();

                // The endpoint is joined to the base URL with no separator. For example, a base of
                // "B/" gives "B/mlm-weekly-earning", so the stored base must end with a slash.
                DBVolleyApiTask dbVolleyApiTask = new DBVolleyApiTask(getActivity(),
                        appSession.getUrls().getBaseUrl() + "mlm-weekly-earning", onTaskCompleted,
                        keys, values, appSession.getUser().getToken(), 1, true);
            } else {

                Splash btnApiCall = new Splash();
                btnApiCall.callTaskForBaseUrl();
            }

        }
    }

    /*handle weekly earning response*/
    private OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {

        // Ignores a null or blank reply. Otherwise it expects a "result" object. Any parse or
        // lookup failure is caught and printed, which leaves lists and text that were already
        // shown unchanged.
        @Override
        public void onTaskCompleted(String response) {
            if (!UtilMethod.isStringNullOrBlank(response)) {
                try {
                    // Expected shape: {"result":{"mlm_sales_1":[...], ...
                    // ,"mlm_sales_7":[...],"week_comm_amt":"1250.5"}}.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                    if (jsonObject1 != null) {
                        // TypeToken carries the ArrayList<EarningDTO> element type into Gson, so
                        // each array element is built as an EarningDTO.
                        Gson gson = new Gson();
                        // All seven arrays are parsed before any adapter is attached, so one
                        // missing "mlm_sales_N" key throws and leaves every level without an
                        // adapter. The exception is logged below.
                        mlm_level_list1 = gson.fromJson(jsonObject1.getJSONArray("mlm_sales_1").toString(), new TypeToken<ArrayList<EarningDTO>>(){}.getType());
                        mlm_level_list2 = gson.fromJson(jsonObject1.getJSONArray("mlm_sales_2").toString(), new TypeToken<ArrayList<EarningDTO>>(){}.getType());
                        mlm_level_list3 = gson.fromJson(jsonObject1.getJSONArray("mlm_sales_3").toString(), new TypeToken<ArrayList<EarningDTO>>(){}.getType());
                        mlm_level_list4 = gson.fromJson(jsonObject1.getJSONArray("mlm_sales_4").toString(), new TypeToken<ArrayList<EarningDTO>>(){}.getType());
                        mlm_level_list5 = gson.fromJson(jsonObject1.getJSONArray("mlm_sales_5").toString(), new TypeToken<ArrayList<EarningDTO>>(){}.getType());
                        mlm_level_list6 = gson.fromJson(jsonObject1.getJSONArray("mlm_sales_6").toString(), new TypeToken<ArrayList<EarningDTO>>(){}.getType());
                        mlm_level_list7 = gson.fromJson(jsonObject1.getJSONArray("mlm_sales_7").toString(), new TypeToken<ArrayList<EarningDTO>>(){}.getType());

                        // An empty JSON array gives an empty list and an adapter with no rows.
                        // That level's header still toggles, but it shows nothing.
                        if (mlm_level_list1 != null) {
                            weeklyEarningAdapter1 = new WeeklyEarningAdapter(cxt, mlm_level_list1);
                            binding.rvMlmLevel1.setAdapter(weeklyEarningAdapter1);
                        }
                        if (mlm_level_list2 != null) {
                            weeklyEarningAdapter2 = new WeeklyEarningAdapter(cxt, mlm_level_list2);
                            binding.rvMlmLevel2.setAdapter(weeklyEarningAdapter2);
                        }
                        if (mlm_level_list3 != null) {
                            weeklyEarningAdapter3 = new WeeklyEarningAdapter(cxt, mlm_level_list3);
                            binding.rvMlmLevel3.setAdapter(weeklyEarningAdapter3);
                        }
                        if (mlm_level_list4 != null) {
                            weeklyEarningAdapter4 = new WeeklyEarningAdapter(cxt, mlm_level_list4);
                            binding.rvMlmLevel4.setAdapter(weeklyEarningAdapter4);
                        }
                        if (mlm_level_list5 != null) {
                            weeklyEarningAdapter5 = new WeeklyEarningAdapter(cxt, mlm_level_list5);
                            binding.rvMlmLevel5.setAdapter(weeklyEarningAdapter5);
                        }
                        if (mlm_level_list6 != null) {
                            weeklyEarningAdapter6 = new WeeklyEarningAdapter(cxt, mlm_level_list6);
                            binding.rvMlmLevel6.setAdapter(weeklyEarningAdapter6);
                        }
                        if (mlm_level_list7 != null) {
                            weeklyEarningAdapter7 = new WeeklyEarningAdapter(cxt, mlm_level_list7);
                            binding.rvMlmLevel7.setAdapter(weeklyEarningAdapter7);
                        }
                        // This runs after the adapters are set, so a missing "week_comm_amt" still
                        // shows the lists but leaves the wallet text unchanged. For example,
                        // "1250.5" parses to 1250.5, and a blank value shows 0. A non-numeric
                        // value throws and is logged.
                        String week_amount = jsonObject1.getString("week_comm_amt");
                        // Starts at 0 so that a blank amount is shown as zero rather than skipped.
                        float weeklycomm=0;
                        if (!UtilMethod.isStringNullOrBlank(week_amount))
                            weeklycomm = Float.parseFloat(week_amount);

                        // The label is fixed text, then the rs currency string, then the amount
                        // formatted by Utilities.
                        binding.tvWallet.setText( "Weekly Earning Amount: " + cxt.getResources().getString(R.string.rs) +  utilities.getFormatedAmountString(weeklycomm));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Casts the host to HomeActivity, so hosting this fragment in any other activity throws
     * ClassCastException. It sets the screen title through creatteMenuButton and gives the bar a
     * red background. It hides the default title and shows the menu drawable as the home
     * indicator.
     */
    private void initToolbar() {

        ActionBar actionBar = ((HomeActivity) cxt).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).creatteMenuButton(cxt.getResources().getString(R.string.weekly_earning));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().
                getDrawable(R.drawable.menu));

    }
    /**
     * Replaces whatever is in R.id.container and adds the change to the back stack under the given
     * tag, so Back returns to this report. It does nothing once detached from an activity. A
     * commit that fails, such as one after the state has been saved, throws IllegalStateException,
     * which is printed here.
     */
    private void showFragment(Fragment fragment, String tag) {
        try {
            if (getActivity() != null) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.replace(R.id.container, fragment, tag);
                    fragmentTransaction.addToBackStack(tag);
                    fragmentTransaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
