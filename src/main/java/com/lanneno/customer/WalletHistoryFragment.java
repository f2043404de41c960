/*
 * Shows the signed-in customer's wallet balance and a paged list of wallet transactions inside the
 * host activity. onViewCreated sets up the toolbar, then initView reads the stored balance,
 * attaches a scroll listener and sends the first request for the list. Each request posts the
 * current pageNo to the wallet-history endpoint, and onTaskCompleted parses the reply. The reply
 * updates the balance in the session and on screen, appends the new items to wallet_list and binds
 * them to the adapter. The loading flag is shared by the scroll listener, the request method and
 * the callback, and it keeps a second request from starting while one is in flight.
 */
package com.lanneno.customer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.adepter.WalletHistoryAdapter;
import com.lanneno.databinding.FragmentWalletHistoryBinding;
import com.lanneno.dto.UserDTO;
import com.lanneno.dto.WalletHistoryDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class WalletHistoryFragment extends Fragment implements View.OnClickListener, AppConstants {
    FragmentWalletHistoryBinding binding;
    Context cxt;
    AppSession appSession;
    Utilities utilities;
    WalletHistoryAdapter walletHistoryAdapter;
    int page = 1;
    /**
     * Holds the items of every page in the order they arrive. The adapter is given this same list,
     * and the scroll listener uses its size to decide whether to ask for more.
     */
    ArrayList<WalletHistoryDTO> wallet_list = new ArrayList<>();
    /**
     * Holds the last known balance, and stays 0 until it is parsed from the session user or from a
     * response.
     */
    float f_wallet = 0;
    /**
     * The first request sends page 1. This value advances after each page that returns items, so
     * a later request sends the next page.
     */
    private int pageNo = 1;
    private int pageSize = 1;
    private int productposition = 0;
    /**
     * Gates scroll-triggered requests. It is false while a request is in flight and after an empty
     * page, and true once a response arrives.
     */
    boolean loading = true;

    LinearLayoutManager manager;
    private int iVisibleItemCount;
    private int iTotalItemCount;
    private int iFirstVisibleItem;
    private int iLastVisibleItem;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot, because the fragment manager adds the returned root view
        // to the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_history, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initToolbar casts this context to HomeActivity, so the fragment only works when it is
        // hosted by that activity.
        cxt = getActivity();
        appSession = new AppSession(cxt);
        utilities = Utilities.getInstance(cxt);
        // Must run after the session and utilities are set, because initView reads both of them.
        initToolbar();

        initView();
    }

    private void initView() {

        manager = new LinearLayoutManager(cxt);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvWallet.setLayoutManager(manager);


        UserDTO user = appSession.getUser();
        if (user != null) {
            String wallet = user.getWallet();
            if (!UtilMethod.isStringNullOrBlank(wallet)) {
                // Float.parseFloat turns, for example, "125.50" into 125.5f. A null or blank value
                // is skipped, so the label shows 0, and a non-numeric value throws
                // NumberFormatException.
                f_wallet = Float.parseFloat(wallet);
            }
        }

        binding.tvWallet.setText("Wallet Amount - " + cxt.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(f_wallet));

        binding.rvWallet.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These values are overwritten on every scroll event.
                // findLastCompletelyVisibleItemPosition returns -1 when no item is fully visible,
                // so the check below then fails.
                iVisibleItemCount = recyclerView.getChildCount();
                iTotalItemCount = manager.getItemCount();
                iFirstVisibleItem = manager.findFirstVisibleItemPosition();
                iLastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                Log.i("dsds", "dsfsdf>>" + iLastVisibleItem + ">>" + iTotalItemCount);
                // load the next page once the last item is fully visible
                if (iLastVisibleItem == iTotalItemCount - 1 && loading) {
                    // Requests more only when the list size is a multiple of 10. For example, 20
                    // items trigger a request but 23 do not, and an empty list also passes.
                    if (wallet_list.size() % 10 == 0) {
                        if (wallet_list.size() % 10 == 0) {
                            callTaskForWalletList();
                        }
                    }
                }
            }
        });

        // Sends the first request after the listener is attached, using pageNo 1.
        callTaskForWalletList();

    }

    private void initToolbar() {
        ActionBar actionBar = ((HomeActivity) cxt).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).creatteMenuButton(getString(R.string.wallet_history));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // The up slot shows the menu drawable in place of the usual back arrow.
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.menu));
    }

    @Override
    public void onClick(View v) {

    }

    private void callTaskForWalletList() {
        // When offline, the method only shows a dialog, and the loading flag keeps its current
        // value.
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(cxt, "", cxt.getResources().getString(R.string.network_error), cxt.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList popupTransactionList = new ArrayList<>();
                HashMap<String, String> map = new HashMap<>();
                map.put("name", "page");
                // Sends a single parameter entry with name "page", so pageNo 3 is sent as the
                // string "3".
                map.put("value", pageNo + "");

                popupTransactionList.add(map);
                ArrayList temp = new ArrayList<>();
                // Cleared before the request is sent, so scroll events during the request cannot
                // start a second one. The callback sets it back to true.
                loading = false;
                // Reads the session user's token, so a user must be stored in the session at this
                // point. The wallet-history path is appended to the stored base URL.
                new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "customer/wallet-history", onTaskCompleted, popupTransactionList, temp, appSession.getUser().getToken(), 1, true);

            } else {
                // On this path Splash is asked for the base URL, no wallet request is sent, and
                // loading stays as it was.
                new Splash().callTaskForBaseUrl();
            }
        }
    }

    private OnTaskCompleted onTaskCompleted = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            // Re-enabled first, so later scrolling can ask again even if parsing below fails.
            loading = true;
            Log.v("Wallet Response", "==> " + response);
            if (!UtilMethod.isStringNullOrBlank(response)) {
                try {
                    // Required keys are read with getBoolean and getJSONObject, so a missing key
                    // throws JSONException. The outer catch then reports the failure.
                    JSONObject mainObject = new JSONObject(response);
                    if (mainObject.getBoolean("success")) {
                        Gson gson = new Gson();
                        JSONObject resultObject = mainObject.getJSONObject("result");
                        if (resultObject != null) {
                            JSONObject walletobj = resultObject.getJSONObject("wallet_amount");
                            if (walletobj != null) {
                                String wallet = walletobj.getString("wallet");
                                if (!UtilMethod.isStringNullOrBlank(wallet)) {
                                    UserDTO user = appSession.getUser();
                                    if (user != null) {
                                        // Saves the new balance into the session user, so the next
                                        // time the view opens it starts from this value.
                                        user.setWallet(wallet);
                                        appSession.setUser(user);
                                    }

                                    f_wallet = Float.parseFloat(wallet);
                                }
                            }
                            binding.tvWallet.setText("Wallet Amount - " + cxt.getResources().getString(R.string.rs) + utilities.getFormatedAmountString(f_wallet));
                            // The TypeToken carries the generic list type that Gson needs in order
                            // to build WalletHistoryDTO elements.
                            ArrayList<WalletHistoryDTO> temmp = gson.fromJson(resultObject.getJSONArray("wallet_history").toString(), new TypeToken<ArrayList<WalletHistoryDTO>>() {
                            }.getType());
                            // A non-empty page is appended and the page number advances. For
                            // example, 10 items with pageNo 2 grow the list by 10, and the next
                            // request sends 3. An empty page turns loading off, which stops
                            // scroll-triggered requests.
                            if (temmp != null && temmp.size() > 0) {
                                wallet_list.addAll(temmp);
                                pageNo++;
                            } else {
                                loading = false;
                            }
                        }
                        if (wallet_list != null) {
                            if (wallet_list.size() > 0) {
                                // Reuses the existing adapter through setData. The first non-empty
                                // response creates the adapter and attaches it.
                                if (walletHistoryAdapter != null) {
                                    walletHistoryAdapter.setData(wallet_list);
                                } else {
                                    walletHistoryAdapter = new WalletHistoryAdapter(cxt, wallet_list);
                                    binding.rvWallet.setAdapter(walletHistoryAdapter);

                                }
                            } else {
                                // This dialog appears only when no items have been loaded at all,
                                // not when a later page comes back empty.
                                utilities.dialogOK(cxt, "", "No wallet history found!", cxt.getResources().getString(R.string.ok), false);
                            }
                        }
                    } else {
                        // Code 259 sends the user to MainActivity. If showMsg returns false, the
                        // login flag and stored user are cleared first, and the server message is
                        // passed along.
                        if (mainObject.optInt("code") == 259) {
                            try {
                                if (utilities.showMsg(mainObject.optString("msg"), appSession)) {
                                    Intent intent = new Intent(cxt, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    getActivity().finish();
                                    startActivity(intent);
                                } else {
                                    appSession.setLogin(false);
                                    appSession.setUser(null);
                                    Intent intent = new Intent(cxt, MainActivity.class);
                                    intent.putExtra("login", "user");
                                    intent.putExtra("msg", mainObject.optString("msg"));
                                    getActivity().finish();
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            utilities.dialogOK(getActivity(), "", mainObject.optString("msg"), getString(R.string.ok), false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    utilities.dialogOK(cxt, "", cxt.getResources().getString(R.string.server_error), cxt.getResources().getString(R.string.ok), false);
                }
            }
        }
    };

}
