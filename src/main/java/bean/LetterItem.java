package bean;

/**
 * One letter of the contacts index.
 */
public class LetterItem {
    public String letter;
    public boolean selected;
}
