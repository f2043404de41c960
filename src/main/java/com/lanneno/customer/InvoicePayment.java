/*
 * Shows an order invoice built from the cart items held in the application object plus the order
 * number, date and delivery charge passed as arguments. onViewCreated reads the arguments, clears
 * HomeActivity.IsInvoiceBack and builds the view through intiView, which fills the list, computes
 * the totals in setCartPrice and sets fonts. Tapping back or continue sets IsInvoiceBack to true,
 * queues a pop of every back-stack entry and replaces the container with the home list without a
 * new back-stack entry.
 */
package com.lanneno.customer;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanneno.R;
import com.lanneno.adepter.InvoiceAdapter;
import com.lanneno.databinding.InvoiceBinding;
import com.lanneno.dto.AddressListDTO;
import com.lanneno.dto.CartListDTO;
import com.lanneno.util.AppConstants;
import com.lanneno.util.AppSession;
import com.lanneno.util.PallardyMyApplication;
import com.lanneno.util.Utilities;

import java.util.ArrayList;

public class InvoicePayment extends Fragment implements AppConstants , View.OnClickListener {

    Context context;
    /**
     * Parsed as a float in setCartPrice; left at its empty default when the argument is missing.
     */
    public String delivery_charges="";
    Utilities utilities;
    AppSession appSession;
    /**
     * Summed into rather than reset, so it only equals the cart subtotal when setCartPrice runs
     * once per instance.
     */
    Float totalAmt=0f;
    private ArrayList<CartListDTO> cartLists = new ArrayList<>();
    private MenuItem mFilterAction;
    int pos=0;
    InvoiceAdapter invoiceAdapter;
    LinearLayoutManager linearlayoutManager;
    InvoiceBinding invoiceBinding;
    String status = "";
    String date = "";
    String orderNo = "";
    String lastNAme = "";
    String mobileNumber = "";
    String email = "";
    String password = "";
    String confirmPassword = "";
    String deviceID = "";
    String notificationID = "";
    String version = "";
    PallardyMyApplication mApplication;
    private ArrayList<AddressListDTO> addressList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        invoiceBinding = DataBindingUtil.inflate(inflater, R.layout.invoice, container, false);

        return invoiceBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        setHasOptionsMenu(true);
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        cartLists = new ArrayList<>();

        mApplication=(PallardyMyApplication) getActivity().getApplicationContext();
        // Reset to false while the invoice is open; onClick sets it back to true on leaving.
        HomeActivity.IsInvoiceBack = false;

        Bundle bundle = getArguments();
        // Each key is read only if present, so missing ones keep their empty defaults.
        if(bundle !=null){
            if(bundle.containsKey("orderNo")){
                orderNo = bundle.getString("orderNo");
            }
            if(bundle.containsKey("date")){
                date = bundle.getString("date");
            }
            if(bundle.containsKey("delivery_charges")){
                delivery_charges = bundle.getString("delivery_charges");
                Log.i("dfd", "delivery_charges>33>" +delivery_charges);
            }

        }


        // Runs after the arguments are read because it shows orderNo and date and needs
        // delivery_charges for the totals.
        intiView(view);
        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mFilterAction = menu.findItem(R.id.menu_notification);
        // Hides the notification menu item so the cart badge is not shown on the invoice.
        mFilterAction.setVisible(false);

        }

    /**
     * Copies the cart items from the application object into this fragment's own list before the
     * adapter and totals use it; any exception stops the remaining setup and is only printed.
     */
    void intiView(View view) {

        try{
            invoiceBinding.ivBack.setOnClickListener(this);
            invoiceBinding.llContinue.setOnClickListener(this);
            linearlayoutManager = new LinearLayoutManager(context);
            linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            invoiceBinding.rvInvoice.setLayoutManager(linearlayoutManager);

            // If the application holds no cart, the invoice shows an empty list and a subtotal of
            // 0.
            if (mApplication != null && mApplication.cartListDTOS != null) {
                cartLists.addAll(mApplication.cartListDTOS);
            }


            invoiceAdapter = new InvoiceAdapter(context, cartLists);
            invoiceBinding.rvInvoice.setAdapter(invoiceAdapter);
            setCartPrice();

            invoiceBinding.tvOrderNo.setText(context.getResources().getString(R.string.order_no)+" "+orderNo);
            invoiceBinding.tvDate.setText(context.getResources().getString(R.string.date)+" "+date);
setFontType();
        }catch (Exception e){
            e.printStackTrace();

        }
    }

 private void setFontType()
    {
        Typeface Quicksand_Medium = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Medium.ttf");
        Typeface Quicksand_Regular = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.ttf");
        Typeface Quicksand_bold = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.ttf");
        invoiceBinding.tvDate.setTypeface(Quicksand_Regular);
        invoiceBinding.tvOrderNo.setTypeface(Quicksand_Medium);
        invoiceBinding.tvProductName.setTypeface(Quicksand_Medium);
        invoiceBinding.tvQuantity.setTypeface(Quicksand_Medium);
        invoiceBinding.tvUnit.setTypeface(Quicksand_Medium);
        invoiceBinding.tvProductPrice.setTypeface(Quicksand_Medium);
        invoiceBinding.tvTotal.setTypeface(Quicksand_Regular);
        invoiceBinding.tvTotalAmount.setTypeface(Quicksand_Medium);
        invoiceBinding.tvTotalAmount2.setTypeface(Quicksand_Medium);
        invoiceBinding.tvTotalAmount4.setTypeface(Quicksand_Medium);
        invoiceBinding.tvTotalAmountValue.setTypeface(Quicksand_Regular);
        invoiceBinding.tvDeliveryAmt.setTypeface(Quicksand_Regular);
        invoiceBinding.tvName.setTypeface(Quicksand_Medium);
    }
    /**
     * Line totals use the discounted price when one is set and the main price otherwise, each
     * multiplied by the cart quantity; three labels show subtotal, grand total and delivery
     * charge.
     */
    private String setCartPrice() {
        try{
            for (int i=0;i<cartLists.size();i++){
                if(cartLists.get(i).getDiscountedPrice()!=null && !cartLists.get(i).getDiscountedPrice().equals("")){
                    // Example: one item discounted to "50" with quantity "2" and one at main price
                    // "30" with quantity "1" give 100 + 30 = 130.
                    totalAmt = totalAmt+ (Float.parseFloat(cartLists.get(i).getDiscountedPrice())*Float.parseFloat(cartLists.get(i).getCartQuantity()));

                }else
                    totalAmt =totalAmt+ (Float.parseFloat(cartLists.get(i).getMainPrice())*Float.parseFloat(cartLists.get(i).getCartQuantity()));

            }
            invoiceBinding.tvTotalAmountValue.setText(context.getResources().getString(R.string.rs)+ utilities.getFormatedAmountString(totalAmt));
            // With delivery_charges "20" the total shows 150; an empty delivery_charges throws
            // NumberFormatException here, so only the subtotal label gets set.
            invoiceBinding.tvTotal.setText(context.getResources().getString(R.string.rs)+ utilities.getFormatedAmountString(
                    Float.parseFloat(delivery_charges)+totalAmt));
           invoiceBinding.tvDeliveryAmt.setText(context.getResources().getString(R.string.rs)+ utilities.getFormatedAmountString(
                   Float.parseFloat(delivery_charges)));


        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Shows the red action bar titled with the invoice string, with the up arrow disabled.
     */
    private void initToolbar() {
        ActionBar supportActionBar = (((HomeActivity) context).getSupportActionBar());
        supportActionBar.show();
        ((HomeActivity) getActivity()).createBackButton(getString(R.string.invoice));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.red_color));
        supportActionBar.setBackgroundDrawable(colorDrawable);
        supportActionBar.setDisplayHomeAsUpEnabled(false);
        supportActionBar.setDisplayShowTitleEnabled(false);
        supportActionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow_white));
    }

    @Override
    public void onClick(View view) {
        // Back and continue both lead home through the same path.
        if(view==invoiceBinding.ivBack||view==invoiceBinding.llContinue){

            try {
                HomeActivity.IsInvoiceBack = true;

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // popBackStack is asynchronous, so this queues one pop for each entry present when
                // the loop starts, clearing the whole stack.
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                    fragmentManager.popBackStack();
                }

                // Committed after the queued pops, so the home list becomes the screen in the
                // container.
                showFragment(new HomeList(), "HomeList");
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }


    /**
     * Unlike the genealogy screen's version this adds no back-stack entry, so Back from the home
     * list does not return to the invoice.
     */
    private void showFragment(Fragment fragment, String fragmentTag) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, fragmentTag);
        fragmentTransaction.commit();
    }
}
