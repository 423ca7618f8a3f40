/*
 * Supplies SVGAParser with animation files fetched through the app's shared OkHttp client instead
 * of the parser's own downloader. resume enqueues an asynchronous request. SvgaLoadCallback then
 * routes the outcome to the parser's complete or failure function on OkHttp's callback thread.
 */
package com.zalveren.miaolive.util

import com.opensource.svgaplayer.SVGAParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream
import java.net.URL

class SvgaUrlLoader : SVGAParser.FileDownloader() {
    private val client: OkHttpClient = httpsender.HttpSender.getOkHttpClient()

    override fun resume(url: URL, complete: (InputStream) -> Unit, failure: (Exception) -> Unit): () -> Unit {
        val req = Request.Builder().url(url).build()
        val call = client.newCall(req)
        call.enqueue(
            SvgaLoadCallback(failure, complete)
        )
        // The returned cancel action does nothing, so the enqueued call keeps running even if the
        // parser cancels.
        return NoOpCancelAction
    }

    private object NoOpCancelAction : () -> Unit {
        override fun invoke() = Unit
    }

    private class SvgaLoadCallback(
        private val failure: (Exception) -> Unit,
        private val complete: (InputStream) -> Unit
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) = failure(e)
        override fun onResponse(call: Call, response: Response) {
            response.body()?.let {
                complete(it.byteStream())
            } ?: failure(Exception())
        }
    }


}
