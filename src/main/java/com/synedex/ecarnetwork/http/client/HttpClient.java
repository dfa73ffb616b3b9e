/*
 * Network client settings copied from a Builder into final fields, with the last built client kept
 * in a static field for global use. Every setter returns the builder for chaining. build can be
 * called again, and each call replaces the shared client.
 */
package com.synedex.ecarnetwork.http.client;

import android.content.Context;

/**
 * 网络客户端，由 Builder 配置，build() 之后全局共用
 */
public class HttpClient {

    private static HttpClient instance;

    private final Context context;
    private final boolean log;
    private final String baseUrl;
    private final long connectTimeout;
    private final long readTimeout;
    private final long writeTimeout;
    private final boolean trustAll;

    /**
     * Copies each builder value, so later changes to the builder do not reach a client already
     * built.
     */
    private HttpClient(Builder builder) {
        context = builder.context;
        log = builder.log;
        baseUrl = builder.baseUrl;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
        trustAll = builder.trustAll;
    }

    /**
     * 最近一次 build() 的客户端，未 build 时为 null
     */
    public static HttpClient getInstance() {
        return instance;
    }

    public static class Builder {
        /**
         * Unset values keep Java defaults: false flags, a null context and base URL, and zero
         * timeouts.
         */
        private Context context;
        private boolean log;
        private String baseUrl;
        private long connectTimeout;
        private long readTimeout;
        private long writeTimeout;
        private boolean trustAll;

        public Builder context(Context context) {
            // Stores the application context so the long-lived client holds no activity. A null
            // context throws here.
            this.context = context.getApplicationContext();
            return this;
        }

        public Builder log(boolean log) {
            this.log = log;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder connectTimeout(long millis) {
            this.connectTimeout = millis;
            return this;
        }

        public Builder readTimeout(long millis) {
            this.readTimeout = millis;
            return this;
        }

        public Builder writeTimeout(long millis) {
            this.writeTimeout = millis;
            return this;
        }

        public Builder trustAll(boolean trustAll) {
            this.trustAll = trustAll;
            return this;
        }

        /**
         * 创建客户端并设为全局共用
         */
        public HttpClient build() {
            // Replaces any earlier shared client; code that kept a reference to the old client
            // still has the old one.
            instance = new HttpClient(this);
            return instance;
        }
    }
}
