/*
 * Menu callback that receives the chosen row's index and label.
 */
package unnamed;

public interface MenuListener {
    public void onSelect(int idx, String name);
}
