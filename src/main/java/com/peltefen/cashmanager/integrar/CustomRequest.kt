/*
 * Wraps a Volley request whose response body is parsed into a JSONObject and handed to a single
 * listener. The first constructor always makes a GET request, and the second takes any Volley
 * method. Volley reads the params map through getParams to build the body for POST and PUT
 * requests.
 */
package com.peltefen.cashmanager.integrar

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

class CustomRequest : Request<JSONObject> {
    private var listener: Response.Listener<JSONObject>
    private var params: Map<String, String>

    constructor(url: String?, params: Map<String, String>, responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener?) : super(Method.GET, url, errorListener) {
        listener = responseListener
        this.params = params
    }

    constructor(method: Int, url: String?, params: Map<String, String>, responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener?) : super(method, url, errorListener) {
        listener = responseListener
        this.params = params
    }

    override fun getParams(): Map<String, String> {
        return params
    }

    override fun deliverResponse(response: JSONObject) {
        listener.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> {
        return try {
            // The charset comes from the Content-Type header, and HttpHeaderParser falls back to
            // ISO-8859-1 when the header names none.
            val jsonString = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
            // The cache entry is built from the response headers, so Volley can later serve or
            // revalidate it.
            Response.success(JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            // Decoding and JSON errors both become a ParseError, which Volley passes to the error
            // listener instead of deliverResponse.
            Response.error(ParseError(e))
        } catch (je: JSONException) {
            Response.error(ParseError(je))
        }
    }
}
