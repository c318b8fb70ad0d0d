/*
 * Single-method callback that reports a selected student by its index.
 */
package app.session;

/**
 * Callback handed to the map fragment together with the student list.
 */
public interface SelectionListener {
    void onSelected(int studentIndex);
}
