/*
 * Handles a tap in the language dialog: shows the chosen name, saves its index under "Lng" and
 * sets the fragment's pair, where index 0 means Indonesian to English and any other index English
 * to Indonesian.
 */
package melvinor.com.inentranslator.fragment

import android.content.DialogInterface
import android.preference.PreferenceManager

internal class LanguageChoiceListener (private val fragment: TranslateFragment): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.langLabel.text = fragment.langNames[which]
        val context = fragment.prefs.context
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        editor.putInt("Lng", which)
        // commit() writes synchronously before the pair is switched.
        editor.commit()
        if (which == 0) {
            fragment.langPair = "id-en" ; fragment.sourceLang = "id" ; fragment.targetLang = "en"
        } else {
            fragment.langPair = "en-id" ; fragment.sourceLang = "en" ; fragment.targetLang = "id"
        }

    }
}
