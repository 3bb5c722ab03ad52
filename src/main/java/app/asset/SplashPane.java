/*
 * Builds a loading screen once, in the constructor: a centred column with a two-part title and a
 * silver "Loading .." subtitle on a filled background. createContent returns that same region on
 * every call, so callers share one node.
 */
package app.asset;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextFlow;

/**
 * Splash screen shown while the app is loading
 */
public class SplashPane implements ContentFactory {

  private Region region;

  public SplashPane() {
    final BorderPane wrapper = new BorderPane();

    VBox vbox = new VBox(20.0);

    TextFlow titleText = new TextFlow();
    final Text t1 = new Text("Mediaflux");
    final Text t2 = new Text("®");
    // Moves the smaller second text 20 units up, so it sits raised beside the 40-point first text.
    t2.setTranslateY(-20.0);
    t1.setFont(Font.font("Tahoma", FontWeight.NORMAL, 40.0));
    t2.setFont(Font.font("Tahoma", FontWeight.NORMAL, 20.0));
    titleText.getChildren().addAll(t1, t2);
    titleText.setTextAlignment(TextAlignment.CENTER);

    Text subtitleText = new Text("Loading ..");
    subtitleText.setFont(Font.font("Tahoma", FontWeight.NORMAL, 20.0));
    subtitleText.setFill(Color.SILVER);

    vbox.getChildren().addAll(titleText, subtitleText);
    // Centres both the title and the subtitle inside the column, which sits at the centre of the
    // BorderPane.
    vbox.setAlignment(Pos.CENTER);

    wrapper.setCenter(vbox);
    // The fill is RGB 241, 93, 34, with square corners and no insets.
    wrapper.setBackground(
        new Background(
            new BackgroundFill(Color.rgb(241, 93, 34), CornerRadii.EMPTY, Insets.EMPTY)));

    this.region = wrapper;
  }

  @Override
  public Region createContent() {
    return region;
  }
}
