package ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad network's native ad manager (no ad network can be had here): loading puts
 * the shimmer layout into the container and reports the ad loaded; showing puts the first ad
 * layout there and reports it shown.
 */
public class NativeAdManager {

    public interface NativeAdLoadListener {
        void onAdFailed(String message);

        void onAdLoaded(String message);
    }

    public interface NativeAdShowListener {
        void onAdShowed(String message);

        void onAdFailedToShow(String message);
    }

    public void loadNativeAd(Activity activity, String adId, ViewGroup container, int shimmerLayout, NativeAdLoadListener listener) {
        container.removeAllViews();
        activity.getLayoutInflater().inflate(shimmerLayout, container, true);
        listener.onAdLoaded("stand-in ad " + adId);
    }

    public void showNativeAd(Activity activity, ViewGroup container, int googleLayout, int facebookLayout, NativeAdShowListener listener) {
        container.removeAllViews();
        activity.getLayoutInflater().inflate(googleLayout, container, true);
        listener.onAdShowed("stand-in ad shown");
    }
}
