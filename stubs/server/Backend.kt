// Stand-in for the backend: owners and ads in memory, answering ApiService.
package kg.android.talasmarket.stubs

import com.google.gson.Gson

import java.io.File

import kg.android.talasmarket.data.*

import okhttp3.mockwebserver.*

import okio.Buffer

/**
 * Serves in-memory owners and ads as JSON, 404 when nothing matches, and one placeholder file for
 * every image path.
 */
class Backend(private val owners: Map<Int, AdOwner>, private val ads: Map<Int, MutableList<AdDetail>>) : Dispatcher() {

  fun ad(id: Int) = ads.values.flatten().find { it.id == id }

  override fun dispatch(request: RecordedRequest): MockResponse {
    val path = request.path.split("/")
    if (path[1] == "images") return MockResponse().setBody(Buffer().write(File("stubs/placeholder.png").readBytes()))
    val id = path[2].toInt()
    val body = when ("${request.method} ${path[1]} ${path.getOrNull(3)}") {
      "GET users null" -> owners[id]
      "GET users ads" -> ads[id].orEmpty().map { Ad(it.id, it.title, it.like) }
      "GET ads null" -> ad(id)
      "POST ads favorite" -> ad(id)?.apply { like = !like }
      "DELETE ads null" -> ad(id)?.also { ad -> ads.values.forEach { it.remove(ad) } }
      else -> null
    } ?: return MockResponse().setResponseCode(404)
    return MockResponse().setBody(Gson().toJson(body))
  }
}
