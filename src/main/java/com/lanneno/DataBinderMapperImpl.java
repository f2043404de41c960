/*
 * Maps Android layout resource ids and view tag strings to the binding classes for 45 layouts, as
 * a DataBinderMapper for the data binding library. getDataBinder first turns a layout id into a
 * local number from 1 to 45 through INTERNAL_LAYOUT_ID_LOOKUP. That number picks a switch case,
 * which checks the root view's tag against one expected string and builds the matching binding.
 * getLayoutId goes the other way, from tag string to layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. All tables are static and filled once in static
 * initializers, and the code here only reads them afterwards, so adding a layout means updating
 * the constants, both lookup tables and the switch together.
 */
package com.lanneno;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanneno.databinding.AddAddressBindingImpl;
import com.lanneno.databinding.AppInfoBindingImpl;
import com.lanneno.databinding.ChangePasswordBindingImpl;
import com.lanneno.databinding.DeliveryProductDetailsBindingImpl;
import com.lanneno.databinding.EditProfileBindingImpl;
import com.lanneno.databinding.ForgotPasswordBindingImpl;
import com.lanneno.databinding.FragmentAddReferralBindingImpl;
import com.lanneno.databinding.FragmentCategoryBindingImpl;
import com.lanneno.databinding.FragmentGenealogiaDetailBindingImpl;
import com.lanneno.databinding.FragmentMlmEarningReportsBindingImpl;
import com.lanneno.databinding.FragmentMyReferralBindingImpl;
import com.lanneno.databinding.FragmentMyReferralForAllLevelBindingImpl;
import com.lanneno.databinding.FragmentPaymentBindingImpl;
import com.lanneno.databinding.FragmentVerifyNumberBindingImpl;
import com.lanneno.databinding.FragmentWalletHistoryBindingImpl;
import com.lanneno.databinding.InvoiceBindingImpl;
import com.lanneno.databinding.ItemAllLevelBindingImpl;
import com.lanneno.databinding.ItemCategoryBindingImpl;
import com.lanneno.databinding.ItemGenealogiaDetailBindingImpl;
import com.lanneno.databinding.ItemLevelBindingImpl;
import com.lanneno.databinding.ItemMlmEarningWeeklyReportsBindingImpl;
import com.lanneno.databinding.ItemWalletHistoryBindingImpl;
import com.lanneno.databinding.ListItemAddressBindingImpl;
import com.lanneno.databinding.ListItemCartBindingImpl;
import com.lanneno.databinding.ListItemDeliveryProductDetailsBindingImpl;
import com.lanneno.databinding.ListItemMySubscriptionBindingImpl;
import com.lanneno.databinding.ListItemNotificationBindingImpl;
import com.lanneno.databinding.ListItemOrderBindingImpl;
import com.lanneno.databinding.ListItemOrderDetailsBindingImpl;
import com.lanneno.databinding.ListItemProductBindingImpl;
import com.lanneno.databinding.ListItemProductHomeBindingImpl;
import com.lanneno.databinding.ListItemReviewBindingImpl;
import com.lanneno.databinding.ListItemTopRatedBindingImpl;
import com.lanneno.databinding.LoginBindingImpl;
import com.lanneno.databinding.LoginOldBindingImpl;
import com.lanneno.databinding.LoginSocialBindingImpl;
import com.lanneno.databinding.MobileVerificationBindingImpl;
import com.lanneno.databinding.OrderDetailsBindingImpl;
import com.lanneno.databinding.PlaceOrderBindingImpl;
import com.lanneno.databinding.ProductDetailsBindingImpl;
import com.lanneno.databinding.ProfileBindingImpl;
import com.lanneno.databinding.ResetPasswordBindingImpl;
import com.lanneno.databinding.SettingsBindingImpl;
import com.lanneno.databinding.SignupBindingImpl;
import com.lanneno.databinding.TermConditionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the data binding library's lookups for this package: which binding class goes with a
 * layout and root view, which layout id a tag string names, and which other mappers to consult.
 * Holds no instance state, so any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 45 with no gaps or repeats. They start at 1 because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder reads 0 as "not a layout of
   * this mapper". A constant set to 0 would make its layout unreachable. A repeated value would be
   * rejected by the compiler, since switch case labels must be distinct.
   */
  private static final int LAYOUT_ADDADDRESS = 1;

  private static final int LAYOUT_APPINFO = 2;

  private static final int LAYOUT_CHANGEPASSWORD = 3;

  private static final int LAYOUT_DELIVERYPRODUCTDETAILS = 4;

  private static final int LAYOUT_EDITPROFILE = 5;

  private static final int LAYOUT_FORGOTPASSWORD = 6;

  private static final int LAYOUT_FRAGMENTADDREFERRAL = 7;

  private static final int LAYOUT_FRAGMENTCATEGORY = 8;

  private static final int LAYOUT_FRAGMENTGENEALOGIADETAIL = 9;

  private static final int LAYOUT_FRAGMENTMLMEARNINGREPORTS = 10;

  private static final int LAYOUT_FRAGMENTMYREFERRAL = 11;

  private static final int LAYOUT_FRAGMENTMYREFERRALFORALLLEVEL = 12;

  private static final int LAYOUT_FRAGMENTPAYMENT = 13;

  private static final int LAYOUT_FRAGMENTVERIFYNUMBER = 14;

  private static final int LAYOUT_FRAGMENTWALLETHISTORY = 15;

  private static final int LAYOUT_INVOICE = 16;

  private static final int LAYOUT_ITEMALLLEVEL = 17;

  private static final int LAYOUT_ITEMCATEGORY = 18;

  private static final int LAYOUT_ITEMGENEALOGIADETAIL = 19;

  private static final int LAYOUT_ITEMLEVEL = 20;

  private static final int LAYOUT_ITEMMLMEARNINGWEEKLYREPORTS = 21;

  private static final int LAYOUT_ITEMWALLETHISTORY = 22;

  private static final int LAYOUT_LISTITEMADDRESS = 23;

  private static final int LAYOUT_LISTITEMCART = 24;

  private static final int LAYOUT_LISTITEMDELIVERYPRODUCTDETAILS = 25;

  private static final int LAYOUT_LISTITEMMYSUBSCRIPTION = 26;

  private static final int LAYOUT_LISTITEMNOTIFICATION = 27;

  private static final int LAYOUT_LISTITEMORDER = 28;

  private static final int LAYOUT_LISTITEMORDERDETAILS = 29;

  private static final int LAYOUT_LISTITEMPRODUCT = 30;

  private static final int LAYOUT_LISTITEMPRODUCTHOME = 31;

  private static final int LAYOUT_LISTITEMREVIEW = 32;

  private static final int LAYOUT_LISTITEMTOPRATED = 33;

  private static final int LAYOUT_LOGIN = 34;

  private static final int LAYOUT_LOGINOLD = 35;

  private static final int LAYOUT_LOGINSOCIAL = 36;

  private static final int LAYOUT_MOBILEVERIFICATION = 37;

  private static final int LAYOUT_ORDERDETAILS = 38;

  private static final int LAYOUT_PLACEORDER = 39;

  private static final int LAYOUT_PRODUCTDETAILS = 40;

  private static final int LAYOUT_PROFILE = 41;

  private static final int LAYOUT_RESETPASSWORD = 42;

  private static final int LAYOUT_SETTINGS = 43;

  private static final int LAYOUT_SIGNUP = 44;

  /**
   * The highest local number, 45, equals the count of layouts and the initial capacity given to
   * both lookup tables. A new layout would take 46 and would need the capacities raised to avoid a
   * resize.
   */
  private static final int LAYOUT_TERMCONDITION = 45;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above, so a resource id is
   * reduced to a small dense number the switch in getDataBinder can branch on. 45 is only a
   * capacity hint; the SparseIntArray grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Runs once when the class is initialized, before any method can read the table. If two puts
    // ever used the same R.layout key, the later one would silently replace the earlier one, and
    // the first layout would resolve to the wrong case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.add_address, LAYOUT_ADDADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.app_info, LAYOUT_APPINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.change_password, LAYOUT_CHANGEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.delivery_product_details, LAYOUT_DELIVERYPRODUCTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.edit_profile, LAYOUT_EDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.forgot_password, LAYOUT_FORGOTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.fragment_add_referral, LAYOUT_FRAGMENTADDREFERRAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.fragment_genealogia_detail, LAYOUT_FRAGMENTGENEALOGIADETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.fragment_mlm_earning_reports, LAYOUT_FRAGMENTMLMEARNINGREPORTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.fragment_my_referral, LAYOUT_FRAGMENTMYREFERRAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.fragment_my_referral_for_all_level, LAYOUT_FRAGMENTMYREFERRALFORALLLEVEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.fragment_verify_number, LAYOUT_FRAGMENTVERIFYNUMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.fragment_wallet_history, LAYOUT_FRAGMENTWALLETHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.invoice, LAYOUT_INVOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.item_all_level, LAYOUT_ITEMALLLEVEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.item_category, LAYOUT_ITEMCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.item_genealogia_detail, LAYOUT_ITEMGENEALOGIADETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.item_level, LAYOUT_ITEMLEVEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.item_mlm_earning_weekly_reports, LAYOUT_ITEMMLMEARNINGWEEKLYREPORTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.item_wallet_history, LAYOUT_ITEMWALLETHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.list_item_address, LAYOUT_LISTITEMADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.list_item_cart, LAYOUT_LISTITEMCART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.list_item_delivery_product_details, LAYOUT_LISTITEMDELIVERYPRODUCTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.list_item_my_subscription, LAYOUT_LISTITEMMYSUBSCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.list_item_notification, LAYOUT_LISTITEMNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.list_item_order, LAYOUT_LISTITEMORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.list_item_order_details, LAYOUT_LISTITEMORDERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.list_item_product, LAYOUT_LISTITEMPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.list_item_product_home, LAYOUT_LISTITEMPRODUCTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.list_item_review, LAYOUT_LISTITEMREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.list_item_top_rated, LAYOUT_LISTITEMTOPRATED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.login, LAYOUT_LOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.login_old, LAYOUT_LOGINOLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.login_social, LAYOUT_LOGINSOCIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.mobile_verification, LAYOUT_MOBILEVERIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.order_details, LAYOUT_ORDERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.place_order, LAYOUT_PLACEORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.product_details, LAYOUT_PRODUCTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.profile, LAYOUT_PROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.reset_password, LAYOUT_RESETPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.settings, LAYOUT_SETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.signup, LAYOUT_SIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanneno.R.layout.term_condition, LAYOUT_TERMCONDITION);
  }

  /**
   * Builds the binding for a single root view. Example: layoutId = R.layout.login maps to 34
   * (LAYOUT_LOGIN), the view's tag must equal "layout/login_0", and a LoginBindingImpl is
   * returned. The same id with tag "layout/login_old_0" throws IllegalArgumentException instead.
   * An id missing from the table maps to 0 and returns null without the view's tag ever being
   * read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not put in the static block yields 0 here, which is the default
    // SparseIntArray.get returns for a missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views of other
      // layouts pass through to null even when untagged.
      final Object tag = view.getTag();
      // For every one of the 45 known layouts, a missing tag fails here with a RuntimeException,
      // before any case compares strings. A null view would already have thrown a
      // NullPointerException at getTag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by exact string equality, "_0" suffix included. equals is
      // called on the literal, so a tag of another type simply fails the match and reaches that
      // case's throw. The exception message embeds the tag through string concatenation, which
      // calls its toString.
      switch(localizedLayoutId) {
        // First case. Every case below repeats this shape: match the one tag string, construct the
        // binding with the given component and view, or throw IllegalArgumentException naming the
        // layout and the received tag.
        case  LAYOUT_ADDADDRESS: {
          if ("layout/add_address_0".equals(tag)) {
            return new AddAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_address is invalid. Received: " + tag);
        }
        case  LAYOUT_APPINFO: {
          if ("layout/app_info_0".equals(tag)) {
            return new AppInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEPASSWORD: {
          if ("layout/change_password_0".equals(tag)) {
            return new ChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVERYPRODUCTDETAILS: {
          if ("layout/delivery_product_details_0".equals(tag)) {
            return new DeliveryProductDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPROFILE: {
          if ("layout/edit_profile_0".equals(tag)) {
            return new EditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FORGOTPASSWORD: {
          if ("layout/forgot_password_0".equals(tag)) {
            return new ForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forgot_password is invalid. Received: " + tag);
        }
        // The fragment_ layouts follow the same rule: their tags keep the full resource name,
        // prefix included, as in "layout/fragment_add_referral_0".
        case  LAYOUT_FRAGMENTADDREFERRAL: {
          if ("layout/fragment_add_referral_0".equals(tag)) {
            return new FragmentAddReferralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_referral is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORY: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENEALOGIADETAIL: {
          if ("layout/fragment_genealogia_detail_0".equals(tag)) {
            return new FragmentGenealogiaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_genealogia_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMLMEARNINGREPORTS: {
          if ("layout/fragment_mlm_earning_reports_0".equals(tag)) {
            return new FragmentMlmEarningReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mlm_earning_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYREFERRAL: {
          if ("layout/fragment_my_referral_0".equals(tag)) {
            return new FragmentMyReferralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_referral is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYREFERRALFORALLLEVEL: {
          if ("layout/fragment_my_referral_for_all_level_0".equals(tag)) {
            return new FragmentMyReferralForAllLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_referral_for_all_level is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENT: {
          if ("layout/fragment_payment_0".equals(tag)) {
            return new FragmentPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYNUMBER: {
          if ("layout/fragment_verify_number_0".equals(tag)) {
            return new FragmentVerifyNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETHISTORY: {
          if ("layout/fragment_wallet_history_0".equals(tag)) {
            return new FragmentWalletHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_history is invalid. Received: " + tag);
        }
        case  LAYOUT_INVOICE: {
          if ("layout/invoice_0".equals(tag)) {
            return new InvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invoice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALLLEVEL: {
          if ("layout/item_all_level_0".equals(tag)) {
            return new ItemAllLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_all_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENEALOGIADETAIL: {
          if ("layout/item_genealogia_detail_0".equals(tag)) {
            return new ItemGenealogiaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_genealogia_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEVEL: {
          if ("layout/item_level_0".equals(tag)) {
            return new ItemLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMLMEARNINGWEEKLYREPORTS: {
          if ("layout/item_mlm_earning_weekly_reports_0".equals(tag)) {
            return new ItemMlmEarningWeeklyReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mlm_earning_weekly_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWALLETHISTORY: {
          if ("layout/item_wallet_history_0".equals(tag)) {
            return new ItemWalletHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallet_history is invalid. Received: " + tag);
        }
        // The list_item_ layouts resolve like the others. A list_item_ tag on a view whose layout
        // id is item_category still throws, because each case accepts only its own tag.
        case  LAYOUT_LISTITEMADDRESS: {
          if ("layout/list_item_address_0".equals(tag)) {
            return new ListItemAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCART: {
          if ("layout/list_item_cart_0".equals(tag)) {
            return new ListItemCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDELIVERYPRODUCTDETAILS: {
          if ("layout/list_item_delivery_product_details_0".equals(tag)) {
            return new ListItemDeliveryProductDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_delivery_product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMYSUBSCRIPTION: {
          if ("layout/list_item_my_subscription_0".equals(tag)) {
            return new ListItemMySubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_my_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNOTIFICATION: {
          if ("layout/list_item_notification_0".equals(tag)) {
            return new ListItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMORDER: {
          if ("layout/list_item_order_0".equals(tag)) {
            return new ListItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMORDERDETAILS: {
          if ("layout/list_item_order_details_0".equals(tag)) {
            return new ListItemOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPRODUCT: {
          if ("layout/list_item_product_0".equals(tag)) {
            return new ListItemProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_product is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPRODUCTHOME: {
          if ("layout/list_item_product_home_0".equals(tag)) {
            return new ListItemProductHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_product_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMREVIEW: {
          if ("layout/list_item_review_0".equals(tag)) {
            return new ListItemReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_review is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTOPRATED: {
          if ("layout/list_item_top_rated_0".equals(tag)) {
            return new ListItemTopRatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_top_rated is invalid. Received: " + tag);
        }
        // login, login_old and login_social are three separate layouts with separate constants,
        // tags and binding classes. A tag from one of them is rejected by the others' cases.
        case  LAYOUT_LOGIN: {
          if ("layout/login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINOLD: {
          if ("layout/login_old_0".equals(tag)) {
            return new LoginOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_old is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINSOCIAL: {
          if ("layout/login_social_0".equals(tag)) {
            return new LoginSocialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_social is invalid. Received: " + tag);
        }
        case  LAYOUT_MOBILEVERIFICATION: {
          if ("layout/mobile_verification_0".equals(tag)) {
            return new MobileVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mobile_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERDETAILS: {
          if ("layout/order_details_0".equals(tag)) {
            return new OrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_PLACEORDER: {
          if ("layout/place_order_0".equals(tag)) {
            return new PlaceOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for place_order is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTDETAILS: {
          if ("layout/product_details_0".equals(tag)) {
            return new ProductDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILE: {
          if ("layout/profile_0".equals(tag)) {
            return new ProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile is invalid. Received: " + tag);
        }
        case  LAYOUT_RESETPASSWORD: {
          if ("layout/reset_password_0".equals(tag)) {
            return new ResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGS: {
          if ("layout/settings_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNUP: {
          if ("layout/signup_0".equals(tag)) {
            return new SignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signup is invalid. Received: " + tag);
        }
        // Last case, local number 45. Each case from 1 to 45 either returns or throws, so no known
        // layout falls out of the switch.
        case  LAYOUT_TERMCONDITION: {
          if ("layout/term_condition_0".equals(tag)) {
            return new TermConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for term_condition is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the layout id is not one of the 45 put in the
    // static block.
    return null;
  }

  /**
   * Variant for a layout given as several root views. A null or empty array returns null at once.
   * Otherwise only views[0] is examined: for a known layout its tag must be non-null or a
   * RuntimeException is thrown. Every path that does not throw returns null, whatever the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is read; a null views[0] throws a NullPointerException here, and
      // the remaining elements are never looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root view tag back into its layout resource id. Example: "layout/login_0" gives
   * R.layout.login. Both "layout/login_1" and a null tag give 0, the same value the library treats
   * as no layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so without this guard a null tag would reach the map lookup;
    // returning 0 early keeps the result the same as for any unknown tag.
    if (tag == null) {
      return 0;
    }
    // First use of InnerLayoutIdLookup, which triggers its static initializer. A miss returns
    // null, and the conditional below keeps that null from being unboxed into an int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name for a binding-variable id. Only id 0 is present, and it gives "_all". Any other
   * id returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers to consult: a one-element list, sized 1 for its single entry,
   * holding the mapper from androidx.databinding.library.baseAdapters. A new list is built on
   * every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static table is built on first access, that is, on the first
   * convertBrIdToString call, not when the outer class loads. Capacity 2 is only a hint; one entry
   * is stored.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. It is built on the first
   * getLayoutId call. Each key must equal, character for character, the string its layout's case
   * compares against in getDataBinder. Otherwise getLayoutId would return 0 for a tag that
   * getDataBinder accepts, or map a tag that getDataBinder rejects.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Values are R.layout resource ids, not the local LAYOUT_ constants. So getLayoutId returns
      // ids in the same space as the layoutId passed to getDataBinder. Example:
      // "layout/add_address_0" gives R.layout.add_address, which INTERNAL_LAYOUT_ID_LOOKUP then
      // maps to 1.
      sKeys.put("layout/add_address_0", com.lanneno.R.layout.add_address);
      sKeys.put("layout/app_info_0", com.lanneno.R.layout.app_info);
      sKeys.put("layout/change_password_0", com.lanneno.R.layout.change_password);
      sKeys.put("layout/delivery_product_details_0", com.lanneno.R.layout.delivery_product_details);
      sKeys.put("layout/edit_profile_0", com.lanneno.R.layout.edit_profile);
      sKeys.put("layout/forgot_password_0", com.lanneno.R.layout.forgot_password);
      sKeys.put("layout/fragment_add_referral_0", com.lanneno.R.layout.fragment_add_referral);
      sKeys.put("layout/fragment_category_0", com.lanneno.R.layout.fragment_category);
      sKeys.put("layout/fragment_genealogia_detail_0", com.lanneno.R.layout.fragment_genealogia_detail);
      sKeys.put("layout/fragment_mlm_earning_reports_0", com.lanneno.R.layout.fragment_mlm_earning_reports);
      sKeys.put("layout/fragment_my_referral_0", com.lanneno.R.layout.fragment_my_referral);
      sKeys.put("layout/fragment_my_referral_for_all_level_0", com.lanneno.R.layout.fragment_my_referral_for_all_level);
      sKeys.put("layout/fragment_payment_0", com.lanneno.R.layout.fragment_payment);
      sKeys.put("layout/fragment_verify_number_0", com.lanneno.R.layout.fragment_verify_number);
      sKeys.put("layout/fragment_wallet_history_0", com.lanneno.R.layout.fragment_wallet_history);
      sKeys.put("layout/invoice_0", com.lanneno.R.layout.invoice);
      sKeys.put("layout/item_all_level_0", com.lanneno.R.layout.item_all_level);
      sKeys.put("layout/item_category_0", com.lanneno.R.layout.item_category);
      sKeys.put("layout/item_genealogia_detail_0", com.lanneno.R.layout.item_genealogia_detail);
      sKeys.put("layout/item_level_0", com.lanneno.R.layout.item_level);
      sKeys.put("layout/item_mlm_earning_weekly_reports_0", com.lanneno.R.layout.item_mlm_earning_weekly_reports);
      sKeys.put("layout/item_wallet_history_0", com.lanneno.R.layout.item_wallet_history);
      sKeys.put("layout/list_item_address_0", com.lanneno.R.layout.list_item_address);
      sKeys.put("layout/list_item_cart_0", com.lanneno.R.layout.list_item_cart);
      sKeys.put("layout/list_item_delivery_product_details_0", com.lanneno.R.layout.list_item_delivery_product_details);
      sKeys.put("layout/list_item_my_subscription_0", com.lanneno.R.layout.list_item_my_subscription);
      sKeys.put("layout/list_item_notification_0", com.lanneno.R.layout.list_item_notification);
      sKeys.put("layout/list_item_order_0", com.lanneno.R.layout.list_item_order);
      sKeys.put("layout/list_item_order_details_0", com.lanneno.R.layout.list_item_order_details);
      sKeys.put("layout/list_item_product_0", com.lanneno.R.layout.list_item_product);
      sKeys.put("layout/list_item_product_home_0", com.lanneno.R.layout.list_item_product_home);
      sKeys.put("layout/list_item_review_0", com.lanneno.R.layout.list_item_review);
      sKeys.put("layout/list_item_top_rated_0", com.lanneno.R.layout.list_item_top_rated);
      sKeys.put("layout/login_0", com.lanneno.R.layout.login);
      sKeys.put("layout/login_old_0", com.lanneno.R.layout.login_old);
      sKeys.put("layout/login_social_0", com.lanneno.R.layout.login_social);
      sKeys.put("layout/mobile_verification_0", com.lanneno.R.layout.mobile_verification);
      sKeys.put("layout/order_details_0", com.lanneno.R.layout.order_details);
      sKeys.put("layout/place_order_0", com.lanneno.R.layout.place_order);
      sKeys.put("layout/product_details_0", com.lanneno.R.layout.product_details);
      sKeys.put("layout/profile_0", com.lanneno.R.layout.profile);
      sKeys.put("layout/reset_password_0", com.lanneno.R.layout.reset_password);
      sKeys.put("layout/settings_0", com.lanneno.R.layout.settings);
      sKeys.put("layout/signup_0", com.lanneno.R.layout.signup);
      // Last of the 45 entries, matching the count of puts in the outer static block. A layout
      // added there without a matching key here could be bound from its id, but getLayoutId would
      // return 0 for its tag.
      sKeys.put("layout/term_condition_0", com.lanneno.R.layout.term_condition);
    }
  }
}
