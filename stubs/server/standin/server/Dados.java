// Stand-in for the app's PHP backend (/dashboard/php/openfire/*.php): the tables it keeps, in
// memory and empty at start, and what each endpoint stores or answers, with the fields that the
// app reads. Values are text, as the PHP/MySQL answers give them.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Dados {
    final List<Map<String, String>> posts = new ArrayList<>();
    final List<Map<String, String>> stories = new ArrayList<>();
    final Map<String, Map<String, String>> usuarios = new LinkedHashMap<>();
    final List<Map<String, String>> amizades = new ArrayList<>();
    final List<Map<String, String>> bloqueios = new ArrayList<>();
    final List<Map<String, String>> denuncias = new ArrayList<>();
    final List<Map<String, String>> envios = new ArrayList<>();
    final List<Map<String, String>> conversas = new ArrayList<>();
    final List<Map<String, String>> mensagensPrivadas = new ArrayList<>();
    final List<Map<String, String>> grupos = new ArrayList<>();
    private int proximoId = 1;

    /** Empties every table, as the servers are at start. */
    public synchronized void limpar() {
        for (List<Map<String, String>> tabela : List.of(posts, stories, amizades, bloqueios, denuncias, envios, conversas, mensagensPrivadas, grupos)) {
            tabela.clear();
        }
        usuarios.clear();
    }

    /** The rows of a table, for the tests' checks of what was stored. */
    public synchronized List<Map<String, String>> tabela(String nome) {
        switch (nome) {
            case "posts": return new ArrayList<>(posts);
            case "stories": return new ArrayList<>(stories);
            case "amizades": return new ArrayList<>(amizades);
            case "bloqueios": return new ArrayList<>(bloqueios);
            case "denuncias": return new ArrayList<>(denuncias);
            case "envios": return new ArrayList<>(envios);
            case "conversas": return new ArrayList<>(conversas);
            case "mensagensPrivadas": return new ArrayList<>(mensagensPrivadas);
            case "grupos": return new ArrayList<>(grupos);
            default: return new ArrayList<>(usuarios.values());
        }
    }

    /** Answers one endpoint: a list or map for JSON, or text; null for an unknown endpoint. */
    public synchronized Object responder(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            // posts and group messages: one table
            case "enviarmensagensgrupo.php": {
                Map<String, String> post = novo(p);
                post.put("mensagem", p.getOrDefault("mensagem", "").replace("PP258GG", "&").replace("3d6", "'"));
                for (String campo : List.of("emojinlike", "emojindislike", "emojincoracao", "emojinzangado", "emojinrindo", "emojinolhocora", "comentarios")) {
                    post.put(campo, "0");
                }
                for (String campo : List.of("likesotacoins", "mensagemcomparti", "meunome", "minhafoto", "videothumbnail", "idpost", "descricao", "ads")) {
                    post.put(campo, "");
                }
                post.put("fonte", p.getOrDefault("fontemensagem", ""));
                posts.add(post);
                return "1";
            }
            case "recuperardadosposts.php":
                return recentes(posts, r -> vazio(r.get("idgrupo")), p);
            case "recuperardadospostsimagens.php":
                return recentes(posts, r -> vazio(r.get("idgrupo")) && !vazio(r.get("imagem")), p);
            case "recuperardadospostsvideos.php":
                return recentes(posts, r -> vazio(r.get("idgrupo")) && !vazio(r.get("video")), p);
            case "recuperardadospostsmusicas.php":
                return recentes(posts, r -> vazio(r.get("idgrupo")) && !vazio(r.get("audio")), p);
            case "recuperardadospostsperfil.php":
                return recentes(posts, r -> vazio(r.get("idgrupo")) && r.get("email").equals(p.get("email")), p);
            case "recuperardadospostsindividual.php":
                return filtrar(posts, r -> r.get("id").equals(p.get("id")));
            case "recuperarmensagensgrupo.php":
                return ultimas(filtrar(posts, r -> p.getOrDefault("idgrupo", "").equals(r.get("idgrupo"))), p);
            case "atualizaremojins.php":
                return atualizar(posts, p);
            case "deleteposts.php":
                posts.removeIf(r -> r.get("id").equals(p.get("id")));
                return "1";
            case "denuncia.php":
                denuncias.add(new LinkedHashMap<>(p));
                return "1";
            case "tradutor.php":
                // no translation service can be had: the page gives the text as it came
                return "<html><body><div class=\"mensagem\">" + html(p.getOrDefault("mensagem", "")) + "</div></body></html>";

            // stories
            case "enviarstore.php": {
                Map<String, String> story = novo(p);
                story.put("likes", "");
                story.put("visualizados", "");
                story.put("comentarios", "");
                stories.add(story);
                return "1";
            }
            case "recuperardadosstores.php":
                return recentes(stories, r -> true, p);
            case "atualizarstore.php":
                return atualizar(stories, p);

            // users
            case "onlineusers.php": {
                Map<String, String> usuario = usuario(p.get("email"));
                for (String campo : List.of("nome", "foto", "modo", "tempo", "idioma", "pais")) {
                    usuario.put(campo, p.getOrDefault(campo, ""));
                }
                return "1";
            }
            case "recuperarusuariobusca2.php": {
                String nome = p.getOrDefault("nome", "").toLowerCase(Locale.ROOT);
                return usuarios.values().stream()
                        .filter(u -> u.get("nome").toLowerCase(Locale.ROOT).contains(nome))
                        .map(u -> campos(u, "email", "nome", "foto", "modo", "tempo", "pontos"))
                        .collect(Collectors.toList());
            }
            case "recuperarusuarioperfil.php": {
                Map<String, String> usuario = usuarios.get(p.get("email"));
                if (usuario == null) {
                    return List.of();
                }
                Map<String, String> perfil = campos(usuario, "email", "nome", "foto", "pontos", "visitas", "descricao");
                perfil.put("visitantes", Base64.getEncoder().encodeToString(usuario.get("visitantes").getBytes()));
                return List.of(perfil);
            }
            case "recuperarotacoins.php": {
                Map<String, String> usuario = usuarios.get(p.get("email"));
                return usuario == null ? List.of() : List.of(campos(usuario, "otacoins"));
            }
            case "recuperarobjetosperfil.php":
                // nothing in the app gives a user objects
                return List.of();
            case "ganharotacoins.php": {
                Map<String, String> usuario = usuario(p.get("email"));
                usuario.put("otacoins", String.valueOf(Integer.parseInt(usuario.get("otacoins")) + 1));
                return "1";
            }
            case "visitarperfil.php":
                return visitar(p);
            case "bloqueios.php":
                bloqueios.add(new LinkedHashMap<>(p));
                return "1";
            case "recuperarbloqueios.php":
                return filtrar(bloqueios, r -> r.get("email").equals(p.get("email")));
            case "deleteusuarios.php": {
                String email = p.get("email");
                usuarios.remove(email);
                posts.removeIf(r -> email.equals(r.get("email")));
                stories.removeIf(r -> email.equals(r.get("email")));
                amizades.removeIf(r -> email.equals(r.get("email")) || email.equals(r.get("emailoutro")));
                conversas.removeIf(r -> email.equals(r.get("email")) || email.equals(r.get("emailoutro")));
                return "1";
            }
            case "addamigos.php":
                amizades.removeIf(r -> r.get("email").equals(p.get("email")) && r.get("emailoutro").equals(p.get("emailoutro")));
                amizades.add(campos(p, "email", "emailoutro", "nome", "foto"));
                return "1";
            case "recuperaramigos.php":
                return amigos(p.get("email"), p.getOrDefault("tipo", "amigos"));

            // conversations and private messages
            case "conversas.php":
                return conversa(p);
            case "recuperarconversas.php":
                return conversasDe(p.get("email"));
            case "deletarconversa.php":
                conversas.removeIf(r -> r.get("id").equals(p.get("id")));
                return "1";
            case "enviarmensagemprivada.php":
                mensagensPrivadas.add(novo(p));
                return "1";
            case "recuperarmensagemprivada.php":
                return ultimas(filtrar(mensagensPrivadas, r -> par(r, p.get("email"), p.get("emailoutro"))), p);

            // groups
            case "recuperardadosgrupotipo.php": {
                String nome = p.getOrDefault("nome", "").toLowerCase(Locale.ROOT);
                return filtrar(grupos, r -> r.get("nome").toLowerCase(Locale.ROOT).contains(nome));
            }
            case "updatetipogrupo.php":
                return atualizar(grupos, p);

            // push: kept as sent, the push service is not rebuilt
            case "send.php":
                envios.add(new LinkedHashMap<>(p));
                return "1";
            default:
                return null;
        }
    }

    /** A group of the groups sheet (nothing in the app creates one): for the tests' set-up. */
    public synchronized void criarGrupo(String nome, String nomegrupoid, String foto) {
        Map<String, String> grupo = new LinkedHashMap<>();
        grupo.put("id", String.valueOf(proximoId++));
        grupo.put("nome", nome);
        grupo.put("nomegrupoid", nomegrupoid);
        grupo.put("foto", foto);
        grupo.put("quantidade", "0");
        grupos.add(grupo);
    }

    private Map<String, String> novo(Map<String, String> p) {
        Map<String, String> linha = new LinkedHashMap<>(p);
        linha.put("id", String.valueOf(proximoId++));
        linha.put("criado", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        return linha;
    }

    private Map<String, String> usuario(String email) {
        return usuarios.computeIfAbsent(email, e -> {
            Map<String, String> usuario = new LinkedHashMap<>();
            usuario.put("email", e);
            usuario.put("nome", "");
            usuario.put("foto", "");
            usuario.put("modo", "offline");
            usuario.put("pontos", "0");
            usuario.put("otacoins", "0");
            usuario.put("visitas", "0");
            usuario.put("descricao", "");
            usuario.put("visitantes", "[]");
            return usuario;
        });
    }

    // the visitor moves to the front of the list, once
    private Object visitar(Map<String, String> p) {
        Map<String, String> usuario = usuario(p.get("email"));
        usuario.put("visitas", String.valueOf(Integer.parseInt(usuario.get("visitas")) + 1));
        List<Map<String, String>> visitantes = new ArrayList<>();
        Map<String, String> visitante = new LinkedHashMap<>();
        visitante.put("email", p.get("emailvisitante"));
        visitante.put("nome", p.getOrDefault("nome", ""));
        visitante.put("foto", p.getOrDefault("foto", ""));
        visitantes.add(visitante);
        for (Map<String, String> anterior : Json.lista(usuario.get("visitantes"))) {
            if (!anterior.get("email").equals(p.get("emailvisitante"))) {
                visitantes.add(anterior);
            }
        }
        usuario.put("visitantes", Json.texto(visitantes));
        return "1";
    }

    // seguindo: whom the user added; seguidores: who added the user; amigos: both ways
    private Object amigos(String email, String tipo) {
        List<Map<String, String>> lista = new ArrayList<>();
        for (Map<String, String> amizade : amizades) {
            if (!tipo.equals("seguidores") && amizade.get("email").equals(email)) {
                String outro = amizade.get("emailoutro");
                boolean deVolta = amizades.stream().anyMatch(r -> r.get("email").equals(outro) && r.get("emailoutro").equals(email));
                if (tipo.equals("seguindo") || deVolta) {
                    lista.add(campos(amizade, "email", "nome", "foto"));
                    lista.get(lista.size() - 1).put("email", outro);
                }
            } else if (tipo.equals("seguidores") && amizade.get("emailoutro").equals(email)) {
                Map<String, String> quem = usuarios.getOrDefault(amizade.get("email"), Map.of("nome", amizade.get("email"), "foto", ""));
                Map<String, String> seguidor = new LinkedHashMap<>();
                seguidor.put("email", amizade.get("email"));
                seguidor.put("nome", quem.get("nome"));
                seguidor.put("foto", quem.get("foto"));
                lista.add(seguidor);
            }
        }
        return lista;
    }

    // one record per pair of users; each side is told about the other
    private Object conversa(Map<String, String> p) {
        Map<String, String> registro = conversas.stream()
                .filter(r -> par(r, p.get("email"), p.get("emailoutro"))).findFirst().orElse(null);
        if (registro == null) {
            registro = novo(Map.of());
            conversas.add(registro);
        }
        registro.put("email", p.get("email"));
        registro.put("emailoutro", p.get("emailoutro"));
        registro.put("nome", p.getOrDefault("nome", ""));
        registro.put("foto", p.getOrDefault("foto", ""));
        registro.put("nomeoutro", p.getOrDefault("nomeoutro", ""));
        registro.put("imagemoutro", p.getOrDefault("imagemoutro", ""));
        for (String campo : List.of("ultimamensagem", "imagem", "tempo", "visualizado", "alertamensagens")) {
            registro.put(campo, p.getOrDefault(campo, ""));
        }
        return "1";
    }

    private Object conversasDe(String email) {
        List<Map<String, String>> lista = new ArrayList<>();
        for (Map<String, String> r : conversas) {
            if (!email.equals(r.get("email")) && !email.equals(r.get("emailoutro"))) {
                continue;
            }
            boolean meu = r.get("email").equals(email);
            Map<String, String> linha = campos(r, "id", "ultimamensagem", "imagem", "tempo", "visualizado", "alertamensagens");
            linha.put("email", meu ? r.get("emailoutro") : r.get("email"));
            linha.put("nome", meu ? r.get("nomeoutro") : r.get("nome"));
            linha.put("foto", meu ? r.get("imagemoutro") : r.get("foto"));
            linha.put("nomeoutro", meu ? r.get("nome") : r.get("nomeoutro"));
            linha.put("imagemoutro", meu ? r.get("foto") : r.get("imagemoutro"));
            lista.add(linha);
        }
        return lista;
    }

    private static boolean par(Map<String, String> r, String um, String outro) {
        return (r.get("email").equals(um) && r.get("emailoutro").equals(outro))
                || (r.get("email").equals(outro) && r.get("emailoutro").equals(um));
    }

    private static Object atualizar(List<Map<String, String>> tabela, Map<String, String> p) {
        for (Map<String, String> linha : tabela) {
            if (linha.get("id").equals(p.get("id"))) {
                linha.putAll(p);
            }
        }
        return "1";
    }

    private static List<Map<String, String>> filtrar(List<Map<String, String>> tabela, Predicate<Map<String, String>> filtro) {
        return tabela.stream().filter(filtro).map(LinkedHashMap::new).collect(Collectors.toList());
    }

    // the newest first, at most limite
    private static List<Map<String, String>> recentes(List<Map<String, String>> tabela, Predicate<Map<String, String>> filtro, Map<String, String> p) {
        List<Map<String, String>> lista = filtrar(tabela, filtro);
        Collections.reverse(lista);
        return lista.subList(0, Math.min(lista.size(), limite(p)));
    }

    // the newest limite of them, oldest first, as a chat shows them
    private static List<Map<String, String>> ultimas(List<Map<String, String>> lista, Map<String, String> p) {
        return lista.subList(Math.max(0, lista.size() - limite(p)), lista.size());
    }

    private static int limite(Map<String, String> p) {
        try {
            return Integer.parseInt(p.getOrDefault("limite", "100"));
        } catch (NumberFormatException e) {
            return 100;
        }
    }

    private static boolean vazio(String valor) {
        return valor == null || valor.isEmpty() || valor.equals("null");
    }

    private static Map<String, String> campos(Map<String, String> linha, String... nomes) {
        Map<String, String> copia = new LinkedHashMap<>();
        for (String nome : nomes) {
            copia.put(nome, linha.getOrDefault(nome, ""));
        }
        return copia;
    }

    private static String html(String texto) {
        return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
