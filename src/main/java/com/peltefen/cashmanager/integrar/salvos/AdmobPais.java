/*
 * Stores one value under the key admob in its own file; MyApplication writes the device's country
 * here when it is non-empty.
 */
package com.peltefen.cashmanager.integrar.salvos;

import android.content.Context;

import com.peltefen.cashmanager.salvos.Preferencias;

public class AdmobPais extends Preferencias {
    public AdmobPais(Context context) {
        super(context, "AdmobPais", "admob");
    }

    public void salvarMensagemPreferencia(String admob) {
        salvar(admob);
    }
}
