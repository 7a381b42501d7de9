package com.peltefen.cashmanager.salvos;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * One preferences file holding the given keys, as Salvar does for "Dados"; the holders of salvos
 * and integrar.salvos each name their own file and keys.
 */
public class Preferencias {
    private final SharedPreferences sharedPreferences;
    private final String[] chaves;

    /**
     * The order of the keys is the order in which salvar expects its values.
     */
    public Preferencias(Context context, String nomeArquivo, String... chaves) {
        sharedPreferences = context.getSharedPreferences(nomeArquivo, Context.MODE_PRIVATE);
        this.chaves = chaves;
    }

    //RECUPERAR DADOS: null for a key never saved
    public HashMap<String, String> getDadosUsuario() {
        HashMap<String, String> dados = new HashMap<>();
        for (String chave : chaves) {
            dados.put(chave, sharedPreferences.getString(chave, null));
        }
        return dados;
    }

    // saves the values in the order of the keys
    protected void salvar(String... valores) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Fewer values than keys leave the later keys as they were; more values than keys throw an
        // index error.
        for (int i = 0; i < valores.length; i++) {
            editor.putString(chaves[i], valores[i]);
        }
        // commit writes synchronously, so a read right after sees the new values.
        editor.commit();
    }
}
