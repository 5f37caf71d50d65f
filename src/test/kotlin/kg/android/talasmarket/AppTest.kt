/*
 * Robolectric end-to-end test. A MockWebServer on the base URL's port answers through Backend with
 * one owner and one ad. The test opens user 1's profile, refreshes after adding a second ad, and
 * toggles favorite from the list and from the detail. It then opens the image viewer, deletes the
 * first ad and leaves. Finally it opens user 2, who has no owner.
 */
package kg.android.talasmarket

import android.content.Intent
import android.preference.PreferenceManager
import android.view.*

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kg.android.talasmarket.data.*
import kg.android.talasmarket.stubs.Backend
import kg.android.talasmarket.ui.MainActivity

import okhttp3.mockwebserver.MockWebServer

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers.getField

@RunWith(RobolectricTestRunner::class)
class AppTest {

  @Test
  fun walksThroughEveryScreen() {
    val app = RuntimeEnvironment.getApplication()
    val url = app.getString(R.string.base_url)
    val ads = mutableListOf(AdDetail(10, "Bike", "Red", arrayListOf(url + "images/1", url + "images/2"), false))
    val server = MockWebServer().apply {
      setDispatcher(Backend(mapOf(1 to AdOwner("Aibek")), mapOf(1 to ads)))
      start(java.net.URL(url).port)
    }
    // Stored before launch so the activity can apply the language when it is created.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("lang", "ky").commit()
    lateinit var screen: View
    fun start(userId: Int) = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("userId", userId))
      .setup().get().also { screen = it.window.decorView }
    fun swipe() = screen.findViewById<SwipeRefreshLayout>(R.id.admin_ads_swipe)!!
    fun loaded() = !swipe().isRefreshing
    val list = "Back Aibek Bike Car"
    val detail = "$list Bike Red Delete"
    fun tap(id: Int) = screen.findViewById<View>(id)!!.performClick()
    // Runs main-looper tasks 99 times with 5 ms sleeps, giving background network calls time to
    // answer. It then checks the visible text and a condition, by default that refreshing has
    // stopped.
    fun await(shown: String, done: () -> Boolean = ::loaded) {
      repeat(99) {
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
        Thread.sleep(5)
      }
      assertEquals(shown, ShadowView.innerText(screen))
      assertTrue(done())
    }

    val activity = start(1)
    // Only Bike at first, because Car is added to the server's list afterwards.
    await("Back Aibek Bike")
    println(ShadowView.innerText(screen))
    assertEquals("ky", activity.resources.configuration.locales[0].language)
    ads += AdDetail(11, "Car", "", arrayListOf(), false)
    // Reads the private mListener field by reflection and calls it directly, instead of simulating
    // a swipe gesture.
    getField<SwipeRefreshLayout.OnRefreshListener>(swipe(), "mListener").onRefresh()
    await(list)
    tap(R.id.item_ad_favorite)
    // The list's favorite tap must flip like on the server's copy of the ad.
    await(list) { ads[0].like }
    tap(R.id.item_ad)
    await(detail)
    tap(R.id.ad_detail_favorite)
    await(detail) { !ads[0].like }
    tap(R.id.ad_detail_image)
    // Two images mean the pager must hold two pages.
    await(detail) { screen.findViewById<ViewGroup>(R.id.zoom_image_viewpager)?.childCount == 2 }
    activity.onBackPressed()
    tap(R.id.ad_detail_delete)
    await(list) { ads.size == 1 }
    tap(R.id.admin_profile_back)
    assertTrue(activity.isFinishing)
    // User 2 has no owner, so the profile request gets 404 while the ads request gets an empty
    // list, leaving only the Back text.
    start(2)
    await("Back")
    server.shutdown()
  }
}
