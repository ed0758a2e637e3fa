package app.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * A simple {@link ResultContract} that takes an {@link Intent} as the input
 * and produces the result code and result intent as the output.
 * <p>
 * With this contract, no operation is performed on the input and the output is just a
 * wrapper around result code and result intent.
 */
public final class IntentPassthroughContract extends ResultContract<Intent, ActivityResult> {

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // The code and Intent are wrapped exactly as delivered, including a null Intent.
        return new ActivityResult(resultCode, intent);
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The input Intent is launched as it is, with nothing added.
        return input;
    }
}
