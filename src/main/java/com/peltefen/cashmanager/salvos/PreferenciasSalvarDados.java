package com.peltefen.cashmanager.salvos;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The user's own record, written by the profile form (Entrar). base.DadosBase reads the same file
 * under the keys email, nome and foto; here they are given as id, nome and imagemperfil.
 */
public class PreferenciasSalvarDados {
    /**
     * The file name is part of the stored record; another name would start from an empty file.
     */
    public static final String NOME_ARQUIVO = "DadosUsuario";
    private final SharedPreferences sharedPreferences;

    public PreferenciasSalvarDados(Context context) {
        sharedPreferences = context.getSharedPreferences(NOME_ARQUIVO, Context.MODE_PRIVATE);
    }

    /**
     * The keys are renamed on the way out: email comes back as id and foto as imagemperfil; a key
     * never saved gives null.
     */
    public HashMap<String, String> getDadosUsuario() {
        HashMap<String, String> dados = new HashMap<>();
        dados.put("id", sharedPreferences.getString("email", null));
        dados.put("nome", sharedPreferences.getString("nome", null));
        dados.put("imagemperfil", sharedPreferences.getString("foto", null));
        return dados;
    }

    public void salvarUsuarioPreferencia(String email, String nome, String foto) {
        // All three go in one commit, so the record is written together.
        sharedPreferences.edit()
                .putString("email", email)
                .putString("nome", nome)
                .putString("foto", foto)
                .commit();
    }
}
