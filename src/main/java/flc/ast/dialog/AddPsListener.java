package flc.ast.dialog;

/**
 * Listener type of AddPsDialog, which keeps no listener and calls none.
 */
public interface AddPsListener {
}
