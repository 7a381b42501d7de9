/*
 * Stores language and country, in that order, under idioma and pais; MyApplication writes the
 * device locale's pair at start-up.
 */
package com.peltefen.cashmanager.integrar.salvos;

import android.content.Context;

import com.peltefen.cashmanager.salvos.Preferencias;

public class IdiomaPais extends Preferencias {
    public IdiomaPais(Context context) {
        super(context, "IdiomaPais", "idioma", "pais");
    }

    public void salvarMensagemPreferencia(String idioma, String pais) {
        salvar(idioma, pais);
    }
}
