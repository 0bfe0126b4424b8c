/*
 * Downloads a URL's body as text with a plain GET and returns null on any failure. fetch opens the
 * connection and hands its buffered input stream to readStream, which reads the stream line by
 * line and closes it even when reading fails. fetch logs every exception under the tag "a" and
 * swallows it, so callers only ever see a string or null.
 */
package app.http

import android.util.Log

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL

class HttpFetcher {
    /**
     * Any exception, whether from a null or malformed mUrl or from opening or reading the stream,
     * falls into one of the catches below and ends in null.
     */
    fun fetch(mUrl: String?): String? {
        try {
            val mClient: HttpURLConnection?
            val url = URL(mUrl)
            mClient = url.openConnection() as HttpURLConnection
            mClient.requestMethod = "GET"
            return readStream(BufferedInputStream(mClient.inputStream))
        } catch (e: MalformedURLException) {
            Log.e("a", "MalformedURLException: " + e.message)
        } catch (e: ProtocolException) {
            Log.e("a", "ProtocolException: " + e.message)
        } catch (e: IOException) {
            Log.e("a", "IOException: " + e.message)
        } catch (e: Exception) {
            Log.e("a", "Exception: " + e.message)
        }
        return null

    }

    //Read the inputStream and return String
    fun readStream(iStream: InputStream): String {
        val bufferedReader = BufferedReader(InputStreamReader(iStream))
        val builder = StringBuilder()
        try {
            var inputStr: String?
            while (true) {
                inputStr = bufferedReader.readLine()
                if (inputStr == null) break
                // readLine strips each line ending and '\n' is appended after every line, so
                // "a\r\nb" becomes "a\nb\n". Line endings are normalised, and a non-empty body
                // always ends in a newline.
                builder.append(inputStr).append('\n')
            }
        } catch (e: IOException) {
            // A read error is passed on, so fetch gives null rather than a partial body.
            e.printStackTrace()
            throw e
        } finally {
            // The stream passed in is always closed here, so a caller cannot reuse it; a failed
            // close is only printed and does not replace the read result.
            try {
                iStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // An empty stream gives an empty string.
        return builder.toString()
    }
}
