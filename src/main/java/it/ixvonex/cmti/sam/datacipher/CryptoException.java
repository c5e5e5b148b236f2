/*
 * Checked exception that the cipher helpers throw, keeping the underlying security or I/O failure
 * as its cause.
 */
package it.ixvonex.cmti.sam.datacipher;

public class CryptoException extends Exception {

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }

}
