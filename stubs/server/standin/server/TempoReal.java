// Stand-in of the app's real-time servers (see Servidores): socket.io on 3300 and 2222 relaying
// the app's events, and on 2223 plain websockets in rooms named by their path.
package standin.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;

final class TempoReal {
    private static Salas salas;

    private TempoReal() {
    }

    static void iniciar() {
        salas = new Salas();
        salas.start();
        socketIo(3300);
        socketIo(2222);
    }

    private static void socketIo(int porta) {
        Configuration configuracao = new Configuration();
        configuracao.setHostname("127.0.0.1");
        configuracao.setPort(porta);
        // the port is taken again at once, though the last run's connections are still closing
        configuracao.getSocketConfig().setReuseAddress(true);
        // long-polling only: the 0.6 client's upgrade to a websocket here can stall its connection
        configuracao.setTransports(Transport.POLLING);
        // one thread, as the real server has: a post is answered before its events are handled, so
        // with more threads the client's next post could overtake them and its events go out of order
        configuracao.setWorkerThreads(1);
        SocketIOServer servidor = new SocketIOServer(configuracao);
        // digitando(canal, dados): to the others listening on the canal, and to the websocket room of it
        servidor.addMultiTypeEventListener("digitando", (cliente, args, ack) -> {
            servidor.getBroadcastOperations().sendEvent(args.get(0), cliente, args.<String>get(1));
            salas.enviar("/" + args.get(0), args.get(1));
        }, String.class, String.class);
        // notificar and notificarcomentarios(dados, destinatario): to "noti" + destinatario
        for (String evento : new String[] {"notificar", "notificarcomentarios"}) {
            servidor.addMultiTypeEventListener(evento, (cliente, args, ack) -> {
                servidor.getBroadcastOperations().sendEvent("noti" + args.get(1), args.<String>get(0));
            }, String.class, String.class);
        }
        // verificar({id, idgrupo}): the group where a message was sent, to the others
        servidor.addEventListener("verificar", String.class, (cliente, dados, ack) ->
                servidor.getBroadcastOperations().sendEvent("verificar", cliente, dados));
        servidor.start();
    }

    /** A text sent in a room goes to the room's other connections. */
    private static final class Salas extends WebSocketServer {
        Salas() {
            super(new InetSocketAddress("127.0.0.1", 2223));
            setReuseAddr(true);
        }

        void enviar(String sala, String texto) {
            for (WebSocket conexao : getConnections()) {
                if (conexao.getResourceDescriptor().equals(sala)) {
                    conexao.send(texto);
                }
            }
        }

        @Override
        public void onMessage(WebSocket de, String texto) {
            for (WebSocket conexao : getConnections()) {
                if (conexao != de && conexao.getResourceDescriptor().equals(de.getResourceDescriptor())) {
                    conexao.send(texto);
                }
            }
        }

        @Override
        public void onOpen(WebSocket conexao, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conexao, int codigo, String razao, boolean remoto) {
        }

        @Override
        public void onError(WebSocket conexao, Exception erro) {
        }

        @Override
        public void onStart() {
        }
    }
}
