// Stand-in for the Kotlin Android Extensions accessors of fragment_image_full.xml.
package kotlinx.android.synthetic.main.fragment_image_full.view

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import kg.android.talasmarket.R

/**
 * Throws when the view is missing, unlike the plugin's accessor, which gives null.
 */
val View.zoom_image_viewpager: ViewPager get() = findViewById(R.id.zoom_image_viewpager)!!
val View.zoom_indicator: TabLayout get() = findViewById(R.id.zoom_indicator)!!
