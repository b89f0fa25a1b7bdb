package flc.ast.dialog;

/**
 * Told the name confirmed in InputDialog.
 */
public interface FolderNameListener {
    void onFolderNameEntered(String name);
}
