/*
 * Drives the real JavaFX interface in tests. The tests start the toolkit once and run all node
 * access on the FX thread through onFxThread. They load the FXML to get its fx:id namespace and
 * its controller. The tests check that the labels match the language file named in
 * options/options.xml, that picking a language relabels the interface and saves the choice, and
 * that the crypt button encrypts with the crypt tab's algorithm. File paths are relative to the
 * working directory.
 */
package it.ixvonex.cmti.sam.datacipher;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import it.ixvonex.cmti.sam.datacipher.lang.Language;
import it.ixvonex.cmti.sam.datacipher.options.Options;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.Tab;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

import javax.xml.bind.JAXB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DataCipherTest
{
    private static final Path OPTIONS = Paths.get("options", "options.xml");

    @BeforeAll
    public static void startPlatform() throws Exception
    {
        CountDownLatch started = new CountDownLatch(1);
        // Platform.startup may run only once per JVM, so it sits in BeforeAll, and the latch waits
        // until the toolkit is ready.
        Platform.startup(started::countDown);
        started.await();
    }

    /**
     * Runs the call on the FX application thread and blocks until it finishes, so any exception
     * comes back wrapped in an ExecutionException from get.
     */
    private static <T> T onFxThread(Callable<T> call) throws Exception
    {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        return task.get();
    }

    // Loads the interface as DataCipher.start does, and gives its fx:id namespace
    private static Map<String, Object> load() throws Exception
    {
        // The namespace maps each fx:id to its node, and the FXMLLoader also stores the controller
        // in it under the key "controller".
        return onFxThread(() -> {
            FXMLLoader loader = new FXMLLoader(DataCipher.class.getResource("DataCipherFXML.fxml"));
            loader.load();
            return loader.getNamespace();
        });
    }

    private static Language language(String name)
    {
        // Reads lang/<name>.xml, so language("it") reads lang/it.xml.
        return JAXB.unmarshal(new File("lang", name + ".xml"), Language.class);
    }

    @Test
    public void startTakesTheTextsOfTheLanguageInOptions() throws Exception
    {
        Language lang = language(JAXB.unmarshal(OPTIONS.toFile(), Options.class).getLanguage());
        Map<String, Object> ui = load();

        // A visible message pane would mean that the options file or the language file could not
        // be read.
        assertFalse(((AnchorPane)ui.get("anc_message")).isVisible(), "a message about options or language file");
        assertEquals(lang.getTab_helpTitle(), ((Tab)ui.get("tab_helpTitle")).getText());
        assertEquals(lang.getLbl_fileToBeEncrypted(), ((Labeled)ui.get("lbl_fileToBeEncrypted")).getText());
        assertEquals(lang.getBt_hash(), ((Labeled)ui.get("bt_hash")).getText());
    }

    @Test
    public void pickingALanguageTranslatesAndSavesIt() throws Exception
    {
        // Picking a language rewrites options.xml, so the original bytes are kept here and written
        // back in finally, even when an assertion fails.
        byte[] saved = Files.readAllBytes(OPTIONS);
        try
        {
            Map<String, Object> ui = load();
            // The raw ChoiceBox cast allows select with a plain string, here the language name
            // "it".
            onFxThread(() -> {
                ((ChoiceBox)ui.get("ch_language")).getSelectionModel().select("it");
                return null;
            });

            assertEquals(language("it").getLbl_language(), ((Labeled)ui.get("lbl_language")).getText());
            assertEquals("it", JAXB.unmarshal(OPTIONS.toFile(), Options.class).getLanguage());
        }
        finally
        {
            Files.write(OPTIONS, saved);
        }
    }

    @Test
    public void encryptionUsesTheAlgorithmShownOnTheCryptTab(@TempDir Path dir) throws Exception
    {
        Path clear = Files.write(dir.resolve("clear.txt"), "DataCipher: the text to encrypt.".getBytes());
        Map<String, Object> ui = load();

        // What the file chooser sets when clear.txt is picked
        Object controller = ui.get("controller");
        // Private controller fields are set by reflection to the source path, the destination
        // folder and the file name that picking clear.txt in the chooser would give.
        for(String[] field : new String[][] {{"encPathFile", clear.toString()}, 
                {"encDestinationFolder", dir.toString()}, {"encDestinationFileName", "clear.txt.sam"}})
        {
            java.lang.reflect.Field f = controller.getClass().getDeclaredField(field[0]);
            f.setAccessible(true);
            f.set(controller, field[1]);
        }

        // The decrypt tab is set to Blowfish so that the result shows the crypt button uses the
        // crypt tab's AES choice, and the button receives a synthetic primary click with a count
        // of 1.
        onFxThread(() -> {
            ((ChoiceBox)ui.get("ch_cryptEncryptAlg")).getSelectionModel().select("AES");
            ((ChoiceBox)ui.get("ch_keyLength")).getSelectionModel().select("128 bit");
            ((TextField)ui.get("txt_key")).setText("abcdefgh12345678");
            ((ChoiceBox)ui.get("ch_decryptEncryptAlg")).getSelectionModel().select("Blowfish");
            ((Button)ui.get("bt_crypt")).fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 
                    MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, false, false, false, null));
            return null;
        });

        String message = "";
        // Polls the message label up to 100 times at 100 ms, about 10 seconds, stopping on a
        // success text ending in "done!" or an error text starting with "There was".
        for(int i = 0; i < 100 && message.endsWith("done!") == false && message.startsWith("There was") == false; i++)
        {
            Thread.sleep(100);
            message = onFxThread(() -> ((Labeled)ui.get("lb_message")).getText());
        }
        assertEquals("Encryption done!", message);

        // Decrypting with AES and the same 16 character key proves that the file was written with
        // AES at 128 bits.
        AES.decrypt("abcdefgh12345678", dir.resolve("clear.txt.sam").toFile(), dir.resolve("back.txt").toFile());
        assertArrayEquals(Files.readAllBytes(clear), Files.readAllBytes(dir.resolve("back.txt")));
    }
}
