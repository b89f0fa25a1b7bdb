/*
 * Receives the current number of selected items each time PhoneAlbumManager notifies.
 */
package flc.ast.util;

public interface OnCountChangedListener {
    void onCountChanged(int count);
}
