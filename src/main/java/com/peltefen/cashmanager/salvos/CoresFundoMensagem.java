/*
 * Stores one value under the key coresmensagem in its own file; reading it before any save gives
 * null.
 */
package com.peltefen.cashmanager.salvos;

import android.content.Context;

public class CoresFundoMensagem extends Preferencias {
    public CoresFundoMensagem(Context context) {
        super(context, "CoresFundoMensagem", "coresmensagem");
    }

    public void salvarMensagemPreferencia(String coresmensagem) {
        salvar(coresmensagem);
    }
}
