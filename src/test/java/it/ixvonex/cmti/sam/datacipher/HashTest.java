/*
 * Tests the Hash helpers on a file holding "abc", expecting lowercase hexadecimal digests, and
 * checks that a missing file surfaces as a CryptoException.
 */
package it.ixvonex.cmti.sam.datacipher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class HashTest
{
    @TempDir
    Path dir;

    @Test
    public void publishedDigestsOfAbc() throws Exception
    {
        File abc = Files.writeString(dir.resolve("abc.txt"), "abc").toFile();

        // The digest lengths are 40, 64, 96 and 128 hex characters, two per byte for the 160, 256,
        // 384 and 512 bit outputs.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Hash.SHA1(abc));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", Hash.SHA256(abc));
        assertEquals("cb00753f45a35e8bb5a03d699ac65007272c32ab0eded1631a8b605a43ff5bed8086072ba1e7cc2358baeca134c825a7", Hash.SHA384(abc));
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", Hash.SHA512(abc));
    }

    @Test
    public void missingFileEndsInCryptoException()
    {
        // Reading a file that does not exist has to end in a CryptoException, not in a raw
        // IOException.
        assertThrows(CryptoException.class, () -> Hash.SHA256(dir.resolve("missing.txt").toFile()));
    }
}
