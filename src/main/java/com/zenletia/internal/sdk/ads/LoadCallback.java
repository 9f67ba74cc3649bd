/*
 * Result contract for ad loads: success value, error with message, and a cancellation check.
 */
package com.zenletia.internal.sdk.ads;

public interface LoadCallback<T> {
  void onSuccess(T result);

  void onError(Throwable error, String message);

  boolean isCancelled();
}
