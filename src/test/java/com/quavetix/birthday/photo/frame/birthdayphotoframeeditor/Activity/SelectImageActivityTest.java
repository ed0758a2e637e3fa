/*
 * Checks SelectImageActivity's two ways into FramesActivity: a gallery pick through a chooser
 * (request 53) and a camera capture (request 52) that writes to a FileProvider URI. Both end by
 * setting the static SelectImageActivity.selectedUri and starting FramesActivity, which
 * assertOpensFrames checks after answering the pending request with RESULT_OK. Each test calls
 * start first; it resets that static, builds the activity and drains what it started at launch.
 */
package com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {
    @Before
    public void forgetFileProviderRoots() throws Exception {
        FileProviderRoots.forget();
    }

    private SelectImageActivity activity;
    private ShadowActivity screen;

    /**
     * The media permission request the activity makes at launch shows up as a started activity.
     * Clearing it keeps later lookups pointed at the button's own request.
     */
    private void start() {
        // selectedUri is static, so a value from an earlier test would survive; resetting it keeps
        // the equality check below from passing on a leftover.
        SelectImageActivity.selectedUri = null;
        activity = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        screen = shadowOf(activity);
        screen.clearNextStartedActivities(); // the media permission request
    }

    /**
     * Takes the next started-for-result, answers it with result (which may be null), then expects
     * selectedUri to equal expected and FramesActivity to be the next screen.
     */
    private void assertOpensFrames(Intent result, Uri expected) {
        IntentForResult asked = screen.getNextStartedActivityForResult();
        screen.receiveResult(asked.intent, Activity.RESULT_OK, result);
        assertEquals(expected, SelectImageActivity.selectedUri);
        assertEquals(FramesActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryPickOpensFrames() {
        start();
        activity.findViewById(R.id.gallery).performClick();
        // Peeks rather than takes, so assertOpensFrames can still consume the same request.
        IntentForResult asked = screen.peekNextStartedActivityForResult();
        assertEquals(53, asked.requestCode);
        Intent inner = asked.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());
        assertEquals("image/*", inner.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // selectedUri becomes exactly the URI returned as the result's data.
        assertOpensFrames(new Intent().setData(picked), picked);
    }

    @Test
    public void cameraAsksPermissionThenCaptures() {
        start();
        String pkg = activity.getPackageName();
        // Without the CAMERA permission, the first tap shows the "Permission Required" dialog. Its
        // positive button opens this app's details page in Settings.
        activity.findViewById(R.id.camera).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission Required",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(); // the dialog posts its button's click
        Intent settings = screen.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + pkg), settings.getData());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Shoot";
        // Registers a camera app so the capture intent resolves in Robolectric's package manager.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        activity.findViewById(R.id.camera).performClick();
        IntentForResult asked = screen.peekNextStartedActivityForResult();
        assertEquals(52, asked.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write to a content URI under the app's "<package>.fileprovider"
        // authority.
        assertEquals("content", output.getScheme());
        assertEquals(pkg + ".fileprovider", output.getAuthority());
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MyCustomApp/photo.jpg");
        assertOpensFrames(null, Uri.fromFile(photo));
    }
}
