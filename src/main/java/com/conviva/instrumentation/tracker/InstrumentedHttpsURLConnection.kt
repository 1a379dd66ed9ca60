/*
 * Lets HTTPS calls be tracked by standing in for an HttpsURLConnection. Each overridden member
 * forwards to one InstrumentedHttpURLConnectionImpl built around urlc. The url passed to the
 * superclass is used only by its constructor: reads and writes go to urlc through the delegate.
 * urlc is typed HttpsURLConnection, so the delegate's HTTPS lookup always finds it, and the HTTPS
 * members reach urlc instead of answering null.
 */
package com.conviva.instrumentation.tracker

import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.security.Permission
import java.security.Principal
import java.security.cert.Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * The HTTPS counterpart of InstrumentedHttpURLConnection: every call goes to the same kind of
 * delegate around urlc, which also answers the HTTPS members.
 */
internal class InstrumentedHttpsURLConnection(url: URL, urlc: HttpsURLConnection) : HttpsURLConnection(url), InstrumentedURLConnection {
    /**
     * Made once per connection, so the header snapshot, the timer and both stream wrappers belong
     * to this one object.
     */
    private val delegate = InstrumentedHttpURLConnectionImpl(urlc)

    /**
     * Forwarded unchanged. The error stream is the raw one and is not tracked.
     */
    override fun getErrorStream(): InputStream? = delegate.getErrorStream()
    override fun addRequestProperty(field: String?, newValue: String?) = delegate.addRequestProperty(field, newValue)
    override fun usingProxy() = delegate.usingProxy()
    override fun disconnect() = delegate.disconnect()
    /**
     * Goes through the delegate so the request headers are copied before urlc connects.
     */
    override fun connect() = delegate.connect()
    /**
     * Kotlin property syntax: a read calls the Impl's getX method and an assignment calls setX.
     * Renaming either Java method changes what these lines bind to.
     */
    override fun getAllowUserInteraction() = delegate.allowUserInteraction
    /**
     * Never null here because urlc is HTTPS, though the delegate can return null for plain HTTP.
     */
    override fun getCipherSuite(): String? = delegate.cipherSuite
    override fun getConnectTimeout() = delegate.connectTimeout
    override fun getContent(): Any? = delegate.content
    override fun getContent(types: Array<Class<*>>?): Any? = delegate.getContent(types)
    override fun getContentEncoding(): String? = delegate.contentEncoding
    override fun getContentLength() = delegate.contentLength
    override fun getContentLengthLong() = delegate.contentLengthLong
    override fun getContentType(): String? = delegate.contentType
    override fun getDate() = delegate.date
    override fun getDefaultUseCaches() = delegate.defaultUseCaches
    override fun getDoInput() = delegate.doInput
    override fun getDoOutput() = delegate.doOutput
    override fun getExpiration() = delegate.expiration
    override fun getHeaderField(pos: Int): String? = delegate.getHeaderField(pos)
    override fun getHeaderField(key: String?): String? = delegate.getHeaderField(key)
    override fun getHeaderFieldDate(field: String?, defaultValue: Long) = delegate.getHeaderFieldDate(field, defaultValue)
    override fun getHeaderFieldInt(field: String?, defaultValue: Int) = delegate.getHeaderFieldInt(field, defaultValue)
    override fun getHeaderFieldKey(posn: Int): String? = delegate.getHeaderFieldKey(posn)
    override fun getHeaderFieldLong(field: String?, defaultValue: Long) = delegate.getHeaderFieldLong(field, defaultValue)
    override fun getHeaderFields(): MutableMap<String, MutableList<String>> = delegate.headerFields
    override fun getHostnameVerifier(): HostnameVerifier? = delegate.hostnameVerifier
    override fun getIfModifiedSince() = delegate.ifModifiedSince
    /**
     * Returns the same tracked wrapper on every call. Closing it is what reports the request.
     */
    override fun getInputStream(): InputStream = delegate.inputStream
    override fun getInstanceFollowRedirects() = delegate.instanceFollowRedirects
    override fun getLastModified() = delegate.lastModified
    override fun getLocalCertificates(): Array<Certificate>? = delegate.localCertificates
    override fun getLocalPrincipal(): Principal? = delegate.localPrincipal
    /**
     * Returns the delegate's single output stream wrapper, which takes the header snapshot before
     * it is made.
     */
    override fun getOutputStream(): OutputStream = delegate.outputStream
    override fun getPeerPrincipal(): Principal? = delegate.peerPrincipal
    override fun getPermission(): Permission = delegate.permission
    override fun getReadTimeout() = delegate.readTimeout
    override fun getRequestMethod(): String? = delegate.requestMethod
    /**
     * Live from urlc, so once connected this throws IllegalStateException instead of returning the
     * snapshot.
     */
    override fun getRequestProperties(): Map<String, MutableList<String>> = delegate.requestProperties
    override fun getRequestProperty(name: String?): String? = delegate.getRequestProperty(name)
    /**
     * Takes the header snapshot before the implicit connect.
     */
    override fun getResponseCode(): Int = delegate.responseCode
    override fun getResponseMessage(): String? = delegate.responseMessage
    override fun getSSLSocketFactory(): SSLSocketFactory? = delegate.sslSocketFactory
    /**
     * The return type is not nullable. This holds because the delegate passes on urlc's own
     * result, which is never the null of the HTTP branch.
     */
    override fun getServerCertificates(): Array<Certificate> = delegate.serverCertificates
    override fun getURL(): URL = delegate.url
    override fun getUseCaches() = delegate.useCaches
    /**
     * Setters use block bodies because a Kotlin assignment is not an expression and cannot be an
     * expression body.
     */
    override fun setAllowUserInteraction(newValue: Boolean) { delegate.allowUserInteraction = newValue }
    override fun setChunkedStreamingMode(chunkLength: Int) = delegate.setChunkedStreamingMode(chunkLength)
    override fun setConnectTimeout(timeoutMillis: Int) {delegate.connectTimeout = timeoutMillis }
    override fun setDefaultUseCaches(newValue: Boolean) {delegate.defaultUseCaches = newValue }
    override fun setDoInput(newValue: Boolean) {delegate.doInput = newValue }
    override fun setDoOutput(newValue: Boolean) {delegate.doOutput = newValue }
    override fun setFixedLengthStreamingMode(contentLength: Int) = delegate.setFixedLengthStreamingMode(contentLength)
    override fun setFixedLengthStreamingMode(contentLength: Long) = delegate.setFixedLengthStreamingMode(contentLength)
    /**
     * Reaches urlc, since the delegate's HTTP branch, which ignores hv, cannot occur for this
     * type.
     */
    override fun setHostnameVerifier(hv: HostnameVerifier?) {delegate.hostnameVerifier = hv }
    override fun setIfModifiedSince(newValue: Long) {delegate.ifModifiedSince = newValue }
    override fun setInstanceFollowRedirects(followRedirects: Boolean) {delegate.instanceFollowRedirects = followRedirects }
    override fun setReadTimeout(timeoutMillis: Int) {delegate.readTimeout = timeoutMillis }
    override fun setRequestMethod(method: String?) {delegate.requestMethod = method }
    override fun setRequestProperty(field: String?, newValue: String?) = delegate.setRequestProperty(field, newValue)
    /**
     * Like the hostname verifier, sf is set on urlc itself.
     */
    override fun setSSLSocketFactory(sf: SSLSocketFactory?) {delegate.sslSocketFactory = sf }
    override fun setUseCaches(newValue: Boolean) {delegate.useCaches= newValue }
}
