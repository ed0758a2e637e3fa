/*
 * Glide cache key that pairs another key with an int, so one underlying key with different int
 * values gives separate cache entries; equality, hash and digest all use both fields.
 */
package app.cache.key;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class CombinedKey implements Key {
    public final int value;
    public final Key key;

    public CombinedKey(int value, Key key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // The wrapped key's bytes go first, then the int as four big-endian bytes (ByteBuffer's
        // default), e.g. 1 adds 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(value).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CombinedKey)) {
            return false;
        }

        CombinedKey key = (CombinedKey) obj;
        return value == key.value && this.key.equals(key.key);
    }

    @Override
    public final int hashCode() {
        return Util.hashCode(key, value);
    }
}
