/*
 * Loads an ad's details through the injected ApiService on the IO scheduler and posts results to
 * LiveData on the main thread; it also toggles an ad's favorite flag and deletes ads. Every
 * subscription is added to one CompositeDisposable, which onCleared disposes so no callback runs
 * after the ViewModel is cleared.
 */
package kg.android.talasmarket.ui.ads.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kg.android.talasmarket.api.ApiService
import kg.android.talasmarket.data.AdDetail

class AdDetailViewModel @Inject constructor(private val api: ApiService) : ViewModel() {

    val adDetail = MutableLiveData<AdDetail>()

    private val compositeDisposable = CompositeDisposable()

    val isLoaded = MutableLiveData<Boolean>()
    val isDeleted = MutableLiveData<Boolean>()

    fun getAdDetail(id: Int) {
        compositeDisposable.add(
            api.getAdDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // isLoaded becomes true on both success and error, so it signals that loading
                    // finished, not that it succeeded.
                    isLoaded.value = true
                    adDetail.value = it
                }, {
                    // On error adDetail is left unchanged, keeping any earlier value.
                    isLoaded.value = true
                })
        )
    }

    fun addToFavorite(adDetail: AdDetail?) {
        if (adDetail != null) {
            // The flag is flipped and republished before the request starts, so observers update
            // at once; neither callback changes it afterward.
            adDetail.like = !adDetail.like
            this.adDetail.value = adDetail
            compositeDisposable.add(
                api.addToFavorite(adDetail.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                    }, {

                    })
            )
        }
    }

    fun deleteAd(id: Int) {
        // Setting false first lets observers see a fresh change to true, which both callbacks set
        // whether the delete succeeds or fails.
        isDeleted.value = false
        compositeDisposable.add(
            api.deleteAd(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isDeleted.value = true
                }, {
                    isDeleted.value = true
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
