/*
 * Banner ad unit whose ad type comes from its position, while its cache key ignores the position;
 * after loading, it turns off auto-loading on every pool item.
 */
package ad.core.banner;

import ad.core.AdGroup;
import ad.core.AdUnit;

public class BannerAd extends AdUnit {
    private AdPosition position;
    private int width;
    private int height;

    private BannerAd() {

    }

    // all banner positions share the TOP cache key
    @Override
    protected String buildCacheKey() {
        String key = AdPosition.TOP.getValue();
        return this.getPurpose().getCode() + "_" + key;
    }

    @Override
    public String getAdType() {
        return this.position.getValue();
    }

    @Override
    protected void loadAds() {
        // Groups exist only after super.loadAds, so auto-loading is disabled afterwards; if the
        // unit's own autoLoad was on, requestAllGroups has already run by then.
        super.loadAds();
        for (int i = 0; i < this.getGroupCount(); i++) {
            AdGroup group = this.getGroup(i);
            for (int j = 0; j < group.getItemCount(); j++) {
                group.getItem(j).setAutoLoad(false);
            }
        }
    }

    public int getHeight() {
        return height;
    }

    public AdPosition getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }
}
