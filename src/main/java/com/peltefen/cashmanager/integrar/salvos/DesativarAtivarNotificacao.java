/*
 * Stores one string under the key notificacao in its own preferences file; salvarNotifacacao
 * commits it through Preferencias.salvar.
 */
package com.peltefen.cashmanager.integrar.salvos;

import android.content.Context;

import com.peltefen.cashmanager.salvos.Preferencias;

public class DesativarAtivarNotificacao extends Preferencias {
    public DesativarAtivarNotificacao(Context context) {
        super(context, "DesativarAtivarNotificacao", "notificacao");
    }

    public void salvarNotifacacao(String notificacao) {
        salvar(notificacao);
    }
}
