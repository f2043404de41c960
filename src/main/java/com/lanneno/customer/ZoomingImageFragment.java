/*
 * Displays a single image full-screen in a zoomable view, with a close button that acts as back.
 * The image URL comes from the "image" fragment argument and is loaded by Picasso once the view
 * exists. The fragment also adds a cart badge to the notification menu item. The badge shows the
 * count from the session, and tapping it replaces the current screen with CartList.
 */
package com.lanneno.customer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanneno.R;
import com.lanneno.util.AppSession;
import com.lanneno.util.TouchImageView;
import com.lanneno.util.UtilMethod;
import com.squareup.picasso.Picasso;

public class ZoomingImageFragment extends Fragment implements View.OnClickListener {

    ImageView cross;
    TouchImageView zv;
    Context cxt;
    AppSession appSession;
    Bundle bun;
    View view;
    private MenuItem mFilterAction;
    private MenuItem mFilterAction2;
    private MenuItem item1;
    TextView textView2;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_imageview_zooming,
                container, false);

        cross = (ImageView) view.findViewById(R.id.cross);
        zv = (TouchImageView) view.findViewById(R.id.tiv_image);
        // Routes taps on the close icon to onClick below.
        cross.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cxt = getActivity();
        appSession = new AppSession(getActivity());
        // Without this call, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);

        // A missing bundle or a null or blank "image" value leaves the view empty.
        bun = this.getArguments();
        if (bun != null) {
            String url = bun.getString("image");
            if (!UtilMethod.isStringNullOrBlank(url)) {
                try {
                    // Picasso fetches and decodes the image off the main thread. A failure, such
                    // as a malformed URL, an I/O error or undecodable data, leaves the view empty.
                    Picasso.with(cxt).load(url).into(zv);
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == cross) {
            // Delegates to the activity's back handling, which closes this screen.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Depends on the host's menu containing the menu_notification item.
        mFilterAction = menu.findItem(R.id.menu_notification);
        mFilterAction.setVisible(true);
        try {
            item1 = menu.findItem(R.id.menu_notification);
            // Replaces the item's view with the custom_menu layout, whose root is cast to
            // RelativeLayout below.
            MenuItemCompat.setActionView(item1, R.layout.custom_menu);
            RelativeLayout notifyCount1 = (RelativeLayout) MenuItemCompat
                    .getActionView(item1);
            textView2 = (TextView) notifyCount1.findViewById(R.id.hotlist_hot);
            // Badge priority: a logged-in user's cart_count first, then the size of the local cart
            // list, otherwise hidden.
            if (appSession.isLogin() && appSession.getUser() != null && appSession.getUser().getCart_count() != null && !appSession.getUser().getCart_count().equals("") && appSession.getUser().getCart_count() != 0) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText("" + appSession.getUser().getCart_count());
            } else if (appSession.getCartList() != null && appSession.getCartList().size() > 0) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText("" + appSession.getCartList().size());
            } else {
                textView2.setVisibility(View.GONE);
            }
            ((RelativeLayout) MenuItemCompat.getActionView(item1)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Fragment fragment = new CartList();
                    showFragment(fragment, "CartList");
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces whatever is in the activity's container without adding to the back stack, so
     * pressing back does not return to the image. Any failure is only printed.
     */
    private void showFragment(Fragment fragment, String fragmentName) {
        try {
            if (getActivity() != null) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                if (ft != null) {
                    ft.replace(R.id.container, fragment, fragmentName);
                    ft.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
