/*
 * Tests the translate screen end to end against a local TranslatePageServer, whose address is
 * handed to TranslateFragment before each launch. launch starts MainActivity and waits the 355 ms
 * until the fragment is in the container. Fetching and playback finish off the main thread, so
 * awaitTask alternates short sleeps, which give the background thread time, with idling the main
 * looper, which delivers the result. It stops when the given condition clears or after about five
 * seconds. Speech requests, the clipboard, media playback and toasts are all checked through
 * Robolectric shadows.
 */
package melvinor.com.inentranslator.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import melvinor.com.inentranslator.MainActivity;
import melvinor.com.inentranslator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import translatestub.TranslatePageServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateFragmentTest {

    private TranslatePageServer server;
    private MainActivity activity;
    private TranslateFragment fragment;

    @Before
    public void startStandIn() throws Exception {
        server = new TranslatePageServer();
        // The address is set before launch so the fragment made during setup already fetches from
        // this server. The server takes a free port each time, so the address differs from test to
        // test.
        TranslateFragment.setPageAddress(server.address());
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /** Launches the app and waits for the translate screen, as MainActivity shows it. */
    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(355));
        // The cast holds only after the 355 ms step has put TranslateFragment in the container.
        fragment = (TranslateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Lets an AsyncTask's background work run, then its result on the main looper, while busy holds. */
    private static void awaitTask(BooleanSupplier busy) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, are spent before returning anyway. The
        // caller's own assertion then reports a task that is still busy.
        for (int i = 0; i < 500 && busy.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    private void awaitTranslation() throws InterruptedException {
        // A visible progress bar marks a translation in flight, and its change to GONE, not
        // INVISIBLE, shows the result was handled.
        awaitTask(() -> view(R.id.progressBar).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.progressBar).getVisibility());
    }

    private void translate(String input) throws InterruptedException {
        ((EditText) view(R.id.txt_input)).setText(input);
        view(R.id.btn_trans).performClick();
        // The bar must show as soon as Translate is clicked, before the fetch ends, so the wait
        // that follows has something to wait for.
        assertEquals(View.VISIBLE, view(R.id.progressBar).getVisibility());
        awaitTranslation();
    }

    @Test
    public void choosingADirectionShowsSavesAndUsesIt() {
        launch();
        view(R.id.btn_lng).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is English to Indonesian. The choice must show as the label, be saved under
        // Lng as 1 (the key LanguagePrefs.langIndex reads) and split into source en and target id.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("English - Indonesian", text(R.id.txt_trans));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("Lng", -1));
        assertEquals("en-id", fragment.getLangPair());
        assertEquals("en", fragment.getSourceLang());
        assertEquals("id", fragment.getTargetLang());
    }

    @Test
    public void savedDirectionStartsANewScreen() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("Lng", 1).commit();
        launch();
        assertEquals("English - Indonesian", text(R.id.txt_trans));
        translate("I eat rice");
        assertEquals("saya makan nasi", text(R.id.txt_trans_hasil));
    }

    @Test
    public void translateShowsTheDecodedTranslationAndHidesTheKeyboard() throws Exception {
        launch();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is shown first so the final assertion proves that translating hid it.
        imm.showSoftInput(view(R.id.txt_input), 0);
        // The page returns the & escaped as &amp;, so this expected text checks that the fragment
        // decodes HTML entities in the result.
        translate("saya makan nasi & air");
        assertEquals("I eat rice & water", text(R.id.txt_trans_hasil));
        assertEquals(View.VISIBLE, view(R.id.card_hasil).getVisibility());
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void failedFetchHidesTheProgressBarAndShowsNoResult() throws Exception {
        // With the server stopped the fetch fails, yet the bar must still go back to GONE, which
        // translate checks, and the result card must stay hidden.
        server.stop();
        launch();
        translate("saya");
        assertEquals(View.GONE, view(R.id.card_hasil).getVisibility());
    }

    @Test
    public void speakPlaysTheTranslationInTheTargetLanguage() throws Exception {
        AtomicReference<ShadowMediaPlayer> player = new AtomicReference<>();
        // The create listener captures the shadow of the player the fragment makes. The media info
        // gives every source a 1000 ms length and no prepare delay, so preparing succeeds.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player.set(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        launch();
        translate("rumah besar");
        view(R.id.btn_tts).performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Playing...", shadowOf(dialog).getMessage().toString());
        awaitTask(dialog::isShowing);
        assertFalse(dialog.isShowing());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.get().getState());
        // The speech address carries the translation with + for the space, and tl=en as the target
        // of the default direction. textlen is 32 for both texts tested here.
        assertEquals(DataSource.toDataSource("http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0"
                + "&textlen=32&client=tw-ob&q=house+big&tl=en"), player.get().getDataSource());
    }

    @Test
    public void speakingAnUnreachableStreamShowsTheErrorAndPlaysNothing() throws Exception {
        AtomicReference<ShadowMediaPlayer> player = new AtomicReference<>();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player.set(shadow));
        // addException makes setting exactly this data source throw the IOException. The fragment
        // must then show the exception's toString as a toast and never start the player.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://translate.google.com/translate_tts?ie=UTF-8"
                + "&total=1&idx=0&textlen=32&client=tw-ob&q=house&tl=en"), new IOException("unreachable"));
        launch();
        translate("rumah");
        view(R.id.btn_tts).performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        awaitTask(dialog::isShowing);
        assertFalse(dialog.isShowing());
        assertEquals("java.io.IOException: unreachable", ShadowToast.getTextOfLatestToast());
        assertNotEquals(ShadowMediaPlayer.State.STARTED, player.get().getState());
    }

    @Test
    public void voiceInputFillsTheInputAndTranslatesIt() throws Exception {
        launch();
        view(R.id.btn_bicara).performClick();
        // Robolectric records the speech request started for a result instead of launching
        // anything, and the fragment must ask for free-form speech with the "Speak Now" prompt.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        assertEquals("Speak Now", request.getStringExtra(RecognizerIntent.EXTRA_PROMPT));

        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("kamu & saya", "kamu dan saya")));
        // A cancelled result must be ignored even though it carries matches. The request is then
        // made again, because getNextStartedActivityForResult takes the recorded one off the list.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, result);
        assertEquals("", text(R.id.txt_input));
        view(R.id.btn_bicara).performClick();
        request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        // Only the first match is used. The translation starts with no Translate click, so the
        // test waits on the bar directly instead of calling translate.
        assertEquals("kamu & saya", text(R.id.txt_input));
        awaitTranslation();
        assertEquals("you & I", text(R.id.txt_trans_hasil));
    }

    @Test
    public void copyPutsInputAndTranslationOnTheClipboard() throws Exception {
        launch();
        translate("selamat pagi");
        view(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the input and the translation separated by a blank line.
        assertEquals("selamat pagi\n\ngood morning", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.s_copy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsInputAndTranslation() throws Exception {
        launch();
        translate("buku kecil");
        view(R.id.btn_share).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // The shared text has the same layout as the clipboard text. "book small" keeps the
        // server's word-by-word order.
        assertEquals("buku kecil\n\nbook small", intent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
