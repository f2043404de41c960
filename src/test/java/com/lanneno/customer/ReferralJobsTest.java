/*
 * Drives the sponsor screens end to end. Each test builds a referral network on the backend first:
 * it registers members with referral codes and places orders for them. Only then does it log the
 * sponsor into HomeActivity, open a drawer entry and compare the screen text and the backend
 * profile with figures the orders imply. The helpers at the bottom feed each other. member
 * registers a user, chain links members by handing each one's code to the next, and order fills a
 * cart and creates an order. Every backend answer passes through user, which fails the test unless
 * success is true.
 */
package com.lanneno.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.dto.MenuDTO;
import com.lanneno.testing.App;
import com.lanneno.testing.Backend;
import com.lanneno.util.AppSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Jobs 49-52: the wallet, the weekly earnings and the referral network of a logged-in sponsor,
 * whose network is built on the backend (members registered with referral codes, their orders
 * crediting commissions up the levels).
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralJobsTest {
    /**
     * Draws the random part of each registered member's mobile number, which also forms its email.
     */
    private static final Random RANDOM = new Random();

    @Test
    public void walletHistoryShowsTheBalanceAndPagesTheEntries() throws Exception {
        String sponsor = App.newCustomer();
        // A single member under the sponsor, so every wallet commission here comes from level 1.
        JSONObject member = member("Asha", codeOf(sponsor));
        String lastOrder = "";
        // Eleven one-unit orders is one more than the first page's ten rows, so scrolling must
        // fetch a second page holding the eleventh entry. lastOrder ends as the newest order,
        // which is expected at the top.
        for (int i = 0; i < 11; i++) {
            lastOrder = order(member, 1);
        }
        HomeActivity home = App.logIn(sponsor, App.PASSWORD);
        App.drawer(home, "Wallet History");
        RecyclerView rows = home.findViewById(R.id.rv_wallet);
        App.waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        // 59.40 is 10% of 11 × Rs. 54 = 594, the same level 1 rate the weekly earning test
        // implies.
        assertTrue(App.texts(home).startsWith("Wallet History\nWallet Amount - Rs. 59.40\nOrder ID: " + lastOrder + "\n"));
        // Scrolling far past the end of the list is what triggers loading the next page.
        rows.scrollBy(0, 100000);
        App.waitFor("the second page", () -> rows.getAdapter().getItemCount() == 11);
        // The balance must agree in three places: the screen, the server's profile and the user
        // cached in AppSession.
        String wallet = user(Backend.call("POST", "customer/get-profile", App.token(home))).getString("wallet");
        assertEquals("59.40", wallet);
        assertEquals(wallet, new AppSession(home).getUser().getWallet());
    }

    @Test
    public void weeklyEarningListsTheCommissionOfEachLevel() throws Exception {
        String sponsor = App.newCustomer();
        // Asha sits at level 1 under the sponsor, Bina at level 2 and Chetan at level 3.
        List<JSONObject> chain = chain(codeOf(sponsor), "Asha", "Bina", "Chetan");
        // The order ids are kept by level to match the rows below. Asha's two units make Rs. 108,
        // and the other orders make Rs. 54 each.
        String[] orders = {order(chain.get(0), 2), order(chain.get(1), 1), order(chain.get(2), 1)};
        HomeActivity home = App.logIn(sponsor, App.PASSWORD);
        App.drawer(home, "Weekly Earning");
        // 15.12 is the sum 10.80 + 2.70 + 1.62 of the three rows below, which is 10%, 5% and 3% of
        // each level's order.
        App.waitFor("the week's commission", () -> App.texts(home).contains("Weekly Earning Amount: Rs. 15.12"));
        // Each level header is clicked to expand its list before its rows are read.
        App.click(home, "Level 1");
        App.click(home, "Level 2");
        App.click(home, "Level 3");
        int[] lists = {R.id.rv_mlm_level1, R.id.rv_mlm_level2, R.id.rv_mlm_level3, R.id.rv_mlm_level4};
        String[][] rows = {{"Asha", "108.00", "10.80"}, {"Bina", "54.00", "2.70"}, {"Chetan", "54.00", "1.62"}};
        for (int level = 0; level < 3; level++) {
            // The purchasing date lies between the checked prefix and suffix, so its value is not
            // checked.
            String row = texts(home.findViewById(lists[level]));
            assertTrue(row, row.startsWith(rows[level][0] + " Member\nPurchasing Order ID: " + orders[level] + "\nPurchasing Date : "));
            assertTrue(row, row.endsWith("\nRs. " + rows[level][1] + "\nCommission Generated : Rs. " + rows[level][2] + "\n"));
        }
        // No one sits at level 4, so its list shows no text at all.
        assertEquals("", texts(home.findViewById(lists[3])));
    }

    @Test
    public void myReferralShowsTheLevelsTheirMembersAndTheUsersInfo() throws Exception {
        String sponsor = App.newCustomer();
        String code = codeOf(sponsor);
        // Only Chetan orders, so each level counts one member, and only level 3 carries a
        // commission: 1.62, which is 3% of Rs. 54.
        order(chain(code, "Asha", "Bina", "Chetan").get(2), 1);
        HomeActivity home = App.logIn(sponsor, App.PASSWORD);
        App.drawer(home, "My Referral");
        App.waitFor("the levels", () -> App.texts(home).contains("LEVEL 1\n1\nLEVEL 2\n1\nLEVEL 3\n1\nLEVEL 4\n0\n"));
        // A level with zero members does not open a list; the referral screen stays in place.
        App.click(home, "LEVEL 4");
        assertTrue(App.screen(home) instanceof MyReferralFragment);
        App.click(home, "LEVEL 3");
        App.waitFor("level 3", () -> App.texts(home).contains(
                "LEVEL 3\nCart\nChetan Member\nSponsored by Bina Member\nCommission Amount: Rs. 1.62\n"));
        // Back leaves the level 3 list before 'View all levels' is clicked.
        home.onBackPressed();
        App.idle();
        App.click(home, "View all levels");
        App.waitFor("all levels", () -> App.texts(home).contains(
                "Test Customer\n" + sponsor + "@shop.example\nReferral Code:- " + code + "\n"));
        RecyclerView levels = home.findViewById(R.id.rv_level);
        // Seven rows are expected for three members; only the first two rows are checked.
        assertEquals(7, levels.getAdapter().getItemCount());
        // Asha and Bina show 0.00 because only Chetan placed an order.
        assertEquals("LEVEL 1\nAsha Member\nSponsored by Test Customer\nCommission Amount: Rs. 0.00\n", texts(levels.getChildAt(0)));
        assertEquals("LEVEL 2\nBina Member\nSponsored by Asha Member\nCommission Amount: Rs. 0.00\n", texts(levels.getChildAt(1)));
    }

    @Test
    public void addReferralJoinsTheNetworkOfTheCodesOwner() throws Exception {
        // The code's owner registers with no referral code; its registration token is used later
        // to read its genealogy.
        JSONObject owner = member("Tara", "");
        String customer = App.newCustomer();
        HomeActivity home = App.logIn(customer, App.PASSWORD);
        App.drawer(home, "Add Referral Code");
        App.type(home, "Referral code", owner.getString("referral_code"));
        App.click(home, "Join network");
        // Joining restarts HomeActivity: the old activity finishes, and App.follow picks up the
        // next one started.
        App.waitFor("the home screen to restart", home::isFinishing);
        HomeActivity again = App.follow(home, HomeActivity.class);
        // A member no longer gets the option to add a code, so the menu entry disappears.
        assertFalse(menuItems(again).contains("Add Referral Code"));
        // levels[0] maps level numbers to member counts held as strings; "1" under key "1" means
        // the customer now sits at the owner's level 1.
        JSONObject levels = user(Backend.call("POST", "genealogia", owner.getString("token")))
                .getJSONArray("levels").getJSONObject(0);
        assertEquals("1", levels.getString("1"));
        assertEquals("1", user(Backend.call("POST", "customer/get-profile", App.token(again))).getString("is_mlm_user"));
    }

    /** A join answered after the screen turned (the activity is made anew) finds its screen gone:
     * the customer is a member all the same, on the server and in the app. */
    @Test
    public void aJoinAnsweredAfterTheScreenTurnedStillCounts() throws Exception {
        JSONObject owner = member("Wen", "");
        HomeActivity home = App.logIn(App.newCustomer(), App.PASSWORD);
        App.drawer(home, "Add Referral Code");
        App.type(home, "Referral code", owner.getString("referral_code"));
        // The card is clicked directly and the activity is recreated before the answer is
        // processed, so the reply reaches a destroyed screen.
        home.findViewById(R.id.card_join_network).performClick();
        home.recreate();
        App.idle();
        // Both the app's cached user and the server must show the join.
        assertEquals("1", new AppSession(home).getUser().getIs_mlm_user());
        assertEquals("1", user(Backend.call("POST", "customer/get-profile", App.token(home))).getString("is_mlm_user"));
    }

    @Test
    public void addReferralChecksTheCodeBeforeJoining() throws Exception {
        String customer = App.newCustomer();
        HomeActivity home = App.logIn(customer, App.PASSWORD);
        App.drawer(home, "Add Referral Code");
        App.click(home, "Join network");
        assertEquals("Please enter a referral code.", App.dialogMessage());
        // button1 is the dialog's positive button; pressing it dismisses the message.
        App.pressDialog(android.R.id.button1);
        // The server does not know this code. The app shows the server's message, and the customer
        // stays outside any network.
        App.type(home, "Referral code", "NOPE1");
        App.click(home, "Join network");
        App.waitFor("the server's message", () -> "The referral code is invalid.".equals(App.dialogMessage()));
        assertEquals("0", user(Backend.call("POST", "customer/get-profile", App.token(home))).getString("is_mlm_user"));
        App.pressDialog(android.R.id.button1);

        // The code passes its check, but the customer joins another network from elsewhere before
        // the app's join arrives: the server refuses that join, and the app says so.
        App.type(home, "Referral code", member("Uma", "").getString("referral_code"));
        home.findViewById(R.id.card_join_network).performClick();
        App.waitForAnswers();
        Backend.call("POST", "join-network", App.token(home), "referral_code", member("Vik", "").getString("referral_code"));
        App.idle();
        App.waitFor("the refusal", () -> "You have already joined a network.".equals(App.dialogMessage()));
        // After the refusal the home screen stays open, and the cached user is still not a member.
        assertFalse(home.isFinishing());
        assertEquals("0", new AppSession(home).getUser().getIs_mlm_user());
    }

    @Test
    public void withoutANetworkTheScreensShowNothingEarnedAndAStaleSessionEndsInTheWallet() throws Exception {
        String customer = App.newCustomer();
        HomeActivity home = App.logIn(customer, App.PASSWORD);
        App.drawer(home, "Wallet History");
        // With no entries the app shows a dialog, yet the zero balance is still drawn behind it.
        App.waitFor("the empty history", () -> "No wallet history found!".equals(App.dialogMessage()));
        assertTrue(App.texts(home).contains("Wallet Amount - Rs. 0.00"));
        App.pressDialog(android.R.id.button1);
        App.drawer(home, "Weekly Earning");
        App.waitFor("the week's commission", () -> App.texts(home).contains("Weekly Earning Amount: Rs. 0.00"));
        App.drawer(home, "My Referral");
        // Without a network, the levels card is hidden rather than filled with zero counts.
        App.waitFor("the levels card to hide", () -> App.screen(home) instanceof MyReferralFragment
                && home.findViewById(R.id.card_level).getVisibility() == View.GONE);

        codeOf(customer); // a log-in elsewhere makes the app's token stale
        App.drawer(home, "Wallet History");
        // A request with the stale token logs the app out: HomeActivity finishes, MainActivity
        // starts with the expiry message, and AppSession no longer reports a login.
        App.waitFor("the log-out", home::isFinishing);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Your session has expired. Please login again.", next.getStringExtra("msg"));
        assertFalse(new AppSession(home).isLogin());
    }

    /** The customer's referral code, read through a log-in of its own (which renews its token). */
    private static String codeOf(String mobile) throws Exception {
        // Logs in by email with the shared test password. The token in the answer is thrown away,
        // so the app's own token for this customer goes stale.
        return user(Backend.call("POST", "customer/login", "", "email", mobile + "@shop.example",
                "password", App.PASSWORD)).getString("referral_code");
    }


    /**
     * Parses a backend answer, fails with the whole body as the message unless success is true,
     * and returns the result object.
     */
    private static JSONObject user(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        assertTrue(body, json.getBoolean("success"));
        return json.getJSONObject("result");
    }

    /** Registers "name Member" with the referral code (blank for none); returns the user with its token. */
    private static JSONObject member(String name, String code) throws Exception {
        // Builds an 8 followed by nine digits, because the added 100000000 keeps the random part
        // at nine digits. For example, nextInt giving 5 yields 8100000005.
        String mobile = "8" + (100000000 + RANDOM.nextInt(900000000));
        // Registers with an empty token; the email is derived from the mobile number in the same
        // form the sponsor's email takes.
        return user(Backend.call("POST", "customer/registration", "", "login_type", "1", "first_name", name,
                "last_name", "Member", "mobile_number", mobile, "email", mobile + "@shop.example",
                "password", App.PASSWORD, "user_type", "Customer", "referral_code", code));
    }

    /** Members each referred by the one before, the first by the code: levels 1, 2, 3... */
    private static List<JSONObject> chain(String code, String... names) throws Exception {
        List<JSONObject> chain = new ArrayList<>();
        for (String name : names) {
            // The first member takes the given code, and each later member takes the code of the
            // member added just before it.
            chain.add(member(name, chain.isEmpty() ? code : chain.get(chain.size() - 1).getString("referral_code")));
        }
        return chain;
    }

    /** Orders the quantity of Toned Milk (Rs. 54 each) for the buyer, for pick-up; returns the order id. */
    private static String order(JSONObject buyer, int quantity) throws Exception {
        String token = buyer.getString("token");
        // The cart answer is checked by substring because it is not unwrapped through user.
        String added = Backend.call("POST", "customer/add-to-cart", token, "product_price_id", "112", "cart_quantity", "" + quantity);
        assertTrue(added, added.contains("\"success\":true"));
        // Places a pick-up order from store 1, paid in cash; the order id is read from the result
        // object.
        return user(Backend.call("POST", "customer/create-order", token, "pickup_type", "1", "store_id", "1",
                "payment_type", "Cash")).getString("order_id");
    }

    /** The texts under the view, breadth first. */
    private static String texts(View root) {
        StringBuilder out = new StringBuilder();
        for (View view : App.views(root)) {
            // Empty text views are skipped, so blank labels add no lines.
            if (view instanceof TextView && ((TextView) view).length() > 0) {
                out.append(((TextView) view).getText()).append('\n');
            }
        }
        return out.toString();
    }

    private static List<String> menuItems(HomeActivity home) {
        // Reads only the group names of the drawer's expandable list; child items are not
        // included.
        ExpandableListAdapter groups = ((ExpandableListView) home.findViewById(R.id.exlv_menu_list)).getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < groups.getGroupCount(); i++) {
            names.add(((MenuDTO) groups.getGroup(i)).getName());
        }
        return names;
    }
}
