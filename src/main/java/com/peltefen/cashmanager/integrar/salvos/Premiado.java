/*
 * Holds the single key premiado in its own preferences file, with no setter here.
 */
package com.peltefen.cashmanager.integrar.salvos;

import android.content.Context;

import com.peltefen.cashmanager.salvos.Preferencias;

public class Premiado extends Preferencias {
    public Premiado(Context context) {
        super(context, "Premiado", "premiado");
    }
}
