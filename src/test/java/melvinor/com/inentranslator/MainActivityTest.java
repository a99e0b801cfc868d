/*
 * Drives MainActivity under Robolectric through its drawer, and through the dialogs and intents
 * each drawer item produces. Every test starts from a freshly set-up activity. showTranslateScreen
 * advances the main looper's clock by the 355 ms after which the translate fragment is in the
 * container. tap opens the drawer, fires a menu item and runs the closing slide to its end.
 * Started intents are read back from the activity's shadow, and dialogs from ShadowDialog.
 */
package melvinor.com.inentranslator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import melvinor.com.inentranslator.fragment.TranslateFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This is the address RateYesListener builds from the app's package name. The share test
     * expects the shared text to end with the same address.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=melvinor.com.inentranslator";

    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    private void showTranslateScreen() {
        // idleFor moves the main looper's clock forward and runs everything posted up to that
        // time, so work MainActivity delays by up to 355 ms after launch has run when this
        // returns.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(355));
    }

    /** Taps a drawer item as NavigationView delivers it, with the drawer open. */
    private void tap(int itemId) {
        // Passing false skips the opening animation, so the drawer is fully open at once, as it is
        // when a user taps an item on a device.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navView = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the menu's item-selected handling for itemId, the same path
        // a real tap on the item takes.
        navView.getMenu().performIdentifierAction(itemId, 0);
        settleDrawer();
        // Every drawer item is expected to close the drawer as part of its handling, including
        // items that open a dialog or another app.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Runs the drawer's slide to its end, as the frames drawn on a device do. */
    private void settleDrawer() {
        // DrawerLayout advances its slide only when computeScroll is called, which a device does
        // on each drawn frame. Sixty 16 ms frames, close to one second, give the slide time to
        // finish. The final idle runs whatever the slide posts when it ends.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        shadowOf(getMainLooper()).idle();
    }

    private AlertDialog latestDialog() {
        // Each dialog-opening item is expected to show a support AlertDialog, so this cast fails
        // if another kind of dialog was shown last.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void launchShowsToolbarDrawerAndTranslateScreenAfter355ms() {
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        assertTrue(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().getItem(0).isChecked());
        showTranslateScreen();
        assertNotNull(activity.findViewById(R.id.txt_input));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TranslateFragment);
    }

    @Test
    public void backgroundingBeforeTheTranslateScreenShowsItOnReturn() {
        // This test builds its own activity so it can pause, save state and stop it before the 355
        // ms pass. The delayed step then falls due while the activity is stopped, and the fragment
        // must still be in the container after start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().saveInstanceState(new Bundle()).stop();
        showTranslateScreen();
        controller.start().resume();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof TranslateFragment);
    }

    @Test
    public void backClosesAnOpenDrawerAndOpensAClosedOne() {
        // The drawer starts closed, so the first back press opens it and the second closes it.
        // settleDrawer lets each slide finish before the check.
        activity.onBackPressed();
        settleDrawer();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void translateItemShowsTheTranslateScreenAgain() {
        showTranslateScreen();
        Object first = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        tap(R.id.nav_translate);
        showTranslateScreen();
        Object again = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(again instanceof TranslateFragment);
        // assertNotSame shows the item puts in a new TranslateFragment instead of keeping the one
        // already shown.
        assertNotSame(first, again);
    }

    @Test
    public void moreAppsOpensTheDeveloperPageOrLogsWhenNoAppTakesIt() {
        tap(R.id.nav_lain);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", intent.getDataString());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException for an intent
        // no registered activity resolves, so the second tap takes the logging path. get(0)
        // expects nothing else to be logged under tag "E" before it.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(R.id.nav_lain);
        assertTrue(ShadowLog.getLogsForTag("E").get(0).msg.contains("ActivityNotFoundException"));
    }

    @Test
    public void privacyPolicyLoadsTheBundledPageKeepsLinksInsideAndOkCloses() throws Exception {
        tap(R.id.nav_privacy);
        AlertDialog dialog = latestDialog();
        WebView web = dialog.findViewById(R.id.web_privacy);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals("file:///android_asset/privacy_policy_indonesian_dic.html", shadowWeb.getLastLoadedUrl());
        // loadUrl on the shadow WebView only records the address, so reading one byte shows the
        // page it points at really ships in the app's assets.
        try (InputStream page = activity.getAssets().open("privacy_policy_indonesian_dic.html")) {
            assertTrue(page.read() > 0);
        }
        // Calling the client directly, as the WebView would for a tapped link, checks that it
        // reports the link handled and loads it in the same view.
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/terms"));
        assertEquals("https://example.org/terms", shadowWeb.getLastLoadedUrl());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper before the check covers a dismissal that is posted instead of done
        // during the click.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateDialogYesOpensTheStorePageNoAndLaterClose() {
        tap(R.id.nav_review);
        AlertDialog dialog = latestDialog();
        assertEquals("Rate & Review", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertNotNull(dialog.findViewById(R.id.ratingBar));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_PAGE, intent.getDataString());

        // Each pass reopens the rate dialog, since the previous button already closed it. It then
        // checks that the negative and neutral buttons both close it.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            tap(R.id.nav_review);
            dialog = latestDialog();
            dialog.getButton(button).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void shareItemOffersShareTextAndStoreLink() {
        tap(R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the share_text string with the store address appended directly, with
        // no separator in between.
        assertEquals(activity.getString(R.string.share_text) + STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitFinishesTheActivity() {
        tap(R.id.nav_exit);
        assertTrue(activity.isFinishing());
    }
}
