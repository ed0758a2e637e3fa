package app.result;

import android.content.Context;
import android.content.Intent;

/**
 * A simple {@link ResultContract} that takes an {@link Intent} as the input
 * and produces the result code and result intent as the output.
 * <p>
 * With this contract, no operation is performed on the input and the output is just a
 * wrapper around result code and result intent.
 */
public final class IntentPassthroughContract extends ResultContract<Intent, androidx.activity.result.a_2> {

    @Override
    public androidx.activity.result.a_2 parseResult(int resultCode, Intent intent) {
        // The code and Intent are wrapped exactly as delivered, including a null Intent.
        return new androidx.activity.result.a_2(resultCode, intent);
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        u2.b_2.j(context, "context");
        u2.b_2.j(input, "input");
        // The input Intent is launched as it is, with nothing added.
        return input;
    }
}
