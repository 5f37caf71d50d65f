package kg.android.talasmarket

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.*

import kg.android.talasmarket.data.*
import kg.android.talasmarket.stubs.Backend
import kg.android.talasmarket.ui.MainActivity

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowView.innerText

@RunWith(RobolectricTestRunner::class)
class AppTest {

  @Test
  fun theAppDoesItsJobs() {
    val app = RuntimeEnvironment.getApplication()
    val url = app.getString(R.string.base_url)
    val backend = Backend(url, mapOf(1 to AdOwner("Aibek")), mapOf(1 to mutableListOf(
      AdDetail(10, "Bicycle", "Red", arrayListOf(url + "images/1", url + "images/2"), false)
    )))
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("lang", "ky").commit()
    val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("userId", 1)).setup().get()
    val screen = activity.window.decorView
    val detail = "Back Aibek Bicycle Bicycle Red Delete"
    fun tap(id: Int) = screen.findViewById<View>(id)!!.performClick()
    fun await(shown: String, done: () -> Boolean = { true }) {
      repeat(99) {
        if (innerText(screen) != shown || !done()) shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        Thread.sleep(5)
      }
      assertTrue(innerText(screen), innerText(screen) == shown && done())
    }

    await("Back Aibek Bicycle")
    println("Shown: " + innerText(screen))
    assertEquals("ky", activity.resources.configuration.locales[0].language)
    tap(R.id.item_ad_favorite)
    await("Back Aibek Bicycle") { backend.ad(10)!!.like }
    tap(R.id.item_ad)
    await(detail)
    tap(R.id.ad_detail_favorite)
    await(detail) { !backend.ad(10)!!.like }
    tap(R.id.ad_detail_image)
    await(detail) { screen.findViewById<ViewGroup>(R.id.zoom_image_viewpager)?.childCount == 2 }
    activity.onBackPressed()
    tap(R.id.ad_detail_delete)
    await("Back Aibek Bicycle") { backend.ad(10) == null }
    tap(R.id.admin_profile_back)
    assertTrue(activity.isFinishing)
    backend.stop()
  }
}
