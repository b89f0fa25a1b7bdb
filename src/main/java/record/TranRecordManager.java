package record;

/**
 * Reloads the transfer records shown by TranRecordAdapter.
 */
public interface TranRecordManager {
    void reload();
}
