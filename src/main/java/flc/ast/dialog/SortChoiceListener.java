package flc.ast.dialog;

/**
 * Told the sort picked in SortDialog: 0 name, 1 date, 2 size.
 */
public interface SortChoiceListener {
    void onSortChoice(int index);
}
