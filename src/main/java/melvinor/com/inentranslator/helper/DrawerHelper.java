/*
 * Supplies the click and link handlers for the drawer's privacy and rate dialogs, all tied to one
 * activity reference. setActivity stores the same activity as both activity and mContext.
 * RateYesListener reads activity only when its button is pressed, so setActivity has to run before
 * that. The privacy WebViewClient keeps every link inside the dialog's WebView, the OK, No and
 * Later listeners only dismiss their dialog, and Yes asks the system to view this app's store
 * page.
 */
package melvinor.com.inentranslator.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Holds the activity for MainActivity's drawer handlers, and the listeners of its privacy and
 * rate dialogs.
 */
public final class DrawerHelper {

    public Activity activity;
    public Context mContext;

    public void setActivity(Activity activity) {
        this.activity = activity;
        this.mContext = activity;
    }

    /** Keeps the links of the privacy page inside its WebView. */
    public static final class PrivacyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL into the same view and returning true tells WebView that the app has
            // handled the navigation, so a tapped link opens inside the dialog instead of in
            // another app.
            view.loadUrl(url);
            return true;
        }
    }

    /** Closes the privacy dialog. */
    public static final class PrivacyOkListener implements DialogInterface.OnClickListener {
        /**
         * It holds no state, so one shared instance can serve every privacy dialog.
         */
        public static final PrivacyOkListener INSTANCE = new PrivacyOkListener();

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /** Opens this app's store page. */
    public static final class RateYesListener implements DialogInterface.OnClickListener {
        private final DrawerHelper helper;

        public RateYesListener(DrawerHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                // The package name becomes the id parameter, so the address always names whichever
                // package the activity runs as.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + helper.activity.getPackageName());
                helper.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // When no app handles ACTION_VIEW, the failure is only logged under tag "E" and
                // nothing else happens here.
                Log.e("E", e.toString());
            }
        }
    }

    /** Closes the rate dialog. */
    public static final class RateNoListener implements DialogInterface.OnClickListener {
        public RateNoListener(DrawerHelper helper) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /** Closes the rate dialog, to ask another time. */
    public static final class RateLaterListener implements DialogInterface.OnClickListener {
        public RateLaterListener(DrawerHelper helper) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
