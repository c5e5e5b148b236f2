/*
 * JavaFX controller for a window that encrypts, decrypts and hashes files the user picks, and
 * stores its interface language in an XML options file. At startup, initialize lists the language
 * files, loads the options through JAXB and translates the labels. It then fills the choice boxes
 * and adds listeners that copy each selection into string fields such as the chosen algorithms and
 * the key. The file and folder pickers write source paths, destination folders and destination
 * names into more fields. The encrypt, decrypt and hash actions check those fields and then run a
 * background Task that reads them. All three actions share one worker field, so starting one
 * cancels whatever task is still stored there, and each status report sets the message label and
 * then calls showHideMessage to colour and show the message pane.
 */
package it.ixvonex.cmti.sam.datacipher;

import it.ixvonex.cmti.sam.datacipher.lang.Language;
import it.ixvonex.cmti.sam.datacipher.options.Options;

import java.awt.HeadlessException;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.web.WebView;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class DataCipherFXMLController implements Initializable
{
    // Constants
    private final String RED = "#F77";
    /**
     * Together with RED above, these are the CSS colours that showHideMessage uses for the names
     * "RED" and "GREEN"; RED also tints the key field while the key is too short.
     */
    private final String GREEN = "#9BC89B";
    
    // Settings
    private String OPT_FILE_PATH;
    
    // Variables
    private Options options;
    /**
     * Two-letter language code that names the file translateInterface loads, e.g. "it" selects
     * lang/it.xml.
     */
    private String selectedLanguage;
    /**
     * Both flags start true and are cleared by the loaders when a file is missing or cannot be
     * parsed; initialize reads them at its end to report a startup problem.
     */
    private boolean fileLanguageExist = true;
    private boolean fileOptionsExist = true;
    /**
     * Result of AES.isJceInstalled(), checked by the key length listener to allow or refuse the
     * 256 bit choice.
     */
    private boolean jceInstalled = false;
    /**
     * Working directory plus a trailing separator; it stays empty until initialize sets it, which
     * happens after the language and option files have been read.
     */
    private String appPath = "";
    private final String pathSep = File.separator;
    /**
     * Parent folder of the last file picked; both choosers open there, and fall back to appPath
     * while it is empty.
     */
    private String lastPathOpened = "";
    /**
     * Top-level media type of the file picked for encryption, e.g. "text" taken from "text/plain".
     */
    private String fileType = "";
    /**
     * Encryption inputs filled by chooseFile and chooseFolder and read by the encryption task; the
     * output file is encDestinationFolder + separator + encDestinationFileName.
     */
    private String encPathFile = "";
    private String encSourceFileName = "";
    private String encDestinationFileName = "";
    private String encDestinationFolder = "";
    /**
     * Decryption counterparts of the encryption path fields, filled the same way and read by the
     * decryption task.
     */
    private String decPathFile = "";
    private String decSourceFileName = "";
    private String decDestinationFileName = "";
    private String decDestinationFolder = "";
    /**
     * Algorithm names copied from the choice boxes by their listeners; an empty string means
     * nothing has been picked yet, and validation then fails.
     */
    private String algorithmChoosen = "";
    private String decAlgorithmChoosen = "";
    /**
     * Kept in step with txt_key by its text listener, while decryptionKey is copied from
     * txt_decKey only when decryption starts.
     */
    private String encryptionKey = "";
    private String decryptionKey = "";
    /**
     * hashPathFile is set by the hash file chooser and is what the hash task reads; callHash
     * itself only checks that the matching text field is not empty.
     */
    private String hashAlgorithmChoosen = "";
    private String hashPathFile = "";
    /**
     * Exact number of characters the encryption key must have, one character for each 8 bits of
     * the chosen key length: 8 for 64 bit, 16 for 128 bit, 32 for 256 bit.
     */
    private int keyMaxLenght = 8;
    /**
     * Language codes found in the lang folder, used as the items of ch_language.
     */
    private ObservableList<String> fileList;
    /**
     * The single background task for encryption, decryption or hashing; a new action cancels the
     * previous task before it replaces it.
     */
    private Task worker;
    
    // UI
    @FXML
    private Tab tab_cryptTitle, tab_decryptTitle, tab_hashTitle, 
                tab_optionsTitle, tab_helpTitle;
    @FXML
    private WebView web_help;
    @FXML
    private AnchorPane anc_message;
    @FXML
    private Label lbl_fileToBeEncrypted, lbl_encryptionAlgortihm, lbl_encryptionKey, 
                lbl_saveEncryptedFileHere, lbl_fileToBeDecrypted, lbl_decryptionAlgorithm, 
                lbl_decryptionKey, lbl_saveDecryptedFileHere, lbl_fileToBeAshed, 
                lbl_hashAlgotirthm, lbl_hashCode, lbl_language, lb_message;
    @FXML
    private TextField txt_pathSource, txt_pathDestination, txt_key, 
            txt_decPathSource, txt_decKey, txt_decPathDestination, txt_hashPathSource, 
            txt_hashCode;
    @FXML
    private ChoiceBox ch_cryptEncryptAlg, ch_keyLength, ch_decryptEncryptAlg, 
            ch_hashAlg, ch_language;
    @FXML
    private Button bt_chooseFile, bt_crypt, bt_chooseFolder, 
            bt_decChooseFile, bt_decChooseFolder, bt_decrypt, 
            bt_hashChooseFile, bt_hash;
    
    /**
     * Events
     */
    @FXML
    private void chooseFile(Event ev)
    {
        // The event source must be a Button, because its id decides which picker branch
        // chooseFile(String) runs.
        String idButton = ((Button)ev.getSource()).getId();
        
        // Key events act only on ENTER or SPACE, so other keys pressed on a focused button do
        // nothing; any other event, such as a click, acts at once.
        if(KeyEvent.class.isInstance(ev))
        {
            KeyEvent keyEvent = (KeyEvent)ev;
            String evType = keyEvent.getCode().toString();

            if(evType.equalsIgnoreCase("ENTER") || evType.equalsIgnoreCase("SPACE"))
                chooseFile(idButton);
        }
        else
            chooseFile(idButton);
    }
    
    @FXML
    private void chooseFolder(Event ev)
    {
        // Same dispatch as for files: the button id tells chooseFolder(String) whether the
        // encryption or the decryption destination is being set.
        String idButton = ((Button)ev.getSource()).getId();
        
        if(KeyEvent.class.isInstance(ev))
        {
            KeyEvent keyEvent = (KeyEvent)ev;
            String evType = keyEvent.getCode().toString();

            if(evType.equalsIgnoreCase("ENTER") || evType.equalsIgnoreCase("SPACE"))
                chooseFolder(idButton);
        }
        else
            chooseFolder(idButton);
    }
    
    @FXML
    private void encrypt(Event ev)
    {
        // Same ENTER or SPACE filter as the choosers; validation and starting the task happen in
        // callEncryptor.
        if(KeyEvent.class.isInstance(ev))
        {
            KeyEvent keyEvent = (KeyEvent)ev;
            String evType = keyEvent.getCode().toString();

            if(evType.equalsIgnoreCase("ENTER") || evType.equalsIgnoreCase("SPACE"))
                callEncryptor();
        }
        else
            callEncryptor();
    }
    
    @FXML
    private void decrypt(Event ev)
    {
        // Key filter as above; callDecryptor validates the input and starts the task.
        if(KeyEvent.class.isInstance(ev))
        {
            KeyEvent keyEvent = (KeyEvent)ev;
            String evType = keyEvent.getCode().toString();

            if(evType.equalsIgnoreCase("ENTER") || evType.equalsIgnoreCase("SPACE"))
                callDecryptor();
        }
        else
            callDecryptor();
    }
    
    @FXML
    private void hash(Event ev)
    {
        // Key filter as above; callHash checks its inputs before it starts hashing.
        if(KeyEvent.class.isInstance(ev))
        {
            KeyEvent keyEvent = (KeyEvent)ev;
            String evType = keyEvent.getCode().toString();

            if(evType.equalsIgnoreCase("ENTER") || evType.equalsIgnoreCase("SPACE"))
                callHash();
        }
        else
          callHash();  
    }
    
    @Override
    public void initialize(URL url, ResourceBundle rb) 
    {
        // The list must exist before readLanguageFiles adds codes to it.
        fileList = FXCollections.observableArrayList();
        
        // Order matters: readOptions sets selectedLanguage, which translateInterface needs to find
        // its file. All three run while appPath is still empty, so their paths resolve against the
        // working directory.
        readLanguageFiles();
        readOptions();
        translateInterface();
        
        // new File("") resolves to the working directory, so a working directory of /opt/app gives
        // "/opt/app/" once the separator is added.
        appPath = new File("").getAbsolutePath() + pathSep;
        // Assigned only after readOptions has run; writeOptions is the only reader of this path,
        // so it works once initialize has passed this point.
        OPT_FILE_PATH = appPath + "options" + pathSep + "options.xml";
        
        anc_message.setVisible(false);
        // The listeners below switch on the index of each item, so reordering these lists changes
        // which algorithm or key length an index means.
        ch_cryptEncryptAlg.setItems(FXCollections.observableArrayList("Blowfish", "DES", "AES"));
        ch_decryptEncryptAlg.setItems(FXCollections.observableArrayList("Blowfish", "DES", "AES"));
        ch_hashAlg.setItems(FXCollections.observableArrayList("SHA-1", "SHA-256", "SHA-384", "SHA-512"));
        ch_keyLength.setItems(FXCollections.observableArrayList("64 bit", "128 bit", "256 bit"));

        bt_chooseFile.setCursor(Cursor.HAND);
        bt_chooseFolder.setCursor(Cursor.HAND);
        bt_crypt.setCursor(Cursor.HAND);
        bt_decChooseFile.setCursor(Cursor.HAND);
        bt_decChooseFolder.setCursor(Cursor.HAND);
        bt_decrypt.setCursor(Cursor.HAND);
        bt_hashChooseFile.setCursor(Cursor.HAND);
        bt_hash.setCursor(Cursor.HAND);
        
        lb_message.setCursor(Cursor.HAND);
        lb_message.setTooltip(new Tooltip("Click to close this message"));
        
        // Checked once here; later key length changes rely on this stored value.
        jceInstalled = AES.isJceInstalled();
        
        // HELP
        URL urlHelp = getClass().getResource("help/help.html");
        // getResource returns null when the page is not packaged in a help folder beside this
        // class, so the page must be shipped with it.
        web_help.getEngine().load(urlHelp.toExternalForm());
        
        // Events
        lb_message.addEventHandler(MouseEvent.MOUSE_CLICKED, new EventHandler<MouseEvent>(){
        
            @Override
            public void handle(MouseEvent me){
               // A click on the message hides it; a colour is passed only because showHideMessage
               // always restyles the label.
               showHideMessage("RED", "HAND", false);
            }
        });
        
        // Maps the selected index to the algorithm name that validation and the encryption task
        // read.
        ch_cryptEncryptAlg.getSelectionModel().selectedIndexProperty().addListener(
            new ChangeListener<Number>() {
                public void changed(ObservableValue ov,
                    Number value, Number newValue) {
                   switch(newValue.intValue())
                    {
                        case 0:
                            // Blowfish
                            algorithmChoosen = "Blowfish";
                            ch_keyLength.setDisable(false);
                            break;
                        case 1:
                            // DES
                            algorithmChoosen = "DES";
                            // DES forces the 64 bit choice (8 key characters) and locks the key
                            // length box. Selecting index 0 fires the key length listener only
                            // when another index was selected before, and that listener then
                            // clears the key.
                            ch_keyLength.setDisable(true);
                            ch_keyLength.getSelectionModel().select(0);
                            break;
                        case 2:
                            // AES
                            algorithmChoosen = "AES";
                            ch_keyLength.setDisable(false);
                            break;
                    }
                }    
        });
        
        // Decryption has no key length box, so this listener only records the name.
        ch_decryptEncryptAlg.getSelectionModel().selectedIndexProperty().addListener(
            new ChangeListener<Number>() {
                public void changed(ObservableValue ov,
                    Number value, Number newValue) {
                    switch(newValue.intValue())
                    {
                        case 0:
                            // Blowfish
                            decAlgorithmChoosen = "Blowfish";
                            break;
                        case 1:
                            // DES
                            decAlgorithmChoosen = "DES";
                            break;
                        case 2:
                            // AES
                            decAlgorithmChoosen = "AES";
                            break;
                    }
                }    
        });
        
        ch_hashAlg.getSelectionModel().selectedIndexProperty().addListener(
            new ChangeListener<Number>() {
                public void changed(ObservableValue ov,
                    Number value, Number newValue) {
                    // Indices 0 to 3 follow the order of the hash items set above; the hash task
                    // switches on the same strings.
                    switch(newValue.intValue())
                    {
                        case 0:
                            // SHA-1
                            hashAlgorithmChoosen = "SHA-1";
                            break;
                        case 1:
                            // SHA-256
                            hashAlgorithmChoosen = "SHA-256";
                            break;
                        case 2:
                            // SHA-384
                            hashAlgorithmChoosen = "SHA-384";
                            break;
                        case 3:
                            // SHA-512
                            hashAlgorithmChoosen = "SHA-512";
                            break;
                    }
                }    
        });
        
        ch_language.getSelectionModel().selectedIndexProperty().addListener(
            new ChangeListener<Number>() {
                public void changed(ObservableValue ov,
                    Number value, Number newValue) {
                   // The items are the codes from readLanguageFiles, so the selection is a code
                   // such as "en".
                   selectedLanguage = ch_language.getItems().get(newValue.intValue()).toString();

                   // options is null only when reading options.xml threw a JAXBException, and in
                   // that case the choice cannot be saved.
                   if(options != null)
                   {
                       options.setLanguage(selectedLanguage);
                       translateInterface();
                       // Saved at once so that the next start reads the new language from
                       // options.xml.
                       writeOptions();
                   }
                   else
                   {
                       lb_message.setText("It seems that there's an error in \"options\" folder. Does the folder exist?");
                       showHideMessage("RED", "HAND", true);
                   }
                }    
        });
        
        txt_key.textProperty().addListener(new ChangeListener<String>() 
        { 
            @Override 
            public void changed(ObservableValue<? extends String> ov, String oldValue, String newValue) 
            { 
               // Normalizes the key on each edit. setText inside this listener fires it again with
               // text that is already clean, so the nested pass changes nothing further.
               String text = txt_key.getText();

               // Check whether contains white spaces
               text = text.replaceAll(" ", "");

               // Assign striped text
               txt_key.setText(text);
               
               // Check key length (ChoicheBox dependent)
               if(txt_key.getLength() >= keyMaxLenght)
               {
                   // Extra characters are cut off. With keyMaxLenght 8, typing "abc def gh12"
                   // first loses its spaces ("abcdefgh12", 10 characters) and is then cut to
                   // "abcdefgh", which turns the field white.
                   text = txt_key.getText().substring(0, keyMaxLenght);
                   txt_key.setText(text);
                   
                   txt_key.setStyle("-fx-control-inner-background: #FFF");
               }
               else
                   txt_key.setStyle("-fx-control-inner-background: " + RED);
               
               // Read from the field again because the text may have been cut above. A shorter
               // key, e.g. 5 of 8 characters, stays red, and validation later demands exactly
               // keyMaxLenght.
               encryptionKey = txt_key.getText();
            } 
        });
        
        ch_keyLength.getSelectionModel().selectedIndexProperty().addListener(new ChangeListener<Number>(){
            
            public void changed(ObservableValue ov,
                    Number value, Number newValue) {

                // Any change of length clears the key, since a key typed for one length would not
                // match the new limit.
                txt_key.setText("");
                txt_key.setEditable(true);
                
                switch(newValue.intValue())
                {
                    case 0: // 64
                        keyMaxLenght = 8;
                        break;
                    case 1: // 128
                        keyMaxLenght = 16;
                        break;
                    case 2: // 256
                        // Without JCE the 256 bit choice is refused and the box falls back to 128
                        // bit. That reselection fires this listener again, which sets 16 and
                        // clears the key.
                        if(jceInstalled)
                            keyMaxLenght = 32;
                        else
                        {
                            lb_message.setText("It seems that you are not installed JCE, so you can't use a 256 bit key. Read HELP for more...");
                            showHideMessage("RED", "HAND", true);
                            
                            ch_keyLength.getSelectionModel().select(1);
                        }
                
                        break;
                }
            }
        });
        
        // Report problems with options and language files
        if(fileOptionsExist == false)
        {
            // Only one startup warning appears: the options problem comes first, and the language
            // warning shows only when the options file was fine.
            lb_message.setText("There was a problem with options file! It'll be ignored...");
            showHideMessage("RED", "HAND", true);
        }
        
        if(fileLanguageExist == false && fileOptionsExist == true)
        {
            lb_message.setText("There was a problem with language file! It'll be ignored...");
            showHideMessage("RED", "HAND", true);
        }
    }

    /**
     * It populates interface with .xml files found in "lang" folder
     */
    private void readLanguageFiles()
    {
        // appPath is still empty here, so this is the relative path "lang" plus a separator.
        File langDir = new File(appPath + "lang" + pathSep);
        
        if(langDir.exists())
        {
            File[] list = langDir.listFiles();
            
            // A name counts when its characters 3 to 5 read "xml", and its first two characters
            // become the code, e.g. "en.xml" adds "en"; this fits names made of a two-letter code
            // and the extension.
            for(File langFile : list)
                if(langFile.getName().substring(3, 6).equalsIgnoreCase("xml"))
                    fileList.add(langFile.getName().substring(0, 2));
            
            // The items are set before initialize adds the language listener, so this does not
            // trigger it, and nothing is selected at startup.
            ch_language.setItems(fileList);
        }
        else
            fileLanguageExist = false;
    }
    
    private void readOptions()
    {
        try
        {
            JAXBContext context = JAXBContext.newInstance(Options.class);
            Unmarshaller un = context.createUnmarshaller();
            File optionsFile = new File(appPath + "options" + pathSep + "options.xml");
            
            if(optionsFile.exists() == false)
            {
                // When the file is missing, a default Options with language "en" is used, so a
                // later language change can still be saved; startup then reports the missing file.
                options = new Options();
                options.setLanguage("en");

                fileOptionsExist = false;
            }
            else
            {
                // The stored language drives translateInterface, and the ch_language listener
                // overwrites it later.
                options = (Options)un.unmarshal(optionsFile);
                selectedLanguage = options.getLanguage();
            }
        }
        catch(JAXBException e)
        { 
            // On a parse failure options stays null, which the language listener checks before it
            // saves.
            System.out.println("selectedLanguage: " + selectedLanguage);
            fileOptionsExist = false;
        } // if exception occurs
    }
    
    /**
     * It translates entire interface
     */
    private void translateInterface()
    {
        // Read Language xml file
        try
        {
            JAXBContext context = JAXBContext.newInstance(Language.class);
            Unmarshaller un = context.createUnmarshaller();
            // The file name comes from selectedLanguage, e.g. "it" gives lang/it.xml.
            File languageFile = new File(appPath + "lang" + pathSep + selectedLanguage + ".xml");
            
            if(languageFile.exists() == false)
            {
                // A missing file leaves the FXML texts as they are; initialize reports it only
                // when this runs during startup.
                fileLanguageExist = false;
            
                languageFile = null;
                un = null;
                context = null;
            }
            else
            {
                Language lang = (Language)un.unmarshal(languageFile);
                
                // UI
                tab_cryptTitle.setText(lang.getTab_cryptTitle());
                tab_decryptTitle.setText(lang.getTab_decryptTitle());
                tab_hashTitle.setText(lang.getTab_hashTitle());
                tab_optionsTitle.setText(lang.getTab_optionsTitle());
                tab_helpTitle.setText(lang.getTab_helpTitle());
                lbl_fileToBeEncrypted.setText(lang.getLbl_fileToBeEncrypted());
                txt_pathSource.setPromptText(lang.getTxt_pathSource());
                lbl_encryptionAlgortihm.setText(lang.getLbl_encryptionAlgortihm());
                lbl_encryptionKey.setText(lang.getLbl_encryptionKey());
                txt_key.setPromptText(lang.getTxt_key());
                lbl_saveEncryptedFileHere.setText(lang.getLbl_saveEncryptedFileHere());
                txt_pathDestination.setPromptText(lang.getTxt_pathDestination());
                bt_crypt.setText(lang.getBt_crypt());
                lbl_fileToBeDecrypted.setText(lang.getLbl_fileToBeDecrypted());
                txt_decPathSource.setPromptText(lang.getTxt_decPathSource());
                // A language file therefore needs only one entry for the algorithm label on both
                // tabs.
                lbl_decryptionAlgorithm.setText(lang.getLbl_encryptionAlgortihm()); // the same String
                lbl_decryptionKey.setText(lang.getLbl_decryptionKey());
                txt_decKey.setPromptText(lang.getTxt_decKey());
                lbl_saveDecryptedFileHere.setText(lang.getLbl_saveDecryptedFileHere());
                bt_decrypt.setText(lang.getBt_decrypt());
                lbl_fileToBeAshed.setText(lang.getLbl_fileToBeAshed());
                txt_hashPathSource.setPromptText(lang.getTxt_hashPathSource());
                lbl_hashAlgotirthm.setText(lang.getLbl_hashAlgotirthm());
                lbl_hashCode.setText(lang.getLbl_hashCode());
                bt_hash.setText(lang.getBt_hash());
                lbl_language.setText(lang.getLbl_language());
            }
        }
        catch(JAXBException e)
        {
            // A parse error is treated like a missing file: the flag is cleared and the labels
            // stay as they were.
            fileLanguageExist = false;
            e.printStackTrace();
        } // if exception occurs
    }
    
    private void writeOptions()
    {
        try
        {
            JAXBContext context = JAXBContext.newInstance(Options.class);
            Marshaller marshaller = context.createMarshaller();
            
            // Indented output keeps options.xml readable and editable by hand.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // Replaces the whole file with the current Options, so every saved value comes from
            // the in-memory object.
            marshaller.marshal(options, new File (OPT_FILE_PATH));
        }   
        catch (JAXBException e)
        {
            lb_message.setText("An error has occurred saving Options. Try to restart application");
            showHideMessage("RED", "HAND", true);
        }
    }
    
    /**
     * Encryption Methods
     */
    private boolean isEncryptionDataCorrect()
    {
        // The limit is 1,000,000,000 bytes. The message shows the size by integer division, so
        // 1,500,000,000 bytes is reported as 1430 MB.
        final int MAXSIZE = 1000000000; // 1 GB
        boolean itsOK = false;
        
        // All four inputs must be set, and the key must have exactly keyMaxLenght characters, e.g.
        // 16 when 128 bit is selected.
        if(encPathFile.equalsIgnoreCase("") == false &&
                algorithmChoosen.equalsIgnoreCase("") == false &&
                txt_key.getLength() == keyMaxLenght &&
                encDestinationFolder.equalsIgnoreCase("") == false)
        {
            itsOK = true;
            
            // Random evaluations
            File fileToEncrypt = new File(encPathFile);
            Path path = Paths.get(encDestinationFolder);
            
            // The checks run in order and only the first one that fails is reported: size, then
            // write access to the destination folder, then key size for AES.
            if(fileToEncrypt.length() > MAXSIZE)
            {
                itsOK = false;
                lb_message.setText("Pay attention! Selected file is too large [" + (fileToEncrypt.length() / 1024 / 1024) + " MB]!");
                showHideMessage("RED", "HAND", true);
            }
            else if(Files.isWritable(path) == false)
            {
                itsOK = false;
                lb_message.setText("You have no rights to write in selected folder");
                showHideMessage("RED", "HAND", true);
            }
            else if(algorithmChoosen.equalsIgnoreCase("AES") && keyMaxLenght == 8)
            {
                // AES with the 64 bit choice (8 characters) is refused; 128 and 256 bit keys pass.
                itsOK = false;
                lb_message.setText("With AES you must use at least a 128 bit key");
                showHideMessage("RED", "HAND", true);
            }
        }
        else
        {
            lb_message.setText("Pay Attention! Fill all fields before try to crypt.");
            showHideMessage("RED", "HAND", true);
        }
        
        return itsOK;
    }
        
    /**
     * Starts encryption only after validation passes; when validation fails, validation has
     * already shown its own message.
     */
    private void callEncryptor()
    {
        if(isEncryptionDataCorrect())
        {
            // The shared worker is cancelled even if it is hashing or decrypting, so only the
            // latest action keeps running; cancelling a task that has already finished has no
            // effect.
            if(worker != null)
                worker.cancel();
        
            try
            {
                // The task reads the path, algorithm and key fields when it runs on the new
                // thread, not when it is created.
                worker = encryptionTask();
                bt_crypt.setText("Encrypting...");
                lb_message.setText("Encrypting...");
                showHideMessage("GREEN", "WAIT", true);
                // Each start creates a plain thread. JavaFX calls succeeded and failed on the
                // application thread, which is why they can update the controls.
                new Thread(worker).start();
            }
            catch(Exception exc)
            {
                lb_message.setText("Error: " + exc.getMessage());
                showHideMessage("RED", "HAND", true);
            }
        }
    }
    
    /**
     * Returns a task that has not started; callEncryptor runs it on its own thread.
     */
    private Task encryptionTask()
    {
        return new Task<Void>()
        {
            @Override
            public Void call() throws Exception
            {
                // The name comes from the choice box listener, and the output goes to the chosen
                // folder under the ".sam" name built in chooseFile.
                switch(algorithmChoosen)
                {
                    case "Blowfish":
                        Blowfish.encrypt(encryptionKey, new File(encPathFile), 
                            new File(encDestinationFolder + pathSep + encDestinationFileName));
                        break;
                    case "AES":
                        AES.encrypt(encryptionKey, new File(encPathFile), 
                                new File(encDestinationFolder + pathSep + encDestinationFileName));
                        break;
                    case "DES":
                        DES.encrypt(encryptionKey, new File(encPathFile), 
                                new File(encDestinationFolder + pathSep + encDestinationFileName));
                        break;
                }

                return null;
            }

            protected void succeeded()
            {
                super.succeeded();
                bt_crypt.setText("CRYPT");
                lb_message.setText("Encryption done!");
                showHideMessage("GREEN", "HAND", true);
            }

            // Only the base behaviour runs on cancel, so the button text and message stay as the
            // newer action sets them.
            protected void cancelled()
            {
                super.cancelled();
            }

            // Any exception from the cipher call ends here; the button label is restored so the
            // user can try again.
            protected void failed()
            {
                super.failed();
                bt_crypt.setText("CRYPT");
                lb_message.setText("There was an error. Encryption was NOT done. Try again...");
                showHideMessage("RED", "HAND", true);
            }
        };
    }
    
    /**
     * Decryption Methods
     */
    private boolean isDecryptionDataCorrect()
    {
        // Same 1,000,000,000 byte limit and size message as for encryption.
        final int MAXSIZE = 1000000000; // 1 GB
        boolean itsOK = false;
        
        // The key needs only 8 or more characters; here its length is not checked against the
        // chosen algorithm.
        if(decPathFile.equalsIgnoreCase("") == false &&
                decAlgorithmChoosen.equalsIgnoreCase("") == false &&
                txt_decKey.getLength() > 7 &&
                decDestinationFolder.equalsIgnoreCase("") == false)
        {
            itsOK = true;
            
            // Random evaluations
            File fileToDecrypt = new File(decPathFile);
            Path path = Paths.get(decDestinationFolder);
            
            if(fileToDecrypt.length() > MAXSIZE)
            {
                itsOK = false;
                lb_message.setText("Pay attention! Selected file is too large [" + (fileToDecrypt.length() / 1024 / 1024) + " MB]!");
                showHideMessage("RED", "HAND", true);
            }
            else if(Files.isWritable(path) == false)
            {
                itsOK = false;
                lb_message.setText("You have no rights to write in selected folder");
                showHideMessage("RED", "HAND", true);
            }
        }
        else
        {
            lb_message.setText("Pay Attention! Fill all fields before try to decrypt.");
            showHideMessage("RED", "HAND", true);
        }
        
        return itsOK;
    }
    
    
   private void callDecryptor()
    {
        if(isDecryptionDataCorrect())
        {
            if(worker != null)
                worker.cancel();
        
            try
            {
                // Unlike the encryption key, this key is copied from its field only at start, so
                // later edits do not reach a running task.
                decryptionKey = txt_decKey.getText();
                worker = decryptionTask();
                bt_decrypt.setText("Decrypting...");
                lb_message.setText("Decrypting...");
                showHideMessage("GREEN", "WAIT", true);
                new Thread(worker).start();
            }
            catch(Exception exc)
            {
                lb_message.setText("Error: " + exc.getMessage());
                showHideMessage("RED", "HAND", true);
            }
        }
    }
    
    /**
     * Returns a task that has not started; callDecryptor runs it on its own thread.
     */
    private Task decryptionTask()
    {
        return new Task<Void>()
        {
            @Override
            public Void call() throws Exception
            {
                // Output goes to the chosen folder under the source name without its last four
                // characters, which removes the ".sam" that encryption added.
                switch(decAlgorithmChoosen)
                {
                    case "Blowfish":
                        Blowfish.decrypt(decryptionKey, new File(decPathFile), 
                            new File(decDestinationFolder + pathSep + decDestinationFileName));
                        break;
                    case "AES":
                        AES.decrypt(decryptionKey, new File(decPathFile), 
                                new File(decDestinationFolder + pathSep + decDestinationFileName));
                        break;
                    case "DES":
                        DES.decrypt(decryptionKey, new File(decPathFile), 
                                new File(decDestinationFolder + pathSep + decDestinationFileName));
                        break;
                }

                return null;
            }

            protected void succeeded()
            {
                super.succeeded();
                bt_decrypt.setText("DECRYPT");
                lb_message.setText("Decryption done!");
                showHideMessage("GREEN", "HAND", true);
            }

            protected void cancelled()
            {
                super.cancelled();
            }

            // A wrong key or algorithm shows up as an exception from the decrypt call and ends
            // here.
            protected void failed()
            {
                super.failed();
                bt_decrypt.setText("DECRYPT");
                lb_message.setText("Ops! Decryption was NOT done! Maybe another key...");
                showHideMessage("RED", "HAND", true);
            }
        };
    }
    
    /**
     * HASH Methods
     */
    private void callHash()
    {
        // The worker is cancelled before the inputs are checked, so a failed check still stops a
        // running task.
        if(worker != null)
            worker.cancel();
        
        // The text field is checked, but the task reads hashPathFile; chooseFile sets both
        // together.
        if(txt_hashPathSource.getText().equalsIgnoreCase("") == false &&
                hashAlgorithmChoosen.equalsIgnoreCase("") == false)
        {
            worker = hashTask();
            bt_hash.setText("Hashing...");
            lb_message.setText("Hashing...");
            showHideMessage("GREEN", "WAIT", true);
            new Thread(worker).start();
        }
        else
        {
            lb_message.setText("Pay Attention! Fill all fields before try to hashing.");
            showHideMessage("RED", "HAND", true);
        }
    }
    
    /**
     * Returns a task that has not started; callHash runs it on its own thread.
     */
    private Task hashTask()
    {
        return new Task<Void>()
        {
            // Written in call on the worker thread and read in succeeded on the JavaFX thread
            // after the task finishes.
            String hashCode;
            
            @Override
            public Void call() throws Exception
            {
                switch(hashAlgorithmChoosen)
                {
                    case "SHA-1":
                        hashCode = Hash.SHA1(new File(hashPathFile));
                        break;
                    case "SHA-256":
                        hashCode = Hash.SHA256(new File(hashPathFile));
                        break;
                    case "SHA-384":
                        hashCode = Hash.SHA384(new File(hashPathFile));
                        break;
                    case "SHA-512":
                        hashCode = Hash.SHA512(new File(hashPathFile));
                        break;
                }

                return null;
            }

            protected void succeeded()
            {
                super.succeeded();
                // Shows the string returned by the matching Hash method.
                txt_hashCode.setText(hashCode);
                bt_hash.setText("HASH");
                lb_message.setText("HASH done!");
                showHideMessage("GREEN", "HAND", true);
            }

            protected void cancelled()
            {
                super.cancelled();
            }

            protected void failed()
            {
                super.failed();
                bt_hash.setText("HASH");
                lb_message.setText("Ops! Hashing was NOT done.");
                showHideMessage("RED", "HAND", true);
            }
        };
    }
    
    /**
     * Utilities
     */
    private void chooseFile(String idButton)
    {
        try
        {
            // A new chooser is made each time; it opens in lastPathOpened, or in the working
            // directory before any file has been picked.
            JFileChooser fileChooser = new JFileChooser();
            
            if(lastPathOpened.equalsIgnoreCase("") == false)
                fileChooser.setCurrentDirectory(new File(lastPathOpened));
            else
                fileChooser.setCurrentDirectory(new File(appPath));
            
            // The button id picks the branch; an id that matches none of the three opens no
            // dialog.
            if(idButton.equalsIgnoreCase("bt_chooseFile"))
            {
                int result = fileChooser.showOpenDialog(null);

                if(result == JFileChooser.APPROVE_OPTION)
                {    
                    File selectedFile = fileChooser.getSelectedFile();
                    // probeContentType returns null when the type cannot be found, and such files
                    // are refused for encryption.
                    fileType = Files.probeContentType(selectedFile.toPath()); // text/plain, image/gif, etc.
                    
                    if(fileType == null)
                    {
                        lb_message.setText("Pay attention! Unrecognized selected file.");
                        showHideMessage("RED", "HAND", true);
                        
                        txt_pathSource.setText("");
                        // Disabling the folder button stops a destination from being chosen for a
                        // refused file.
                        bt_chooseFolder.setDisable(true);
                    }
                    else
                    {
                        fileType = fileType.split("/")[0]; // text, video, ...
                        txt_pathSource.setText(selectedFile.getAbsolutePath());
                        encPathFile = selectedFile.getAbsolutePath();
                        encSourceFileName = selectedFile.getName();
                        // The output defaults to the source folder and the name plus ".sam", so
                        // /home/u/doc.txt is written as /home/u/doc.txt.sam.
                        encDestinationFileName = encSourceFileName + ".sam";
                        lastPathOpened = selectedFile.getParent();
                        bt_chooseFolder.setDisable(false);
                        txt_pathDestination.setText(selectedFile.getAbsolutePath() + ".sam");
                        encDestinationFolder = lastPathOpened;
                    }
                }
            }
            else if(idButton.equalsIgnoreCase("bt_decChooseFile"))
            {
                // The decryption picker lists only .sam files by default.
                FileFilter filter = new FileNameExtensionFilter("SAM File", "sam");
                fileChooser.setFileFilter(filter);
                int result = fileChooser.showOpenDialog(null);

                if(result == JFileChooser.APPROVE_OPTION)
                {    
                    File selectedFile = fileChooser.getSelectedFile();
                    txt_decPathSource.setText(selectedFile.getAbsolutePath());
                    decPathFile = selectedFile.getAbsolutePath();
                    decSourceFileName = selectedFile.getName();
                    // Drops the last four characters, so "doc.txt.sam" gives "doc.txt"; this
                    // expects the picked name to end in ".sam".
                    decDestinationFileName = decSourceFileName.substring(0, decSourceFileName.length() - 4);
                    lastPathOpened = selectedFile.getParent();
                    bt_decChooseFolder.setDisable(false);
                    txt_decPathDestination.setText(selectedFile.getAbsolutePath().substring(0, selectedFile.getAbsolutePath().length() - 4));
                    decDestinationFolder = lastPathOpened;
                }
            }
            else if(idButton.equalsIgnoreCase("bt_hashChooseFile"))
            {
                int result = fileChooser.showOpenDialog(null);

                if(result == JFileChooser.APPROVE_OPTION)
                {    
                    File selectedFile = fileChooser.getSelectedFile();
                    txt_hashPathSource.setText(selectedFile.getAbsolutePath());
                    hashPathFile = selectedFile.getAbsolutePath();
                    // Hashing has no destination, so only the path and the starting folder are
                    // recorded.
                    lastPathOpened = selectedFile.getParent();
                }
            }
        }
        catch(HeadlessException | IOException exc)
        {
            // Swing throws HeadlessException when no display is available; probeContentType throws
            // IOException.
            lb_message.setText("Unexpected error [click to close]: " + exc.getMessage());
            showHideMessage("RED", "HAND", true);
        }
    }
    
    /**
     * This method is used for both encryption and decryption
     * @param idButton 
     */
    private void chooseFolder(String idButton) // id: bt_chooseFolder, bt_decChooseFolder
    {
        try
        {
            JFileChooser fileChooser = new JFileChooser();
            
            if(lastPathOpened.equalsIgnoreCase("") == false)
                fileChooser.setCurrentDirectory(new File(lastPathOpened));
            else
                fileChooser.setCurrentDirectory(new File(appPath));
            
            // Only folders can be picked, because the file name is kept from chooseFile.
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            
            int result = fileChooser.showOpenDialog(null);

            if(result == JFileChooser.APPROVE_OPTION)
            {
                File selectedFile = fileChooser.getSelectedFile();
                
                if(idButton.equalsIgnoreCase("bt_chooseFolder"))
                {
                    // Only the folder changes; encDestinationFileName keeps the name set when the
                    // source was picked.
                    txt_pathDestination.setText(selectedFile.getAbsolutePath() + pathSep + encSourceFileName + ".sam");
                    encDestinationFolder = selectedFile.getAbsolutePath();
                }
                else // bt_decChooseFolder
                {
                    // The name is derived from the source name again, so the shown path and the
                    // task's output file agree.
                    decDestinationFileName = decSourceFileName.substring(0, decSourceFileName.length() - 4);
                    txt_decPathDestination.setText(selectedFile.getAbsolutePath() + pathSep + decDestinationFileName);
                    decDestinationFolder = selectedFile.getAbsolutePath();
                }
            }
        }
        catch(HeadlessException exc)
        {
            lb_message.setText("Unexpected error [click to close]: " + exc.getMessage());
            showHideMessage("RED", "HAND", true);
        }
    }
    
    /**
     * 
     * @param type RED or GREEN
     * @param wait WAIT or HAND
     * @param show true value is used to show message, false to hide.
     */
    private void showHideMessage(String type, String wait, boolean show)
    {
        // A type string that is neither RED nor GREEN leaves the label style as it was.
        switch(type.toUpperCase())
        {
            case "RED":
                lb_message.setStyle("-fx-background-color: " + RED);
                break;
            case "GREEN":
                lb_message.setStyle("-fx-background-color: " + GREEN);
                break;
        }
        
        // Reset first so that a WAIT cursor from a running task does not remain once the task
        // reports.
        anc_message.setCursor(Cursor.DEFAULT);
     
        switch(wait.toUpperCase())
        {
            // HAND marks the label as clickable to dismiss it; WAIT puts the busy cursor on the
            // whole pane.
            case "HAND":
                lb_message.setCursor(Cursor.HAND);
                break;
            case "WAIT":
                anc_message.setCursor(Cursor.WAIT);
                break;
            case "NORMAL":
                anc_message.setCursor(Cursor.DEFAULT);
                break;
        }
    
        // The whole pane is shown or hidden, not only the label.
        anc_message.setVisible(show);
    }
}
