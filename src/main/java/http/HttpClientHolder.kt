/*
 * Minimal blocking GET wrapper. get builds a Request, and execute opens the connection, returns
 * the whole body as a Response on status 200 and null otherwise, and always disconnects.
 */
package http

import io.readText
import java.net.HttpURLConnection
import java.net.URL

/**
 * Plain HttpURLConnection GETs.
 */
object HttpClientHolder {

    fun get(address: String): Request = Request(address)

    class Request(private val address: String) {

        /** Sends the GET; an answer other than 200 gives null, a failed connection IOException. */
        fun execute(): Response? {
            val connection = URL(address).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
                // The body is read in full inside the try, before the disconnect in finally runs.
                return Response(connection.inputStream.bufferedReader().use { it.readText() })
            } finally {
                connection.disconnect()
            }
        }
    }

    class Response(private val body: String) {

        fun string(): String = body
    }
}
