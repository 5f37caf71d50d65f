/*
 * Fetches a user's profile and ads from ApiService on the io scheduler and posts the results on
 * the main thread to LiveData the fragment observes. Both loads set isLoading to true when called
 * and to false on success or error. Every subscription goes into one CompositeDisposable, which
 * onCleared disposes so that no callback writes to LiveData after the view model is finished.
 */
package kg.android.talasmarket.ui.adminprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kg.android.talasmarket.api.ApiService
import kg.android.talasmarket.data.Ad
import kg.android.talasmarket.data.AdOwner

class AdminProfileViewModel @Inject constructor(
        private val api: ApiService
) : ViewModel() {

    val ownerLiveData = MutableLiveData<AdOwner>()
    val adsLiveData = MutableLiveData<ArrayList<Ad>>()
    /**
     * Shared by getOwnerProfile and getUserAds; if both are in flight, the first one to finish
     * sets it to false.
     */
    val isLoading = MutableLiveData<Boolean>()


    /**
     * Collects each request's subscription so that onCleared can cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()


    fun getOwnerProfile(userId: Int) {
        // Set through value, so this method must be called on the main thread.
        isLoading.value = true
        compositeDisposable.add(
                api.getUserProfile(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            isLoading.value = false
                            ownerLiveData.value = it
                        }, {
                            // On error only the flag is cleared; ownerLiveData keeps whatever it
                            // held before.
                            isLoading.value = false
                        })
        )
    }

    fun getUserAds(userId: Int) {
        isLoading.value = true
        compositeDisposable.add(
                api.getUserAds(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            isLoading.value = false
                            adsLiveData.value = it
                        }, {
                            // A failed load leaves the previously shown ads list in place.
                            isLoading.value = false
                        })
        )
    }

    fun addToFavorite(id: Int) {
        // Both the result and any error are dropped, so the caller gets no signal either way.
        compositeDisposable.add(
                api.addToFavorite(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ _ -> }, { _ -> })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any request still running; after this, anything added to the container is
        // disposed at once.
        compositeDisposable.dispose()
    }
}
