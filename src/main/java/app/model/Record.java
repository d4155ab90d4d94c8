/*
 * Plain holder pairing a text with an integer number.
 */
package app.model;

public class Record {


    public String text;
    public int number;

    public Record(String text, int number) {
        this.text = text;
        this.number = number;
    }
}
