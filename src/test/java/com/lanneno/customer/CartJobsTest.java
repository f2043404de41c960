/*
 * Drives the cart through the app's real screens under Robolectric. Each test logs in, or
 * continues as a guest, then taps cards, steppers and the cart badge. It checks the result in
 * three places: the text on screen, the server's cart JSON fetched with the session token by
 * cart(), and the cart list stored in AppSession. Helpers from WishListJobsTest find cards, open
 * product details and reach list rows. Anything that follows a server call is polled with
 * App.waitFor before it is asserted, so the wait must come first. Where a test only needs items
 * already in the cart, Backend.call seeds them on the server before the cart screen opens.
 */
package com.lanneno.customer;

import static com.lanneno.customer.WishListJobsTest.card;
import static com.lanneno.customer.WishListJobsTest.details;
import static com.lanneno.customer.WishListJobsTest.holder;
import static com.lanneno.customer.WishListJobsTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.Login;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.testing.App;
import com.lanneno.testing.Backend;
import com.lanneno.util.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 22-25: add to the cart, change quantities, view and empty the cart, logged in and as a
 * guest, through the app's screens from its start; then the stock, out-of-stock and totals rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    @Test
    public void addToCartFromProductDetailsAndFromACard() {
        HomeActivity home = logIn();
        details(home, R.id.rv_product_list, "Apple");
        App.click(home, "Add to Cart");
        // The server's cart is matched as raw JSON text, so this holds only once the add request
        // has been stored; Apple's price option appears there as id 11.
        App.waitFor("Apple in the cart", () -> cart(home).contains("\"product_price_id\":\"11\""));
        // After an add, the details page swaps its add button for the plus/minus stepper; waiting
        // for it lets the screen settle before the badge is read.
        App.waitFor("the stepper", () -> home.findViewById(R.id.ll_plus).isShown());
        assertEquals("1", badge(home));

        // Back returns to the home list, so the second add comes from a card rather than from
        // details.
        home.onBackPressed();
        View banana = card(home, R.id.rv_product_list, "Banana");
        App.click(banana.findViewById(R.id.iv_cart));
        App.waitFor("Banana in the cart", () -> cart(home).contains("\"product_price_id\":\"21\""));
        // card() runs again on every poll, so the check reads whichever view holds Banana at that
        // moment.
        App.waitFor("the card's stepper", () -> card(home, R.id.rv_product_list, "Banana").findViewById(R.id.ll_plus).isShown());
        assertEquals("2", badge(home));
        // Two distinct products give two entries in the session's local cart list.
        assertEquals(2, new AppSession(home).getCartList().size());
    }

    @Test
    public void aRelatedProductAddedOnDetailsLeavesTheProductsOwnAdd() {
        HomeActivity home = logIn();
        details(home, R.id.rv_product_list, "Apple");
        // The related-products rail on the details page has its own cart icons; adding from there
        // must leave the page's own Add to Cart button in place.
        App.click(card(home, R.id.rv_related_product, "Banana").findViewById(R.id.iv_cart));
        App.waitFor("Banana in the cart", () -> cart(home).contains("\"product_price_id\":\"21\""));
        // Pending UI work finishes first, so the visibility check sees the settled layout.
        App.idle();
        assertTrue(home.findViewById(R.id.card_add_to_card).isShown());
        App.click(home, "Add to Cart");
        App.waitFor("Apple in the cart", () -> cart(home).contains("\"product_price_id\":\"11\""));
    }

    @Test
    public void plusAndMinusOnACardFollowTheStock() {
        HomeActivity home = logIn();
        // The stock limit of 3 shows up only in the dialog text expected below; Mango's price
        // option is id 31.
        App.click(card(home, R.id.rv_on_sale, "Alphonso Mango").findViewById(R.id.iv_cart));
        App.waitFor("Mango in the cart", () -> cart(home).contains("\"product_price_id\":\"31\""));
        // Two plus taps take the quantity 1 → 2 → 3, and each is confirmed on the server before
        // the next tap, so every tap starts from the stored quantity.
        for (String quantity : new String[]{"2", "3"}) {
            App.waitFor("the card's stepper", () -> card(home, R.id.rv_on_sale, "Alphonso Mango").findViewById(R.id.ll_plus).isShown());
            App.click(card(home, R.id.rv_on_sale, "Alphonso Mango").findViewById(R.id.iv_plus));
            App.waitFor("quantity " + quantity, () -> cart(home).contains("\"cart_quantity\":\"" + quantity + "\""));
        }
        // A fourth unit goes past the stock of 3: the app shows a dialog, and the session's
        // quantity stays at 3.
        App.click(card(home, R.id.rv_on_sale, "Alphonso Mango").findViewById(R.id.iv_plus));
        assertEquals("Sorry, Only 3 quantity available.", App.dialogMessage());
        assertEquals("3", new AppSession(home).getCartList().get(0).getCartQuantity());
        // button1 is the dialog's positive button; the dialog has to be dismissed before the card
        // can be tapped again.
        App.pressDialog(android.R.id.button1);
        App.click(card(home, R.id.rv_on_sale, "Alphonso Mango").findViewById(R.id.iv_minus));
        App.waitFor("quantity 2", () -> cart(home).contains("\"cart_quantity\":\"2\""));
        // These two taps take the quantity 2 → 1 → 0, and at 0 the item is gone, so the server's
        // result array becomes empty.
        App.click(card(home, R.id.rv_on_sale, "Alphonso Mango").findViewById(R.id.iv_minus));
        App.click(card(home, R.id.rv_on_sale, "Alphonso Mango").findViewById(R.id.iv_minus));
        App.waitFor("an empty cart", () -> cart(home).contains("\"result\":[]"));
    }

    @Test
    public void theCartListsItsItemsWithTheirTotals() {
        HomeActivity home = logIn();
        // Items go into the cart directly on the server with the session's token, so the cart
        // screen has to load them when it opens.
        Backend.call("POST", "customer/add-to-cart", App.token(home), "product_price_id", "11", "cart_quantity", "2");
        Backend.call("POST", "customer/add-to-cart", App.token(home), "product_price_id", "21", "cart_quantity", "1");
        openCart(home);
        App.waitFor("the cart", () -> rows(home) == 2);
        assertEquals("Apple", ((TextView) row(home, 0).findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("Banana", ((TextView) row(home, 1).findViewById(R.id.tv_product_name)).getText().toString());
        // 2 Apples plus 1 Banana = 360; with the 250 total for one of each (with delivery 40) in
        // the totals test, this gives Apple 150 and Banana 60, and 360 + 40 delivery = 400.
        assertEquals("Rs. 360.00", text(home, R.id.tv_total_amount_value));
        assertEquals("Rs. 40.00", text(home, R.id.tv_delivery_amt));
        assertEquals("Rs. 400.00", text(home, R.id.tv_total));
        // A non-empty cart shows the next button and hides Continue Shopping; the empty cart
        // further down does the reverse.
        assertTrue(home.findViewById(R.id.card_next).isShown());
        assertFalse(home.findViewById(R.id.bt_continew_Shoping).isShown());
    }

    @Test
    public void removingFromTheCartLowersTheCount() {
        HomeActivity home = logIn();
        Backend.call("POST", "customer/add-to-cart", App.token(home), "product_price_id", "11", "cart_quantity", "1");
        Backend.call("POST", "customer/add-to-cart", App.token(home), "product_price_id", "21", "cart_quantity", "1");
        openCart(home);
        App.waitFor("the cart", () -> rows(home) == 2);
        // Row 0 is Apple, the same order the listing test asserts.
        App.click(row(home, 0).findViewById(R.id.iv_delete));
        assertEquals("Do you want to delete this item?", App.dialogMessage());
        // The row count is polled because the list changes only after the confirmed delete has
        // been answered.
        App.pressDialog(android.R.id.button1);
        App.waitFor("one row", () -> rows(home) == 1);
        assertFalse(cart(home).contains("\"product_price_id\":\"11\""));
        // The user record's cart_count falls along with the list.
        assertEquals(1, (int) new AppSession(home).getUser().getCart_count());
        App.click(row(home, 0).findViewById(R.id.iv_delete));
        App.pressDialog(android.R.id.button1);
        // Removing the last row brings up the tv_error message instead of an empty list.
        App.waitFor("the empty cart", () -> home.findViewById(R.id.tv_error).isShown());
        assertEquals("Your cart is empty.", text(home, R.id.tv_error));
        assertEquals(0, (int) new AppSession(home).getUser().getCart_count());
        assertTrue(cart(home).contains("\"result\":[]"));
        // Continue Shopping shows only for the empty cart and leads back to the HomeList screen.
        App.click(home, "Continue Shopping");
        App.waitFor("the home page", () -> App.screen(home) instanceof HomeList);
    }

    @Test
    public void aGuestKeepsALocalCart() {
        // Here the app starts from MainActivity, which shows Login; the guest button hands over to
        // HomeActivity.
        MainActivity main = App.launch();
        App.waitFor("Login", () -> App.screen(main) instanceof Login);
        App.click(main, "Continue as guest");
        HomeActivity home = App.follow(main, HomeActivity.class);
        App.waitFor("the home rails", () -> ((RecyclerView) home.findViewById(R.id.rv_product_list)).getChildCount() > 0);
        // The badge is checked without any wait, so a guest's add must update it straight away.
        App.click(card(home, R.id.rv_product_list, "Banana").findViewById(R.id.iv_cart));
        assertEquals("1", badge(home));
        details(home, R.id.rv_product_list, "Apple");
        App.click(home, "Add to Cart");
        assertEquals("2", badge(home));
        assertEquals(2, new AppSession(home).getCartList().size());

        openCart(home);
        App.waitFor("the cart", () -> rows(home) == 2);
        // One of each: 150 + 60 = 210; a guest is shown no delivery charge, so the total equals
        // the subtotal.
        assertEquals("Rs. 210.00", text(home, R.id.tv_total_amount_value));
        assertEquals("Rs. 0.00", text(home, R.id.tv_delivery_amt));
        assertEquals("Rs. 210.00", text(home, R.id.tv_total));
        App.click(row(home, 0).findViewById(R.id.iv_delete));
        App.pressDialog(android.R.id.button1);
        App.waitFor("one row", () -> rows(home) == 1);
        assertEquals(1, new AppSession(home).getCartList().size());

        // The local cart outlives the app: a new start as a guest finds it again.
        home.finish();
        MainActivity again = App.launch();
        App.waitFor("Login", () -> App.screen(again) instanceof Login);
        App.click(again, "Continue as guest");
        HomeActivity back = App.follow(again, HomeActivity.class);
        // The badge view can still be missing while the new home screen builds, so it is
        // null-checked first; one item is left after the delete.
        App.waitFor("the cart badge", () -> back.findViewById(R.id.hotlist_hot) != null && "1".equals(badge(back)));
    }

    @Test
    public void plusStopsAtTheStockLimitOnDetailsAndInTheCart() {
        HomeActivity home = logIn();
        details(home, R.id.rv_on_sale, "Alphonso Mango");
        App.click(home, "Add to Cart");
        App.waitFor("the stepper", () -> home.findViewById(R.id.ll_plus).isShown());
        // Plus is tapped only once the session's cart entry has an id above 0, that is, after the
        // add's answer has been stored locally.
        App.waitFor("the cart's ids", () -> new AppSession(home).getCartList().get(0).getId() > 0);
        for (String quantity : new String[]{"2", "3"}) {
            App.click(home.findViewById(R.id.iv_plus));
            App.waitFor("quantity " + quantity, () -> cart(home).contains("\"cart_quantity\":\"" + quantity + "\""));
        }
        App.click(home.findViewById(R.id.iv_plus));
        assertEquals("Sorry, Only 3 quantity available.", App.dialogMessage());
        App.pressDialog(android.R.id.button1);
        // After the refused tap, the details stepper still reads 3.
        assertEquals("3", text(home, R.id.tv_quantity));

        openCart(home);
        App.waitFor("the cart", () -> rows(home) == 1);
        // The cart row's own plus keeps the same limit and leaves both the session and the server
        // at 3.
        App.click(row(home, 0).findViewById(R.id.iv_plus));
        assertEquals("Sorry, Only 3 quantity available.", App.dialogMessage());
        assertEquals("3", new AppSession(home).getCartList().get(0).getCartQuantity());
        assertTrue(cart(home).contains("\"cart_quantity\":\"3\""));
    }

    @Test
    public void outOfStockGoesToNotifyMeInsteadOfTheCart() {
        HomeActivity home = logIn();
        // This product's details read "Out of Stock", and its add button gives way to Notify Me.
        details(home, R.id.rv_on_sale, "Pomegranate");
        assertEquals("Out of Stock", text(home, R.id.tv_stock));
        App.click(home, "Notify Me");
        // The message comes from the server's answer, so it is polled rather than read once.
        App.waitFor("the server's answer", () -> "We will notify you when this product is back in stock.".equals(App.dialogMessage()));
        App.pressDialog(android.R.id.button1);
        assertFalse(home.findViewById(R.id.card_add_to_card).isShown());

        home.onBackPressed();
        // On the home card, the cart icon of an out-of-stock product also sends a notify request
        // instead of adding to the cart.
        App.click(card(home, R.id.rv_on_sale, "Pomegranate").findViewById(R.id.iv_cart));
        App.waitFor("the server's answer", () -> "We will notify you when this product is back in stock.".equals(App.dialogMessage()));
        assertTrue(cart(home).contains("\"result\":[]"));
        // Product 5's detail now holds a notify_me_id whose first digit is 1-9, so the request was
        // stored.
        assertTrue(Backend.call("GET", "product-detail", App.token(home), "product_id", "5")
                .matches(".*\"notify_me_id\":\"[1-9].*"));
    }

    @Test
    public void cartTotalsFollowQuantitiesAndFreeDelivery() {
        HomeActivity home = logIn();
        Backend.call("POST", "customer/add-to-cart", App.token(home), "product_price_id", "11", "cart_quantity", "1");
        Backend.call("POST", "customer/add-to-cart", App.token(home), "product_price_id", "21", "cart_quantity", "1");
        openCart(home);
        App.waitFor("the cart", () -> rows(home) == 2);
        // One of each: 150 + 60 + 40 delivery = 250.
        assertEquals("Rs. 250.00", text(home, R.id.tv_total));
        // Plus on Apple's row makes it 2: the subtotal becomes 360 and the total 400, without
        // leaving the screen.
        App.click(row(home, 0).findViewById(R.id.iv_plus));
        App.waitFor("the new subtotal", () -> "Rs. 360.00".equals(text(home, R.id.tv_total_amount_value)));
        assertEquals("Rs. 400.00", text(home, R.id.tv_total));

        // Three of option 131 are added on the server behind the open cart, so the test leaves and
        // reopens the cart to make it reload.
        Backend.call("POST", "customer/add-to-cart", App.token(home), "product_price_id", "131", "cart_quantity", "3");
        home.onBackPressed();
        App.waitFor("home", () -> App.screen(home) instanceof HomeList);
        openCart(home);
        App.waitFor("the cart", () -> rows(home) == 3);
        // 615 − 360 = 255 for the three new units; at this subtotal the delivery charge is 0,
        // while at 360 it was 40.
        assertEquals("Rs. 615.00", text(home, R.id.tv_total_amount_value));
        assertEquals("Rs. 0.00", text(home, R.id.tv_delivery_amt));
        assertEquals("Rs. 615.00", text(home, R.id.tv_total));
    }

    /**
     * A substring check on this JSON passes if any item has the field, not one particular item.
     */
    private static String cart(Activity activity) {
        return Backend.call("GET", "customer/cart-products", App.token(activity));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The count on the toolbar's cart badge, or "" when it is hidden. */
    private static String badge(Activity activity) {
        TextView badge = activity.findViewById(R.id.hotlist_hot);
        // isShown is false when the view or any ancestor is hidden, so a hidden badge's old text
        // is never returned.
        return badge.isShown() ? badge.getText().toString() : "";
    }

    private static void openCart(HomeActivity home) {
        // Clicking the badge's parent, the cart menu item's layout, opens the cart.
        App.click((View) home.findViewById(R.id.hotlist_hot).getParent());
        App.waitFor("the cart", () -> App.screen(home) instanceof CartList);
    }

    private static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_product_list);
        // This stays 0 while the list is hidden or has no adapter, so a wait on a row count cannot
        // pass early; the cart list uses the same id as the home rail.
        return list.isShown() && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    private static View row(Activity activity, int position) {
        // holder, from WishListJobsTest, gives the view holder at this position of the cart list.
        return holder(activity.findViewById(R.id.rv_product_list), position).itemView;
    }
}
