// Stand-in for the maker's library class: reads the phone's contacts.
package stark.common.basic.utils;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stark.common.basic.bean.ContactInfo;

public class ContactUtil {

    /**
     * Every contact with a phone number, with its first number.
     */
    public static List<ContactInfo> getAllContact() {
        Map<Long, ContactInfo> contacts = new LinkedHashMap<>();
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        try (Cursor cursor = Utils.getApp().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                if (!contacts.containsKey(id)) {
                    contacts.put(id, new ContactInfo(id, cursor.getString(1), cursor.getString(2)));
                }
            }
        }
        return new ArrayList<>(contacts.values());
    }
}
