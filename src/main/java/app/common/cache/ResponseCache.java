package app.common.cache;

/**
 * The app's response cache, one per app component (AppModule.provideResponseCache).
 */
public class ResponseCache {
}
