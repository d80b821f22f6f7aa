package quaviza.truthordrink;

/**
 * The title and text of one card.
 */
public class DataModel {
  public String title;
  public String text;

  public DataModel(String title, String text) {
    this.title = title;
    this.text = text;
  }
}
