/*
 * Mutable data holder of five public string fields, with no behavior.
 */
package flashcards.client.hien.entity;

public class Card {
    public String icon;
    public String file;
    public String wordM;
    public String wordEn;
    public String wordT;

    /**
     * The empty constructor leaves every field null until assigned.
     */
    public Card() {

    }
}
