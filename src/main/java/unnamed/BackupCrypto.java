package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The passphrase encryption of a backup file. The file stays JSON: {format, salt, iv, data}, where
 * data is the backup text encrypted with AES-256-GCM under a key derived from the passphrase with
 * PBKDF2 (HMAC-SHA1, which every supported API level has) and a random salt; Base64 values.
 */
public final class BackupCrypto {
    public static final String FORMAT = "dorrorio-lite-backup-encrypted";
    private static final int ROUNDS = 50000;

    private BackupCrypto() {
    }

    public static String encrypt(String text, String passphrase) throws GeneralSecurityException, JSONException {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(passphrase, salt), new GCMParameterSpec(128, iv));
        byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return new JSONObject().put("format", FORMAT).put("salt", Base64.encodeToString(salt, Base64.NO_WRAP))
                .put("iv", Base64.encodeToString(iv, Base64.NO_WRAP)).put("data", Base64.encodeToString(data, Base64.NO_WRAP)).toString();
    }

    /** The backup text; a wrong passphrase fails the GCM tag check like a damaged file does. */
    public static String decrypt(String text, String passphrase) {
        try {
            JSONObject file = new JSONObject(text);
            byte[] salt = Base64.decode(file.getString("salt"), Base64.NO_WRAP);
            byte[] iv = Base64.decode(file.getString("iv"), Base64.NO_WRAP);
            byte[] data = Base64.decode(file.getString("data"), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(passphrase, salt), new GCMParameterSpec(128, iv));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | JSONException | IllegalArgumentException e) {
            throw new IllegalArgumentException("Wrong passphrase or damaged file", e);
        }
    }

    private static SecretKeySpec key(String passphrase, byte[] salt) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(passphrase.toCharArray(), salt, ROUNDS, 256);
        return new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), "AES");
    }
}
