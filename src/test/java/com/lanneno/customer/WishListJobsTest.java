/*
 * Exercises favourites, the wish list, notify-me, reviews and subscriptions through the screens.
 * Some tests seed the server first and then check the list the app shows; others tap in the app
 * and check the server's answer. logIn, holder, card and details are not private, so other tests
 * in the package can call them. card waits for a list's adapter, walks its rows through holder and
 * returns the row whose product name matches; details clicks that card and waits for
 * ProductDetails. names answers empty while the list is not ready, so waitFor keeps polling.
 */
package com.lanneno.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.testing.App;
import com.lanneno.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 18-21 and 26-29: favourites, the wish list, notify-me, reviews and subscriptions, each
 * driven through the app's screens from its start with a new customer logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class WishListJobsTest {

    @Test
    public void heartsOnACardAndOnProductDetailsMarkAndUnmarkFavourites() {
        HomeActivity home = logIn();
        // The heart on a home rail card toggles the product in the wish list; answered lets the
        // wait pass only after the progress dialog closes.
        App.click(card(home, R.id.rv_product_list, "Apple").findViewById(R.id.iv_heart));
        App.waitFor("Apple in the wish list", () -> answered() && wishList(home).contains("\"product_name\":\"Apple\""));
        App.click(card(home, R.id.rv_product_list, "Apple").findViewById(R.id.iv_heart));
        App.waitFor("Apple out of the wish list", () -> answered() && wishList(home).contains("\"result\":[]"));

        // The product details screen has its own heart, iv_fav, which toggles the product the same
        // way.
        details(home, R.id.rv_product_list, "Banana");
        App.click(home.findViewById(R.id.iv_fav));
        App.waitFor("Banana in the wish list", () -> answered() && wishList(home).contains("\"product_name\":\"Banana\""));
        App.click(home.findViewById(R.id.iv_fav));
        App.waitFor("Banana out of the wish list", () -> wishList(home).contains("\"result\":[]"));
    }

    @Test
    public void wishListSearchesAndSorts() {
        HomeActivity home = logIn();
        String token = App.token(home);
        for (String product : new String[]{"1", "2", "13"}) {
            // Seeds three products straight on the server with type 1, so the list opens with
            // three entries.
            Backend.call("POST", "customer/add-to-wish-list", token, "product_id", product, "type", "1");
        }
        App.drawer(home, "Wish List");
        App.waitFor("the wish list", () -> names(home).size() == 3);
        // The expected order is Banana, Paneer, Apple; sorting high to low later gives Apple,
        // Paneer, Banana.
        assertEquals("[Banana, Paneer, Apple]", names(home).toString());

        App.type(home, "Search products", "pan");
        // Searching 'pan' leaves only Paneer; the cross clears the search and brings back all
        // three products.
        App.click(home.findViewById(R.id.iv_search));
        App.waitFor("the search", () -> names(home).size() == 1);
        assertEquals("[Paneer]", names(home).toString());
        App.click(home.findViewById(R.id.iv_cross));
        App.waitFor("the whole list", () -> names(home).size() == 3);

        // The sort icon stays hidden in this build; its click still opens the sort dialog.
        App.click(home.findViewById(R.id.iv_filter));
        App.click(home, "High to Low");
        App.waitFor("the list by price, high to low", () -> names(home).toString().equals("[Apple, Paneer, Banana]"));
    }

    @Test
    public void removingFromTheWishListEndsWithNoProductFound() {
        HomeActivity home = logIn();
        for (String product : new String[]{"1", "2"}) {
            Backend.call("POST", "customer/add-to-wish-list", App.token(home), "product_id", product, "type", "1");
        }
        App.drawer(home, "Wish List");
        App.waitFor("the wish list", () -> names(home).size() == 2);
        App.click(card(home, R.id.rv_product_list, "Banana").findViewById(R.id.iv_heart));
        // Removing a heart inside the wish list asks for confirmation first; button1 confirms.
        assertEquals("Do you want to delete this item?", App.dialogMessage());
        App.pressDialog(android.R.id.button1);
        App.waitFor("Banana gone", () -> names(home).toString().equals("[Apple]"));
        assertFalse(wishList(home).contains("Banana"));

        App.click(card(home, R.id.rv_product_list, "Apple").findViewById(R.id.iv_heart));
        App.pressDialog(android.R.id.button1);
        // Removing the last item hides the list and shows tv_error in its place.
        App.waitFor("the empty list", () -> ((TextView) home.findViewById(R.id.tv_error)).isShown());
        assertEquals("No product found.", ((TextView) home.findViewById(R.id.tv_error)).getText().toString());
        assertTrue(wishList(home).contains("\"result\":[]"));
    }

    @Test
    public void notifyMeOnAnOutOfStockProduct() {
        HomeActivity home = logIn();
        details(home, R.id.rv_on_sale, "Pomegranate");
        View notify = home.findViewById(R.id.card_notify);
        assertTrue(notify.isShown());
        App.click(notify);
        App.waitFor("the server's answer", () -> "We will notify you when this product is back in stock.".equals(App.dialogMessage()));
        assertFalse(notify.isShown());
        // A notify_me_id that starts with a nonzero digit shows the server recorded the request
        // for this product and price.
        assertTrue(Backend.call("GET", "product-detail", App.token(home), "product_id", "5", "product_price_id", "51")
                .matches(".*\"notify_me_id\":\"[1-9].*"));
    }

    @Test
    public void rateAndReviewShowsAmongTheReviews() {
        HomeActivity home = logIn();
        details(home, R.id.rv_product_list, "Banana");
        App.click(home, "Rate and review");
        // The review dialog is captured before Submit is tapped with no text, because the error
        // dialog then becomes the latest dialog.
        Dialog review = ShadowDialog.getLatestDialog();
        App.click(home, "Submit");
        assertEquals("Please write a review before submitting.", App.dialogMessage());
        App.pressDialog(android.R.id.button1);
        ((RatingBar) review.findViewById(R.id.rb_rating)).setRating(4);
        ((TextView) review.findViewById(R.id.et_msg)).setText("Sweet and ripe.");
        // Submits through the dialog's own card after rating 4 and typing the text; the server
        // stores the rating as 4.0.
        App.click(review.findViewById(R.id.card_submit_dialog));
        App.waitFor("the review on screen", () -> App.texts(home).contains("Sweet and ripe."));
        // Once the product is reviewed, the rate-and-review card is hidden.
        assertFalse(home.findViewById(R.id.card_reiew_rate).isShown());
        String reviews = Backend.call("GET", "customer/get-reviews", App.token(home), "product_id", "2");
        assertTrue(reviews, reviews.contains("\"rating\":\"4.0\",\"review\":\"Sweet and ripe.\""));
    }

    @Test
    public void subscribeThenListAndCancelSubscriptions() {
        HomeActivity home = logIn();
        details(home, R.id.rv_product_list, "Apple");
        App.click(home, "Create a Subscription");
        // One tap on plus raises the quantity to 2 before Create, matching no_of_products 2 below.
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_plus));
        App.click(home, "Create");
        App.waitFor("the server's answer", () -> "Your subscription has been created.".equals(App.dialogMessage()));
        App.pressDialog(android.R.id.button1);
        String subscriptions = Backend.call("GET", "customer/my-subscriptions", App.token(home));
        assertTrue(subscriptions, subscriptions.contains("\"product_price_id\":\"11\""));
        assertTrue(subscriptions, subscriptions.contains("\"no_of_products\":\"2\",\"repeat_after\":\"1\""));
        // A second subscription, one unit repeating after 7, is added straight on the server.
        Backend.call("POST", "subscribe-product", App.token(home), "product_price_id", "21", "no_of_products", "1", "repeat_after", "7");

        App.drawer(home, "My Subscriptions");
        App.waitFor("the subscriptions", () -> names(home).size() == 2);
        // The server-added Banana subscription is expected to list before Apple.
        assertEquals("[Banana, Apple]", names(home).toString());
        // The top row is deleted each time: the confirmation removes it, and the next subscription
        // becomes row 0.
        App.click(holder(home.findViewById(R.id.rv_product_list), 0).itemView.findViewById(R.id.iv_delete));
        assertEquals("Do you want to delete this item?", App.dialogMessage());
        App.pressDialog(android.R.id.button1);
        App.waitFor("Banana gone", () -> names(home).toString().equals("[Apple]"));
        App.click(holder(home.findViewById(R.id.rv_product_list), 0).itemView.findViewById(R.id.iv_delete));
        App.pressDialog(android.R.id.button1);
        App.waitFor("the empty list", () -> ((TextView) home.findViewById(R.id.tv_error)).isShown());
        assertEquals("Oops! You have not subscribe any product yet", ((TextView) home.findViewById(R.id.tv_error)).getText().toString());
        assertTrue(Backend.call("GET", "customer/my-subscriptions", App.token(home)).contains("\"result\":[]"));
    }

    /** Logs a new customer in and waits for the home rails. */
    static HomeActivity logIn() {
        HomeActivity home = App.logIn(App.newCustomer(), App.PASSWORD);
        // Waits until the product rail has at least one child, so its cards can be found.
        App.waitFor("the home rails", () -> {
            RecyclerView list = home.findViewById(R.id.rv_product_list);
            return list != null && list.getChildCount() > 0;
        });
        return home;
    }

    private static String wishList(Activity activity) {
        return Backend.call("GET", "customer/wish-list", App.token(activity));
    }

    /** True once the app has taken the server's answer: its progress dialog is gone. */
    private static boolean answered() {
        // Also true when no dialog has ever been shown.
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }

    /** The product names the list with this id shows, in order. */
    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.rv_product_list);
        // A missing, hidden or adapter-less list reads as empty, for example while the empty-list
        // message is showing.
        if (list == null || list.getVisibility() != View.VISIBLE || list.getAdapter() == null) {
            return names;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = holder(list, i);
            if (row == null) {
                // The list is being laid out again; the caller waits and asks again.
                return new ArrayList<>();
            }
            names.add(((TextView) row.itemView.findViewById(R.id.tv_product_name)).getText().toString());
        }
        return names;
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Scrolling first lets the row be laid out; a position that is still not laid out yields
        // null.
        list.scrollToPosition(position);
        App.idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The card of the named product in the list with this id. */
    static View card(Activity activity, int listId, String name) {
        // Only the adapter's presence is awaited, so its rows may still be loading.
        App.waitFor("the list", () -> activity.findViewById(listId) != null
                && ((RecyclerView) activity.findViewById(listId)).getAdapter() != null);
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = holder(list, i).itemView;
            // contentEquals compares the view's CharSequence text with the name without converting
            // it to a String.
            if (name.contentEquals(((TextView) card.findViewById(R.id.tv_product_name)).getText())) {
                return card;
            }
        }
        // Reached only after every position has been checked without a match.
        throw new AssertionError(name + " is not in the list");
    }

    /** Opens ProductDetails from the named product's card. */
    static void details(HomeActivity home, int listId, String name) {
        App.click(card(home, listId, name));
        // The product name is also matched, so a ProductDetails screen showing a different product
        // does not satisfy the wait.
        App.waitFor(name + " details", () -> App.screen(home) instanceof ProductDetails
                && name.contentEquals(((TextView) home.findViewById(R.id.tv_product_name)).getText()));
    }
}
