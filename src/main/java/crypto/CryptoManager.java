package crypto;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA encryption of request parameters with the backend's public key. */
public final class CryptoManager {
    private CryptoManager() {
    }

    /** The key from its Base64 X.509 form. */
    public static PublicKey getPublicKey(String base64) throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
    }

    /** RSA/ECB/PKCS1Padding; the plain text must fit one block (245 bytes for a 2048-bit key). */
    public static byte[] encrypt(byte[] bytes, PublicKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(bytes);
    }
}
