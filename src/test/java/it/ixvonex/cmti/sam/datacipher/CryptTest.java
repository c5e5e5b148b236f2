/*
 * Round-trip tests for the Blowfish, DES and AES file ciphers in a temporary folder. Each test
 * encrypts a clear file, checks that the output differs, decrypts it back to identical bytes, and
 * expects a CryptoException when decrypting with a different key. A separate test checks that AES
 * rejects a key of the wrong length.
 */
package it.ixvonex.cmti.sam.datacipher;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CryptTest
{
    /**
     * The content is longer than one block, with 8 bytes for DES and Blowfish and 16 for AES, so
     * more than one block and the padding are exercised.
     */
    private static final byte[] CONTENT = "DataCipher: some text to encrypt, longer than one block.".getBytes();

    /**
     * A functional type of its own lets the encrypt and decrypt method references, which throw the
     * checked CryptoException, be passed as arguments.
     */
    interface Crypt
    {
        void run(String key, File inputFile, File outputFile) throws CryptoException;
    }

    @TempDir
    Path dir;

    // Encrypts to <name>.sam and decrypts it back, as the Crypt and Decrypt tabs do
    private void assertRoundTrip(Crypt encrypt, Crypt decrypt, String key, String otherKey) throws Exception
    {
        File clear = dir.resolve("clear.txt").toFile();
        File sam = dir.resolve("clear.txt.sam").toFile();
        File decrypted = dir.resolve("decrypted.txt").toFile();
        Files.write(clear.toPath(), CONTENT);

        encrypt.run(key, clear, sam);
        assertFalse(Arrays.equals(CONTENT, Files.readAllBytes(sam.toPath())));

        decrypt.run(key, sam, decrypted);
        assertArrayEquals(CONTENT, Files.readAllBytes(decrypted.toPath()));

        // A wrong key is expected to fail as a GeneralSecurityException, typically when the
        // padding check fails, which doCrypto wraps.
        assertThrows(CryptoException.class, () -> decrypt.run(otherKey, sam, decrypted));
    }

    @Test
    public void blowfishRoundTripAndWrongKey() throws Exception
    {
        assertRoundTrip(Blowfish::encrypt, Blowfish::decrypt, "abcdefgh12345678", "abcdefgh12345679");
    }

    @Test
    public void desRoundTripAndWrongKey() throws Exception
    {
        // The other key changes the first byte from 'a' to 'z', which alters more than the low bit
        // of that byte, the bit DES ignores as parity.
        assertRoundTrip(DES::encrypt, DES::decrypt, "abcdefgh", "zbcdefgh");
    }

    @Test
    public void aes256RoundTripAndWrongKey() throws Exception
    {
        // The controller offers the 256 bit key only when isJceInstalled() says so: Java 17 allows it
        assertTrue(AES.isJceInstalled());
        assertRoundTrip(AES::encrypt, AES::decrypt, "abcdefgh12345678abcdefgh12345678", "abcdefgh12345678abcdefgh1234567z");
    }

    @Test
    public void aesRefusesA64BitKey() throws Exception
    {
        File clear = dir.resolve("clear.txt").toFile();
        Files.write(clear.toPath(), CONTENT);

        // The 8 characters give 8 bytes, which is not 16, 24 or 32, so cipher init fails and
        // doCrypto throws CryptoException.
        assertThrows(CryptoException.class, () -> AES.encrypt("abcdefgh", clear, dir.resolve("clear.txt.sam").toFile()));
    }
}
