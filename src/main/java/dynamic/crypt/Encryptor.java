package dynamic.crypt;

import dynamic.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.Test;


/**
 * Holds one cipher per direction. Both are set only by loadKey, so encrypt and decrypt need
 * loadKey to run first.
 */
public class Encryptor {
    // Cipher who user for the encrypt and decrypt
    private Cipher dCipher;
    private Cipher eCipher;

    private Base64.Encoder encoder = Base64.getEncoder();
    private Base64.Decoder decoder = Base64.getDecoder();

    /**
     * Load key
     * @throws Exception
     */
    public void loadKey() throws Exception {
        // Get the input stream
        InputStream is = new FileInputStream("key/SecretKey.ser");
        // Read object from the file
        ObjectInputStream ois = new ObjectInputStream(is);
        // Read the secret key from the file
        SecretKey key = (SecretKey) ois.readObject();
        ois.close();

        // Create the cipher
        dCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // Two instances keep each direction in its own mode. A single instance would have to be
        // re-initialised before every switch between encrypt and decrypt.
        eCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // Initialize the cipher with the secret key
        dCipher.init(Cipher.DECRYPT_MODE, key);
        eCipher.init(Cipher.ENCRYPT_MODE, key);
    }

    public String encrypt(String msg) throws Exception {
        // Return null if msg is null or "" or "[space]".
        if(StringUtil.isNull(msg)) {
            return null;
        }
        // Text becomes UTF-8 bytes before encryption, and the cipher bytes become Base64 so the
        // result fits in a String. decrypt undoes these steps in reverse order.
        return encoder.encodeToString(eCipher.doFinal(msg.getBytes("UTF8")));
    }

    public String decrypt(String msg) throws Exception {
        // Return null if msg is null or "" or "[space]".
        if(StringUtil.isNull(msg)) {
            return null;
        }
        return new String(dCipher.doFinal(decoder.decode(msg)), "UTF8");
    }

    /**
     * Make secret key and save the key to file
     * @throws Exception
     */
    @Test
    public void generateKey() throws Exception {
        // Generate the key
        SecretKey key = KeyGenerator.getInstance("DES").generateKey();

        // Write key to file
        new File("key").mkdirs();
        // Writes a serialised key at the path loadKey reads, replacing any key already there. Text
        // encrypted under the old key cannot be decrypted afterwards.
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream("key/SecretKey.ser"));
        oos.writeObject(key);
        oos.close();
    }

    @Test
    public void testCrypt() throws Exception {
        this.loadKey();

        String msg = "aaaaaaaaaaaaaaaaaaaaaaaa";
        String encryptedMsg = encrypt(msg);
        System.out.println(encryptedMsg);
        msg = decrypt(encryptedMsg);
        System.out.println(msg);
    }
}
