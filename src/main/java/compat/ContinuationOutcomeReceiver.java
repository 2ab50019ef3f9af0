/*
 * OutcomeReceiver that hands a platform callback's result or error to a continuation, using its
 * own AtomicBoolean value as the received flag.
 */
package compat;

import B2.D2;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContinuationOutcomeReceiver
    extends AtomicBoolean
    implements OutcomeReceiver {

    
    public ContinuationOutcomeReceiver(b4.c_2 continuation_) {
	super(false);
	continuation = continuation_;
    }
    // only the first outcome is passed on to the continuation
    public void onError(Throwable throwable) {
	if (compareAndSet(false, true)) {
	    // Errors are passed through D2.a; results are passed unchanged.
	    continuation.c(D2.a(throwable));
	}
    }
    
    public void onResult(Object o) {
	if (compareAndSet(false, true)) {
	    continuation.c(o);
	}
    }
    
    public String toString() {
	return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
    
    public final M3.d_2 continuation;
}
