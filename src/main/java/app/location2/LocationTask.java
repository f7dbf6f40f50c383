/*
 * Runnable that resumes a suspended coroutine with the newest cached Location it can read, or null
 * when none is available. Permission checks and lookups go through the provider's context and
 * lastKnownLocation, and the stored continuation is resumed exactly once per run.
 */
package app.location2;

import android.location.Location;

import androidx.core.content.PermissionChecker;

import app.logging2.Logs;
import app.text.codec.cipher.runtime.TextDecoder;

import com.strings.codec.core.StringDecoder;

import java.util.Objects;

import kotlin.coroutines.Continuation;

public final class LocationTask implements Runnable {
    public final LocationProvider provider;
    public final Continuation<Location> continuation;

    @Override
    public final void run() {
        LocationProvider provider = this.provider;
        Continuation<Location> cont = this.continuation;

        {
            // Fails with NullPointerException before any permission check if no provider was
            // given.
            Objects.requireNonNull(provider);
            Logs.verboseMessage(TextDecoder.decode(new byte[]{}, 157), TextDecoder.decode(new byte[]{}, 9));
            // last known fixes of two providers, each only if its permission is granted
            Location firstFix = null;
            if (PermissionChecker.checkSelfPermission(provider.getContext(), StringDecoder.decode(new byte[]{}, 140)) == PermissionChecker.PERMISSION_GRANTED) {
                firstFix = provider.lastKnownLocation(StringDecoder.decode(new byte[]{}, 124));
            }
            Location secondFix = null;
            if (PermissionChecker.checkSelfPermission(provider.getContext(), TextDecoder.decode(new byte[]{}, 160)) == PermissionChecker.PERMISSION_GRANTED) {
                secondFix = provider.lastKnownLocation(StringDecoder.decode(new byte[]{}, 24));
            }
            // prefer the newer fix
            Location result;
            // Equal timestamps keep firstFix: 6000 versus 5000 picks secondFix, 5000 versus 5000
            // picks firstFix, and a lone secondFix wins when firstFix is null.
            if (secondFix != null && firstFix != null ? secondFix.getTime() > firstFix.getTime() : secondFix != null) {
                result = secondFix;
            } else {
                result = firstFix;
            }
            // The value may be null, so the awaiting coroutine must handle having no fix.
            cont.resumeWith(result);
            Logs.verboseMessage(TextDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 241));
            return;
        }
    }

    /**
     * The unchecked cast narrows the wildcard so resumeWith receives a Location.
     */
    public LocationTask(LocationProvider provider, Continuation<? super Location> cont) {
        this.provider = provider;
        this.continuation = (Continuation<Location>) cont;
    }
}
