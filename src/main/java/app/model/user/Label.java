/*
 * Holds one text label that is set at construction.
 */
package app.model.user;

public class Label {

    public String label;


    public Label(String label, Double value) {
        this.label = label;
    }

}
