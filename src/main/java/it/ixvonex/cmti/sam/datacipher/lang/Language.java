/*
 * Holds the user-facing strings of the interface for one language as a JAXB-bound bean, so an XML
 * document whose root element is Language can be unmarshalled into it and read back through its
 * getters. The fields fall into groups for tab titles, the encrypt, decrypt and hash forms, the
 * language option, and error messages, each exposed by a plain getter and setter pair. No field
 * has a default value, so any element absent from the XML leaves its getter returning null.
 */
package it.ixvonex.cmti.sam.datacipher.lang;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB's default binding uses the public getter and setter pairs, so each XML child element is
 * named after the property derived from the accessor, for example getTab_cryptTitle maps to
 * tab_cryptTitle; renaming an accessor, spelling included, changes which element is read, and the
 * XML files have to change with it.
 */
@XmlRootElement(name = "Language")
public class Language {

    /**
     * JAXB creates the instance through the implicit no-argument constructor, so adding a
     * constructor with parameters would need a no-argument one kept beside it. The tab_ strings
     * are stored exactly as unmarshalled, with no trimming or checks.
     */
    private String tab_cryptTitle;
    private String tab_decryptTitle;
    private String tab_hashTitle;
    private String tab_optionsTitle;
    private String tab_helpTitle;

    /**
     * Strings for the encrypt form: lbl_ labels, txt_ field texts and the bt_ button text; an
     * empty or missing element is passed through as an empty string or null.
     */
    private String lbl_fileToBeEncrypted;
    private String txt_pathSource;
    private String lbl_encryptionAlgortihm;
    private String lbl_encryptionKey;
    private String txt_key;
    private String lbl_saveEncryptedFileHere;
    private String txt_pathDestination;
    private String bt_crypt;

    /**
     * The decrypt group has no destination path text of its own, unlike the encrypt group above,
     * so it holds one field fewer.
     */
    private String lbl_fileToBeDecrypted;
    private String txt_decPathSource;
    private String lbl_decryptionAlgorithm;
    private String lbl_decryptionKey;
    private String txt_decKey;
    private String lbl_saveDecryptedFileHere;
    private String bt_decrypt;

    /**
     * Strings for the hash form; like every group they are independent of each other and may be
     * filled in any order.
     */
    private String lbl_fileToBeAshed;
    private String txt_hashPathSource;
    private String lbl_hashAlgotirthm;
    private String lbl_hashCode;
    private String bt_hash;

    /**
     * A single label, bound like the others under its own element name.
     */
    private String lbl_language;

    /**
     * Message texts read from the same XML; since nothing supplies a fallback, a caller showing
     * one of these gets null when the element is omitted.
     */
    private String msg_errorJCE;
    private String msg_errorFileTooLarge;
    private String msg_errorNoRights;
    private String msg_errorAESMinKeyLength;
    private String msg_errorFillAllFields;

    /*************** GETTER & SETTER ***************/

    public String getTab_cryptTitle() {
        return tab_cryptTitle;
    }

    /**
     * The unmarshaller fills each property through its setter; a setter without its matching
     * getter, or the reverse, would drop that element from the default binding.
     */
    public void setTab_cryptTitle(String tab_cryptTitle) {
        this.tab_cryptTitle = tab_cryptTitle;
    }

    public String getTab_decryptTitle() {
        return tab_decryptTitle;
    }

    public void setTab_decryptTitle(String tab_decryptTitle) {
        this.tab_decryptTitle = tab_decryptTitle;
    }

    public String getTab_hashTitle() {
        return tab_hashTitle;
    }

    public void setTab_hashTitle(String tab_hashTitle) {
        this.tab_hashTitle = tab_hashTitle;
    }

    public String getTab_optionsTitle() {
        return tab_optionsTitle;
    }

    public void setTab_optionsTitle(String tab_optionsTitle) {
        this.tab_optionsTitle = tab_optionsTitle;
    }

    public String getTab_helpTitle() {
        return tab_helpTitle;
    }

    public void setTab_helpTitle(String tab_helpTitle) {
        this.tab_helpTitle = tab_helpTitle;
    }

    public String getLbl_fileToBeEncrypted() {
        return lbl_fileToBeEncrypted;
    }

    public void setLbl_fileToBeEncrypted(String lbl_fileToBeEncrypted) {
        this.lbl_fileToBeEncrypted = lbl_fileToBeEncrypted;
    }

    public String getTxt_pathSource() {
        return txt_pathSource;
    }

    public void setTxt_pathSource(String txt_pathSource) {
        this.txt_pathSource = txt_pathSource;
    }

    public String getLbl_encryptionAlgortihm() {
        return lbl_encryptionAlgortihm;
    }

    public void setLbl_encryptionAlgortihm(String lbl_encryptionAlgortihm) {
        this.lbl_encryptionAlgortihm = lbl_encryptionAlgortihm;
    }

    public String getLbl_encryptionKey() {
        return lbl_encryptionKey;
    }

    public void setLbl_encryptionKey(String lbl_encryptionKey) {
        this.lbl_encryptionKey = lbl_encryptionKey;
    }

    public String getTxt_key() {
        return txt_key;
    }

    public void setTxt_key(String txt_key) {
        this.txt_key = txt_key;
    }

    public String getLbl_saveEncryptedFileHere() {
        return lbl_saveEncryptedFileHere;
    }

    public void setLbl_saveEncryptedFileHere(String lbl_saveEncryptedFileHere) {
        this.lbl_saveEncryptedFileHere = lbl_saveEncryptedFileHere;
    }

    public String getTxt_pathDestination() {
        return txt_pathDestination;
    }

    public void setTxt_pathDestination(String txt_pathDestination) {
        this.txt_pathDestination = txt_pathDestination;
    }

    public String getBt_crypt() {
        return bt_crypt;
    }

    public void setBt_crypt(String bt_crypt) {
        this.bt_crypt = bt_crypt;
    }

    public String getLbl_fileToBeDecrypted() {
        return lbl_fileToBeDecrypted;
    }

    public void setLbl_fileToBeDecrypted(String lbl_fileToBeDecrypted) {
        this.lbl_fileToBeDecrypted = lbl_fileToBeDecrypted;
    }

    public String getTxt_decPathSource() {
        return txt_decPathSource;
    }

    public void setTxt_decPathSource(String txt_decPathSource) {
        this.txt_decPathSource = txt_decPathSource;
    }

    public String getLbl_decryptionAlgorithm() {
        return lbl_decryptionAlgorithm;
    }

    public void setLbl_decryptionAlgorithm(String lbl_decryptionAlgorithm) {
        this.lbl_decryptionAlgorithm = lbl_decryptionAlgorithm;
    }

    public String getLbl_decryptionKey() {
        return lbl_decryptionKey;
    }

    public void setLbl_decryptionKey(String lbl_decryptionKey) {
        this.lbl_decryptionKey = lbl_decryptionKey;
    }

    public String getTxt_decKey() {
        return txt_decKey;
    }

    public void setTxt_decKey(String txt_decKey) {
        this.txt_decKey = txt_decKey;
    }

    public String getLbl_saveDecryptedFileHere() {
        return lbl_saveDecryptedFileHere;
    }

    public void setLbl_saveDecryptedFileHere(String lbl_saveDecryptedFileHere) {
        this.lbl_saveDecryptedFileHere = lbl_saveDecryptedFileHere;
    }

    public String getBt_decrypt() {
        return bt_decrypt;
    }

    public void setBt_decrypt(String bt_decrypt) {
        this.bt_decrypt = bt_decrypt;
    }

    /**
     * The property name, spelled exactly as the accessor has it, is the element name the XML must
     * use for this label.
     */
    public String getLbl_fileToBeAshed() {
        return lbl_fileToBeAshed;
    }

    public void setLbl_fileToBeAshed(String lbl_fileToBeAshed) {
        this.lbl_fileToBeAshed = lbl_fileToBeAshed;
    }

    public String getTxt_hashPathSource() {
        return txt_hashPathSource;
    }

    public void setTxt_hashPathSource(String txt_hashPathSource) {
        this.txt_hashPathSource = txt_hashPathSource;
    }

    public String getLbl_hashAlgotirthm() {
        return lbl_hashAlgotirthm;
    }

    public void setLbl_hashAlgotirthm(String lbl_hashAlgotirthm) {
        this.lbl_hashAlgotirthm = lbl_hashAlgotirthm;
    }

    public String getLbl_hashCode() {
        return lbl_hashCode;
    }

    public void setLbl_hashCode(String lbl_hashCode) {
        this.lbl_hashCode = lbl_hashCode;
    }

    public String getBt_hash() {
        return bt_hash;
    }

    public void setBt_hash(String bt_hash) {
        this.bt_hash = bt_hash;
    }

    public String getLbl_language() {
        return lbl_language;
    }

    public void setLbl_language(String lbl_language) {
        this.lbl_language = lbl_language;
    }

    public String getMsg_errorJCE() {
        return msg_errorJCE;
    }

    public void setMsg_errorJCE(String msg_errorJCE) {
        this.msg_errorJCE = msg_errorJCE;
    }

    public String getMsg_errorFileTooLarge() {
        return msg_errorFileTooLarge;
    }

    public void setMsg_errorFileTooLarge(String msg_errorFileTooLarge) {
        this.msg_errorFileTooLarge = msg_errorFileTooLarge;
    }

    public String getMsg_errorNoRights() {
        return msg_errorNoRights;
    }

    public void setMsg_errorNoRights(String msg_errorNoRights) {
        this.msg_errorNoRights = msg_errorNoRights;
    }

    public String getMsg_errorAESMinKeyLength() {
        return msg_errorAESMinKeyLength;
    }

    public void setMsg_errorAESMinKeyLength(String msg_errorAESMinKeyLength) {
        this.msg_errorAESMinKeyLength = msg_errorAESMinKeyLength;
    }

    public String getMsg_errorFillAllFields() {
        return msg_errorFillAllFields;
    }

    public void setMsg_errorFillAllFields(String msg_errorFillAllFields) {
        this.msg_errorFillAllFields = msg_errorFillAllFields;
    }

    /**
     * Reports only tab_cryptTitle, which is enough to tell whether a file was loaded but shows
     * none of the other fields; a null title prints as "tab_cryptTitle = null".
     */
    @Override
    public String toString() {
        return "tab_cryptTitle = " + tab_cryptTitle;
    }

}
