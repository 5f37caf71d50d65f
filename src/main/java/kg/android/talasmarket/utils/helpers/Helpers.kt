package kg.android.talasmarket.utils.helpers

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager

import java.util.Locale

class PreferencesHelper(context: Context) {

  private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

  val lang: String?
    get() = preferences.getString("lang", Locale.getDefault().language)
}

object LocaleManager {

  fun updateLocale(context: Context, lang: String): Context {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(Locale(lang))
    return context.createConfigurationContext(configuration)
  }
}
