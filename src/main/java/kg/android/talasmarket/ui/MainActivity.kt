/*
 * Shows the admin profile screen, passing the launching intent's extras on as its arguments.
 */
package kg.android.talasmarket.ui

import android.os.Bundle

import kg.android.talasmarket.ui.adminprofile.AdminProfileFragment

class MainActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Skipped on recreation, because the fragment manager restores the fragment itself and another
    // add would duplicate it.
    if (savedInstanceState == null) supportFragmentManager.beginTransaction()
      .add(android.R.id.content, AdminProfileFragment().apply { arguments = intent.extras })
      .commit()
  }
}
