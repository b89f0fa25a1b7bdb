// Stand-in for the file-transfer library's receiver: fetches what a TransferableSendManager serves.
package com.valtaza.file.transfer.core;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;

/**
 * Files are stored in the app's external files folder "transfer"; contacts are added to the phone's contacts when
 * that is allowed. Listener methods run on the main thread. The protocol is described in TransferableSendManager.
 */
public class TransferableReceiveManager {
    private static TransferableReceiveManager sInstance;
    private IReceiveListener mListener;

    public interface IReceiveListener {
        void onReceiveStart(int totalCount);

        void onReceiveFile(String path);

        void onReceiveContacts(List<ContactInfo> contacts);

        void onReceiveProgress(int receivedCount, int totalCount);

        void onReceiveEnd(boolean success);
    }

    public static synchronized TransferableReceiveManager getInstance() {
        if (sInstance == null) {
            sInstance = new TransferableReceiveManager();
        }
        return sInstance;
    }

    public void setListener(IReceiveListener listener) {
        mListener = listener;
    }

    public void connectSender(String serverIp) {
        Context context = Utils.getApp();
        new Thread(() -> receive(context, serverIp), "transfer-receive").start();
    }

    private void receive(Context context, String serverIp) {
        boolean success = false;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(serverIp, TransferableSendManager.PORT), 10000);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            int total = in.readInt();
            int items = in.readInt();
            post(l -> l.onReceiveStart(total));
            File dir = new File(context.getExternalFilesDir(null), "transfer");
            int received = 0;
            byte[] buf = new byte[64 * 1024];
            for (int i = 0; i < items; i++) {
                int kind = in.readByte();
                if (kind == TransferableSendManager.KIND_FILE) {
                    File file = freeFile(dir, in.readUTF());
                    try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                        int n;
                        while ((n = in.readInt()) > 0) {
                            while (n > 0) {
                                int r = in.read(buf, 0, Math.min(n, buf.length));
                                if (r < 0) {
                                    throw new IOException("stream ended inside a file");
                                }
                                out.write(buf, 0, r);
                                n -= r;
                            }
                        }
                    }
                    received++;
                    post(l -> l.onReceiveFile(file.getPath()));
                } else if (kind == TransferableSendManager.KIND_CONTACTS) {
                    received += in.readInt();
                    byte[] json = new byte[in.readInt()];
                    in.readFully(json);
                    List<ContactInfo> contacts = new Gson().fromJson(new String(json, StandardCharsets.UTF_8),
                            new TypeToken<List<ContactInfo>>() {
                            }.getType());
                    // The sender's selection is not part of a contact.
                    for (ContactInfo contact : contacts) {
                        contact.setSelected(false);
                    }
                    saveContacts(context, contacts);
                    post(l -> l.onReceiveContacts(contacts));
                } else {
                    throw new IOException("unknown item kind " + kind);
                }
                int progress = received;
                post(l -> l.onReceiveProgress(progress, total));
            }
            socket.getOutputStream().write(1);
            socket.getOutputStream().flush();
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        boolean result = success;
        post(l -> l.onReceiveEnd(result));
    }

    private void post(ListenerCall call) {
        ThreadUtils.runOnUiThread(() -> {
            if (mListener != null) {
                call.on(mListener);
            }
        });
    }

    private interface ListenerCall {
        void on(IReceiveListener listener);
    }

    // Keeps an earlier file of the same name: "a.jpg" becomes "a(1).jpg".
    private static File freeFile(File dir, String name) {
        dir.mkdirs();
        name = new File(name).getName();
        File file = new File(dir, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, base + "(" + i + ")" + ext);
        }
        return file;
    }

    // Adds each contact (name and phone) to the phone's contacts if the app may write them.
    private static void saveContacts(Context context, List<ContactInfo> contacts) {
        if (context.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (ContactInfo contact : contacts) {
            int back = ops.size();
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, back)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.getName()).build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, back)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, contact.getPhone())
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        }
        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            // No contacts provider: the contacts still reach the listener and the record.
            e.printStackTrace();
        }
    }
}
