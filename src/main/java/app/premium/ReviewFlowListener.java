/*
 * Completes an in-app review request. When the review info task succeeds, it writes to the
 * preferences in store.delegate the count at which the request happened and a request counter one
 * above numRequests, then launches the review flow for the Activity in store.payload. A no-op
 * review info gives an already-completed task instead of starting an activity. Otherwise the
 * confirmation intent goes to the Play Core dialog wrapper activity, along with a result receiver
 * that completes a new task. In both cases an ErrorReporter is attached to the resulting task.
 */
package app.premium;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.android.gms.internal.ads.VF;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import listeners.ErrorReporter;

import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompletionSource;

import review.ReviewInfo;
import review.ReviewInfoData;
import review.ReviewResultReceiver;

import app.shared.TaggedHolder;

public final class ReviewFlowListener implements OnCompleteListener {
    /**
     * delegate is cast to SharedPreferences and payload to Activity, so both must hold those
     * types.
     */
    public final TaggedHolder store;
    public final int requestedAtCount;
    public final int numRequests;
    public final VF resultHandler;

    public ReviewFlowListener(TaggedHolder store, int requestedAtCount, int numRequests, VF resultHandler) {
        this.store = store;
        this.requestedAtCount = requestedAtCount;
        this.numRequests = numRequests;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed task records nothing, so both counters stay as they were.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();

            SharedPreferences.Editor editor = ((SharedPreferences) store.delegate).edit();
            editor.putInt("IARR_LAST_REQUESTED_AT_COUNT", requestedAtCount);
            editor.commit();

            // Example: with numRequests 2, IARR_NUM_REQUESTS becomes 3. Each commit writes
            // synchronously before the flow starts.
            int requestCount = numRequests + 1;
            SharedPreferences.Editor countEditor = ((SharedPreferences) store.delegate).edit();
            countEditor.putInt("IARR_NUM_REQUESTS", requestCount);
            countEditor.commit();

            Activity activity = (Activity) store.payload;
            ReviewInfoData info = (ReviewInfoData) reviewInfo;
            Task flowTask;
            if (info.isNoOp) {
                flowTask = new Task();
                flowTask.setResult(null);
            } else {
                // Launch the review flow through the Play Core dialog wrapper
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.pendingIntent);
                // Copies the caller's system UI visibility flags into the intent.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource completionSource = new TaskCompletionSource();
                // The receiver uses the Handler held in resultHandler.m and completes
                // completionSource, whose task becomes flowTask.
                intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) resultHandler.m, completionSource));
                activity.startActivity(intent);
                flowTask = completionSource.task;
            }

            flowTask.addOnCompleteListener(new ErrorReporter(2));
        }
    }
}
