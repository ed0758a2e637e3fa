package app.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * An {@link ResultContract} that lets the user pick openable content of the given MIME type.
 * The output is the {@link Uri} of the picked content, or {@code null} if nothing was picked.
 */
public final class GetContentContract extends ResultContract<String, Uri> {

    @Override
    public Intent createIntent(Context context, String input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(Intent.ACTION_GET…          .setType(input)");
        return intent;
    }

    @Override
    public SynchronousResult<Uri> getSynchronousResult(Context context,
                                                       String input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return null;
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        // Any code other than RESULT_OK, or a missing Intent, gives null, so null means nothing
        // was picked.
        return resultCode != Activity.RESULT_OK ? null
                : intent == null ? null : intent.getData();
    }
}
