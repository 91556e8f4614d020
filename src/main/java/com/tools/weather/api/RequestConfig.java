package com.tools.weather.api;

/**
 * How the repository makes one kind of request: retries, time-out, the source asked for, and how
 * it uses the answers it stores.
 */
public class RequestConfig {
    /** A stored answer younger than this many minutes is used without a request. */
    final int byPass;
    final int retryCount;
    private final boolean firstCallDefault;
    /** Only the first call after build or reset() may take a stored answer (see byPass). */
    boolean firstCall;
    final boolean saveCache;
    final boolean useCache;
    /** Seconds one request may take. */
    final long timeout;
    /** The source asked of the server: 2 the accurate one, 1 the standard one. */
    final int sourceType;
    final boolean forceRefresh;

    private RequestConfig(Builder builder) {
        byPass = builder.byPass;
        retryCount = builder.retryCount;
        firstCallDefault = builder.firstCall;
        firstCall = builder.firstCall;
        saveCache = builder.saveCache;
        useCache = builder.useCache;
        timeout = builder.timeout;
        sourceType = builder.sourceType;
        forceRefresh = builder.forceRefresh;
    }

    /** Starts a new refresh: its first call may take a stored answer again. */
    public void reset() {
        firstCall = firstCallDefault;
    }

    public static class Builder {
        private int byPass;
        private int retryCount;
        private boolean firstCall = true;
        private boolean saveCache = true;
        private boolean useCache;
        private long timeout = 10;
        private int sourceType = 1;
        private boolean forceRefresh;

        public Builder byPass(int minutes) {
            byPass = minutes;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /** Callers state it; this repository's requests don't depend on it. */
        public Builder waitNetwork(boolean waitNetwork) {
            return this;
        }

        /** Callers state it; every request ends when its subscriber unsubscribes. */
        public Builder isCancellable(boolean cancellable) {
            return this;
        }

        public Builder isFirstCall(boolean firstCall) {
            this.firstCall = firstCall;
            return this;
        }

        public Builder setSaveCache(boolean saveCache) {
            this.saveCache = saveCache;
            return this;
        }

        /** True: when the request fails, the stored answer is delivered instead. */
        public Builder setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public Builder setTimeout(long seconds) {
            timeout = seconds;
            return this;
        }

        public Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        /** Callers state it; the repository never locates on its own. */
        public Builder setLocate(boolean locate) {
            return this;
        }

        /** True: a request is made even when a young stored answer exists. */
        public Builder setForceRefresh(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
            return this;
        }

        public RequestConfig build() {
            return new RequestConfig(this);
        }
    }
}
