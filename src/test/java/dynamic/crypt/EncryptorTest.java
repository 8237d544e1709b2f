/*
 * Generates a key, loads it, encrypts a text and decrypts it back to the same text, and expects
 * empty input to encrypt to null.
 */
package dynamic.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class EncryptorTest {

	@Test
	public void decryptGivesBackTheTextEncryptedWithAGeneratedKey() throws Exception {
		Encryptor encryptor = new Encryptor();
		encryptor.generateKey();
		encryptor.loadKey();

		String encrypted = encryptor.encrypt("inventory 2020");
		assertNotEquals("inventory 2020", encrypted);
		assertEquals("inventory 2020", encryptor.decrypt(encrypted));
		assertNull(encryptor.encrypt(""));
	}
}
