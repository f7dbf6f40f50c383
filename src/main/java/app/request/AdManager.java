/*
 * Starts an activity for result through a headless fragment added to the caller's activity, and
 * routes the result to a stored callback. startActivityForResult takes a fresh id and records the
 * activity and callback under it in pendingRequests. It picks the androidx fragment for a
 * FragmentActivity and the platform fragment otherwise. launch stores the intent and the caller's
 * request code and commits the fragment, whose onCreate calls restore, which starts the intent.
 * The fragment's onActivityResult then goes to onActivityResult2, which calls the callback, drops
 * the entry and removes the fragment.
 */
package app.request;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.FragmentActivity;

import com.guard.strings.runtime.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import app.sdk.core.util.Logger2;
import app.util.text.codec.impl.TextDecoder;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdManager {

    /**
     * Source of pending-request ids; incrementAndGet makes the first id 1, then 2, and so on,
     * shared by every request in the process.
     */
    public static final AtomicInteger nextRequestCode = new AtomicInteger(0);

    // Pending requests keyed by request id: origin activity and result callback.
    public static final SparseArray<Pair<WeakReference<Activity>, ResultListener.SimpleResultListener>> pendingRequests = new SparseArray<>();

    /**
     * The fragment that owns this helper; used to start the stored intent on create and to remove
     * the fragment once a result arrives.
     */
    public final ResultDelegate delegate;

    /**
     * The pendingRequests key for this fragment, not the request code handed to the launched
     * activity; written to and read from the fragment's saved state.
     */
    public int requestCode;

    static {
        StringDecoder.decode(new byte[]{}, 224);
        StringDecoder.decode(new byte[]{}, 135);
    }

    private AdManager(ResultDelegate delegate) {
        this.delegate = delegate;
    }

    public static void startActivityForResult(@NonNull Activity activity, @NonNull Intent intent, int requestCode, ResultListener.SimpleResultListener callback) {
        int requestId = nextRequestCode.incrementAndGet();
        pendingRequests.put(requestId, new Pair<>(new WeakReference<>(activity), callback));
        // A FragmentActivity gets the androidx fragment because its launch casts the activity to
        // reach the support fragment manager.
        ResultDelegate delegate = activity instanceof FragmentActivity ? new SupportResultFragment() : new PlatformResultFragment();
        Logger2.DEFAULT.debug(TextDecoder.decode(new byte[]{}, 203), requestId, delegate instanceof SupportResultFragment);
        // Set before launch so the fragment already holds its key when its result comes back.
        delegate.getHelper().requestCode = requestId;
        // Only adds the fragment; the intent itself is started later from the fragment's onCreate
        // through restore.
        delegate.launch(activity, intent, requestCode);
    }

    /**
     * Looks up the entry by helper.requestCode, so the request code that the finished activity
     * reports is not used for the lookup.
     */
    public static void onActivityResult2(AdManager helper, Activity activity, int resultCode, Intent data) {
        Pair<WeakReference<Activity>, ResultListener.SimpleResultListener> pair = pendingRequests.get(helper.requestCode);
        if (pair != null && pair.second != null) {
            Logger2.DEFAULT.debug(TextDecoder.decode(new byte[]{}, 0));
            pair.second.onResultCode(resultCode, data);
        }
        // A missing entry, a cleared weak reference or a different activity is only logged; the
        // cleanup below still runs.
        if (pair == null || pair.first == null || pair.first.get() != activity) {
            Logger2.DEFAULT.error(StringDecoder.decode(new byte[]{}, 28));
        }
        Logger2.DEFAULT.debug(TextDecoder.decode(new byte[]{}, 28), helper.requestCode);
        // The entry and the fragment are removed whether or not a callback ran, so a second result
        // for the same id finds no entry.
        pendingRequests.remove(helper.requestCode);
        helper.delegate.remove();
    }

    public static void saveState(AdManager helper, Bundle outState) {
        outState.putInt(StringDecoder.decode(new byte[]{}, 62), helper.requestCode);
    }

    /**
     * Reads the saved key back when the fragment is recreated, then asks the delegate to start its
     * intent.
     */
    public void restore(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            requestCode = savedInstanceState.getInt(StringDecoder.decode(new byte[]{}, 196));
        }
        delegate.startActivity();
    }

    public interface ResultDelegate {

        AdManager getHelper();

        void launch(Activity activity, Intent intent, int startRequestCode);

        void startActivity();

        void remove();
    }

    /**
     * Delegate for activities that are not a FragmentActivity, using the platform fragment
     * manager.
     */
    public static class PlatformResultFragment extends Fragment implements ResultDelegate {
        public final AdManager helper = new AdManager(this);
        public Intent intent;
        public int requestCode;

        public PlatformResultFragment() {
        }

        @Override
        public AdManager getHelper() {
            return helper;
        }

        @Override
        public void launch(Activity activity, Intent intent, int startRequestCode) {
            this.intent = intent;
            this.requestCode = startRequestCode;
            FragmentTransaction tran = activity.getFragmentManager().beginTransaction();
            // Added with a tag and no container view, so the fragment has no UI and only receives
            // the result.
            tran.add(this, StringDecoder.decode(new byte[]{}, 216));
            tran.commit();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            onActivityResult2(helper, getActivity(), resultCode, data);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            helper.restore(savedInstanceState);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            saveState(helper, outState);
        }

        @Override
        public void remove() {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction tran = fragmentManager.beginTransaction();
                tran.remove(this);
                tran.commit();
            }
        }

        @Override
        public void startActivity() {
            // After the system recreates the fragment, launch has not run on the new instance, so
            // intent is null and nothing is started a second time.
            if (intent == null) return;
            // A Bundle extra of the intent is passed as the launch options; it is null when the
            // intent has no such extra.
            startActivityForResult(intent, requestCode, intent.getBundleExtra(StringDecoder.decode(new byte[]{}, 101)));
        }
    }

    /**
     * Same flow as PlatformResultFragment, using androidx fragments and the support fragment
     * manager of a FragmentActivity.
     */
    public static class SupportResultFragment extends androidx.fragment.app.Fragment implements ResultDelegate {
        public final AdManager helper;
        public Intent intent;
        public int requestCode;

        public SupportResultFragment() {
            helper = new AdManager(this);
        }

        @Override
        public AdManager getHelper() {
            return helper;
        }

        @Override
        public void launch(Activity activity, Intent intent, int startRequestCode) {
            this.intent = intent;
            this.requestCode = startRequestCode;
            androidx.fragment.app.FragmentTransaction tran = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            tran.add(this, TextDecoder.decode(new byte[]{}, 245));
            tran.commit();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            onActivityResult2(helper, getActivity(), resultCode, data);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            helper.restore(savedInstanceState);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            saveState(helper, outState);
        }

        @Override
        public void remove() {
            androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                androidx.fragment.app.FragmentTransaction tran = fragmentManager.beginTransaction();
                tran.remove(this);
                tran.commit();
            }
        }

        @Override
        public void startActivity() {
            if (intent == null) return;
            startActivityForResult(intent, requestCode, intent.getBundleExtra(TextDecoder.decode(new byte[]{}, 246)));
        }
    }

}
