/*
 * Empty marker interface that declares no methods or constants.
 */
package ad.core;

public interface AdComponent {
}
