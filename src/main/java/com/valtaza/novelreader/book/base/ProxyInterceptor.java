/*
 * Sends each outgoing request to the configured proxy address when ProxyManager reports a proxy,
 * adding the original URL and an AES-encoded token as the proxyUrl and proxyPackagename query
 * parameters. A proxied response for which o() is true is returned. Otherwise, or if any proxy
 * step throws, the original request is sent unchanged.
 */
package com.valtaza.novelreader.book.base;

import I3.A_2;
import I3.B_2;
import I3.C_2;
import I3.D_2;
import I3.N;
import I3.O_2;
import I3.V_2;

import M3.g_2;

import android.text.TextUtils;

import com.valtaza.novelreader.book.ProxyManager;
import com.valtaza.novelreader.book.utils.aes.AESUtil;

import java.net.URLEncoder;
import java.util.UUID;

public class ProxyInterceptor implements D_2 {
    @Override
    public V_2 intercept(C_2 chain) {
        try {
            final g_2 realChain = (g_2) chain;
            O_2 request = realChain.f;
            V_2 response;

            if (ProxyManager.hasProxy()) {
                N builder = request.a();
                String url = request.b.j;

                if (!TextUtils.isEmpty(url)) {
                    // Encoding keeps the whole original address, including its own query string,
                    // as one parameter value; an empty URL is passed on as is.
                    url = URLEncoder.encode(url, "utf-8");
                }

                // Route the request through the proxy; fall back to the original request on any failure
                try {
                    // The UUID and timestamp make the token differ on every call, even for the
                    // same package name.
                    String packagename = ProxyManager.packageName + UUID.randomUUID().toString() + System.currentTimeMillis();
                    String enpackage = AESUtil.aesEncode(packagename.trim(),
                            "YOUR_PROXY_AES_KEY");
                    try {
                        enpackage = URLEncoder.encode(enpackage, "utf-8");
                    } catch (Exception e2) {
                        // If URL-encoding fails, the plain unencrypted token is sent instead.
                        enpackage = packagename.trim();
                    }

                    String proxyHttp = ProxyManager.proxyHttp;
                    B_2 httpUrl = null;
                    try {
                        A_2 urlBuilder = new A_2();
                        urlBuilder.d(null, proxyHttp);
                        httpUrl = urlBuilder.b();
                    } catch (IllegalArgumentException ignored) {
                    }
                    // If proxyHttp could not be parsed, httpUrl is still null here, and the
                    // resulting exception sends control to the fallback that sends the original
                    // request.
                    A_2 branchHttpUrl = httpUrl.f();
                    branchHttpUrl.e("proxyUrl", url);
                    branchHttpUrl.e("proxyPackagename", enpackage);
                    B_2 branchUrl = branchHttpUrl.b();
                    builder.a = branchUrl;
                    O_2 mainProxyRequest = builder.b();
                    response = realChain.a(mainProxyRequest);
                    if (response.o()) {
                        return response;
                    }
                    // The unused proxied response is closed before the original request is sent.
                    response.close();
                } catch (Exception ignored) {
                }
            }
            // Reached when no proxy is set or the proxied attempt failed.
            return realChain.a(request);
        } catch (Throwable e) {
            // Throwables from the direct send leave unwrapped, because sneakyThrow throws before
            // it can return.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
