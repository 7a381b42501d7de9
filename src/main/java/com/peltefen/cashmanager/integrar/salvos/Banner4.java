/*
 * Stores one value under the key banner4 in the Banner4 preferences file, committed through
 * Preferencias.salvar.
 */
package com.peltefen.cashmanager.integrar.salvos;

import android.content.Context;

import com.peltefen.cashmanager.salvos.Preferencias;

public class Banner4 extends Preferencias {
    public Banner4(Context context) {
        super(context, "Banner4", "banner4");
    }

    public void salvarMensagemPreferencia(String banner4) {
        salvar(banner4);
    }
}
