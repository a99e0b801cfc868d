/*
 * Hosts the app's main screen: a toolbar, a navigation drawer and a container into which a
 * TranslateFragment is swapped. onCreate binds the toolbar and drawer toggle, hands the activity
 * to DrawerHelper, checks the first menu item and posts the delayed fragment swap. Drawer choices
 * then arrive in onNavigationItemSelected, which reaches the activity and context through the
 * helper to open the store page, show the privacy or rating dialog, share a store link or finish,
 * and then closes the drawer. Views are looked up through a small id-keyed cache, and the back key
 * opens or closes the drawer instead of leaving.
 */
package melvinor.com.inentranslator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import melvinor.com.inentranslator.fragment.TranslateFragment;
import melvinor.com.inentranslator.helper.DrawerHelper;
import melvinor.com.inentranslator.helper.DrawerHelper.PrivacyWebViewClient;
import melvinor.com.inentranslator.helper.DrawerHelper.PrivacyOkListener;
import melvinor.com.inentranslator.helper.DrawerHelper.RateYesListener;
import melvinor.com.inentranslator.helper.DrawerHelper.RateNoListener;
import melvinor.com.inentranslator.helper.DrawerHelper.RateLaterListener;

import java.util.HashMap;

public final class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Read by the delayed Runnable when it runs, not when it is posted, so the value present after
     * the delay decides which fragment is built; 0 means TranslateFragment.
     */
    int fragmentMode;
    /**
     * Created with the activity; onNavigationItemSelected reads helper.activity and
     * helper.mContext, so setActivity must run in onCreate before any menu item can be picked.
     */
    private DrawerHelper helper = new DrawerHelper();

    /**
     * Created lazily on the first lookup; maps a view id to the view found for it in the content
     * view set in onCreate.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Calls findViewById only on a miss. A null result is stored too, but get then returns null
     * again, so a missing view is searched for on every call. Entries are never cleared, which
     * ties the cache to the single setContentView call in onCreate.
     */
    private View findCachedView(int i) {
        if (viewCache == null)
            viewCache = new HashMap<>();
        View view = viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findCachedView call, or the lookups would find nothing.
        setContentView(R.layout.activity_main);

        // The toolbar becomes the action bar before the toggle is built, since the toggle draws
        // its drawer icon on that toolbar.
        setSupportActionBar((Toolbar) findCachedView(ResourceIds.Id.toolbar));

        Toolbar mToolbar = (Toolbar) findCachedView(ResourceIds.Id.toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, (DrawerLayout) findCachedView(ResourceIds.Id.drawer_layout), mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        ((DrawerLayout) findCachedView(ResourceIds.Id.drawer_layout)).addDrawerListener(toggle);
        // Matches the icon to the drawer's current open or closed state; without it the indicator
        // may not reflect the drawer until it first moves.
        toggle.syncState();

        // Done before the listener is set below, because every menu handler reaches the activity
        // through the helper.
        helper.setActivity(this);

        ((NavigationView) findCachedView(ResourceIds.Id.nav_view)).setNavigationItemSelectedListener(this);

        NavigationView nav_view = (NavigationView) findCachedView(ResourceIds.Id.nav_view);
        // Index 0 is checked to match the fragment shown next; the menu must hold at least one
        // item.
        MenuItem menuItem = nav_view.getMenu().getItem(0);
        menuItem.setChecked(true);

        showTranslateFragment();
    }

    // Shows the translate fragment after a short delay
    private void showTranslateFragment() {
        fragmentMode = 0;
        (new Handler()).postDelayed(new Runnable() {
            // Runs on the thread that created the Handler, here the main thread, about 355 ms
            // after posting.
            public final void run() {

                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment fragment;
                // In this class fragmentMode is only ever set to 0, so the TranslateFragment
                // branch is the one taken.
                if (fragmentMode == 0) {
                    fragment = new TranslateFragment();
                } else {
                    fragment = null;
                }

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // The activity may have saved its state within the delay; a restored activity shows
                // the screen again from onCreate.
                transaction.replace(ResourceIds.Id.container, fragment).commitAllowingStateLoss();

            }
        }, 355L);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {

        // An id not listed here falls through with nothing done except closing the drawer.
        switch (item.getItemId()) {
            case R.id.nav_translate:
                showTranslateFragment();
                break;
            case R.id.nav_lain:
                try {
                    // If no installed app can handle ACTION_VIEW for this link, startActivity
                    // throws ActivityNotFoundException, which is only logged.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
                    helper.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Log.e("E", e.toString());
                }
                break;
            case R.id.nav_privacy: {
                AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);
                // Inflated with no parent because the dialog attaches the view itself.
                View alertLayout = helper.activity.getLayoutInflater().inflate(R.layout.alert_privacy, null);
                WebView webPrivacy = (WebView) alertLayout.findViewById(R.id.web_privacy);
                // Loaded from the APK's assets folder, so it needs no network.
                webPrivacy.loadUrl("file:///android_asset/privacy_policy_indonesian_dic.html");
                webPrivacy.setWebViewClient(new PrivacyWebViewClient());
                builder.setView(alertLayout);
                // Cancelable, so back or a tap outside also closes it; OK goes to the shared
                // PrivacyOkListener instance.
                builder.setCancelable(true).setPositiveButton("OK", PrivacyOkListener.INSTANCE);
                builder.create().show();
                break;
            }
            case R.id.nav_review: {
                // Not cancelable: the dialog closes only through one of its three buttons, each
                // given the helper so it can act on the stored activity and context.
                AlertDialog.Builder builder = new AlertDialog.Builder(helper.mContext);
                builder.setView(helper.activity.getLayoutInflater().inflate(R.layout.alert_costom, null));
                builder.setTitle("Rate & Review");
                builder.setCancelable(false).setPositiveButton("Yes", new RateYesListener(helper))
                        .setNegativeButton("NO", new RateNoListener(helper))
                        .setNeutralButton("Later", new RateLaterListener(helper));
                builder.create().show();
                break;
            }
            case R.id.nav_share: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String packageName = helper.activity.getPackageName();
                // The text is share_text followed directly by the store URL plus the package name,
                // so any space before the link must come from the string resource.
                intent.putExtra(Intent.EXTRA_TEXT,
                        helper.activity.getResources().getString(R.string.share_text)
                                + "https://play.google.com/store/apps/details?id=" + packageName);
                // The chooser asks for a target app on every share rather than using a remembered
                // default.
                helper.activity.startActivity(Intent.createChooser(intent, "Share with"));
                break;
            }
            case R.id.nav_exit:
                // The drawer is still closed below, on the finishing activity.
                finish();
                break;
        }

        ((DrawerLayout) findCachedView(ResourceIds.Id.drawer_layout)).closeDrawer(GravityCompat.START);

        // Returning true shows the tapped item as selected in the drawer.
        return true;
    }

    @Override
    public final void onBackPressed() {

        // super.onBackPressed is never called, so back only toggles the drawer and never closes
        // the activity.
        if (((DrawerLayout) this.findCachedView(ResourceIds.Id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            ((DrawerLayout) this.findCachedView(ResourceIds.Id.drawer_layout)).closeDrawer(GravityCompat.START);
        } else {
            ((DrawerLayout) this.findCachedView(ResourceIds.Id.drawer_layout)).openDrawer(GravityCompat.START);
        }

    }
}
