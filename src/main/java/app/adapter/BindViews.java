/*
 * Holds a position and an arbitrary view object, and prints both in toString.
 */
package app.adapter;

public class BindViews {
    public int position;
    public Object view;

    @Override
    public String toString() {
        return "BindViews{" +
                "position=" + position +
                ", view=" + view +
                '}';
    }
}
