/*
 * Logs each hostname it is asked about, then returns whatever the platform's default HTTPS
 * hostname verifier decides for that hostname and session.
 */
package com.cyrelio.sdk;

import com.cyrelio.sdk.utils.LogUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        LogUtils.d("verify hostname " + hostname);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
