/*
 * Drives the customer's order screens end to end against the test backend. Each test makes a fresh
 * customer and places orders through direct backend calls. Some tests then play the shop's part to
 * assign or deliver those orders. Only after that does the test log in and open My Orders in the
 * app. What the screens show is checked through their joined texts and status icons, while ask
 * reads the server's view of the same order using the token the app saved. Screens load
 * asynchronously, so each step that changes screen waits with App.waitFor for both the screen
 * class and its loaded text.
 */
package com.lanneno.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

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
import org.robolectric.shadows.ShadowDialog;

/** Jobs 34-37: the customer's orders, their details, cancelling and the deliveries of an item. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Test
    public void myOrdersListsTheNewOrder() throws Exception {
        String mobile = App.newCustomer();
        String id = order(token(mobile), "71", "2");
        HomeActivity home = myOrders(mobile);

        // With a single order placed, result 0 of my-orders is that order. Its order_no is read
        // from the server because the test shows it on screen but never chooses it.
        JSONObject mine = ask(home, "customer/my-orders").getJSONArray("result").getJSONObject(0);
        assertEquals(id, mine.getString("id"));
        String shown = App.texts(home);
        assertTrue(shown, shown.contains("Cash\nOrder No: " + mine.getString("order_no") + "\n"));
        // Two units of one price option count as one product, and the total of Rs. 100.00 is the
        // sum the details test splits into a Rs. 60.00 subtotal and Rs. 40.00 delivery charges.
        assertTrue(shown, shown.contains("No. of Products: 1\nRs. 100.00\n"));
        assertEquals(R.drawable.pending, statusIcon(home, 0));
    }

    @Test
    public void orderDetailsShowItemsAddressTotalsAndStatus() throws Exception {
        String mobile = App.newCustomer();
        order(token(mobile), "71", "2");
        HomeActivity home = myOrders(mobile);
        openOrder(home, 0);

        String shown = App.texts(home);
        assertTrue(shown, shown.contains("Potato\nQuantity: 2 1 kg\n"));
        assertTrue(shown, shown.contains("Ravi Kumar\n4 Race Course Road\nIndore, Madhya Pradesh, India, 452001\nContact No: 9876501234"));
        assertTrue(shown, shown.contains("Subtotal\n:\nRs. 60.00\nDelivery charges\n:\nRs. 40.00\nTotal\n:\nRs. 100.00"));
        // A pending order marks its Pending label in app_green; getColor resolves that colour
        // resource through the activity, so the two values compare directly.
        assertEquals(home.getColor(R.color.app_green), ((android.widget.TextView) home.findViewById(R.id.tv_pending)).getCurrentTextColor());
        // isShown is true only if the cancel card and every ancestor are visible, so a hidden
        // parent fails this as well.
        assertTrue(home.findViewById(R.id.card_cancel_order).isShown());
    }

    @Test
    public void cancelAPendingOrder() throws Exception {
        String mobile = App.newCustomer();
        String id = order(token(mobile), "71", "2");
        HomeActivity home = myOrders(mobile);
        openOrder(home, 0);

        App.click(home, "Cancel order");
        assertEquals("Are you sure you want to cancel this order?", App.dialogMessage());
        // button1 is the dialog's positive button, answering yes to the cancel question.
        App.pressDialog(android.R.id.button1);
        // The order list opens (and loads) behind the answer, so the answer is looked for among
        // the dialogs that show.
        String answer = "Your order has been cancelled.";
        App.waitFor("the answer", () -> App.dialog(answer) != null);
        App.dialog(answer).findViewById(android.R.id.button1).performClick();
        App.idle();

        // Dismissing the answer returns the app to the order list. The wait also needs an order
        // row text because the rows arrive after the screen appears.
        App.waitFor("the orders again", () -> App.screen(home) instanceof MyOrderList && App.texts(home).contains("Order No:"));
        // Row 0 is still the only order, and it now carries the cancel icon instead of the pending
        // one.
        assertEquals(R.drawable.cancel, statusIcon(home, 0));
        assertEquals("Cancelled", ask(home, "customer/order-detail", "order_id", id)
                .getJSONObject("result").getJSONObject("order_detail").getString("order_status"));
    }

    /** A cancel answered after the screen turned (the activity is made anew) finds its screen
     * gone: the app goes on without it, and the order stays cancelled. */
    @Test
    public void aCancelAnsweredAfterTheScreenTurned() throws Exception {
        String mobile = App.newCustomer();
        String id = order(token(mobile), "71", "2");
        HomeActivity home = myOrders(mobile);
        openOrder(home, 0);

        App.click(home, "Cancel order");
        // Yes is pressed and the activity recreated before the looper runs, so the server's answer
        // is handled only after the first screen is gone. The test passes if nothing throws and
        // the server still records the cancel.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        home.recreate();
        App.idle();
        assertEquals("Cancelled", ask(home, "customer/order-detail", "order_id", id)
                .getJSONObject("result").getJSONObject("order_detail").getString("order_status"));
    }

    @Test
    public void deliveryBreakdownOfAnOrderItem() throws Exception {
        String mobile = App.newCustomer();
        // Three units are ordered so that delivering one leaves two out for delivery.
        String id = order(token(mobile), "71", "3");
        staff("admin/assign-order", "order_id", id);
        // The shop delivers quantity 1 of price option 71 on this order, after assigning it above.
        staff("admin/deliver", "order_id", id, "product_price_id", "71", "quantity", "1");
        HomeActivity home = myOrders(mobile);
        openOrder(home, 0);
        String order = App.texts(home);
        // With one of three units delivered, the details show Rs. 70.00 as delivered and Rs. 60.00
        // as remaining.
        assertTrue(order, order.contains("Delivered amount\n- Rs. 70.00\nRemaining amount\nRs. 60.00\n"));

        // findViewById on the list returns the first matching descendant, which is the first
        // item's iv_delete; on the details screen that view opens the item's deliveries.
        App.click(home.findViewById(R.id.rv_product_list).findViewById(R.id.iv_delete));
        App.waitFor("the deliveries", () -> App.screen(home) instanceof DeliveryProductDetails
                && App.texts(home).contains("Order Qty: 3"));
        String shown = App.texts(home);
        // Of the 3 ordered, 1 is delivered and 2 are out for delivery. The server check below
        // confirms one delivered unit in a single delivery record.
        assertTrue(shown, shown.contains("Delivered Qty: 1\n"));
        assertTrue(shown, shown.contains("Out for Delivery Qty: 2\n"));
        assertTrue(shown, shown.contains("Product Qty: 1\n"));
        JSONObject item = ask(home, "customer/get-delivered-products", "order_id", id, "product_price_id", "71")
                .getJSONObject("result");
        assertEquals("1", item.getString("no_of_product_delivered"));
        assertEquals(1, item.getJSONArray("delivered_products").length());
    }

    /** Only Pending and Assigned orders offer the cancel button. */
    @Test
    public void whichStatusesMayBeCancelled() throws Exception {
        String mobile = App.newCustomer();
        String token = token(mobile);
        // Orders are placed in this order, and the list shows them reversed, which the second loop
        // undoes.
        String[] statuses = {"Delivered", "Partial_delivered", "Cancelled", "Assigned", "Pending"};
        for (String status : statuses) {
            String id = order(token, "71", "2");
            // Assigned, Delivered and Partial_delivered orders are first assigned by the shop,
            // while Pending and Cancelled ones stay unassigned.
            if (!status.equals("Pending") && !status.equals("Cancelled")) {
                staff("admin/assign-order", "order_id", id);
            }
            if (status.equals("Cancelled")) {
                Backend.call("POST", "customer/cancel-order", token, "order_id", id);
            } else if (status.endsWith("elivered")) {
                staff("admin/deliver", "order_id", id, "quantity", status.equals("Delivered") ? "2" : "1");
            }
        }
        HomeActivity home = myOrders(mobile);
        for (int row = 0; row < statuses.length; row++) {
            openOrder(home, row);
            // Row r shows the order placed r steps before the last one. For example, row 0 is
            // statuses[4], Pending, and row 4 is statuses[0], Delivered.
            String status = statuses[statuses.length - 1 - row];
            assertEquals(status, status.equals("Pending") || status.equals("Assigned"),
                    home.findViewById(R.id.card_cancel_order).isShown());
            // Back returns to the list, which reloads, so the next row is opened only once order
            // rows show again.
            home.onBackPressed();
            App.waitFor("the orders", () -> App.screen(home) instanceof MyOrderList && App.texts(home).contains("Order No:"));
        }
    }

    /** Logs the customer in and opens My Orders from the drawer. */
    private static HomeActivity myOrders(String mobile) {
        HomeActivity home = App.logIn(mobile, App.PASSWORD);
        App.drawer(home, "My Orders");
        App.waitFor("the orders", () -> App.screen(home) instanceof MyOrderList && App.texts(home).contains("Order No:"));
        return home;
    }

    private static View row(HomeActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.rv_product_list);
        // Scrolling and then idling lets the RecyclerView lay out and bind the row. Without it,
        // findViewHolderForAdapterPosition returns null for an unbound row and itemView throws.
        list.scrollToPosition(position);
        App.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int statusIcon(HomeActivity home, int position) {
        // The status icon sits in the row's iv_delete view. Robolectric's drawable shadow reports
        // the resource the image was created from, which tests compare with R.drawable ids.
        return shadowOf(((ImageView) row(home, position).findViewById(R.id.iv_delete)).getDrawable()).getCreatedFromResId();
    }

    private static void openOrder(HomeActivity home, int position) {
        App.click(row(home, position));
        // The name on the address that order() gives every customer appears only once the details
        // have loaded from the server.
        App.waitFor("the order", () -> App.screen(home) instanceof OrderDetails && App.texts(home).contains("Ravi Kumar"));
    }

    private static String token(String mobile) throws Exception {
        // Logs in as the app would, using the email built from the mobile number, and keeps only
        // the token from result.
        return new JSONObject(Backend.call("POST", "customer/login", "", "email", mobile + "@shop.example",
                "password", App.PASSWORD)).getJSONObject("result").getString("token");
    }

    /**
     * Places an order on the server, as the app does, of these price options (id, quantity...)
     * to the customer's address "Ravi Kumar", and returns its id.
     */
    private static String order(String token, String... cart) throws Exception {
        // An address is added only when the customer has none. The list is then read again so that
        // address 0 is the one just added; later orders reuse it.
        JSONArray addresses = new JSONObject(Backend.call("POST", "customer/address-list", token)).getJSONArray("result");
        if (addresses.length() == 0) {
            Backend.call("POST", "customer/add-address", token, "full_name", "Ravi Kumar", "address_1", "4 Race Course Road",
                    "country", "1", "state", "1", "city", "1", "pincode", "452001", "contact_number", "9876501234");
            addresses = new JSONObject(Backend.call("POST", "customer/address-list", token)).getJSONArray("result");
        }
        // cart holds pairs of price option id then quantity, so i steps by two, and the quantity
        // is at i + 1.
        for (int i = 0; i < cart.length; i += 2) {
            Backend.call("POST", "customer/add-to-cart", token, "product_price_id", cart[i], "cart_quantity", cart[i + 1]);
        }
        JSONObject placed = new JSONObject(Backend.call("POST", "customer/create-order", token, "pickup_type", "2",
                "address_id", addresses.getJSONObject(0).getString("id"), "payment_type", "Cash"));
        // The whole reply serves as the assertion message, so a refused order shows the server's
        // reason.
        assertTrue(placed.toString(), placed.getBoolean("success"));
        return placed.getJSONObject("result").getString("order_id");
    }

    /** The shop's side of an order (assigning and delivering), which the backend offers. */
    private static void staff(String path, String... params) {
        // Shop calls go out with an empty token, and success is checked in the raw body text
        // rather than by parsing it.
        String body = Backend.call("POST", path, "", params);
        assertTrue(body, body.contains("\"success\":true"));
    }

    private static JSONObject ask(HomeActivity home, String path, String... params) throws Exception {
        // Uses the token the app saved at login, so the server answers as the user logged in on
        // that screen.
        return new JSONObject(Backend.call("POST", path, new AppSession(home).getUser().getToken(), params));
    }
}
