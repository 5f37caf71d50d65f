/*
 * Models decoded by Gson from API responses; only AdDetail.like can be reassigned.
 */
package kg.android.talasmarket.data

data class Ad(val id: Int, val title: String, val like: Boolean)

data class AdOwner(val name: String)

data class AdDetail(val id: Int, val title: String, val description: String, val images: ArrayList<String>, var like: Boolean)
