/*
 * Glide key singleton that adds nothing to the disk digest; equality is identity, since equals is
 * not overridden.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptyKey implements Key {

    public static final EmptyKey EMPTY = new EmptyKey();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
