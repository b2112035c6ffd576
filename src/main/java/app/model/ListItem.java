package app.model;

/**
 * One row of a sectioned list: its title, its view type, its place in the list and how many grid
 * columns it spans.
 */
public class ListItem {
    public String title;
    public String type;
    public int listIndex;
    public int spanSize;

    public String getType() {
        return type;
    }

    public int getListIndex() {
        return listIndex;
    }
}
