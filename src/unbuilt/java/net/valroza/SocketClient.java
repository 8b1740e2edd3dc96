/*
 * Base for socket clients that connect and read a server's opening reply. connect2 resolves the
 * host, creates a socket from socketFactory and connects. It then treats this object as a
 * ProtocolClient to wrap the streams in a LineReader and BufferedWriter with that client's charset
 * and to read replies. dispatchEvents treats it as a ListeningClient. Both casts need the runtime
 * object to be of those types, or they throw ClassCastException. socketFactory must be set before
 * connect2 is called.
 */
package net.valroza;

import com.google.android.gms.internal.measurement.c4_2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.EventListener;
import java.util.Iterator;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;

import lj.ListeningClient;
import lj.ProtocolClient;
import nj.LineReader;

public abstract class SocketClient {
    public static final SocketFactory defaultSocketFactory = SocketFactory.getDefault();
    public static final ServerSocketFactory defaultServerSocketFactory = ServerSocketFactory.getDefault();
    public Socket socket;
    public InputStream inputStream;
    public SocketFactory socketFactory;
    public ServerSocketFactory serverSocketFactory;
    public OutputStream outputStream;

    /**
     * Port comes before host. InetAddress.getByName accepts a name or a literal address and throws
     * UnknownHostException, an IOException, if it cannot resolve it.
     */
    public final void connect2(int port, String host) throws IOException {
        InetAddress address = InetAddress.getByName(host);
        Socket socket = this.socketFactory.createSocket();
        this.socket = socket;
        // A connect timeout of 0 waits without limit.
        socket.connect(new InetSocketAddress(address, port), 0);

        ProtocolClient client = (ProtocolClient) this;
        // A read timeout of 0 also means readReply can block indefinitely.
        client.socket.setSoTimeout(0);
        client.inputStream = client.socket.getInputStream();
        client.outputStream = client.socket.getOutputStream();
        client.reader = new LineReader(new InputStreamReader(client.inputStream, client.charset));
        client.writer = new BufferedWriter(new OutputStreamWriter(client.outputStream, client.charset));
        client.readReply();

        // A preliminary 1xx reply is followed by the actual reply.
        int code = client.replyCode;
        // For example, code 120 triggers a second readReply, while 220 goes straight to finish.
        if (code >= 100 && code < 200) {
            client.readReply();
        }

        client.finish();
    }

    /**
     * Does nothing unless the holder has at least one listener.
     */
    public final void dispatchEvents() {
        ListeningClient client = (ListeningClient) this;
        ValueHolder holder = client.holder;
        if (holder.listeners.items.size() > 0) {
            new ValueSnapshot(holder.value);
            Iterator iterator = holder.listeners.items.iterator();
            if (iterator.hasNext()) {
                c4_2.y((EventListener) iterator.next());
                throw null;
            }
        }
    }
}
