// Stand-in for the file-transfer library's sender: serves the queued items to one receiver over TCP.
package com.valtaza.file.transfer.core;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.IOUtil;

/**
 * Protocol (big-endian, DataOutputStream): int total item count, int number of transferables, then per transferable
 * a byte kind: KIND_FILE + UTF name + chunks (int length, bytes) ending with length 0, or KIND_CONTACTS + int count
 * + int length + UTF-8 JSON of the ContactInfo list. The receiver answers one byte when all is stored.
 * Listener and callback methods run on the main thread.
 */
public class TransferableSendManager {
    public static final int PORT = 18629;
    static final int KIND_FILE = 1;
    static final int KIND_CONTACTS = 2;

    private static TransferableSendManager sInstance;
    private final List<Transferable> mTransferables = new ArrayList<>();
    private ISendListener mSendListener;
    private Socket mClient;

    public interface IServerSocketCallback {
        // The socket is open and waiting; closing it stops the wait.
        void onServerSocketCreated(ServerSocket serverSocket);

        // A receiver connected; sending has begun.
        void onReceiverConnected();
    }

    public interface ISendListener {
        void onSendProgress(int sentCount, int totalCount);

        void onSendEnd(boolean success);
    }

    public static synchronized TransferableSendManager getInstance() {
        if (sInstance == null) {
            sInstance = new TransferableSendManager();
        }
        return sInstance;
    }

    public synchronized void setTransferables(List<Transferable> transferables) {
        mTransferables.clear();
        mTransferables.addAll(transferables);
    }

    // Files count one each, a contact batch one per contact.
    public synchronized int getTotalCount() {
        int count = 0;
        for (Transferable t : mTransferables) {
            count += t instanceof TfContactInfo ? ((TfContactInfo) t).contacts.size() : 1;
        }
        return count;
    }

    public void setSendListener(ISendListener listener) {
        mSendListener = listener;
    }

    /**
     * Opens the server socket on PORT, hands it to the callback, then sends the queue to the first receiver.
     */
    public void createServerSocket(IServerSocketCallback callback) {
        Context context = Utils.getApp();
        new Thread(() -> {
            ServerSocket serverSocket = null;
            try {
                serverSocket = new ServerSocket();
                serverSocket.setReuseAddress(true);
                serverSocket.bind(new InetSocketAddress(PORT));
                ServerSocket created = serverSocket;
                ThreadUtils.runOnUiThread(() -> callback.onServerSocketCreated(created));
                Socket client = serverSocket.accept();
                synchronized (this) {
                    mClient = client;
                }
                ThreadUtils.runOnUiThread(callback::onReceiverConnected);
                send(context, client);
            } catch (IOException e) {
                // Closed before a receiver came, or the port is taken.
                e.printStackTrace();
            } finally {
                IOUtil.close(serverSocket);
            }
        }, "transfer-send").start();
    }

    public synchronized void clear() {
        mTransferables.clear();
        mSendListener = null;
        IOUtil.close(mClient);
        mClient = null;
    }

    private void send(Context context, Socket client) {
        List<Transferable> items;
        int total;
        synchronized (this) {
            items = new ArrayList<>(mTransferables);
            total = getTotalCount();
        }
        boolean success = false;
        try {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(client.getOutputStream()));
            out.writeInt(total);
            out.writeInt(items.size());
            int sent = 0;
            byte[] buf = new byte[64 * 1024];
            for (Transferable item : items) {
                if (item instanceof FileInfo) {
                    FileInfo file = (FileInfo) item;
                    out.writeByte(KIND_FILE);
                    out.writeUTF(file.name);
                    try (InputStream in = open(context, file.uriString)) {
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.writeInt(n);
                            out.write(buf, 0, n);
                        }
                    }
                    out.writeInt(0);
                    sent++;
                } else if (item instanceof TfContactInfo) {
                    List<?> contacts = ((TfContactInfo) item).contacts;
                    byte[] json = new Gson().toJson(contacts).getBytes(StandardCharsets.UTF_8);
                    out.writeByte(KIND_CONTACTS);
                    out.writeInt(contacts.size());
                    out.writeInt(json.length);
                    out.write(json);
                    sent += contacts.size();
                }
                out.flush();
                int progress = sent;
                ThreadUtils.runOnUiThread(() -> {
                    if (mSendListener != null) {
                        mSendListener.onSendProgress(progress, total);
                    }
                });
            }
            // The receiver's answer says everything was stored.
            success = new DataInputStream(client.getInputStream()).read() == 1;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtil.close(client);
        }
        boolean result = success;
        ThreadUtils.runOnUiThread(() -> {
            if (mSendListener != null) {
                mSendListener.onSendEnd(result);
            }
        });
    }

    // A content or file uri goes through the resolver, anything else is a path.
    private static InputStream open(Context context, String uriString) throws IOException {
        if (uriString.startsWith("content:") || uriString.startsWith("file:")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(uriString));
            if (in == null) {
                throw new IOException("cannot open " + uriString);
            }
            return in;
        }
        return new FileInputStream(uriString);
    }
}
