package app.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts an input into an {@link Intent} that starts an {@code Activity} for a result, and
 * converts the delivered result into an output. A contract may also provide a result
 * synchronously, without starting any {@code Activity}.
 *
 * @param <I> type of the input required to launch
 * @param <O> type of the output
 */
public abstract class ResultContract<I, O> extends ActivityResultContract<I, O> {

    /**
     * Create an intent that can be used to start an {@code Activity} for result.
     *
     * @param context used to construct {@link Intent}
     * @param input   the input supplied to {@code launch()}
     */
    public abstract Intent createIntent(Context context, I input);

    /**
     * Provide a synchronous result for this {@link ResultContract}.
     *
     * @param context context provided to this {@link ResultContract}
     * @param input   input that was provided to {@link ResultContract}
     * @return the result instance for this contract, or {@code null} if the result cannot
     * be resolved synchronously
     */
    public SynchronousResult<O> getSynchronousResult(Context context, I input) {
        // This default returns null, so unless a subclass overrides it, the caller has to start
        // the Activity built by createIntent.
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    /**
     * Convert the result code and data returned by the {@code Activity} to an output type.
     *
     * @param resultCode integer result code returned from the {@code Activity}
     * @param intent     a holder for any data an {@code Activity} may have chosen to return
     *                   to the caller.
     * @return output object of type {@code O}
     */
    public abstract O parseResult(int resultCode, Intent intent);
}
