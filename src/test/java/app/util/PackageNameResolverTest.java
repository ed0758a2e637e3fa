/*
 * Checks that PackageNameResolver.resolve returns the package that owns the app's resources, even
 * when the context reports another package name.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageNameResolverTest {
    @Test
    public void resourcePackageComesBeforeContextPackage() {
        // The wrapper reports a different package name but keeps the app's own resources.
        ContextWrapper other = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "other.pkg";
            }
        };
        assertEquals("com.quavetix.birthday.photo.frame.birthdayphotoframeeditor", PackageNameResolver.resolve(other));
    }
}
