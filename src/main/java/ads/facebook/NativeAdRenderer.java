/*
 * Base for native ad renderers. prepare does nothing by default, and createView has to build the
 * ad's view from the wrapper.
 */
package ads.facebook;

import android.view.View;

import ad.core.nativead.NativeAdapter;

public abstract class NativeAdRenderer implements NativeAdapter {

    public void prepare(FacebookNativeAd ad){

    }

    public abstract View createView(FacebookNativeAd ad);
}
