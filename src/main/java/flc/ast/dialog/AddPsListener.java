package flc.ast.dialog;

/**
 * Listener type of AddPsDialog, which stores one but calls none.
 */
public interface AddPsListener {
}
