/*
 * Shows the image strings passed under the "images" argument in a zoomable ViewPager with a linked
 * indicator. onCreate reads the list before onCreateView builds the adapter from it.
 */
package kg.android.talasmarket.ui.ads.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import kg.android.talasmarket.R
import kotlinx.android.synthetic.main.fragment_image_full.view.*

class ImageFullFragment : Fragment() {
    var images = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if arguments exist but hold no "images" list; with no arguments the list
            // stays empty.
            images = it.getStringArrayList("images")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_image_full, container, false)

        view.zoom_image_viewpager.adapter = ZoomImageSliderAdapter(images, requireContext())
        view.zoom_indicator.setupWithViewPager(view.zoom_image_viewpager, true)

        return view
    }
}
