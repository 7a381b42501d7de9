/*
 * Stores one value under the key fundo in its own preferences file; salvarUsuarioPreferencia
 * commits it at once.
 */
package com.peltefen.cashmanager.integrar.salvos;

import android.content.Context;

import com.peltefen.cashmanager.salvos.Preferencias;

public class FundoImagem extends Preferencias {
    public FundoImagem(Context context) {
        super(context, "FundoImagem", "fundo");
    }

    public void salvarUsuarioPreferencia(String fundo) {
        salvar(fundo);
    }
}
