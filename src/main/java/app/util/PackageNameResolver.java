/*
 * Returns the package that owns a string resource, found by resource id through the context's
 * resources; only a NotFoundException from that lookup switches to the context's own package name,
 * and other exceptions propagate.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import com.quavetix.birthday.photo.frame.birthdayphotoframeeditor.R;

/**
 * 从 @see {@link Context} 中解析软件包名称。 首先读取一个字符串资源所在的资源包名，如果失败，则退回到应用自身的包名。
 */
public final class PackageNameResolver {

    /**
     * 通过一个字符串资源所在的资源包来确定软件包名称。
     */
    public static String resolve(Context context) {
        String packageName;
        try {
            packageName = context.getResources()
                    .getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException ignored) {
            // 资源不存在时使用 Context 的包名
            packageName = context.getPackageName();
        }
        return packageName;
    }
}
