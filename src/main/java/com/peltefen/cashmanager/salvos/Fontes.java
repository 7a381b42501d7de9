package com.peltefen.cashmanager.salvos;

import android.content.Context;

public class Fontes extends Preferencias {
    public Fontes(Context context) {
        super(context, "Fontes", "cor", "fonte");
    }

    public void salvarMensagemPreferencia(String cor, String fonte) {
        salvar(cor, fonte);
    }

    /** The text of a message in the saved colour and style (b, i, u, strike or none), as HTML. */
    public String formatar(String texto) {
        // Without a saved style only the font tag wraps the text: cor #ff0000 and fonte b give
        // <b><font color='#ff0000'>oi</font></b>.
        String fonte = getDadosUsuario().get("fonte");
        String comCor = "<font color='" + getDadosUsuario().get("cor") + "'>" + texto + "</font>";
        return fonte == null || fonte.isEmpty() ? comCor : "<" + fonte + ">" + comCor + "</" + fonte + ">";
    }
}
