/*
 * Marker interface for per-channel native ad adapters; it declares no methods.
 */
package ad.core.nativead;

public interface NativeAdapter {
}
