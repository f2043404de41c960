/*
 * Holds app-wide state as public, mutable DTO lists and two detail objects that any component can
 * read or replace through the instance returned by getInstance. Android calls attachBaseContext
 * first, which installs MultiDex. It then calls onCreate, which gives every list a new empty
 * ArrayList, creates empty detail DTOs, records the instance and starts Branch. All of these
 * fields are null until onCreate has run.
 */
package com.lanneno.util;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.lanneno.dto.AddressListDTO;
import com.lanneno.dto.CartListDTO;
import com.lanneno.dto.CategoryDTO;
import com.lanneno.dto.OrderDetailsDTO;
import com.lanneno.dto.OrderLIstDTO;
import com.lanneno.dto.ProductDetailsDTO;
import com.lanneno.dto.ProductListDTO;
import com.lanneno.dto.SubCategoryDTO;
import com.lanneno.dto.WishListDTO;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.List;

public class PallardyMyApplication extends Application {
    /**
     * Public lists are shared by every caller of getInstance with no copying or locking, so a
     * change made by one screen is seen by all the others.
     */
    public List<CartListDTO> cartListDTOS;
    public List<WishListDTO> wishListDTO;
    public List<AddressListDTO> addressListDTOList;
    public List<OrderLIstDTO> orderLIst;
    public List<ProductListDTO> productListDTOList;
    public List<CategoryDTO> categoryDTOList;
    public List<SubCategoryDTO> subCategoryDTOList;
    public List<ProductListDTO> frequentlyProductList;
    public List<ProductListDTO> onsaleProductList;
    public List<ProductListDTO> topratedProductList;
    public List<ProductListDTO> featuredProductList;
    public List<ProductListDTO> allcategoryProductList;
    public List<ProductListDTO> relatedProductList;
    public ProductDetailsDTO productDetailsDTO;
    public OrderDetailsDTO orderDetailsDTO;
    private static PallardyMyApplication singleton;
    @Override
    public void onCreate() {
        super.onCreate();
        // Each list starts empty here rather than null, so callers can iterate or add without a
        // null check once onCreate has finished.
        cartListDTOS=new ArrayList<CartListDTO>();
        wishListDTO=new ArrayList<WishListDTO>();
        addressListDTOList=new ArrayList<AddressListDTO>();
        orderLIst=new ArrayList<OrderLIstDTO>();
        productListDTOList=new ArrayList<ProductListDTO>();
        categoryDTOList=new ArrayList<CategoryDTO>();
        subCategoryDTOList=new ArrayList<SubCategoryDTO>();
        frequentlyProductList=new ArrayList<ProductListDTO>();
        onsaleProductList=new ArrayList<ProductListDTO>();
        topratedProductList=new ArrayList<ProductListDTO>();
        featuredProductList=new ArrayList<ProductListDTO>();
        allcategoryProductList=new ArrayList<ProductListDTO>();
        relatedProductList=new ArrayList<ProductListDTO>();
        // The detail objects start as blank DTOs rather than null and can be reassigned later by
        // other code.
        productDetailsDTO=new ProductDetailsDTO();
        orderDetailsDTO=new OrderDetailsDTO();
        
        // This is the only assignment of mInstance, so getInstance returns null to anything that
        // calls it before onCreate.
        mInstance = this;
        // Creates or fetches the Branch SDK instance bound to this application context, after the
        // shared fields are ready.
        Branch.getAutoInstance(this);
        
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    static Context context;
    private static PallardyMyApplication mInstance;


    /**
     * The lock covers only the read, so it does not make the shared lists themselves thread-safe.
     */
    public static synchronized PallardyMyApplication getInstance() {
        return mInstance;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load when onCreate runs.
        MultiDex.install(this);
    }
}
