/** Stand-in for the review library's result receiver: completes the flow's task when the flow reports back. */
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import tasks.TaskCompletionSource;

public final class ReviewResultReceiver extends ResultReceiver {
    public final TaskCompletionSource source;

    public ReviewResultReceiver(Handler handler, TaskCompletionSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle data) {
        if (!source.task.isComplete()) source.task.setResult(null);
    }
}
