/*
 * Fetches a JSON list of strings over an HTTP GET and returns it, turning every failure into an
 * empty or partial list rather than an error.
 */
package app.quran.reader

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class FetchImageListTask {
    suspend fun run(): List<String> {
        val list = ArrayList<String>()
        var connection: HttpURLConnection? = null
        try {
            // Five-second connect and read timeouts bound the wait before an exception ends run
            // with whatever the list holds.
            connection = (URL("https://recitation.example/share/php/image.php").openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"; connectTimeout = 5000; readTimeout = 5000
            }
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val json = connection.inputStream.bufferedReader().use { it.readText() }
                val jsonObject = JSONObject(json)
                // Only a "success" status fills the list; any other status, a non-200 response or
                // a parse error leaves it empty.
                if (jsonObject.getString("status") == "success") {
                    val jsonArray = jsonObject.getJSONArray("data")
                    for (i in 0 until jsonArray.length()) list.add(jsonArray.getString(i))
                }
            }
        } catch (e: Exception) { e.printStackTrace() } finally { connection?.disconnect() }
        return list
    }
}
