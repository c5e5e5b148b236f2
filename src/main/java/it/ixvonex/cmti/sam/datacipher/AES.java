/*
 * Encrypts or decrypts a whole file with a symmetric cipher chosen by name. The encrypt and
 * decrypt methods here, and those of Blowfish and DES, all call doCrypto. doCrypto reads the input
 * fully, runs a single doFinal and writes the result, turning any security or I/O failure into a
 * CryptoException.
 */
package it.ixvonex.cmti.sam.datacipher;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES {

    public static void encrypt(String key, File inputFile, File outputFile) throws CryptoException {
        doCrypto("AES", Cipher.ENCRYPT_MODE, key, inputFile, outputFile);
    }

    public static void decrypt(String key, File inputFile, File outputFile) throws CryptoException {
        doCrypto("AES", Cipher.DECRYPT_MODE, key, inputFile, outputFile);
    }

    public static boolean isJceInstalled() {

        try {
            // An unlimited policy reports Integer.MAX_VALUE, so any limit above 128 bits is taken
            // to allow longer AES keys.
            return Cipher.getMaxAllowedKeyLength("AES") > 128;
        } catch (NoSuchAlgorithmException ex) {
            return false;
        }

    }

    // Shared by AES, DES and Blowfish: the typed key is the raw key of the algorithm
    static void doCrypto(String algorithm, int cipherMode, String key, File inputFile, File outputFile) throws CryptoException {

        try {

            // The key is the string's UTF-8 bytes, so a 16, 24 or 32 character ASCII key gives AES
            // 128, 192 or 256 bits, and an 8 character key makes init throw.
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm);
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(cipherMode, secretKey);

            byte[] inputBytes = Files.readAllBytes(inputFile.toPath());
            byte[] outputBytes = cipher.doFinal(inputBytes);

            Files.write(outputFile.toPath(), outputBytes);

        } catch (GeneralSecurityException | IOException ex) {
            throw new CryptoException("Error encrypting/decrypting file", ex);
        }

    }

}
