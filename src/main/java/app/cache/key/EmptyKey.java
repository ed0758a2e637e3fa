package app.cache.key;

import cache.CacheKey;

import java.security.MessageDigest;

public final class EmptyKey implements CacheKey {

    /**
     * Shared instance that adds no bytes to a digest. Equality is identity.
     */
    public static final EmptyKey EMPTY = new EmptyKey();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {

    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
