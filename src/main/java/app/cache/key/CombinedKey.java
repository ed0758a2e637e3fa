package app.cache.key;

import util.HashUtil;

import cache.CacheKey;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Wraps another key with an int. Both parts feed equals, hashCode and the digest.
 */
public final class CombinedKey implements CacheKey {
    public final int value;
    public final CacheKey key;

    public CombinedKey(int value, CacheKey key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        key.updateDigest(messageDigest);
        // The int follows the inner key's bytes as 4 big-endian bytes, so 1 becomes 00 00 00 01.
        // Changing this order changes every digest.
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
        return HashUtil.combine(key, value);
    }
}
