/*
 * Calls that an ad mediation adapter answers through a binder. Every argument and result is a
 * binder interface, a BundleParcel subclass, a Bundle, a String, a list or a primitive, so all of
 * them can cross a process boundary in a Parcel. Contexts travel wrapped as ObjectWrapper, and
 * results come back as listener callbacks rather than return values.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/**
 * The calls that MediationAdapterStub receives through its binder, implemented by the library's
 * caller.
 */
public interface MediationAdapter extends IInterface {
    void initialize(ObjectWrapper context, AdRequestParcel request, AdConfigParcel config, String adUnitId,
            MediationAdapterListener listener);

    ObjectWrapper getAdapterContext();

    void loadBannerAd(ObjectWrapper context, AdConfigParcel config, String adUnitId, MediationAdapterListener listener);

    void showInterstitial();

    void destroy();

    void loadNativeAd(ObjectWrapper context, AdRequestParcel request, AdConfigParcel config, String adUnitId,
            String serverParameters, MediationAdapterListener listener);

    void loadInterstitialAd(ObjectWrapper context, AdConfigParcel config, String adUnitId, String serverParameters,
            MediationAdapterListener listener);

    void pause();

    void resume();

    /**
     * Unlike the other load calls, this one takes a WrapperStub and no MediationAdapterListener.
     */
    void loadAppOpenAd(ObjectWrapper context, AdConfigParcel config, String adUnitId, WrapperStub wrapper,
            String serverParameters);

    void setAdSettings(AdConfigParcel config, String adUnitId);

    void showVideo();

    boolean isInitialized();

    /**
     * The only load call that also carries an ExtraParcel and a keyword list.
     */
    void loadRewardedAd(ObjectWrapper context, AdConfigParcel config, String adUnitId, String serverParameters,
            MediationAdapterListener listener, ExtraParcel extras, List<String> keywords);

    MediationInterstitial getInterstitialAdapter();

    MediationNative getNativeAdapter();

    Bundle getSdkVersionInfo();

    Bundle getInterstitialAdapterInfo();

    Bundle getVersionInfo();

    /**
     * Takes neither a context nor a listener.
     */
    void loadRewardedInterstitialAd(AdConfigParcel config, String adUnitId, String serverParameters);

    void setContext(ObjectWrapper context);

    boolean isRewardedAvailable();

    void setRewardedAdConfig(ObjectWrapper context, WrapperStub wrapper, List<String> keywords);

    /**
     * The return type is ResponseInfo, a binder interface.
     */
    ResponseInfo getBannerAdapter();

    void setImmersiveMode(boolean immersive);

    VideoController getVideoController();

    /**
     * The return type is MediationBanner.
     */
    MediationBanner getRewardedAdapter();

    void loadAdWithListener(ObjectWrapper context, AdConfigParcel config, String adUnitId,
            MediationAdapterListener listener);

    void setAppContext(ObjectWrapper context);

    /**
     * The items arrive as a List of ParcelableItem, each of them a Bundle.
     */
    void setPluginData(ObjectWrapper context, ItemListWrapper wrapper, List<ParcelableItem> items);

    void loadAppOpenAdWithListener(ObjectWrapper context, AdConfigParcel config, String adUnitId,
            MediationAdapterListener listener);

    /**
     * Returns a VideoControllerHandle, which is a Bundle-backed parcel and not a binder.
     */
    VideoControllerHandle getRewardedAdapterInfo();

    VideoControllerHandle getAppOpenAdapterInfo();
}
