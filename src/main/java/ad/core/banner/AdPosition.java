/*
 * Banner positions, each carrying the string code BannerAd returns as its ad type.
 */
package ad.core.banner;

public enum AdPosition {
    TOP("1"),
    BOTTOM("5");

    private String value;

    AdPosition(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
