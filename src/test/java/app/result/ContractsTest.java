/*
 * Tests three activity-result contracts. Content picking returns the result's data Uri only on
 * RESULT_OK. The passthrough contract gives back the same intent and any result code. The
 * permissions contract builds the standard request intent, turns the returned names and grant
 * codes into a map, and answers at once, without launching, when every requested permission is
 * already held.
 */
package app.result;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same extra key carries the names in the request intent and in the result intent.
     */
    private static final String EXTRA = "androidx.activity.result.contract.extra.PERMISSIONS";
    private static final String CAM = Manifest.permission.CAMERA, REC = Manifest.permission.RECORD_AUDIO;

    @Test
    public void getContentAndPassthroughResults() {
        GetContentContract get = new GetContentContract();
        Intent picked = new Intent().setData(Uri.parse("content://x/1"));
        assertEquals(picked.getData(), get.parseResult(Activity.RESULT_OK, picked));
        // A cancelled result or a missing intent gives null, and content picking never has a
        // result without launching.
        assertNull(get.parseResult(Activity.RESULT_CANCELED, picked));
        assertNull(get.parseResult(Activity.RESULT_OK, null));
        assertNull(get.getSynchronousResult(context, "image/*"));

        IntentPassthroughContract pass = new IntentPassthroughContract();
        assertSame(picked, pass.createIntent(context, picked));
        // Result code 5 is passed through as it is, without being checked against RESULT_OK.
        ActivityResult r = pass.parseResult(5, picked);
        assertEquals(5, r.getResultCode());
        assertSame(picked, r.getData());
    }

    @Test
    public void permissionsIntentAndResult() {
        RequestMultiplePermissionsContract c = new RequestMultiplePermissionsContract();
        Intent i = c.createIntent(context, new String[]{CAM});
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", i.getAction());
        assertArrayEquals(new String[]{CAM}, i.getStringArrayExtra(EXTRA));
        // A cancelled result, a missing intent, or an intent without grant results all give an
        // empty map.
        assertEquals(Collections.emptyMap(), c.parseResult(Activity.RESULT_CANCELED, i));
        assertEquals(Collections.emptyMap(), c.parseResult(Activity.RESULT_OK, null));
        assertEquals(Collections.emptyMap(), c.parseResult(Activity.RESULT_OK, i));
        // The null name is skipped, grant code 0 means granted and -1 means denied, so the map
        // keeps two entries: CAM true and REC false.
        Intent back = new Intent().putExtra(EXTRA, new String[]{CAM, null, REC})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1, 0});
        Map<String, Boolean> m = c.parseResult(Activity.RESULT_OK, back);
        assertEquals(2, m.size());
        assertTrue(m.get(CAM));
        assertFalse(m.get(REC));
    }

    @Test
    public void permissionsAnsweredAtOnceWhenPossible() {
        RequestMultiplePermissionsContract c = new RequestMultiplePermissionsContract();
        // An empty request is answered at once with an empty map.
        assertEquals(Collections.emptyMap(), c.getSynchronousResult(context, new String[0]).getValue());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAM);
        // With only CAM held, null means the request must still launch.
        assertNull(c.getSynchronousResult(context, new String[]{CAM, REC}));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(REC);
        // Once both are held, the answer comes at once with every permission mapped to true.
        Map<String, Boolean> m = c.getSynchronousResult(context, new String[]{CAM, REC}).getValue();
        assertEquals(2, m.size());
        assertTrue(m.get(CAM) && m.get(REC));
    }
}
