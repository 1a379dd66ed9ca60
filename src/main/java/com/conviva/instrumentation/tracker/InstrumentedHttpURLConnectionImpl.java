/*
 * Holds one HttpURLConnection and the tracking state around it, and the wrapper connections
 * forward their calls here. The request headers are copied once, before anything can connect. The
 * input stream wrapper gets that copy together with the timer and the extras map, and the output
 * stream wrapper shares the same extras map. Each stream wrapper is built on first use and then
 * reused. Members that exist only on HTTPS check the connection's type on every call.
 */
package com.conviva.instrumentation.tracker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * The connection state behind InstrumentedHttpURLConnection and InstrumentedHttpsURLConnection.
 * Every call goes to urlc; the streams come wrapped, so that the output stream records the request
 * body and closing the input stream broadcasts the network event. The HTTPS members answer null
 * when urlc is plain HTTP.
 */
class InstrumentedHttpURLConnectionImpl {
    /**
     * The real connection. Every member reads or changes it, and none of them replaces it.
     */
    private final HttpURLConnection urlc;
    /**
     * Timer starts counting when it is created, so durations run from the moment this object is
     * built, not from when it connects.
     */
    private final Timer timer = new Timer();
    /**
     * One map passed to both stream wrappers, so an entry that one of them puts here can be seen
     * by the other.
     */
    private final HashMap<String, Object> extras = new HashMap<>();
    /**
     * Stays null until the first snapshot is taken, and the copy is never refreshed after that.
     */
    private Map<String, List<String>> requestHeaders;
    private InstrumentedInputStream inputStream;
    private InstrumentedOutputStream outputStream;

    InstrumentedHttpURLConnectionImpl(HttpURLConnection urlc) {
        this.urlc = urlc;
    }

    /** Request properties can be read only before connecting, so they are kept at the first use. */
    private Map<String, List<String>> requestHeaders() {
        // The snapshot is taken first by getInputStream, getOutputStream, connect or
        // getResponseCode. Any property set after that call is missing from what gets reported.
        if (requestHeaders == null) {
            try {
                requestHeaders = new HashMap<>(urlc.getRequestProperties());
            } catch (IllegalStateException e) {
                // HttpURLConnection throws IllegalStateException for request properties once it is
                // connected. The headers are then reported as empty, and the call does not fail.
                requestHeaders = Collections.emptyMap();
            }
        }
        return requestHeaders;
    }

    /**
     * Answers null for plain HTTP. The HTTPS members below use that null to answer null or do
     * nothing.
     */
    private HttpsURLConnection https() {
        return urlc instanceof HttpsURLConnection ? (HttpsURLConnection) urlc : null;
    }

    public InputStream getInputStream() throws IOException {
        // Built once, so repeated reads share one wrapper. The timer and the header snapshot reach
        // the event only through this one stream.
        if (inputStream == null) {
            inputStream = new InstrumentedInputStream(urlc, requestHeaders(), timer, extras);
        }
        return inputStream;
    }

    public OutputStream getOutputStream() throws IOException {
        if (outputStream == null) {
            // Takes the snapshot before the output stream is made, because writing the body can
            // connect urlc. After that the properties can no longer be read.
            requestHeaders();
            outputStream = new InstrumentedOutputStream(urlc, extras);
        }
        return outputStream;
    }

    public void connect() throws IOException {
        // Snapshot before connecting. Once connected, urlc.getRequestProperties() throws, and the
        // headers would be lost.
        requestHeaders();
        urlc.connect();
    }

    public int getResponseCode() throws IOException {
        // getResponseCode connects implicitly, so it needs the same snapshot first.
        requestHeaders();
        return urlc.getResponseCode();
    }

    /**
     * These pass straight through and record nothing. An error body read from getErrorStream does
     * not go through the tracked input stream.
     */
    public InputStream getErrorStream() { return urlc.getErrorStream(); }
    public void addRequestProperty(String field, String newValue) { urlc.addRequestProperty(field, newValue); }
    public boolean usingProxy() { return urlc.usingProxy(); }
    public void disconnect() { urlc.disconnect(); }
    public boolean getAllowUserInteraction() { return urlc.getAllowUserInteraction(); }
    public void setAllowUserInteraction(boolean newValue) { urlc.setAllowUserInteraction(newValue); }
    public int getConnectTimeout() { return urlc.getConnectTimeout(); }
    public void setConnectTimeout(int timeoutMillis) { urlc.setConnectTimeout(timeoutMillis); }
    public Object getContent() throws IOException { return urlc.getContent(); }
    public Object getContent(Class<?>[] types) throws IOException { return urlc.getContent(types); }
    public String getContentEncoding() { return urlc.getContentEncoding(); }
    public int getContentLength() { return urlc.getContentLength(); }
    public long getContentLengthLong() { return urlc.getContentLengthLong(); }
    public String getContentType() { return urlc.getContentType(); }
    public long getDate() { return urlc.getDate(); }
    public boolean getDefaultUseCaches() { return urlc.getDefaultUseCaches(); }
    public void setDefaultUseCaches(boolean newValue) { urlc.setDefaultUseCaches(newValue); }
    public boolean getDoInput() { return urlc.getDoInput(); }
    public void setDoInput(boolean newValue) { urlc.setDoInput(newValue); }
    public boolean getDoOutput() { return urlc.getDoOutput(); }
    public void setDoOutput(boolean newValue) { urlc.setDoOutput(newValue); }
    public long getExpiration() { return urlc.getExpiration(); }
    public String getHeaderField(int pos) { return urlc.getHeaderField(pos); }
    public String getHeaderField(String key) { return urlc.getHeaderField(key); }
    public long getHeaderFieldDate(String field, long defaultValue) { return urlc.getHeaderFieldDate(field, defaultValue); }
    public int getHeaderFieldInt(String field, int defaultValue) { return urlc.getHeaderFieldInt(field, defaultValue); }
    public String getHeaderFieldKey(int posn) { return urlc.getHeaderFieldKey(posn); }
    public long getHeaderFieldLong(String field, long defaultValue) { return urlc.getHeaderFieldLong(field, defaultValue); }
    public Map<String, List<String>> getHeaderFields() { return urlc.getHeaderFields(); }
    public long getIfModifiedSince() { return urlc.getIfModifiedSince(); }
    public void setIfModifiedSince(long newValue) { urlc.setIfModifiedSince(newValue); }
    public boolean getInstanceFollowRedirects() { return urlc.getInstanceFollowRedirects(); }
    public void setInstanceFollowRedirects(boolean followRedirects) { urlc.setInstanceFollowRedirects(followRedirects); }
    public long getLastModified() { return urlc.getLastModified(); }
    public Permission getPermission() throws IOException { return urlc.getPermission(); }
    public int getReadTimeout() { return urlc.getReadTimeout(); }
    public void setReadTimeout(int timeoutMillis) { urlc.setReadTimeout(timeoutMillis); }
    public String getRequestMethod() { return urlc.getRequestMethod(); }
    public void setRequestMethod(String method) throws java.net.ProtocolException { urlc.setRequestMethod(method); }
    /**
     * Reads urlc live, not the snapshot, so after connecting this throws IllegalStateException
     * just as urlc does.
     */
    public Map<String, List<String>> getRequestProperties() { return urlc.getRequestProperties(); }
    public String getRequestProperty(String name) { return urlc.getRequestProperty(name); }
    public void setRequestProperty(String field, String newValue) { urlc.setRequestProperty(field, newValue); }
    public String getResponseMessage() throws IOException { return urlc.getResponseMessage(); }
    public URL getURL() { return urlc.getURL(); }
    public boolean getUseCaches() { return urlc.getUseCaches(); }
    public void setUseCaches(boolean newValue) { urlc.setUseCaches(newValue); }
    public void setChunkedStreamingMode(int chunkLength) { urlc.setChunkedStreamingMode(chunkLength); }
    public void setFixedLengthStreamingMode(int contentLength) { urlc.setFixedLengthStreamingMode(contentLength); }
    public void setFixedLengthStreamingMode(long contentLength) { urlc.setFixedLengthStreamingMode(contentLength); }

    /**
     * For plain HTTP each getter here answers null. Each setter ignores its argument, and hv or sf
     * never reaches urlc.
     */
    public String getCipherSuite() { return https() == null ? null : https().getCipherSuite(); }
    public Certificate[] getLocalCertificates() { return https() == null ? null : https().getLocalCertificates(); }
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        return https() == null ? null : https().getServerCertificates();
    }
    public Principal getLocalPrincipal() { return https() == null ? null : https().getLocalPrincipal(); }
    public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        return https() == null ? null : https().getPeerPrincipal();
    }
    public HostnameVerifier getHostnameVerifier() { return https() == null ? null : https().getHostnameVerifier(); }
    public void setHostnameVerifier(HostnameVerifier hv) { if (https() != null) https().setHostnameVerifier(hv); }
    public SSLSocketFactory getSSLSocketFactory() { return https() == null ? null : https().getSSLSocketFactory(); }
    public void setSSLSocketFactory(SSLSocketFactory sf) { if (https() != null) https().setSSLSocketFactory(sf); }
}
