/*
 * Holds one post as private fields with getters and setters, and builds one from a JSON row in
 * lerJson. Text fields come from optString, and the reaction, comment and id counts come from
 * optInt. A row missing a key therefore still yields a post, with "" or 0 in that field.
 * comentarios2, idpost and ads are never filled by lerJson and stay null until their setters run.
 */
package com.peltefen.cashmanager.integrar;

import org.json.JSONObject;

/**
 * One post of the feeds (and one story): the fields of a row of the posts and stories endpoints.
 */
public class ModelPosts {
    /** A post as a row of the posts endpoints gives it; counts missing from the row are 0. */
    public static ModelPosts lerJson(JSONObject json) {
        ModelPosts post = new ModelPosts();
        // A missing key reads as "" and a JSON null as the text "null", so none of the text fields
        // set here is null after lerJson.
        post.email = json.optString("email");
        post.nome = json.optString("nome");
        post.foto = json.optString("foto");
        post.imagem = json.optString("imagem");
        post.emaildestinatario = json.optString("emaildestinatario");
        post.mensagem = json.optString("mensagem");
        // optInt accepts numbers and numeric text: 5 and "5" both give 5, "5.9" gives 5 by
        // truncation, and a missing or non-numeric value gives 0.
        post.emojinlike = json.optInt("emojinlike");
        post.emojindislike = json.optInt("emojindislike");
        post.emojincoracao = json.optInt("emojincoracao");
        post.emojinzangado = json.optInt("emojinzangado");
        post.emojinrindo = json.optInt("emojinrindo");
        post.emojinolhocora = json.optInt("emojinolhocora");
        // comentarios is the numeric count; comentarios2 is a separate text field that lerJson
        // leaves null.
        post.comentarios = json.optInt("comentarios");
        // A missing or non-numeric id reads as 0, the same as a stored 0.
        post.id = json.optInt("id");
        post.minhafoto = json.optString("minhafoto");
        // Kept as text without parsing, so the value is whatever the row holds, or "" when absent.
        post.likesotacoins = json.optString("likesotacoins");
        post.meunome = json.optString("meunome");
        post.fonte = json.optString("fonte");
        post.audio = json.optString("audio");
        post.video = json.optString("video");
        post.videothumbnail = json.optString("videothumbnail");
        post.criado = json.optString("criado");
        post.mensagemcomparti = json.optString("mensagemcomparti");
        post.descricao = json.optString("descricao");
        // likes and visualizados stay text, so "12" remains "12" and a missing key gives "".
        post.likes = json.optString("likes");
        post.visualizados = json.optString("visualizados");
        return post;
    }

    private String email;
    private String nome;
    private String foto;
    private String imagem;
    private String emaildestinatario;
    private String mensagem;
    private int emojinlike;
    private int emojindislike;
    private int emojincoracao;
    private int emojinzangado;
    private int emojinrindo;
    private int emojinolhocora;
    private int comentarios;
    /**
     * Has a setter but no getter here, and lerJson does not fill it.
     */
    private String comentarios2;
    private int id;
    private String minhafoto;
    private String likesotacoins;
    private String meunome;
    private String fonte;
    private String audio;
    private String video;
    private String videothumbnail;
    private String criado;
    /**
     * A text id kept apart from the numeric id; only setIdpost fills it.
     */
    private String idpost;
    private String mensagemcomparti;
    /**
     * Only setAds fills it, so a post from lerJson has it null.
     */
    private String ads;
    private String descricao;
    private String likes;
    private String visualizados;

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

    public String getImagem() {
        return imagem;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public String getEmaildestinatario() {
        return emaildestinatario;
    }

    public void setEmaildestinatario(String emaildestinatario) {
        this.emaildestinatario = emaildestinatario;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    /**
     * Returns 0 when the row had no usable emojinlike value, the same as a real zero.
     */
    public int getEmojinlike() {
        return emojinlike;
    }

    public void setEmojinlike(int emojinlike) {
        this.emojinlike = emojinlike;
    }

    public int getEmojindislike() {
        return emojindislike;
    }

    public void setEmojindislike(int emojindislike) {
        this.emojindislike = emojindislike;
    }

    public int getEmojincoracao() {
        return emojincoracao;
    }

    public void setEmojincoracao(int emojincoracao) {
        this.emojincoracao = emojincoracao;
    }

    public int getEmojinzangado() {
        return emojinzangado;
    }

    public void setEmojinzangado(int emojinzangado) {
        this.emojinzangado = emojinzangado;
    }

    public int getEmojinrindo() {
        return emojinrindo;
    }

    public void setEmojinrindo(int emojinrindo) {
        this.emojinrindo = emojinrindo;
    }

    public int getEmojinolhocora() {
        return emojinolhocora;
    }

    public void setEmojinolhocora(int emojinolhocora) {
        this.emojinolhocora = emojinolhocora;
    }

    public int getComentarios() {
        return comentarios;
    }

    public void setComentarios(int comentarios) {
        this.comentarios = comentarios;
    }

    /**
     * The only way this field gets a value; nothing in this class reads it back.
     */
    public void setComentarios2(String comentarios2) {
        this.comentarios2 = comentarios2;
    }

    /**
     * The numeric id from lerJson; getIdpost is a separate text value.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMinhafoto() {
        return minhafoto;
    }

    public void setMinhafoto(String minhafoto) {
        this.minhafoto = minhafoto;
    }

    public String getLikesotacoins() {
        return likesotacoins;
    }

    public void setLikesotacoins(String likesotacoins) {
        this.likesotacoins = likesotacoins;
    }

    public String getMeunome() {
        return meunome;
    }

    public void setMeunome(String meunome) {
        this.meunome = meunome;
    }

    public String getFonte() {
        return fonte;
    }

    public void setFonte(String fonte) {
        this.fonte = fonte;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideothumbnail() {
        return videothumbnail;
    }

    public void setVideothumbnail(String videothumbnail) {
        this.videothumbnail = videothumbnail;
    }

    public String getCriado() {
        return criado;
    }

    public void setCriado(String criado) {
        this.criado = criado;
    }

    /**
     * Null for posts built by lerJson unless setIdpost ran afterwards.
     */
    public String getIdpost() {
        return idpost;
    }

    public void setIdpost(String idpost) {
        this.idpost = idpost;
    }

    public String getMensagemcomparti() {
        return mensagemcomparti;
    }

    public void setMensagemcomparti(String mensagemcomparti) {
        this.mensagemcomparti = mensagemcomparti;
    }

    /**
     * Null unless setAds ran.
     */
    public String getAds() {
        return ads;
    }

    public void setAds(String ads) {
        this.ads = ads;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Returned as the text that was read, so it must be parsed before comparing or adding.
     */
    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    /**
     * Text as read, "" when the row lacked the key; parse it before any numeric use.
     */
    public String getVisualizados() {
        return visualizados;
    }

    public void setVisualizados(String visualizados) {
        this.visualizados = visualizados;
    }
}
