/*
 * Reads the chosen language from default shared preferences, falling back to the device language,
 * and builds a context whose resources use a given language.
 */
package kg.android.talasmarket.utils.helpers

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager

import java.util.Locale

class PreferencesHelper(private val context: Context) {

  val lang: String?
    get() = PreferenceManager.getDefaultSharedPreferences(context).getString("lang", Locale.getDefault().language)
}

object LocaleManager {

  fun updateLocale(context: Context, lang: String) =
    context.createConfigurationContext(Configuration(context.resources.configuration).apply { setLocale(Locale(lang)) })
}
