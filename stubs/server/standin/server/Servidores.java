// Stand-in servers of the app, on 127.0.0.1 at the ports its URLs name (stubs/hosts maps their
// host names here): 8080 the PHP endpoints and the ads config, 80 the files (emoji list, uploads),
// 3300 and 2222 socket.io, 2223 the private chat's websockets. Tests and the start run them in
// their own process.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class Servidores {
    public static final Dados dados = new Dados();
    private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private static byte[] anuncios;
    private static volatile boolean fora;
    private static volatile long demora;
    private static boolean iniciados;

    private Servidores() {
    }

    public static synchronized void iniciar() {
        if (iniciados) {
            return;
        }
        iniciados = true;
        try {
            http(8080, Servidores::php);
            http(80, Servidores::arquivos);
            TempoReal.iniciar();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void http(int porta, com.sun.net.httpserver.HttpHandler handler) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        servidor.createContext("/", troca -> {
            try {
                Thread.sleep(demora);
                if (fora) {
                    responder(troca, 503, "text/plain", "Service Unavailable".getBytes(StandardCharsets.UTF_8));
                } else {
                    handler.handle(troca);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                troca.close();
            }
        });
        servidor.setExecutor(Executors.newCachedThreadPool());
        servidor.start();
    }

    // /dashboard/php/openfire/<endpoint>: the parameters of the query and of a form body
    private static void php(HttpExchange troca) throws IOException {
        String caminho = troca.getRequestURI().getPath();
        String endpoint = caminho.substring(caminho.lastIndexOf('/') + 1);
        if (endpoint.equals("adsmanagercartao.json")) {
            responder(troca, 200, "application/json", anuncios != null ? anuncios : recurso(endpoint));
            return;
        }
        Map<String, String> p = parametros(troca.getRequestURI().getRawQuery());
        p.putAll(parametros(new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Object resposta = dados.responder(endpoint, p);
        if (resposta == null) {
            responder(troca, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else if (resposta instanceof String) {
            responder(troca, 200, "text/html; charset=utf-8", ((String) resposta).getBytes(StandardCharsets.UTF_8));
        } else {
            responder(troca, 200, "application/json; charset=utf-8", Json.texto(resposta).getBytes(StandardCharsets.UTF_8));
        }
    }

    // /files/carregaremojins.json, /files/uploads/upload.php, unlink.php?name= and the uploaded files
    private static void arquivos(HttpExchange troca) throws IOException {
        String caminho = troca.getRequestURI().getPath();
        String nome = caminho.substring(caminho.lastIndexOf('/') + 1);
        if (caminho.equals("/files/carregaremojins.json")) {
            responder(troca, 200, "application/json", recurso(nome));
        } else if (caminho.equals("/files/uploads/upload.php")) {
            String tipo = troca.getRequestHeaders().getFirst("Content-Type");
            Multipart arquivo = Multipart.ler(tipo, troca.getRequestBody().readAllBytes());
            if (arquivo == null) {
                responder(troca, 400, "text/plain", "no file".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String guardado = System.currentTimeMillis() + "-" + arquivo.nome;
            uploads.put(guardado, arquivo.conteudo);
            responder(troca, 200, "text/plain", ("http://mediahost.example/files/uploads/" + guardado).getBytes(StandardCharsets.UTF_8));
        } else if (caminho.equals("/files/uploads/unlink.php")) {
            String alvo = parametros(troca.getRequestURI().getRawQuery()).getOrDefault("name", "");
            uploads.remove(alvo.substring(alvo.lastIndexOf('/') + 1));
            responder(troca, 200, "text/plain", "1".getBytes(StandardCharsets.UTF_8));
        } else if (caminho.startsWith("/files/uploads/") && uploads.containsKey(nome)) {
            responder(troca, 200, "application/octet-stream", uploads.get(nome));
        } else {
            responder(troca, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Every HTTP answer waits this long, as from a slow server: for the tests. */
    public static void demora(long milissegundos) {
        demora = milissegundos;
    }

    /** While true, every HTTP request gets 503, as from a server that is down: for the tests. */
    public static void fora(boolean fora) {
        Servidores.fora = fora;
    }

    /** Serves this ads config instead of the data file's (null: the file's again), for the tests. */
    public static void anuncios(String json) {
        anuncios = json == null ? null : json.getBytes(StandardCharsets.UTF_8);
    }

    /** The files uploaded and not unlinked, by name, for the tests' checks. */
    public static Map<String, byte[]> uploads() {
        return uploads;
    }

    // decoded as PHP does: + and %XX, and a malformed %XX left as it is
    static Map<String, String> parametros(String texto) {
        Map<String, String> p = new LinkedHashMap<>();
        if (texto == null || texto.isEmpty()) {
            return p;
        }
        for (String par : texto.split("&")) {
            int igual = par.indexOf('=');
            // PHP turns a key like "a[]" into an array and a dot or space in a key into "_". Here
            // keys stay as written, and a repeated key keeps its last value.
            p.put(decodificar(igual < 0 ? par : par.substring(0, igual)), igual < 0 ? "" : decodificar(par.substring(igual + 1)));
        }
        return p;
    }

    private static String decodificar(String texto) {
        try {
            return URLDecoder.decode(texto, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // PHP decodes each valid %XX and keeps only the bad one. Here one malformed escape
            // leaves the whole string undecoded, so "a%20b%zz" stays as it is where PHP gives "a
            // b%zz".
            return texto.replace('+', ' ');
        }
    }

    private static byte[] recurso(String nome) throws IOException {
        try (InputStream entrada = Servidores.class.getResourceAsStream("/" + nome)) {
            return entrada.readAllBytes();
        }
    }

    private static void responder(HttpExchange troca, int codigo, String tipo, byte[] corpo) throws IOException {
        troca.getResponseHeaders().set("Content-Type", tipo);
        troca.sendResponseHeaders(codigo, corpo.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(corpo);
        }
    }
}
