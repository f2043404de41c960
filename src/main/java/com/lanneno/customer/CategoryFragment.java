/*
 * Lists product categories in a two-column grid inside HomeActivity and opens a product list for
 * the tapped one. onViewCreated styles the action bar with a menu icon, and then initView builds
 * the grid, creates the session and utility helpers and requests the "category-list" endpoint with
 * onTaskCompletedCategory as the callback. On success the callback rebuilds categoryList from the
 * JSON array and installs a new CategoryAdapter wired to onItemClickCallbackCategory, which passes
 * the chosen id to ProductList1. The options menu turns the notification item into a cart badge
 * whose click opens CartList. Both paths navigate through showFragment, which replaces the
 * container and adds the change to the back stack.
 */
package com.lanneno.customer;

import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.Splash;
import com.lanneno.adepter.CategoryAdapter;
import com.lanneno.databinding.FragmentCategoryBinding;
import com.lanneno.dto.CategoryDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.util.OnItemClickListener;
import com.lanneno.util.OnTaskCompleted;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class CategoryFragment extends Fragment implements AppConstants {
    FragmentCategoryBinding binding;
    Context context;
    Utilities utilities;
    AppSession appSession;
    CategoryAdapter categoryListAdapter;
    /**
     * Shared by the response callback, which replaces it, and the click handler, which reads it by
     * adapter position.
     */
    ArrayList<CategoryDTO> categoryList = new ArrayList<>();
    private MenuItem mFilterAction;
    private MenuItem item1;
    /**
     * The badge text inside the cart action view, set in onCreateOptionsMenu.
     */
    TextView textView2;
    GridLayoutManager manager;
    /**
     * Kept between clicks; it starts empty and changes only when a tapped category has a non-null
     * id.
     */
    String category_id="";

    public CategoryFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate( inflater, R.layout.fragment_category, container, false );
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
        // initToolbar casts this to HomeActivity, so the fragment must be hosted there.
        context=getActivity();
        setHasOptionsMenu(true);
        initToolbar();

        // initView creates appSession, which onCreateOptionsMenu reads for the cart badge.
        initView();


    }
    public void initView(){
        // The span count of 2 lays the categories out two per row.
        manager=new GridLayoutManager( context,2 );
        binding.rvCategory.setLayoutManager( manager );
        utilities=Utilities.getInstance( context );
        appSession= new AppSession( context );
        callTaskForCategoryList();
    }
    private void initToolbar() {
        ActionBar actionBar =  ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).creatteMenuButton(getString(R.string.categories));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // The menu drawable replaces the up icon; the title is passed to the host's
        // creatteMenuButton instead.
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.menu));

    }

    /**
     * Replaces R.id.container and adds the change to the back stack under the tag, so Back returns
     * to the category grid; nothing happens when the fragment is detached.
     */
    private void showFragment(Fragment fragment, String tag) {
        try {
            if (getActivity() != null) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (transaction != null) {
                    transaction.replace(R.id.container, fragment, tag);
                    transaction.addToBackStack(tag);
                    transaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mFilterAction = menu.findItem(R.id.menu_notification);
        // Unlike AppInfo, this screen shows the notification item and reuses it as the cart entry.
        mFilterAction.setVisible(true);
        try {
            item1 = menu.findItem(R.id.menu_notification);
            // Swaps the item for the custom_menu layout; its root is cast to RelativeLayout below,
            // so the layout must keep that root type.
            MenuItemCompat.setActionView(item1, R.layout.custom_menu);
            RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item1);
            textView2 =  notifCount
                    .findViewById(R.id.hotlist_hot);
            // A logged-in user's cart_count wins when it is set and non-zero. For example, a
            // cart_count of 3 shows "3", and the local cart list is then ignored.
            if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getCart_count() != null && !appSession.getUser().getCart_count().equals("") && appSession.getUser().getCart_count() != 0) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText("" + appSession.getUser().getCart_count());
            } else {
                // Otherwise the size of the locally stored cart is shown: two stored items show
                // "2", and an empty or missing list hides the badge.
                if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText("" + appSession.getCartList().size());
                } else {
                    textView2.setVisibility(View.GONE);
                }
            }
            ((RelativeLayout) MenuItemCompat.getActionView(item1)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                showFragment(new CartList(),"CartList");
                }
            });
        }
        catch (Exception w){w.printStackTrace();}

    }
    /**
     * Follows the same pattern as the app-info request: a network check first, then a base URL
     * check, with Splash fetching the URL when it is absent.
     */
    private void callTaskForCategoryList() {

        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {
            if (appSession.getUrls() != null && appSession.getUrls().getBaseUrl() != null && !appSession.getUrls().getBaseUrl().equals("")) {
                ArrayList<String> headerKeys = new ArrayList<>();
                Map<String, String> params = new HashMap<>();
                ArrayList<String> headerValues = new ArrayList<>();
                // The URL is the base URL followed by "category-list", with no headers and an
                // empty token, so this request does not depend on a logged-in user.
                DBVolleyApiTask apiTask = new DBVolleyApiTask(getActivity(), appSession.getUrls().getBaseUrl() + "category-list", onTaskCompletedCategory, headerKeys, headerValues, "", 0, true);
            } else {
                new Splash().callTaskForBaseUrl();
            }
        }
    }
    OnTaskCompleted onTaskCompletedCategory = new OnTaskCompleted() {
        @Override
        public void onTaskCompleted(String response) {
            try {
                // Blank responses show the server error dialog, and the list stays as it was.
                if (!UtilMethod.isStringNullOrBlank(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    // The list is reset before success is checked. After a failed reply the
                    // adapter on screen still shows the old items, while the click handler sees an
                    // empty list and ignores taps.
                    categoryList = new ArrayList<>();
                    if (jsonObject.optBoolean("success")) {

                        if (jsonObject.has("result")) {
                            Gson gson = new Gson();
                            // A TypeToken carries the generic ArrayList<CategoryDTO> type that
                            // Gson needs to build typed elements from the "result" array.
                            ArrayList<CategoryDTO> resultList = gson.fromJson( jsonObject.optJSONArray( "result" ).toString(), new TypeToken<ArrayList<CategoryDTO>>(){}.getType());
                            categoryList.addAll(resultList);

                            // A fresh adapter is built on each successful reply, bound to the new
                            // list and to the category click callback.
                            categoryListAdapter=new CategoryAdapter(context, categoryList,onItemClickCallbackCategory );
                            binding.rvCategory.setAdapter(categoryListAdapter);

                        } else {
                            utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                        }
                    } else {
                        // Code 259 leads to the same session handling as in AppInfo: the user
                        // returns to MainActivity, and the stored login is cleared when showMsg
                        // returns false.
                        if (jsonObject.optInt("code") == 259) {
                            try {

                                if(utilities.showMsg( jsonObject.optString("msg" ),appSession)) {
                                    Intent intent1 = new Intent( context, MainActivity.class );
                                    intent1.putExtra( "login", "user" );
                                    getActivity().finish();
                                    startActivity( intent1 );
                                }else{
                                    appSession.setLogin( false );
                                    appSession.setUser( null );
                                    Intent intent = new Intent( context, MainActivity.class );
                                    intent.putExtra( "login", "user" );
                                    intent.putExtra("msg", jsonObject.optString( "msg" ));
                                    getActivity().finish();
                                    startActivity( intent );
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            utilities.dialogOK(getActivity(), "", jsonObject.optString("msg"), getString(R.string.ok), false);
                        }
                    }
                } else {
                    utilities.dialogOK(context, "", context.getResources().getString(R.string.server_error), context.getString(R.string.ok), false);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private OnItemClickListener.OnItemClickCallback onItemClickCallbackCategory = new OnItemClickListener.OnItemClickCallback() {
        @Override
        public void onItemClicked(View view, int position) {
            try {
                // Taps are ignored while the list is empty, for example after a failed reload.
                if (categoryList!=null && categoryList.size()>0) {
                    // A null id keeps the previous category_id. For example, tapping id 12 sends
                    // "12", and a later tap on an item with a null id sends "12" again, or "" if
                    // no id was ever set.
                    if (categoryList.get(position).getId()!= null) {
                        category_id=categoryList.get(position).getId()+"";
                    }
                    Fragment fragment = new ProductList1();
                    Bundle bundle=new Bundle();
                    bundle.putString("category_id",category_id);
                    fragment.setArguments( bundle );
                    // ProductList1 receives the id under the "category_id" key and is pushed with
                    // the tag "ProductList".
                    showFragment(fragment,"ProductList");

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
