package cache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stand-in for the image cache's pooled SHA-256 digest. */
public class DigestHolder {
    public final MessageDigest digest;
    public DigestHolder() {
        try { digest = MessageDigest.getInstance("SHA-256"); } catch (NoSuchAlgorithmException e) { throw new RuntimeException(e); }
    }
}
