/*
 * Produces hex strings from SHA-1 digests, either plain or encrypted with an RSA private key that
 * is loaded from disk, or generated and saved on first use. Setup runs once in the static block;
 * if it throws, the exception is printed and any fields it had not yet set stay null.
 */
package dynamic.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;

import javax.crypto.Cipher;

public class SecurityUtil {
	private static MessageDigest sha1;
	private static Cipher cipher;

	static {
		try {
			sha1 = MessageDigest.getInstance("SHA1");

			// The private key is kept in key/PrivateKey.ser under the working directory, beside
			// Encryptor's key, so that RSA gives the same results after a restart.
			File keyFile = new File("key/PrivateKey.ser");
			PrivateKey privateKey;
			if (keyFile.exists()) {
				ObjectInputStream ois = new ObjectInputStream(new FileInputStream(keyFile));
				privateKey = (PrivateKey) ois.readObject();
				ois.close();
			} else {
				KeyPair keyPair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
				privateKey = keyPair.getPrivate();
				keyFile.getParentFile().mkdirs();
				ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(keyFile));
				oos.writeObject(privateKey);
				oos.close();
			}
			cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.ENCRYPT_MODE, privateKey);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Both methods are synchronized because they share one MessageDigest and one Cipher, and
	 * neither may be used by two threads at once.
	 */
	public static synchronized String SHA1(String plaintext) throws Exception {
		// getBytes uses the platform default charset, so the digest of non-ASCII text depends on
		// it.
		byte[] digest = sha1.digest(plaintext.getBytes());
		return bytes2String(digest);
	}

	public static synchronized String RSA(String plaintext) throws Exception{
		byte[] digest = sha1.digest(plaintext.getBytes());
		byte[] cipherText = cipher.doFinal(digest);
		return bytes2String(cipherText);
	}

	private static String bytes2String(byte[] bytes) {
		StringBuilder string = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xFF maps a negative byte into 0..255, and a single digit gets a
			// leading zero: byte -1 gives ff and byte 10 gives 0a.
			String hexString = Integer.toHexString(0x00FF & b);
			string.append(hexString.length() == 1 ? "0" + hexString : hexString);
		}
		return string.toString();
	}
}
