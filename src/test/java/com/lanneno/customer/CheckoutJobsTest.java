/*
 * Takes orders from a filled cart to the invoice screen. Each test makes its own customer and
 * seeds addresses, cart items or wallet money directly on the server. It then drives the app's
 * cart, delivery choice, address or store pick, order summary and payment screens. Results are
 * checked through ask(), which posts with the token held in AppSession, so the checks always look
 * at the account the app is using. Activities started for a result (the payment screen, Razorpay's
 * checkout and the place picker) run inside forResult, which delivers the finished activity's
 * result back to its caller with receiveResult. Setup helpers assert "success":true on every
 * server call, so a failed seed stops the test right where it happens.
 */
package com.lanneno.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.testing.App;
import com.lanneno.testing.Backend;
import com.lanneno.util.AppSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Jobs 30-33: from the cart to a placed order, with home delivery or store pickup, paid in cash,
 * from the wallet or online.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    @Test
    public void homeDeliveryToASavedAddress() throws Exception {
        String mobile = App.newCustomer();
        String token = token(mobile);
        address(token, "Ravi Kumar");
        address(token, "Meena Rao");
        // Two units of option 71, which shows in the summary as Potato, Rs. 60.00.
        fill(token, "71", "2");
        HomeActivity home = checkout(mobile, "Home Delivery");
        App.waitFor("the addresses", () -> App.texts(home).contains("Meena Rao"));

        // With two addresses saved, none is chosen by default, so placing the order first is
        // refused with a dialog.
        App.click(home, "Place Order");
        assertEquals("Please select a delivery address first.", App.dialogMessage());
        App.pressDialog(android.R.id.button1);
        App.click(home, "Ravi Kumar");
        App.click(home, "Place Order");

        // The summary shows only the chosen address under its heading; the other saved one is
        // absent.
        assertTrue(App.screen(home) instanceof PlaceOrder);
        String shown = App.texts(home);
        assertTrue(shown, shown.contains("Home Delivery Address\nRavi Kumar\n"));
        assertFalse(shown, shown.contains("Meena Rao"));
    }

    @Test
    public void addAnAddressPickedFromPlaces() throws Exception {
        String mobile = App.newCustomer();
        fill(token(mobile), "71", "2");
        HomeActivity home = checkout(mobile, "Home Delivery");
        App.waitFor("no address yet", () -> App.texts(home).contains("No address found. Please add an address."));
        // The address list's menu item with id menu_notification opens AddAddress.
        shadowOf(home).clickMenuItem(R.id.menu_notification);
        App.idle();
        assertTrue(App.screen(home) instanceof AddAddress);

        App.type(home, "Full name", "Asha Verma");
        App.type(home, "Address line 1", "12 Palm Street");
        // The second address line is filled by the place picker, not by typing; the stored
        // latitude comes from the same pick.
        pickPlace(home, "vijay", "Vijay Nagar, Indore, Madhya Pradesh 452010");
        App.type(home, "Pincode", "452010");
        choose(home, R.id.spn_country, "India");
        choose(home, R.id.spn_state, "Madhya Pradesh");
        // Choosing Bhopal and then Indore checks that a later pick replaces the earlier one.
        choose(home, R.id.spn_city, "Bhopal");
        choose(home, R.id.spn_city, "Indore");
        App.type(home, "Contact number", "9123456780");
        // Another state's cities do not hold the city chosen before: one must be chosen again.
        choose(home, R.id.spn_state, "Maharashtra");
        saveExpecting(home, "Please fill in all the address fields.");
        choose(home, R.id.spn_state, "Madhya Pradesh");
        choose(home, R.id.spn_city, "Indore");
        App.click(home, "Save address");

        App.waitFor("the new address in the list", () -> App.screen(home) instanceof AddressList
                && App.texts(home).contains("Asha Verma"));
        // Entry 0 is the only address this customer has.
        JSONObject saved = ask(home, "customer/address-list").getJSONArray("result").getJSONObject(0);
        assertEquals("Vijay Nagar, Indore, Madhya Pradesh 452010", saved.getString("address_2"));
        assertEquals("Indore", saved.getString("city_name"));
        // None of the fields filled above takes a coordinate, so this value comes from the picked
        // place.
        assertEquals("22.7533", saved.getString("lattitude"));
        assertEquals("9123456780", saved.getString("contact_number"));
    }

    @Test
    public void storePickupFromACityStore() throws Exception {
        String mobile = App.newCustomer();
        fill(token(mobile), "71", "2");
        HomeActivity home = checkout(mobile, "Store Pickup");
        // The city field opens a searchable list; typing "ind" hides Bhopal but keeps Indore.
        App.click(home.findViewById(R.id.et_city));
        App.waitFor("the cities", () -> App.texts(home).contains("Bhopal"));
        App.type(home, "Search city", "ind");
        App.idle();
        assertFalse(App.texts(home).contains("Bhopal"));
        App.click(home, "Indore");

        App.waitFor("the stores", () -> App.texts(home).contains("Rajwada Store"));
        assertTrue(App.texts(home).contains("Vijay Nagar Store"));
        App.click(home, "Rajwada Store");
        App.click(home, "Place Order");
        assertTrue(App.texts(home), App.texts(home).contains("Store Pickup Address\nRajwada Store\n"));
        placeOrder(home, "Cash on Delivery");

        JSONObject order = newestOrder(home);
        // The chosen store is saved as the order's delivery_address JSON, with its name under
        // full_name.
        assertEquals("Rajwada Store", new JSONObject(order.getString("delivery_address")).getString("full_name"));
        // Pickup has no delivery charge, so the total is just 2 × Potato = 60.00.
        assertEquals("0.00", order.getString("delivery_charges"));
        assertEquals("60.00", order.getString("total"));
    }

    @Test
    public void aNewCityDropsTheStoreChosenBefore() throws Exception {
        String mobile = App.newCustomer();
        fill(token(mobile), "71", "2");
        HomeActivity home = checkout(mobile, "Store Pickup");
        city(home, "Indore");
        App.waitFor("the stores", () -> App.texts(home).contains("Rajwada Store"));
        App.click(home, "Rajwada Store");
        // Picking a second city replaces the store list, and the summary then shows only the store
        // chosen from it.
        city(home, "Bhopal");
        App.waitFor("Bhopal's store", () -> App.texts(home).contains("MP Nagar Store"));
        App.click(home, "Place Order");
        assertTrue(App.texts(home), App.texts(home).contains("Store Pickup Address\nMP Nagar Store\n"));
        placeOrder(home, "Cash on Delivery");
        assertEquals("MP Nagar Store", new JSONObject(newestOrder(home).getString("delivery_address")).getString("full_name"));
    }

    @Test
    public void placeAnOrderCashOnDelivery() throws Exception {
        String mobile = App.newCustomer();
        String token = token(mobile);
        address(token, "Ravi Kumar");
        fill(token, "71", "2");
        HomeActivity home = checkout(mobile, "Home Delivery");
        App.waitFor("the address", () -> App.texts(home).contains("Ravi Kumar"));
        App.click(home, "Place Order");
        String summary = App.texts(home);
        // Summary rows read name, quantity, unit and line price, one per line.
        assertTrue(summary, summary.contains("Potato\n2\n1 kg\nRs. 60.00"));
        // 60.00 subtotal + 40.00 delivery = 100.00.
        assertTrue(summary, summary.contains("Rs. 40.00\nTotal\nRs. 100.00"));
        assertTrue(summary, summary.contains("Date: "));

        placeOrder(home, "Cash on Delivery");

        // Entry 0 is taken as the newest order, as in newestOrder.
        JSONObject order = orders(home).getJSONObject(0);
        assertEquals("Your order has been placed successfully.", App.dialogMessage());
        assertTrue(App.texts(home).contains("Order No: " + order.getString("order_no")));
        assertEquals("Cash", order.getString("payment_type"));
        assertEquals("100.00", order.getString("total"));
        // After the order, the server's cart is empty and the local cart_count is 0.
        assertEquals(0, ask(home, "customer/cart-products").getJSONArray("result").length());
        assertEquals(Integer.valueOf(0), new AppSession(home).getUser().getCart_count());
    }

    /**
     * Online payment through Razorpay, which cannot reach its server here: the user cancels it
     * and no order is made; a paid result places the order as Online with its payment id. The
     * wallet pays the whole order when it covers it, else its balance goes first and only the
     * rest is charged online.
     */
    @Test
    public void paymentTypeBranches() throws Exception {
        String mobile = App.newCustomer();
        String token = token(mobile);
        earn(token, "272", "3"); // 10 % of 1050.00 to the wallet
        address(token, "Ravi Kumar");
        fill(token, "71", "2");
        HomeActivity home = checkout(mobile, "Home Delivery");
        App.waitFor("the address", () -> App.texts(home).contains("Ravi Kumar"));
        App.click(home, "Place Order");
        // The wallet checkbox appears only after the summary has loaded the balance.
        App.waitFor("the wallet", () -> home.findViewById(R.id.cb_wallet).isShown());

        App.click(home.findViewById(R.id.card_place_order));
        App.click(home, "Yes");
        App.click(home, "Online Payment");
        // PaymentActivity starts Razorpay's CheckoutActivity for a result; back brings up the
        // SDK's cancel prompt, button2 closes it, and each result is passed up in turn to the
        // summary.
        forResult(home, PaymentActivity.class, payment -> forResult(payment, com.razorpay.CheckoutActivity.class, sdk -> {
            sdk.onBackPressed();
            assertEquals("Do you want to cancel the ongoing payment?", App.dialogMessage());
            App.pressDialog(android.R.id.button2);
        }));
        assertEquals("Payment process cancelled!", App.dialogMessage());
        App.pressDialog(android.R.id.button1);
        // The cancelled payment left no order behind.
        assertEquals(0, orders(home).length());

        // The wallet holds 105.00 and the order costs 100.00, so it pays in full: no payment
        // choice shows, placeOrder gets null, the order is recorded as Cash, and 5.00 is left.
        App.click(home, "Pay from wallet");
        placeOrder(home, null);
        assertEquals("Cash", orders(home).getJSONObject(0).getString("payment_type"));
        assertEquals("5.00", wallet(home));

        // The success dialog is dismissed, the same two units are put back on the server, and
        // ll_continue returns home for a second order.
        App.pressDialog(android.R.id.button1);
        fill(new AppSession(home).getUser().getToken(), "71", "2");
        App.click(home.findViewById(R.id.ll_continue));
        App.waitFor("the home screen", () -> App.screen(home) instanceof HomeList);
        openCart(home, "Home Delivery");
        App.waitFor("the address", () -> App.texts(home).contains("Ravi Kumar"));
        App.click(home, "Place Order");
        App.waitFor("the wallet", () -> home.findViewById(R.id.cb_wallet).isShown());
        App.click(home, "Pay from wallet");
        App.click(home.findViewById(R.id.card_place_order));
        App.click(home, "Yes");
        App.click(home, "Online Payment");
        // This time no payment screen is run; the test reads the intent the summary started and
        // answers it directly.
        Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
        // 100.00 order − 5.00 wallet = 95 to charge online.
        assertEquals(95f, asked.getFloatExtra("total_amount", 0), 0.001);
        // A RESULT_OK carrying a razorpay_id is what the summary takes as paid, and it places the
        // order.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("razorpay_id", "pay_Test0001"));
        App.waitFor("the invoice", () -> App.screen(home) instanceof InvoicePayment);

        JSONObject online = newestOrder(home);
        assertEquals("Online", online.getString("payment_type"));
        assertEquals("pay_Test0001", online.getString("transaction_id"));
        // The last 5.00 in the wallet was spent on this order.
        assertEquals("0.00", wallet(home));
    }

    @Test
    public void addressFieldChecks() throws Exception {
        String mobile = App.newCustomer();
        fill(token(mobile), "71", "1");
        HomeActivity home = checkout(mobile, "Home Delivery");
        App.waitFor("no address yet", () -> App.texts(home).contains("No address found. Please add an address."));
        shadowOf(home).clickMenuItem(R.id.menu_notification);
        App.idle();
        String blank = "Please fill in all the address fields.";

        // Every save with a field still empty gets this same message, so the fields are filled in
        // one at a time.
        saveExpecting(home, blank);
        App.type(home, "Full name", "Asha Verma");
        saveExpecting(home, blank);
        App.type(home, "Address line 1", "12 Palm Street");
        saveExpecting(home, blank);
        pickPlace(home, "rajwada", "Rajwada Palace, Rajwada, Indore, Madhya Pradesh 452004");
        App.type(home, "Pincode", "45200");
        // A five-digit pincode is reported while country, state, city and contact are still empty,
        // so its format is checked before those fields.
        saveExpecting(home, "Please enter a valid 6-digit pincode.");
        App.type(home, "Pincode", "452004");
        saveExpecting(home, blank);
        // Touching the state spinner before a country is chosen gives a warning; the city spinner
        // likewise needs a state.
        touch(home, R.id.spn_state, "Please select a country first.");
        choose(home, R.id.spn_country, "India");
        touch(home, R.id.spn_city, "Please select a state first.");
        saveExpecting(home, blank);
        choose(home, R.id.spn_state, "Madhya Pradesh");
        saveExpecting(home, blank);
        choose(home, R.id.spn_city, "Indore");
        saveExpecting(home, blank);
        App.type(home, "Contact number", "912345678");
        // A nine-digit number fails the mobile check once every other field is valid.
        saveExpecting(home, "Please enter a valid 10-digit mobile number.");

        // None of the failed saves reached the server.
        assertEquals(0, ask(home, "customer/address-list").getJSONArray("result").length());
    }

    private static void saveExpecting(HomeActivity home, String message) {
        App.click(home, "Save address");
        // The dialog must be dismissed with button1 before the screen can be tapped again.
        assertEquals(message, App.dialogMessage());
        App.pressDialog(android.R.id.button1);
    }

    /** Puts a finger down on the spinner, which warns when the one above it is not chosen. */
    private static void touch(HomeActivity home, int spinnerId, String message) {
        long now = SystemClock.uptimeMillis();
        // Only the down event at (5, 5) is sent; the warning has to come from it alone.
        home.findViewById(spinnerId).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        App.idle();
        assertEquals(message, App.dialogMessage());
        App.pressDialog(android.R.id.button1);
    }

    /**
     * Picks the row with this label once the server's list is in. setSelection(int, boolean)
     * selects as the drop-down does on Android.
     */
    private static void choose(HomeActivity home, int spinnerId, String label) {
        Spinner spinner = home.findViewById(spinnerId);
        // Each row is a map whose "value" key holds the label; the poll returns false until the
        // server's list includes the label.
        App.waitFor(label, () -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (label.equals(((Map<?, ?>) spinner.getItemAtPosition(i)).get("value"))) {
                    spinner.setSelection(i, false);
                    return true;
                }
            }
            return false;
        });
        // Pending work, such as the selection's listener, runs before the next step.
        App.idle();
    }

    /** Taps the location field and picks a place in AddressFragment, the Places stand-in. */
    private static void pickPlace(HomeActivity home, String search, String place) {
        // Tapping this field starts AddressFragment for a result.
        App.click(home.findViewById(R.id.et_address_12));
        forResult(home, AddressFragment.class, places -> {
            App.type(places, "Search a place", search);
            App.click(places, place);
        });
    }

    /**
     * Starts the activity the caller asked a result of, lets the user work in it, and hands its
     * result back to the caller as Android does when it finishes.
     */
    private static <T extends Activity> void forResult(Activity caller, Class<T> type, Consumer<T> user) {
        // The pending intent is read first so that the result goes back against the same request.
        Intent asked = shadowOf(caller).peekNextStartedActivityForResult().intent;
        T started = App.follow(caller, type);
        user.accept(started);
        // Fails early, naming the type, if the user's steps left the activity open with no result.
        assertTrue(type + " is still open", started.isFinishing());
        // The finished activity's result code and data go back to the caller the way
        // onActivityResult would receive them.
        shadowOf(caller).receiveResult(asked, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        App.idle();
    }

    /** Chooses the city on the store pickup screen. */
    private static void city(HomeActivity home, String city) {
        App.click(home.findViewById(R.id.et_city));
        // Bhopal appearing shows the city list has loaded.
        App.waitFor("the cities", () -> App.texts(home).contains("Bhopal"));
        App.click(home, city);
    }

    /** Confirms the order on PlaceOrder and pays the given way (null: no payment choice shows). */
    private static void placeOrder(HomeActivity home, String payment) {
        App.click(home.findViewById(R.id.card_place_order));
        App.click(home, "Yes");
        if (payment != null) {
            App.click(home, payment);
        }
        // InvoicePayment is the screen shown once an order is placed.
        App.waitFor("the invoice", () -> App.screen(home) instanceof InvoicePayment);
    }

    /** Logs the customer in, opens the cart from the home screen and chooses the delivery. */
    private static HomeActivity checkout(String mobile, String delivery) {
        HomeActivity home = App.logIn(mobile, App.PASSWORD);
        openCart(home, delivery);
        return home;
    }

    private static void openCart(HomeActivity home, String delivery) {
        // Here the cart opens by the "Cart" text, not through the badge's parent as in
        // CartJobsTest.
        App.click(home, "Cart");
        // The next button is not enough; the rows must be bound, meaning the server's cart items
        // have arrived.
        App.waitFor("the cart's rows", () -> App.screen(home) instanceof CartList && home.findViewById(R.id.card_next).isShown()
                && ((RecyclerView) home.findViewById(R.id.rv_product_list)).getAdapter() != null
                && ((RecyclerView) home.findViewById(R.id.rv_product_list)).getAdapter().getItemCount() > 0);
        App.click(home.findViewById(R.id.card_next));
        App.click(home, delivery);
    }

    /** Logs in on the server as the app does and returns the token. */
    private static String token(String mobile) throws Exception {
        return new JSONObject(Backend.call("POST", "customer/login", "", "email", mobile + "@shop.example",
                "password", App.PASSWORD)).getJSONObject("result").getString("token");
    }

    /** Adds price options to the cart on the server: id, quantity, id, quantity... */
    private static void fill(String token, String... cart) {
        // Values are read in id/quantity pairs, so an odd count indexes past the end.
        for (int i = 0; i < cart.length; i += 2) {
            String body = Backend.call("POST", "customer/add-to-cart", token, "product_price_id", cart[i], "cart_quantity", cart[i + 1]);
            assertTrue(body, body.contains("\"success\":true"));
        }
    }

    private static void address(String token, String name) {
        String body = Backend.call("POST", "customer/add-address", token, "full_name", name, "address_1", "4 Race Course Road",
                "country", "1", "state", "1", "city", "1", "pincode", "452001", "contact_number", "9876501234");
        assertTrue(body, body.contains("\"success\":true"));
    }

    /** Has a new member under this customer order these, so the customer earns a commission. */
    private static void earn(String sponsorToken, String priceId, String quantity) throws Exception {
        String code = new JSONObject(Backend.call("POST", "customer/get-profile", sponsorToken))
                .getJSONObject("result").getString("referral_code");
        // 100000000 plus a number from 0 to 899999998 is always nine digits; with the leading "8"
        // that gives a ten-digit mobile.
        String member = "8" + (100000000 + (int) (Math.random() * 899999999));
        String token = new JSONObject(Backend.call("POST", "customer/registration", "", "login_type", "1",
                "first_name", "Member", "mobile_number", member, "email", member + "@shop.example", "password", App.PASSWORD,
                "user_type", "Customer", "referral_code", code)).getJSONObject("result").getString("token");
        fill(token, priceId, quantity);
        // The member orders for pickup at store 1, paid in cash, and that order earns the sponsor
        // its commission.
        String body = Backend.call("POST", "customer/create-order", token, "pickup_type", "1", "store_id", "1", "payment_type", "Cash");
        assertTrue(body, body.contains("\"success\":true"));
    }

    /** The server's answer to the app's logged-in customer. */
    private static JSONObject ask(HomeActivity home, String path, String... params) throws Exception {
        // params are name/value pairs passed straight to Backend.call.
        return new JSONObject(Backend.call("POST", path, new AppSession(home).getUser().getToken(), params));
    }

    private static JSONArray orders(HomeActivity home) throws Exception {
        return ask(home, "customer/my-orders").getJSONArray("result");
    }

    /** The server's detail of the customer's newest order. */
    private static JSONObject newestOrder(HomeActivity home) throws Exception {
        // The id of the first order in the list is used to fetch its full detail.
        return ask(home, "customer/order-detail", "order_id", orders(home).getJSONObject(0).getString("id"))
                .getJSONObject("result").getJSONObject("order_detail");
    }

    private static String wallet(HomeActivity home) throws Exception {
        return ask(home, "customer/get-profile").getJSONObject("result").getString("wallet");
    }
}
