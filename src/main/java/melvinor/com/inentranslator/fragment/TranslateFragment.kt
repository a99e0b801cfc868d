/*
 * Runs a two-way Indonesian and English translation screen that scrapes a web translate page and
 * can speak, copy or share the result. onCreateView wires the views and applies the stored
 * language index. Typed text, or speech returned through onActivityResult, is URL-encoded into
 * inputText and handed to TranslateTask. TranslateTask fetches the page off the UI thread, then
 * back on it cuts the translated text into outputText and the result card. TextToSpeechTask reads
 * outputText and targetLang, so speech depends on an earlier finished translation, while
 * LanguageChoiceListener rewrites the language fields from outside.
 */
package melvinor.com.inentranslator.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.CardView
import android.text.ClipboardManager
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import melvinor.com.inentranslator.R
import melvinor.com.inentranslator.ResourceIds
import melvinor.com.inentranslator.util.LanguagePrefs
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.util.Locale

class TranslateFragment : Fragment() {

    val prefs = LanguagePrefs()
    lateinit var langCard : CardView
    lateinit var langNames : Array<String>
    lateinit var langLabel: TextView
    /**
     * Holds the URL-encoded query rather than the raw text, because TranslateTask pastes it into
     * the URL unchanged.
     */
    lateinit var inputText : String
    /**
     * Assigned only after a successful parse in TranslateTask; reading it earlier throws, because
     * it is lateinit.
     */
    lateinit var outputText : String
    var langPair = " "
    /**
     * sourceLang and targetLang are set both in onCreateView and by LanguageChoiceListener; they
     * feed the sl/tl query parameters.
     */
    lateinit var sourceLang : String
    lateinit var targetLang : String
    lateinit var progressBar : ProgressBar
    lateinit var translateButton : Button
    lateinit var ttsButton : ImageView
    lateinit var resultCard : CardView
    lateinit var micButton : ImageView
    lateinit var shareButton : ImageView
    lateinit var copyButton : ImageView
    /**
     * Must match the check in onActivityResult, or recognized speech is ignored.
     */
    private val speechRequestCode = 100

    // support-fragment 28.0.0 has no requireView().
    private fun requireView(): View = view!!

    companion object {
        /** The translate page that TranslateTask fetches. */
        @JvmStatic var pageAddress = "https://translate.google.com/m"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val myView = inflater.inflate(R.layout.fragment_translate, container, false)
        // Must run before the handlers below use prefs.activity or prefs.context, and before
        // prefs.langIndex is read.
        prefs.attach(activity!!)
        langNames = resources.getStringArray(R.array.trans_lng)

        langCard = myView.findViewById(R.id.btn_lng) as CardView
        // The dialog lists langNames; the listener receives this fragment so it can update the
        // label and language fields directly.
        langCard.setOnClickListener {
            val builder = AlertDialog.Builder(activity!!)
                    builder.setTitle("")
                            .setItems(langNames, LanguageChoiceListener(this@TranslateFragment))
            builder.create()
            builder.show()
        }
        langLabel = myView.findViewById(R.id.txt_trans) as TextView
        progressBar = myView.findViewById(R.id.progressBar) as ProgressBar
        translateButton = myView.findViewById(R.id.btn_trans) as Button
        resultCard = myView.findViewById(R.id.card_hasil) as CardView
        ttsButton = myView.findViewById(R.id.btn_tts) as ImageView
        micButton = myView.findViewById(R.id.btn_bicara) as ImageView
        shareButton = myView.findViewById(R.id.btn_share) as ImageView
        copyButton = myView.findViewById(R.id.btn_copy) as ImageView

        // Copies input and translation joined by a blank line, e.g. "apa kabar\n\nhow are you".
        copyButton.setOnClickListener {
            val inputField = requireView().findViewById<EditText>(ResourceIds.Id.txt_input)
            val txtUcapan = inputField.text.toString()
            val txtJawaban = requireView().findViewById<TextView>(ResourceIds.Id.txt_trans_hasil)
            val ucapanjawaban = txtUcapan+"\n\n"+txtJawaban.text.toString()

            val id = R.string.s_copy
            val clipboard = prefs.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setText(ucapanjawaban)
            Toast.makeText(prefs.activity, id, Toast.LENGTH_LONG).show()
        }

        ttsButton.setOnClickListener { TextToSpeechTask().execute() }

        micButton.setOnClickListener { startVoiceInput(this@TranslateFragment) }

        // Shares the same joined text as copy, through a plain-text ACTION_SEND intent.
        shareButton.setOnClickListener {
            val inputField = requireView().findViewById<EditText>(ResourceIds.Id.txt_input)
            val txtUcapan = inputField.text.toString()
            val txtJawaban = requireView().findViewById<TextView>(ResourceIds.Id.txt_trans_hasil)
            val ucapanjawaban = txtJawaban.text.toString()

            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND
            sharingIntent.putExtra(Intent.EXTRA_TEXT, txtUcapan+"\n\n"+ucapanjawaban)
            sharingIntent.type = "text/plain"
            prefs.context.startActivity(sharingIntent)
        }

        translateButton.setOnClickListener {
            val inputField = requireView().findViewById<EditText>(ResourceIds.Id.txt_input)
            this@TranslateFragment.inputText = inputField.text.toString()
            try {
                // Form encoding turns "apa kabar" into "apa+kabar"; if encoding throws, inputText
                // keeps the raw text.
                inputText = URLEncoder.encode(this@TranslateFragment.inputText, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            TranslateTask().execute()
            with (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
                this.hideSoftInputFromWindow(translateButton.getWindowToken(), 0)
            }
        }
        // The same mapping as LanguageChoiceListener (0 gives id-en, anything else gives en-id),
        // so change both together.
        langLabel.text = langNames[prefs.langIndex]
        if (prefs.langIndex == 0) {
            langPair = "id-en"
            sourceLang = "id"
            targetLang = "en"
        } else {
            langPair = "en-id"
            sourceLang = "en"
            targetLang = "id"
        }
        return myView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, a cancelled recognizer or missing data leaves the input
        // untouched.
        if (requestCode == speechRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val results = data.getStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS)
            // Takes only the top candidate, then follows the same encode, translate and
            // hide-keyboard path as the translate button.
            requireView().findViewById<EditText>(ResourceIds.Id.txt_input).setText(results!![0])
            val inputField = requireView().findViewById<EditText>(ResourceIds.Id.txt_input)
            this@TranslateFragment.inputText = inputField.text.toString()
            try {
                inputText = URLEncoder.encode(this@TranslateFragment.inputText, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            TranslateTask().execute()
            with (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
                this.hideSoftInputFromWindow(translateButton.getWindowToken(), 0)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fetches the translate page on a background thread and extracts the first translated block;
     * onPreExecute reads the fragment fields at execute time, so later changes do not affect a
     * running task.
     */
    inner class TranslateTask : AsyncTask<Void, Void, String>() {
        private var url = ""

        override fun onPreExecute() {
            super.onPreExecute()

            // For index 0 and "apa kabar" this gives pageAddress +
            // "?hl=id&sl=id&tl=en&ie=UTF-8&prev=_m&q=apa+kabar".
            url = "$pageAddress?hl=id&sl=${this@TranslateFragment.sourceLang}" +
                    "&tl=${this@TranslateFragment.targetLang}&ie=UTF-8&prev=_m&q=${this@TranslateFragment.inputText}"
            Log.d("URL", this.url)
            progressBar.visibility = View.VISIBLE
        }

        /**
         * Returns the whole page as text, or "EE" on any exception.
         */
        override fun doInBackground(vararg params: Void): String {

            var result: String

            try {
                val connection = URL(url).openConnection()
                connection.addRequestProperty("User-agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.4 (KHTML, like Gecko)Chrome/22.0.1229.94 Safari/537.4")
                connection.connect()
                // Reads the whole page and closes the reader afterwards.
                val buffRead = BufferedReader(
                        InputStreamReader(
                                connection.getInputStream(), Charsets.UTF_8))

                // use closes the reader even when readText throws.
                result = buffRead.use { it.readText() }

            } catch (e: Exception) {
                Log.e("URL", e.toString())
                // "EE" contains no t0 marker, so the parse in onPostExecute throws and only hides
                // the progress bar.
                result = "EE"
            }
            return result
        }

        override fun onPostExecute(result: String) {
            super.onPostExecute(result)
            try {
                var pageText = result

                // Trace: `..<div class="t0">hello</div>..` becomes `class="t0">hello</div>..`; a
                // missing marker gives indexOf -1 and substring throws.
                pageText = pageText.substring(pageText.indexOf("class=\"t0\">") )

                val pattern = "</div>"
                val index: Int = pageText.indexOf(pattern)
                // Cuts at the first closing div, giving `class="t0">hello`; if there is none,
                // index is -1 and substring throws into the catch.
                pageText = pageText.substring(0, index)
                // Splitting on the marker and rejoining strips it, leaving "hello".
                pageText = pageText.split("class=\"t0\">").joinToString("")
                outputText = pageText


                val txtOutput = requireView().findViewById<TextView>(ResourceIds.Id.txt_trans_hasil)
                // fromHtml decodes entities in the page text, e.g. `&amp;` shows as `&`.
                txtOutput.setText(Html.fromHtml(outputText))

                resultCard.visibility = View.VISIBLE
                progressBar.visibility = View.GONE

            } catch (e: Exception) {
                // Any parse failure leaves the result card and outputText as they were.
                Log.e("JSON", e.toString())
                progressBar.visibility = View.GONE

            }

        }
    }

    /**
     * Speaks outputText in targetLang by streaming audio from a remote endpoint; it needs a
     * completed translation first, since it reads the lateinit outputText in onPreExecute.
     */
    inner class TextToSpeechTask : AsyncTask<Void, Void, String>() {
        lateinit var url: String
        lateinit var mediaPlayer: MediaPlayer
        lateinit var progressDialog: ProgressDialog

        override fun onPreExecute() {
            var encodeText = ""
            try {
                // If encoding throws, encodeText stays empty and the request carries no text.
                encodeText = URLEncoder.encode(outputText, "UTF-8")
            } catch (ex: UnsupportedEncodingException) {
                ex.printStackTrace()
            }

            url = "http://translate.google.com/" +
                    "translate_tts?ie=UTF-8&total=1&idx=0&textlen=32&client=tw-ob&q="+
                    encodeText + "&tl=" + targetLang;
            progressDialog = ProgressDialog(this@TranslateFragment.activity)
            progressDialog.setMessage("Playing...")
            progressDialog.show();

            mediaPlayer = MediaPlayer()

            // AudioAttributes needs API 21; older devices use the stream type instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                mediaPlayer.setAudioAttributes(audioAttributes)
            } else {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            // The player frees itself after playback ends, so each task uses a fresh MediaPlayer.
            mediaPlayer.setOnCompletionListener { it.release() }

        }

        /**
         * prepare() blocks while the remote audio loads, so it runs here rather than on the UI
         * thread; "1" means success, otherwise the exception text is returned for the toast. Only
         * IOException is caught.
         */
        override fun doInBackground(vararg params: Void): String {
            var flag = "1"
            try {
                mediaPlayer.setDataSource(url)
                mediaPlayer.prepare()
            } catch (e: IOException) {
                e.printStackTrace()
                flag = e.toString()
            }
            return flag
        }

        override fun onPostExecute(result: String) {
            super.onPostExecute(result)
            // start() does not block, so the dialog closes as soon as playback begins. A failed
            // prepare shows its error instead and frees the player.
            if (result == "1") {
                mediaPlayer.start()
            } else {
                mediaPlayer.release()
                Toast.makeText(this@TranslateFragment.activity, result, Toast.LENGTH_SHORT).show()
            }
            progressDialog.dismiss()
        }
    }

    /// Starts the speech recognizer; the result arrives in onActivityResult.
    private fun startVoiceInput(fragment: TranslateFragment) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // toLanguageTag needs API 21, so an en-US locale sends "en-US" there and only "en" on
        // older devices.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) Locale.getDefault().toLanguageTag()
                else Locale.getDefault().language)
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now")


        try {
             // Without a speech recognizer installed, this throws and the exception text is shown
             // instead.
             fragment.startActivityForResult(intent, speechRequestCode)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(fragment.activity, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

}
