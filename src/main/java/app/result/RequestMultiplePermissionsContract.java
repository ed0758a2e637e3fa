package app.result;

import a6.a0_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import m5.f_2;
import m5.i_2;

/**
 * An {@link ResultContract} for requesting permissions. The contract returns the user decisions
 * expressed as a {@link Map Map&lt;String,Boolean&gt;} in which keys
 * are the permission names and the values are the grants results.
 */
public final class RequestMultiplePermissionsContract extends ResultContract<String[], Map<String, Boolean>> {

    @Override
    public Intent createIntent(Context context, String[] input) {
        u2.b_2.j(context, "context");
        u2.b_2.j(input, "input");
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        u2.b_2.i(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return intent;
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // Non-OK results, missing data and missing extras all return f_2.b rather than null.
        if (resultCode != Activity.RESULT_OK) return f_2.b;
        if (intent == null) {
            return f_2.b;
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return f_2.b;
        }

        // Grant codes become booleans in order. Only PERMISSION_GRANTED counts as true, so {0, -1}
        // gives [true, false].
        ArrayList<Boolean> result = new ArrayList<>(grantResults.length);
        for (int grantResult : grantResults) {
            result.add(grantResult == PackageManager.PERMISSION_GRANTED);
        }

        // Pair each non-null permission with its grant result, in order
        ArrayList<String> namedPermissions = new ArrayList<>();
        // Null names are dropped before pairing, so names are matched to results by their position
        // in the filtered list.
        for (String permission : permissions) {
            if (permission != null) {
                namedPermissions.add(permission);
            }
        }
        Iterator<String> permissionIterator = namedPermissions.iterator();
        Iterator<Boolean> resultIterator = result.iterator();
        ArrayList<l5.b_2> pairs = new ArrayList<>(Math.min(m5.c.y(namedPermissions), m5.c.y(result)));
        // Pairing stops at the shorter list, and extra names or extra results are ignored.
        while (permissionIterator.hasNext() && resultIterator.hasNext()) {
            String permission = permissionIterator.next();
            Boolean granted = resultIterator.next();
            pairs.add(new l5.b_2(permission, granted));
        }
        return i_2.y(pairs);
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(
            Context context,
            String[] input
    ) {
        u2.b_2.j(context, "context");
        u2.b_2.j(input, "input");
        // An empty request needs no dialog and resolves at once to f_2.b.
        if (input.length == 0) {
            return new SynchronousResult<>(f_2.b);
        }

        // One permission not yet granted is enough to need the system dialog, so the scan stops at
        // the first one.
        boolean allGranted = true;
        for (String p : input) {
            if (y.a_2.a(context, p) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        // Every name maps to true in input order. A name repeated in the input ends up as a single
        // key.
        if (allGranted) {
            int capacity = a0_2.q(input.length);
            Map<String, Boolean> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String element : input) {
                map.put(element, true);
            }
            return new SynchronousResult<>(map);
        }

        // Returning null tells the caller to launch the Intent from createIntent.
        return null;
    }
}
