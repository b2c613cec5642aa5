/*
 * Stand-in for the data binding runtime (android.databinding, library 3.x is not served): the
 * component interface that generated binding code passes around.
 */
package android.databinding;

public interface DataBindingComponent {
}
