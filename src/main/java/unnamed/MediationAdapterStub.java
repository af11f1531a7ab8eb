/*
 * Receiving side of a Binder interface for a mediation adapter. doTransact maps each transaction
 * code to one abstract MediationAdapter method. It reads that method's arguments from data in a
 * fixed order, calls the method, then writes a no-exception header and any return value to reply.
 * Parcel fields carry no names, so the read order in each case must match the order the calling
 * side wrote them. Listener binders become MediationAdapterListener objects: the local object when
 * the binder lives in this process, otherwise a proxy. Codes with no case make doTransact return
 * false.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MediationAdapterStub extends BinderBase implements MediationAdapter {

    public MediationAdapterStub() {
        // Descriptor string naming the IMediationAdapter interface, passed to the base binder
        // class.
        super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
    }

    @Override
    public final boolean doTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Shared by every case that takes a listener; it stays null when the caller sent a null
        // binder.
        MediationAdapterListener listener = null;
        switch (code) {
            // Code 1 reads, in order: the context binder, the request, the config, the ad unit id,
            // then the listener binder.
            case 1: {
                ObjectWrapper context = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                AdRequestParcel request = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                AdConfigParcel config = ParcelUtils.readParcelable(data, AdConfigParcel.CREATOR);
                String adUnitId = data.readString();
                IBinder strongBinder = data.readStrongBinder();
                if (strongBinder != null) {
                    // For a binder in this process, queryLocalInterface returns the listener
                    // object itself, so calls skip marshalling; a remote binder yields no such
                    // object and a proxy is built instead.
                    IInterface local = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if(local instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) local;
                    }
                    else {
                        // The proxy wraps the remote binder, so listener calls are sent back
                        // across the process boundary.
                        listener = new MediationAdapterListenerProxy(strongBinder);
                    }
                }
                this.initialize(context, request, config, adUnitId, listener);
                // Written before any result, following the Binder reply layout in which the status
                // header comes first.
                reply.writeNoException();
                break;
            }
            case 2: {
                ObjectWrapper result = this.getAdapterContext();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, result);
                break;
            }
            // Code 3 reads like code 1 but has no request parcelable, so every later field sits
            // one place earlier.
            case 3: {
                ObjectWrapper context = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                AdConfigParcel config = ParcelUtils.readParcelable(data, AdConfigParcel.CREATOR);
                String adUnitId = data.readString();
                IBinder strongBinder = data.readStrongBinder();
                if (strongBinder != null) {
                    IInterface local = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if(local instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) local;
                    }
                    else {
                        listener = new MediationAdapterListenerProxy(strongBinder);
                    }
                }
                this.loadBannerAd(context, config, adUnitId, listener);
                reply.writeNoException();
                break;
            }
            case 4: {
                // Codes 4, 5, 8, 9 and 12 read no arguments and reply with only the header.
                this.showInterstitial();
                reply.writeNoException();
                break;
            }
            case 5: {
                this.destroy();
                reply.writeNoException();
                break;
            }
            // Code 6 adds a second string, serverParameters, after adUnitId and before the
            // listener binder.
            case 6: {
                ObjectWrapper context = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                AdRequestParcel request = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                AdConfigParcel config = ParcelUtils.readParcelable(data, AdConfigParcel.CREATOR);
                String adUnitId = data.readString();
                String serverParameters = data.readString();
                IBinder strongBinder = data.readStrongBinder();
                if (strongBinder != null) {
                    IInterface local = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if(local instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) local;
                    }
                    else {
                        listener = new MediationAdapterListenerProxy(strongBinder);
                    }
                }
                this.loadNativeAd(context, request, config, adUnitId, serverParameters, listener);
                reply.writeNoException();
                break;
            }
            // Code 7 is code 6 without the request parcelable.
            case 7: {
                ObjectWrapper context = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                AdConfigParcel config = ParcelUtils.readParcelable(data, AdConfigParcel.CREATOR);
                String adUnitId = data.readString();
                String serverParameters = data.readString();
                IBinder strongBinder = data.readStrongBinder();
                if (strongBinder != null) {
                    IInterface local = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if(local instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) local;
                    }
                    else {
                        listener = new MediationAdapterListenerProxy(strongBinder);
                    }
                }
                this.loadInterstitialAd(context, config, adUnitId, serverParameters, listener);
                reply.writeNoException();
                break;
            }
            case 8: {
                this.pause();
                reply.writeNoException();
                break;
            }
            case 9: {
                this.resume();
                reply.writeNoException();
                break;
            }
            case 10: {
                // All five reads happen inline. Java evaluates arguments left to right, so the
                // parcel is read in parameter order: context binder, config, string, WrapperStub
                // binder, string.
                this.loadAppOpenAd(ObjectWrapper.Stub.asInterface(data.readStrongBinder()), ParcelUtils.readParcelable(data, AdConfigParcel.CREATOR), data.readString(), WrapperStub.asInterface(data.readStrongBinder()), data.readString());
                reply.writeNoException();
                break;
            }
            case 11: {
                // Code 11 reads the config, then one string, in argument order.
                this.setAdSettings(ParcelUtils.readParcelable(data, AdConfigParcel.CREATOR), data.readString());
                reply.writeNoException();
                break;
            }
            case 12: {
                this.showVideo();
                reply.writeNoException();
                break;
            }
            case 13: {
                // Codes 13 and 22 reply with a boolean after the header.
                boolean result = this.isInitialized();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, result);
                break;
            }
            // Code 14 reads the same leading fields as code 7. After the listener binder it reads
            // an ExtraParcel and then a string list; these two reads sit in the call's argument
            // list, so they run after the listener is read.
            case 14: {
                ObjectWrapper context = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                AdConfigParcel config = ParcelUtils.readParcelable(data, AdConfigParcel.CREATOR);
                String adUnitId = data.readString();
                String serverParameters = data.readString();
                IBinder strongBinder = data.readStrongBinder();
                if (strongBinder != null) {
                    IInterface local = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if(local instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) local;
                    }
                    else {
                        listener = new MediationAdapterListenerProxy(strongBinder);
                    }
                }
                this.loadRewardedAd(context, config, adUnitId, serverParameters, listener, ParcelUtils.readParcelable(data, ExtraParcel.CREATOR), data.createStringArrayList());
                reply.writeNoException();
                break;
            }
            case 15: {
                // Codes 2, 15, 16, 24, 26 and 27 reply with an interface written by
                // writeStrongInterface after the header.
                MediationInterstitial result = this.getInterstitialAdapter();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, result);
                break;
            }
            case 16: {
                MediationNative result = this.getNativeAdapter();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, result);
                break;
            }
            // Codes 17 to 19 each reply with a Bundle after the header.
            case 17: {
                Bundle result = this.getSdkVersionInfo();
                reply.writeNoException();
                ParcelUtils.writeBundle(reply, result);
                break;
            }
            case 18: {
                Bundle result = this.getInterstitialAdapterInfo();
                reply.writeNoException();
                ParcelUtils.writeBundle(reply, result);
                break;
            }
            case 19: {
                Bundle result = this.getVersionInfo();
                reply.writeNoException();
                ParcelUtils.writeBundle(reply, result);
                break;
            }
            case 20: {
                // Code 20 takes no listener: it reads the config, then two strings.
                this.loadRewardedInterstitialAd(ParcelUtils.readParcelable(data, AdConfigParcel.CREATOR), data.readString(), data.readString());
                reply.writeNoException();
                break;
            }
            case 21: {
                // Codes 21 and 30 each read only a context binder.
                this.setContext(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            }
            case 22: {
                boolean result = this.isRewardedAvailable();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, result);
                break;
            }
            case 23: {
                // Reads the context binder, then a WrapperStub binder, then a string list, in that
                // order.
                this.setRewardedAdConfig(ObjectWrapper.Stub.asInterface(data.readStrongBinder()), WrapperStub.asInterface(data.readStrongBinder()), data.createStringArrayList());
                reply.writeNoException();
                break;
            }
            case 24: {
                ResponseInfo result = this.getBannerAdapter();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, result);
                break;
            }
            case 25: {
                // Code 25 reads a single boolean and writes no result.
                this.setImmersiveMode(ParcelUtils.readBoolean(data));
                reply.writeNoException();
                break;
            }
            case 26: {
                VideoController result = this.getVideoController();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, result);
                break;
            }
            case 27: {
                MediationBanner result = this.getRewardedAdapter();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, result);
                break;
            }
            case 28: {
                // Code 28 has the same layout as code 3: context, config, ad unit id, listener.
                ObjectWrapper context = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                AdConfigParcel config = ParcelUtils.readParcelable(data, AdConfigParcel.CREATOR);
                String adUnitId = data.readString();
                IBinder strongBinder = data.readStrongBinder();
                if (strongBinder != null) {
                    IInterface local = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if(local instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) local;
                    }
                    else {
                        listener = new MediationAdapterListenerProxy(strongBinder);
                    }
                }
                this.loadAdWithListener(context, config, adUnitId, listener);
                reply.writeNoException();
                break;
            }
            case 30: {
                this.setAppContext(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            }
            case 31: {
                // Reads the context binder, an ItemListWrapper binder, then a typed ParcelableItem
                // list built with that type's CREATOR.
                this.setPluginData(ObjectWrapper.Stub.asInterface(data.readStrongBinder()), ItemListWrapper.asInterface(data.readStrongBinder()), data.createTypedArrayList(ParcelableItem.CREATOR));
                reply.writeNoException();
                break;
            }
            case 32: {
                // Code 32 repeats the layout of codes 3 and 28 but calls
                // loadAppOpenAdWithListener.
                ObjectWrapper context = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                AdConfigParcel config = ParcelUtils.readParcelable(data, AdConfigParcel.CREATOR);
                String adUnitId = data.readString();
                IBinder strongBinder = data.readStrongBinder();
                if (strongBinder != null) {
                    IInterface local = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if(local instanceof MediationAdapterListener) {
                        listener = (MediationAdapterListener) local;
                    }
                    else {
                        listener = new MediationAdapterListenerProxy(strongBinder);
                    }
                }
                this.loadAppOpenAdWithListener(context, config, adUnitId, listener);
                reply.writeNoException();
                break;
            }
            case 33: {
                // Codes 33 and 34 write their result with writeBundle, as codes 17 to 19 do.
                VideoControllerHandle result = this.getRewardedAdapterInfo();
                reply.writeNoException();
                ParcelUtils.writeBundle(reply, result);
                break;
            }
            case 34: {
                VideoControllerHandle result = this.getAppOpenAdapterInfo();
                reply.writeNoException();
                ParcelUtils.writeBundle(reply, result);
                break;
            }
            default: {
                // Codes without a case, such as 29 or any code above 34, return false without
                // writing to reply.
                return false;
            }
        }
        // Every handled code ends here, returning true after writing its reply.
        return true;
    }

}
