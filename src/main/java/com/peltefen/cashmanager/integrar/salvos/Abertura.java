/*
 * Holds one key, abertura, in its own preferences file; this class adds no setter.
 */
package com.peltefen.cashmanager.integrar.salvos;

import android.content.Context;

import com.peltefen.cashmanager.salvos.Preferencias;

public class Abertura extends Preferencias {
    public Abertura(Context context) {
        super(context, "Abertura", "abertura");
    }
}
