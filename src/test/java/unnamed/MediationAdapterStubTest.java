/*
 * Tests MediationAdapterStub, a Binder that unpacks each incoming transaction by its code and
 * calls the matching method of a subclass. RecordingAdapter implements every method by saving its
 * name and arguments in last, or by returning fixed values. The transact helper writes the
 * interface token and then the arguments in the order the stub reads them, sends them, and skips
 * the reply's exception header so results can be read. The tests cover argument order and types
 * per code, listener binders from this process or another, results written into the reply, and the
 * refusal of a wrong token or an unknown code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterStubTest {
    /**
     * Every transaction must start with this token, and the stub checks it before reading any
     * arguments.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.mediation.client.IMediationAdapter";

    /**
     * Lets each test write a call's arguments after the token.
     */
    interface Writer {
        void write(Parcel data);
    }

    /** An adapter as the library's caller writes one: it keeps the last call and its arguments. */
    static final class RecordingAdapter extends MediationAdapterStub {
        /**
         * Stays null until a recording method runs, so a refused call shows up as last still being
         * null.
         */
        List<Object> last;
        /**
         * Returned by getAdapterContext and sent as the context argument, so identity checks show
         * that the stub hands back this same object.
         */
        final ObjectWrapper context = new ObjectWrapper.Stub() {
        };
        /**
         * Returned by getVersionInfo and wrapped by getRewardedAdapterInfo; tests fill it after
         * the adapter is built, and the reply shows the current contents.
         */
        final Bundle versionInfo = new Bundle();

        private void record(Object... call) {
            last = Arrays.asList(call);
        }

        public void initialize(ObjectWrapper c, AdRequestParcel r, AdConfigParcel a, String s, MediationAdapterListener l) { record("initialize", c, r, a, s, l); }
        public ObjectWrapper getAdapterContext() { return context; }
        public void loadBannerAd(ObjectWrapper c, AdConfigParcel a, String s, MediationAdapterListener l) { record("loadBannerAd", c, a, s, l); }
        public void showInterstitial() { record("showInterstitial"); }
        public void destroy() { record("destroy"); }
        public void loadNativeAd(ObjectWrapper c, AdRequestParcel r, AdConfigParcel a, String s, String t, MediationAdapterListener l) { record("loadNativeAd"); }
        public void loadInterstitialAd(ObjectWrapper c, AdConfigParcel a, String s, String t, MediationAdapterListener l) { record("loadInterstitialAd"); }
        public void pause() { record("pause"); }
        public void resume() { record("resume"); }
        public void loadAppOpenAd(ObjectWrapper c, AdConfigParcel a, String s, WrapperStub w, String t) { record("loadAppOpenAd", c, a, s, w, t); }
        public void setAdSettings(AdConfigParcel a, String s) { record("setAdSettings"); }
        public void showVideo() { record("showVideo"); }
        public boolean isInitialized() { return true; }
        public void loadRewardedAd(ObjectWrapper c, AdConfigParcel a, String s, String t, MediationAdapterListener l, ExtraParcel e, List<String> k) { record("loadRewardedAd", c, a, s, t, l, e, k); }
        public MediationInterstitial getInterstitialAdapter() { return null; }
        public MediationNative getNativeAdapter() { return null; }
        public Bundle getSdkVersionInfo() { return null; }
        public Bundle getInterstitialAdapterInfo() { return null; }
        public Bundle getVersionInfo() { return versionInfo; }
        public void loadRewardedInterstitialAd(AdConfigParcel a, String s, String t) { record("loadRewardedInterstitialAd"); }
        public void setContext(ObjectWrapper c) { record("setContext"); }
        public boolean isRewardedAvailable() { return false; }
        public void setRewardedAdConfig(ObjectWrapper c, WrapperStub w, List<String> k) { record("setRewardedAdConfig"); }
        public ResponseInfo getBannerAdapter() { return null; }
        public void setImmersiveMode(boolean immersive) { record("setImmersiveMode", immersive); }
        public VideoController getVideoController() { return null; }
        public MediationBanner getRewardedAdapter() { return null; }
        public void loadAdWithListener(ObjectWrapper c, AdConfigParcel a, String s, MediationAdapterListener l) { record("loadAdWithListener"); }
        public void setAppContext(ObjectWrapper c) { record("setAppContext"); }
        public void setPluginData(ObjectWrapper c, ItemListWrapper w, List<ParcelableItem> items) { record("setPluginData", c, w, items); }
        public void loadAppOpenAdWithListener(ObjectWrapper c, AdConfigParcel a, String s, MediationAdapterListener l) { record("loadAppOpenAdWithListener"); }
        public VideoControllerHandle getRewardedAdapterInfo() { return new VideoControllerHandle(versionInfo); }
        public VideoControllerHandle getAppOpenAdapterInfo() { return null; }
    }

    /** A listener in this process, attached under the listener's descriptor. */
    static final class LocalListener extends BinderBase implements MediationAdapterListener {
        LocalListener() {
            super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
        }

        @Override
        public boolean doTransact(int code, Parcel data, Parcel reply, int flags) {
            return false;
        }
    }

    private final RecordingAdapter adapter = new RecordingAdapter();

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Obtains a parcel and writes the token, then the call's arguments.
     */
    private Parcel data(String token, Writer writer) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        writer.write(data);
        return data;
    }

    /** Sends one call as another process would, and gives the reply after its no-exception header. */
    private Parcel transact(int code, Writer writer) throws RemoteException {
        Parcel reply = Parcel.obtain();
        // transact returns true only when the stub handled the code.
        assertTrue(adapter.transact(code, data(DESCRIPTOR, writer), reply, 0));
        // readException consumes the reply's header and would throw here if the stub had written
        // an exception.
        reply.readException();
        return reply;
    }

    @Test
    public void aCallReachesItsMethodWithTheValuesInTheOrderWritten() throws RemoteException {
        IBinder localBinder = new LocalListener();
        IBinder remote = new Binder();
        // The same initialize call is sent three times: with a listener in this process, with a
        // plain Binder standing for another process, and with null.
        for (IBinder listener : Arrays.asList(localBinder, remote, null)) {
            transact(1, data -> {
                data.writeStrongBinder(adapter.context.asBinder());
                ParcelUtils.writeBundle(data, new AdRequestParcel(bundle("keyword", "cars")));
                // A null bundle slot must arrive as a null argument, in position 3 of last.
                ParcelUtils.writeBundle(data, null);
                data.writeString("unit-1");
                data.writeStrongBinder(listener);
            });
            assertEquals("initialize", adapter.last.get(0));
            assertSame(adapter.context, adapter.last.get(1));
            assertEquals("cars", ((AdRequestParcel) adapter.last.get(2)).values.getString("keyword"));
            assertNull(adapter.last.get(3));
            assertEquals("unit-1", adapter.last.get(4));
            MediationAdapterListener received = (MediationAdapterListener) adapter.last.get(5);
            // A null listener stays null, and a local one comes back as itself. A remote binder is
            // wrapped in MediationAdapterListenerProxy, and in both non-null cases asBinder gives
            // back the binder that was written.
            if (listener == null) {
                assertNull(received);
            } else {
                assertSame(listener, received.asBinder());
                assertEquals(listener == remote, received instanceof MediationAdapterListenerProxy);
            }
        }

        // Code 14 reaches the seven-argument rewarded load. last.get(0) is the method name, so
        // argument n sits at index n, and the extras and the string list arrive at 6 and 7.
        transact(14, data -> {
            data.writeStrongBinder(null);
            ParcelUtils.writeBundle(data, new AdConfigParcel(bundle("size", "full")));
            data.writeString("unit-2");
            data.writeString("{}");
            data.writeStrongBinder(remote);
            ParcelUtils.writeBundle(data, new ExtraParcel(bundle("reward", "coins")));
            data.writeStringList(Arrays.asList("k1", "k2"));
        });
        assertEquals("full", ((AdConfigParcel) adapter.last.get(2)).values.getString("size"));
        assertEquals("{}", adapter.last.get(4));
        assertEquals("coins", ((ExtraParcel) adapter.last.get(6)).values.getString("reward"));
        assertEquals(Arrays.asList("k1", "k2"), adapter.last.get(7));

        // Code 10 reaches loadAppOpenAd; both the ObjectWrapper and the WrapperStub it receives
        // wrap the same remote binder.
        transact(10, data -> {
            data.writeStrongBinder(remote);
            ParcelUtils.writeBundle(data, null);
            data.writeString("unit-3");
            data.writeStrongBinder(remote);
            data.writeString("params");
        });
        assertSame(remote, ((ObjectWrapper) adapter.last.get(1)).asBinder());
        assertSame(remote, ((WrapperStub) adapter.last.get(4)).asBinder());
        assertEquals("params", adapter.last.get(5));

        // For code 31 the item list wrapper lands at index 2, and the typed list is read back into
        // ParcelableItem objects at index 3.
        transact(31, data -> {
            data.writeStrongBinder(null);
            data.writeStrongBinder(remote);
            data.writeTypedList(Arrays.asList(new ParcelableItem(bundle("id", "7"))));
        });
        assertSame(remote, ((ItemListWrapper) adapter.last.get(2)).asBinder());
        assertEquals("7", ((List<ParcelableItem>) adapter.last.get(3)).get(0).values.getString("id"));

        // ParcelUtils writes the boolean the way the stub reads it, so code 25 passes true to
        // setImmersiveMode.
        transact(25, data -> ParcelUtils.writeBoolean(data, true));
        assertEquals(Arrays.asList("setImmersiveMode", true), adapter.last);
    }

    @Test
    public void resultsComeBackInTheReply() throws RemoteException {
        // The reply to code 2 carries the context's binder, and asInterface turns it back into the
        // same local object.
        assertSame(adapter.context, ObjectWrapper.Stub.asInterface(transact(2, data -> { }).readStrongBinder()));
        assertTrue(ParcelUtils.readBoolean(transact(13, data -> { })));
        assertFalse(ParcelUtils.readBoolean(transact(22, data -> { })));
        // Changing versionInfo after the adapter is built still shows up in the reply, so the
        // reply writes the bundle's current contents.
        adapter.versionInfo.putString("version", "1.2");
        assertEquals("1.2", ParcelUtils.readParcelable(transact(19, data -> { }), Bundle.CREATOR).getString("version"));
        assertEquals("1.2", ParcelUtils.readParcelable(transact(33, data -> { }), VideoControllerHandle.CREATOR)
                .values.getString("version"));
        // A null parcelable result reads back as null.
        assertNull(ParcelUtils.readParcelable(transact(34, data -> { }), VideoControllerHandle.CREATOR));
        assertNull(transact(15, data -> { }).readStrongBinder());
    }

    @Test
    public void aWrongTokenIsRefusedAndAnUnknownCodeIsNotTaken() throws RemoteException {
        // Robolectric's Binder, like a call from another process, writes the refusal into the reply.
        Parcel reply = Parcel.obtain();
        adapter.transact(4, data("some.other.Interface", data -> { }), reply, 0);
        // Rewinds the reply before reading, since the stub left its position after what it wrote.
        reply.setDataPosition(0);
        assertThrows(SecurityException.class, reply::readException);
        // No recording method ran.
        assertNull(adapter.last);
        // A correct token with code 29 returns false, meaning the stub took no method for that
        // code.
        assertFalse(adapter.transact(29, data(DESCRIPTOR, data -> { }), Parcel.obtain(), 0));
    }
}
