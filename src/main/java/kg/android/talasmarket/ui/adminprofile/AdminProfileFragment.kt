/*
 * Shows one user's profile header and that user's ads, taking the user id from the fragment
 * arguments and loading both through AdminProfileViewModel. onAttach injects the factory that the
 * lazy view model needs, onCreate reads the id, and onCreateView inflates the binding, observes
 * the view model's LiveData with the view lifecycle, then starts both loads. Ad taps open
 * AdDetailFragment for that ad; favorite taps are forwarded to the view model.
 */
package kg.android.talasmarket.ui.adminprofile

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import javax.inject.Inject

import kg.android.talasmarket.App
import kg.android.talasmarket.R
import kg.android.talasmarket.data.Ad
import kg.android.talasmarket.data.AdOwner
import kg.android.talasmarket.databinding.AdminProfileFragmentBinding
import kg.android.talasmarket.ui.ads.detail.AdDetailFragment
import kg.android.talasmarket.ui.profile.myads.OwnAdsAdapter
import kg.android.talasmarket.utils.addFragment

class AdminProfileFragment : Fragment(), OwnAdsAdapter.OnAdClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var binding: AdminProfileFragmentBinding
    private lateinit var adapter: OwnAdsAdapter
    private lateinit var mContext: Context
    /**
     * Stays 0 when there are no arguments or no "userId" key, and 0 is then sent to both requests.
     */
    private var userId: Int = 0
    /**
     * Lazy so that viewModelFactory, injected in onAttach, is already set on first access;
     * otherwise the lateinit read would throw.
     */
    private val viewModel: AdminProfileViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AdminProfileViewModel::class.java)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application = context.applicationContext as App
        // Must run before viewModel is first read in onCreateView, since the lazy getter needs the
        // injected factory.
        application.component.inject(this)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            userId = arguments!!.getInt("userId", 0)
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.admin_profile_fragment,
                container,
                false
        )

        // Has to follow the binding assignment, because initAdapter sets the recycler's adapter
        // through binding.
        initAdapter()

        // The same flag is driven by both the profile and the ads request, so the refresh spinner
        // reflects whichever finished last.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            binding.adminAdsSwipe.isRefreshing = it
        })

        viewModel.ownerLiveData.observe(viewLifecycleOwner, Observer {
            binding.owner = it
        })

        // Pull-to-refresh reloads only the ads; the owner profile is loaded once per view
        // creation.
        binding.adminAdsSwipe.setOnRefreshListener {
            viewModel.getUserAds(userId)
        }

        binding.adminProfileBack.setOnClickListener {
            (mContext as Activity).onBackPressed()
        }

        // The ads load has already started inside initAdapter, so both requests run at the same
        // time.
        viewModel.getOwnerProfile(userId)

        return binding.root
    }

    private fun initAdapter() {
        adapter = OwnAdsAdapter(this)
        binding.adminAdsRecyclerview.adapter = adapter
        viewModel.adsLiveData.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })
        // Runs again each time the view is recreated, refetching the list.
        viewModel.getUserAds(userId)
    }

    override fun onItemClickListener(ad: Ad) {
        val bundle = Bundle()
        // The detail screen is given the ad id under the key "adId".
        bundle.putInt("adId", ad.id)
        addFragment(mContext as FragmentActivity, AdDetailFragment().apply { arguments = bundle })
    }

    override fun onFavoriteClickListener(ad: Ad) {
        // Nothing is shown here; the view model ignores the request's outcome.
        viewModel.addToFavorite(ad.id)
    }


}
