/*
 * Loads and holds a banner ad. The static loader checks the host banner's requested width and
 * height, maps them to one of three SDK ad sizes, creates an AdView and starts loading with a
 * FacebookBannerAdListener. On success the listener wraps that AdView in this class. The instance
 * keeps the AdView both as the adapter's view and in its own field, so release can destroy it.
 */
package ads.facebook;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ad.core.AdConfig;
import ad.core.AdException;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import ad.core.banner.BannerAd;
import ad.core.banner.BannerAdapter;
import app.data.util.Logger;
import com.zenletia.internal.sdk.ads.LoadCallback;

public class FacebookBannerAd extends BannerAdapter {

    static final Logger log = new Logger("FacebookBannerAd");

    private AdView adView;


    FacebookBannerAd(PoolItem r, AdView v) {
        super(r);
        view = v; adView = v;
    }


    static void loadBannerAd(final PoolItem request, final LoadCallback<LoadedAd> callback) {
        final BannerAd ad = (BannerAd) request.getHost();
        // A negative size other than -1 fails with error code 7 and nothing is loaded. Both -1 and
        // 0 pass as special values.
        if(ad.getWidth() < 0 && ad.getWidth() !=-1 && ad.getWidth() != 0) {
            String msg = "Invalid width:"+ad.getWidth();
            callback.onError(new AdException(7, msg), msg);
        }else if(ad.getHeight() < 0 && ad.getHeight() !=-1 && ad.getHeight() != 0) {
            String msg = "Invalid height:"+ad.getHeight();
            callback.onError(new AdException(7, msg), msg);
        }else {
            Activity context = ad.getManager().getActivity();

            AdSize adSize;
            AdConfig adc = request.getConfig();
            // Example: 300x250 gives a ratio of 1.2. Its distances to 6.4, 3.56 and 1.28 are 5.2,
            // 2.36 and 0.08, so index 2 picks the 250-high rectangle.
            if(ad.getWidth() > 0 && ad.getHeight() > 0) {
                // pick the size whose aspect ratio is closest to the requested one
                AdSize[] sizes = new AdSize[]{AdSize.BANNER_HEIGHT_50,AdSize.BANNER_HEIGHT_90,AdSize.RECTANGLE_HEIGHT_250};
                float[] ratios = new float[]{320.0f/50.0f, 320.0f / 90.0f,320.0f /250.0f};
                int index = 0;
                float diff = (float)ad.getWidth() / ad.getHeight();
                for (int i = 1; i < 3; i++) {
                    float cd = Math.abs(diff - ratios[index]);
                    if (Math.abs(diff - ratios[i]) < cd) {
                        index = i;
                    }
                }
                adSize = sizes[index];
            }else if(ad.getWidth() == 0){
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                if(metrics.densityDpi > 320){
                    adSize = AdSize.BANNER_HEIGHT_90;
                }else {
                    adSize = AdSize.BANNER_HEIGHT_50;
                }
            }else if(ad.getHeight() == 0){
                adSize = AdSize.RECTANGLE_HEIGHT_250;
            }else {
                adSize = AdSize.BANNER_HEIGHT_50;
            }
            // The listener also gets the AdView, so it can wrap it on success or destroy it on
            // error.
            AdView adView = new AdView(context, adc.getPlacementId(),adSize);
            AdView.AdViewLoadConfig config = adView.buildLoadAdConfig().withAdListener(new FacebookBannerAdListener(adc,callback,request,adView)).build();
            adView.loadAd(config);
        }
    }

    @Override
    protected void onReleased() {
        super.onReleased();
        if(adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
