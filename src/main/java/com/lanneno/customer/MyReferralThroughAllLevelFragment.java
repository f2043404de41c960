/*
 * Shows every referral level for the signed-in user as a vertical list, with a header holding the
 * user's name, email, referral code and profile picture. initView takes the user id from the
 * session and, only when a user exists, posts it as "mlm_user_id" to the "mlm-all-level-user"
 * endpoint. The response handler turns "all_levels" keys "1" to "7" into seven MLMUserListDTO
 * groups through getList, binds an AllLevelAdapter, and then fills the header from "user_info".
 * The toolbar styling, cart badge and fragment navigation work the same way as on the level
 * summary screen.
 */
package com.lanneno.customer;

import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.adepter.AllLevelAdapter;
import com.lanneno.databinding.FragmentMyReferralForAllLevelBinding;
import com.lanneno.dto.GenealogiaDTO;
import com.lanneno.dto.MLMUserListDTO;
import com.lanneno.dto.ReferralUserDTO;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyReferralThroughAllLevelFragment extends Fragment implements View.OnClickListener, AppConstants {
    FragmentMyReferralForAllLevelBinding binding;
    Context cxt;
    private MenuItem item1;
    private MenuItem mFilterAction, mFilterAction2;
    Utilities utilities;
    AppSession appSession;
    TextView textView2;
    LinearLayoutManager manager;
    AllLevelAdapter allLevelAdapter;
    /**
     * The session user's id turned into a string; the request body uses it, and it is set only
     * when the session has a user.
     */
    String user_id;
    /**
     * Cleared and refilled on each successful response, so the list always holds seven groups in
     * level order after a complete parse.
     */
    ArrayList<MLMUserListDTO> mlm_user_list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_referral_for_all_level, container, false);
        return binding.getRoot();
    }

    private void initToolbar() {//..method to set the toolbar
        // The host activity must be a HomeActivity for these casts. The styling matches the
        // summary screen: red bar, no title, and the menu icon in place of the up arrow.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context, session and utilities must exist before initToolbar and initView use them;
        // setHasOptionsMenu turns on onCreateOptionsMenu for the cart badge.
        cxt = getActivity();
        appSession = new AppSession(cxt);
        utilities = Utilities.getInstance(cxt);
        setHasOptionsMenu(true);
        initToolbar();
        initView();
    }

    public void initView() {
        manager = new LinearLayoutManager(cxt);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvLevel.setLayoutManager(manager);
        // With no session user, no request is sent and the list and header stay empty.
        if (appSession != null) {
            UserDTO user = appSession.getUser();
            if (user != null) {
                user_id = user.getId() + "";
                callTaskForMLM();
            }
        }
    }

    private void callTaskForMLM() {
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(cxt, "", cxt.getResources().getString(R.string.network_error), cxt.getString(R.string.ok), false);
        } else {
            // Without a stored base URL, Splash is asked to fetch the URLs and this call sends
            // nothing.
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<HashMap<String, String>> parms = new ArrayList<>();
                HashMap<String, String> map = new HashMap<>();
                // Parameters travel as a list of name/value maps, so this single map becomes the
                // field mlm_user_id set to the user's id.
                map.put("name", "mlm_user_id");
                map.put("value", user_id);
                parms.add(map);
                ArrayList<HashMap<String, String>> filesParms = new ArrayList<>();
                // Posts with the user's token and passes onTaskCompleted as the callback that
                // receives the response text.
                DBVolleyApiTask auth = new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "mlm-all-level-user", onTaskCompleted, parms, filesParms, appSession.getUser().getToken(), Request.Method.POST, true);
            } else {
                Splash sp = new Splash();
                sp.callTaskForBaseUrl();
            }
        }
    }

    OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String result) {
            // A blank response is ignored, and a response without "success" set to true changes
            // nothing and shows no message.
            if (!UtilMethod.isStringNullOrBlank(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                    if (jsonObject.getBoolean("success")) {
                        JSONObject resObj = jsonObject.getJSONObject("result");
                        if(resObj != null) {
                            JSONObject userInfoObject = resObj.getJSONObject("user_info");
                            // Gson maps the user_info object onto ReferralUserDTO fields; the
                            // header filled from it is set only after the levels are bound.
                            ReferralUserDTO userDTO = gson.fromJson(userInfoObject.toString(), ReferralUserDTO.class);
                            JSONObject all_levelsObject = resObj.getJSONObject("all_levels");
                            if(all_levelsObject != null && mlm_user_list != null) {
                                mlm_user_list.clear();
                                // getJSONArray throws when a key is missing or is not an array.
                                // The catch then swallows it, and both the list and the header are
                                // skipped for that response.
                                mlm_user_list.add(getList(all_levelsObject.getJSONArray("1"), 1));
                                mlm_user_list.add(getList(all_levelsObject.getJSONArray("2"), 2));
                                mlm_user_list.add(getList(all_levelsObject.getJSONArray("3"), 3));
                                mlm_user_list.add(getList(all_levelsObject.getJSONArray("4"), 4));
                                mlm_user_list.add(getList(all_levelsObject.getJSONArray("5"), 5));
                                mlm_user_list.add(getList(all_levelsObject.getJSONArray("6"), 6));
                                mlm_user_list.add(getList(all_levelsObject.getJSONArray("7"), 7));
                                if(mlm_user_list != null) {
                                    // A new adapter is built from the refilled list each time, so
                                    // the rows always match what was just parsed.
                                    allLevelAdapter = new AllLevelAdapter(cxt, mlm_user_list);
                                    binding.rvLevel.setAdapter(allLevelAdapter);
                                }
                            }

                            if(userDTO != null) {
                                String name = userDTO.getFirstName(), email = userDTO.getEmail(), last_name = userDTO.getLastName(), referral_code = userDTO.getReferralCode(), profile_image = userDTO.getProfileImage();
                                // Joins the names when both are present; for example "Ann" and
                                // "Lee" give "Ann Lee", a blank first name gives "Lee", and both
                                // blank show "N/A".
                                if(!UtilMethod.isStringNullOrBlank(last_name))
                                    name = UtilMethod.isStringNullOrBlank(name) ? last_name : name + " " + last_name;
                                if(!UtilMethod.isStringNullOrBlank(name))
                                    binding.tvName.setText(name);
                                else
                                    binding.tvName.setText("N/A");

                                // A blank email or referral code hides its view instead of leaving
                                // the old text.
                                if(!UtilMethod.isStringNullOrBlank(email))
                                    binding.tvEmail.setText(email);
                                else
                                    binding.tvEmail.setVisibility(View.GONE);

                                if(!UtilMethod.isStringNullOrBlank(referral_code))
                                    binding.tvReferralCode.setText("Referral Code:- " + referral_code);
                                else
                                    binding.tvReferralCode.setVisibility(View.GONE);

                                if(!UtilMethod.isStringNullOrBlank(profile_image)) {
                                    // The image URL is the session's profile thumbnail base
                                    // followed by the file name. Picasso shows the default profile
                                    // drawable while it loads and if the load fails.
                                    String imageUrl = appSession.getUrls().getProfileThumbnail() + profile_image;
                                    if(!UtilMethod.isStringNullOrBlank(imageUrl)) {
                                        Picasso.with(cxt)
                                                .load(imageUrl)
                                                .placeholder(R.drawable.profile)
                                                .error(R.drawable.profile)
                                                .into(binding.ivProfile);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public MLMUserListDTO getList(JSONArray init_jArray, int i) {
        // Wraps one level's users together with its level number as a string, for example array
        // "3" with i=3 gives mlm_level "3".
        MLMUserListDTO mlmUserListDTO = new MLMUserListDTO();
        Gson gson = new Gson();
        ArrayList<GenealogiaDTO> list = new ArrayList<>();
        // The TypeToken lets Gson build a typed list of GenealogiaDTO; a null array gives an empty
        // list instead.
        mlmUserListDTO.setUser_list(init_jArray != null ? (ArrayList<GenealogiaDTO>) gson.fromJson(init_jArray.toString(), new TypeToken<ArrayList<GenealogiaDTO>>() {}.getType()) :  list);
        mlmUserListDTO.setMlm_level("" + i);
        return mlmUserListDTO;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mFilterAction = menu.findItem(R.id.menu_notification);
        // The notification item is shown, and its action view is replaced below by the cart badge
        // layout.
        mFilterAction.setVisible(true);

        try {
            item1 = menu.findItem(R.id.menu_notification);
            MenuItemCompat.setActionView(item1, R.layout.custom_menu);
            RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item1);
            textView2 = (TextView) notifCount.findViewById(R.id.hotlist_hot);

            // The user's non-zero cart_count is used when logged in; otherwise the local cart list
            // size is used, and the badge is hidden when both are empty.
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
                    // Tapping the badge opens the cart screen on top of this one.
                    showFragment(new CartList(),"CartList");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //.. method for show fragment
    private void showFragment(Fragment fragment, String backStackStateName) {
        // Skipped while detached. Otherwise it swaps the content of R.id.container and records the
        // change on the back stack under the given tag, so pressing Back returns here.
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
