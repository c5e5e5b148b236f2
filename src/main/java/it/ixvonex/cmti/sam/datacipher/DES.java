/*
 * DES file encryption and decryption through AES.doCrypto, where the key string's UTF-8 bytes are
 * handed on unchanged as the DES key.
 */
package it.ixvonex.cmti.sam.datacipher;

import java.io.File;
import javax.crypto.Cipher;

public class DES {

    public static void encrypt(String key, File inputFile, File outputFile) throws CryptoException {
        AES.doCrypto("DES", Cipher.ENCRYPT_MODE, key, inputFile, outputFile);
    }

    public static void decrypt(String key, File inputFile, File outputFile) throws CryptoException {
        AES.doCrypto("DES", Cipher.DECRYPT_MODE, key, inputFile, outputFile);
    }

}
