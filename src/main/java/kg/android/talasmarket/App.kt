/*
 * Builds one Dagger graph per process, created lazily on first access to component. AppModule
 * makes the Retrofit API client from the base_url string resource, with RxJava2 call adapters and
 * Gson decoding, and a ViewModel factory that passes that client to each view model it creates.
 * Fragments listed in AppComponent call inject on it to receive the factory.
 */
package kg.android.talasmarket

import android.app.Application

import androidx.lifecycle.*

import dagger.*

import kg.android.talasmarket.api.ApiService
import kg.android.talasmarket.ui.adminprofile.AdminProfileFragment
import kg.android.talasmarket.ui.ads.detail.AdDetailFragment
import kg.android.talasmarket.utils.helpers.PreferencesHelper

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class App : Application() {

  val preferencesHelper by lazy { PreferencesHelper(this) }
  val component: AppComponent by lazy { DaggerAppComponent.builder().appModule(AppModule(this)).build() }
}

@Component(modules = [AppModule::class])
interface AppComponent {
  fun inject(fragment: AdminProfileFragment)
  fun inject(fragment: AdDetailFragment)
}

@Module
class AppModule(private val app: App) {

  @Provides
  @Reusable
  fun provideApiService(): ApiService = Retrofit.Builder()
    .baseUrl(app.getString(R.string.base_url))
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .addConverterFactory(GsonConverterFactory.create())
    .build()
    .create(ApiService::class.java)

  @Provides
  fun provideViewModelFactory(api: ApiService) = object : ViewModelProvider.Factory {
    // Uses reflection, so every view model requested must have a public constructor taking exactly
    // one ApiService; otherwise getConstructor throws NoSuchMethodException.
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
      modelClass.getConstructor(ApiService::class.java).newInstance(api)
  }
}
