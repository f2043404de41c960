package com.lanneno;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanneno.util.AppSession;

/**
 * The app's start. It hosts Splash and then the account screens (Login, SignUp, ForgotPassword,
 * ResetPassword, MobileVerification, SignUpSocial) in R.id.container. The extras it is started
 * with ("msg", "login") go on to Splash as its arguments, so Splash can show "msg". A referral
 * link that opens the app leaves its refer_code for SignUp to prefill.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        if (savedInstanceState == null) {
            Uri link = getIntent().getData();
            if (link != null && link.getQueryParameter("refer_code") != null) {
                new AppSession(this).setReferralCode(link.getQueryParameter("refer_code"));
            }
            Splash splash = new Splash();
            splash.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, splash).commit();
        }
    }

    /**
     * Shows the action bar's title and a back arrow that goes back one screen.
     */
    public void createBackButton(String title) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.back_arrow);
    }

    /**
     * Tints the back arrow; Login makes it transparent, as it has no screen to go back to.
     */
    public void setNavigationIconColor(int color) {
        Drawable arrow = ContextCompat.getDrawable(this, R.drawable.back_arrow).mutate();
        arrow.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
