/*
 * Loads the signed-in user's per-level counts from the "genealogia" endpoint and shows them as a
 * two-column grid of seven levels. onViewCreated sets up the context, session and utilities, then
 * the toolbar, then the list, and that starts the request. The response handler rebuilds
 * level_list, shows or hides the level card from the summed counts, and binds a LevelAdapter. The
 * item click callback reads the same list by position and opens a detail screen for levels whose
 * count is not "0". The options menu shows a cart badge, and tapping it opens the cart screen.
 */
package com.lanneno.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Request;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.adepter.LevelAdapter;
import com.lanneno.databinding.FragmentMyReferralBinding;
import com.lanneno.dto.LevelDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyReferralFragment extends Fragment implements View.OnClickListener, AppConstants {
    FragmentMyReferralBinding binding;
    private MenuItem item1;
    Context cxt;
    private MenuItem mFilterAction, mFilterAction2;
    AppSession appSession;
    TextView textView2;
    Utilities utilities;
    GridLayoutManager manager;
    LevelAdapter levelAdapter;
    /**
     * Holds the rows the adapter shows and the click callback reads by position, so the adapter
     * must always be built from this list; it stays empty until the first successful response.
     */
    ArrayList<LevelDTO> level_list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_referral, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // cxt, appSession and utilities must be set before initToolbar and initView, because both
        // use them and so does the network callback. setHasOptionsMenu makes onCreateOptionsMenu
        // run for this fragment.
        cxt = getActivity();
        appSession = new AppSession(cxt);
        utilities = Utilities.getInstance(cxt);
        setHasOptionsMenu(true);
        initToolbar();
        initView();
    }

    private void initView() {
        // Two columns, so the seven levels fill four rows, with the last row holding only level
        // "7".
        manager = new GridLayoutManager(cxt,2);
        binding.rvGenealogy.setLayoutManager(manager);
        binding.btnViewLevel.setOnClickListener(this);
        callTaskForGenealogia();
    }

    private void callTaskForGenealogia() {
        // When offline, only a dialog is shown and no request is made, and nothing here retries
        // later.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(cxt, "", cxt.getResources().getString(R.string.network_error), cxt.getString(R.string.ok), false);
        } else {
            // The request needs a non-empty base URL from the session; without one, Splash is
            // asked for the URLs and this call stops there, so the grid stays empty until the
            // screen is opened again.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> parms = new ArrayList<>();
                HashMap<String, String> map = new HashMap<>();
                ArrayList<HashMap<String, String>> filesParms = new ArrayList<>();
                // Posts with no body parameters and the signed-in user's token, and passes
                // onTaskCompleted as the callback that receives the response text.
                DBVolleyApiTask auth = new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "genealogia", onTaskCompleted, parms, filesParms, appSession.getUser().getToken(), Request.Method.POST, true);
            } else {
                Splash sp = new Splash();
                sp.callTaskForBaseUrl();
            }
        }
    }
    private OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String result) {
            // A null or blank response is ignored and the screen keeps whatever it showed before.
            if (!UtilMethod.isStringNullOrBlank(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Replaced with a new list on every response, so entries from an earlier
                    // response never stay visible to the click callback.
                    level_list = new ArrayList<>();
                    if (jsonObject.getBoolean("success")) {
                        JSONObject resObj = jsonObject.getJSONObject("result");
                        if(resObj != null) {
                            JSONArray levels = resObj.getJSONArray("levels");
                            if(levels != null && levels.length() > 0) {
                                // Only the first element of "levels" is read, as an object keyed
                                // "1" to "7". A missing key makes getString throw, and the catch
                                // below swallows it, so no adapter is set for that response.
                                JSONObject levelObj = levels.getJSONObject(0);
                                // Gives seven entries where position 0 is level "1" and position 6
                                // is level "7", each holding the count as a string.
                                for (int i = 1; i < 8; i++)
                                    level_list.add(getLevel(i, levelObj.getString("" + i)));
                            }

                            if(level_list != null) {
                                // Sums the counts, for example 3,0,2,0,0,0,0 gives 5, so the card
                                // is shown; all zeros hide it. The adapter is bound in both cases.
                                if (getCount(level_list) > 0) {
                                    binding.cardLevel.setVisibility(View.VISIBLE);
                                } else {
                                    binding.cardLevel.setVisibility(View.GONE);
                                }

                                levelAdapter = new LevelAdapter(cxt, level_list, onItemClickCallback);
                                binding.rvGenealogy.setAdapter(levelAdapter);
                            } else
                                binding.cardLevel.setVisibility(View.GONE);
                        }
                    } else {
                        // Code 259 sends the user back to MainActivity with a "login" extra; any
                        // other failure only shows the server's message.
                        if (jsonObject.optInt("code") == 259) {
                            //call method for logout
                            if (utilities.showMsg(jsonObject.optString("msg"), appSession)) {
                                Intent intent1 = new Intent(cxt, MainActivity.class);
                                intent1.putExtra("login", "user");
                                getActivity().finish();
                                startActivity(intent1);
                            } else {
                                appSession.setLogin(false);
                                appSession.setUser(null);
                                Intent intent = new Intent(cxt, MainActivity.class);
                                intent.putExtra("login", "user");
                                intent.putExtra("msg", jsonObject.optString("msg"));
                                getActivity().finish();
                                startActivity(intent);
                            }
                        } else {
                            utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                        }
                    }
                } catch (Exception e) {
                    // A JSON error or a failed number parse ends up here and leaves the card and
                    // adapter as they were.
                    e.printStackTrace();
                }
            }
        }
    };
    OnItemClickListener.OnItemClickCallback onItemClickCallback = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            // levels without referrals have no detail page
            if(!level_list.get(position).getValue().equalsIgnoreCase("0")) {
                // The level string from the tapped row, for example "3" for position 2, is the
                // only argument the detail fragment receives.
                Fragment fragment = new GenealogiaDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("level", level_list.get(position).getLevel());
                fragment.setArguments(bundle);
                showFragment(fragment, "GenealogiaDetailFragment");
            }
        }
    };

    /**
     * Adds up each non-null entry with a non-blank value. A value that is not an integer makes
     * parseInt throw NumberFormatException to the caller, and there it lands in the response
     * handler's catch.
     */
    public int getCount(ArrayList<LevelDTO> level_list) {
        int count = 0;
        if (level_list != null) {
            for (int i = 0; i < level_list.size(); i++) {
                LevelDTO levelDTO = level_list.get(i);
                if (levelDTO != null) {
                    String value = levelDTO.getValue();
                    if (!UtilMethod.isStringNullOrBlank(value))
                        count = count + Integer.parseInt(value);
                }
            }
        }
        return count;
    }

    /**
     * Builds one row with the level number as a string, so getLevel(3, "5") gives level "3" with
     * value "5".
     */
    private LevelDTO getLevel(int i, String string) {
        LevelDTO dto = new LevelDTO();
        dto.setLevel("" + i);
        dto.setValue(string);
        return dto;
    }

    private void initToolbar() {//..method to set the toolbar
        // The host activity must be a HomeActivity, or these casts throw. The bar gets a red
        // background and no title, and the menu icon replaces the up arrow.
        ActionBar actionBar = ((HomeActivity) cxt).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).creatteMenuButton(getString(R.string.my_referral));

        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));

        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        Drawable drawable = getResources().getDrawable(R.drawable.menu);
        actionBar.setHomeAsUpIndicator(drawable);
    }

    @Override
    public void onClick(View v) {
        // Compares by view identity, so only the bound button opens the all-levels screen.
        if (v == binding.btnViewLevel) {
            showFragment(new MyReferralThroughAllLevelFragment(),"MyReferralThroughAllLevelFragment");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The notification item gets a custom action view whose text view shows the cart badge.
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(true);

        try {
            item1 = menu.findItem(R.id.menu_notification);
            MenuItemCompat.setActionView(item1, R.layout.custom_menu);
            RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item1);
            textView2 = (TextView) notifCount.findViewById(R.id.hotlist_hot);

            // The logged-in user's cart_count is used first when it is set and non-zero. Otherwise
            // the size of the session's local cart list is used, and with neither the badge is
            // hidden.
            if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getCart_count() != null
                    && !appSession.getUser().getCart_count().equals("")
                    && appSession.getUser().getCart_count() != 0) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText("" + appSession.getUser().getCart_count());
            } else if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText("" + appSession.getCartList().size());
            } else {
                textView2.setVisibility(View.GONE);
            }

            (MenuItemCompat.getActionView(item1)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the badge's action view opens the cart screen.
                    showFragment(new CartList(),"CartList");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //.. method for show fragment
    private void showFragment(Fragment fragment, String backStackStateName) {
        // Does nothing while the fragment is detached. Otherwise it replaces the content of
        // R.id.container and adds the change to the back stack under the same tag, so pressing
        // Back returns to this screen. Errors are only printed.
        try {
            if (getActivity() != null) {
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                if (ft != null) {
                    ft.replace(R.id.container, fragment, backStackStateName);
                    ft.addToBackStack(backStackStateName);
                    ft.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
