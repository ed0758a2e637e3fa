/*
 * Checks that each cache key writes the expected bytes into a SHA-256 digest and that keys compare
 * and hash by value. Each key's digest is matched against the digest of the raw bytes it should
 * produce, which fixes each key's byte layout.
 */
package app.cache.key;

import static org.junit.Assert.*;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import org.junit.Test;

public class CacheKeysTest {
    /**
     * Feeds the key's bytes into a fresh SHA-256 digest, so two keys match only if they write the
     * same bytes.
     */
    private static byte[] digest(Key key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(md);
        return md.digest();
    }

    private static byte[] digest(byte[] bytes) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(bytes);
    }

    @Test
    public void digests() throws Exception {
        // ObjectKey(12) writes the UTF-8 text "12", and CombinedKey(258, ObjectKey("v")) writes
        // 'v' and then 258 as four big-endian bytes, 0, 0, 1, 2 (1 × 256 + 2).
        assertArrayEquals(digest("12".getBytes("UTF-8")), digest(new ObjectKey(12)));
        assertArrayEquals(digest(new byte[]{'v', 0, 0, 1, 2}), digest(new CombinedKey(258, new ObjectKey("v"))));
        // EmptyKey.EMPTY writes no bytes at all.
        assertArrayEquals(digest(new byte[0]), digest(EmptyKey.EMPTY));
    }

    @Test
    public void equalityAndHash() {
        assertEquals(new ObjectKey("v"), new ObjectKey("v"));
        assertEquals("v".hashCode(), new ObjectKey("v").hashCode());
        assertNotEquals(new ObjectKey("v"), "v");
        CombinedKey k = new CombinedKey(32, new ObjectKey("v"));
        assertEquals(k, new CombinedKey(32, new ObjectKey("v")));
        assertEquals(k.hashCode(), new CombinedKey(32, new ObjectKey("v")).hashCode());
        assertNotEquals(k, new CombinedKey(0, new ObjectKey("v")));
        assertNotEquals(k, new CombinedKey(32, new ObjectKey("w")));
        assertNotEquals(k, new ObjectKey("v"));
        // The shared EMPTY instance is not equal to a newly built EmptyKey.
        assertNotEquals(EmptyKey.EMPTY, new EmptyKey());
        // A null object is refused when the key is built, not later.
        assertThrows(NullPointerException.class, () -> new ObjectKey(null));
    }
}
