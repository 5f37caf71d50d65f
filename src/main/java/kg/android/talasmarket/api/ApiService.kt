/*
 * Retrofit endpoints, relative to the base URL, each emitting one Gson-decoded result as an RxJava
 * Single; a user id gives a profile or ad list, an ad id gives detail, favorite or delete.
 */
package kg.android.talasmarket.api

import io.reactivex.Single

import kg.android.talasmarket.data.*

import retrofit2.http.*

interface ApiService {

  @GET("users/{id}")
  fun getUserProfile(@Path("id") id: Int): Single<AdOwner>

  @GET("users/{id}/ads")
  fun getUserAds(@Path("id") id: Int): Single<ArrayList<Ad>>

  @POST("ads/{id}/favorite")
  fun addToFavorite(@Path("id") id: Int): Single<AdDetail>

  @GET("ads/{id}")
  fun getAdDetail(@Path("id") id: Int): Single<AdDetail>

  @DELETE("ads/{id}")
  fun deleteAd(@Path("id") id: Int): Single<AdDetail>
}
