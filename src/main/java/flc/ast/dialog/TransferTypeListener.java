package flc.ast.dialog;

/**
 * Told which transfer the user picked in TransferDialog: 0 pictures, 1 videos, 2 contacts.
 */
public interface TransferTypeListener {
    void startActivity(int type);
}
