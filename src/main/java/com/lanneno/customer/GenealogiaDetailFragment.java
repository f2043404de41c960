/*
 * Shows one level of a genealogy list fetched from the server, picking the level from the
 * fragment's "level" argument. onViewCreated sets up the vertical RecyclerView and, only when
 * arguments exist, starts the request and styles the toolbar. The request's JSON reply comes back
 * through the onTaskCompleted callback, which turns the "result" array into GenealogiaDTO objects
 * and attaches a new adapter. The options menu shows a cart badge counted from the session, and
 * tapping it opens the cart screen on top of this one, with a back-stack entry.
 */
package com.lanneno.customer;

import android.content.Context;
import android.graphics.Bitmap;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.adepter.GenealogiaDetailAdapter;
import com.lanneno.databinding.FragmentGenealogiaDetailBinding;
import com.lanneno.dto.GenealogiaDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GenealogiaDetailFragment extends Fragment implements View.OnClickListener , AppConstants {
    LinearLayoutManager manager;
    Context cxt;
    TextView textView2;
    private MenuItem item1;
    private MenuItem mFilterAction,mFilterAction2;
    AppSession appSession;
FragmentGenealogiaDetailBinding binding;
GenealogiaDetailAdapter genealogiaDetailAdapter;
    Utilities utilities;
    /**
     * Replaced wholesale by each successful response rather than appended to, so the list always
     * mirrors the last reply.
     */
    ArrayList<GenealogiaDTO> genealogiaDTOS = new ArrayList<>();
    Bundle bundle;
    /**
     * Taken from the "level" argument; it is both the last URL path segment and part of the
     * toolbar title.
     */
    String  level;
    /**
     * Receives the raw response text from DBVolleyApiTask; blank text is ignored and the
     * RecyclerView keeps whatever adapter it had.
     */
    public OnTaskCompleted onTaskCompleted = new OnTaskCompleted()
    {

        @Override
        public void onTaskCompleted(String result) {
            if (!UtilMethod.isStringNullOrBlank(result)) {
                try {
                    JSONObject jObj = new JSONObject(result);
                    // getJSONArray throws when "result" is missing or not an array, which lands in
                    // the catch and leaves the screen unchanged.
                    JSONArray jsonArray = jObj.getJSONArray("result");
                    if (jsonArray != null) {

                        Gson gson = new Gson();
                        // The TypeToken carries the generic ArrayList<GenealogiaDTO> type so Gson
                        // builds typed objects instead of generic maps.
                        genealogiaDTOS = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<GenealogiaDTO>>() {}.getType());
                        if (genealogiaDTOS != null) {
                            genealogiaDetailAdapter = new GenealogiaDetailAdapter(cxt, genealogiaDTOS);
                            // A fresh adapter is set on every reply, so nothing from an earlier
                            // response is kept.
                            binding.rvGenealogyDetail.setAdapter(genealogiaDetailAdapter);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }

    };
    @Override
    public void onClick(View view) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_genealogia_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is stored as the context for the session, utilities, adapter and the
        // HomeActivity casts in initToolbar.
        cxt=getActivity();
        appSession= new AppSession(cxt);
        utilities= Utilities.getInstance(cxt);
        // Needed so onCreateOptionsMenu is called for this fragment and the cart badge is drawn.
        setHasOptionsMenu(true);
        manager = new LinearLayoutManager(cxt);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvGenealogyDetail.setLayoutManager(manager);
        bundle = getArguments();

        // Without arguments there is no level, so neither the request nor the toolbar setup runs.
        if(bundle!=null)
        {

            level = bundle.getString("level");
            callTaskForGenealogiaDetail();
            initToolbar();
        }
    }

    /**
     * Shows a network error dialog when offline; otherwise requests the level's data when a base
     * URL is stored, or asks Splash to fetch the base URL when none is.
     */
    private void callTaskForGenealogiaDetail() {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(cxt, "", cxt.getResources().getString(R.string.network_error), cxt.getString(R.string.ok), false);
        } else {

            // The base URL must be present and non-empty, or the built URL would have no host.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                List<String> userImageList = new ArrayList<String>();
                Map<String, File> fileParams = new HashMap<String, File>();
                List<Bitmap> bitmapArrayList = new ArrayList<Bitmap>();
                // For level "2" the request path ends in "genealogia-detail/2", appended directly
                // to the stored base URL.
                String url = appSession.getUrls().getBaseUrl() + "genealogia-detail/" + level;
                // The user's token is passed along, and the reply is delivered to onTaskCompleted
                // above.
                new DBVolleyApiTask(getActivity(), url, onTaskCompleted, userImageList, bitmapArrayList, appSession.getUser().getToken(), 1, true);

            } else {
                // Only fetches the base URL; the genealogy request is not retried here.
                new Splash().callTaskForBaseUrl();
            }
        }

            }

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

            // Logged-in users prefer the server-side cart count and fall back to the local cart
            // list; guests use only the local list.
            if(appSession.isLogin()) {

                // A count of 0 counts as empty, so with cart_count 0 and two items in the local
                // list the badge shows "2".
                if (appSession.getUser() != null && appSession.getUser().getCart_count() != null && !appSession.getUser().getCart_count().equals("") && appSession.getUser().getCart_count() != 0) {

                    {

                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText(appSession.getUser().getCart_count() + "");
                    }

                } else {
                    // With no server count and an empty or missing local list the badge is hidden.
                    if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText(appSession.getCartList().size() + "");


                    } else {
                        textView2.setVisibility(View.GONE);
                    }
                }
            }else {
                if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(appSession.getCartList().size() + "");


                } else {
                    textView2.setVisibility(View.GONE);
                }
            }
            RelativeLayout relativeLayout = (RelativeLayout) MenuItemCompat.getActionView(item1);


            // The listener goes on the custom action view because a menu item given an action view
            // does not fire the normal item-selected callback when it is tapped.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFragment(new CartList(), "CartList");

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initToolbar() {
        // Casts the host activity, so this fragment only works inside HomeActivity.
        ActionBar supportActionBar = (((HomeActivity) cxt).getSupportActionBar());
        supportActionBar.show();
        ((HomeActivity) getActivity()).createBackButton("LEVEL "+level);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        supportActionBar.setBackgroundDrawable(colorDrawable);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(false);
        supportActionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow_white));
    }
    /**
     * Errors are caught and printed, and nothing happens when the fragment is detached from its
     * activity.
     */
    private void showFragment(Fragment fragment, String fragmentTag) {

        try {
            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.replace(R.id.container, fragment, fragmentTag);
                    // Adding to the back stack lets Back return from the cart to this level list.
                    fragmentTransaction.addToBackStack(fragmentTag);
                    fragmentTransaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
