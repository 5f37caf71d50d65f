// Stand-in for the binding that data binding generates from admin_profile_fragment.xml.
package kg.android.talasmarket.databinding

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kg.android.talasmarket.R
import kg.android.talasmarket.data.AdOwner

/**
 * Finds views at construction; setting owner writes its name into the text at once.
 */
class AdminProfileFragmentBinding(val root: View) {
  val adminAdsSwipe = root.findViewById<SwipeRefreshLayout>(R.id.admin_ads_swipe)!!
  val adminAdsRecyclerview = root.findViewById<RecyclerView>(R.id.admin_ads_recyclerview)!!
  val adminProfileBack = root.findViewById<View>(R.id.admin_profile_back)!!
  var owner: AdOwner? = null
    set(value) {
      field = value
      root.findViewById<TextView>(R.id.admin_profile_name)!!.text = value?.name
    }
}
