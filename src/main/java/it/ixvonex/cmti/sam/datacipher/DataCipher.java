/*
 * JavaFX entry point that builds the window from DataCipherFXML.fxml, resolved next to this
 * class's package, and shows it titled DataCipher.
 */
package it.ixvonex.cmti.sam.datacipher;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class DataCipher extends Application
{
    @Override
    public void start(Stage stage) throws Exception
    {
        Parent root = FXMLLoader.load(getClass().getResource("DataCipherFXML.fxml"));
        
        stage.setScene(new Scene(root));
        stage.setTitle("DataCipher");
        stage.show();
    }

    public static void main(String[] args)
    {
        launch(args);
    }
}
