package kg.android.talasmarket.ui

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import kg.android.talasmarket.App
import kg.android.talasmarket.utils.helpers.LocaleManager

open class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped before attaching so this activity's resources use the stored
        // language, or the device's if none is stored.
        val application = newBase.applicationContext as App
        val lang = application.preferencesHelper.lang
        super.attachBaseContext(
                LocaleManager.updateLocale(newBase, lang!!))
    }
}
