/*
 * Shows one ad, whose id comes from the "adId" argument, and lets the user favorite it, delete it
 * or open its images full screen; ZoomImageSliderAdapter pages those images as zoomable views. The
 * fragment gets its view model factory from the App component in onAttach. It then observes three
 * LiveData streams before asking the view model to load the ad. Clicks go to the view model, and
 * their results come back through the same streams.
 */
package kg.android.talasmarket.ui.ads.detail

import android.content.Context
import android.os.Bundle
import android.view.*
import android.widget.*

import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import androidx.viewpager.widget.PagerAdapter

import com.jsibbold.zoomage.ZoomageView
import com.squareup.picasso.Picasso

import javax.inject.Inject

import kg.android.talasmarket.App
import kg.android.talasmarket.R
import kg.android.talasmarket.utils.addFragment

class AdDetailFragment : Fragment() {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  /**
   * Lazy so it is built only after onAttach has injected viewModelFactory; touching it earlier
   * throws UninitializedPropertyAccessException.
   */
  private val viewModel: AdDetailViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(AdDetailViewModel::class.java)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    (context.applicationContext as App).component.inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.ad_detail_fragment, container, false)
    // requireArguments throws if no arguments were set; getInt gives 0 when the key is absent.
    val adId = requireArguments().getInt("adId")
    val image = view.findViewById<ImageView>(R.id.ad_detail_image)!!
    val favorite = view.findViewById<CheckBox>(R.id.ad_detail_favorite)!!

    viewModel.isLoaded.observe(viewLifecycleOwner, Observer {
      view.findViewById<View>(R.id.ad_detail_progress)!!.visibility = if (it) View.GONE else View.VISIBLE
    })
    viewModel.adDetail.observe(viewLifecycleOwner, Observer {
      view.findViewById<TextView>(R.id.ad_detail_title)!!.text = it.title
      view.findViewById<TextView>(R.id.ad_detail_description)!!.text = it.description
      favorite.isChecked = it.like
      // Only the first image is shown; with an empty image list, load receives null.
      Picasso.with(context).load(it.images.firstOrNull()).into(image)
    })
    viewModel.isDeleted.observe(viewLifecycleOwner, Observer {
      // Leaves the screen through the activity's back handling once deletion is reported true.
      if (it) requireActivity().onBackPressed()
    })

    // Passes the current value, which is null until the first detail arrives.
    favorite.setOnClickListener { viewModel.addToFavorite(viewModel.adDetail.value) }
    view.findViewById<View>(R.id.ad_detail_delete)!!.setOnClickListener { viewModel.deleteAd(adId) }
    image.setOnClickListener {
      // Does nothing until a detail has loaded; then the image list goes to ImageFullFragment
      // under the "images" key.
      viewModel.adDetail.value?.let {
        val bundle = Bundle()
        bundle.putStringArrayList("images", it.images)
        addFragment(requireActivity(), ImageFullFragment().apply { arguments = bundle })
      }
    }

    viewModel.getAdDetail(adId)
    return view
  }
}

class ZoomImageSliderAdapter(private val images: ArrayList<String>, private val context: Context) : PagerAdapter() {

  override fun getCount() = images.size

  override fun isViewFromObject(view: View, `object`: Any) = view == `object`

  /**
   * Each page is a new ZoomageView, added to the container and returned as the page key, which is
   * why isViewFromObject can compare view and key directly.
   */
  override fun instantiateItem(container: ViewGroup, position: Int) = ZoomageView(context).also {
    Picasso.with(context).load(images[position]).into(it)
    container.addView(it)
  }

  /**
   * Removes the view instantiateItem added, so pages the pager drops are not kept in the
   * container.
   */
  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
    container.removeView(`object` as View)
}
