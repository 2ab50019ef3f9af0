package keys;

import java.security.MessageDigest;

/** Stand-in for the image cache's key: feeds its identity into a digest. */
public interface CacheKey {
    void updateDigest(MessageDigest digest);
}
