// Part of the host (Robolectric), not of the app: the system WebView loads nothing under
// Robolectric, so this shadow sends loadUrl and postUrl requests to their URL as a device's WebView
// would, then records the page in the history and calls the page's WebViewClient back; evaluateJavascript answers the one script the app
// runs on a loaded page, the innerText of the first element of a class.
package standin.host;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(WebView.class)
public class HostWebView extends ShadowWebView {
    // one request after the other, in the order the app made them
    private static final ExecutorService REDE = Executors.newSingleThreadExecutor();
    @RealObject
    protected WebView webView;
    private volatile String pagina = "";

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        // Only http and https URLs reach a server; others load nothing here, unlike a real
        // WebView.
        if (url.startsWith("http")) {
            pedir(url, null);
        }
    }

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        super.loadUrl(url);
        pedir(url, postData);
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        super.evaluateJavascript(script, resultCallback);
        // Only this innerText script gets an answer; any other gets no callback, where a real
        // WebView runs the script and always calls back.
        Matcher classe = Pattern.compile("getElementsByClassName\\(\"([\\w-]+)\"\\)\\[0\\]\\.innerText").matcher(script);
        if (resultCallback != null && classe.find()) {
            Matcher elemento = Pattern.compile("class=\"" + classe.group(1) + "\"[^>]*>(.*?)</", Pattern.DOTALL).matcher(pagina);
            resultCallback.onReceiveValue(elemento.find() ? JSONObject.quote(texto(elemento.group(1))) : "null");
        }
    }

    private void pedir(String url, byte[] corpo) {
        Handler principal = new Handler(Looper.getMainLooper());
        REDE.execute(() -> {
            try {
                HttpURLConnection conexao = (HttpURLConnection) new URL(codificar(url)).openConnection();
                if (corpo != null) {
                    conexao.setDoOutput(true);
                    conexao.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream saida = conexao.getOutputStream()) {
                        saida.write(corpo);
                    }
                }
                int codigo = conexao.getResponseCode();
                // An error status still ends as a loaded page; onReceivedHttpError is never called
                // here.
                InputStream entrada = codigo < 400 ? conexao.getInputStream() : conexao.getErrorStream();
                String resposta = entrada == null ? "" : ler(entrada);
                principal.post(() -> {
                    pushEntryToHistory(url);
                    pagina = resposta;
                    WebViewClient cliente = getWebViewClient();
                    if (cliente != null) {
                        cliente.onPageStarted(webView, url, null);
                        cliente.onLoadResource(webView, url);
                        cliente.onPageFinished(webView, url);
                    }
                });
            } catch (IOException e) {
                principal.post(() -> {
                    WebViewClient cliente = getWebViewClient();
                    if (cliente != null) {
                        cliente.onReceivedError(webView, WebViewClient.ERROR_CONNECT, e.toString(), url);
                    }
                });
            }
        });
    }

    // a WebView escapes what a URL can't hold as it is
    private static String codificar(String url) {
        StringBuilder saida = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
                saida.append(String.format("%%%02X", c));
            } else {
                saida.append((char) c);
            }
        }
        return saida.toString();
    }

    private static String ler(InputStream entrada) throws IOException {
        try (InputStream in = entrada; ByteArrayOutputStream saida = new ByteArrayOutputStream()) {
            in.transferTo(saida);
            return saida.toString(StandardCharsets.UTF_8);
        }
    }

    // the text of an element: its tags dropped and its entities read
    private static String texto(String html) {
        return html.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }
}
