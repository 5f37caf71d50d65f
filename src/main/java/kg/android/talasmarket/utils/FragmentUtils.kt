/*
 * Stacks a fragment over the whole activity content with a back stack entry, so Back removes it.
 */
package kg.android.talasmarket.utils

import androidx.fragment.app.*

fun addFragment(activity: FragmentActivity, fragment: Fragment) {
  activity.supportFragmentManager.beginTransaction()
    .add(android.R.id.content, fragment)
    .addToBackStack(null)
    .commit()
}
