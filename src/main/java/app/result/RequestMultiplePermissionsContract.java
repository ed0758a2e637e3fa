/*
 * Requests several runtime permissions and reports each decision as a name-to-boolean map.
 * createIntent packs the permission names into a request-permissions intent. getSynchronousResult
 * settles the request without a launch when the input is empty or every permission is already
 * granted. It returns null otherwise, so the launch goes ahead. parseResult pairs the returned
 * names with their grant codes, and each failure path in parsing yields an empty map instead of
 * null.
 */
package app.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * An {@link ResultContract} for requesting permissions. The contract returns the user decisions
 * expressed as a {@link Map Map&lt;String,Boolean&gt;} in which keys
 * are the permission names and the values are the grants results.
 */
public final class RequestMultiplePermissionsContract extends ResultContract<String[], Map<String, Boolean>> {

    @Override
    public Intent createIntent(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return intent;
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // Non-OK results, missing data and missing extras all return an empty map rather than null.
        if (resultCode != Activity.RESULT_OK) return MapsKt.emptyMap();
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return MapsKt.emptyMap();
        }

        // Each grant code becomes true only when it equals PERMISSION_GRANTED. A denied code such
        // as -1 becomes false.
        ArrayList<Boolean> result = new ArrayList<>(grantResults.length);
        for (int grantResult : grantResults) {
            result.add(grantResult == PackageManager.PERMISSION_GRANTED);
        }

        // Pair each non-null permission with its grant result, in order
        ArrayList<String> namedPermissions = new ArrayList<>();
        // Null names are dropped before pairing, which shifts later names against the results. For
        // example, names [A, null, C] with results [true, false, true] pair as A=true, C=false.
        for (String permission : permissions) {
            if (permission != null) {
                namedPermissions.add(permission);
            }
        }
        Iterator<String> permissionIterator = namedPermissions.iterator();
        Iterator<Boolean> resultIterator = result.iterator();
        // The capacity is the smaller of the two list sizes, because pairing stops at the shorter
        // list. The default of 10 applies only to non-collection iterables.
        ArrayList<Pair<String, Boolean>> pairs = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(namedPermissions, 10), CollectionsKt.collectionSizeOrDefault(result, 10)));
        // Any names or results beyond the shorter list are left out of the map.
        while (permissionIterator.hasNext() && resultIterator.hasNext()) {
            String permission = permissionIterator.next();
            Boolean granted = resultIterator.next();
            pairs.add(new Pair<>(permission, granted));
        }
        // If a name appears twice, the later pair's value overwrites the earlier one.
        return MapsKt.toMap(pairs);
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(
            Context context,
            String[] input
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // An empty request needs no dialog and resolves at once to an empty map.
        if (input.length == 0) {
            return new SynchronousResult<>(MapsKt.emptyMap());
        }

        // Stops at the first permission that is not granted. One denial is enough to require a
        // real request.
        boolean allGranted = true;
        for (String p : input) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        if (allGranted) {
            // mapCapacity sizes the map for input.length entries without a rehash, and sizes below
            // 16 are raised to 16.
            int capacity = MapsKt.mapCapacity(input.length);
            Map<String, Boolean> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String element : input) {
                map.put(element, true);
            }
            return new SynchronousResult<>(map);
        }

        // Null means the result cannot be settled here, so the caller launches the intent from
        // createIntent.
        return null;
    }
}
