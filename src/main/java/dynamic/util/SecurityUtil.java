package dynamic.util;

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

			KeyPair keyPair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
			PrivateKey privateKey = keyPair.getPrivate();
			cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.ENCRYPT_MODE, privateKey);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static String SHA1(String plaintext) throws Exception {
		byte[] digest = sha1.digest(plaintext.getBytes());
		return bytes2String(digest);
	}

	public static String RSA(String plaintext) throws Exception{
		byte[] digest = sha1.digest(plaintext.getBytes());
		byte[] cipherText = cipher.doFinal(digest);
		return bytes2String(cipherText);
	}

	private static String bytes2String(byte[] bytes) {
		StringBuilder string = new StringBuilder();
		for (byte b : bytes) {
			String hexString = Integer.toHexString(0x00FF & b);
			string.append(hexString.length() == 1 ? "0" + hexString : hexString);
		}
		return string.toString();
	}
}
