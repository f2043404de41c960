/*
 * Drives the browsing screens of HomeActivity under Robolectric against the backend replacement,
 * and each test starts the app afresh as a guest or as a newly logged-in customer. The tests read
 * the screen in two ways: App.texts, which they match as newline-joined strings, and the item
 * counts of the RecyclerView adapters. Lists and details fill in after asynchronous requests, so
 * the tests wait on conditions rather than asserting at once. Small helpers find a product's card
 * by walking up from its name to the RecyclerView child, count the product-page requests in the
 * log of the Volley task, and scroll a grid to its end.
 */
package com.lanneno.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanneno.Login;
import com.lanneno.MainActivity;
import com.lanneno.R;
import com.lanneno.testing.App;
import com.lanneno.testing.Backend;
import com.lanneno.util.AppSession;
import com.lanneno.util.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Jobs 10-17: the home rails, categories, product lists, see more, search, product details, the
 * zoomed image and the unit option of a card, as a guest and as a customer, against the
 * catalogue of the backend replacement. A phone-sized screen, so that a full row of the grids
 * fits and scrolling reaches the end of a page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseJobsTest {

    @Test
    public void homeShowsTheCategoryAndProductRailsAndHidesAnEmptyRail() throws IOException {
        MainActivity main = App.launch();
        App.waitFor("Login", () -> App.screen(main) instanceof Login);
        App.click(main, "Continue as guest");
        // The same catalogue with no product on the top-rated rail.
        Path data = Files.createTempDirectory(Paths.get("target"), "no-top-rated");
        // The comma-led form is removed first, so a tag that follows another tag leaves no stray
        // comma; the second replace removes whatever occurrence is left.
        Files.writeString(data.resolve("catalogue.json"), Files.readString(Paths.get("stubs/backend/catalogue.json"))
                .replace(", \"TOP_RATED\"", "").replace("\"TOP_RATED\"", ""));
        // The edited copy links to the real images folder rather than copying it, so the image
        // URLs of the catalogue still resolve.
        Files.createSymbolicLink(data.resolve("images"), Paths.get("stubs/backend/images").toAbsolutePath());
        // This runs after the guest click but before the home activity is followed, so the rails
        // that HomeActivity loads come from the edited catalogue.
        Backend.start("data=" + data);
        HomeActivity home = App.follow(main, HomeActivity.class);
        App.waitFor("the rails", () -> App.texts(home).contains("Apple"));

        View homeList = App.screen(home).getView();
        assertEquals(4, items(homeList, R.id.rv_category_list));
        assertEquals(7, items(homeList, R.id.rv_product_list));
        assertEquals(8, items(homeList, R.id.rv_on_sale));
        assertEquals(7, items(homeList, R.id.rv_feature));
        assertEquals(10, items(homeList, R.id.rv_all_category));
        // With no product tagged top-rated, that rail's card is hidden instead of showing an empty
        // list.
        assertEquals(View.GONE, homeList.findViewById(R.id.cardview_toprated).getVisibility());
        String shown = App.texts(home);
        // The whole screen text is the failure message, so a mismatch in the order of rails or
        // prices prints what was actually shown.
        assertTrue(shown, shown.startsWith("Home\nCart\nFruits & Vegetables\nDairy & Bakery\nBeverages\nHousehold\n"
                + "Frequently Bought\nSee More\nOn Sale\nSee More\nFeatured\nSee More\nAll Products\nSee More\n"
                + "Apple\nRs. 150.00\nRs. 180.00\nBanana\nRs. 60.00\n"));

        App.click(home, "Beverages");
        // The count is checked together with the screen type, because the fragment can be a
        // ProductList1 before its filtered list arrives.
        App.waitFor("the beverages", () -> App.screen(home) instanceof ProductList1
                && items(App.screen(home).getView(), R.id.rv_product_list) == 7);
        assertTrue(App.texts(home).contains("Green Tea\nRs. 130.00\nRs. 160.00\n"));
    }

    @Test
    public void drawerCategoriesOpenTheGridAndACategoryItsProducts() {
        HomeActivity home = guest();
        App.drawer(home, "Categories");
        App.waitFor("the categories", () -> App.screen(home) instanceof CategoryFragment
                && App.texts(home).contains("Household"));
        assertEquals(4, items(App.screen(home).getView(), R.id.rv_category));

        App.click(home, "Beverages");
        App.waitFor("the beverages and their subcategories", () -> App.texts(home).contains(
                "Tea & Coffee\nJuices\nGreen Tea\nRs. 130.00\nRs. 160.00\nFilter Coffee\nRs. 199.00\nRs. 220.00\n"));
        assertTrue(App.screen(home) instanceof ProductList1);
        assertEquals(7, items(App.screen(home).getView(), R.id.rv_product_list));
    }

    @Test
    public void productListFiltersByCategoryAndSubcategory() {
        HomeActivity home = customer();
        App.drawer(home, "Products");
        App.waitFor("the products", () -> App.screen(home) instanceof ProductList1 && App.texts(home).contains("Apple"));
        View list = App.screen(home).getView();
        // All 26 cards are the first page of the catalogue; the filter by category and then by
        // subcategory narrows the same list view to 8 and then 3.
        assertEquals(26, items(list, R.id.rv_product_list));
        App.click(home, "Dairy & Bakery");
        App.waitFor("the subcategories of Dairy & Bakery", () -> App.texts(home).contains("Bread & Eggs\nToned Milk"));
        assertEquals(8, items(list, R.id.rv_product_list));
        App.click(home, "Bread & Eggs");
        App.waitFor("the breads", () -> App.texts(home).contains("Brown Bread"));
        assertEquals(3, items(list, R.id.rv_product_list));
        assertTrue(App.texts(home).contains("Brown Bread\nRs. 45.00\nWhite Bread\nRs. 40.00\nEggs\nRs. 42.00\n"));
    }

    @Test
    public void seeMoreOfARailListsAllItsProducts() {
        HomeActivity home = customer();
        App.click(App.screen(home).getView().findViewById(R.id.tv_see_more_onsale));
        App.waitFor("the products on sale", () -> App.screen(home) instanceof SeeMoreProductList
                && App.texts(home).contains("Apple"));
        assertEquals(8, items(App.screen(home).getView(), R.id.rv_product_list));
        assertTrue(App.texts(home).contains("Apple\nRs. 150.00\nRs. 180.00\nAlphonso Mango\nRs. 360.00\nRs. 400.00\n"
                + "Pomegranate\nRs. 200.00\nRs. 220.00\nTomato\nRs. 35.00\nRs. 40.00\n"));
    }

    @Test
    public void searchFromTheHomeBoxAndTheProductListShowsMatchesOrTheServersMessage() {
        HomeActivity home = guest();
        App.click(App.screen(home).getView().findViewById(R.id.et_search));
        App.waitFor("all products", () -> App.screen(home) instanceof SeeMoreProductList
                && items(App.screen(home).getView(), R.id.rv_product_list) == 26);
        App.type(home, "Search products", "juice");
        App.click(App.screen(home).getView().findViewById(R.id.iv_search));
        // The wait is on the count alone, since the screen stays a SeeMoreProductList and only its
        // adapter changes from 26 items to 2.
        App.waitFor("the juices", () -> items(App.screen(home).getView(), R.id.rv_product_list) == 2);
        assertTrue(App.texts(home).contains("Orange Juice\nRs. 99.00\nRs. 120.00\nMango Juice\nRs. 110.00\n"));
        App.type(home, "juice", "caviar");
        App.click(App.screen(home).getView().findViewById(R.id.iv_search));
        // When nothing matches, the server's message replaces the list, and the grid itself is
        // hidden.
        App.waitFor("the server's message", () -> App.texts(home).contains("No products found"));
        assertEquals(View.GONE, App.screen(home).getView().findViewById(R.id.rv_product_list).getVisibility());

        App.drawer(home, "Products");
        App.waitFor("the products", () -> App.screen(home) instanceof ProductList1 && App.texts(home).contains("Apple"));
        TextView box = App.find(home, "Search products");
        box.setText("tea");
        // The keyboard's search action triggers the search as the search icon does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.waitFor("the teas", () -> items(App.screen(home).getView(), R.id.rv_product_list) == 2);
        assertTrue(App.texts(home).contains("Green Tea\nRs. 130.00\nRs. 160.00\nMasala Tea\nRs. 240.00\nRs. 250.00\n"));
        // The cross clears the search, and the full first page of 26 comes back.
        App.click(App.screen(home).getView().findViewById(R.id.iv_cross));
        App.waitFor("all products again", () -> items(App.screen(home).getView(), R.id.rv_product_list) == 26);
    }

    @Test
    public void productDetailsShowTheProductAndReloadForAnotherUnitOrCollection() {
        HomeActivity home = customer();
        App.click(card(home, "Apple"));
        App.waitFor("Apple's details", () -> App.screen(home) instanceof ProductDetails
                && App.texts(home).contains("Crisp and sweet apples"));
        String shown = App.texts(home);
        assertTrue(shown, shown.contains("In Stock\nDescription\nCrisp and sweet apples from the hills.\nApple\n"
                + "Rs. 180.00\nRs. 150.00\n"));
        assertTrue(shown, shown.contains("Variety : \nShimla\nOrigin : \nHimachal\nShelf life : \n2 weeks\n"));
        View details = App.screen(home).getView();
        assertEquals("1 kg", text(details, R.id.tv_sp_quantity));
        // Three pages in the image pager, one for each image of the product.
        assertEquals(3, ((ViewPager) details.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(9, items(details, R.id.rv_related_product));
        assertTrue(shown, shown.contains("Related products\n"));
        assertTrue(shown, shown.contains("Banana\nRs. 60.00\nAlphonso Mango\nRs. 360.00\nRs. 400.00\n"));
        // 13 reviews: the newest shows; "see more" shows the rest of the first 12, then page 2.
        assertEquals(1, items(details, R.id.rv_review_list));
        assertTrue(shown, shown.contains("\"Fresh stock.\"\nDivya L\n"));
        App.click(home, "See more reviews");
        assertEquals(12, items(details, R.id.rv_review_list));
        App.click(home, "See more reviews");
        App.waitFor("page 2 of the reviews", () -> items(details, R.id.rv_review_list) == 13);

        // Clicking the shown unit opens the choice of units, and clicking another unit picks it;
        // the prices swap to the 500 g option without a reload.
        App.click(home, "1 kg");
        App.click(home, "500 g");
        assertTrue(App.texts(home).contains("Rs. 95.00\nRs. 80.00\n"));
        assertEquals("500 g", text(details, R.id.tv_sp_quantity));

        App.click(home, "Shimla");
        App.click(home, "Kinnaur");
        // A new collection rebuilds the details page, so the wait is for a different root view,
        // not only for the description, which the old page already shows.
        App.waitFor("the Kinnaur apples", () -> App.screen(home).getView() != details
                && App.texts(home).contains("Crisp and sweet apples"));
        // The rebuilt page is opened for the Kinnaur option, and the 500 g unit chosen before
        // stays chosen.
        assertEquals("12", App.screen(home).getArguments().getString("product_price_id"));
        assertTrue(App.texts(home).contains("Rs. 95.00\nRs. 80.00\n"));
        assertTrue(App.texts(home).contains("Variety : \nKinnaur\n"));
        assertEquals("500 g", text(App.screen(home).getView(), R.id.tv_sp_quantity));
    }

    @Test
    public void aProductImageOpensTheZoomView() {
        HomeActivity home = guest();
        App.click(card(home, "Banana"));
        App.waitFor("Banana's details", () -> App.screen(home) instanceof ProductDetails
                && App.texts(home).contains("Ripe yellow bananas."));
        View page = App.screen(home).getView().findViewById(R.id.viewPager);
        // The first view with a click listener in the pager is the shown image, and clicking it
        // opens the zoom fragment.
        App.click(App.views(page).stream().filter(View::hasOnClickListeners).findFirst().get());
        App.idle();
        assertTrue(App.screen(home) instanceof ZoomingImageFragment);
        // The zoomed image URL is the base URL with its "v1/api/" part swapped for the image path,
        // so the image comes from the same host.
        assertEquals(Backend.BASE_URL.replace("v1/api/", "images/product/product.png"),
                App.screen(home).getArguments().getString("image"));
        TouchImageView image = App.screen(home).getView().findViewById(R.id.tiv_image);
        App.waitFor("the image", () -> image.getDrawable() != null);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        // The drawable's bounds are mapped through the image matrix to get the rectangle the image
        // actually fills on screen.
        RectF shown = new RectF(image.getDrawable().getBounds());
        image.getImageMatrix().mapRect(shown);
        // The image fills the full width. It is centred vertically because top plus bottom equals
        // the height, so the gaps above and below are equal; for example, a view 500 tall with the
        // image from 150 to 350 gives 150 + 350 = 500.
        assertEquals(image.getWidth(), shown.width(), 0.5);
        assertEquals(image.getHeight(), shown.top + shown.bottom, 0.5);
    }

    @Test
    public void theUnitChosenOnACardIsTheOneCartAndDetailsUse() {
        HomeActivity home = customer();
        View milk = card(home, "Toned Milk");
        // The first card with this name sits on the top-rated rail, the rail that the test that
        // hides empty rails removes.
        assertEquals(R.id.rv_top_rated, ((View) milk.getParent()).getId());
        assertEquals("Quantity: 500 ml", text(milk, R.id.tv_unit_quantity));
        App.click(milk.findViewById(R.id.rl_unit));
        App.click(home, "1 l");
        assertEquals("Quantity: 1 l", text(milk, R.id.tv_unit_quantity));
        // Picking 1 l on the card updates its quantity and price in place.
        assertEquals("Rs. 54.00", text(milk, R.id.tv_product_price_new));

        App.click(milk.findViewById(R.id.iv_cart));
        String token = new AppSession(home).getUser().getToken();
        // The cart is polled on the backend, because adding to the cart is an asynchronous
        // request. It must hold option 112, the 1 l chosen on the card, and not 111, the 500 ml
        // shown at first.
        App.waitFor("the cart", () -> Backend.call("POST", "customer/cart-products", token).contains("\"product_price_id\":\"112\""));
        assertFalse(Backend.call("POST", "customer/cart-products", token).contains("\"product_price_id\":\"111\""));

        App.click(milk);
        App.waitFor("the milk's details", () -> App.screen(home) instanceof ProductDetails
                && App.texts(home).contains("Pasteurised toned milk."));
        // The details open with the option chosen on the card, not the product's first one.
        assertEquals("112", App.screen(home).getArguments().getString("product_price_id"));
        View details = App.screen(home).getView();
        assertEquals("1 l", text(details, R.id.tv_sp_quantity));
        assertEquals("Rs. 54.00", text(details, R.id.tv_price));
    }

    /**
     * The next page is asked for only when the last card is fully in view and the list's size is
     * a multiple of the page size 26 (ProductList1 above 25 cards, SeeMoreProductList above 11),
     * and again for each new list.
     */
    @Test
    public void theNextPageIsAskedForOnlyAtTheEndOfAFullPage() {
        HomeActivity home = guest();
        App.drawer(home, "Products");
        App.waitFor("the products", () -> App.screen(home) instanceof ProductList1 && App.texts(home).contains("Apple"));
        View list = App.screen(home).getView();
        ((RecyclerView) list.findViewById(R.id.rv_product_list)).scrollBy(0, 200);
        quiet();
        assertEquals(0, pagesAsked("page=2"));
        scrollToEnd(list);
        // Page 2 brings the list from 26 to 30.
        App.waitFor("page 2", () -> items(list, R.id.rv_product_list) == 30);
        // A second scroll reaches the new end, but 30 is not a multiple of 26, so page 3 is never
        // asked for.
        scrollToEnd(list);
        assertTrue(App.texts(home).contains("Paper Towels\nRs. 110.00\nRs. 120.00\nHand Wash\nRs. 99.00\n"));
        quiet();
        assertEquals(1, pagesAsked("page=2"));
        assertEquals(0, pagesAsked("page=3"));

        App.click(home, "Beverages");
        App.waitFor("the beverages", () -> items(list, R.id.rv_product_list) == 7);
        scrollToEnd(list);
        quiet();
        // The 7 beverages are not a full page, so the count of page-2 requests stays at 1.
        assertEquals(1, pagesAsked("page=2"));

        App.drawer(home, "Home");
        App.waitFor("the rails", () -> App.screen(home) instanceof HomeList && App.texts(home).contains("Apple"));
        App.click(App.screen(home).getView().findViewById(R.id.tv_see_more_onsale));
        App.waitFor("8 products on sale", () -> App.screen(home) instanceof SeeMoreProductList
                && items(App.screen(home).getView(), R.id.rv_product_list) == 8);
        scrollToEnd(App.screen(home).getView());
        quiet();
        // Eight products on sale are below the see-more threshold, so again no request follows.
        assertEquals(1, pagesAsked("page=2"));

        // Back leaves the see-more list for the home rails.
        home.onBackPressed();
        App.waitFor("the rails", () -> App.screen(home) instanceof HomeList && App.texts(home).contains("Apple"));
        App.click(App.screen(home).getView().findViewById(R.id.tv_see_more_all_category));
        App.waitFor("26 products", () -> App.screen(home) instanceof SeeMoreProductList
                && items(App.screen(home).getView(), R.id.rv_product_list) == 26);
        View seeMore = App.screen(home).getView();
        scrollToEnd(seeMore);
        App.waitFor("page 2 of all products", () -> items(seeMore, R.id.rv_product_list) == 30);
        // All products in the see-more list make a full page of 26, and this second list adds its
        // own page-2 request, bringing the count to 2.
        assertEquals(2, pagesAsked("page=2"));
        // A new list on the same screen pages again: 27 products have an "a".
        App.type(home, "Search products", "a");
        App.click(seeMore.findViewById(R.id.iv_search));
        // A new search on the same screen starts paging over: 26 of the 27 matches arrive first,
        // and the end of that page fetches the 27th.
        App.waitFor("26 products with an a", () -> items(seeMore, R.id.rv_product_list) == 26);
        scrollToEnd(seeMore);
        App.waitFor("page 2 of the products with an a", () -> items(seeMore, R.id.rv_product_list) == 27);
    }

    /**
     * What is left to sell is stock minus when_out_of_stock: none is "Out of Stock", fewer than
     * 5 is "only N available"; for a customer an option that is out offers "Notify Me".
     */
    @Test
    public void theStockTextFollowsWhatIsLeftOfTheChosenOption() {
        HomeActivity home = guest();
        // Each lookup returns to the home rails first, so the calls can run one after another on
        // the same activity.
        assertEquals("In Stock - only 3 available", stockOf(home, "Alphonso Mango"));
        assertEquals("In Stock", stockOf(home, "Cheese Slices"));
        assertEquals("Out of Stock", stockOf(home, "Pomegranate"));
        // The screen still shows Pomegranate from the last lookup; for a guest, an out-of-stock
        // product has no add-to-cart card.
        assertEquals(View.GONE, App.screen(home).getView().findViewById(R.id.card_add_to_card).getVisibility());

        HomeActivity customer = customer();
        assertEquals("In Stock", stockOf(customer, "Green Tea"));
        // Switching Green Tea from 25 bags to 100 bags picks an option that is out, so the stock
        // text and the button change without leaving the page.
        App.click(customer, "25 bags");
        App.click(customer, "100 bags");
        View details = App.screen(customer).getView();
        assertEquals("Out of Stock", text(details, R.id.tv_stock));
        assertEquals("Notify Me", text(details, R.id.bt_add_to_cart));
        assertEquals(View.VISIBLE, details.findViewById(R.id.card_notify).getVisibility());
        // Going back to 25 bags restores the in-stock text and the Add to Cart button.
        App.click(customer, "100 bags");
        App.click(customer, "25 bags");
        assertEquals("In Stock", text(details, R.id.tv_stock));
        assertEquals("Add to Cart", text(details, R.id.bt_add_to_cart));
        assertEquals("In Stock - only 3 available", stockOf(customer, "Coconut Water"));
    }

    /**
     * A card shows the MRP struck through and the discount badge only when the discounted price
     * differs from it; a one-digit discount is padded. The details page hides the MRP as well.
     */
    @Test
    public void pricesShowTheMrpAndDiscountOnlyWhenThereIsOne() {
        HomeActivity home = guest();
        View apple = card(home, "Apple");
        assertEquals("Rs. 150.00", text(apple, R.id.tv_product_price_new));
        TextView mrp = apple.findViewById(R.id.tv_product_price_old);
        assertEquals("Rs. 180.00", mrp.getText().toString());
        assertNotEquals(0, mrp.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        // 30 off 180 is 16.7 percent, which shows as 17.
        assertEquals("-17%", text(apple, R.id.tv_offer));
        View banana = card(home, "Banana");
        assertEquals("Rs. 60.00", text(banana, R.id.tv_product_price_new));
        // Banana has no discount, so both the struck MRP and the badge are hidden.
        assertEquals(View.GONE, banana.findViewById(R.id.tv_product_price_old).getVisibility());
        assertEquals(View.GONE, banana.findViewById(R.id.rl_offer).getVisibility());

        App.click(banana);
        App.waitFor("Banana's details", () -> App.screen(home) instanceof ProductDetails
                && App.texts(home).contains("Ripe yellow bananas."));
        View details = App.screen(home).getView();
        assertEquals("Rs. 60.00", text(details, R.id.tv_price));
        // The details page hides the cut price too when nothing is cut.
        assertEquals(View.GONE, details.findViewById(R.id.tv_cut_price).getVisibility());

        App.drawer(home, "Products");
        App.waitFor("the products", () -> App.screen(home) instanceof ProductList1 && App.texts(home).contains("Apple"));
        TextView box = App.find(home, "Search products");
        box.setText("carrot");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.waitFor("the carrots", () -> items(App.screen(home).getView(), R.id.rv_product_list) == 1);
        View carrot = card(home, "Carrot");
        assertEquals("Rs. 28.00", text(carrot, R.id.tv_product_price_new));
        // A one-digit discount is padded with a space on each side, unlike the two-digit "-17%".
        assertEquals(" -7% ", text(carrot, R.id.tv_offer));
    }

    /** Starts the app and goes on as a guest to the home rails. */
    private static HomeActivity guest() {
        MainActivity main = App.launch();
        App.waitFor("Login", () -> App.screen(main) instanceof Login);
        App.click(main, "Continue as guest");
        // The home activity is the one started by the click on MainActivity.
        HomeActivity home = App.follow(main, HomeActivity.class);
        // Apple is on the first rail, so its text means the rails have loaded.
        App.waitFor("the rails", () -> App.texts(home).contains("Apple"));
        return home;
    }

    /** Logs a new customer in through the app and waits for the home rails. */
    private static HomeActivity customer() {
        // Each call logs in a fresh customer, so no cart or session carries over from another
        // test.
        HomeActivity home = App.logIn(App.newCustomer(), App.PASSWORD);
        App.waitFor("the rails", () -> App.texts(home).contains("Apple"));
        return home;
    }

    /** Searches the product from the home screen and opens its details; returns the stock text. */
    private static String stockOf(HomeActivity home, String product) {
        App.drawer(home, "Home");
        App.waitFor("the rails", () -> App.screen(home) instanceof HomeList && App.texts(home).contains("Apple"));
        // Tapping the home search box opens the see-more list of all products, which has its own
        // search field.
        App.click(App.screen(home).getView().findViewById(R.id.et_search));
        App.waitFor("all products", () -> App.screen(home) instanceof SeeMoreProductList);
        App.type(home, "Search products", product);
        App.click(App.screen(home).getView().findViewById(R.id.iv_search));
        // The search must narrow the list to exactly one card before it is opened.
        App.waitFor(product, () -> items(App.screen(home).getView(), R.id.rv_product_list) == 1);
        App.click(card(home, product));
        // The stock text fills in only after the details load, so an empty text means not ready
        // yet.
        App.waitFor(product + "'s details", () -> App.screen(home) instanceof ProductDetails
                && !text(App.screen(home).getView(), R.id.tv_stock).isEmpty());
        return text(App.screen(home).getView(), R.id.tv_stock);
    }

    /** The first list item (card) of the screen that shows the given product name. */
    private static View card(HomeActivity home, String name) {
        // The views are walked from the top, so the first match wins when a product appears on
        // several rails.
        for (View view : App.views(App.screen(home).getView())) {
            // EditText is skipped because a search box can hold the same product name, as it does
            // after stockOf types it.
            if (view instanceof TextView && !(view instanceof EditText) && name.contentEquals(((TextView) view).getText())) {
                View item = view;
                // The walk climbs to the view whose parent is the RecyclerView, which is the card
                // itself. A text outside any list climbs to the root, fails the check below, and
                // the search goes on.
                while (item.getParent() instanceof View && !(item.getParent() instanceof RecyclerView)) {
                    item = (View) item.getParent();
                }
                if (item.getParent() instanceof RecyclerView) {
                    return item;
                }
            }
        }
        // The failure lists the screen's texts, to show which names were there.
        throw new AssertionError("no card of " + name + ":\n" + App.texts(home));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int items(View screen, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(listId)).getAdapter();
        // A list that has no adapter yet counts as 0, so a wait on a count stays false until data
        // arrives.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Scrolls the screen's product grid to its end, as a user's fling would. */
    private static void scrollToEnd(View screen) {
        ((RecyclerView) screen.findViewById(R.id.rv_product_list)).scrollBy(0, 100000);
        // A scroll of 100000 pixels is more than any list here, and RecyclerView stops it at the
        // end; idling then lets the scroll listener ask for the next page.
        App.idle();
    }

    /** How many product pages with the given page parameter the app asked for so far. */
    private static long pagesAsked(String page) {
        // The trailing "&" keeps "page=2" from also counting page 20 and later, as long as another
        // parameter follows the page in the URL.
        return ShadowLog.getLogsForTag("DBVolleyApiTask").stream()
                .filter(log -> log.msg.contains("/products?") && log.msg.contains(page + "&")).count();
    }

    /** Lets the looper run for a second of real time, for what must not come. */
    private static void quiet() {
        // Ten rounds of idling with a 100 ms sleep between them give about a second for a request
        // from another thread to show up in the log.
        for (int i = 0; i < 10; i++) {
            App.idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt fails the test, since the helper declares no checked exceptions.
                throw new AssertionError(e);
            }
        }
    }
}
