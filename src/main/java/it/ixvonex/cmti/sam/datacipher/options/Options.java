/*
 * JAXB-mapped root element Options, holding the chosen interface language, which the tests read
 * from options/options.xml through the getter and setter.
 */
package it.ixvonex.cmti.sam.datacipher.options;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Options")
public class Options {

    private String language;

    /*************** GETTER & SETTER ***************/

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

}
