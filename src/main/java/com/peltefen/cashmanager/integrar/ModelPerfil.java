/*
 * Plain holder with a getter and a setter for each of its seven text fields; nothing is validated,
 * and every field stays null until set.
 */
package com.peltefen.cashmanager.integrar;

/**
 * One user of a list (online users, friends) or one group of the groups sheet.
 */
public class ModelPerfil {
    private String email;
    private String nome;
    private String foto;
    /**
     * pontos and quantidade are kept as text, so any arithmetic on them needs a parse first.
     */
    private String pontos;
    private String id;
    private String quantidade;
    private String nomegrupoid;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getPontos() {
        return pontos;
    }

    public void setPontos(String pontos) {
        this.pontos = pontos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(String quantidade) {
        this.quantidade = quantidade;
    }

    public String getNomegrupoid() {
        return nomegrupoid;
    }

    public void setNomegrupoid(String nomegrupoid) {
        this.nomegrupoid = nomegrupoid;
    }
}
