/*
 * Hosts the customer screens in one fragment container next to a navigation drawer, whose entries
 * are drawn by an expandable list. onCreate checks the stored app-update settings against the
 * installed version, then wires the drawer toggle and builds the menu. It then shows either the
 * home list or an order or notification screen, depending on the launch extras. onGroupClick
 * routes each drawer click through the entry's numeric menu type to showFragment, which swaps the
 * container's contents. Public static flags IsInvoiceBack and isNotification decide whether
 * opening the drawer rebuilds the menu and how back navigation behaves. Fragments call the public
 * toolbar helpers to switch between the drawer indicator and a back arrow.
 */
package com.lanneno.customer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.adepter.MenuExpandableListAdapter;
import com.lanneno.dto.MenuDTO;
import com.lanneno.dto.UserDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.OnDialogConfirmListener;
import com.lanneno.util.UtilMethod;
import com.lanneno.util.Utilities;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The activity implements the list and view listener interfaces itself, so setMenu can register it
 * directly on the drawer's expandable list.
 */
public class HomeActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, AppConstants,
        ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener,
        View.OnClickListener,
        View.OnFocusChangeListener,
        View.OnHoverListener{

    public TextView mTitle;
    /* Toolbar items */
    DrawerLayout drawer;
    /**
     * The indicator-enabled state of this toggle decides what the toolbar button does. While it is
     * enabled the button drives the drawer. While it is disabled, the back-arrow click listener
     * set in createBackButton or createBackButtonred runs instead.
     */
    ActionBarDrawerToggle toggle;
    ActionBar actionBar;
    Toolbar toolbar;
    /**
     * Reused inside setMenu. It first collects the new entries, and then it is reassigned to each
     * group's fresh empty child list, so after setMenu it points to the last group's child list.
     */
    ArrayList<MenuDTO> menuTitle;
    private InputMethodManager mgr;

    private ExpandableListView exlvMenu;
    /**
     * Indexes match the group positions in exlvMenu, which is why onGroupClick can use the clicked
     * position directly as an index here.
     */
    ArrayList<MenuDTO> allMenuItems;
    MenuExpandableListAdapter adapter;
    /**
     * Static, so it outlives a single activity instance. It is set when the options menu is
     * inflated and cleared in onDestroy.
     */
    private static MenuItem mFilterAction;
    private Utilities utilities;
    /**
     * When false, back navigation clears the whole back stack and shows ProductList1 instead of
     * popping a single entry. onBackPressed and onDrawerOpened both set it back to true once they
     * have handled it.
     */
    public static boolean IsInvoiceBack = true;

    /**
     * Copied from the session user in setMenu while logged in. If it is above zero, it becomes the
     * notification entry's badge text.
     */
    public static int notificationCount = 0;

    /**
     * Static and replaced on every onCreate, so every reference goes through the most recently
     * created activity's session.
     */
    private static AppSession appSession;

    private static ImageView ivMenuProfile;

    /**
     * setMenu sets it back to true as its last step. If it is found false when the drawer opens,
     * the menu is rebuilt once, and while it is false the notification entry is built with status
     * "1".
     */
    public static boolean isNotification = true;

    /**
     * Captured only once, the first time a menu-button title is set, and kept across activity
     * instances because it is static.
     */
    private static Drawable toolbarDrawable;

    NavigationView navigationView;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because the framework rejects
        // window feature requests after the content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Status bar colouring needs API 21. The system-bar-background flag must be set and the
        // translucent flag cleared, or setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setContentView(R.layout.home_activity);
        context = this;
        // The static flag may still be false from an earlier instance, so each new activity starts
        // with ordinary one-step back navigation.
        IsInvoiceBack = true;
        appSession = new AppSession(HomeActivity.this);
        utilities = Utilities.getInstance(context);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // initView looks up the title view inside the toolbar, so the toolbar must already be
        // found at this point.
        initView();
        drawer = findViewById(R.id.drawer_layout);
        String version = utilities.getAppVersion();
        // A mandatory app update logs the user out and returns to the start screen
        if (appSession.getUrls()!=null && appSession.getUrls().getApp_update()!=null&&appSession.getUrls().getApp_update().equals("1")&&appSession.getUrls().getAndroid_version()!=null){
            // Any mismatch with the installed version triggers this, newer or older. finish() does
            // not return early, so the rest of onCreate still runs for this instance.
            if (!appSession.getUrls().getAndroid_version().equals(version)) {
                HomeActivity.appSession.setLogin(false);
                HomeActivity.appSession.setUser(new UserDTO());
                Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }


        // Both overrides hide the soft keyboard whenever the drawer settles, so a field focused
        // before the drawer moved does not keep the keyboard up over it.
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus can return null when no view has focus. The resulting
                    // exception is swallowed, so the keyboard is simply left as it is.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }

            }
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }
                // Rebuilds the menu when isNotification was cleared. Otherwise it rebuilds when
                // IsInvoiceBack is false and then restores that flag. Because setMenu sets
                // isNotification back to true, each flag change causes one rebuild, not one per
                // drawer open.
                if(!isNotification) {
                    setMenu();
                }else if(!IsInvoiceBack)
                {
                    setMenu();
                    IsInvoiceBack = true;
                }
            }

        };
        drawer.setDrawerListener(toggle);
        // Aligns the hamburger indicator with the drawer's current open or closed state after the
        // listener is attached.
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        // A null tint list makes the navigation view draw item icons in their own colours instead
        // of tinting them.
        navigationView.setItemIconTintList(null);

        new HashSet<>();
        // Needs exlvMenu from initView and the session created above, since the entries depend on
        // login state.
        setMenu();

        try {
            Bundle extras = new Bundle();
            // getExtras returns null when the activity was started without extras, which is
            // handled by the else branch below.
            extras = this.getIntent().getExtras();
            if (extras != null) {
                String order_id = extras.getString("order_id");
                if (order_id != null && !order_id.equals("")) {
                    // A non-empty order_id means the launch came with order data, so an order or
                    // notification screen opens instead of the home list.
                    setNotification(order_id,extras);
                } else {
                    showFragment(new HomeList(), "HomeList");
                }
            } else {
                showFragment(new HomeList(), "HomeList");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses the screen from the bundle's type. OUT_FOR_DELIVERY_ORDER and DELIVERED_ORDER open
     * OrderDetails with the whole bundle as its arguments, and any other type opens
     * NotificationList. If the bundle has no type, the equals call throws, the catch logs it, and
     * no fragment is shown.
     */
    private void setNotification(String orderId, Bundle bundle)
    {
        try
        {
            String order_id = orderId;
            if (order_id != null && !order_id.equals("")) {
                if (bundle.containsKey("order_id")) {
                    if (bundle.getString("type").equals("OUT_FOR_DELIVERY_ORDER")
                            ||bundle.getString("type").equals("DELIVERED_ORDER")) {
                        Fragment objectsNearYou = new OrderDetails();
                        objectsNearYou.setArguments(bundle);
                        showFragment(objectsNearYou, "OrderDetails");

                    }else {
                        Fragment objectsNearYou = new NotificationList();
                        showFragment(objectsNearYou, "Notification");
                    }
                }else {
                    Fragment objectsNearYou = new NotificationList();
                    showFragment(objectsNearYou, "Notification");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //Method for menu button
    private void menuAction() {
        // Opens from the start edge. onOptionsItemSelected uses it when the home button is pressed
        // with an empty back stack.
        drawer.openDrawer(GravityCompat.START);
    }

    //Method for toolbar title and menu button
    public void creatteMenuButton(String title) {
        // The spannable is built, but the title receives the plain string and a white colour set
        // on the view itself.
        Spannable text = new SpannableString(title);
        text.setSpan( new ForegroundColorSpan(getResources().getColor(R.color.red_color)), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTitle.setText(title.toString());
        mTitle.setTextColor(context.getResources().getColor(R.color.white));
        // Restores the hamburger in place of any back arrow set by createBackButton. syncState
        // then redraws it for the drawer's current state.
        toggle.setDrawerIndicatorEnabled(true);
        if (HomeActivity.toolbarDrawable == null) {
            HomeActivity.toolbarDrawable = HomeActivity.this.toolbar.getNavigationIcon();
        }
        toggle.syncState();

    }
    /**
     * Same as creatteMenuButton, except the title text is red.
     */
    public void creatteMenuButtonred(String title) {
        Spannable text = new SpannableString(title);
        text.setSpan( new ForegroundColorSpan(getResources().getColor(R.color.red_color)), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTitle.setText(title.toString());
        mTitle.setTextColor( context.getResources().getColor(R.color.red_color));
        toggle.setDrawerIndicatorEnabled(true);
        if (HomeActivity.toolbarDrawable == null) {
            HomeActivity.toolbarDrawable = HomeActivity.this.toolbar.getNavigationIcon();
        }
        toggle.syncState();
    }

    //Method for toolbar title and back arrow
    public void createBackButtonred(String title) {
        // Turning the indicator off makes the toolbar use the click listener below. That listener
        // pops one fragment while the indicator stays off; the drawer branches apply only when the
        // indicator is on.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setToolbarNavigationClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        if (!toggle.isDrawerIndicatorEnabled()) {
                            popFragment();
                        } else if (drawer.isDrawerOpen(navigationView)) {
                            drawer.closeDrawer(navigationView);
                        } else {
                            drawer.openDrawer(navigationView);
                        }
                    }
                });
        // The toolbar icon is set explicitly after the indicator is disabled, because the toggle
        // no longer supplies one.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_arrow));

        mTitle.setTextColor(context.getResources().getColor(R.color.red_color));
        mTitle.setText(title);



    }

    //Method for toolbar title and back arrow
    public void createBackButton(String title) {
        // Same as createBackButtonred, but with a white title.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setToolbarNavigationClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        if (!toggle.isDrawerIndicatorEnabled()) {
                            popFragment();
                        } else if (drawer.isDrawerOpen(navigationView)) {
                            drawer.closeDrawer(navigationView);
                        } else {
                            drawer.openDrawer(navigationView);
                        }
                    }
                });
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_arrow));
        Spannable text = new SpannableString(title);
        text.setSpan( new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        mTitle.setTextColor(context.getResources().getColor(R.color.white));
        mTitle.setText(title);
    }

    //Call while pop fragments from stack when user click on back
    public void popFragment() {
        Utilities.getInstance(HomeActivity.this);
        Utilities.hideKeyboard();

        FragmentManager fm = getSupportFragmentManager();

        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menus_shop, menu);
        // The notification item is kept in a static field so it can be reached later without the
        // Menu object.
        mFilterAction = menu.findItem(R.id.menu_notification);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i(this.getClass().getName(), "onOptionsItemSelected");
        // android.R.id.home is the toolbar's home or up button. With entries on the back stack, it
        // either pops one entry or, when IsInvoiceBack is false, clears the stack and shows
        // ProductList1; with an empty stack it opens the drawer.
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                if(IsInvoiceBack) {
                    try {
                        mgr.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                    fm.popBackStack();
                }else {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE );
                    showFragment(new ProductList1(), "ProductList1");
                }
                // popBackStack is asynchronous, so the count logged here is still the count from
                // before the pop.
                Log.i(this.getClass().getName(), "stack count: " + fm.getBackStackEntryCount());
            } else {
                //Else show menu items
                menuAction();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    void initView() {
        mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        exlvMenu = findViewById(R.id.exlv_menu_list);
        // The bold font file is read from the app's assets folder and applied only to the toolbar
        // title.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Quicksand-Bold.ttf");
        mTitle.setTypeface(typeface);

    }

    //set all menu title
    public void setMenu() {
        allMenuItems = new ArrayList<MenuDTO>();
        menuTitle = new ArrayList<MenuDTO>();

        if (isNotification) {
            menuTitle.add(new MenuDTO("0", getResources().getString(R.string.home), String.valueOf(R.drawable.home) , "home_image", "0","1",""));
        }else {
            menuTitle.add(new MenuDTO("0", getResources().getString(R.string.home), String.valueOf(R.drawable.home) , "home_image", "0","",""));
        }

        menuTitle.add(new MenuDTO("0", getResources().getString(R.string.categories), String.valueOf(R.drawable.product) , "home_image", "1","",""));
        menuTitle.add(new MenuDTO("0", getResources().getString(R.string.product), String.valueOf(R.drawable.product) , "home_image", "2","",""));

        if (HomeActivity.appSession.isLogin()) {

            // The count is copied only when the user has one; otherwise the previous static value
            // is kept.
            if (HomeActivity.appSession.getUser() != null && HomeActivity.appSession.getUser().getNotification_count() != null) {
                notificationCount = HomeActivity.appSession.getUser().getNotification_count();
            }

            menuTitle.add(new MenuDTO("0", getResources().getString(R.string.profile), String.valueOf(R.drawable.profile) , "home_image", "4","",""));

            menuTitle.add(new MenuDTO("0", getResources().getString(R.string.my_order), String.valueOf(R.drawable.order) , "home_image", "3","",""));

            menuTitle.add(new MenuDTO("0", getResources().getString(R.string.wish_list_menu), String.valueOf(R.drawable.wishlisy) , "home_image", "17","",""));
            UserDTO userDTO = HomeActivity.appSession.getUser();
            if(userDTO != null) {
                String is_mlm_user = userDTO.getIs_mlm_user();
                // The add-referral entry appears only when is_mlm_user is non-blank and not "1". A
                // null or blank value hides it.
                if (!UtilMethod.isStringNullOrBlank(is_mlm_user)){
                    if (!is_mlm_user.equalsIgnoreCase("1")){
                        menuTitle.add(new MenuDTO("0", getResources().getString(R.string.add_refer), String.valueOf(R.drawable.refferal) , "home_image", "18","",""));
                    }

                }

            }

            menuTitle.add(new MenuDTO("0", getResources().getString(R.string.my_referral), String.valueOf(R.drawable.refferal) , "home_image", "19","",""));
            menuTitle.add(new MenuDTO("0", getResources().getString(R.string.weekly_earning), String.valueOf(R.drawable.weekly_earning_icon) , "home_image", "27","",""));
            menuTitle.add(new MenuDTO("0", getResources().getString(R.string.my_subscriptions), String.valueOf(R.drawable.sub) , "home_image", "20","",""));
            menuTitle.add(new MenuDTO("0", getResources().getString(R.string.wallet_history), String.valueOf(R.drawable.wallet) , "home_image", "21","",""));
            // Three cases apply. A positive count shows a badge; with no count, the entry gets
            // status "1" only when isNotification is false.
            if(HomeActivity.appSession.getUser()!=null && HomeActivity.appSession.isLogin() &&
                    HomeActivity.appSession.getUser().getNotification_count()!=null && HomeActivity.appSession.getUser().getNotification_count()>0){
                menuTitle.add(new MenuDTO("0", getResources().getString(R.string.notification), String.valueOf(R.drawable.notification) , "home_image", "5","",""+notificationCount));
                Log.v("dsfd", "111");
            }else if (isNotification) {
                menuTitle.add(new MenuDTO("0", getResources().getString(R.string.notification), String.valueOf(R.drawable.notification) , "home_image", "5","",""));
                Log.v("dsfd", "111222");
            }else {
                menuTitle.add(new MenuDTO("0", getResources().getString(R.string.notification), String.valueOf(R.drawable.notification) , "home_image", "5","1",""));
                Log.v("dsfd", "11133");
            }

            menuTitle.add(new MenuDTO("0", getResources().getString(R.string.setting), String.valueOf(R.drawable.setting_menu) , "home_image", "6","",""));
        }
        if (HomeActivity.appSession.isLogin()) {
            menuTitle.add(new MenuDTO("0", getResources().getString(R.string.share_app), String.valueOf(R.drawable.share) , "home_image", "13","",""));
            menuTitle.add(new MenuDTO("0", getResources().getString(R.string.logout), String.valueOf(R.drawable.logout) , "home_image", "16","",""));
        } else {
            // Login shares type 16 with Logout. onGroupClick tells them apart by the session's
            // login state.
            menuTitle.add(new MenuDTO("0", getResources().getString(R.string.login), String.valueOf(R.drawable.login) , "home_image", "16","",""));
        }

        allMenuItems.addAll(menuTitle);
        // Each group gets its own new empty child list, so no entry has children to expand.
        for (int i = 0; i < allMenuItems.size(); i++) {
            menuTitle = new ArrayList<MenuDTO>();
            allMenuItems.get(i).setChildList(menuTitle);
        }
        adapter = new MenuExpandableListAdapter(this, allMenuItems);
        exlvMenu.setAdapter(adapter);
        exlvMenu.setOnGroupClickListener(this);
        exlvMenu.setOnChildClickListener(this);
        exlvMenu.setOnFocusChangeListener(this);
        exlvMenu.setOnHoverListener(this);
        // Marks and selects the first group, Home, as the current entry after each rebuild.
        exlvMenu.setItemChecked(0, true);
        exlvMenu.setSelectedGroup(0);
        adapter.notifyDataSetChanged();

        // Resetting this means the next drawer open will not rebuild the menu unless the flag is
        // cleared again.
        isNotification = true;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onFocusChange(View view, boolean b) {
        Log.i("", "focus");
    }

    @Override
    public boolean onHover(View view, MotionEvent motionEvent) {
        Log.i("", "hover");
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView adapterView, View view, int position, long id) {

        // Clears every entry's status, marks the clicked entry with "1", and then dispatches on
        // its menu type. A type that is not numeric throws NumberFormatException, which the catch
        // logs without navigating anywhere.
        try {
                for (int i = 0; i < allMenuItems.size(); i++) {
                    allMenuItems.get(i).setStatus("");
                }
                allMenuItems.get(position).setStatus("1");

                switch (Integer.parseInt(allMenuItems.get(position).getMenuType())) {

                    case 0:
                        drawer.closeDrawer(GravityCompat.START);
                        showFragment(new HomeList(), "HomeList");
                        break;
                    case 1:
                        drawer.closeDrawer(GravityCompat.START);
                        showFragment(new CategoryFragment(), "CategoryFragment");
                        break;
                    case 2:

                        allMenuItems.get(position).setStatus("1");

                        drawer.closeDrawer(GravityCompat.START);
                        showFragment(new ProductList1(), "ProductList1");
                        break;
                    case 3:
                        allMenuItems.get(position).setStatus("1");

                        drawer.closeDrawer(GravityCompat.START);
                        showFragment(new MyOrderList(), "MyOrderList");
                        break;


                    case 4:

                        allMenuItems.get(position).setStatus("1");

                        drawer.closeDrawer(GravityCompat.START);
                        showFragment(new Profile(), "Profile");
                        break;
                    case 5:
                        allMenuItems.get(position).setStatus("1");

                        drawer.closeDrawer(GravityCompat.START);
                        showFragment(new NotificationList(), "NotificationList");

                        break;
                    case 6:

                        allMenuItems.get(position).setStatus("1");

                        drawer.closeDrawer(GravityCompat.START);
                        showFragment(new Settings(), "Settings");
                        break;

                    case 13:

                        // Stays an empty string when there is no session or user, so the shared
                        // text then carries an empty code.
                        String referralCode = "";
                        UserDTO userDTO;
                        if (HomeActivity.appSession != null) {
                            userDTO = HomeActivity.appSession.getUser();
                            if (userDTO != null) {
                                referralCode = userDTO.getReferral_code();
                            }
                        }

                        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // Uri.parse is called, but the result is only concatenated back into plain
                        // text. The receiving app therefore gets one text string holding the share
                        // message, the link and the referral code.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_text) + " " + Uri.parse("https://referral.example?refer_code="+referralCode + " . Please use this referral code " + referralCode + " for registration." ));
                        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // A chooser is forced even when only one app can share text. If no app
                            // can handle the chooser, the exception is ignored, and the drawer
                            // stays open because this case never closes it.
                            startActivity(Intent.createChooser(shareIntent, null));
                        } catch (ActivityNotFoundException e) {
                        }

                        break;

                    case 16:
                        allMenuItems.get(position).setStatus("1");

                        drawer.closeDrawer(GravityCompat.START);
                        // A logged-in user must confirm before the session is cleared. A
                        // logged-out user, who tapped Login, goes straight to MainActivity.
                        if(HomeActivity.appSession.isLogin()) {
                            utilities.dialogConfirm(context, context.getResources().getString(R.string.confirmation), context.getResources().getString(R.string.are_you_sure_you_want_logout), getString(R.string.ok), getString(R.string.cancel), new OnDialogConfirmListener() {
                                @Override
                                public void onYes() {
                                    HomeActivity.appSession.setLogin(false);
                                    HomeActivity.appSession.setUser(new UserDTO());
                                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onNo() {
                                }
                            });
                        }else {
                            HomeActivity.appSession.setLogin(false);
                            HomeActivity.appSession.setUser(new UserDTO());
                            Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        break;
                    case 18:

                        drawer.closeDrawer(GravityCompat.START);
                        showFragment(new AddReferralCodeFragment(),"AddReferralCodeFragment");
                        break;

                    case 19:

                        drawer.closeDrawer(GravityCompat.START);
                        showFragment(new MyReferralFragment(), "MyReferralFragment");
                        break;

                    case 17:
                        drawer.closeDrawer(GravityCompat.START);
                        showFragment(new WishList(), "WishList");
                        break;

                    case 20:
                        drawer.closeDrawer(GravityCompat.START);
                        showFragment(new MySubscription(), "MySubscription");

                        break;

                    case 21:
                        drawer.closeDrawer(GravityCompat.START);
                        showFragment(new WalletHistoryFragment(), "WalletHistoryFragment");
                        break;
                    case 27:
                        drawer.closeDrawer(GravityCompat.START);
                        showFragment(new MLMEarningReportFragment(), "MLMEarningReportFragment");

                        break;

                    default:
                        break;
                }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning false leaves the list's default group handling in place. That is harmless
        // here, because every group's child list is empty.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // The child lists built in setMenu are empty, so there are no child rows that could raise
        // this callback.
        Integer.parseInt(allMenuItems.get(groupPosition).getChildList().get(childPosition).getMenuType());

        return false;
    }

    /**
     * Uses replace without addToBackStack, so screens opened through this method add no back-stack
     * entries, and back from them falls through to the close-app handling.
     */
    private void showFragment(Fragment fragment, String fragmentName) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, fragment, fragmentName).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    /**
     * Back is handled in priority order. An open drawer is closed first; then the back stack is
     * popped, or cleared to ProductList1 when IsInvoiceBack is false; only with an empty stack is
     * closing the app considered.
     */
    @Override
    public void onBackPressed() {

        FragmentManager fm = getSupportFragmentManager();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if(drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }else if (fm.getBackStackEntryCount() > 0) {
            if(IsInvoiceBack) {
                try {
                    mgr.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
                    fm.popBackStack();
            }
            else {

                IsInvoiceBack = true;
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE );
                showFragment(new ProductList1(), "ProductList1");
            }
        }else {
            // After a logout the session holds a new empty UserDTO rather than null, so this
            // branch, which asks before closing, still applies.
            if (HomeActivity.appSession != null && HomeActivity.appSession.getUser() != null) {
                utilities.dialogConfirm(context, context.getResources().getString(R.string.confirmation), context.getResources().getString(R.string.do_you_want_close_the_app), getString(R.string.ok), getString(R.string.cancel), new OnDialogConfirmListener() {
                    @Override
                    public void onYes() {
                        finish();
                    }

                    @Override
                    public void onNo() {
                    }
                });
            } else {
                // With no user and launch extras present, the session is cleared and this activity
                // is restarted with a "login" extra in place of the exit prompt.
                if (getIntent() != null && getIntent().getExtras() != null) {
                    HomeActivity.appSession.setLogin(false);
                    HomeActivity.appSession.setUser(null);
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.putExtra("login","login");
                    startActivity(intent);
                    finish();
                } else {

                    utilities.dialogConfirm(context, context.getResources().getString(R.string.confirmation), context.getResources().getString(R.string.do_you_want_close_the_app), getString(R.string.ok), getString(R.string.cancel), new OnDialogConfirmListener() {
                        @Override
                        public void onYes() {
                            finish();
                        }

                        @Override
                        public void onNo() {
                        }
                    });

                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            // The keyboard is hidden 300 ms after the result arrives rather than at once. A null
            // focus at that moment is swallowed by the catch.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                    }
                }
            }, 300);

    }

    @Override
    protected void onDestroy() {
        // Clearing the static field stops it from holding this activity's menu item after the
        // activity is destroyed.
        mFilterAction = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The same delayed keyboard hiding runs on every resume, including the first one after
        // onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                }
            }
        }, 300);

    }

    public void openNavigationDrawer(){
        // Uses Gravity.LEFT, whereas the rest of the class uses GravityCompat.START. The two match
        // only in left-to-right layouts.
        drawer.openDrawer(Gravity.LEFT);
    }

    public void closeNavigationDrawer(){
        drawer.closeDrawer(Gravity.LEFT);
    }

    public void setNavigationIconColor(int color){
    }
    public void lockNavigationDrawer(){
        // Locked closed, the drawer cannot be swiped open by the user until unLockNavigationDrawer
        // restores the unlocked mode.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
    public void unLockNavigationDrawer(){
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
