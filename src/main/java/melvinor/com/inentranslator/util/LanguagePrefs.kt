/*
 * Keeps the translate screen's activity and reads its saved direction from default shared
 * preferences. attach must run first, because reading langIndex before context is set throws
 * UninitializedPropertyAccessException.
 */
package melvinor.com.inentranslator.util

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager

/**
 * Holds the translate screen's activity for its click handlers, and reads the saved translation
 * direction.
 */
class LanguagePrefs {
    lateinit var activity: Activity
    lateinit var context: Context

    /** The index into trans_lng saved as "Lng" by LanguageChoiceListener; 0 when none is saved. */
    val langIndex: Int
        get() = PreferenceManager.getDefaultSharedPreferences(context).getInt("Lng", 0)

    fun attach(activity: Activity) {
        this.activity = activity
        this.context = activity
    }
}
