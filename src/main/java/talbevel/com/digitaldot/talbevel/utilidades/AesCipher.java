/*
 * Encrypts and decrypts strings with AES in CBC mode and wraps the outcome in an immutable holder
 * read through getData. encrypt draws a fresh IV, prepends it to the ciphertext and Base64-encodes
 * the whole. decrypt reverses that order, so it reads only what encrypt produced with the same key
 * string. Neither method throws: any failure yields a holder whose data is null.
 */
package talbevel.com.digitaldot.talbevel.utilidades;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cifrado de los valores que viajan al WebService: AES/CBC/PKCS5Padding con un IV
 * aleatorio de 16 bytes delante del texto cifrado, todo en Base64 (sin saltos de linea).
 * La clave son los 16 primeros bytes de R.string.secretKey.
 */
public class AesCipher {

    private static final String CIPHER_NAME = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final String data;

    private AesCipher(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    private static SecretKeySpec key(String secretKey) {
        // Arrays.copyOf cuts a longer key to 16 bytes and pads a shorter one with zero bytes, so
        // any string gives an AES-128 key.
        return new SecretKeySpec(Arrays.copyOf(secretKey.getBytes(UTF8), 16), "AES");
    }

    public static AesCipher encrypt(String secretKey, String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new random IV on each call makes equal texts encrypt differently; decrypt takes it
            // back from the first 16 decoded bytes.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(CIPHER_NAME);
            cipher.init(Cipher.ENCRYPT_MODE, key(secretKey), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(UTF8));
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return new AesCipher(Base64.encodeToString(out, Base64.NO_WRAP));
        } catch (Exception e) {
            return new AesCipher(null);
        }
    }

    public static AesCipher decrypt(String secretKey, String cipherText) {
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(CIPHER_NAME);
            cipher.init(Cipher.DECRYPT_MODE, key(secretKey), new IvParameterSpec(in, 0, IV_LENGTH));
            return new AesCipher(new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF8));
        } catch (Exception e) {
            // Bad Base64, an input shorter than the IV, a padding failure or a null argument all
            // end here as null data instead of an exception.
            return new AesCipher(null);
        }
    }
}
