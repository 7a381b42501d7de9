// The file part of a multipart/form-data upload (see Servidores).
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    final String nome;
    final byte[] conteudo;

    private Multipart(String nome, byte[] conteudo) {
        this.nome = nome;
        this.conteudo = conteudo;
    }

    /**
     * Returns only the first part that has a quoted filename and drops every other part, though
     * multipart/form-data may carry several files and allows an unquoted filename token.
     */
    static Multipart ler(String tipo, byte[] corpo) {
        Matcher limite = Pattern.compile("boundary=\"?([^\";]+)").matcher(tipo == null ? "" : tipo);
        if (!limite.find()) {
            return null;
        }
        byte[] separador = ("--" + limite.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int inicio = indice(corpo, separador, 0);
        while (inicio >= 0) {
            int fimCabecalho = indice(corpo, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), inicio);
            int proximo = indice(corpo, separador, inicio + separador.length);
            if (fimCabecalho < 0 || proximo < 0) {
                return null;
            }
            String cabecalho = new String(corpo, inicio, fimCabecalho - inicio, StandardCharsets.UTF_8);
            Matcher nome = Pattern.compile("filename=\"([^\"]*)\"").matcher(cabecalho);
            if (nome.find()) {
                // the part ends with CRLF before the next separator
                return new Multipart(nome.group(1), Arrays.copyOfRange(corpo, fimCabecalho + 4, proximo - 2));
            }
            inicio = proximo;
        }
        return null;
    }

    private static int indice(byte[] corpo, byte[] alvo, int de) {
        for (int i = Math.max(de, 0); i <= corpo.length - alvo.length; i++) {
            int j = 0;
            while (j < alvo.length && corpo[i + j] == alvo[j]) {
                j++;
            }
            if (j == alvo.length) {
                return i;
            }
        }
        return -1;
    }
}
