/*
 * Stand-in for the device that starts the app: launches MainActivity under Robolectric, its host
 * here, with the translate page stand-in serving the translate screen, types the text given as
 * -Dtext, taps Translate and prints what the screen shows. Run by the README's start command.
 */
package host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import melvinor.com.inentranslator.MainActivity;
import melvinor.com.inentranslator.R;
import melvinor.com.inentranslator.fragment.TranslateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import translatestub.TranslatePageServer;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TranslatePageServer server = new TranslatePageServer();
        TranslateFragment.setPageAddress(server.address());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(355));
        ((EditText) activity.findViewById(R.id.txt_input)).setText(System.getProperty("text", "selamat pagi"));
        View progress = activity.findViewById(R.id.progressBar);
        activity.findViewById(R.id.btn_trans).performClick();
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        System.out.println("== " + activity.getTitle() + ": what the screen shows ==");
        print(activity.findViewById(R.id.container));
        server.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            System.out.println(id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
