/*
 * Computes lowercase hex digests of a file's whole contents with the JDK's MessageDigest, offering
 * SHA-1, SHA-256, SHA-384 and SHA-512 through four static methods of the same shape. Each one
 * reads the file, digests it in a single call and passes the raw digest to arrayToString. A
 * missing algorithm or an unreadable file surfaces only as CryptoException, with the original
 * exception attached as its cause.
 */
package it.ixvonex.cmti.sam.datacipher;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hash {

    public static String SHA1(File inputFile ) throws CryptoException {

        try {

            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");

            // The whole file is loaded into one array, so memory use grows with file size; an
            // empty file still yields the digest of zero bytes.
            byte[] inputBytes = Files.readAllBytes(inputFile.toPath());
            byte[] array = sha1.digest(inputBytes);

            return arrayToString(array);

        } catch (NoSuchAlgorithmException | IOException ex) {
            throw new CryptoException("Error in hashing file", ex);
        }

    }

    public static String SHA256(File inputFile ) throws CryptoException {

        try {

            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");

            byte[] inputBytes = Files.readAllBytes(inputFile.toPath());
            byte[] array = sha256.digest(inputBytes);

            return arrayToString(array);

        } catch (NoSuchAlgorithmException | IOException ex) {
            throw new CryptoException("Error in hashing file", ex);
        }

    }

    public static String SHA384(File inputFile ) throws CryptoException {

        try {

            MessageDigest sha384 = MessageDigest.getInstance("SHA-384");

            byte[] inputBytes = Files.readAllBytes(inputFile.toPath());
            byte[] array = sha384.digest(inputBytes);

            return arrayToString(array);

        } catch (NoSuchAlgorithmException | IOException ex) {
            throw new CryptoException("Error in hashing file", ex);
        }

    }

    public static String SHA512(File inputFile ) throws CryptoException {

        try {

            MessageDigest sha512 = MessageDigest.getInstance("SHA-512");

            byte[] inputBytes = Files.readAllBytes(inputFile.toPath());
            byte[] array = sha512.digest(inputBytes);

            return arrayToString(array);

        } catch (NoSuchAlgorithmException | IOException ex) {
            throw new CryptoException("Error in hashing file", ex);
        }

    }

    /**
     * Turns each byte into exactly two hex characters, so the result has 40, 64, 96 or 128
     * characters for the four algorithms.
     */
    private static String arrayToString(byte[] array) {

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            // Adding 0x100 forces a three-digit hex string so that substring(1,3) keeps a leading
            // zero: byte 0x0A becomes 266, then "10a", then "0a"; byte -1 masks to 255, then
            // "1ff", then "ff".
            sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
        }
        return sb.toString();

    }

}
