// Stand-in for io.rx_cache2.RxCacheException (RxCache's error type); the app only tests for it with instanceof.
package io.rx_cache2;

public class RxCacheException extends RuntimeException {
}
